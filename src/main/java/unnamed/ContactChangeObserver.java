package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import org.lanrano.mkavach.entities.csf.MobileFilters;

public class ContactChangeObserver extends ContentObserver {

	private Context context = null;
	private Uri uri = null;
	private final String tag = this.getClass().getName();
	private DatabaseManager filterSession;

	/**
	 * Self-change notifications are declined.
	 */
	@Override
	public boolean deliverSelfNotifications()
	{
		return false;
	}

	public ContactChangeObserver(Context contextPassed, Uri filteredUri)
	{
		// With a null handler, onChange runs directly on the thread that delivers the
		// notification.
		super(null);
		context = contextPassed;
		uri = filteredUri;
		// put returns the previous observer for this URI; unregistering it stops a re-added filter
		// from leaving two observers firing for one contact.
		ContentObserver contentObs = (ContentObserver) ContactsObserver.observedUris.put(uri, this);
		if (contentObs != null) {
			Log.d(tag, "Already registered with URI: " + filteredUri);
			context.getContentResolver().unregisterContentObserver(contentObs); 
		} else {
			Log.d(tag, "registered with URI: " + filteredUri);
		}
	}

	@Override
	public void onChange(boolean selfChange)
	{
		super.onChange(selfChange);
		Log.d(tag, "Detected change in URI: " + selfChange);
		if (!selfChange) {
			Log.d(tag, "Change in Contact for Uri: " + uri);
			Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
			if (cursor == null) {
				return;
			}
			int count = cursor.getCount();
			cursor.close();
			Log.d(tag, "Count of URI: " + count);
			// A count of 0 means the lookup URI no longer resolves, so after its rows are detached
			// this observer unregisters itself.
			if (count == 0) {
				updateContactFilters();
				context.getContentResolver().unregisterContentObserver(this);
			} else {
				updateNonContactFilters();
			}
		}
	}

	/* Contact removed: reset the stored lookup URI of its filter rows */
	private void updateContactFilters()
	{
		DbEntity cTempEntity;
		Log.d(tag, "IN UPDate ******************************************");
		filterSession = new DatabaseManager(context, new MobileFilters(), AppConfig.invalidIndex, null);
		filterSession.open();
		MobileFilters contactEntry = new MobileFilters();
		contactEntry.setUri(uri.toString());
		// Finds every filter row holding the watched URI. Each is then matched on its full mode,
		// name, number and URI, and only its URI is set to AppConfig.nullMarker, leaving the
		// number as a plain non-contact entry.
		DbEntity[] cArrEntries = filterSession.select(MobileFilters.class, new EntityHolder(contactEntry));
		filterSession.close();
		if ((cArrEntries != null) && (cArrEntries.length != 0)) {
			for (int i = 0; i < cArrEntries.length; i++) {
				cTempEntity = cArrEntries[i];
				filterSession = new DatabaseManager(context, new MobileFilters(), AppConfig.invalidIndex, null);
				filterSession.open();
				MobileFilters filteringMode = (MobileFilters) cTempEntity;
				String filterUri = filteringMode.getUri();
				String phoneNum = filteringMode.getMobileNumber();
				String filterName = filteringMode.getFilterName();
				String filterMode = filteringMode.getFilteringModeName();
				MobileFilters filteringModeQuery = new MobileFilters();
				filteringModeQuery.setFilteringModeName(filterMode);
				filteringModeQuery.setFilterName(filterName);
				filteringModeQuery.setMobileNumber(phoneNum);
				filteringModeQuery.setUri(filterUri);
				MobileFilters filterNameRow = new MobileFilters();
				filterNameRow.setUri(AppConfig.nullMarker);
				filterSession.update(filterNameRow, new EntityHolder(filteringModeQuery));
				filterSession.close();
			}
		}
	}
	
	
	/* Contact edited: store the contact's current number in its filter rows */
	private void updateNonContactFilters()
	{
		DbEntity cTempEntity;
		filterSession = new DatabaseManager(context, new MobileFilters(), AppConfig.invalidIndex, null);
		filterSession.open();
		MobileFilters contactEntry = new MobileFilters();
		contactEntry.setUri(uri.toString());
		DbEntity[] cArrEntries = filterSession.select(MobileFilters.class, new EntityHolder(contactEntry));
		filterSession.close();
		if(cArrEntries != null) {
			Log.d(tag, "Non Contacts length: " + cArrEntries.length);
			if (cArrEntries.length != 0) {
				for (int i = 0; i < cArrEntries.length; i++) {
					cTempEntity = cArrEntries[i];
					filterSession = new DatabaseManager(context, new MobileFilters(), AppConfig.invalidIndex, null);
					filterSession.open();
					MobileFilters filteringMode = (MobileFilters) cTempEntity;
					String filterUri = filteringMode.getUri();
					String phoneNum = filteringMode.getMobileNumber();
					String filterName = filteringMode.getFilterName();
					String filterMode = filteringMode.getFilteringModeName();
					String[] numLen;
					// getNumberFromUri yields a one-element array: a number stored for this lookup
					// URI, or one read from the contacts provider.
					numLen = ContactsUtils.getNumberFromUri(context, Uri.parse(filterUri));
					if (numLen.length != 0) {
						Log.i(tag, "numLen" + numLen.length);
						Log.i(tag, "Sending Number: " + numLen[0]);
						PhoneNumberMatcher pnm = new PhoneNumberMatcher();
						Log.d(tag, "before " + numLen[0]);
						numLen[0] = pnm.normalize(numLen[0], context);
						// An empty result after normalisation leaves the row untouched.
						if (numLen[0].length() != 0) {
							Log.d(tag, "After modification " + numLen[0]);
							MobileFilters nullUriRow = new MobileFilters();
							nullUriRow.setFilteringModeName(filterMode);
							nullUriRow.setFilterName(filterName);
							nullUriRow.setMobileNumber(numLen[0]);
							nullUriRow.setUri(AppConfig.nullMarker);
							// A non-contact row for the same mode and name that already holds the
							// new number is removed first, so the update below does not leave two
							// rows for one number.
							DbEntity[] cArrEntriesNullRow= filterSession.select(MobileFilters.class, new EntityHolder(nullUriRow));
							if ((cArrEntriesNullRow != null) && (cArrEntriesNullRow.length != 0)) {
								filterSession.delete(MobileFilters.class, new EntityHolder(nullUriRow));
							}
							MobileFilters filteringModeQuery = new MobileFilters();
							filteringModeQuery.setFilteringModeName(filterMode);
							filteringModeQuery.setFilterName(filterName);
							filteringModeQuery.setMobileNumber(phoneNum);
							filteringModeQuery.setUri(filterUri);
							MobileFilters filterNameRow = new MobileFilters();
							filterNameRow.setMobileNumber(numLen[0]);
							// Only the number changes; the match uses the row's old number and
							// URI, so the contact link stays in place.
							filterSession.update(filterNameRow, new EntityHolder(filteringModeQuery));
						}
					}
					filterSession.close();
				}
			}
		}
	}
}
