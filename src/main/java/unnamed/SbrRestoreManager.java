/*
 * Copies call log entries, contacts and SMS saved in the app's local database back into the
 * Android system providers, and writes restore and backup records into that database. Each restore
 * method loads every saved bean through a new DatabaseManager, inserts them one by one, tallies
 * successes and failures, and maps the tallies to a status string, or "" when the select returns
 * null. Contacts first pass a duplicate check: the stored phone and email strings are parsed,
 * matching device contacts are read, and the lists are compared with sameContent before
 * insertContactData builds a new raw contact. The store field is replaced by each method, which
 * opens it before its select or update and closes it after.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;

import java.util.ArrayList;

import org.lanrano.mkavach.entities.sbr.BackupInfo;
import org.lanrano.mkavach.entities.sbr.CallHistoryBean;
import org.lanrano.mkavach.entities.sbr.ContactBean;
import org.lanrano.mkavach.entities.sbr.RestoreInfo;
import org.lanrano.mkavach.entities.sbr.SMSBean;

public class SbrRestoreManager {

	/**
	 * Reassigned by every method that reads or writes the database, and each of them closes it
	 * before returning, so no state carries from one call to the next.
	 */
	private DatabaseManager store;
	private Context context;
	final String logTag = this.getClass().getSimpleName();
	/**
	 * fieldSeparator splits a stored phone or email list into entries, and valueSeparator splits
	 * each entry into a value and a numeric type. Example: "111" valueSeparator "2" fieldSeparator
	 * "222" valueSeparator "1" holds number 111 with type 2 and number 222 with type 1.
	 */
	final String fieldSeparator = AppConfig.tabSeparator;
	final String valueSeparator =  AppConfig.doubleBangSeparator;


	public SbrRestoreManager(Context context){
		this.context = context;
	}

	public String restoreCallLogs(){

		// The loop works only on the returned array, so the database is closed before any provider
		// insert.
		store = new DatabaseManager(context, new CallHistoryBean(),AppConfig.invalidIndex, AppConfig.emptyStringValue);
		store.open();
		DbEntity[] cEntity = store.selectAll(CallHistoryBean.class);
		store.close();

		if(cEntity != null){
			int tot_count = cEntity.length;
			int call_add_success= 0;
			int call_add_failed= 0;

			for (DbEntity dbEntity : cEntity) {

				long cDate = ((CallHistoryBean) dbEntity).getCallTimeStamp();
				String cNumber =  ((CallHistoryBean) dbEntity).getPhoneNumber();
				String cType =  ((CallHistoryBean) dbEntity).getCallType();
				int cduration = ((CallHistoryBean) dbEntity).getCallDuration();

				int cId = ((CallHistoryBean)dbEntity).getId();


				// The saved _ID goes in with number, date, duration and type, so the provider is
				// asked to keep the original row id.
				ContentValues values = new ContentValues();
				values.put(android.provider.CallLog.Calls._ID, cId);
				values.put(android.provider.CallLog.Calls.NUMBER, cNumber);
				values.put(android.provider.CallLog.Calls.DATE,  cDate);
				values.put(android.provider.CallLog.Calls.DURATION, cduration);
				values.put(android.provider.CallLog.Calls.TYPE, cType);

				Log.e(logTag, "value : "+values.toString());

				Uri URI_insertStatus;
				try {
					URI_insertStatus = context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);

					// A null URI counts as a failure, which the log reads as the call already
					// being present; the catch also counts a failure, so each entry adds to
					// exactly one counter.
					if (URI_insertStatus != null) {
						call_add_success++;
						Log.d("RestoreUtil", "Inserted success:\t"+call_add_success+"   URI_insertStatus: "+URI_insertStatus );
					} else {
						call_add_failed++;
						Log.e("RestoreUtil", "already there.......failed call insert:\t"+call_add_failed+"   URI_insertStatus: "+URI_insertStatus );
					}

				} catch (Exception e) {e.printStackTrace(); call_add_failed++;}
			}

			// All inserted gives "restore complete success", while all failed and any mix both
			// give "Restore upto date.". An empty array makes 0 == 0 take the first branch.
			// Example: 5 entries with 3 inserted and 2 null URIs fall to the last branch.
			if(call_add_success == tot_count){
				LogUtil.error(logTag, "sms restore completely success.......");
				return "restore complete success" ;
			}else if(call_add_failed == tot_count){
				LogUtil.error(logTag, "call restore completely failed.......");
				return "Restore upto date." ;
			}else{
				Log.i(logTag, "Final Restored count :"+call_add_success);
				Log.i(logTag, "total call count :"+tot_count  );
				Log.i(logTag, "failed call count :"+ call_add_failed);
				return "Restore upto date." ;
			}

		}else{
			return "";
		}

	}

	public String restoreContacts(){

		Log.i(logTag, "......................	Restoring Contacts  ........................" );
		// Same load pattern as restoreCallLogs, with ContactBean rows.
		store = new DatabaseManager(context, new ContactBean(),AppConfig.invalidIndex, AppConfig.emptyStringValue);
		store.open();
		DbEntity[] cEntity = store.selectAll(ContactBean.class);
		store.close();
		if(cEntity != null){
			int tot_count = cEntity.length;
			int contact_add_success= 0;
			int contact_add_failed= 0;

			for (DbEntity dbEntity : cEntity) {

				try {
					String contactBean_LOOKUP= ((ContactBean) dbEntity).getLookupKey();
					int    contactBean_ID    =  ((ContactBean) dbEntity).getIdP();
					String contactBean_NAME  =  ((ContactBean) dbEntity).getContactName();
					String contactBean_EMAIL =  ((ContactBean) dbEntity).getEmailID();
					String contactBean_PH    =  ((ContactBean) dbEntity).getPhoneNumbers();


					// A lookup URI built from the saved id and lookup key; when its query returns
					// no rows the bean is inserted at once with no further checks.
					Uri uri = ContactsContract.Contacts.getLookupUri(contactBean_ID, contactBean_LOOKUP);
					Cursor cursor = context.getContentResolver().query(uri, null, null, null, null); // prepare the cursor
					try {
					if (cursor.getCount()==0){
						try {
							if(insertContactData(contactBean_ID, contactBean_NAME, contactBean_PH, contactBean_EMAIL)){
								contact_add_success ++;	}
							else{
								contact_add_failed ++;
							}
						} catch (Exception e) {	e.printStackTrace();contact_add_failed ++;}

					}else{
						//...check weather contacts are same or not
						Log.e(logTag, "***************   Same name : querying by 'Contact_id'  ***************\n"+
								"bean_ConId: "+contactBean_ID+"  name: "+contactBean_NAME+"\n"+contactBean_PH+"\n"+contactBean_EMAIL);
						ArrayList<String> contact_Name = new ArrayList<String>();
						ArrayList<String> contact_PhNo = new ArrayList<String>();
						ArrayList<String> contact_Email= new ArrayList<String>();
						ArrayList<Integer> _contactIds = new ArrayList<Integer>();
						// Reads every row of Contacts and keeps the ids of those whose display
						// name equals the bean's name, ignoring case.
						Cursor phones = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,null,null, null, null);

						// When the contacts table is empty the contact is counted as failed, so the
						// totals still add up to tot_count.
						if(phones.moveToFirst()){
							try {
							do {
								String name = phones.getString(phones.getColumnIndex(Contacts.DISPLAY_NAME));

								if(contactBean_NAME.equalsIgnoreCase(name)){
									int id =(phones.getInt(phones.getColumnIndex(ContactsContract.Contacts._ID)));
									_contactIds.add(id);
								}
							} while (phones.moveToNext());
							} finally { phones.close(); }

							// Both lists keep only the value part of entries that contain
							// valueSeparator; a stored string with neither separator gives an
							// empty list.
							ArrayList<String> fromBeanPhNos    = parsePhoneEntries(contactBean_PH);        //prepare to compare (check how many are similar in both     database amd incoming Lists)
							ArrayList<String> fromBeanEmailIDs = parseNumberList(contactBean_EMAIL);


							boolean contactExistsState = false;
							Log.e(logTag, "no of same named contacts...: "+_contactIds.size());
							// The bean counts as present when at least one same-named contact
							// passes sameContent for phones and for emails. The loop goes on after
							// a match but never resets the flag, so a match on the second of two
							// contacts still sets it.
							if(_contactIds.size() > 0){
								//------- traverse same Named Contacts-----------
								for(int i5=0;i5<_contactIds.size();i5++){
									contact_PhNo=getPhoneNumbers(context,""+_contactIds.get(i5));
									contact_Email=getEmailAddresses(context,""+_contactIds.get(i5));

									boolean phcommon;
									boolean emailCommon;
									phcommon=sameContent(fromBeanPhNos, contact_PhNo);
									emailCommon=sameContent(fromBeanEmailIDs, contact_Email);

									Log.i(logTag, _contactIds.get(i5)+" phcommon: "+phcommon+" emailCommon: "+emailCommon);
									if(phcommon && emailCommon){contactExistsState = true;}

								}
								Log.v(logTag, "sameNameCOntact: Similar entities--->contactExistsState: "+contactExistsState);
								//...if contact no. and email ids match any of the same named contacts then dont add contact

								if(!(contactExistsState)){
									try {
										if(insertContactData(contactBean_ID, contactBean_NAME, contactBean_PH, contactBean_EMAIL)){
											contact_add_success ++;
										}
										else{
											contact_add_failed ++;
										}
									} catch (Exception e) {	e.printStackTrace();contact_add_failed ++;}

								}else{

									// A duplicate is tallied as failed, so the failed total
									// includes beans skipped because they already exist.
									contact_add_failed ++;
									Log.e("RestoreUtil", "{...SameNameBlock...} : contact already there : no addition....111..: "+contactBean_NAME);
								}

							}else{	//......no name matching contacts with same name
								Log.d("RestoreUtil", "{...SameNameBlock...} : _contactIds zero {no name}..."+contactBean_NAME+" : "+contactBean_PH+"  id: "+contactBean_ID );

								// With no same-named contact, the name is passed through
								// ContactsUtils.normalizeNumber, and this branch is taken only
								// when the stored phone string contains the result.
								String imNormalizedName = new ContactsUtils().normalizeNumber(contactBean_NAME);

								if(contactBean_PH!=null && !(contactBean_PH.equals("")) && contactBean_PH.contains(imNormalizedName)){
									// findContactIdByName returns "" when no display name equals
									// the normalized name; that case inserts under the normalized
									// name with no comparison.
									String name_based_contact_ID = findContactIdByName(context, imNormalizedName);

									if(!name_based_contact_ID.equals("")){
										contact_PhNo=getPhoneNumbers(context,""+name_based_contact_ID);
										contact_Email=getEmailAddresses(context,""+name_based_contact_ID);
										boolean phcommon;
										boolean emailCommon;
										phcommon=sameContent(fromBeanPhNos, contact_PhNo);
										emailCommon=sameContent(fromBeanEmailIDs, contact_Email);

										// Same both-lists test as above: matching phones and
										// emails count as a duplicate and a failure, otherwise the
										// bean is inserted using the normalized name.
										if(phcommon && emailCommon){
											contact_add_failed ++;
											Log.e("RestoreUtil", "{...SameNameBlock...} : contact already there : no addition.....222.: "+imNormalizedName);
										}else{
											try {
												if(insertContactData(contactBean_ID, imNormalizedName, contactBean_PH, contactBean_EMAIL)){
													contact_add_success ++;	}
												else{
													contact_add_failed ++;
												}
											} catch (Exception e) {	e.printStackTrace();contact_add_failed ++;}
										}
									}else{

										Log.i("RestoreUtil", "{...SameNameBlock...} : (contact with no name) .....ph#....inserting COntact........: "+imNormalizedName);
										try {
											if(insertContactData(contactBean_ID, imNormalizedName, contactBean_PH, contactBean_EMAIL)){
												contact_add_success ++;	}
											else{
												contact_add_failed ++;
												Log.d("RestoreUtil", "{...SameNameBlock...} insert failed  ....2_1");
											}
										} catch (Exception e) {	e.printStackTrace();contact_add_failed ++;}

									}

								}else if(contactBean_EMAIL.contains(imNormalizedName) ){
									Log.i("RestoreUtil", "{...SameNameBlock...} : (contact with no name) .....email....inserting COntact........: "+imNormalizedName);
									try {
										if(insertContactData(contactBean_ID, imNormalizedName, contactBean_PH, contactBean_EMAIL)){
											contact_add_success ++;	}
										else{
											contact_add_failed ++;
											Log.d("RestoreUtil", "{...SameNameBlock...} insert failed  ....3_1");
										}
									} catch (Exception e) {	e.printStackTrace();contact_add_failed ++;}


								}else{
									contact_add_failed ++;
									Log.e("RestoreUtil", "{...SameNameBlock...} insert failed  ....this should not happen");
								}
							}
						}else{
							phones.close();
							contact_add_failed ++;
						}
					}
					} finally { cursor.close(); }


				} catch (Exception e) {e.printStackTrace();contact_add_failed ++;}

			}

			// Same status mapping as restoreCallLogs.
			if(contact_add_success == tot_count){
				LogUtil.error(logTag, "contact restore completely success.......");
				return "restore complete success" ;
			}else if(contact_add_failed == tot_count){
				LogUtil.error(logTag, "contact restore completely failed.......");
				return "Restore upto date." ;
			}else{
				Log.i(logTag, "total contact count :"+tot_count  );
				Log.i(logTag, "Final Restored count :"+contact_add_success);
				Log.i(logTag, "failed contact count :"+ contact_add_failed);
				return "Restore upto date." ;
			}

		}else{
			return "";
		}



	}

	/**Inserts the contact with its phone numbers and email ids; returns true if a new contact was added*/
	private boolean insertContactData(int con_id, String con_name, String con_ph, String con_email){
		// Only the first parsed phone, or with no phones the first parsed email, creates the raw
		// contact through insertNewContact; each later phone or email is attached to that id.
		// Example: phones "111" valueSeparator "2" fieldSeparator "222" valueSeparator "1" create
		// the contact with 111 of type 2, then add 222 of type 1.
		boolean isNewContactAdded = false;

		try {
			int newContact_ID = -1;
			// A non-empty string with neither separator is skipped here and also fails the empty
			// test of the name-only block below, so unless an email entry creates the contact the
			// result is false.
			if(!(con_ph == null) && !(con_ph.equals("")) && (con_ph.contains(fieldSeparator) || con_ph.contains(valueSeparator)) ){
				String PHoneSeparatedByTabs[] = con_ph.split(fieldSeparator);
				for(int ph_i=0; ph_i<PHoneSeparatedByTabs.length; ph_i++){
					if( PHoneSeparatedByTabs[ph_i].contains(valueSeparator)){
						String ph_int = PHoneSeparatedByTabs[ph_i].substring(0,PHoneSeparatedByTabs[ph_i].indexOf(valueSeparator));
						// The text after valueSeparator must parse as an int; a
						// NumberFormatException jumps to the catch below and the method returns
						// the flag as it stood.
						int ph_type = Integer.parseInt(PHoneSeparatedByTabs[ph_i].substring(PHoneSeparatedByTabs[ph_i].indexOf(valueSeparator)+valueSeparator.length()));
						if(newContact_ID==-1){
							// The -9999 email type goes with an empty email, which
							// insertNewContact leaves out, so it never reaches the provider.
							newContact_ID = insertNewContact(context,con_name, ph_int,ph_type,"", -9999);
							isNewContactAdded = newContact_ID!=-1? true : false;
						}else{
							insertPhoneData(context,""+newContact_ID,ph_int,ph_type);
						}
					}
				}
			}

			if(!(con_email == null) && !(con_email.equals("")) && (con_email.contains(fieldSeparator) || con_email.contains(valueSeparator)) ){
				String emailSeparatedByTabs[] = con_email.split(fieldSeparator);
				for(int ml_i=0; ml_i<emailSeparatedByTabs.length; ml_i++){
					if( emailSeparatedByTabs[ml_i].contains(valueSeparator)){
						String email_int = emailSeparatedByTabs[ml_i].substring(0,emailSeparatedByTabs[ml_i].indexOf(valueSeparator)); //email from first index
						int email_type = Integer.parseInt(emailSeparatedByTabs[ml_i].substring(emailSeparatedByTabs[ml_i].indexOf(valueSeparator)+valueSeparator.length()));
						if(newContact_ID==-1){
							// Likewise -9999 is paired with an empty number, so no phone row is
							// written.
							newContact_ID = insertNewContact(context, con_name,"",-9999,email_int,email_type);
							isNewContactAdded = newContact_ID!=-1? true : false;
						}else{
							insertEmailData(context,""+newContact_ID,email_int,email_type);
						}
					}
				}
			}
			//...this block for incoming contacts with no NUMBER and MAIL ID.
			if( (con_ph==null || con_ph.equals("")) && (con_email==null || con_email.equals("")) ){
				// A contact with neither phones nor emails is created only when it has a non-empty
				// name; insertNewContact leaves out the empty values and their -1 types.
				if(con_name!=null && !(con_name.equals(""))){
					newContact_ID = insertNewContact(context,con_name, con_ph,-1,con_email,-1);
					isNewContactAdded = newContact_ID!=-1? true : false;
				}
			}

		} catch (Exception e) {	e.printStackTrace();}

		return isNewContactAdded;
	}

	@SuppressWarnings("unused")
	public  void insertPhoneData(Context context,String rawContactId,String dataPhone, int PhoneType) {
		ContentValues PhoneValues;
		PhoneValues = new ContentValues();
		PhoneValues.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,rawContactId);
		PhoneValues.put(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
		PhoneValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER,dataPhone);
		PhoneValues.put(ContactsContract.CommonDataKinds.Phone.TYPE,PhoneType);
		try {
			Uri newPhoneUri = context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, PhoneValues);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same as insertPhoneData but writes an email row, with the address in Email.DATA.
	 */
	public  void insertEmailData(Context context,String rawContactId,String dataEmail, int EmailType) {
		ContentValues EmailValues;
		EmailValues = new ContentValues();
		EmailValues.put(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,rawContactId);
		EmailValues.put(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
		EmailValues.put(ContactsContract.CommonDataKinds.Email.DATA,dataEmail);
		EmailValues.put(ContactsContract.CommonDataKinds.Email.TYPE,EmailType);
		try {
			Uri newPhoneUri = context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, EmailValues);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds one batch holding the raw contact, its name and optional phone and email rows. Each
	 * Data row back-references the raw contact's result index, so it gets the new raw contact id
	 * when the batch is applied. Returns that id, or -1.
	 */
	private  int insertNewContact(Context context,String add_name, String add_ph_no, int ph_nu_type, String add_email_id, int email_type){
		Log.i(logTag, ".......adding new contact....."+add_name+" | "+add_ph_no+" | "+add_email_id );
		int newContact_ID = -1;

		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		int rawContactInsertIndex = ops.size(); // have to be size before adding new contact
		ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
				.withValue(RawContacts.ACCOUNT_TYPE, null)
				.withValue(RawContacts.ACCOUNT_NAME, null)
				.withValue(RawContacts.STARRED,0)
				.build());

		ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
				.withValueBackReference(StructuredName.RAW_CONTACT_ID,rawContactInsertIndex)
				.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
				.withValue(StructuredName.DISPLAY_NAME, add_name)
				.build());

		// Phone and email rows are added only for non-empty values, so callers pass "" with a
		// placeholder type to leave one out.
		if(add_ph_no!=null && !(add_ph_no.equals(""))){
			ops.add(ContentProviderOperation
					.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,rawContactInsertIndex)
					.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,add_ph_no)
					.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ph_nu_type)		.build());
		}
		if(add_email_id!=null && !(add_email_id.equals("")) ){
			ops.add(ContentProviderOperation
					.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,rawContactInsertIndex)
					.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Email.DATA,add_email_id)
					.withValue(ContactsContract.CommonDataKinds.Email.TYPE,email_type)		.build());
		}
		try {
			ContentProviderResult insertStatus[] = context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
			// Result 0 belongs to the RawContacts insert, so the last segment of its URI is the
			// new raw contact id; a RemoteException or OperationApplicationException leaves -1.
			if(insertStatus==null || insertStatus[0]==null) {
				newContact_ID=-1;
			}else{
				Uri tempNewContactURI = insertStatus[0].uri;
				newContact_ID = Integer.parseInt(insertStatus[0].uri.getLastPathSegment());
			}
		} catch (RemoteException e) {}
		catch (OperationApplicationException e) {}


		return newContact_ID;
	}

	/**
	 * Scans every contact in provider order and returns the _ID of the first whose display name
	 * equals contactName ignoring case, or "" when none matches or the query or a read throws.
	 */
	public String findContactIdByName(Context context, String contactName) {
		ContentResolver cr = null;
		try{
			cr = context.getContentResolver();
		}
		catch( Exception e){Log.d("RestoreUtility", e.getMessage());	}

		Cursor pCur = null;
		try{
			pCur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);//.. reading contact data
		}
		catch(Exception e)	{Log.i(logTag, e.getMessage());	}
		try{
			if(pCur.getCount() > 0){	 //......if there is no contact at all ..then no dta in cursor
				while (pCur.moveToNext())	{
					String _ID =    pCur.getString(pCur.getColumnIndex(ContactsContract.Contacts._ID));
					String name =	pCur.getString(pCur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					Log.i("RestoreUtility", "isNUMexist...() method \t\t\tname: "+name);
					if(name.equalsIgnoreCase(contactName)){	return _ID;	}
				}
			}
		}
		catch(Exception e)	{		Log.i("RestoreUtility", e.getMessage());	}
		finally { if(pCur != null) pCur.close(); }
		return "";
	}
	/**
	 * Collects the number strings exactly as stored for each phone row of the given contact id; an
	 * empty list means the contact has none.
	 */
	ArrayList<String> getPhoneNumbers(Context context, String st) {
	       ArrayList<String> numbers = new ArrayList<String>();

	       Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, null,Phone.CONTACT_ID + " = ?", new String[] { st }, null);

	       try {
	           if (cursor.moveToFirst()) { // must check the result to prevent exception
	               do {
	                   String phoneNumber = (cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
	                   numbers.add(phoneNumber);
	               } while (cursor.moveToNext());
	           }
	       } catch (Exception e) {
	           e.printStackTrace();
	       } finally {
	           cursor.close();
	       }
	       Log.e(logTag, "sampleFunction : "+numbers.toString());
	       return numbers;
	   }
	/**
	 * Phone.DATA names the same generic data column as Email.DATA, so this reads the address from
	 * each email row of the contact.
	 */
	ArrayList<String> getEmailAddresses(Context context, String st) {
        ArrayList<String> numbers = new ArrayList<String>();

        Uri uri = Email.CONTENT_URI;
        String selection = Email.CONTACT_ID + " = ?";
        String[] projection = null;
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, new String[] { st }, null);

        try {
            if (cursor.moveToFirst()) { // must check the result to prevent exception
                do {
                    String emailAddress =  (cursor.getString(cursor.getColumnIndex(Phone.DATA)));
                    numbers.add(emailAddress);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return numbers;
    }

	/**
	 * Returns only the numbers, in stored order; the type is parsed just for the log, yet a
	 * non-integer type still throws NumberFormatException to the caller.
	 */
	ArrayList<String> parsePhoneEntries(String ReceivedPhEntry) {
		ArrayList<String> phNumbers = new ArrayList<String>();
		if(!(ReceivedPhEntry == null) && !(ReceivedPhEntry.equals("")) && (ReceivedPhEntry.contains(fieldSeparator) || ReceivedPhEntry.contains(valueSeparator)) ){
			String PHoneSeparatedByTabs[] =ReceivedPhEntry.split(fieldSeparator);
			for(int ph_i=0; ph_i<PHoneSeparatedByTabs.length; ph_i++){
				if( PHoneSeparatedByTabs[ph_i].contains(valueSeparator)){
					String ph_int = PHoneSeparatedByTabs[ph_i].substring(0,PHoneSeparatedByTabs[ph_i].indexOf(valueSeparator));
					int ph_type = Integer.parseInt(PHoneSeparatedByTabs[ph_i].substring(PHoneSeparatedByTabs[ph_i].indexOf(valueSeparator)+valueSeparator.length()));
					Log.i(logTag, "ph#:\t"+ph_int+"\t\ttype: "+ph_type );
					phNumbers.add(ph_int);
				}
			}
		}
		return phNumbers;
	}

	/**
	 * Unlike parsePhoneEntries, the type after valueSeparator is never parsed, so a bad type
	 * cannot throw here.
	 */
	ArrayList<String> parseNumberList(String ReceivedEmailList) {
		ArrayList<String> emailIdArrayList = new ArrayList<String>();
		if(!(ReceivedEmailList == null) && !(ReceivedEmailList.equals("")) && (ReceivedEmailList.contains(fieldSeparator) || ReceivedEmailList.contains(valueSeparator)) ){
			String EmailSeparatedByTabs[] =ReceivedEmailList.split(fieldSeparator);
			for(int email_i=0; email_i<EmailSeparatedByTabs.length; email_i++){
				if( EmailSeparatedByTabs[email_i].contains(valueSeparator)){
					String email_Id = EmailSeparatedByTabs[email_i].substring(0,EmailSeparatedByTabs[email_i].indexOf(valueSeparator));
					emailIdArrayList.add(email_Id);
				}
			}
		}
		return emailIdArrayList;
	}

	/**
	 * Tests whether the shorter list is contained in the longer, using String.equals on each item,
	 * rather than full equality; exactly one empty list gives false. Example: ["111","222"]
	 * against ["222"] is true, ["111"] against ["222"] is false, and since repeats are not counted
	 * ["111","111"] against ["111"] is true.
	 */
	boolean sameContent(ArrayList<String> mainList, ArrayList<String> otherList){
		boolean status = false;
		if((mainList.isEmpty() && !otherList.isEmpty()) || (!mainList.isEmpty() && otherList.isEmpty()) ){
			status = false;
		}else{
			ArrayList<String> biggerList;
			ArrayList<String> lesserList;

			if(mainList.size()>=otherList.size()){ biggerList=mainList; lesserList=otherList;}
			else{ biggerList=otherList; lesserList=mainList; }

			// two empty lists count as the same
			status = true;
			for(int i=0;i<lesserList.size();i++){
				Log.v(logTag, "Content: "+lesserList.get(i));
				if(!(biggerList.contains(lesserList.get(i)))){
					Log.i(logTag, "DiffContent: "+lesserList.get(i));
					status = false;
					break;
				}else{ status = true;	};
			}
		}
		return status;
	}

	public String restoreSms() {

		// Same load pattern as restoreCallLogs, with SMSBean rows.
		store = new DatabaseManager(context, new SMSBean(),AppConfig.invalidIndex, AppConfig.emptyStringValue);
		store.open();
		DbEntity[] cEntity = store.selectAll(SMSBean.class);
		store.close();
		if(cEntity != null){

			int tot_count = cEntity.length;
			int sms_add_success = 0;
			int sms_add_failed = 0;

			SMSBean sms_Obj;
			for (DbEntity dbEntity : cEntity) {
				sms_Obj = ((SMSBean)dbEntity);

				ContentValues values = new ContentValues();

				int sms_id 		 = sms_Obj.getMessageIDP();
				String address 	 = sms_Obj.getMessageNumber();
				String body      = sms_Obj.getMessageBody();
				final long sDate = sms_Obj.getMessageDate();
				String smsType 	 = sms_Obj.getMessageType();

				values.put("_id", sms_id);
				values.put("address", address);
				values.put("body", body);
				values.put("date", sDate);
				// smsType must hold a decimal integer; this parse runs before the try, so a bad
				// value ends restoreSms with NumberFormatException.
				values.put("type", Integer.parseInt(smsType));

				Uri URI_insertStatus;
				try {
					URI_insertStatus =context.getContentResolver().insert(Uri.parse("content://sms/"), values);

					if (URI_insertStatus != null) {
						sms_add_success++;
						Log.d("RestoreUtil", "Inserted success:\t"+sms_add_success+"   URI_insertStatus: "+URI_insertStatus );
					} else {
						sms_add_failed++;
						Log.e("RestoreUtil", "already there.......failed sms insert:\t"+sms_add_failed+"   URI_insertStatus: "+URI_insertStatus );
					}

				} catch (Exception e) {e.printStackTrace();}
			}

			// Same status mapping as restoreCallLogs.
			if(sms_add_success == tot_count){
				LogUtil.error(logTag, "sms restore completely success.......");
				return "restore complete success" ;
			}else if(sms_add_failed == tot_count){
				LogUtil.error(logTag, "sms restore completely failed.......");
				return "Restore upto date." ;
			}else{
				Log.i(logTag, "Final Restored count :"+sms_add_success);
				Log.i(logTag, "total SMS count :"+tot_count  );
				Log.i(logTag, "failed SMS count :"+ sms_add_failed);
				return "Restore upto date." ;
			}

		}else{
			return "";
		}
	}


	/**
	 * Returns every RestoreInfo row, or null when the table does not exist yet, so callers must
	 * handle null.
	 */
	public DbEntity[]  loadRestoreInfo() {
		DbEntity[] rCEntity = null;
		RestoreInfo ri = new RestoreInfo();
		store = new DatabaseManager(context, ri, -1, null);
		if (DatabaseManager.tableExists(context, RestoreInfo.class)) {

			store.open();
			rCEntity = store.selectAll(RestoreInfo.class);
			store.close();

		}
		return rCEntity;

	}
	/**
	 * Stamps a RestoreInfo with ContactsCallLogBackup.currentTimestamp() and passes it to update
	 * together with a second RestoreInfo whose only field set here is the feature stOfOperation.
	 */
	public void sendRestoreInfo(String stOfOperation) {
		RestoreInfo ri = new RestoreInfo();
		store = new DatabaseManager(context, ri, -1, null);
		store.open();
		ri.setDate(ContactsCallLogBackup.currentTimestamp());

		RestoreInfo riCreate = new RestoreInfo();
		riCreate.setFeature(stOfOperation);  ///...filter

		store.update(ri, new EntityHolder(riCreate));
		store.close();
	}
	/**
	 * Runs only when the BackupInfo table exists: size goes into a RestoreInfo's count, which is
	 * passed to update with a BackupInfo whose only field set here is the feature sbr_opr. A local
	 * manager is used, so the store field is left as it was.
	 */
	public void sendBackupInfo(String sbr_opr, String size) {

		RestoreInfo ri = new RestoreInfo();
		DatabaseManager store2 = new DatabaseManager(context, ri, AppConfig.invalidIndex, null);
		if(DatabaseManager.tableExists(context, BackupInfo.class)){
			store2.open();

			ri.setCount(size);
			BackupInfo riCreate = new BackupInfo();
			riCreate.setFeature(sbr_opr);   ///...filter

			store2.update(ri, new EntityHolder(riCreate));
			store2.close();
		}

	}

}
