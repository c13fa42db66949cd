/*
 * Shows the SOS help page from the app's assets in a web view under a custom title bar, and clears
 * AppConfig.restoreModeFlag when the user backs out.
 */
package org.lanrano.mkavach.widget;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;

import org.lanrano.mkavach.R;

import unnamed.AppConfig;

public class WidgetHelpActivity extends Activity {
	WebView webView;
	String filename;
	String logTag="Help";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.sb_title );
		webView = (WebView)findViewById(R.id.wv1);
		
		Bundle bundle = getIntent().getExtras();
		// The page loads only when the launching intent has extras; the filename extra is read,
		// but the asset shown is always the same.
		if(bundle != null){
			Log.d(logTag, "Welcome to Help");
			filename = bundle.getString("filename");
			webView.loadUrl("file:///android_asset/soshelp.html");
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppConfig.restoreModeFlag = 0;
	}
}
