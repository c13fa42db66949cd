package org.lanrano.myutilslib.utils.Storage.Files;

import android.os.Parcel;

import unnamed.SerializableBase;

/**
 * File wrapper that FileWrapperCreator rebuilds from a parcel; nothing else reads its contents.
 */
public class MyFileUtils$MyFileWrapperParse extends SerializableBase {

	public MyFileUtils$MyFileWrapperParse(Parcel parcel) {
	}
}
