/*
 * Runnable that ToastTextThread posts to a Handler; on that handler's thread it shows the text as
 * a short or long toast through ToastUtils, and prints the stack trace of any exception.
 */
package unnamed;

import android.content.Context;

class ToastTextRunnable implements Runnable 
{

	final ToastTextThread thread;
	private final Context _context;
	private final String _text;
	private final boolean _isShortToast;


	ToastTextRunnable(ToastTextThread thread, boolean isShortToast, Context context, String text )
	{
		this.thread = thread;
		_isShortToast = isShortToast;
		this._context= context;
		this._text = text;
	}

	@Override
	public void run()
	{
		
		try
		{
			// A null context does not throw here, because both ToastUtils methods log it and show
			// nothing.
			if (_isShortToast)
				ToastUtils.showShortToast(_context, _text);
			else
				ToastUtils.showLongToast(_context, _text);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		
	}

}
