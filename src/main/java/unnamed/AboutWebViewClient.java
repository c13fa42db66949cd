/*
 * Handles every link navigation in the about screen's WebView and returns true, so the WebView
 * never loads an address itself. One fixed custom-scheme address shows the license HTML inline.
 * That HTML comes from the copy cached by the splash screen, or is built from a raw resource
 * template filled with the app's package signature. Any other address is handed to the system as a
 * view intent, and the about activity is then closed.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.SplashActivity;
import org.lanrano.mkavach.ui.settings.MKavachAboutActivity;

public class AboutWebViewClient extends WebViewClient
{

	final MKavachAboutActivity	activity;

	public AboutWebViewClient(MKavachAboutActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String customUrl)
	{
		if (customUrl.equals("mkavach://license_agreement"))
		{
			Log.i(activity.TAG, "\n..............url matched :) ................"
					+ customUrl);

			String htmlText = SplashActivity.licenseText;
			// A null or empty cached text means the license is built here. The signature string is
			// passed through String.format, so the template's format specifiers must take exactly
			// that one string argument.
			if (TextUtils.isEmpty(htmlText))
			{
				Log.i(activity.TAG, ".......................extracting license");

				htmlText = String
						.format(new FileUtils(activity.appContext).readRawResource(R.raw.mkavach_license), new PackageHelper(activity.appContext).getPackageSignature(activity.appContext.getPackageName()));
			}

			view.getSettings().setJavaScriptEnabled(true);

			view.getSettings().setDomStorageEnabled(true);

			view.setBackgroundColor(Color.parseColor("#92B8D1"));

			try
			{
				// The HTML is loaded into the activity's own WebView field, not the view argument.
				// The about image is shown only when loading did not throw, and is hidden
				// otherwise.
				activity.aboutWebView.loadData(htmlText, "text/html; charset=utf-8", "utf-8");
				activity.aboutWebView.loadData(htmlText, "text/html; charset=utf-8", "utf-8");
				activity.findViewById(R.id.iv_about_activity).setVisibility(View.VISIBLE);
			}
			catch (Exception e)
			{
				try
				{
					activity.findViewById(R.id.iv_about_activity).setVisibility(View.GONE);
				}
				catch (Exception e1)
				{
					;
				}
			}

		}
		else
		{
			Log.e(activity.TAG, "\n..............url didn't matched :( ................"
					+ customUrl);

			// Parse or launch failures, such as no app handling the address, are printed and then
			// ignored. The activity finishes in both cases.
			try
			{
				Uri uri = Uri.parse(customUrl);
				Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(uri);
				activity.startActivity(goToMarket);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			activity.finish();
		}
		return true;
	}

}
