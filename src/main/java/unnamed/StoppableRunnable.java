/*
 * Runnable that holds a context and a running flag that stop clears; run has an empty body and
 * returns at once.
 */
package unnamed;

import android.content.Context;

public class StoppableRunnable implements Runnable {
	private boolean running = true;
	private Context context;
	public StoppableRunnable(Context context)
	{         this.context=context;
	}

	    @Override
	    public void run() {
	    }

	    public void stop() {
	        running = false;
	    } 

	
}
