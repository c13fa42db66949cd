/*
 * Shows, in a table titled with the "fileName" extra, the accesses passed as three parallel string
 * arrays: app names, IP addresses and timestamps. onCreate reads the extras, then addHeaderRow
 * adds a gray title row and a green dashed row, and addDataRows adds one red row per index. The
 * view fields are reused scratch references, reassigned for each row, so after building they hold
 * only the last row's views. Resume and every user interaction re-check the password cache.
 */
package org.lanrano.mkavach.ui.datatracker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import org.lanrano.mkavach.R;

import unnamed.PasswordCacheManager;

public class DtTableActivity extends Activity {
	/**
	 * Index i in each array describes one access; all three are read with the same index.
	 */
	String appNames[],ipAddresses[],timestamps[],fileName;// the array which holds the app names,ip and timestamps
	TableLayout tableLayout;// the layout within which the table is added
	TableRow currentRow;//the current row
	TextView appNameView,ipView,timeView;//the fields to be added to a table row
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main1); // setting the layout
		tableLayout = (TableLayout) findViewById(R.id.maintable);
		Bundle bundle = getIntent().getExtras();
		// The arrays must be parallel: addDataRows loops over appNames and reads ipArray and
		// timeArray at the same index, so a shorter array throws ArrayIndexOutOfBoundsException.
		appNames = bundle.getStringArray("appArray"); // storing the arrays passed from the calling activity
		ipAddresses = bundle.getStringArray("ipArray");
		timestamps = bundle.getStringArray("timeArray");
		fileName = bundle.getString("fileName");
		setTitle(fileName);
		Log.d("arraylength",appNames == null ? "0" : Integer.toString(appNames.length));
		
		// The header goes in first because rows are appended in call order; with three app names
		// the table ends with 2 + 3 = 5 rows.
		addHeaderRow();
		addDataRows();
	}
	
	/**
	 * This function sets the heading of the table
	 */
	public void addHeaderRow() {
	currentRow = new TableRow(this);
	// LayoutParams here is TableRow.LayoutParams, used for the row and its cells.
	currentRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	appNameView  = new TextView(this);
	appNameView.setText("AppName");
	appNameView.setTextSize(8);
	appNameView.setTextColor(Color.GRAY);
	appNameView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	appNameView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	appNameView.setPadding(5, 5, 5, 0);
	currentRow.addView(appNameView);
	
	ipView = new TextView(this);
	ipView.setText("IpAddress"); 
	ipView.setTextSize(8);
	ipView.setTextColor(Color.GRAY);
	ipView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	ipView.setPadding(5, 5, 5, 0);
	ipView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	currentRow.addView(ipView);
	
	

	timeView = new TextView(this);
	timeView.setText("timestamp");
	timeView.setTextSize(8);
	timeView.setTextColor(Color.GRAY);
	timeView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	timeView.setPadding(5, 5, 5, 0);
	timeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	currentRow.addView(timeView);
	
	
	// Rows are added to the table with TableLayout.LayoutParams, the parent's own type.
	tableLayout.addView(currentRow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
    // A second row of green dashes, at default text size and with no bottom padding, separates the
    // titles from the data.
    currentRow = new TableRow(this);
    currentRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
    	    
    appNameView  = new TextView(this);
	appNameView.setText("-------");
	appNameView.setTextColor(Color.GREEN);
	appNameView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	appNameView.setPadding(5, 0, 0, 0);
	appNameView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	currentRow.addView(appNameView);
	
	ipView = new TextView(this);
	ipView.setText("---------"); 
	ipView.setTextColor(Color.GREEN);
	ipView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	ipView.setPadding(5, 0, 0, 0);
	ipView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	currentRow.addView(ipView);
	
	

	timeView = new TextView(this);
	timeView.setText("---------");
	timeView.setTextColor(Color.GREEN);
	timeView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	timeView.setPadding(5, 0, 0, 0);
	timeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	currentRow.addView(timeView);
	
	tableLayout.addView(currentRow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	
	
}
	
	/**
	 *This function sets the data rows in the table
	 */
	
	public void addDataRows() {
		// A missing appArray extra leaves only the two header rows.
		if (appNames==null) {
			return;
		}
		
	for (int i=0;i<appNames.length;i++) {
	currentRow = new TableRow(this);
	currentRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	appNameView  = new TextView(this);
	appNameView.setText(appNames[i]);
	appNameView.setTextSize(8);
	// Data cells use size 8, red bold text and padding on all four sides, unlike the header's zero
	// bottom padding.
	appNameView.setTextColor(Color.RED);
	appNameView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	appNameView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	appNameView.setPadding(5, 5, 5, 5);
	currentRow.addView(appNameView);
	
	ipView = new TextView(this);
	ipView.setText(ipAddresses[i]);
	ipView.setTextSize(8);
	ipView.setTextColor(Color.RED);
	ipView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	ipView.setPadding(5, 5, 5, 5);
	ipView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	currentRow.addView(ipView);
	
	

	timeView = new TextView(this);
	timeView.setText(timestamps[i]);
	timeView.setTextSize(8);
	timeView.setTextColor(Color.RED);
	timeView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	timeView.setPadding(5, 5, 5, 5);
	timeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	currentRow.addView(timeView);
	tableLayout.addView(currentRow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	
	}
	}

	@Override
	public void onUserInteraction() {

		// Every touch or key press re-checks the password cache before the default handling.
		new PasswordCacheManager().checkPasswordCache(this);
		super.onUserInteraction();
	}

	@Override
	public void onResume() {

		super.onResume();
		// Resuming also re-checks the password cache, after the normal resume.
		new PasswordCacheManager().checkPasswordCache(this);
	}
	

}
