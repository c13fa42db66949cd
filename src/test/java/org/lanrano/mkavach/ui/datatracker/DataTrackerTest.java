package org.lanrano.mkavach.ui.datatracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.services.DataTrackerService;
import org.lanrano.mkavach.ui.at.AtTestSetup;
import org.lanrano.mkavach.utils.ss.files.FileChooser;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppConfig;
import unnamed.DbEntity;
import unnamed.PathRecord;
import unnamed.PrefsHelper;
import unnamed.TrackedFileStore;

@RunWith(RobolectricTestRunner.class)
public class DataTrackerTest {

	Application app;
	File file;
	DataTrackerActivity screen;
	ListView list;

	@Before
	public void setUp() throws Exception {
		app = AtTestSetup.setUp();
		File dir = new File(app.getFilesDir(), "docs");
		dir.mkdirs();
		file = new File(dir, "plan.txt");
		new FileOutputStream(file).close();
		screen = Robolectric.buildActivity(DataTrackerActivity.class).setup().get();
		list = (ListView) screen.findViewById(R.id.dtlistView1);
		for (DbEntity row : nonNull(new TrackedFileStore().getTrackedFiles(app)))
			new TrackedFileStore().removeTrackedFile(app, ((PathRecord) row).getPath());
		DataTracker.onBoot(null);
		DataTrackerActivity.refreshFileList(screen);
	}

	static DbEntity[] nonNull(DbEntity[] rows) {
		return rows == null ? new DbEntity[0] : rows;
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aBrowsedFileIsTrackedListedInStoredFormAndUntracked() throws Exception {
		screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		idle();
		AlertDialog add = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		add.findViewById(R.id.et_add_imageButton).performClick();
		Intent browse = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(FileChooser.class.getName(), browse.getComponent().getClassName());

		AppConfig.emptyTempValue = file.getParent();
		FileChooser chooser = Robolectric.buildActivity(FileChooser.class, browse).setup().get();
		AppConfig.emptyTempValue = "";
		shadowOf(chooser.getListView()).performItemClick(1);
		shadowOf(screen).receiveResult(browse, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		assertEquals(file.getPath(), DataTrackerActivity.getPathInput(screen).getText().toString());

		add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(file.getCanonicalPath(), list.getAdapter().getItem(0));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		idle();
		AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(options).clickOnItem(0);
		idle();
		assertEquals("No files found", list.getAdapter().getItem(0));
		assertNull(new TrackedFileStore().getTrackedFiles(app));
		assertEquals("FAILURE", DataTracker.untrackFile(file.getCanonicalPath()));
	}

	@Test
	public void anAccessTheTrackerReportsIsNotifiedAndShownInTheFilesLogTable() throws Exception {
		DataTrackerService.handler = null;
		DataTrackerService service = Robolectric.buildService(DataTrackerService.class).create().get();
		for (int i = 0; i < 500 && DataTrackerService.handler == null; i++)
			Thread.sleep(10);
		Handler tracker = DataTrackerService.handler;
		String report = "net;10.0.0.7;4242;com.example.mail;" + file.getPath();
		tracker.sendMessage(tracker.obtainMessage(0, report));
		CountDownLatch handled = new CountDownLatch(1);
		tracker.post(handled::countDown);
		assertTrue(handled.await(10, TimeUnit.SECONDS));

		Intent details = shadowOf(shadowOf((NotificationManager) service.getSystemService(Application.NOTIFICATION_SERVICE))
				.getNotification(1).contentIntent).getSavedIntent();
		DisplayDataTracker shown = Robolectric.buildActivity(DisplayDataTracker.class, details).setup().get();
		assertTrue(((TextView) shown.findViewById(R.id.content)).getText().toString().contains("IP : 10.0.0.7"));

		DataTrackerActivity.refreshFileList(screen);
		assertEquals(file.getCanonicalPath(), list.getAdapter().getItem(0));
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		idle();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		DtTableActivity log = Robolectric.buildActivity(DtTableActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		assertEquals("plan.txt access log", log.getTitle().toString());
		TableLayout table = (TableLayout) log.findViewById(R.id.maintable);
		assertEquals(3, table.getChildCount());
		TableRow row = (TableRow) table.getChildAt(2);
		assertEquals("com.example.mail", ((TextView) row.getChildAt(0)).getText().toString());
		assertEquals("10.0.0.7", ((TextView) row.getChildAt(1)).getText().toString());
		assertTrue(((TextView) row.getChildAt(2)).getText().toString().matches("\\d\\d/\\d\\d/\\d{4} [0-9:.]+"));
	}

	@Test
	public void onBootTheTrackerStartsAfreshAndGetsTheTrackedFilesThatStillExist() throws Exception {
		new TrackedFileStore().insertTrackedFile(app, file.getCanonicalPath());
		String gone = new File(file.getParent(), "gone.txt").getPath();
		new TrackedFileStore().insertTrackedFile(app, gone);
		DataTracker.sendfilterfile(gone);

		PrefsHelper.putBoolean(app, AppConfig.configStatusKey, true);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(DataTrackerService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(DataTrackerService.class, start).create().startCommand(0, 1);

		String handedOn = "FAILURE";
		for (int i = 0; i < 500 && handedOn.equals("FAILURE"); i++, Thread.sleep(10))
			handedOn = DataTracker.untrackFile(file.getCanonicalPath());
		assertEquals("SUCCESS", handedOn);
		assertEquals("FAILURE", DataTracker.untrackFile(gone));
	}
}
