/*
 * Dialog-styled screen shown when location tracking finds location turned off: open the location
 * settings, or cancel (stopping tracking for good when the checkbox is ticked, else retrying at the
 * next interval).
 */
package org.lanrano.mkavach.remote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.services.LocationTrackService;

import unnamed.LocTrackCheckListener;
import unnamed.LocTrackDialogClickListener;
import unnamed.MiscUtils;

public class LocTrackSettingAlertDialog extends Activity {

	public static boolean abortCheck = false;
	public int locationSettingsRequestCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loc_track_settings);
		setFinishOnTouchOutside(false);
		((CheckBox) findViewById(R.id.cb_loc_track_abort)).setOnCheckedChangeListener(new LocTrackCheckListener(this));
		LocTrackDialogClickListener listener = new LocTrackDialogClickListener(this);
		findViewById(R.id.bt_loc_track_cancel).setOnClickListener(listener);
		findViewById(R.id.bt_loc_track_settings).setOnClickListener(listener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == locationSettingsRequestCode && MiscUtils.isLocationEnabled(this)) {
			startService(new Intent(this, LocationTrackService.class));
			finish();
		}
	}
}
