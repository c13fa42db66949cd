/*
 * Handles Save in the add-number dialog. It normalizes the typed number and refuses it if invalid
 * or, for the blacklist, if trusted; it then checks whether the number already sits in the
 * opposite list. If so, a confirmation dialog hands the move to ConfirmSaveListener. Otherwise it
 * inserts new filter rows under the current list type, one set per ticked box, and watches the
 * linked contact for changes. Each database step opens a fresh store on the activity and closes it
 * before moving on.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

class SaveNumberListener implements DialogInterface.OnClickListener
{
	final ContactMenuClickListener owner;
	private final EditText text;
	private final Context context;
	private final CheckBox callBox;
	private final CheckBox smsBox;

	SaveNumberListener(ContactMenuClickListener contactMenuClickListener, EditText addNumber, Context storedcontext, CheckBox callbox, CheckBox smsbox)
	{
		this.owner = contactMenuClickListener;
		this.text = addNumber;
		this.context = storedcontext;
		this.callBox = callbox;
		this.smsBox = smsbox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		MobileFilters storedFilter;
		long rowInserted;
		// Spaces around the typed text are dropped before normalizing.
		String addPhoneNumber = this.text.getText().toString().trim();
		Log.v(ConfigureListActivity.getLogTag(this.owner.activity), "adding number to records...");
		String mobileNumber = ConfigureListActivity.getNumberFormatter(this.owner.activity).normalize(addPhoneNumber, this.context);
		
		// An empty normalized string signals an unusable number; nothing is stored then.
		if(mobileNumber.length() == 0)
		{
			Toast.makeText(ConfigureListActivity.getAppContext(this.owner.activity), "Invalid Number Format", Toast.LENGTH_SHORT).show();
		}
		else
		{
			boolean trustedNumberPresent = false;
			// Only blacklist additions are checked against the trusted numbers; whitelist
			// additions skip the check and count as untrusted.
			if( ConfigureListActivity.getListType( this.owner.activity ).equalsIgnoreCase( "BlackList" ) )
			{
				PhoneNumberMatcher phoneMatcher = new PhoneNumberMatcher();
				trustedNumberPresent = phoneMatcher.isTrusted( ConfigureListActivity.getAppContext( this.owner.activity ), mobileNumber );
				Log.d( ConfigureListActivity.getLogTag( this.owner.activity ), "Number presence in Tursted List :"+trustedNumberPresent );
			}
			if( trustedNumberPresent == false )
			{
				boolean numPresent;
				Log.d(ConfigureListActivity.getLogTag(this.owner.activity), "Contact Existence: " + ConfigureListActivity.getContactHelper(this.owner.activity).contactExists(ConfigureListActivity.getAppContext(this.owner.activity), mobileNumber));

					String tempURI;
					// A number matching a saved contact is stored with that contact's lookup URI.
					// Otherwise AppConfig.nullMarker takes the URI's place, and later listeners
					// test for that marker.
					if(ConfigureListActivity.getContactHelper(this.owner.activity).contactExists(ConfigureListActivity.getAppContext(this.owner.activity), mobileNumber))
					{
						tempURI = ConfigureListActivity.getContactHelper(this.owner.activity).getLookupUri(ConfigureListActivity.getAppContext(this.owner.activity), mobileNumber).toString();
						Log.d(ConfigureListActivity.getLogTag(this.owner.activity), "tempURI: " + tempURI);
						tempURI = (tempURI.isEmpty() ? "" : tempURI);
					}
					else
					{
						tempURI = AppConfig.nullMarker;
					}
						Log.d(ConfigureListActivity.getLogTag(this.owner.activity), "URI_ph#:\t" + tempURI);
				
				ConfigureListActivity.setFilterStore( this.owner.activity, new DatabaseManager(this.context, new MobileFilters(), -1, null) );
				ConfigureListActivity.getFilterStore(this.owner.activity).open();
				storedFilter = new MobileFilters();
				String uri = tempURI;
				
				storedFilter.setMobileNumber(mobileNumber);
				storedFilter.setUri(uri);
				// The lookup targets the opposite list, to find a conflict rather than a
				// duplicate.
				storedFilter.setFilteringModeName(ConfigureListActivity.getOppositeListType(this.owner.activity));
				
				// The filter name picks the row type to look for; a ticked SMS box overrides the
				// call name set just before.
				if(this.callBox.isChecked())
				{
					Log.d("AppLog", "Call1 checked");
					storedFilter.setFilterName("OUTGOING_CALL_FILTER");	
				}
				
				if(this.smsBox.isChecked())
				{
					Log.d("AppLog", "SMS1 checked");
					storedFilter.setFilterName("INCOMING_SMS_FILTER");
				}
				
				// With both boxes ticked, two rows are probed, the "Call Filter" row and the SMS
				// row, and a hit in either counts as present. For example, a number listed on the
				// other side for calls only is found by the first probe.
				if(callBox.isChecked() && smsBox.isChecked())
				{
					storedFilter.setFilterName("Call Filter");
			
					EntityHolder queryCall = new EntityHolder(storedFilter);
					DbEntity[] entityCall = ConfigureListActivity.getFilterStore(this.owner.activity).select(MobileFilters.class, queryCall);
					
					boolean numPresentCall;
					if(entityCall != null)
					{
						if(entityCall.length == 0)
							numPresentCall = false;
						else
							numPresentCall = true;
					}
					else
					{
						numPresentCall = false;
					}

					storedFilter.setFilterName("INCOMING_SMS_FILTER");
					EntityHolder querySms = new EntityHolder(storedFilter);
					DbEntity[] entitySms = ConfigureListActivity.getFilterStore(this.owner.activity).select(MobileFilters.class, querySms);
					
					boolean numPresentSms;
					if(entitySms != null)
					{
						if(entitySms.length == 0)
							numPresentSms = false;
						else
							numPresentSms = true;
					}
					else
					{
						numPresentSms = false;
					}
					
					numPresent = ((numPresentCall) || (numPresentSms));
				}
				else
				{
					// With one box ticked, only the row chosen above is probed; a null or empty
					// result counts as absent.
					EntityHolder query = new EntityHolder(storedFilter);
					DbEntity[] entity = ConfigureListActivity.getFilterStore(this.owner.activity).select(MobileFilters.class, query);
					if(entity != null)
					{
						if(entity.length == 0)
							numPresent = false;
						else
							numPresent = true;
					}
					else
					{
						numPresent = false;
					}
				}

				// The store is closed here; the insert blocks below each open their own.
				ConfigureListActivity.getFilterStore(this.owner.activity).close();

				AppConfig.defaultIndex++;
				Log.d(ConfigureListActivity.getLogTag(this.owner.activity), "numPresent in other list [" + ConfigureListActivity.getOppositeListType(this.owner.activity) + "]: " + numPresent);
				// A conflict asks the user first. The message names the list the number will
				// leave: adding to BlackList says it is whitelisted.
				if(numPresent)
				{
					AlertDialog.Builder alertBuilder = DialogBuilderFactory.createBuilder(this.owner.activity);
					alertBuilder.setTitle(R.string.title_confirmation);
					String message=mobileNumber;
					if(ConfigureListActivity.getListType(this.owner.activity).equalsIgnoreCase("BlackList"))
						message = mobileNumber+" whitelisted, do you want to blacklist";
					else 
						message = mobileNumber+" blacklisted, do you want to whitelist";
					alertBuilder.setMessage(message);
					// The resolved URI and the same checkboxes go along, so the confirmed move
					// acts on the same row types.
					alertBuilder.setPositiveButton(R.string.buttontext_ok, new ConfirmSaveListener(this, uri, mobileNumber, this.callBox, this.smsBox))
					.setNegativeButton(R.string.cancel, new ConfirmCancelListener(this));
					
					final AlertDialog confirmDialog = alertBuilder.create();
					confirmDialog.show();
				}
				else
				{
					Log.d(ConfigureListActivity.getLogTag(this.owner.activity), "****************saving in records**************");
					// rowInserted ends with the result of the last insert only, so with both boxes
					// ticked the SMS insert decides the duplicate toast.
					rowInserted = 0;
					if(this.callBox.isChecked())
					{
						Log.d(ConfigureListActivity.getLogTag(this.owner.activity), "[elsepart]\tCall Checked");

						ConfigureListActivity.setFilterStore( this.owner.activity, new DatabaseManager(ConfigureListActivity.getAppContext(this.owner.activity), new MobileFilters(), -1, null) );
						ConfigureListActivity.getFilterStore(this.owner.activity).open();
						storedFilter = new MobileFilters();

						storedFilter.setUri(uri);
						storedFilter.setMobileNumber(mobileNumber);
						storedFilter.setFilteringModeName(ConfigureListActivity.getListType(this.owner.activity));
						// Calls take two rows, "Call Filter" and OUTGOING_CALL_FILTER, inserted
						// from one object with only the name changed; only the second insert's
						// result is kept.
						storedFilter.setFilterName("Call Filter");
						ConfigureListActivity.getFilterStore(this.owner.activity).insert(storedFilter);

						storedFilter.setFilterName("OUTGOING_CALL_FILTER");
						rowInserted = ConfigureListActivity.getFilterStore(this.owner.activity).insert(storedFilter);
						ConfigureListActivity.getFilterStore(this.owner.activity).close();
						AppConfig.defaultIndex++;
						
						// A ContentObserver is registered on a real contact URI, including its
						// descendants, so edits to that contact reach ContactChangeObserver;
						// entries without a contact get none.
						if(!uri.equalsIgnoreCase(AppConfig.nullMarker))
							this.owner.activity.getContentResolver().registerContentObserver(Uri.parse(uri), true, new ContactChangeObserver(this.owner.activity.getApplicationContext(), Uri.parse(uri)));
						else
							Log.d(ConfigureListActivity.getLogTag(this.owner.activity), "[elsepart-Call Checked]\t\t\tURI for ph# is null");
					}
					
					if(this.smsBox.isChecked())
					{
						Log.d(ConfigureListActivity.getLogTag(this.owner.activity), "[else]\tSMS Checked");
						ConfigureListActivity.setFilterStore( this.owner.activity, new DatabaseManager(ConfigureListActivity.getAppContext(this.owner.activity), new MobileFilters(), -1, null) );
						ConfigureListActivity.getFilterStore(this.owner.activity).open();
						storedFilter = new MobileFilters();

						storedFilter.setUri(uri);
						storedFilter.setMobileNumber(mobileNumber);
						storedFilter.setFilteringModeName(ConfigureListActivity.getListType(this.owner.activity));
						// SMS takes a single INCOMING_SMS_FILTER row.
						storedFilter.setFilterName("INCOMING_SMS_FILTER");
						rowInserted = ConfigureListActivity.getFilterStore(this.owner.activity).insert(storedFilter);
						ConfigureListActivity.getFilterStore(this.owner.activity).close();
						AppConfig.defaultIndex++;
						if(!uri.equalsIgnoreCase(AppConfig.nullMarker))
							this.owner.activity.getContentResolver().registerContentObserver(Uri.parse(uri), true, new ContactChangeObserver(this.owner.activity.getApplicationContext(), Uri.parse(uri)));
						else
							Log.d(ConfigureListActivity.getLogTag(this.owner.activity), "[elsepart-SMS Checked]\t\t\tURI for ph# is null");
					}
					Log.d(ConfigureListActivity.getLogTag(this.owner.activity), "Inserted rows: " + rowInserted);
					// A -1 from the last insert is read as the number already being in this list.
					if(rowInserted == -1)
						Toast.makeText(ConfigureListActivity.getAppContext(this.owner.activity), mobileNumber + " already in the list", Toast.LENGTH_SHORT).show();
					ConfigureListActivity.reloadList(this.owner.activity);
				}
			}
			else
				Toast.makeText( context, R.string.toast_trustedpresence, Toast.LENGTH_SHORT).show();
		}
		
		// Runs on every path, including invalid, trusted and pending-confirmation ones, so a
		// direct save reloads the list twice.
		ConfigureListActivity.reloadList(this.owner.activity);
	}
}
