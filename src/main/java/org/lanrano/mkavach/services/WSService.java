/*
 * Runs as a sticky background service that keeps a websocket worker thread alive and enforces
 * per-app rules on whichever package is in the foreground. onCreate schedules a one-second timer
 * task, onStartCommand starts the worker thread when socketConnected is false, and every lifecycle
 * exit cancels the timer and broadcasts the ALIVE_SERVICE action. The static fields running,
 * socketConnected, lastPackage and workerThread are shared with the timer and loop tasks.
 * checkAppAccess looks up a package's stored status and then shows the authentication screen,
 * clears the remembered app, or records the app. After that it resets the remembered state once
 * five minutes have passed.
 */
package org.lanrano.mkavach.services;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.am.AppWhiteList;
import org.lanrano.mkavach.receivers.MDSDeviceAdminReceiver;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;

import unnamed.AppConfig;
import unnamed.WebSocketRestartTask;
import unnamed.WebSocketLoopTask;
import unnamed.MiscUtils;
import unnamed.TimeFormatter;
import unnamed.PrefsHelper;
import unnamed.AppWhiteListDb;
import unnamed.AppInfoUtil;
import unnamed.IconResolver;
import unnamed.IntentUtils;
import unnamed.ServiceUtils;
import unnamed.VersionChecker;
import unnamed.ToastUtils;
import unnamed.AppLog;
import unnamed.DatabaseManager;

