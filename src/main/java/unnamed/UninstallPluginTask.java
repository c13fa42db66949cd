/*
 * Asks the browser to remove the extension by launching it and then sending an uninstall command
 * over a loopback socket. doInBackground starts the browser activity, waits five seconds, connects
 * to port 49691 with one retry and writes the command; notifyResult reports the outcome to the
 * callback with request id 7222.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class UninstallPluginTask extends AsyncTask<Void, Integer, Void> {

	StatusListener callback;
	private Context context;
	/**
	 * Starts true; cleared when the browser activity cannot be started, which notifyResult reports
	 * as the browser missing.
	 */
	boolean launched = true;
	boolean uninstalled = false;
	String status = "uninstall : FAILED";

	public UninstallPluginTask(Context context, StatusListener callback) {
		this.context = context;
		this.callback = callback;
		Log.d("MyLib", "---Context---->" + context);
	}

	@Override
	protected Void doInBackground(Void... params) {

		Log.d("MyLib", "===========Inside Uninstall code===========");

		try {
			Intent i = new Intent(Intent.ACTION_MAIN, null);
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			// Targets a fixed browser component; ActivityNotFoundException here is treated as the
			// browser not installed.
			i.setComponent(new ComponentName("org.mozilla.firefox", "org.mozilla.firefox.App"));
			i.setAction("org.mozilla.gecko.BOOKMARK");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} catch (ActivityNotFoundException anfe) {
			anfe.printStackTrace();
			launched = false;
		} catch (Exception e) {
			launched = false;
			e.printStackTrace();
		}
		if (launched) {

			int SERVERPORT = 49691;
			Log.d("MyLib", "Before Sleep");
			// Blocks the worker thread for five seconds after launching, before any connection
			// attempt.
			SystemClock.sleep(5000);
			Log.d("MyLib", "After Sleep");
			Socket fireFoxSocket = null;
			DataOutputStream outToServer = null;
			try {
				try {
					// A failed connect is retried once at once; if both fail, outToServer stays
					// null and nothing is sent.
					fireFoxSocket = new Socket("localhost", SERVERPORT);
					outToServer = new DataOutputStream(fireFoxSocket.getOutputStream());
				} catch (Exception e) {
					e.printStackTrace();
					try {
						fireFoxSocket = new Socket("localhost", SERVERPORT);
						outToServer = new DataOutputStream(fireFoxSocket.getOutputStream());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				if (outToServer != null) {
					Log.i("websecUninstall", "......................uninstalling plugin.............websecUninstall.........");
					outToServer.writeBytes("UNINSTALL");
					outToServer.flush();
					// Success means only that the command bytes were written and flushed; no reply
					// is read.
					status = "uninstall : SUCCESS";
					uninstalled = true;
					outToServer.close();
				}
				if (fireFoxSocket != null)
					fireFoxSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fireFoxSocket != null) {
					try {
						fireFoxSocket.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyResult(result);
	}

	protected void notifyResult(Void result) {
		super.onPostExecute(result);
		if (!launched)
			status = "no firefox";
		// 7222 tells the listener this was the uninstall request, apart from the install task's
		// 7111.
		callback.onStatus(uninstalled, status, 7222);
	}

}
