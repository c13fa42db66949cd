package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import org.lanrano.mkavach.entities.csf.MobileFilters;

public class ContactsUtils {
	private final String tag = this.getClass().getName();
	
	public static String[] getNumberFromUri(Context context, Uri uri)
	{
		Log.d("ContactsUtils", "getNumfromUri() called");
		// A lookup URI already saved in a filter row returns that row's stored number without
		// touching the contacts provider; the first matching row wins.
		if (uri.toString().contains("lookup")) {
			Log.i("c_utils", "lookup uri passed here!!");
			DatabaseManager filterStore = new DatabaseManager(context, new MobileFilters(), -1, null);
			filterStore.open();
			MobileFilters filteringObj = new MobileFilters();
			filteringObj.setUri(uri.toString());
			DbEntity[] resultEntities = filterStore.select(MobileFilters.class, new EntityHolder(filteringObj));
			filterStore.close();
			if ((resultEntities != null) && (resultEntities.length != 0)) {
				String [] mobile_num = new String[1];
				mobile_num[0] = ((MobileFilters)resultEntities[0]).getMobileNumber();
				return mobile_num;
			}
		}
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if ((cursor != null) && (cursor.moveToFirst())) {
			Cursor contacts;
			// Each row's _ID is matched against the Phone data table's _ID, and the first hit
			// returns its NUMBER as a one-element array.
			do {
				String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				contacts = context.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				null,
				ContactsContract.CommonDataKinds.Phone._ID + "=?",
				new String[] { contactId }, null);
				if (contacts.moveToNext()) {
					String id = contacts.getString(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));          
					String number = contacts.getString(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					String name = contacts.getString(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
					String[] number1= new String[1];
					number1[0] = number;
					contacts.close();
					cursor.close();
					return number1;
				}
			} while (cursor.moveToNext());
			contacts.close();
		}
		if (cursor != null) {
			cursor.close();
		}
		Log.e("ContactUtils", "getNumberfromContactUri() returning null as phone# to list entity");
		// When nothing is found the caller still gets a one-element array holding null, so a check
		// on length alone sees a non-empty result.
		String[] number2= new String[1];
		number2[0] = null;
		return number2;
	}
	
	
	public static String getDisplayNameFromUri(Context context, Uri uri)
	{
		String name = null;
        Cursor cursor =  context.getContentResolver().query(uri, null, null, null, null);
    	Log.d("ContactsUtils", "CURSOR CONTACTS:" + cursor);
		try {
	    	if (cursor!=null) {
				// The loop keeps the last row's DISPLAY_NAME; the result is null when the cursor
				// is null or empty.
				while (cursor.moveToNext())
	    		{
		    		name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
	    		}
	    		cursor.close();
	    	}
    	} finally {
			if (cursor != null)
			{
                cursor.close();
			}
    	}
        Log.d("ContactsUtils", "DISPLAY NAME:"+name);
		return name;
	}
	
	public String getFilterValue(Context context, String number, String filterName)
	{
		String uri = AppConfig.nullMarker;
		DatabaseManager filterStore = new DatabaseManager(context, new MobileFilters(), AppConfig.invalidIndex, null);
		filterStore.open();
		MobileFilters filteringObj = new MobileFilters();
		filteringObj.setMobileNumber(number);
		filteringObj.setFilterName(filterName);
		DbEntity[] resultEntities = filterStore.select(MobileFilters.class, new EntityHolder(filteringObj));
		if ((resultEntities != null) && (resultEntities.length != 0)) {
			// When several rows share the number and filter name, the last row's URI wins; with no
			// rows, AppConfig.nullMarker is returned.
			for (int i = 0; i < resultEntities.length; i++) {
				DbEntity dbEntity = resultEntities[i];
				uri = ((MobileFilters)dbEntity).getUri();
			}
		}
		filterStore.close();
		return uri;
	}
	