public class WSService extends Service {
	/**
	 * Set true on every start command and false on the stop action or onDestroy; it is static so
	 * other classes can read it without a service instance.
	 */
	public static boolean running = false;
	/**
	 * Timer and task are static and created in onCreate only while null; onDestroy nulls them after
	 * cancelling, so a later onCreate in the same process schedules them again.
	 */
	private static Timer timer;
	private static TimerTask timerTask;
	/**
	 * Fallback for AppConfig.serverMessage in the status-1 branch of checkAppAccess, reset to
	 * empty whenever an app is allowed, promoted or inserted.
	 */
	public static String lastPackage = "";
	/**
	 * Not assigned anywhere in this class; while it reads true, start commands skip startThread.
	 */
	public static boolean socketConnected = false;
	/**
	 * One thread per process, created lazily by startThread around a WebSocketLoopTask.
	 */
	public static Thread workerThread = null;
	int state = 1;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is only ever started.
		return null;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		// The catch also covers a null timer or task when onCreate has not scheduled them yet.
		try {
			timer.cancel();
			timerTask.cancel();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Sent after the app's task is swiped away, the same action that onStartCommand and
		// onDestroy send.
		Intent restartService = new Intent("org.lanrano.mkavach.ALIVE_SERVICE");
		sendBroadcast(restartService);

		super.onTaskRemoved(rootIntent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Both the start action and any other intent mark the service running and start the worker
		// when not connected; only the stop action calls stopSelf and posts a message.
		if (IntentUtils.matchesAction(intent, "action_web_socket_service_start")) {
			running = true;
			if (!isSocketConnected())
				startThread(getApplicationContext());
		}// end if service
		else if (IntentUtils.matchesAction(intent, "action_web_socket_service_stop")) {// if
																						// service
																						// stop
			stopSelf();
			running = false;
			ToastUtils.postText(getApplicationContext(), "ws service stopped", true);
		} else {
			running = true;
			if (!isSocketConnected())
				startThread(getApplicationContext());
		}

		// Every start command cancels the timer that onCreate scheduled, so the one-second task
		// runs only from creation until the first start command arrives.
		try {
			timer.cancel();
			timerTask.cancel();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Unlike the broadcasts in onTaskRemoved and onDestroy, this one carries the extra
		// yourvalue=torestore, so a listener can tell a start-command broadcast apart from the
		// others.
		Intent restartService = new Intent("org.lanrano.mkavach.ALIVE_SERVICE");
		restartService.putExtra("yourvalue", "torestore");
		sendBroadcast(restartService);
		// START_STICKY asks the system to recreate the service after its process is killed.
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppLog.logError("create running  :  " + TimeFormatter.format(new Date().getTime()));
		// The task gets both this service and the application context; the timer fires it at once
		// and then every 1000 ms.
		if (timerTask == null)
			timerTask = new WebSocketRestartTask(this, getApplicationContext());
		if (timer == null) {
			timer = new Timer();
			timer.schedule(timerTask, 0, 1000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLog.logError("........onDestroy()..............WebSocket Service STOP");
		running = false;
		/**
		 * stopping timer, restarting service
		 */
		try {
			timer.cancel();
			timerTask.cancel();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		timer = null;
		timerTask = null;
		Intent restartService = new Intent("org.lanrano.mkavach.ALIVE_SERVICE");
		sendBroadcast(restartService);
	}

	/**
	 * starting the worker thread in background
	 */
	public void startThread(Context context) {
		AppLog.logDebug("start thread");
		// A new thread is built on the first call; afterwards a new Thread replaces the old one
		// only when isAlive is false.
		if (workerThread == null) {
			workerThread = new Thread(new WebSocketLoopTask(this, context));
			workerThread.start();
		} else {
			if (!workerThread.isAlive()) {
				workerThread = new Thread(new WebSocketLoopTask(this, context));
				workerThread.start();
			}
		}
	}

	/**
	 * check websocket is connected or not
	 */
	public boolean isSocketConnected() {
		return socketConnected;
	}

	/**
	 * Returns the most recently used package, or an empty string when nothing is found. From
	 * Lollipop on it needs the usage-stats app-op, queries daily stats for the last 1000*1000 =
	 * 1,000,000 ms (16 min 40 s), and keys them by getLastTimeUsed in a TreeMap so lastKey is the
	 * newest. Two entries with the same timestamp keep only the later one.
	 */
	public String getForegroundPackage(Context context) {
		String currentApp = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (hasUsageStatsPermission(context)) {
				UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
				long time = System.currentTimeMillis();
				List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 1000, time);
				if ((appList) != null && (appList.size() > 0)) {
					SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();
					for (UsageStats usageStats : appList) {
						mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
					}
					if ((mySortedMap) != null && !(mySortedMap.isEmpty()))
						currentApp = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
				}
			}
		} else {
			// The first in the list of RunningTasks is always the foreground
			// task.
			try {
				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
				if ((taskInfo) != null) {
					for (ActivityManager.RunningTaskInfo task : taskInfo) {
						// This branch only runs below Lollipop, so this check is true only on API
						// 20, where the first running process name is taken instead of the top
						// activity.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
							List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
							ActivityManager.RunningAppProcessInfo processInfo = runningApps.get(0);
							String foregroundTaskPackageName = processInfo.processName;
							currentApp = foregroundTaskPackageName;
						} else
							currentApp = task.topActivity.getPackageName();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return currentApp + "";
	}

	/**
	 * On KitKat and above, only MODE_ALLOWED for GET_USAGE_STATS counts; MODE_DEFAULT or
	 * MODE_IGNORED return false. Below KitKat it always returns true.
	 */
	public boolean hasUsageStatsPermission(Context context) {
		boolean hasPermission = false;
		if (VersionChecker.isAtLeast(Build.VERSION_CODES.KITKAT)) {
			AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
					context.getPackageName());
			hasPermission = (mode == AppOpsManager.MODE_ALLOWED);
		} else {
			hasPermission = true;
		}
		return hasPermission;
	}

	public void checkAppAccess(Context context, String currentPackage) {
		// The status branches run only when the AppWhiteList table exists; the five-minute expiry
		// check below runs either way.
		if (DatabaseManager.tableExists(context, AppWhiteList.class)) {
			int status = AppWhiteListDb.getAppId(context, currentPackage);

			// Status 1: an empty serverMessage is first filled from lastPackage, and the
			// authentication screen is launched only when serverMessage differs from this package,
			// ignoring case.
			if (status == 1) {
				AppLog.logError("........black : " + currentPackage + "\tlMKC  :  " + AppConfig.serverMessage + " : "
						+ lastPackage);
				/* INSTANCE OF PACKAGE BLOCKING PIN LOCK ACTIVITY */
				if (TextUtils.isEmpty(AppConfig.serverMessage))
					AppConfig.serverMessage = lastPackage;
				if (!AppConfig.serverMessage.equalsIgnoreCase(currentPackage)) {
					Intent lIntent = new Intent(context, AuthenticationLActivity.class);
					// NEW_TASK is required to start an activity from a non-activity context;
					// CLEAR_TASK and NO_HISTORY keep the lock screen out of the back stack once it
					// leaves.
					lIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
							| Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
					lIntent.putExtra("secureApp", true);
					lIntent.putExtra("currentapp", currentPackage);
					lIntent.putExtra(context.getString(R.string.devicerestriction_param), 104);
					context.startActivity(lIntent);
				}

			} else if (status == 0) {
				// Status 0 clears the remembered app in memory and in the LAPP preference, then
				// blocks the camera.
				AppLog.logError(currentPackage + " : white");
				AppConfig.serverMessage = "";
				saveLastApp(context, "");
				lastPackage = "";
				setCameraBlocked(context, true);

			} else if (status == 2) {
				AppLog.logError(currentPackage + " : secure");
				// Status 2 is rewritten to 1 in the store, so the next check for this package
				// takes the lock branch.
				AppWhiteListDb.updateAppStatus(context, currentPackage, 1);
				AppConfig.serverMessage = "";
				saveLastApp(context, "");
				lastPackage = "";
			} else {
				// Any other status, including the -1 that AddAppToList treats as no record, clears
				// remembered state and inserts the app with status 0, but only if it has a launch
				// intent.
				AppConfig.serverMessage = "";
				saveLastApp(context, "");
				lastPackage = "";

				Drawable appIconDrawable = IconResolver.getAppIcon(context, currentPackage);
				byte[] appIcon = AppInfoUtil.drawableToBytes(appIconDrawable);

				try {
					if (context.getPackageManager().getLaunchIntentForPackage(currentPackage) != null)
						AppWhiteListDb.addApp(context, IconResolver.getAppLabel(context, currentPackage), currentPackage,
								0, appIcon, AppConfig.oneFlag);
				} catch (Exception e) {
					AppLog.logError("insert failed in AMdb : " + e.getMessage());
				}
			}
		}

		// The default is the current time, so a missing preference gives a difference of zero and
		// nothing expires on that call.
		long timeLAppExpire = PrefsHelper.getLongPref(context, "time_lapp_expire",
				System.currentTimeMillis());

		long currentTime = System.currentTimeMillis();

		// A stored value of zero or less is replaced with the current time instead of being
		// compared.
		if (timeLAppExpire > 0) {
			if (currentTime > timeLAppExpire) {
				// toMinutes truncates: stored 10:00:00 and now 10:06:00 gives 6, which is over 5,
				// so the timestamp is refreshed, state cleared and the camera blocked only if the
				// camera app's status is 1. At 10:05:59 the result is 5 and nothing happens.
				long diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(currentTime - timeLAppExpire);
				if (diffInMinutes > 5) {
					PrefsHelper.setPref(context, "time_lapp_expire", System.currentTimeMillis());
					AppConfig.serverMessage = "";
					saveLastApp(context, "");
					lastPackage = "";
					try {
						int camera_app_status = AppWhiteListDb.getAppId(context, MiscUtils.getCameraAppPackage(context));
						if (camera_app_status == 1)
							setCameraBlocked(context, true);
						else
							setCameraBlocked(context, false);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		} else
			PrefsHelper.setPref(context, "time_lapp_expire", System.currentTimeMillis());
	}

	/**
	 * setting last recent opened app in shared preference
	 */
	public synchronized static void saveLastApp(Context context, String runningActivity) {
		PrefsHelper.setPref(context, "LAPP", runningActivity);
	}

	/**
	 * camera block in device
	 */
	private void setCameraBlocked(Context context, boolean isBlocked) {
		// setCameraDisabled needs an active admin component, so nothing is changed when this app
		// is not an active device admin; failures are logged and not rethrown.
		try {
			if (isDeviceAdminActive()) {
				try {
					DevicePolicyManager mDPM = (DevicePolicyManager) context
							.getSystemService(Context.DEVICE_POLICY_SERVICE);
					ComponentName mDeviceAdmin = new ComponentName(context, MDSDeviceAdminReceiver.class);
					mDPM.setCameraDisabled(mDeviceAdmin, isBlocked);
					AppLog.logIndentedError(3,
							"camera enabled/disabled action : " + mDPM.getCameraDisabled(mDeviceAdmin));
				} catch (Exception e) {
					AppLog.logException(e);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isDeviceAdminActive() {
		DevicePolicyManager mDPM = (DevicePolicyManager) getApplicationContext().getSystemService(
				Context.DEVICE_POLICY_SERVICE);
		ComponentName mDeviceAdmin = new ComponentName(getApplicationContext(), MDSDeviceAdminReceiver.class);
		return mDPM.isAdminActive(mDeviceAdmin);
	}

	/**
	 * restarting service
	 */
	public static void restartService(Context context) {
		// When the service is already running it is stopped first, which runs onDestroy and its
		// broadcast, and then started again so onStartCommand sees the start action.
		Intent in = new Intent(context, WSService.class);
		if (!ServiceUtils.isServiceRunning(context, WSService.class)) {
			in.setAction("action_web_socket_service_start");
			context.startService(in);
		} else {
			in.setAction("action_web_socket_service_stop");
			context.stopService(in);
			in.setAction("action_web_socket_service_start");
			context.startService(in);
		}
	}
}
