/*
 * Runs a dedicated looper thread for DataTrackerService and publishes its DataTrackerHandler in
 * the static DataTrackerService.handler.
 */
package unnamed;

import android.os.Looper;

import org.lanrano.mkavach.services.DataTrackerService;

public class DataTrackerLooperThread  extends Thread {
	final DataTrackerService service;
	public DataTrackerLooperThread (DataTrackerService dataTrackerService)
	{
		service = dataTrackerService;
	}
    public void run() {
      this.setName("MyThread");
      Looper.prepare();
      

      // The handler is created after Looper.prepare so it binds to this thread's looper. loop then
      // blocks here until the looper quits.
      DataTrackerService.handler = new DataTrackerHandler(service);
      Looper.loop();
   
     }
   }
