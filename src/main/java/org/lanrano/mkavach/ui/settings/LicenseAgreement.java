/*
 * Shows the licence text from a raw HTML resource in a WebView. The file is treated as a format
 * string, and its placeholder is filled with the package hash that PackageHelper computes for this
 * app's own package name. Up relaunches the main activity with CLEAR_TOP and REORDER_TO_FRONT and
 * finishes this screen.
 */
package org.lanrano.mkavach.ui.settings;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;

import unnamed.PackageHelper;

public class LicenseAgreement extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			ActionBar action = getActionBar();
			action.setDisplayHomeAsUpEnabled(true);
		}
		// This WebView from the shared webview layout receives the formatted licence HTML, with
		// the same fixed background colour as the other web pages.
		WebView wv = (WebView) findViewById(R.id.wv1);
		
		// Read HTML data rawText
		String data = String.format(readRawResource(R.raw.mkavach_license),
				new PackageHelper(this).getPackageHash(getPackageName()));
		wv.setBackgroundColor(Color.parseColor("#92B8D1"));
		wv.loadData(data, "text/html; charset=utf-8", "utf-8");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean isItemAction = true;
		
		switch (item.getItemId()) {
			
			case android.R.id.home:
				Intent i = new Intent(getApplicationContext(), MKavachActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(i);
				finish();
				break;
			
			default:
				isItemAction = super.onOptionsItemSelected(item) ;
				break;
		}
		return isItemAction;

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Joins the resource's lines without line breaks, returns null if reading fails, and closes
	 * the reader in every case.
	 */
	private String readRawResource(int id) {
		InputStream is = getApplicationContext().getResources().openRawResource(
				id);
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			return null;
		} finally {
			try {
				br.close();
			} catch (IOException e) {
			}
		}

		return sb.toString();
	}

	
}
