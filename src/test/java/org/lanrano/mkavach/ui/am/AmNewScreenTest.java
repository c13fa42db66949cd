package org.lanrano.mkavach.ui.am;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.AppConfig;
import unnamed.AppWhiteListDb;
import unnamed.InstalledAppAdapter;

@RunWith(RobolectricTestRunner.class)
public class AmNewScreenTest {

	final int index = AppConfig.defaultIndex; // other tests read it

	@After
	public void restoreIndex() {
		AppConfig.defaultIndex = index;
	}

	private void install(String pkg, String label) {
		ShadowPackageManager spm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		spm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		spm.addIntentFilterForActivity(main, filter);
		android.content.pm.ApplicationInfo info = spm.getInternalMutablePackageInfo(pkg).applicationInfo;
		info.nonLocalizedLabel = label;
		info.icon = 1; // the app stores bitmap icons only
		spm.addDrawableResolution(pkg, 1, new BitmapDrawable(null, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
	}

	private int lockIcon(InstalledAppAdapter a) {
		ImageView v = a.getView(0, null, null).findViewById(R.id.am_new_app_lock_stat);
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsLaunchableAppsAndLocksTappedApp() {
		install("ex.zeta", "Zeta");
		install("ex.alpha", "Alpha");
		AM_MainActivity_new.getAllApps().clear();
		AM_MainActivity_new.getFilteredApps().clear();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		AM_MainActivity_new act = Robolectric.buildActivity(AM_MainActivity_new.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		InstalledAppAdapter a = AM_MainActivity_new.getAdapterOf(act);
		assertEquals(2, a.getCount());
		assertEquals("ex.alpha", a.getAppInfo(0).packageName);
		// A shown row records the app as unlocked.
		assertEquals(R.drawable.ic_action_lock_open, lockIcon(a));
		assertEquals(0, AppWhiteListDb.getAppId(act, "ex.alpha"));

		act.getListView().performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, AppWhiteListDb.getAppId(act, "ex.alpha"));
		assertEquals(R.drawable.ic_action_lock_outline, lockIcon(a));
	}
}
