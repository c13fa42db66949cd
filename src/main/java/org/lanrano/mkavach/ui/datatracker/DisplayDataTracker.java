/*
 * Shows one data tracker log entry, passed as a semicolon-separated "content" extra, in a text
 * view. A Close button and a blacklist button sit below it, and resume and every user interaction
 * re-check the password cache.
 */
package org.lanrano.mkavach.ui.datatracker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import java.util.StringTokenizer;

import org.lanrano.mkavach.R;

import unnamed.CloseClickListener;
import unnamed.BlacklistAppClickListener;
import unnamed.PasswordCacheManager;

/**
 * DisplayDataTracker
 * 
 */
public class DisplayDataTracker extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main); 
		Button samplebutton;
		setTitle("DataTracker Log");
		TextView content = (TextView) findViewById(R.id.content);
		samplebutton = (Button) findViewById(R.id.samplebutton);
		samplebutton.setText("Close");
		
		Button blaclist = (Button) findViewById(R.id.blaclist);
		samplebutton.setText("Close");
		// Get the bundle
		Bundle bundle = getIntent().getExtras();

		// Extract the data…
		String data = bundle.getString("content");
		
		// Fields are read in a fixed order: tag, IP, PID, app name, file name; e.g.
		// "t;h;42;app;f.txt" fills them in that order. StringTokenizer skips empty fields, and
		// fewer than five tokens throw NoSuchElementException.
		StringTokenizer st =new StringTokenizer(data,";");
		
		
		String tag = st.nextToken();
		
		final String ipaddr = st.nextToken();
		
		String pid = st.nextToken();
		
		final String appname = st.nextToken();
		
		String fileName = st.nextToken();
		
		StringBuilder builder = new StringBuilder();
		content.setText(builder.append("Sensitive Data : ")
				.append("\n").append("Tag: ").append(tag).append("\n").append("IP : ").append(ipaddr)
				.append("\n").append("PID: ").append(pid).append("\n").append("AppName : ").append(appname).append("\n").append("filename:").append(fileName));
		// The close and blacklist handlers each get this screen; the blacklist one also gets the
		// parsed app name.
		samplebutton.setOnClickListener(new CloseClickListener(this));
		
		blaclist.setOnClickListener(new BlacklistAppClickListener(this, appname));
  
	}

	@Override
	public void onUserInteraction() {

		new PasswordCacheManager().checkPasswordCache(this);
		super.onUserInteraction();
	}

	@Override
	public void onResume() {

		super.onResume();
		new PasswordCacheManager().checkPasswordCache(this);
	}
}
