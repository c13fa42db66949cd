package org.lanrano.mkavach.ui.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.AppTestSupport;
import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.receivers.AppInstallReceiver;
import org.lanrano.mkavach.services.WSService;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowUsageStatsManager;

import unnamed.AppConfig;
import unnamed.AppWhiteListDb;

/** The app manager's jobs, each from the dashboard or the system event that starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    private static final String ALPHA = "com.example.alpha";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(AppTestSupport.dangerousPermissions(app));
        AppConfig.cipherKeyHolderOne = AppConfig.cipherKeyHolderTwo = AppConfig.cipherKeyHolderThree = null;
        AppConfig.cipherKeyHolderFour = null;
        AppConfig.serverMessage = "";
        WSService.lastPackage = "";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        install(ALPHA, "Alpha");
        install("com.example.beta", "Beta");
        AppTestSupport.completeSetup("9876543210", "4321");
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() throws InterruptedException {
        WSService.socketConnected = false;
        if (WSService.workerThread != null)
            WSService.workerThread.join(2000);
        WSService.workerThread = null;
    }

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // The app stores only bitmap icons.
        info.applicationInfo.icon = 1;
        shadowOf(app.getPackageManager()).addDrawableResolution(pkg, 1,
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    private void usageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    private static void clickDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int row(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (label.equals(list.getAdapter().getItem(i)))
                return i;
        return -1;
    }

    @Test
    public void dashboardEntryAsksForUsageAccessThenOpensTheAppManager() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        MKavachActivity dashboard = Robolectric.buildActivity(MKavachActivity.class).setup().get();
        GridView grid = (GridView) dashboard.findViewById(R.id.albumGrid);
        int position = AppTestSupport.menuPosition("App Manager");
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(app).clearStartedServices();
        shadowOf(dashboard).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(WSService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AM_MainActivity.class.getName(), open.getComponent().getClassName());
        AM_MainActivity am = Robolectric.buildActivity(AM_MainActivity.class, open).setup().get();
        assertEquals(3, am.getActionBar().getTabCount());
    }

    @Test
    public void installedAppsGoOnTheLockedListAndBackToTheWhiteList() {
        AM_MainActivity am = Robolectric.buildActivity(AM_MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(0, AppWhiteListDb.getAppId(app, ALPHA));
        assertTrue(shadowOf(am).clickMenuItem(R.id.am_action_add));
        Intent add = shadowOf(am).getNextStartedActivity();
        assertEquals(AddAppToList.class.getName(), add.getComponent().getClassName());

        AddAppToList picker = Robolectric.buildActivity(AddAppToList.class, add).setup().get();
        ListView apps = (ListView) picker.findViewById(R.id.lv_am_appList);
        int alpha = row(apps, "Alpha");
        assertTrue(row(apps, "Beta") >= 0);
        apps.performItemClick(apps.getAdapter().getView(alpha, null, apps), alpha, alpha);
        assertEquals(1, AppWhiteListDb.getAppId(app, ALPHA));
        assertTrue(picker.isFinishing());

        am = Robolectric.buildActivity(AM_MainActivity.class).setup().get();
        ListView locked = (ListView) am.findViewById(R.id.lv_am_appList);
        assertEquals(0, row(locked, "Alpha"));
        assertEquals(-1, row(locked, "Beta"));
        locked.getOnItemLongClickListener().onItemLongClick(locked, locked.getAdapter().getView(0, null, locked), 0, 0);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, AppWhiteListDb.getAppId(app, ALPHA));
    }

    @Test
    public void aLockedAppInFrontAsksForThePinAndPassesOnlyWithTheRightOne() throws Exception {
        AppWhiteListDb.updateAppStatus(app, ALPHA, 1);
        usageAccess(AppOpsManager.MODE_ALLOWED);
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(ALPHA).setFirstTimeStamp(now - 60000).setLastTimeStamp(now)
                        .setLastTimeUsed(now).build());
        WSService service = Robolectric.buildService(WSService.class,
                new Intent("action_web_socket_service_start")).create().startCommand(0, 1).get();

        Intent lock = null;
        for (int i = 0; i < 50 && lock == null; i++) {
            Thread.sleep(100);
            lock = shadowOf(app).getNextStartedActivity();
        }
        WSService.socketConnected = false;
        WSService.workerThread.join(2000);
        shadowOf(app).clearNextStartedActivities();
        assertEquals(AuthenticationLActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(ALPHA, lock.getStringExtra("currentapp"));

        AuthenticationLActivity auth = Robolectric.buildActivity(AuthenticationLActivity.class, lock).setup().get();
        AuthenticationLActivity.getPasswordField(auth).setText("1111");
        auth.findViewById(R.id.bt_at_auth_ok_local).performClick();
        assertFalse(auth.isFinishing());
        AuthenticationLActivity.getPasswordField(auth).setText("4321");
        auth.findViewById(R.id.bt_at_auth_ok_local).performClick();
        assertTrue(auth.isFinishing());

        // Let through: the next check of the same app in front asks nothing.
        service.checkAppAccess(app, ALPHA);
        assertNull(shadowOf(app).getNextStartedActivity());

        // A start command after the loop ended runs it again on a new thread.
        Thread ended = WSService.workerThread;
        service.onStartCommand(new Intent("action_web_socket_service_start"), 0, 2);
        assertNotSame(ended, WSService.workerThread);
    }

    @Test
    public void aNewlyInstalledAppIsOfferedForLockingAndDroppedWhenRemoved() {
        install("com.example.gamma", "Gamma");
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.gamma"));
        // Robolectric's sendBroadcast matches no manifest receiver for a package: intent, so the
        // receiver is called the way the system would call it.
        new AppInstallReceiver().onReceive(app, added);
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(AskForLockActivity.class.getName(), ask.getComponent().getClassName());

        AskForLockActivity prompt = Robolectric.buildActivity(AskForLockActivity.class, ask).setup().get();
        assertEquals("Do you want to lock Gamma", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, AppWhiteListDb.getAppId(app, "com.example.gamma"));
        assertTrue(prompt.isFinishing());

        shadowOf(app.getPackageManager()).deletePackage("com.example.gamma");
        new AppInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gamma")));
        assertEquals(-1, AppWhiteListDb.getAppId(app, "com.example.gamma"));
        assertEquals(0, AppWhiteListDb.getAppId(app, ALPHA));
    }

    @Test
    public void withNoAppStoredTheAddScreenOpensEmpty() {
        for (Object name : AppWhiteListDb.getAllNames(app))
            AppWhiteListDb.deleteApp(app, (String) name);
        AddAppToList picker = Robolectric.buildActivity(AddAppToList.class).setup().get();
        assertNull(((ListView) picker.findViewById(R.id.lv_am_appList)).getAdapter());
    }
}
