/*
 * On a background thread, passes each tracked file path that still exists on disk to
 * DataTracker.sendfilterfile. It does nothing unless the PathRecord table exists. A null or empty
 * path array sends nothing, and missing files are skipped without a log.
 */
package unnamed;

import android.util.Log;

import java.io.File;

import org.lanrano.mkavach.services.DataTrackerService;
import org.lanrano.mkavach.ui.datatracker.DataTracker;

public class FilterFileSenderThread extends Thread {
	final DataTrackerService service;
	public FilterFileSenderThread(DataTrackerService service){
		this.service=service;
	}
	 public void run() {
		 
		 LogUtil.debug("Runnable", "thread test");
		 
		 
		 
		 Log.d("Test", "push false");
			
		 if (DatabaseManager.tableExists(service.getApplicationContext(),
					PathRecord.class)) {

			 Log.d("Test", "db exists in service");
				
				
				String[] files = service.getTrackedFilePaths();
				
				if (files != null && files.length > 0) {

					for (int i = 0; i < files.length; i++) {
						if (new File(files[i]).exists()) {
							
							 DataTracker.sendfilterfile(files[i]);

						}
					}
				}
				
			}

 
 }
}
