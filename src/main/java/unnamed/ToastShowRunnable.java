/*
 * Runnable that ToastShowThread posts to a Handler; when it runs, it shows the given Toast if both
 * context and toast are non-null, and logs any exception through AppLog.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class ToastShowRunnable implements Runnable
{

	final ToastShowThread postShowToastThread;
	private final Context _context;
	private final Toast _toast;

	ToastShowRunnable(ToastShowThread postShowToastThread, Context context, Toast toast)
	{
		this.postShowToastThread = postShowToastThread;
		this._context= context;
		this._toast = toast;
	}

	@Override
	public void run()
	{

		try
		{
			if (_context != null&&_toast!=null)
				_toast.show();
		}
		catch (Exception exception)
		{
			AppLog.logException(exception);
		}

	}

}
