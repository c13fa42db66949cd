package org.lanrano.mkavach.ui.sbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.AppTestSupport;
import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.CsfTestSetup;
import unnamed.FakeProvider;

@RunWith(RobolectricTestRunner.class)
public class LocalBackupRestoreTest {
	private Application app;

	/** Two contacts (one with a number, one with an e-mail only) and one call in the providers. */
	static void fillProviders(Application app) {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_CALL_LOG);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		FakeProvider.put("content://com.android.contacts/contacts", new Object[] { "_id", "lookup", "display_name", "has_phone_number" },
				new Object[] { 1, "LK1", "Asha", "1" }, new Object[] { 2, "LK2", "Ravi", "0" });
		FakeProvider.put("content://com.android.contacts/data/phones", new Object[] { "contact_id", "data1", "data2" },
				new Object[] { 1, "9876543210", 2 });
		FakeProvider.put("content://com.android.contacts/data/emails", new Object[] { "contact_id", "data1", "data2" },
				new Object[] { 2, "ravi@example.org", 1 });
		FakeProvider.put("content://call_log/calls", new Object[] { "_id", "number", "type", "date", "duration" },
				new Object[] { 7, "9876543210", "1", 1700000000000L, "42" });
	}

	static SBRMainActivity openFromDashboard() {
		MKavachActivity dashboard = Robolectric.buildActivity(MKavachActivity.class).setup().get();
		GridView grid = (GridView) dashboard.findViewById(R.id.albumGrid);
		int position = AppTestSupport.menuPosition("Backup and Restore");
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		Intent started = shadowOf(dashboard).getNextStartedActivity();
		return Robolectric.buildActivity(SBRMainActivity.class, started).setup().get();
	}

	static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lays the shown list out, as the screen does before the user taps. */
	static ListView layOut(SBRMainActivity screen, int list) {
		ListView rows = (ListView) screen.findViewById(list);
		rows.measure(0, 0);
		rows.layout(0, 0, 480, 800);
		return rows;
	}

	static void tap(SBRMainActivity screen, int list, int row) {
		ListView rows = layOut(screen, list);
		rows.performItemClick(rows.getChildAt(row), row, row);
	}

	/** The "All" action of the shown tab, confirmed. */
	static void all(SBRMainActivity screen) {
		layOut(screen, screen.getActionBar().getSelectedNavigationIndex() == 0 ? R.id.sbr_backup_listview : R.id.sbr_restore_listview);
		shadowOf(screen).clickMenuItem(R.id.action_done);
		confirm();
	}

	static String row(SBRMainActivity screen, int list, int row) {
		ListView rows = (ListView) screen.findViewById(list);
		return ((TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.tv_sbr_description)).getText().toString();
	}

	static String lastNotice(Application app) {
		List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		return String.valueOf(shown.get(shown.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	static boolean inserted(String key, Object value) {
		for (ContentValues values : FakeProvider.inserted)
			if (String.valueOf(value).equals(values.getAsString(key)))
				return true;
		return false;
	}

	@Before
	public void setUp() {
		app = CsfTestSetup.setUp();
		fillProviders(app);
	}

	@Test
	public void backupAllStoresContactsAndCallLogsAndListsThem() {
		SBRMainActivity screen = openFromDashboard();
		assertEquals("Operation not performed", row(screen, R.id.sbr_backup_listview, 0));
		all(screen);
		assertTrue(row(screen, R.id.sbr_backup_listview, 0).startsWith("Backup Count:2   Date: "));
		assertTrue(row(screen, R.id.sbr_backup_listview, 1).startsWith("Backup Count:1   Date: "));
	}

	@Test
	public void aContactWhoseNumberChangedAfterABackupIsBackedUpAgain() {
		SBRMainActivity screen = openFromDashboard();
		all(screen);
		FakeProvider.put("content://com.android.contacts/data/phones", new Object[] { "contact_id", "data1", "data2" },
				new Object[] { 1, "9000000001", 2 });
		tap(screen, R.id.sbr_backup_listview, 0);
		confirm();
		assertEquals(app.getString(R.string.contacts_backup_successfull), lastNotice(app));
	}

	/** Contacts come back into the provider; a second restore finds them there and adds nothing. */
	@Test
	public void restoreBringsBackTheBackupAndSkipsContactsAlreadyThere() {
		SBRMainActivity screen = openFromDashboard();
		all(screen);
		screen.getActionBar().setSelectedNavigationItem(1);
		shadowOf(Looper.getMainLooper()).idle();

		tap(screen, R.id.sbr_restore_listview, 0);
		confirm();
		assertTrue(inserted("data1", "Asha"));
		assertTrue(inserted("data1", "ravi@example.org"));
		assertTrue(row(screen, R.id.sbr_restore_listview, 0).startsWith("Restore Count:"));
		tap(screen, R.id.sbr_restore_listview, 1);
		confirm();
		assertTrue(inserted("number", "9876543210"));

		FakeProvider.inserted.clear();
		FakeProvider.put("content://com.android.contacts/contacts/lookup/LK1/1", new Object[] { "_id" }, new Object[] { 1 });
		FakeProvider.put("content://com.android.contacts/contacts/lookup/LK2/2", new Object[] { "_id" }, new Object[] { 2 });
		tap(screen, R.id.sbr_restore_listview, 0);
		confirm();
		assertEquals(0, FakeProvider.inserted.size());
		assertEquals("Restore upto date.", lastNotice(app));
	}

	/** A backup whose key store is damaged can't be read: nothing is written and the restore fails. */
	@Test
	public void aDamagedBackupIsRefused() {
		SBRMainActivity screen = openFromDashboard();
		all(screen);
		SQLiteDatabase keys = SQLiteDatabase.openDatabase(app.getDatabasePath("salt.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		ContentValues garbage = new ContentValues();
		garbage.put("cpk", new byte[48]);
		keys.update("SaltCpkManager", garbage, null, null);
		keys.close();
		screen.getActionBar().setSelectedNavigationItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		FakeProvider.inserted.clear();
		tap(screen, R.id.sbr_restore_listview, 0);
		confirm();
		assertEquals(0, FakeProvider.inserted.size());
		assertEquals(app.getString(R.string.restore_of_contacts_failed), lastNotice(app));
	}
}
