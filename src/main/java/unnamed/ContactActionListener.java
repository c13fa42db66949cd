/*
 * Handles the action picked for an existing list entry: index 0 asks to move the number to the
 * opposite list and index 1 asks to delete it. First it settles which number to act on, preferring
 * the number stored in the linked contact and falling back to the entry's own number. It then
 * hands that number and the URI to the move or delete confirmation listeners.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

public class ContactActionListener implements DialogInterface.OnClickListener
{
	final ConfigureListActivity activity;
	/**
	 * Set from the constructor's name argument; used unchanged when the entry has no contact URI.
	 */
	private final String number;
	private final String uri;
	private final Context context;
	private final String listNumber;

	public ContactActionListener(ConfigureListActivity contacts, String name, String contactUri, Context context, String exactNumber)
	{
		this.activity = contacts;
		this.number = name;
		this.uri = contactUri;
		this.context = context;
		this.listNumber = exactNumber;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.cancel();
		String ph_number = this.number;
		// AppConfig.nullMarker marks an entry saved without a contact, so the number is used as
		// stored, with no normalizing.
		if(this.uri.equalsIgnoreCase(AppConfig.nullMarker))
		{
			Log.d(ConfigureListActivity.getLogTag(this.activity), "URI is null for "+ph_number);
		}
		else
		{
			String phoneNumber[] = ContactsUtils.getNumberFromUri(this.context, Uri.parse(this.uri));
			Log.v(ConfigureListActivity.getLogTag(this.activity), "name:" + this.number);
			Log.e(ConfigureListActivity.getLogTag(this.activity), "URI: " + this.uri);
			// If the contact yields no number (first slot null), the number shown in the list is
			// normalized instead.
			if(phoneNumber[0] == null)
			{
				Log.d(ConfigureListActivity.getLogTag(this.activity), "ph#From_ListItem:\t" + this.listNumber);
				ph_number = ConfigureListActivity.getNumberFormatter(this.activity).normalize(this.listNumber,ConfigureListActivity.getAppContext(this.activity));	
			}
			else
			{
				Log.d(ConfigureListActivity.getLogTag(this.activity), "ph#from_URI: " + phoneNumber[0]);
				ph_number = ConfigureListActivity.getNumberFormatter(this.activity).normalize(phoneNumber[0],ConfigureListActivity.getAppContext(this.activity));
				// An empty normalized result is only logged; the empty number still goes on to the
				// confirmation listeners.
				if(ph_number.length() == 0)
				{
					Log.d(ConfigureListActivity.getLogTag(this.activity), "Contact Updated");
				}
			}
		}
		// 0 is Move and 1 is Delete; any other index only closes the menu and resolves the number.
		switch(which)
		{
			case 0:
				Log.d(ConfigureListActivity.getLogTag(this.activity), "Clicked Move ...");
				AlertDialog.Builder moveBuilder = DialogBuilderFactory.createBuilder(this.activity);
				moveBuilder.setTitle(R.string.title_confirmation);
				moveBuilder.setMessage("Are you sure of moving number to "+ConfigureListActivity.getOppositeListType(this.activity)+"?");

	    		String yesButton = "Move";
	    		// The confirmation's positive button passes the resolved number, the original URI
	    		// and the context to MoveFilterClickListener; its cancel button only closes the
	    		// dialog.
	    		moveBuilder.setPositiveButton(yesButton, new MoveFilterClickListener(this, ph_number, uri, this.context))
	        	.setNegativeButton(R.string.cancel, new MoveCancelListener(this));
				
	        	final AlertDialog moveDialog = moveBuilder.create();
				moveDialog.show();
				break;
			case 1:
				Log.d(ConfigureListActivity.getLogTag(this.activity), "Clicked Delete ...");
				AlertDialog.Builder deleteBuilder = DialogBuilderFactory.createBuilder(this.activity);
				deleteBuilder.setTitle(R.string.title_confirmation);
				deleteBuilder.setMessage("Are you sure of deleting this number ?");
	    		
	    		String no = "OK";
	    		
	    		// Deletion is likewise left to DeleteFilterClickListener, which gets the resolved
	    		// number and the URI.
	    		deleteBuilder.setPositiveButton(no, new DeleteFilterClickListener(this, ph_number, uri))
	        	.setNegativeButton(R.string.cancel, new DeleteCancelListener(this));
				
	        	final AlertDialog deleteDialog = deleteBuilder.create();
				deleteDialog.show();
				break;
		}
	}
}
