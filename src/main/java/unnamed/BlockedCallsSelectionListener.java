/*
 * Runs the contextual action bar for multi-choice selection in the fragment's list. Each check
 * change updates the title count and toggles the same position in the adapter; Delete removes
 * every selected number and closes the bar, and closing the bar always clears the adapter
 * selection.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.Toast;

import org.lanrano.mkavach.R;

class BlockedCallsSelectionListener implements
		AbsListView.MultiChoiceModeListener {
	final BlockedCallsFragment fragment;

	BlockedCallsSelectionListener(BlockedCallsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflate = mode.getMenuInflater();
		inflate.inflate(R.menu.activity_multimode_menu, menu);
		// hide the second menu action
		menu.getItem(1).setVisible(false);
		return true;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,
			long id, boolean checked) {
		int checkedCount = fragment.listView.getCheckedItemCount();
		mode.setTitle(checkedCount + " Selected");
		// The adapter keeps its own selection in step with the list's checked state; both are read
		// when Delete runs.
		fragment.adapter.toggleSelection(position);

	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

		switch (item.getItemId()) {
		case R.id.delete:

			// search for items with true status
			SparseBooleanArray selected = fragment.adapter
					.getSelectedPositions();
			String number;
			// Walks from the highest key down, so if removeItem shifts later rows, the lower
			// positions still to be read keep their items; with positions 1 and 3, row 3 goes
			// first.
			for (int i = (selected.size() - 1); i >= 0; i--) {
				if (selected.valueAt(i)) {
					number = (String) fragment.adapter.getItem(selected.keyAt(i));
					fragment.adapter.removeItem(number);
				}
			}
			if (fragment.isAdded()) {
				// The size also counts entries stored as false, so the toast can appear even when
				// nothing was removed.
				if (selected.size() > 0)
					Toast.makeText(fragment.getActivity(),
							"Selected item deleted.", Toast.LENGTH_SHORT)
							.show();
			}
			mode.finish(); // Action picked, so close the CAB
			return true;

		default:

			return false;
		}

	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		fragment.adapter.clearSelection();
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu m) {
		fragment.actionMode = mode;
		// Returning false reports that the menu was not changed; the call is used only to hand the
		// mode to the fragment for onPause.
		return false;
	}
}
