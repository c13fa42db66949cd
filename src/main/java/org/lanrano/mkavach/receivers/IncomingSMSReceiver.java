package org.lanrano.mkavach.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.at.SBSSSettings;
import org.lanrano.mkavach.entities.at.TrustedMobileNumbers;
import org.lanrano.mkavach.entities.csf.AutoSecureSMSID;
import org.lanrano.mkavach.entities.csf.Filters;
import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.entities.csf.SecureSMSLog;
import org.lanrano.mkavach.ui.csfNewUI.CSFMainActivity;
import org.lanrano.mkavach.ui.settings.ResetPinActivity;

import unnamed.AppConfig;
import unnamed.CsfManager;
import unnamed.DataWiper;
import unnamed.DatabaseManager;
import unnamed.DbEntity;
import unnamed.DialogBuilderFactory;
import unnamed.LibLog;
import unnamed.MiscUtils;
import unnamed.NotificationHelper;
import unnamed.PhoneNumberMatcher;
import unnamed.PrefsHelper;
import unnamed.EntityHolder;

public class IncomingSMSReceiver extends BroadcastReceiver {
	final String logTag = getClass().getName();
	String filterResult = "";
	String secondFilterResult = "";
	boolean dbConfigured = false;
	boolean appConfigured = false;
	boolean csfConfigured = false;
	PhoneNumberMatcher numberValidator = new PhoneNumberMatcher();
	DialogBuilderFactory helper = new DialogBuilderFactory();
	NotificationHelper notifier;
	DatabaseManager dbHelper = null;
	CsfManager listManager = new CsfManager();
	private DataWiper verifier;

