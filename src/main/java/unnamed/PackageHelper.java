package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.bouncycastle.util.encoders.Hex;

/**
 * Digests of an installed package's signing certificate.
 */
public class PackageHelper {

	private final Context context;

	public PackageHelper(Context context) {
		this.context = context;
	}

	/**
	 * SHA-256 of the signing certificate, in hex.
	 */
	public String getPackageHash(String packageName) {
		return toHex(new DigestUtilSecond().digest(getCertificate(packageName)));
	}

	/**
	 * SHA-1 of the signing certificate, in hex.
	 */
	public String getPackageSignature(String packageName) {
		return toHex(new DigestUtilAlt().digest(getCertificate(packageName)));
	}

	private byte[] getCertificate(String packageName) {
		try {
			Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
			if (signatures != null && signatures.length > 0)
				return signatures[0].toByteArray();
		} catch (PackageManager.NameNotFoundException e) {
			AppLog.logException(e);
		}
		return new byte[0];
	}

	private static String toHex(byte[] hash) {
		return hash == null ? "" : Hex.toHexString(hash);
	}
}
