/*
 * Reads the device address book through the platform contacts provider and turns each contact into
 * a BookInfo, with its phone numbers attached as ContactNumber objects. getAllContacts walks the
 * contacts table and, for each row that reports a phone, calls getPhoneNumbersForContact. That
 * method queries the phone table by contact id and passes each number through
 * normalizePhoneNumber. stripCountryCode is a separate static helper that reduces a number to bare
 * digits without a +0, +91 or +091 prefix or a leading zero. A null context or null cursor yields
 * an empty list and an error logged through LibLog.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;

public class ContactReader {
	/**
	 * getAllContacts queries this with a null projection, so every column of the contacts table
	 * comes back.
	 */
	public final Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
	public final String idColumn = ContactsContract.Contacts._ID;
	public final String displayNameColumn = ContactsContract.Contacts.DISPLAY_NAME;
	public final String hasPhoneNumberColumn = ContactsContract.Contacts.HAS_PHONE_NUMBER;
	@SuppressWarnings("deprecation")
	public final String lookupKeyColumn = ContactsContract.Contacts.LOOKUP_KEY;

	public final Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
	@SuppressWarnings("deprecation")
	public final String phoneContactIdColumn = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
	@SuppressWarnings("deprecation")
	public final String phoneNumberColumn = ContactsContract.CommonDataKinds.Phone.NUMBER;
	@SuppressWarnings("deprecation")
	public final String phoneTypeColumn = ContactsContract.CommonDataKinds.Phone.TYPE;

	public final Uri emailUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
	public final String emailContactIdColumn = ContactsContract.CommonDataKinds.Email.CONTACT_ID;
	public final String emailAddressColumn = ContactsContract.CommonDataKinds.Email.ADDRESS;
	public final String emailTypeColumn = ContactsContract.CommonDataKinds.Email.TYPE;

	public final Uri dataUri = ContactsContract.Data.CONTENT_URI;
	public final String dataContactIdColumn = ContactsContract.Data.CONTACT_ID;
	public final String mimeTypeColumn = ContactsContract.Data.MIMETYPE;

	// For Note :-
	public final String noteMimeType = ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE;

	// For POSTAL :-
	public final String postalAddressMimeType = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE;
	public final String data5Column = "data5";
	public final String data4Column = "data4";
	public final String data7Column = "data7";
	public final String data8Column = "data8";
	public final String data9Column = "data9";
	public final String data10Column = "data10";

	// For IM
	public final String imDataColumn = ContactsContract.Data.DATA2;
	public final String imMimeType = ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE;

	// For Company
	public final String orgNameColumn = ContactsContract.CommonDataKinds.StructuredPostal.DATA1;
	public final String orgTypeColumn = ContactsContract.CommonDataKinds.StructuredPostal.DATA2;
	public final String organizationMimeType = ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE;
	public final String orgDataColumn1 = ContactsContract.Data.DATA1;
	public final String orgDataColumn4 = ContactsContract.Data.DATA4;

	/**
	 * Returns a raw list whose elements are BookInfo objects. The contact id goes to setPageCount,
	 * the display name to setTitle, the lookup key to setAuthor and the phone list to setChapters.
	 * A null or blank name or lookup key is stored as an empty string. A contact whose processing
	 * throws is left out and its stack trace printed, so the list can be shorter than the cursor.
	 */
	public ArrayList getAllContacts(Context context) {

		ArrayList arrBookInfo = new ArrayList();

		if (context != null) {

			Cursor cursor = context.getContentResolver().query(contactsUri,
					null, null, null, null);

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						try {
							BookInfo bookInfo = new BookInfo();

							// The id is read twice: as an int for setPageCount, and as a string to
							// bind into the phone query's selection argument.
							int id = cursor.getInt(cursor
									.getColumnIndex(idColumn));

							String strId = cursor.getString(cursor
									.getColumnIndex(idColumn));

							String strName = cursor.getString(cursor
									.getColumnIndex(displayNameColumn));

							String strLookupKey = cursor.getString(cursor
									.getColumnIndex(lookupKeyColumn));

							bookInfo.setPageCount(id);

							if (strName != null && !strName.isEmpty()) {
								bookInfo.setTitle(strName);
							} else {
								bookInfo.setTitle("");
							}

							if (strLookupKey != null && !strLookupKey.isEmpty()) {
								bookInfo.setAuthor(strLookupKey);
							} else {
								bookInfo.setAuthor("");
							}

							// The has-phone flag is read as a string, so "1" loads numbers and "0"
							// skips the extra query. If parsing throws, for example on a null
							// value, the catch still loads numbers, so an unreadable flag never
							// hides a contact's phones.
							try {
								int hasPhone = Integer.parseInt(cursor
										.getString(cursor
												.getColumnIndex(hasPhoneNumberColumn)));

								if (hasPhone > 0) {

									bookInfo.setChapters(getPhoneNumbersForContact(
											context, strId));

								}

							} catch (Exception e) {
								bookInfo.setChapters(getPhoneNumbersForContact(
										context, strId));

							}

							arrBookInfo.add(bookInfo);
						}

						catch (Exception e) {
							e.printStackTrace();
						}

					}

					while (cursor.moveToNext());
				}
			} else {
				LibLog.logError("cursor got null : getAllDetails_Contacts()");
			}
			if (cursor != null) {
				cursor.close();
			}
		} else {
			LibLog.logError("context passed null : getAllDetails_Contacts()");
		}

		return arrBookInfo;
	}

	/**
	 * Runs one query per contact, with contactId bound to the ? placeholder. Returns a raw list of
	 * ContactNumber objects holding the id, the normalized number and its type code. Rows with a
	 * null or empty number are skipped, and a row that throws is dropped without any log.
	 */
	public ArrayList getPhoneNumbersForContact(Context context, String contactId) {
		ArrayList contactList = new ArrayList();

		if (context != null) {

			Cursor cursor = context.getContentResolver().query(phoneUri, null,
					phoneContactIdColumn + " = ?", new String[] { contactId },
					null);

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						try {
							String phoneNo = cursor.getString(cursor
									.getColumnIndex(phoneNumberColumn));
							if (phoneNo != null && !phoneNo.equals("")) {
								int phoneType = cursor.getInt(cursor
										.getColumnIndex(phoneTypeColumn));

								// Only reached with a non-null number, which normalizePhoneNumber
								// needs because it calls replace on it directly.
								phoneNo = normalizePhoneNumber(phoneNo);

								ContactNumber contactNumber = new ContactNumber(
										contactId, phoneNo, phoneType);
								contactList.add(contactNumber);

							}

						} catch (Exception e) {
							e.getMessage();
						}

					}

					while (cursor.moveToNext());
				}

			} else {
				LibLog.logError("cursor got null : getPhoneNumbersForContact()");
			}

			if (cursor != null) {
				cursor.close();
			}
		} else {
			LibLog.logError("context passed null : getPhoneNumbersForContact()");
		}

		return contactList;
	}

	/**
	 * Removes spaces, parentheses and hyphens but keeps every other character, including a leading
	 * +; for example "+91 (22) 555-0100" becomes "+91225550100". The contains checks only skip a
	 * replace that would change nothing.
	 */
	public String normalizePhoneNumber(String phoneNo) {

		phoneNo = phoneNo.replace(" ", "");

		if (phoneNo.contains("(")) {
			phoneNo = phoneNo.replace("(", "");
		}
		if (phoneNo.contains(")")) {
			phoneNo = phoneNo.replace(")", "");

		}

		if (phoneNo.contains("-")) {

			phoneNo = phoneNo.replace("-", "");

		}

		return phoneNo;

	}

	/**
	 * Returns null or empty input unchanged. Otherwise it trims the number, drops one of the
	 * prefixes +0, +91 or +091, removes every non-digit and then a single leading zero. Trace:
	 * "+91 98765-43210" loses +91 in the second check and its space and hyphen in the digit
	 * filter, giving "9876543210". If any step throws, the value reached so far is returned.
	 */
	public static String stripCountryCode(String phoneNumber) {

		String strippedNumber = phoneNumber;

		if (!TextUtils.isEmpty(phoneNumber)) {
			try {
				strippedNumber = phoneNumber.trim();

				// These numbered trace lines print only when LibLog.LOG is true.
				LibLog.logErrorWithTag("Lib", "1 : " + strippedNumber);
				// +091 is excluded here so it reaches the +091 check below; otherwise cutting "+0"
				// would leave a "91..." number that no later check strips.
				if (strippedNumber.startsWith("+0") && !strippedNumber.startsWith("+091")) {
					strippedNumber = strippedNumber
							.substring(strippedNumber.indexOf("+0") + "+0"
									.length());
				}
				LibLog.logErrorWithTag("Lib", "2 : " + strippedNumber);
				// startsWith already matched, so indexOf is 0 and the substring simply drops the
				// prefix.
				if (strippedNumber.startsWith("+91")) {
					strippedNumber = strippedNumber
							.substring(strippedNumber.indexOf("+91") + "+91"
									.length());
				}
				LibLog.logErrorWithTag("Lib", "3 : " + strippedNumber);
				if (strippedNumber.startsWith("+091")) {
					strippedNumber = strippedNumber
							.substring(strippedNumber.indexOf("+091") + "+091"
									.length());
				}
				LibLog.logErrorWithTag("Lib", "4 : " + strippedNumber);
				strippedNumber = strippedNumber.replaceAll("[^0-9]", "");

				LibLog.logErrorWithTag("Lib", "5 : " + strippedNumber);
				// Only one zero is removed, so "0098" becomes "098".
				if (strippedNumber.startsWith("0")) {
					strippedNumber = strippedNumber.substring(1);
				}
				LibLog.logErrorWithTag("Lib", "6 : " + strippedNumber);

			} catch (Exception e) {
				LibLog.logError("excp: " + e.getMessage());
			}
		}

		return strippedNumber;
	}

}
