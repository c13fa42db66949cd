/*
 * Handles data-tracking events on a service's looper thread. For a message whose what is 0, it
 * parses a semicolon-separated record and resolves the file path. It then shows a toast, posts an
 * expanded notification that opens DisplayDataTracker, and records the event in TrackedFileStore.
 * Messages with any other what are ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.services.DataTrackerService;
import org.lanrano.mkavach.ui.datatracker.DataTracker;
import org.lanrano.mkavach.ui.datatracker.DisplayDataTracker;

public class DataTrackerHandler  extends Handler
{
	final DataTrackerService service;
	public DataTrackerHandler (DataTrackerService dataTrackerService)
	{
		service=dataTrackerService;
	}
	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			PendingIntent pendingSettingsIntent;
			Intent settingsIntent;

			StringTokenizer sT = new StringTokenizer(msg.obj.toString(),
					";");


			sT.nextToken();

			String ip = sT.nextToken();
			String pid = sT.nextToken();
			String appName = sT.nextToken();
			String pathName = sT.nextToken();
			String realPath = DataTracker.getRealPath(pathName);
			
			// When the real path does not exist, the first "legacy" in it is replaced with "0".
			if(realPath.contains("legacy") && !new File(realPath).exists())
			{
				realPath=realPath.replaceFirst("legacy", "0");
			}
			LogUtil.debug("JNIRealPath", realPath);
			// The raw record, not the resolved path, is passed as the "content" extra. Request
			// code 1 with FLAG_CANCEL_CURRENT means only the latest record's intent stays valid.
			settingsIntent = new Intent(DataTrackerService.getContext(service),
					DisplayDataTracker.class);
			settingsIntent.putExtra("content", msg.obj.toString());

			pendingSettingsIntent = PendingIntent.getActivity(
					DataTrackerService.getContext(service), 1, settingsIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);

			DialogUtils.showToast(service, R.string.dt_notify);
			// The manager is stored on the service first because the notify call below fetches it
			// back from there.
			DataTrackerService.setNotificationManager(service,
					(NotificationManager) service.getSystemService(service.NOTIFICATION_SERVICE));

			Notification.Builder notiTracking = new Notification.Builder(
					DataTrackerService.getContext(service));
			notiTracking.setContentTitle("Tracking Filter");
			notiTracking
					.setContentText("Application " + appName + " with PID "
							+ pid + " sending " + realPath
							+ " to IP " + ip);
			notiTracking.setSmallIcon(R.drawable.logo_g_new);
			notiTracking.setContentIntent(pendingSettingsIntent);
			String contentText1 = "Application " + appName
					+ " with PID ";
			String contentText2 = pid + " sending " + realPath;
			String contentText3 = "to" + ip;

			Notification.InboxStyle ex = new Notification.InboxStyle(notiTracking);
			DataTrackerService.setNotification(
					service,
					ex.setBigContentTitle("Tracking Filter").addLine(contentText1)
					
					.addLine(contentText2).addLine(contentText3).build());

			// The fixed id 1 makes each new event replace the previous notification instead of
			// stacking.
			DataTrackerService.getNotificationManager(service).notify(1, DataTrackerService.getNotification(service));
			
			// The tracked path is stored before the access log. If getCanonicalPath throws, the
			// path stays recorded but the access log entry is skipped.
			TrackedFileStore fileStore			 = new TrackedFileStore();
			fileStore.insertTrackedFile(service.getApplicationContext(),realPath);
			try {
				fileStore.insertAccessLog(service.getApplicationContext(),ip,new File(realPath).getCanonicalPath().toString(), appName, service.getAccessTime());
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
