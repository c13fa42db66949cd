/*
 * Shows one lock-or-skip dialog for the package named in the package_name intent extra and stores
 * the answer through applyLock: status 1 for lock, 0 otherwise. The dialog's listeners call back
 * into this activity, and onDestroy dismisses a dialog that is still showing.
 */
package org.lanrano.mkavach.ui.am;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import unnamed.AppConfig;
import unnamed.AskLockConfirmListener;
import unnamed.AskLockCancelListener;
import unnamed.AskLockDismissListener;
import unnamed.AppWhiteListDb;
import unnamed.AppInfoUtil;
import unnamed.IconResolver;

public class AskForLockActivity extends Activity {

	String selectedPackage = null;
	String packageName = null;
	Context context;
	AlertDialog dialog = null;

	/**
	 * Any call to this method, whatever the argument, finishes the activity.
	 */
	@Override
	public void setFinishOnTouchOutside(boolean finish) {
		super.setFinishOnTouchOutside(finish);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		packageName = getIntent().getStringExtra("package_name");
		showLockDialog(packageName);
	}

	public static void applyLock(AskForLockActivity activity, String package_name, boolean lock) {
		activity.recordLockChoice(package_name, lock);
	}

	// stores the choice for the package this activity was started with
	private void recordLockChoice(String packageName, boolean lock) {
		// Nothing is stored when the package has no launch intent; both choices add the app with
		// oneFlag and differ only in status.
		byte[] app_icon_byte = AppInfoUtil.drawableToBytes(AppInfoUtil
				.getAppIcon(this.context, this.packageName));
		if (this.context.getPackageManager().getLaunchIntentForPackage(this.packageName) != null) {
			if (lock) {
				AppWhiteListDb.addApp(this.context, IconResolver.getAppLabel(this.context, this.packageName),
						this.packageName, 1,
						app_icon_byte, AppConfig.oneFlag);
			} else {
				AppWhiteListDb.addApp(this.context, IconResolver.getAppLabel(this.context, this.packageName),
						this.packageName, 0,
						app_icon_byte, AppConfig.oneFlag);
			}
		}
	}

	private void showLockDialog(String packageName) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("M-Kavach")
				.setMessage("Do you want to lock "
						+ IconResolver.getAppLabel(this, packageName))
				.setCancelable(true)
				.setPositiveButton("Lock",
						new AskLockConfirmListener(this, packageName))
				.setNegativeButton("Skip", new AskLockCancelListener(this));

		dialog = builder.create();
		// Back or a tap outside goes to AskLockDismissListener, separate from the Skip button's
		// listener.
		dialog.setOnCancelListener(new AskLockDismissListener(this));
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a showing dialog from outliving the activity's window.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
