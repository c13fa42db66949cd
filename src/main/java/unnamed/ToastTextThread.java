/*
 * Thread that only posts a ToastTextRunnable carrying the text and the short-or-long choice to the
 * given handler, so the toast appears on the handler's looper thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

class ToastTextThread extends Thread
{
	private final Handler handler;
	private final boolean isShortToast;
	private final Context context;
	private final String text;

	
	ToastTextThread(Handler handler,boolean isShortToast,Context context, String text)
	{
		this.handler= handler;
		this.isShortToast = isShortToast;
		this.context = context;
		this.text = text;
	}

	@Override
	public void run()
	{
		handler.post(new ToastTextRunnable(this,isShortToast,context,text));
	}

}
