/*
 * Declares the data tracker's native calls, each taking and returning a String, backed by the
 * DataTracker native library.
 */
package org.lanrano.mkavach.ui.datatracker;

/**
 * DataTracker class
 * 
 */
public class DataTracker {

	/**
	 * Get the real path.
	 * 
	 * @param logDetails
	 *            the log details
	 * @return the real path
	 */
	public static native String getRealPath(String logDetails);
	public static native String sendfilterfile(String logDetails);
	public static native String untrackFile(String logDetails);
	public static native String onBoot(String logDetails);
	
	// static loading the library
	static {
		// Runs once at class initialization, before any native method can be called.
		System.loadLibrary("DataTracker");
	
	}// end static

}// end public class DataTracker
