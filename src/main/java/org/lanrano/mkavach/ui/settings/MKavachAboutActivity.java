/*
 * Shows the about page. A raw HTML resource is used as a format string and filled with a version
 * label built from the installed package's versionName. The result is loaded into a WebView with
 * JavaScript and DOM storage enabled and AboutWebViewClient attached. An image view is hidden
 * before loading and shown once loadData returns without throwing. The password cache is checked
 * on resume and on every user interaction, and Back resets the shared AppConfig.restoreModeFlag to
 * 0.
 */
package org.lanrano.mkavach.ui.settings;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;

import unnamed.AppConfig;
import unnamed.AboutWebViewClient;
import unnamed.PasswordCacheManager;

@SuppressLint("NewApi")
public class MKavachAboutActivity extends Activity{

    public WebView aboutWebView;
    public Context appContext;
    public String pageTitle = "Help";
    public String TAG = "About";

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
                isItemAction = super.onOptionsItemSelected(item);
                break;
        }
        return isItemAction;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_webview);

        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1)
        {
            ActionBar action = getActionBar();
            action.setDisplayHomeAsUpEnabled(true);
        }

        // If the layout has no iv_about_activity view, findViewById returns null, and the
        // resulting exception is swallowed so onCreate continues.
        try{
            findViewById(R.id.iv_about_activity).setVisibility(View.GONE);
        }catch(Exception ex){}

        appContext = getApplicationContext();
        aboutWebView  = (WebView)findViewById(R.id.wv1);
        // Read HTML data rawText
        String versionText =getVersionText();

        // The resource needs a placeholder for the version text, which is "Version v" plus the
        // versionName, or an empty string if the package lookup failed.
        String data = String.format(readRawResource(R.raw.mkavach_about),versionText);
        aboutWebView.setBackgroundColor(Color.parseColor("#92B8D1"));

        // JavaScript and DOM storage are enabled for the bundled page, and AboutWebViewClient is
        // given this activity.
        aboutWebView.getSettings().setJavaScriptEnabled(true);
        aboutWebView.getSettings().setDomStorageEnabled(true);
        aboutWebView.setWebViewClient(new AboutWebViewClient(this));

        try{
            aboutWebView.loadData(data, "text/html; charset=utf-8","utf-8");
            aboutWebView.loadData(data, "text/html; charset=utf-8","utf-8");
            // The image becomes visible only after loading runs without an exception. On failure
            // it is hidden again, and errors from hiding it are ignored.
            findViewById(R.id.iv_about_activity).setVisibility(View.VISIBLE);
        }catch(Exception ex){

            try {
                findViewById(R.id.iv_about_activity).setVisibility(View.GONE);
            }
            catch (Exception ex2){
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        PasswordCacheManager pcm = new PasswordCacheManager();
        pcm.checkPasswordCache(this);
    }

    /**
     * Returns "Version v" followed by versionName, for example "Version v2.1" when versionName is
     * 2.1. If the lookup throws NameNotFoundException, the trace is printed and an empty string is
     * returned.
     */
    private String getVersionText(){
        String versionText = "";
        try {
            versionText +="Version v"+
                    getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionText;
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // The flag is reset after the framework has handled Back, so code that reads
        // AppConfig.restoreModeFlag afterwards sees 0.
        AppConfig.restoreModeFlag = 0;
    }

    /**
     * Lines are joined without breaks, null is returned on a read failure, and the reader is
     * closed in every case.
     */
    private String readRawResource(int id) {
        InputStream is = getApplicationContext().getResources().openRawResource(id);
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

    @Override
    public void onUserInteraction() {
        PasswordCacheManager pcm = new PasswordCacheManager();
        pcm.checkPasswordCache(this);
        super.onUserInteraction();
    }
}
