/*
 * Reads the phone book off the UI thread, stores the contacts that have a number in
 * activity.contacts, and reports back on the UI thread. doInBackground delegates to checkContacts
 * and onPostExecute to onContactsChecked.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class LoadContactsTask extends AsyncTask<Void, Void, Boolean> {
	
	final ContactSyncWhiteActivity activity;
	Context context;
	ListenerEntry callback;
	
	public LoadContactsTask(ContactSyncWhiteActivity contactSyncWhiteActivity, Context applicationContext,
			ListenerEntry listenerEntry) {
		activity = contactSyncWhiteActivity;
		context = applicationContext;
		callback = listenerEntry;
	}

	protected Boolean checkContacts(Void... params) {
		activity.contacts = loadContacts(this.context);
		return (activity.contacts != null && !activity.contacts.isEmpty());
	}

	// once background task is completed
	protected void onContactsChecked(Boolean result) {
		super.onPostExecute(result);
		// The listener is called only when at least one contact was loaded; an empty result
		// notifies nobody.
		if (result) {
			callback.listener.onProgress(callback.key, result, "", -9999);
		}
	}

	/**
	 * Keeps each contact that has at least one number and cuts its numbers down to the first, so a
	 * contact with two numbers keeps one and a contact with none is dropped; the BookInfo objects
	 * are changed in place.
	 */
	private ArrayList loadContacts(Context ctx) {
		ArrayList localContacts = new ArrayList();
		ContactReader contactReader = new ContactReader();
		ArrayList phoneBookData = contactReader.getAllContacts(ctx);
		Iterator contactIterator = phoneBookData.iterator();
		while (contactIterator.hasNext()) {
			BookInfo contact = (BookInfo) contactIterator.next();
			if (contact.getChapters() != null && !contact.getChapters().isEmpty()) {
				ContactNumber orgContactNumber = (ContactNumber) contact.getChapters().get(0);
				// The list is wrapped in a new ArrayList because Arrays.asList returns a
				// fixed-size list.
				contact.setChapters(new ArrayList(Arrays.asList(new ContactNumber[] { orgContactNumber })));
				localContacts.add(contact);
			}
		}
		System.err.println("total contacts : " + localContacts.size());
		return localContacts;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return checkContacts(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onContactsChecked(result);
	}
}