	@Override
	public void onReceive(Context context, Intent intent) {

		LibLog
				.logDebug("........................SMS received...............................");

		if ("android.provider.Telephony.SMS_RECEIVED".equals(intent
				.getAction())) {

			try {
				Bundle smsbundle = intent.getExtras();
				SmsMessage[] msgs = null;
				if (smsbundle != null) {
					Object[] pdus = (Object[]) smsbundle.get("pdus");
					msgs = new SmsMessage[pdus.length];
					for (int i = 0; i < msgs.length; i++) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
							String format = smsbundle.getString("format");
							msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i], format);
						}
						else{
							msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
						}
						String senderNum = msgs[i].getOriginatingAddress();
						String oneMsg = msgs[i].getMessageBody();
						String normalizedPhoneNumber = numberValidator.normalize(senderNum, context);
						if (normalizedPhoneNumber.length() != 0) {
							senderNum = normalizedPhoneNumber;
						}
						if (!TextUtils.isEmpty(senderNum) && !TextUtils.isEmpty(oneMsg)){
							if(oneMsg.contains("M-Kavach") && oneMsg.contains("OTP : ")){
								int iIndex = oneMsg.lastIndexOf("OTP : ");
								String strOTP = oneMsg.substring(iIndex+"OTP : ".length(),oneMsg.length());

								Intent iOTP = new Intent("org.lanrano.mkavach.intent.SMS_CONFIG");
								iOTP.putExtra("get_msg", strOTP);
								context.sendBroadcast(iOTP);
							}

						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			LibLog
					.logDebug("......sms Brx");

			notifier = new NotificationHelper(context);

			File dbFile = context.getDatabasePath("cdac.db");

			dbConfigured = dbFile.exists();
			Log.d(logTag, "Configured: " + dbConfigured);
			if (dbConfigured) {
				appConfigured = isEntityConfigured(context, new SBSSSettings());
				Log.d(logTag, "App Configured: " + appConfigured);
				if (appConfigured) {
					Log.d(logTag, "INCOMING SMS RECEIVER");
					csfConfigured = isEntityConfigured(context,
							new MobileFilters());
					Log.d(logTag, "CSF Configured: " + csfConfigured);

					Bundle bundle = intent.getExtras();
					SmsMessage[] msgs = null;

					if (bundle != null) {
						Object[] pdus = (Object[]) bundle.get("pdus");
						msgs = new SmsMessage[pdus.length];
						for (int i = 0; i < msgs.length; i++) {
							msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

							String senderNumber = msgs[i]
									.getOriginatingAddress();

							long receivedTime = msgs[i].getTimestampMillis();
							String msgBody = msgs[i].getMessageBody();
							Log.i(logTag, "num before Validation : "
									+ senderNumber);

							String normalized = numberValidator.normalize(
									senderNumber, context);
							if (normalized.length() != 0) {
								senderNumber = normalized;
							}

							Log.d(logTag, "Number: " + senderNumber);

							String[] trusted = getTrustedNumbers(context);

							boolean trustedNumber = numberValidator
									.matchesList(senderNumber, trusted);
							Log.d(logTag, "Is number Trusted?" + trustedNumber);
							try {
								if (trustedNumber) {

									if (!TextUtils.isEmpty(msgBody)) {


										if (msgBody.trim().toLowerCase(
												Locale.getDefault())
												.equalsIgnoreCase(
														"RESET"
																.toLowerCase()
																.toLowerCase(
																		Locale
																				.getDefault()))) {



											try {
												Intent dialogIntent = new Intent(context,ResetPinActivity.class);
												dialogIntent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_SINGLE_TOP
														|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
												context.startActivity(dialogIntent);
											} catch (Exception e) {
												e.printStackTrace();

											}


											ArrayList<String> taskList = new ArrayList<>();

										ActivityManager am = (ActivityManager) context
													.getSystemService(Context.ACTIVITY_SERVICE);
											List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);

											for (int i1 = 0; i1 < taskInfo.size(); i1++) {
												taskList.add(0, taskInfo.get(i1).topActivity.toString());
											}


										}

									}
								} else {
									LibLog.logInfo("not a trusted number");
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}

							if (csfConfigured
									&& DatabaseManager.tableExists(context,
											Filters.class)) {
								dbHelper = new DatabaseManager(context,
										new Filters(), AppConfig.dbConfig, null);
								dbHelper.open();

								Filters item = new Filters();
								item.setName("INCOMING_SMS_FILTER");
								EntityHolder wrapper = new EntityHolder(item);

								DbEntity[] filterResultArr = dbHelper.select(
										Filters.class, wrapper);
								dbHelper.close();
								if (filterResultArr != null) {
									Log.i(logTag, "filterResultLength: "
											+ filterResultArr.length);
									if (filterResultArr.length != 0) {
										for (DbEntity en : filterResultArr) {
											Filters tmp = (Filters) en;
											filterResult = tmp.getStatus();

										}

									}
								}
								Log.d(logTag, "FIlter : " + filterResult);
								if (filterResult.equalsIgnoreCase(AppConfig.onValue)) {
									dbHelper = new DatabaseManager(context,
											new Filters(), AppConfig.dbConfig, null);
									dbHelper.open();

									Filters item1 = new Filters();
									item1.setName(AppConfig.autoSpamKey);
									EntityHolder wrapper1 = new EntityHolder(item1);

									DbEntity[] filterResultArr1 = dbHelper
											.select(Filters.class,
													wrapper1);
									dbHelper.close();

									if (filterResultArr1 != null) {
										Log.d(logTag, "filterResultLength: "
												+ filterResultArr1.length);
										if (filterResultArr1.length != 0) {
											for (DbEntity en : filterResultArr1) {
												Filters tmp = (Filters) en;
												secondFilterResult = tmp
														.getStatus();

											}

										}
									}

									String[] blackListArr = listManager
											.getFilterNumbers(context,
													"BlackList",
													"INCOMING_SMS_FILTER");
									String[] whiteListArr = listManager
											.getFilterNumbers(context,
													"WhiteList",
													"INCOMING_SMS_FILTER");
									String[] secureListArr = listManager
											.getFilterNumbers(context,
													"WhiteList",
													"SECURE_SMS_FILTER");
									String[] keywordArr = listManager
											.getKeywords(context);

									Log.i(logTag, "Blacklisted Numbers ");
									listManager.logArray(blackListArr);
									Log.i(logTag, "Whitelisted Numbers");
									listManager.logArray(whiteListArr);
									Log.i(logTag, "Securelisted Numbers");
									listManager.logArray(secureListArr);

									boolean isBlacklisted = numberValidator
											.matchesList(senderNumber,
													blackListArr);
									boolean isWhitelisted = numberValidator
											.matchesList(senderNumber,
													whiteListArr);
									boolean isSecurelisted = numberValidator
											.matchesList(senderNumber,
													secureListArr);
									boolean isListedInBlackOrWhite = numberValidator
											.matchesEither(blackListArr,
													whiteListArr, senderNumber);
									boolean isBodyComprisingAnyFilters = listManager
											.containsAnyKeyword(msgBody,
													keywordArr);

									Log.d(logTag, "Is Blacklisted ?\t:\t"
											+ isBlacklisted);
									Log.d(logTag, "Is Whitelisted ?\t:\t"
											+ isWhitelisted);
									Log.d(logTag,
											"-----------------Is Securelisted ?\t:\t"
													+ isSecurelisted);

									Log.d(logTag, "Is keyword ? :\t"
											+ isBodyComprisingAnyFilters);

									if (isSecurelisted) {
										abortBroadcast();

										Log.e(logTag, "Call Secure Storage...");

										if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
											deleteLatestSms(context);
										}

										// store the shit :)

										dbHelper = new DatabaseManager(context,
												new AutoSecureSMSID(), AppConfig.dbConfig, null);
										dbHelper.open();

										AutoSecureSMSID autoSMSID = new AutoSecureSMSID();
										autoSMSID.setDescription("sample");

										dbHelper.insert(autoSMSID);

										DbEntity[] resultArr = dbHelper
												.selectAll(AutoSecureSMSID.class);

										int autoID = 1;
										if (resultArr != null) {

											Log.d(logTag,
													"Length of auto table: "
															+ resultArr.length);
											for (DbEntity enData : resultArr) {
												AutoSecureSMSID temp = (AutoSecureSMSID) enData;
												Log.d(logTag, "auto ID (Des.): "
														+ temp.getDescription());
												Log.d(logTag, "auto ID (ID): "
														+ temp.getId());
											}

											autoID = ((AutoSecureSMSID) resultArr[resultArr.length - 1])
													.getId();
										}
										dbHelper.close();

										Log.d(logTag, "auto ID: " + autoID);

										dbHelper = new DatabaseManager(context,
												new SecureSMSLog(), AppConfig.dbConfig, AppConfig.emptyStringValue);
										dbHelper.open();

										SecureSMSLog item2 = new SecureSMSLog();
										item2.setId(autoID);
										item2.setSmsNumber(senderNumber);
										item2.setSmsTime(receivedTime);
										item2.setSmsEncrypted(msgBody);
										item2.setReadStatus(false);

										Log.i(logTag, "number:" + senderNumber);
										Log.i(logTag, "time:" + receivedTime);

										long retCode = dbHelper.insert(item2);
										dbHelper.close();

										if (retCode == -1) {
											Toast
													.makeText(
															context,
															"Problem in saving SMS securely.",
															Toast.LENGTH_SHORT)
													.show();
										} else {
											notifier
													.showIntentNotification(
															"Secure SMS",
															"Login Mkavach to read secure SMS.",
															R.drawable.notifi_success,
															"New secure sms received.",
															MiscUtils
																	.buildNotificationIntent(
																			context,
																			CSFMainActivity.class,
																			AppConfig.typeOutbox));
										}

									} else {
										Log.d(logTag, "Graylisting ..............");
										if (isListedInBlackOrWhite) {
											if (isBlacklisted) {
												abortBroadcast();
												if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
													deleteLatestSms(context);
												}

												Log
														.d(
																logTag,
																"number blacklisted : msg blocked");

												Log.d(logTag, "Body :" + msgBody);
												listManager.saveBlockedLog(context,
														senderNumber,
														receivedTime, msgBody,
														"InSMS");
												notifier
														.showIntentNotification(
																"Incoming SMS Blocked",
																"Login Mkavach to check see contents.",
																R.drawable.ic_spamsms_24,
																"Incoming SMS Blocked",
																MiscUtils
																		.buildNotificationIntent(
																				context,
																				CSFMainActivity.class,
																				AppConfig.typeInbox));

											} else {
												Log.d(logTag,
														"Is number Trusted?---- in else "
																+ trustedNumber);
												if (!trustedNumber) {

													boolean isBodyCMND = new DataWiper(
															context)
															.isKnownCommand(msgBody);
													if (!(isWhitelisted || isBodyCMND)
															&& isBodyComprisingAnyFilters) {
														abortBroadcast();
														if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
															deleteLatestSms(context);
														}

														Log.d(logTag,
																"Blocked in Graylist");
														Log.d(logTag, "Body :"
																+ msgBody);
														listManager
																.saveBlockedLog(
																		context,
																		senderNumber,
																		receivedTime,
																		msgBody,
																		"InSMS");
														notifier
																.showIntentNotification(
																		"Incoming SMS Blocked",
																		"Login Mkavach to check see contents.",
																		R.drawable.ic_spamsms_24,
																		"Incoming SMS Blocked",
																		MiscUtils
																				.buildNotificationIntent(
																						context,
																						CSFMainActivity.class,
																						AppConfig.typeInbox));
													} else {
														Log
																.e(
																		logTag,
																		"secureKey filtering not possible !!   isWHtelisted: "
																				+ isWhitelisted
																				+ "   isBodyCMND: "
																				+ isBodyCMND);
													}

												}
											}

										} else if (!trustedNumber) {
											// unknown number: block only if the body contains a filter keyword
											if (isBodyComprisingAnyFilters) {
												Log
														.e(logTag,
																"unknown ph# and key exist");
												abortBroadcast();
												if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
													deleteLatestSms(context);
												}
												Log.d(logTag, "Blocked in Graylist");
												Log.d(logTag, "Body :" + msgBody);
												listManager.saveBlockedLog(context,
														senderNumber,
														receivedTime, msgBody,
														"InSMS");
												notifier
														.showIntentNotification(
																"Incoming SMS Blocked",
																"Login Mkavach to check see contents.",
																R.drawable.ic_spamsms_24,
																"Incoming SMS Blocked",
																MiscUtils.buildNotificationIntent(
																		context,
																		CSFMainActivity.class,
																		AppConfig.typeInbox));
											} else {
												Log
														.e(logTag,
																"***** unknown ph# without filter-key exist *****");
												// no keyword found so
												// received
											}
										}
									}
								}
							}
						}
					}
				}
			}
			SmsMessage[] msgs = null;
			Bundle bundleNew = intent.getExtras();
			if (bundleNew != null) {
				Object[] pdus = (Object[]) bundleNew.get("pdus");
				msgs = new SmsMessage[pdus.length];
				for (int i = 0; i < msgs.length; i++) {
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					String senderNum = msgs[i].getOriginatingAddress();
					String oneMsg = msgs[i].getMessageBody();

					boolean LWSwitchstate = PrefsHelper.getBoolean(context, "LWSwitch",
							false);

					if (LWSwitchstate == true) {

						verifier = new DataWiper(context);

						if (verifier.isTrustedNumber(senderNum)) {
							if (verifier.isVerifiedNumber(senderNum)) {
								oneMsg = oneMsg.trim();
								DataWiper LWCheck = new DataWiper(context);
								if (LWCheck.isKnownCommand(oneMsg)) {
									abortBroadcast();
									// remove the message from inbox
									if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
										deleteLatestSms(context);
									}
									LWCheck.executeCommand(oneMsg, senderNum);
								}
							} else {
								LibLog
										.logDebug(".....trusted but not verified");
								return;
							}
						}
					}
				}
			}
		}
	}// onReceive

	private String[] getTrustedNumbers(Context context) {
		dbHelper = new DatabaseManager(context, new TrustedMobileNumbers(), AppConfig.dbConfig,
				null);
		dbHelper.open();

		DbEntity[] resultArr = dbHelper.selectAll(TrustedMobileNumbers.class);
		dbHelper.close();
		String listOfNumbers[];
		if (resultArr != null) {
			listOfNumbers = new String[resultArr.length];
			Log.d(logTag, "Length: " + resultArr.length);
			for (int i = 0; i < resultArr.length; i++) {
				if (resultArr[i] != null) {
					listOfNumbers[i] = ((TrustedMobileNumbers) resultArr[i])
							.getMobileNumber();
				}
			}

		} else {
			listOfNumbers = new String[0];
		}
		return listOfNumbers;

	}

	private void deleteLatestSms(Context context) {
		int row = 0;

		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		ContentResolver contentResolver = context.getContentResolver();
		Uri SMS_INBOX = Uri.parse("content://sms/inbox");
		Cursor c = contentResolver.query(SMS_INBOX, null, null, null, null);
		if (c != null && c.moveToFirst()) {
			String Msgid = c.getString(c.getColumnIndex("_id"));
			Uri deleteUri = Uri.withAppendedPath(Uri.parse("content://sms"),
					Msgid);

			row = context.getContentResolver().delete(deleteUri, null, null);
			Log
					.e(logTag,
							"-----CSFFFFFFf--------------row affected------- ( 0=nothing changed )-----------"
									+ row);

		}
	}

	private boolean isEntityConfigured(Context context, DbEntity entity) {
		boolean exists = false;
		dbHelper = new DatabaseManager(context, entity, AppConfig.dbConfig, null);
		dbHelper.open();

		exists = DatabaseManager.tableExists(context, entity.getClass());

		dbHelper.close();
		return exists;
	}

}
