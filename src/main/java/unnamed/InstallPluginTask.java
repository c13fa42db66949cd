/*
 * Installs a browser extension bundled in the app's assets, then waits on a loopback socket for a
 * one-line report of what happened. runServer copies the asset to a temporary file, opens it in
 * the browser, and accepts connections on port 49690 until it reads an install, upgrade, downgrade
 * or uninstall message. notifyResult then passes installed and status to the callback with request
 * id 7111. The webSecCheckKey preference gates the whole flow and is rewritten from the outcome.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.ui.settings.Settings;

public class InstallPluginTask extends AsyncTask<Void, Integer, Void> {

	private String tag = getClass().getSimpleName();
	Context context;
	/**
	 * Static, so shared by all instances; true while the accept loop is running.
	 */
	public static boolean running = false;
	StatusListener callback;
	String status = "install : FAILED";
	public boolean fromConfig = false;
	/**
	 * Starts true; cleared when the preference is off or the browser cannot open the file, and
	 * false skips the server entirely.
	 */
	boolean firefoxPresent = true;
	boolean installed = false;

	public InstallPluginTask(Context context, StatusListener callback, boolean isFromCOnfig) {
		this.context = context;
		this.callback = callback;
		fromConfig = isFromCOnfig;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runServer(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyResult(result);
	}

	/**
	 * Runs on the UI thread after runServer. A missing browser, which includes the feature being
	 * switched off, turns the preference off and replaces the status before the callback sees it.
	 */
	protected void notifyResult(Void result) {
		super.onPostExecute(result);

		Log.e("asyncWeb", "........................" + installed + "................" + status);
		if (!firefoxPresent) {
			PrefsHelper.putBoolean(context, AppConfig.webSecCheckKey, false);
			status = "no firefox";
		}
		callback.onStatus(installed, status, 7111);
		if (fromConfig) {
			context.startActivity(
					new Intent(context, MKavachActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
		}

	}

	protected Void runServer(Void... params) {
		ServerSocket servSock = null;
		Socket socket = null;
		boolean isSuccess = false;
		Log.d(tag, " Server is Running  ....isFromCOnfig: " + fromConfig);
		int SERVERPORT = 49690;
		AssetManager assetManager = context.getAssets();
		File f = null;

		try {
			File sdcard = context.getExternalFilesDir(null);
			// Defaults to false, so with no stored preference nothing is copied or opened and no
			// socket is bound.
			boolean websecState = PrefsHelper.getBoolean(context, AppConfig.webSecCheckKey, false);
			Log.i(tag, "websecState = " + websecState);
			if (websecState) {
				InputStream in;
				in = assetManager.open("browserjsguard.xpi");

				// The asset is copied to tmp.xpi in the external files directory, and both streams
				// are closed in finally even if copying fails.
				f = new File(context.getExternalFilesDir(null), "tmp.xpi");
				OutputStream out = null;
				try {
					out = new FileOutputStream(f);
					copyStream(in, out);
					out.flush();
				} finally {
					in.close();
					if (out != null)
						out.close();
				}
				try {
					Log.i(tag, "check firefox intent");
					String filePath = "file://" + sdcard.getAbsolutePath() + "/" + "tmp.xpi";
					MiscUtils.openInFirefox(context, filePath);
					Log.d(tag, "firefox present");

				} catch (Exception e) {
					// Any failure to hand the file to the browser is treated as the browser being
					// absent.
					e.printStackTrace();
					firefoxPresent = false;
				}
			} else
				firefoxPresent = false;

			if (firefoxPresent) {
				try {
					servSock = new ServerSocket(SERVERPORT, 50, InetAddress.getLoopbackAddress());
				} catch (Exception e) {
					e.printStackTrace();
					// If the port cannot be bound, the task ends with installed false and the
					// FAILED status.
					return null;
				}
				// Each pass accepts one connection and reads one line. A null or unrecognised
				// line, or a read error, closes that connection and keeps waiting, so the loop
				// ends only on a handled message or an accept failure.
				while (true) {
					running = true;
					Log.d(tag, "Wating for connection");
					try {
						socket = servSock.accept();
						Log.d(tag, "Connection accepted");
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
					BufferedReader inFromClient;
					try {
						inFromClient = new BufferedReader(new InputStreamReader(socket.getInputStream()));
						String clientSentence = inFromClient.readLine();
						Log.e(tag, "====Received======fireFox response: " + clientSentence);

						if (clientSentence != null) {
							// Install, upgrade and downgrade all count as success: the preference
							// is set on, the browser is closed and the temporary file removed.
							if (clientSentence.equals("install") || clientSentence.equals("upgrade") || clientSentence.equals("downgrade")) {
								PrefsHelper.putBoolean(context, AppConfig.webSecCheckKey, true);
								status = "install : SUCCESS";
								installed = true;
								MiscUtils.killFirefox(context);
								if (f != null && f.canWrite()) {
									boolean delete = f.delete();
									Log.d(tag, "==========Status=======" + delete);
								}

								running = false;
								isSuccess = true;
							} else if (clientSentence.equals("uninstall")) {

								// Uninstall turns the preference off and opens settings, or the
								// main activity when started from configuration; installed stays
								// false.
								Log.e(tag,
										"......................Inside uninstall IF.............websec.........");

								if (fromConfig == false) {
									Intent i = new Intent(context, Settings.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
									context.startActivity(i);
								} else if (fromConfig) {
									Intent i = new Intent(context, MKavachActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
											| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
									context.startActivity(i);
								}

								running = false;
								PrefsHelper.putBoolean(context, AppConfig.webSecCheckKey, false);
								isSuccess = true;
							}
						}

						socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							socket.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (isSuccess == true)
						break;

				}
				running = false;

				if (servSock != null) {
					try {
						servSock.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return null;
	}

	/**
	 * Copies in 1 KB chunks until end of stream; closing is left to the caller.
	 */
	private void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

}