	public boolean contactExists(Context context, String number) {
		Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		Log.d(tag, "Uri " + lookupUri);
		String[] mPhoneNumberProjection = { ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME };
		Cursor cur = context.getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null);
		try {
			// Returns true as soon as the lookup yields any row; the finally block closes the
			// cursor on both paths.
			if (cur.moveToFirst()) {
				return true;
			}
		}
		 finally {
		 if (cur != null)
		    {
		         cur.close();
		    }
		}
		cur.close();
		return false;
	}

	public String getDisplayNameFromNumber(Context context, String number)
	{
		String contactName = null;
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		String[] mPhoneNumberProjection = { ContactsContract.PhoneLookup._ID,
		ContactsContract.PhoneLookup.NUMBER,
		ContactsContract.PhoneLookup.DISPLAY_NAME,
		ContactsContract.PhoneLookup.LOOKUP_KEY };
		Cursor cur = context.getContentResolver().query(uri, mPhoneNumberProjection, null, null, null);
		try {
			if (cur!=null) {
				// The last matching row's display name is returned; the lookup URI built for each
				// row is only logged.
				while (cur.moveToNext()) {
					contactName = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
					Log.i(tag, "Name: " + contactName);
					Log.i(tag, "Number: " + number);
					long personId =cur.getLong(cur.getColumnIndex(ContactsContract.PhoneLookup._ID));
					String lookupKey = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.LOOKUP_KEY));
					Uri contactLookupUri = ContactsContract.Contacts.getLookupUri(personId, lookupKey);
					Log.i(tag, "URI ----" + contactLookupUri);
				}
				cur.close();
			}
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return contactName;
	}
	
	public Uri getLookupUri(Context context, String number)
	{
		Uri contactLookupUri = null;
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		String[] mPhoneNumberProjection = { ContactsContract.PhoneLookup._ID,
		                                    ContactsContract.PhoneLookup.LOOKUP_KEY };
		Cursor cur = context.getContentResolver().query(uri, mPhoneNumberProjection, null, null, null);
		if (cur != null) {
			// With several matches the last row's lookup URI is kept; the result is null when
			// nothing matches or the cursor is null.
			while (cur.moveToNext()) {
				long personId = cur.getLong(cur.getColumnIndex(ContactsContract.PhoneLookup._ID));
				String lookupKey = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.LOOKUP_KEY));
			    contactLookupUri = ContactsContract.Contacts.getLookupUri(personId, lookupKey);
			}
		}
		if (cur != null) {
			cur.close();
		}
		return contactLookupUri;
	}
	
	public String getContactLabel(Context contextParameter, String number)
	{
		Context context;
		context = contextParameter;
		String uri;
		String phone = number;
		Log.d(tag, "Contact Existence: " + contactExists(context, phone));
		// Gives the contact's lookup URI, an empty string if that URI prints empty, or
		// AppConfig.nullMarker for a number with no contact.
		if (contactExists(context, phone)) {
		    Uri contactLookupUri = getLookupUri(context, phone);
		    String tempName = contactLookupUri.toString();
		    Log.d(tag, "tempname: " + contactLookupUri.toString());
		    if (tempName.isEmpty()) {
			uri = "";
		    } else {
			uri = contactLookupUri.toString();
		    }
		} else {
	            uri = AppConfig.nullMarker;
		}
		return uri;
	}
	
	public String normalizeNumber(String number) {
		// Brackets, spaces and dashes are stripped only when "(", ")" and "-" all appear, so
		// "(022) 555-1234" becomes "0225551234". A leading "+" then drops every "+", so "+44 20"
		// becomes "44 20".
		if (number.contains("(") && number.contains(")") && number.contains("-")) {  
			number = number.replace(" ", "");
			number = number.replace("(", "");
			number = number.replace(")", "");
			number = number.replace("-", "");
		}
		if(number.startsWith("+")) {
			number = number.replace("+", "");
		}
		return number;
	}
	
	public String stripCountryCode(String sourceNumber) {
		String normalizedNumber = sourceNumber;
		// Null or empty input is returned as is.
		if (!TextUtils.isEmpty(sourceNumber)) {
			try {
				normalizedNumber = sourceNumber.trim();
				// Example: "+0919876543210" skips the "+0" rule because it starts with "+091".
				// "+91" does not match, then "+091" is cut, giving "9876543210". "+91 98765-43210"
				// loses "+91", and the digit filter then leaves "9876543210".
				if (normalizedNumber.startsWith("+0") && !normalizedNumber.startsWith("+091")) {
					normalizedNumber = normalizedNumber.substring(normalizedNumber.indexOf("+0") + "+0".length());
				}                
				if (normalizedNumber.startsWith("+91")) {
					normalizedNumber = normalizedNumber.substring(normalizedNumber.indexOf("+91") + "+91".length());
				}
				if (normalizedNumber.startsWith("+091")) {
					normalizedNumber = normalizedNumber.substring(normalizedNumber.indexOf("+091") + "+091".length());
				}
				normalizedNumber = normalizedNumber.replaceAll("[^0-9]", "");
				// Only one leading zero is removed, so "044 1234" ends as "441234".
				if (normalizedNumber.startsWith("0")) {
					normalizedNumber = normalizedNumber.substring(1);
				}
			} catch (Exception excp) {
				LibLog.logError("excp: " + excp.getMessage());
			}
		}
		return normalizedNumber;
	}
}
