/*
 * Reports total, free and used bytes for a file-system path through StatFs, and formats byte
 * counts using 1024-based units.
 */
package unnamed;

import android.os.Build;
import android.os.StatFs;

import java.text.DecimalFormat;

public class StorageSpaceUtils {
	
	@SuppressWarnings("deprecation")
	public static long getTotalSpace(String path) {
		StatFs stat = new StatFs(path);
		// From API 18 the long getters are used; older releases cast to long before multiplying,
		// so large volumes do not overflow int.
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 ? 
				stat.getBlockCountLong() * stat.getBlockSizeLong() : 
					(long) stat.getBlockCount() * stat.getBlockSize();
	}
	
	@SuppressWarnings("deprecation")
	public static long getAvailableSpace(String path) {
		StatFs stat = new StatFs(path);
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 ? 
				stat.getAvailableBlocksLong() * stat.getBlockSizeLong() : 
					(long) stat.getAvailableBlocks() * stat.getBlockSize();
	}
	
	/** 
	 * Returns used space in bytes
	 * @param path path on the file system
	 * @return used space
	 */
	@SuppressWarnings("deprecation")
	public static long getUsedSpace(String path) {
		StatFs stat = new StatFs(path);
		// Used space is total bytes minus available bytes, computed on the same two API branches.
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 ? 
				(stat.getBlockCountLong() * stat.getBlockSizeLong()) - (stat.getAvailableBlocksLong() * stat.getBlockSizeLong()) : 
					((long) stat.getBlockCount() * stat.getBlockSize()) - ((long) stat.getAvailableBlocks() * stat.getBlockSize());
	}
	
	private static String formatDecimal(double value) {
		// The pattern "#.##" keeps at most two decimals and drops trailing zeros, using the
		// default locale's separator.
		DecimalFormat fmat = new DecimalFormat("#.##");
		return fmat.format(value);
	}
	
	public static String formatFileSize(long bytes) {
		long oneKB = 1024;
		long oneMB = 1024 * oneKB;
		long oneGB = 1024 * oneMB;
		long oneTB = 1024 * oneGB;
		long onePB = 1024 * oneTB;
		long oneEB = 1024 * onePB;
		
		// Example: 1536 gives "1.5 KB" and 1048576 gives "1 MB"; anything below 1024, including
		// negative values, is shown in bytes.
		return bytes < oneKB ? formatDecimal(bytes) + " bytes" : 
					bytes >= oneKB && bytes < oneMB ? formatDecimal((double) bytes/oneKB) + " KB" :
						bytes >= oneMB && bytes < oneGB ? formatDecimal((double) bytes/oneMB) + " MB" :
							bytes >= oneGB && bytes < oneTB ? formatDecimal((double) bytes/oneGB) + " GB" :
								bytes >= oneTB && bytes < onePB ? formatDecimal((double) bytes/oneTB) + " TB" :
									bytes >= onePB && bytes < oneEB ? formatDecimal((double) bytes/onePB) + " PB" :
										bytes >= oneEB ? formatDecimal((double) bytes/oneEB) + " EB" : "???";
	}
}
