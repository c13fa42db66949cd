/*
 * Displays the password_cache_settings layout, with an Up arrow on API levels above
 * GINGERBREAD_MR1. Up starts the main activity with REORDER_TO_FRONT and CLEAR_TOP and then
 * finishes this screen.
 */
package org.lanrano.mkavach.ui.settings;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;

public class PasswordCacheSettings extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_cache_settings);

		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			ActionBar action = getActionBar();
			action.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

		boolean isItemAction = true;

		switch (item.getItemId()) {

			case android.R.id.home:

				Intent i = new Intent(getApplicationContext(),
						MKavachActivity.class);
				// Adding the two flags in separate calls sets the same bits as the single OR'd
				// call used by the other screens.
				i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// Finishing after the start removes this screen, so Back from the main activity
				// does not return to it.
				finish();
				break;

			default:
				isItemAction = super.onOptionsItemSelected(item);
				break;

		}
		return isItemAction;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
