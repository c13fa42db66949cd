package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity;
import org.lanrano.mkavach.ui.csfNewUI.CSFMainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Black and white lists on the filter's first tab: FilterListFragment2 adds, FilterListFragment edits. */
@RunWith(RobolectricTestRunner.class)
public class FilterListsTest {

	static final String NUMBER = "+919876543210";
	Application app;
	CsfManager store = new CsfManager();
	FilterListFragment2 lists;

	@Before
	public void setUp() {
		app = CsfTestSetup.setUp();
		Activity main = Robolectric.buildActivity(CSFMainActivity.class).setup().get();
		lists = (FilterListFragment2) main.getFragmentManager().findFragmentById(R.id.sbr_fragment_container);
	}

	private static AlertDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void ok(AlertDialog d) {
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Add, with the call filter still off: confirm turning it on, then pick "New Number". */
	private AlertDialog numberDialog(String number) {
		boolean callFilterOn = store.getFilterSettings(app)[0];
		lists.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
		if (!callFilterOn) {
			ok(dialog());
		}
		shadowOf(dialog()).clickOnItem(2);
		AlertDialog entry = dialog();
		((EditText) entry.findViewById(R.id.editText_addNumber)).setText(number);
		((CheckBox) entry.findViewById(R.id.callCheck)).performClick();
		return entry;
	}

	@Test
	public void preparingTheMenuLeavesTheCallFilterAsSaved() {
		lists.getActivity().invalidateOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(store.getFilterSettings(app)[0]);
	}

	@Test
	public void handEntryAddsBothCallRowsAndRejectsDuplicateMalformedAndTrusted() {
		ok(numberDialog(NUMBER));
		assertTrue(store.getFilterSettings(app)[0]);
		assertTrue(store.existsFilter(app, NUMBER, null, "BlackList", "Call Filter"));
		assertTrue(store.existsFilter(app, NUMBER, null, "BlackList", "OUTGOING_CALL_FILTER"));

		ok(numberDialog(NUMBER));
		assertEquals(NUMBER + " already in the list", ShadowToast.getTextOfLatestToast());

		ok(numberDialog("98ab7"));
		assertEquals("Invalid Number Format", ShadowToast.getTextOfLatestToast());

		// the trusted number is never blacklisted
		ok(numberDialog(CsfTestSetup.TRUSTED));
		assertFalse(store.existsFilter(app, CsfTestSetup.TRUSTED, null, "BlackList", null));
	}

	@Test
	public void contactAndCallLogPicksAreAdded() {
		FakeProvider.put("content://com.android.contacts/data/phones/7", new Object[] { "_id", "display_name" }, new Object[] { 7, "Asha" });
		FakeProvider.put("content://com.android.contacts/data/phones", new Object[] { "_id", "contact_id", "data1", "display_name" },
				new Object[] { 7, 3, "+91 98111 22233", "Asha" });
		lists.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")));
		assertTrue(store.existsFilter(app, "+919811122233", "content://com.android.contacts/data/phones/7", "BlackList", "Call Filter"));

		FakeProvider.put("content://call_log/calls", new Object[] { "number", "name" }, new Object[] { "+919822233344", null });
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityController<AddCallLogActivity> log = Robolectric.buildActivity(AddCallLogActivity.class,
				new Intent().putExtra("table", "WhiteList")).setup();
		shadowOf(Looper.getMainLooper()).idle();
		ListView picks = log.get().getListView();
		assertEquals("+919822233344", picks.getItemAtPosition(0));
		picks.setItemChecked(0, true);
		log.get().onOptionsItemSelected(new RoboMenuItem(android.view.Menu.FIRST));
		ok(dialog());
		assertTrue(store.existsFilter(app, "+919822233344", "NULL", "WhiteList", "OUTGOING_CALL_FILTER"));
		assertTrue(log.get().isFinishing());
	}

	@Test
	public void theBlackListStaysBlackWhenItsViewIsMadeAgainAndWhenTheScreenIsRecreated() {
		ok(numberDialog(NUMBER));
		FilterListFragment black = (FilterListFragment) lists.getFragmentManager().findFragmentByTag("csf_bl");
		lists.getFragmentManager().beginTransaction().detach(black).commitNow();
		lists.getFragmentManager().beginTransaction().attach(black).commitNow();
		assertEquals(1, ((ListView) black.getView().findViewById(R.id.lists)).getAdapter().getCount());

		ActivityController<CSFMainActivity> screen = Robolectric.buildActivity(CSFMainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		screen.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		black = (FilterListFragment) screen.get().getFragmentManager().findFragmentByTag("csf_bl");
		assertEquals(1, ((ListView) black.getView().findViewById(R.id.lists)).getAdapter().getCount());
	}

	@Test
	public void longPressMovesNumberToTheOtherListThenDeletesIt() {
		ok(numberDialog(NUMBER));
		shadowOf(Looper.getMainLooper()).idle();
		FilterListFragment black = (FilterListFragment) lists.getFragmentManager().findFragmentByTag("csf_bl");
		ListView list = (ListView) black.getView().findViewById(R.id.lists);
		View row = list.getAdapter().getView(0, null, list);
		black.onItemLongClick(list, row, 0, 0);
		shadowOf(dialog()).clickOnItem(0);
		ok(dialog());
		assertFalse(store.existsFilter(app, NUMBER, null, "BlackList", null));
		assertTrue(store.existsFilter(app, NUMBER, null, "WhiteList", "Call Filter"));

		((TabHost) lists.getView().findViewById(android.R.id.tabhost)).setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		FilterListFragment white = (FilterListFragment) lists.getFragmentManager().findFragmentByTag("csf_wl");
		list = (ListView) white.getView().findViewById(R.id.lists);
		row = list.getAdapter().getView(0, null, list);
		white.onItemLongClick(list, row, 0, 0);
		shadowOf(dialog()).clickOnItem(1);
		ok(dialog());
		assertFalse(store.existsFilter(app, NUMBER, null, "WhiteList", null));
	}
}
