package org.lanrano.mkavach.ui.csfNewUI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CsfManager;
import unnamed.CsfTestSetup;

@RunWith(RobolectricTestRunner.class)
public class ConfigureKeywordsTest {

	ConfigureKeywords screen;
	CsfManager store = new CsfManager();

	@Before
	public void setUp() {
		CsfTestSetup.setUp();
		screen = Robolectric.buildActivity(ConfigureKeywords.class).setup().get();
	}

	private AlertDialog latest() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void type(String text) {
		AlertDialog dialog = latest();
		EditText input = (EditText) shadowOf(dialog).getView();
		input.setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void add(String keyword) {
		screen.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
		type(keyword);
	}

	private void pick(int position, int option) {
		shadowOf(screen.getListView()).performItemClick(position);
		shadowOf(latest()).clickOnItem(option);
	}

	@Test
	public void keywordsAreAddedUpdatedAndDeletedFromTheList() {
		add(" lottery ");
		add("prize");
		assertArrayEquals(new String[] { "lottery", "prize" }, store.getKeywords(screen));
		assertEquals(2, screen.getListView().getCount());

		add("prize");
		assertEquals("Keyword already in list.", ShadowToast.getTextOfLatestToast());
		add("  ");
		assertEquals("Please enter valid keyword.", ShadowToast.getTextOfLatestToast());

		pick(1, 0);
		type("jackpot");
		assertArrayEquals(new String[] { "lottery", "jackpot" }, store.getKeywords(screen));

		pick(0, 1);
		assertArrayEquals(new String[] { "jackpot" }, store.getKeywords(screen));
		assertEquals(1, screen.getListView().getCount());
	}
}
