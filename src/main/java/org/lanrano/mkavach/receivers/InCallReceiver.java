/*
 * Blocks incoming calls from blacklisted numbers. On each phone-state change it first needs the
 * cdac.db database and the MobileFilters table. It then reads the Call Filter status from the
 * Filters table, creating that table with default rows if it is missing. When the status is on and
 * the phone is ringing, the number is checked against the black and white lists. A blacklisted
 * call is ended through telephony methods reached by reflection, then logged and announced with a
 * notification; a number on neither list goes to a trust check instead.
 */
package org.lanrano.mkavach.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.csf.Filters;
import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.ui.csfNewUI.CSFMainActivity;

import unnamed.AppConfig;
import unnamed.CsfManager;
import unnamed.DbEntity;
import unnamed.DatabaseManager;
import unnamed.MiscUtils;
import unnamed.DialogBuilderFactory;
import unnamed.EntityHolder;
import unnamed.ToastUtils;
import unnamed.NotificationHelper;
import unnamed.PhoneNumberMatcher;

public class InCallReceiver extends BroadcastReceiver {

	/**
	 * Starts empty, so when no Filters row is read the comparison with onValue fails and nothing
	 * is blocked.
	 */
	String callFilterStatus = "";
	private NotificationHelper notificationHelper;
	
	final String tag = this.getClass().getName();
	Context context;
	/**
	 * Holds whether the MobileFilters table exists; it is recomputed on each phone-state broadcast
	 * once the database is present.
	 */
	boolean filterMatched = false;

