/*
 * Thread whose only work is to post a ToastShowRunnable to the given handler, so the toast is
 * shown on the handler's looper thread, not on this thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

class ToastShowThread extends Thread
{
	private final Handler handler;
	private final Context context;
	private final Toast toast;

	
	ToastShowThread(Handler handler,Context context, Toast toast)
	{
		this.handler= handler;
		this.context = context;
		this.toast = toast;
	}

	@Override
	public void run()
	{
		handler.post(new ToastShowRunnable(this,context,toast));
	}

}
