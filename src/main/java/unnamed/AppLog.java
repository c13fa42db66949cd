/*
 * Wraps android.util.Log behind static methods that all check one enabled flag. Most methods log
 * under the shared TAG, and the tag-taking variants log under the tag the caller passes. The
 * indented variants put a dot prefix in front of the message to show nesting. The location
 * variants add the calling class, method and line number, found through formatLocation.
 */
package unnamed;

import android.util.Log;

public class AppLog
{
	/**
	 * Public and mutable, so changing it affects every later call that has no tag argument.
	 */
	public static String TAG			="MYLIB";
	/**
	 * Index of the stack frame that formatLocation treats as the caller; it counts the frames
	 * between getStackTrace and that caller, so wrapping the location methods in another method
	 * would report the wrong place.
	 */
	public static int stackIndex	    =4;
	/**
	 * Read once from AppConfig.debugEnabled when the class loads; because it is public it can also
	 * be switched at runtime.
	 */
	public static boolean enabled=AppConfig.debugEnabled;
		
	public static void logDebug(String msg)
	{
		// Concatenating with an empty string turns a null message into the text "null" instead of
		// passing null to Log.
		if(enabled)
			Log.d(TAG, ""+msg);
	}

	public static void logError(String msg)
	{
		if(enabled)
			Log.e(TAG, ""+msg);
	}
	
	public static void logVerbose(String msg)
	{
		if(enabled)
			Log.v(TAG, ""+msg);
	}
	
	public static void logWarn(String msg)
	{
		if(enabled)
			Log.w(TAG, ""+msg);
	}
	public static void logInfo(String msg)
	{
		if(enabled)
			Log.i(TAG, ""+msg);
	}
	
	public static void logIndentedError(int type,String msg)
	{
		// Type 1, 2 and 3 give longer and longer dot prefixes; any other type adds no prefix.
		if(enabled)
			Log.e(TAG, ((type==1)?"..........":(type==2)?"..............................":(type==3)?"..................................................":"")+msg);
	}
	
	public static void logIndentedVerbose(int type,String msg)
	{
		if(enabled)
			Log.v(TAG, ((type==1)?"..........":(type==2)?"..............................":(type==3)?"..................................................":"")+msg);
	}
	
	public static void logIndentedWarn(int type,String msg)
	{
		if(enabled)
			Log.w(TAG, ((type==1)?"..........":(type==2)?"..............................":(type==3)?"..................................................":"")+msg);
	}
	
	public static void logWithTag(String tag, String log)
	{
		// Logs at error level whatever the message's nature.
		if(enabled)
			Log.e(tag, "" + log);
	}
	
	
	public static void logErrorWithLocation(String log)
	{
		if(enabled)
			Log.e(TAG, "" + formatLocation(log));
			
	}
	public static void logWarnWithLocation(String log)
	{
		if(enabled)
	    Log.w(TAG, ""+formatLocation(log));
	}
	
	private static String formatLocation(String obj)
	{

		String msg=obj;
		
		//GET THE StackTraceElement
		final StackTraceElement[] stackTrace= Thread.currentThread().getStackTrace();
		StackTraceElement element=stackTrace[stackIndex];

		//PROCESS THE GOT ELEMENT
		String log2;
		String fullClassName=element.getClassName().toString();
		String className = fullClassName.substring(fullClassName.lastIndexOf(".")+1);
		
		//AVOID CRASH PROBLEM
		try
		{
		// When className holds no "$", indexOf returns -1 and substring throws, and the catch
		// below swallows that.
		String methodName =  className.substring(0,className.indexOf("$"));
		}
		catch (IndexOutOfBoundsException e)
		{
			;
		}
		
		try {
			// Produces "[Class:...][Method:...][Line#:...]", a newline and then the message; if
			// formatting fails, the plain message is logged instead.
			log2=String.format("[Class:%s][Method:%s][Line#:%s]\n...LogMsg:--->  %s ",
						element.getClassName(), element.getMethodName(),
						element.getLineNumber(), msg );
		} catch (Exception e) {
			log2=msg;
		}

		//RETURN NOW 
		return log2;
	}
	
	public static void logException(Throwable throwable)
	{
		// Log.getStackTraceString includes the cause chain, and the result passes through the
		// enabled check in logError.
		logError("excp : "+Log.getStackTraceString(throwable));
	}

	public static void debug(String msg)
	{
		logDebug(msg);
	}

	public static void debug(String tag, String msg)
	{
		if(enabled)
			Log.d(tag, ""+msg);
	}

	public static void info(String tag, String msg)
	{
		if(enabled)
			Log.i(tag, ""+msg);
	}

	public static void error(String tag, String msg)
	{
		if(enabled)
			Log.e(tag, ""+msg);
	}

	public static void e(String tag, String msg)
	{
		error(tag, msg);
	}

	public static void error(Throwable throwable)
	{
		logException(throwable);
	}
    
}
