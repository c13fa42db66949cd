package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils
{
	public static void postToast(Context context, Toast toast)
	{
		try
		{

			final Handler handler = new Handler();
			final Thread toastshowthread = new ToastShowThread(handler, context, toast);

			
			toastshowthread.start();
			toastshowthread.interrupt();

		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
	public static void postText(final Context context, final String text, final boolean isShortToast)
	{
		try
		{

			final Handler handler = new Handler();
			final Thread toastshowthread = new ToastTextThread(handler, isShortToast, context, text);

			
			toastshowthread.start();
			toastshowthread.interrupt();

		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}
	public static void showShortToast(final Context context, final String msg)
	{

		if (context != null)
			Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
		else
			AppLog.logErrorWithLocation("@TOAST : null context passed");
	}
	
	public static void showLongToast(final Context context,final String msg)
	{
		if (context != null)
				Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show();
		else
			AppLog.logErrorWithLocation("@TOAST : null context passed");

	}
	
	public static void showTopToast(final Context context, final String msg)
	{
		if (context != null)
		{
			Toast toast = Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
			toast.show();
		}
		else
			AppLog.logErrorWithLocation("@TOAST : null context passed");

	}
	
	@SuppressLint("ShowToast")
	public static void showCenterToast(final Context context, final String msg)
	{
		if (context != null)
		{
			Toast toast = Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			postToast(context, toast);
		}
		else
			AppLog.logErrorWithLocation("@TOAST : null context passed");
	}
	
	public static void showTopLongToast(final Context context, final String msg)
	{
		if (context != null)
		{
			Toast toast = Toast.makeText(context, "" + msg, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
			toast.show();
		}
		else
			AppLog.logErrorWithLocation("@TOAST : null context passed");

	}
	
	public static void showCenterLongToast(final Context context, final String msg)
	{
		if (context != null)
		{
			Toast toast = Toast.makeText(context, "" + msg, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else
			AppLog.logErrorWithLocation("@TOAST : null context passed");
	}

	/**
	 * 
	 * @param buttonNum 0:NEGATIVE, 1:POSITIVE , 2:POSITIVE+NEGATIVE, 3:POS+NEG+NEUTRAL
	 * @param context null safe means no crash but will show nothing if context null
	 * @param title if null it is intially set to logTag
	 * @param message can be null but then no use showing dialog
	 * @param onClickListener -- must be specified , if not then nothing is shown
	 * @param options button labels, one per button
	 * 
	 * eg.  showAlertDialog(1,MainActivity.this,"title","message",
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							
						}
					}
					,"undo");
			
			showAlertDialog(0,MainActivity.this,"title","message",
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							
						}
					},"done","cancel");

			showAlertDialog(2,MainActivity.this,"title","message",
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						
					}
				},"done","cancel");
			
			showAlertDialog(3,MainActivity.this,"title","message",
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							
						}
					},"done","cancel","mid");
	
	 */
	public static void showAlertDialog(final int buttonNum,final Context context,String title,final String message
			,final DialogInterface.OnClickListener onClickListener,final String...options)
	{
		if(context == null )
		{
			AppLog.logWarnWithLocation("null context passed to alertDialog");
			return;
		}

		if( title ==null)
			title = AppConfig.logTag;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		if(title != null)
			builder.setTitle(title);
		
		if(message != null)
			builder.setMessage(message);
		
		if(onClickListener !=null)
		{
		switch (buttonNum)
		{
		case 0:
			builder.setNegativeButton(options[0], onClickListener);
			break;
		case 1:
			builder.setPositiveButton(options[0], onClickListener);
			break;
		case 2:
			builder.setPositiveButton(options[0], onClickListener);
			builder.setNegativeButton(options[1], onClickListener);
			break;
		case 3:
			builder.setPositiveButton(options[0], onClickListener);
			builder.setNegativeButton(options[1], onClickListener);
			builder.setNeutralButton(options[2], onClickListener);
			break;

		}
		builder.create().show();	
		}
		else
			AppLog.logErrorWithLocation("null param for onClickListener alertDialog");

	}
}
