/*
 * Drives the contextual action bar for multi-selecting messages in ViewSecureSMS. Checking a row
 * updates the "N Selected" title and toggles that position in the activity's message adapter. The
 * delete and move actions walk the adapter's selected positions from last to first, act on each
 * checked item and reload the list. Finishing the mode clears the selection, and the mode is
 * stored on the activity when it is prepared.
 */
package unnamed;

import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.ViewSecureSMS;

public class SmsMultiChoiceListener implements AbsListView.MultiChoiceModeListener{
    final ViewSecureSMS sms;

    
    public SmsMultiChoiceListener(ViewSecureSMS secureSMS) {
        this.sms=secureSMS;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.activity_multimode_menu, menu);
		// The menu item at index 1 of the inflated menu is forced visible.
		menu.getItem(1).setVisible(true);
		return true;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position,
    		long id, boolean checked) {
        // The count comes from the list view's checked items, not from the adapter's own
        // selection.
        final int checkedCount = ViewSecureSMS.getMsgListView(sms).getCheckedItemCount();
        mode.setTitle(checkedCount + " Selected" );
        sms.messageAdapter.toggleSelection(position);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                SparseBooleanArray selected = sms.messageAdapter.getSelectedPositions();
                // Going from the highest selected position down keeps the lower positions valid
                // when a higher item is removed.
                for(int  i  =  (selected.size() - 1); i >= 0; i--) {
                    // Only positions whose value is true are acted on; entries set to false are
                    // skipped.
                    if (selected.valueAt(i)) {
                        String selecteditem = (String) sms.messageAdapter.getItem(selected.keyAt(i));
                        // The list is refreshed after every single removal.
                        sms.messageAdapter.removeItem(selecteditem);
                        ViewSecureSMS.reload(sms);
                    }
                }
                if(selected.size()>0)
                	Toast.makeText(sms.getApplicationContext(), "Selected item deleted.", Toast.LENGTH_SHORT).show();
                
                // Finishing the mode triggers onDestroyActionMode, which clears the adapter's
                // selection.
                mode.finish();
            	return true;
            case R.id.move:
                SparseBooleanArray selected1 = sms.messageAdapter.getSelectedPositions();
                for(int  i  =  (selected1.size() - 1); i >= 0; i--) {
                    if (selected1.valueAt(i)) {
                        String selecteditem = (String) sms.messageAdapter.getItem(selected1.keyAt(i));
                        // The id is the text before the first newline: in "17\nHello" the newline
                        // is at index 2, giving "17" and id 17.
                        int index=selecteditem.indexOf("\n");
                        String msgId=selecteditem.substring(0,index);
                        
                        int id=Integer.parseInt(msgId);
                        Log.e(ViewSecureSMS.getLogTag(sms), "moving msgIDs: " +id);
                        ViewSecureSMS.getSmsStore(sms).saveSecureSms(ViewSecureSMS.getAppContext(sms), id, ViewSecureSMS.getPhoneNumber(sms));
                        ViewSecureSMS.reload(sms);
                    }
                }
                if(selected1.size()>0)
                	Toast.makeText(sms.getApplicationContext(), "Selected item moved to inbox.", Toast.LENGTH_SHORT).show();
                
                mode.finish();
                return true;
            default:
            	;
        }
        // Returning false tells the framework the item was not handled here.
        return false;
    }
    
  
    
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // here you can do anything when the contextual action bar is closed.
        sms.messageAdapter.clearSelection();
    }
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
// Here you can perform updates to the CAB due to an invalidate() request
        sms.actionMode=mode;
        // Returning false reports that the menu was not changed.
        return false;
    }
}
