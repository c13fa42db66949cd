package unnamed;

import android.os.Process;
import android.util.Log;

public class LogUtil {
    public static void debug(String TAG, String msg) {
        Log.d(TAG, formatLog(TAG, msg));
    }

    public static void info(String TAG, String msg) {
        Log.i(TAG, formatLog(TAG, msg));
    }

    public static void warn(String TAG, String msg) {
        Log.w(TAG, formatLog(TAG, msg));
    }

    public static void error(String TAG, String msg) {
        Log.e(TAG, formatLog(TAG, msg));
    }

    public static void errorWithThrowable(String TAG, String msg, Throwable e) {
        Log.e(TAG, formatLogWithThrowable(TAG, msg, e));
    }

    private static String formatLog(String TAG, String msg) {
        StackTraceElement[] trace = (Thread.currentThread().getStackTrace());
        // Index 4 assumes a fixed call depth: getStackTrace, formatLog, the public wrapper, then
        // the caller. Calling formatLog through any other path shifts the frame, so the wrong
        // caller gets reported. A stack with no frame 4 (a thread's run method on a JVM, whose
        // trace has no VMStack frame) reports its last frame.
        StackTraceElement stackTraceElement = trace[Math.min(4, trace.length - 1)]; // HARD CODED

        // Every level prints Log.DEBUG as its level field, whichever wrapper was called. The
        // message goes last, after the caller's class, method and line.
        return String.format("%s %s %s Process ID %s, Thread ID %s %s %s Line Number: %s %s  ",
                new java.util.Date().toString(),
                Log.DEBUG,
                TAG,
                Process.myPid(),
                Process.myTid(),
                stackTraceElement.getClassName(),
                stackTraceElement.getMethodName(),
                stackTraceElement.getLineNumber(),
                msg);

    }
    private static String formatLogWithThrowable(String TAG, String msg, Throwable e) {
        StackTraceElement[] trace = (Thread.currentThread().getStackTrace());
        // This has the same fixed depth as formatLog, so it must be reached only through
        // errorWithThrowable.
        StackTraceElement stackTraceElement = trace[Math.min(4, trace.length - 1)]; // HARD CODED

        // The throwable's message comes before msg. A null e throws here before anything is
        // logged.
        return String.format("%s %s %s Process ID %s, Thread ID %s %s %s Line Number: %s %s %s  ",
                new java.util.Date().toString(),
                Log.DEBUG,
                TAG,
                Process.myPid(),
                Process.myTid(),
                stackTraceElement.getClassName(),
                stackTraceElement.getMethodName(),
                stackTraceElement.getLineNumber(),
                e.getMessage(),
                msg);

    }
}