	PhoneNumberMatcher numberChecker = new PhoneNumberMatcher();
	DialogBuilderFactory callHelper = new DialogBuilderFactory();
	CsfManager callFilterStore = new CsfManager();
	DatabaseManager filterDb = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		notificationHelper = new NotificationHelper(context);
		if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {

			// The call filter is configured only if the database file exists; otherwise the
			// broadcast is ignored.
			File dbFile = context.getDatabasePath("cdac.db");
			boolean dbExists = false;
			if (dbFile.exists()) {
				dbExists = true;
			}
			Log.d(tag, "Configured: " + dbExists);
			if (dbExists) {
				// This handle is opened and closed only around the MobileFilters table check.
				filterDb = new DatabaseManager(context, new MobileFilters(), AppConfig.invalidIndex, null);
				filterDb.open();
				filterMatched = DatabaseManager.tableExists(context, MobileFilters.class);
				filterDb.close();

				if (filterMatched) {

					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						DbEntity[] filterResult = null;
						// get callfilter from DB regarding its status
						boolean filterTable = DatabaseManager.tableExists(context, Filters.class);
						filterDb = new DatabaseManager(context, new Filters(), AppConfig.invalidIndex, null);
						// The lookup key is a Filters object whose only field set is the name,
						// Call Filter.
						Filters filter = new Filters();
						filter.setName("Call Filter");
						EntityHolder filterKeyVal = new EntityHolder(filter);
						// If the table exists, rows with that name are selected. Otherwise the
						// table is created with defaults and filterResult stays null, so this
						// broadcast blocks nothing.
						if (filterTable) {
							filterDb.open();
							filterResult = filterDb.select(Filters.class, filterKeyVal);
						} else {
							try {
								Filters filters = new Filters();
								// Creation uses AppConfig.defaultIndex, which is incremented after
								// the default rows have been inserted.
								filterDb = new DatabaseManager(context, new Filters(), AppConfig.defaultIndex, null);
								String keyvalObj = "Call Filter";

								// Checked again so the default rows are inserted only when the
								// table is really missing.
								if (!DatabaseManager.tableExists(context, Filters.class)) {
									filterDb.create();
									// A single Filters object is reused, and each insert stores
									// its current fields. The four rows therefore share mode Gray
									// and status off and differ only in name.
									filters.setName(keyvalObj);
									filters.setFilteringModeName("Gray");
									filters.setStatus(AppConfig.offValue);
									filterDb.insert(filters);
									filters.setName("OUTGOING_CALL_FILTER");
									filterDb.insert(filters);
									filters.setName("INCOMING_SMS_FILTER");
									filterDb.insert(filters);
									filters.setName(AppConfig.autoSpamKey);
									filters.setFilteringModeName("Gray");
									filters.setStatus(AppConfig.offValue);
									filterDb.insert(filters);
									filterDb.close();
									AppConfig.defaultIndex++;

								}

							} catch (Exception e) {
								// Creation failures are printed, and the receiver carries on with
								// no filter status.
								e.printStackTrace();
							}
						}

						// Closes whichever manager filterDb refers to after the branch above.
						filterDb.close();
						if (filterResult != null) {
							Log.d(tag, "Filter result length: " + filterResult.length);
							if (filterResult.length != 0) {
								// Each matching row overwrites the status, so the last row wins;
								// rows whose statuses are on then off leave off.
								for (int i = 0; i < filterResult.length; i++) {
									Filters filters = (Filters) filterResult[i];
									callFilterStatus = filters.getStatus();
								}
							}
						}
						Log.d(tag, "call FIlter status: " + callFilterStatus);
						// The status is compared with AppConfig.onValue, ignoring case.
						if (callFilterStatus.equalsIgnoreCase(AppConfig.onValue)) {

							Date timenow = new Date();
							long calendar = timenow.getTime();
							String blockedMobileNo = bundle.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
							String incomingNumber = null;

							String state = bundle.getString(TelephonyManager.EXTRA_STATE);
							incomingNumber = blockedMobileNo;

							TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
							// Only the ringing state is acted on; other states fall through
							// untouched. state must be non-null for this call.
							if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
								Log.d(tag, "incoming call ph#  : " + incomingNumber);
								// Both lists are read under the Call Filter scope and logged
								// before they are matched against the number.
								String[] blackListNumbers = callFilterStore.getFilterNumbers(context, "BlackList", "Call Filter");
								String[] whiteListNumbers = callFilterStore.getFilterNumbers(context, "WhiteList", "Call Filter");
								Log.i(tag, "Blacklisted Numbers ");
								callFilterStore.logArray(blackListNumbers);
								Log.i(tag, "Whitelisted Numbers");
								callFilterStore.logArray(whiteListNumbers);

								boolean inBlacklist = numberChecker.matchesList(incomingNumber, blackListNumbers);
								boolean inWhitelist = numberChecker.matchesList(incomingNumber, whiteListNumbers);

								// The block decision is made only when the number is on at least
								// one list; a number only on the whitelist leads to no action.
								boolean checkEither = numberChecker.matchesEither(blackListNumbers, whiteListNumbers, incomingNumber);

								if (checkEither) {
									if (inBlacklist) {
										// The call is ended first; the blocked-call log, the
										// unread count and the notification follow.
										endIncomingCall(context, telephonyService);
										Log.d(tag, "incoming call blacklisted:\tcall blocked");
										String type = "InCall";
										callFilterStore.saveBlockedLog(context, incomingNumber, calendar, AppConfig.nullMarker, type);
										callFilterStore.getUnreadCount(context, incomingNumber, type);
										// The notification opens CSFMainActivity at the inbox type
										// when tapped.
										Intent notificationIntent = MiscUtils.buildNotificationIntent(context, CSFMainActivity.class, AppConfig.typeInbox);
										notificationHelper.showIntentNotification("Incoming Call Blocked","Login Mkavach to check see contents.",R.drawable.ic_callblock_24,"Incoming Call Blocked",notificationIntent);
									}
								} else {
									// Numbers on neither list are handed to isTrusted instead of
									// being blocked.
									new PhoneNumberMatcher().isTrusted(context, incomingNumber);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Ends the ringing call through methods found by reflection on the TelephonyManager's runtime
	 * class. If that class declares getITelephony, the returned interface's endCall() is invoked.
	 * If it declares getITelephonyMSim, endCall(int) is invoked for slots 1 and then 0. Afterwards
	 * the missed-call notification is cancelled and a toast is shown. Any reflection failure skips
	 * those last two steps and is only printed.
	 */
	private void endIncomingCall(final Context context, TelephonyManager telephonyService) {
		try {
			Class<?> c = Class.forName(telephonyService.getClass().getName());
			Method[] m = c.getDeclaredMethods();
			
			for (int i = 0; i < m.length; i++) {
				if (m[i].getName().equalsIgnoreCase("getITelephony")) {
					Method getITelephony = c.getDeclaredMethod("getITelephony");
					// setAccessible lets the call go through even if the method is not public.
					getITelephony.setAccessible(true);
					Object telephonyInterface = getITelephony.invoke(telephonyService);
					// Call endCall on the returned ITelephony instance
					Class<?> telephonyInterfaceClass = telephonyInterface.getClass();
					Method endCallMethod = telephonyInterfaceClass.getMethod("endCall");
					endCallMethod.invoke(telephonyInterface);
				}

				if (m[i].getName().equalsIgnoreCase("getITelephonyMSim")) {
					Method getITelephony = c.getDeclaredMethod("getITelephonyMSim");
					getITelephony.setAccessible(true);
					Object telephonyInterface = getITelephony.invoke(telephonyService);
					
					// End the call on both SIM slots
					Class<?> telephonyInterfaceClass = telephonyInterface.getClass();
					// This variant takes a slot index, hence the int parameter type in the lookup.
					Method endCallMethod = telephonyInterfaceClass.getMethod("endCall", new Class[]{Integer.TYPE});
					endCallMethod.invoke(telephonyInterface, 1);
					endCallMethod.invoke(telephonyInterface, 0);
				}
			}
			// Reached only when no reflection step has thrown.
			cancelMissedCallNotification();
			ToastUtils.showCenterToast(context, "M-Kavach : Incoming call blocked");

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Cancels the missed-call notification left by the ended call. It fetches the phone binder
	 * from ServiceManager, turns it into an ITelephony through the Stub's asInterface, and invokes
	 * cancelMissedCallsNotification. Every failure is swallowed, so this is best effort.
	 */
	private void cancelMissedCallNotification() {
		try {
			// 1. Get the service manager
			Class serviceManagerClass = Class.forName("android.os.ServiceManager");
			Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
			// getService is static, so invoke takes null as its target.
			Object telephonyService = getServiceMethod.invoke(null, "phone");

			// the telephony service instance
			/* === Telephony === */
			Class telephonyInterfaceClass = Class.forName("com.android.internal.telephony.ITelephony");
			Class stubClass = null;
			// Stub is a nested class of ITelephony, found by simple name among its declared
			// classes.
			for (Class<?> innerClass: telephonyInterfaceClass.getDeclaredClasses()) {
				if(innerClass.getSimpleName().equals("Stub")) {
					stubClass = innerClass;
					break;
				}
			}

			if (stubClass != null) {
				// asInterface is static and takes an IBinder, the type of the service object
				// fetched above.
				Method asInterfaceMethod = stubClass.getDeclaredMethod("asInterface", 
				Class.forName("android.os.IBinder"));

				// the telephony interface instance
				Object telephonyInterfaceInstance = asInterfaceMethod.invoke(null, telephonyService);

				// asInterface returns null for a null binder, in which case nothing is cancelled.
				if (telephonyInterfaceInstance != null) {
					Method cancelMissedCallsMethod = telephonyInterfaceInstance.getClass().getMethod("cancelMissedCallsNotification");
					cancelMissedCallsMethod.invoke(telephonyInterfaceInstance);
				}

			} else {
				Log.d("TTT", "Unable to locate ITelephony.Stub class!");
			}
		} catch (ClassNotFoundException cnfe) {
			// ignored: hidden telephony API not available
		} catch (InvocationTargetException cnfe) {
			// ignored: hidden telephony API not available
		} catch (NoSuchMethodException cnfe) {
			// ignored: hidden telephony API not available
		} catch (Throwable t) {
			// ignored: best effort only
		}
	}
}
