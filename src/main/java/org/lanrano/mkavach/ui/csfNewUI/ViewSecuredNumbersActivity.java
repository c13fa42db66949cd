/*
 * Shows, in a plain list, the phone numbers whose SMS are kept secure, taken as the keys of the
 * white list map that a CsfManager returns. The list is built once in onCreate, and onResume only
 * calls through, so entries added or removed while the screen exists appear only after it is
 * recreated.
 */
package org.lanrano.mkavach.ui.csfNewUI;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import java.util.Collection;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;

import unnamed.CsfManager;

public class ViewSecuredNumbersActivity extends ListActivity {

	private static String logTag = "ViewSecuredNumbers";
	private CsfManager smsStore = new CsfManager();
	private Context appContext = null;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = false;

		switch (item.getItemId()) {

		case android.R.id.home:
			Intent mIntent = new Intent(getApplicationContext(),
					MKavachActivity.class);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(mIntent);
			// Finishing keeps this list off the back stack after returning to MKavachActivity.
			this.finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);

		}// end switch

		return result;

	}// end public boolean onOptionsItemSelected(MenuItem item)

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.csf_viewsecurednumbers);
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1)
			getActionBar().setDisplayHomeAsUpEnabled(true);
		// The map's keys become the rows, in the key set's iteration order. toArray into a
		// String[] requires every key to be a String, or an ArrayStoreException is thrown.
		this.appContext = this.getApplicationContext();

		/** get the secured numbers set **/
		Collection securedNumbersSet = this.smsStore
				.getSecureSmsWhiteList(this.appContext).keySet();
		/** convert the set to an array **/
		String[] securedNumbersList = (String[]) securedNumbersSet
				.toArray(new String[securedNumbersSet.size()]);
		/** set the list adapter **/
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, securedNumbersList));

		getListView().setDividerHeight(0);
	}// end public void onCreate(Bundle savedInstanceState)

	@Override
	protected void onResume() {
		super.onResume();
	}

}// end public class ViewSecuredNumbersActivity extends ListActivity
