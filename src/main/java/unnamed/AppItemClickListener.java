/*
 * Handles a tap on a menu grid entry. If any permission reported by PermissionUtils is still
 * missing, it requests those permissions and opens nothing. Otherwise it matches the tapped title
 * against the keys of AppConfig.appMenuItems and starts the activity whose class name is the
 * mapped value. Two titles are special-cased: one only shows a toast, and the other first needs
 * usage-stats access and restarts WSService.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.services.WSService;

public class AppItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Package-private so that UsageAccessDialogListener can reach the activity through this
	 * listener.
	 */
	final MKavachActivity activity;

	public AppItemClickListener(MKavachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<String> permissions = PermissionUtils.getUngrantedPermissions(activity, false);
		boolean permAvailable = permissions.size() > 0;

		if (!permAvailable) {
			// The adapter behind the grid must hold MenuEntry items, or this cast throws
			// ClassCastException.
			String selectedTitle = ((MenuEntry) parent.getItemAtPosition(position)).getTitle();
			// Every key is checked, not just the first match, so two entries with the same title
			// would each launch their own class.
			for (MenuEntry entry : AppConfig.appMenuItems.keySet()) {
				if (selectedTitle.equals(entry.getTitle())) {
					LibLog.logError("ITEM = " + selectedTitle + ", " + AppConfig.appMenuItems.get(entry));

					if (selectedTitle.equals("Secure Storage")) {
						ToastUtils.showCenterToast(activity, "Secure Storage feature is available only in Enterprise Edition");
						return;

					}

					if (selectedTitle.equals("App Manager")) {

						// Without usage access the dialog is shown and the method returns, so
						// neither the service restart nor the launch happens on this tap.
						if (!MKavachActivity.checkUsageStatsFor(activity, activity.self)) {
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
							alertDialog.setTitle("M-Kavach").setMessage("Required permission to use App locker feature. Turn on usage access !");
							alertDialog.setCancelable(true)
									.setPositiveButton("Goto Settings", new UsageAccessDialogListener(this));
							alertDialog.setNegativeButton("Cancel", null);
							alertDialog.create().show();
							return;
						}

						WSService.restartService(activity.self);
					}

					// An empty class name means the entry has no screen. A name that cannot be
					// loaded is logged, and nothing opens.
					if (!AppConfig.appMenuItems.get(entry).isEmpty())
						try {
							Intent intent = new Intent(activity.getApplicationContext(), Class.forName(AppConfig.appMenuItems
									.get(entry)));
							activity.startActivity(intent);
						} catch (ClassNotFoundException e) {
							LogUtil.errorWithThrowable("MKAVACH", "UNABLE TO OPEN APPLICATION", e);
						}
				}
			}
		} else {
			PermissionUtils.requestIfMissing(activity, permissions);
		}
	}
}
