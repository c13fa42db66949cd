package org.lanrano.mkavach.ui.ss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.AppTestSupport;
import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.ss.SecretText;
import org.lanrano.mkavach.ui.at.AtTestSetup;
import org.lanrano.mkavach.utils.ss.files.FileChooser;
import org.lanrano.mkavach.utils.ss.files.RestoreActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.DbEntity;
import unnamed.EncryptFileTask;
import unnamed.FileUtils;
import unnamed.NotificationHelper;
import unnamed.SecretEditor;
import unnamed.PasswordCacheManager;
import unnamed.SecretRepository;

/** Secure storage started directly (the dashboard answers its entry with the edition message). */
@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {

	private Application app;

	@Before
	public void setUp() {
		app = AtTestSetup.setUp();
		AppConfig.emptyStringValue = PasswordCacheManager.transformValue("1234");
	}

	@After
	public void tearDown() {
		AppConfig.emptyTempValue = "";
	}

	private SSMainActivity textsTab() {
		SSMainActivity ss = Robolectric.buildActivity(SSMainActivity.class).setup().get();
		ss.getActionBar().selectTab(ss.getActionBar().getTabAt(1));
		ss.getFragmentManager().executePendingTransactions();
		ShadowLooper.idleMainLooper();
		return ss;
	}

	private static void set(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	private static AlertDialog add(SSMainActivity ss, int kind) {
		ss.findViewById(R.id.ss_add).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static AlertDialog open(ListView list, int position) {
		shadowOf(list).performItemClick(position);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String stored(String description) {
		DbEntity[] rows = new SecretRepository().findSecrets(app, description);
		return rows == null ? null : ((SecretText) rows[rows.length - 1]).getValue();
	}

	private String rawTable() {
		StringBuilder all = new StringBuilder();
		SQLiteDatabase db = app.openOrCreateDatabase("cdac.db", 0, null);
		Cursor c = db.rawQuery("SELECT * FROM SecretText", null);
		while (c.moveToNext())
			for (int i = 0; i < c.getColumnCount(); i++)
				all.append(c.getType(i) == Cursor.FIELD_TYPE_BLOB ? new String(c.getBlob(i)) : c.getString(i)).append('|');
		c.close();
		db.close();
		return all.toString();
	}

	@Test
	public void notesAccountsAndCardsAreStoredEncryptedShownEditedAndDeleted() {
		SSMainActivity ss = textsTab();
		ListView list = (ListView) ss.findViewById(R.id.ss_list);

		AlertDialog note = add(ss, 0);
		set(note.getWindow().getDecorView(), R.id.view_description, "wifi");
		set(note.getWindow().getDecorView(), R.id.view_st, "hunter2");
		note.findViewById(R.id.view_save).performClick();

		AlertDialog account = add(ss, 1);
		View a = account.getWindow().getDecorView();
		set(a, R.id.onlineAcc_description, "mail");
		set(a, R.id.onlineAcc_username, "ravi_k");
		set(a, R.id.onlineAcc_password, "pass#2024x");
		a.findViewById(R.id.email_save).performClick();

		AlertDialog card = add(ss, 2);
		View c = card.getWindow().getDecorView();
		set(c, R.id.bankcard_description, "visa");
		set(c, R.id.bankcard_bankname, "SBI");
		set(c, R.id.bankcard_nameoncard, "Ravi");
		set(c, R.id.bankcard_cardnumber, "4111111111111111");
		c.findViewById(R.id.tv_bankmore).performClick();
		set(c, R.id.bankcard_pin, "1234");
		set(c, R.id.bankcard_month, "01");
		set(c, R.id.bankcard_year, "" + (Calendar.getInstance().get(Calendar.YEAR) + 1));
		set(c, R.id.bankcard_cvv, "123");
		c.findViewById(R.id.bankcard_save).performClick();
		// a card running out early next year is not marked as expired
		assertNull(((EditText) c.findViewById(R.id.bankcard_month)).getError());
		assertEquals(3, list.getAdapter().getCount());

		// encrypted on disk, read back only with the PIN
		String raw = rawTable();
		assertFalse(raw, raw.contains("hunter2") || raw.contains("ravi_k") || raw.contains("4111111111111111"));
		assertEquals("ravi_k|pass#2024x||||", stored("mail"));

		// view and edit
		View shown = open(list, 0).getWindow().getDecorView();
		assertEquals("hunter2", ((EditText) shown.findViewById(R.id.view_st)).getText().toString());
		set(shown, R.id.view_st, "hunter3");
		shown.findViewById(R.id.view_save).performClick();
		assertEquals("hunter3", stored("wifi"));
		View cardShown = open(list, 2).getWindow().getDecorView();
		assertEquals("4111111111111111", ((EditText) cardShown.findViewById(R.id.bankcard_cardnumber)).getText().toString());
		View accountShown = open(list, 1).getWindow().getDecorView();
		assertEquals("pass#2024x", ((EditText) accountShown.findViewById(R.id.onlineAcc_password)).getText().toString());
		// a password that meets every rule at once is saved too
		set(accountShown, R.id.onlineAcc_password, "Pass#2024x");
		accountShown.findViewById(R.id.email_save).performClick();
		assertEquals("ravi_k|Pass#2024x||||", stored("mail"));

		// delete after confirming
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, list.getAdapter().getCount());
		assertNull(stored("mail"));
	}

	private static Intent choose(Intent chooserIntent, String folder, int position, boolean longPress) {
		AppConfig.emptyTempValue = folder;
		FileChooser chooser = Robolectric.buildActivity(FileChooser.class, chooserIntent).setup().get();
		ListView list = chooser.getListView();
		shadowOf(list).performItemClick(position);
		if (longPress) {
			list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
		}
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		return shadowOf(chooser).getResultIntent();
	}

	@Test
	public void aChosenFileIsEncryptedListedOpenedAndRestoredToTheSameBytes() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File pick = new File(app.getCacheDir(), "pick");
		File restoreTo = new File(pick, "restored");
		restoreTo.mkdirs();
		byte[] bytes = "quarterly report 2024".getBytes();
		Files.write(new File(pick, "report.txt").toPath(), bytes);

		SSMainActivity ss = Robolectric.buildActivity(SSMainActivity.class).setup().get();
		ss.findViewById(R.id.ss_add).performClick();
		Intent forChooser = shadowOf(ss).getNextStartedActivityForResult().intent;
		// ".." comes first, then the folder, then the file
		shadowOf(ss).receiveResult(forChooser, Activity.RESULT_OK, choose(forChooser, pick.getPath(), 2, false));
		ShadowLooper.idleMainLooper();
		assertFalse(new File(pick, "report.txt").exists());
		File stored = new File(app.getFilesDir(), "report.txt");
		assertFalse(Arrays.equals(bytes, Files.readAllBytes(stored.toPath())));
		ListView list = (ListView) ss.findViewById(R.id.ss_list);
		assertEquals(1, list.getAdapter().getCount());

		// opened in a viewer from a decrypted copy
		shadowOf(app).clearNextStartedActivities();
		shadowOf(list).performItemClick(0);
		ShadowLooper.idleMainLooper();
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertArrayEquals(bytes, Files.readAllBytes(new File(view.getData().getPath()).toPath()));

		// restored into a chosen folder, leaving the storage
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		Intent forRestore = shadowOf(ss).getNextStartedActivity();
		RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class, forRestore).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.et_add_imageButton).performClick();
		Intent forFolder = shadowOf(restore).getNextStartedActivityForResult().intent;
		shadowOf(restore).receiveResult(forFolder, Activity.RESULT_OK, choose(forFolder, pick.getPath(), 1, true));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertArrayEquals(bytes, Files.readAllBytes(new File(restoreTo, "report.txt").toPath()));
		assertFalse(stored.exists());
	}

	@Test
	public void aWrongPinShowsNoSecretsAndOpensNoFile() {
		new SecretEditor().addSecret(app, "wifi", "hunter2", AppConfig.basicType);
		AppConfig.pendingFileName = app.getFilesDir().getPath();
		assertEquals(0, new FileUtils(app).saveEncryptedFile("report.txt", "quarterly".getBytes()));
		AppConfig.emptyStringValue = PasswordCacheManager.transformValue("9999");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		SSMainActivity ss = Robolectric.buildActivity(SSMainActivity.class).setup().get();
		shadowOf((ListView) ss.findViewById(R.id.ss_list)).performItemClick(0);
		ShadowLooper.idleMainLooper();
		assertEquals(app.getString(R.string.ss_file_fail), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(new File(app.getFilesDir(), "report.txt").exists());

		ss.getActionBar().selectTab(ss.getActionBar().getTabAt(1));
		ss.getFragmentManager().executePendingTransactions();
		assertEquals(0, ((ListView) ss.findViewById(R.id.ss_list)).getAdapter().getCount());
	}

	@Test
	public void theDashboardStillAnswersSecureStorageWithTheEditionMessage() throws Exception {
		shadowOf(app).grantPermissions(AppTestSupport.dangerousPermissions(app));
		MKavachActivity dashboard = Robolectric.buildActivity(MKavachActivity.class).setup().get();
		GridView grid = (GridView) dashboard.findViewById(R.id.albumGrid);
		int position = AppTestSupport.menuPosition("Secure Storage");
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		String message = "Secure Storage feature is available only in Enterprise Edition";
		// the toast is posted from a short-lived thread
		for (int i = 0; i < 100 && !ShadowToast.showedToast(message); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(ShadowToast.showedToast(message));
		assertNull(shadowOf(dashboard).getNextStartedActivity());
	}

	@Test
	public void restoreAllFromTheSettingsDecryptsEveryStoredFileIntoAChosenFolder() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File pick = new File(app.getCacheDir(), "pick");
		new File(pick, "restored").mkdirs();
		for (String[] file : new String[][] { { "a.txt", "first" }, { "b.txt", "second" } }) {
			Files.write(new File(pick, file[0]).toPath(), file[1].getBytes());
			new EncryptFileTask(app, new NotificationHelper(app), done -> { }).execute(new File(pick, file[0]));
		}
		AppConfig.pendingFileName = ""; // a new process starts with it empty

		SettingsPref settings = Robolectric.buildActivity(SettingsPref.class).setup().get();
		PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		Preference restoreAll = fragment.findPreference("restoreall");
		restoreAll.getOnPreferenceClickListener().onPreferenceClick(restoreAll);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.et_add_imageButton).performClick();
		Intent forFolder = shadowOf(settings).getNextStartedActivityForResult().intent;
		shadowOf(settings).receiveResult(forFolder, Activity.RESULT_OK, choose(forFolder, pick.getPath(), 1, true));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("first", new String(Files.readAllBytes(new File(pick, "restored/a.txt").toPath())));
		assertEquals("second", new String(Files.readAllBytes(new File(pick, "restored/b.txt").toPath())));
	}
}
