package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.lanrano.myutilslib.utils.Storage.Files.MyFileUtils$MyFileWrapperParse;

/**
 * Parcelable creator that rebuilds MyFileUtils$MyFileWrapperParse objects from a parcel.
 */
public class FileWrapperCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(android.os.Parcel parcel) {
		return createWrapper(parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return newWrapperArray(i);
	}

	/**
	 * The array element type is SerializableBase, so the parcel framework receives an array of
	 * that type.
	 */
	public SerializableBase[] newWrapperArray(int i) {
		return new SerializableBase[i];
	}

	public MyFileUtils$MyFileWrapperParse createWrapper(Parcel parcel) {
		return new MyFileUtils$MyFileWrapperParse(parcel);
	}
}
