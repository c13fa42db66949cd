package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.lanrano.mkavach.entities.csf.BlockedLogs;
import org.lanrano.mkavach.entities.csf.Filters;
import org.lanrano.mkavach.entities.csf.Keywords;
import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.entities.csf.SecureSMSLog;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

public class CsfManager {

	/**
	 * Taken from the runtime class, so a subclass instance logs under the subclass name.
	 */
	final String tag = getClass().getName();
	/**
	 * Used only by getFilterNumbers, to normalize a number read from a contact before it is
	 * returned.
	 */
	PhoneNumberMatcher contactHelper = new PhoneNumberMatcher();

	/**
	 * Filter codes accepted by setFilterState: 0 selects the call filters and 1 selects the
	 * incoming SMS filter.
	 */
	private final int zeroValue = 0;
	private final int oneValue = 1;

	/**
	 * Applies the fields set on newFilter to the Filters rows that match oldFilter and returns the
	 * update result. Returns -1 without touching the database when the Filters table does not
	 * exist.
	 */
	public long updateFilter(Context context, Filters newFilter,
			Filters oldFilter) {
		DatabaseManager provider = null;

		long status = -1;

		if (DatabaseManager.tableExists(context, Filters.class)) {
			provider = new DatabaseManager(context, new Filters(),
					AppConfig.invalidIndex, null);
			provider.open();

			// This select only feeds a debug log when nothing matches; the update below runs
			// either way.
			DbEntity[] oldRecord = provider.select(Filters.class, new EntityHolder(
					oldFilter));
			if (oldRecord == null) {
				AppLog.debug(tag, "no record found");
			}
			status = provider.update(newFilter, new EntityHolder(oldFilter));
			provider.close();
		}

		else {
			AppLog.debug(tag, "\n...................table not found while updating");
		}

		return status;
	}

	/**
	 * Maps a filter code and an on/off flag to updates of the named Filters rows. Returns false
	 * for an unknown code or when the combined update status is zero or negative.
	 */
	public boolean setFilterState(Context context, int filter, boolean state) {

		boolean statusSet = true;
		long status;

		// SMS branch: turning on updates only INCOMING_SMS_FILTER, while turning off also switches
		// off the row named by AppConfig.autoSpamKey.
		if (filter == oneValue) {
			Filters filterCon = new Filters();
			filterCon.setName("INCOMING_SMS_FILTER");
			if (state) {
				Filters newFilter = new Filters();
				newFilter.setStatus(AppConfig.onValue);
				status = updateFilter(context, newFilter, filterCon);
				if (status == 1)
					Log.i(tag, "\n......upadte successful...inSMS.....state: "
							+ state);
			}

			else {
				Filters newFilter = new Filters();
				newFilter.setStatus(AppConfig.offValue);
				status = updateFilter(context, newFilter, filterCon);
				if (status == 1)
					Log.i(tag, "\n......upadte successful...inSMS.....state: "
							+ state);
				// The two update results are summed, so turning off succeeds when their total is
				// above zero. For example, 1 from the SMS row plus -1 from the auto-spam row gives
				// 0, and the method returns false.
				long autoSpamStatus;

				// filterCon is reused as the condition, so only its name changes between the two
				// updates; newFilter still carries the off status.
				filterCon.setName(AppConfig.autoSpamKey);
				autoSpamStatus = updateFilter(context, newFilter, filterCon);
				status += autoSpamStatus;
			}

			if (status <= 0)
				statusSet = false;

		}

		else if (filter == zeroValue) {


			// Call branch: both "Call Filter" and OUTGOING_CALL_FILTER receive the same status,
			// one update after the other.
			Filters filterCon = new Filters();
			filterCon.setName("Call Filter");
			if (state) {
				Filters newFilter = new Filters();
				newFilter.setStatus(AppConfig.onValue);
				status = updateFilter(context, newFilter, filterCon);
				if (status == 1)
					Log.i(tag, "\n......upadte successful...inCALL.....state: "
							+ state);

				filterCon.setName("OUTGOING_CALL_FILTER");
				long outCallStatus = updateFilter(context, newFilter, filterCon);
				if (outCallStatus == 1)
					Log.i(tag, "\n......upadte successful...outCALL.....state: "
							+ state);
				// The incoming-call result is overwritten here, so success is decided by the
				// outgoing-call update alone.
				status = outCallStatus;
			} else {
				Filters newFilter = new Filters();
				newFilter.setStatus(AppConfig.offValue);
				status = updateFilter(context, newFilter, filterCon);
				if (status == 1)
					Log.i(tag, "\n......upadte successful...inCALL.....state: "
							+ state);

				filterCon.setName("OUTGOING_CALL_FILTER");
				long outCallStatus = updateFilter(context, newFilter, filterCon);
				if (outCallStatus == 1)
					Log.i(tag, "\n......upadte successful...outCALL.....state: "
							+ state);
				// As in the on branch, only the outgoing-call result decides the returned flag.
				status = outCallStatus;

			}

			if (status <= 0)
				statusSet = false;

		} else {
			// Any code other than 0 or 1 changes nothing and reports failure.
			Log.e(tag, "\n......none of the filter called");
			statusSet = false;

		}

		return statusSet;
	}

	/**
	 * Returns a two-element array where index 0 is the call filter and index 1 is the incoming SMS
	 * filter. Each is true only when its row's status equals AppConfig.onValue, ignoring case.
	 * Both stay false when the table is missing, empty or lacks those rows.
	 */
	public boolean[] getFilterSettings(Context ctx) {

		AppLog.debug(tag, "\n...........get settings for csf_filter");
		DatabaseManager provider = null;

		boolean[] states = new boolean[2];

		DbEntity[] result = null;

		if (DatabaseManager.tableExists(ctx, Filters.class)) {
			provider = new DatabaseManager(ctx, new Filters(), -1, null);
			provider.open();
			result = provider.selectAll(Filters.class);
			provider.close();
			// Increments the shared AppConfig.defaultIndex as a side effect of every read of
			// the settings.
			int tem = AppConfig.defaultIndex;
			tem++;
			AppConfig.defaultIndex = tem;

			if (result == null || result.length == 0)

			{

			} else {

				// Names are compared ignoring case, and if several rows share a name, the last one
				// read decides the flag.
				for (int i = 0; i < result.length; i++) {
					Filters callEntity = (Filters) result[i];
					if (callEntity.getName().equalsIgnoreCase(
							"Call Filter")) {
						if (callEntity.getStatus().equalsIgnoreCase(
								AppConfig.onValue)) {
							states[0] = true;
						} else {
							states[0] = false;
						}
					}
					if (callEntity.getName().equalsIgnoreCase(
							"INCOMING_SMS_FILTER")) {
						if (callEntity.getStatus().equalsIgnoreCase(
								AppConfig.onValue)) {
							states[1] = true;
						} else {
							states[1] = false;
						}
					}
				}

			}

		} else {
			AppLog.e(tag, "..... filter settings table not exists");

		}

		AppLog.info(tag, "\n...filter states....\t\t\tcall: " + states[0]
				+ " \t\tsms: " + states[1]);

		return states;
	}

	/**
	 * Checks whether any keyword occurs anywhere in the body, ignoring case, and stops at the
	 * first hit. A null keyword array gives false, and smsBody must not be null because it is
	 * lowercased before the check.
	 */
	public boolean containsAnyKeyword(String smsBody, String[] keywords) {
		boolean containsKeyword = false;
		smsBody = smsBody.toLowerCase(Locale.ENGLISH);

		if (keywords != null) {
			for (int i = 0; i < keywords.length; i++) {
				// Both sides are lowercased with Locale.ENGLISH so the match does not depend on
				// the device locale. An empty keyword is contained in every body and therefore
				// always matches.
				String keyword = keywords[i].toLowerCase(Locale.ENGLISH);
				if (smsBody.contains(keyword)) {
					containsKeyword = true;
					break;
				}
			}
		}
		return containsKeyword;
	}

	/**
	 * Inserts a keyword unless a row with the same text already exists. Returns the insert result,
	 * or -1 after showing a Toast for a duplicate.
	 */
	public long addKeyword(Context ctx, String keyword) {

		long status = -1;
		DatabaseManager provider = new DatabaseManager(ctx, new Keywords(),
				AppConfig.invalidIndex, null);
		provider.open();

		Keywords keywordsToAdd = new Keywords();
		keywordsToAdd.setKeyword(keyword);

		// check for if same keyword exists
		DbEntity[] oldList = provider.select(Keywords.class, new EntityHolder(
				keywordsToAdd));
		// Any non-empty select result counts as a duplicate, so no second row with the same text
		// is inserted here.
		if (oldList != null && oldList.length != 0) {
			Toast.makeText(ctx, "Keyword already in list.", Toast.LENGTH_SHORT)
					.show();
		} else {
			status = provider.insert(keywordsToAdd);
		}
		provider.close();
		return status;
	}

	/**
	 * Returns -1 and shows a horizontally centered Toast when the select for oldKeyword finds
	 * rows; otherwise it returns the result of the update call.
	 */
	public long updateKeyword(Context ctx, String oldKeyword, String newKeyword) {

		long status = -1;
		DatabaseManager provider = new DatabaseManager(ctx, new Keywords(),
				AppConfig.invalidIndex, null);
		provider.open();

		Keywords newKeywords = new Keywords();
		newKeywords.setKeyword(newKeyword);

		Keywords oldKeywords = new Keywords();
		oldKeywords.setKeyword(oldKeyword);

		DbEntity[] oldList = provider.select(Keywords.class, new EntityHolder(
				oldKeywords));
		if (oldList != null && oldList.length != 0) {
			Toast t = Toast.makeText(ctx, "Keyword already in list.",
					Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
			t.show();
		} else {
			status = provider.update(oldKeywords, new EntityHolder(newKeywords));
		}

		provider.close();
		return status;
	}

	/**
	 * Deletes the keyword rows matching the given text and returns the boolean from
	 * DatabaseManager.delete.
	 */
	public boolean removeKeyword(Context ctx, String entity) {

		DatabaseManager provider = new DatabaseManager(ctx, new Keywords(),
				AppConfig.invalidIndex, null);
		provider.open();

		Keywords keywordsToDelete = new Keywords();
		keywordsToDelete.setKeyword(entity);
		boolean status = provider.delete(Keywords.class, new EntityHolder(
				keywordsToDelete));

		provider.close();
		return status;
	}

	/**
	 * Never returns null: with no rows, or a null select result, the array is simply empty.
	 */
	public String[] getKeywords(Context ctx) {

		ArrayList<String> keywordsList = new ArrayList<String>();
		DatabaseManager provider = new DatabaseManager(ctx, new Keywords(), -1,
				null);
		provider.open();
		DbEntity[] result = provider.selectAll(Keywords.class);
		provider.close();

		if (result == null || result.length == 0) {
		} else {

			for (DbEntity dbEntity : result) {
				Keywords keyWord = (Keywords) dbEntity;
				keywordsList.add(keyWord.getKeyword());
			}

		}

		return keywordsList.toArray(new String[keywordsList.size()]);

	}

	/**
	 * Stores one blocked event with read status false, so getUnreadCount counts it until
	 * updateReadStatus marks it read. Block types "InCall" and "OutCall" are treated as calls
	 * elsewhere, and any other type is treated as a message that restoreBlockedSms can put back.
	 */
	public void saveBlockedLog(Context context, String mobNo,
			long actual_timestamp, String body, String blockType) {

		DatabaseManager provider = new DatabaseManager(context,
				new BlockedLogs(), AppConfig.invalidIndex, null);
		provider.open();

		BlockedLogs entity = new BlockedLogs();

		entity.setBlockType(blockType);
		entity.setBody(body);
		entity.setMobileNumber(mobNo);
		entity.setTimestamp(actual_timestamp);
		entity.setReadStatus(false);

		provider.insert(entity);
		provider.close();
	}

	/**
	 * Queries AppConfig.smsContentUri for rows whose address equals the argument and returns
	 * column 1 as an int. If several rows match, the last row read wins. Returns 0 when the cursor
	 * is null or empty, and callers treat 0 as "no thread".
	 */
	public int getThreadId(Context context, String address) {
		int thread_id = 0;

		Cursor c = context.getContentResolver().query(
				AppConfig.smsContentUri, null, "address=?",
				new String[] { address }, null);

		if (c != null) {
			while (c.moveToNext()) {
				thread_id = c.getInt(1);
			}
			c.close();

		}

		return thread_id;
	}

	/**
	 * Flips the filtering mode of this number's INCOMING_SMS_FILTER rows that are currently in
	 * listType, and returns the update status.
	 */
	public long swapListType(Context context, String mobNo, String listType) {

		// Only "BlackList" (any case) maps to "WhiteList"; every other value maps to "BlackList".
		// For example, "blacklist" becomes "WhiteList", and "Other" becomes "BlackList".
		String swappedListType = listType.equalsIgnoreCase("BlackList") ? "WhiteList"
				: "BlackList";
		DatabaseManager provider = new DatabaseManager(context,
				new MobileFilters(), AppConfig.invalidIndex, null);
		provider.open();

		MobileFilters updaterEnt = new MobileFilters();
		updaterEnt.setFilteringModeName(swappedListType);

		// The condition carries number, filter name and current mode, so rows of other filters for
		// the same number are left alone.
		MobileFilters conditionEnt = new MobileFilters();
		conditionEnt.setMobileNumber(mobNo);
		conditionEnt.setFilterName("INCOMING_SMS_FILTER");
		conditionEnt.setFilteringModeName(listType);

		long status = provider.update(updaterEnt, new EntityHolder(conditionEnt));
		provider.close();

		Log.d(tag, "Rows Affected ..." + status);

		return status;
	}

	/**
	 * Returns per-number call counts from every BlockedLogs row, or null when there are no rows.
	 */
	public String[] getBlockedNumbers(Context ctx) {

		DatabaseManager provider = new DatabaseManager(ctx, new BlockedLogs(),
				AppConfig.invalidIndex, null);
		provider.open();

		DbEntity[] result = provider.selectAll(BlockedLogs.class);

		provider.close();

		String[] numbersList = null;

		if (result != null) {

			Log.d(tag, "" + result.length);

			if (result == null || result.length == 0) {

			} else {

				// Each element has the form "InCall|mobNo|count" or "OutCall|mobNo|count".
				ArrayList<String> summaryList = buildCallLogSummary(result); // "InCall|mobNo|count"
				numbersList = summaryList.toArray(new String[summaryList.size()]);

			}

		}

		return numbersList;
	}

	/**
	 * First collects distinct numbers in first-seen order, then for each number counts its InCall
	 * and OutCall rows in a second pass over all rows. For example, rows (A InCall), (A InCall),
	 * (A OutCall), (B other) give "InCall|A|2" and "OutCall|A|1"; B yields nothing. Null array
	 * slots are skipped in both passes.
	 */
	public static ArrayList buildCallLogSummary(DbEntity[] result) {
		ArrayList<String> uniqueList = new ArrayList<String>();
		for (int i = 0; i < result.length; i++) {
			if (result[i] == null) {
				continue;
			}
			BlockedLogs entity = (BlockedLogs) result[i];
			if (!uniqueList.contains(entity.getMobileNumber())) {
				uniqueList.add(entity.getMobileNumber());
			}
		}
		ArrayList<String> summaryList = new ArrayList<String>();
		for (int i = 0; i < uniqueList.size(); i++) {
			int countIn = 0;
			int countOut = 0;
			for (int j = 0; j < result.length; j++) {
				if (result[j] == null) {
					continue;
				}
				BlockedLogs entity = (BlockedLogs) result[j];
				String number = entity.getMobileNumber();
				String type = entity.getBlockType();
				if (number.equalsIgnoreCase(uniqueList.get(i))) {
					if (type.equalsIgnoreCase("InCall")) {
						countIn++;
					}
					if (type.equalsIgnoreCase("OutCall")) {
						countOut++;
					}
				}
			}

			// A line is added only for a non-zero count, so block types other than InCall and
			// OutCall never appear in the summary.
			if (countIn != 0) {
				summaryList.add("InCall" + "|" + uniqueList.get(i) + "|"
						+ countIn);
			}
			if (countOut != 0) {
				summaryList.add("OutCall" + "|" + uniqueList.get(i) + "|"
						+ countOut);
			}

		}

		return summaryList;
	}

	/**
	 * Returns the formatted time of each log row matching the number and block type, one per line
	 * with a trailing newline. Returns an empty string when nothing matches.
	 */
	public String getBlockTimes(Context context, String mobNo, String blockType) {

		DatabaseManager provider = new DatabaseManager(context, new BlockedLogs(),
				AppConfig.invalidIndex, null);
		provider.open();

		BlockedLogs entity = new BlockedLogs();
		entity.setMobileNumber(mobNo);
		entity.setBlockType(blockType);

		Log.i(tag, "block type: " + entity.getBlockType());
		Log.i(tag, "mobNo: \t" + entity.getMobileNumber());

		DbEntity[] result = provider.select(BlockedLogs.class, new EntityHolder(entity));

		provider.close();
		String times = "";
		if (result != null) {
			Log.d(tag, "Length  : " + result.length);
			for (int j = 0; j < result.length; j++) {

				entity = (BlockedLogs) result[j];
				long timestamp = entity.getTimestamp();
				Date date = new Date(timestamp);

				// The no-argument SimpleDateFormat uses the default locale's pattern, so the text
				// differs between devices.
				SimpleDateFormat df = new SimpleDateFormat();
				String reportDate = df.format(date);
				times += reportDate.concat("\n");
			}

			AppLog.debug(tag, ".......TImes .......\n" + times);
		}

		return times;
	}

	/**
	 * Builds one "mobNo|count|blockType" line per distinct number in result, in first-seen order.
	 * Each count comes from a fresh select per number rather than from result itself. When that
	 * select returns null, the count is written as 0.
	 */
	public ArrayList buildNumberSummary(Context ctx, DbEntity[] result,
			String blockType) {

		ArrayList<String> numberList = new ArrayList<String>();

		// calculating unique number;
		for (int i = 0; i < result.length; i++) {
			if (result[i] == null) {
				continue;
			}

			BlockedLogs entity = (BlockedLogs) result[i];
			if (!numberList.contains(entity.getMobileNumber())) {
				numberList.add(entity.getMobileNumber());

			}

		}

		ArrayList<String> summary = new ArrayList<String>();

		for (int i = 0; i < numberList.size(); i++) {

			// A new DatabaseManager is opened and closed for every distinct number, so the cost
			// grows with the number of distinct numbers.
			DatabaseManager provider = new DatabaseManager(ctx,
					new BlockedLogs(), -1, null);
			provider.open();
			BlockedLogs callEntity = new BlockedLogs();
			callEntity.setMobileNumber(numberList.get(i));
			callEntity.setBlockType(blockType);
			// The condition also carries read status true, together with the number and block
			// type.
			callEntity.setReadStatus(true);
			DbEntity[] resltArray = provider.select(BlockedLogs.class,
					new EntityHolder(callEntity));

			provider.close();

			if (resltArray != null) {
				Log.i(tag,
						"------------- Number: " + numberList.get(i) + "\tlen: "
								+ resltArray.length);
				summary.add(numberList.get(i) + "|" + resltArray.length + "|"
						+ blockType);

			} else {
				summary.add(numberList.get(i) + "|" + 0 + "|" + blockType);
			}

		}

		return summary;

	}

	/**
	 * Selects the log rows of one block type and summarizes them through buildNumberSummary.
	 * Returns null when the select returns null or no rows.
	 */
	public String[] getBlockedEntries(Context ctx, String listType) {

		DatabaseManager provider = new DatabaseManager(ctx, new BlockedLogs(),
				-1, null);
		provider.open();

		BlockedLogs callEntity = new BlockedLogs();
		callEntity.setBlockType(listType);
		DbEntity[] result = provider.select(BlockedLogs.class, new EntityHolder(
				callEntity));

		provider.close();
		String[] numbersListArray = null;

		if (result != null) {
			Log.d(tag, "resltLen.: " + result.length);

			if (result.length == 0) {

			} else {

				ArrayList<String> summaryList = buildNumberSummary(ctx, result,
						listType); // "mobNo|count|blockType"
				numbersListArray = summaryList.toArray(new String[summaryList
						.size()]);
			}

		}

		return numbersListArray;
	}

	/**
	 * Returns an empty string when nothing matches the number and block type. Otherwise it returns
	 * one record per row, joined with the _myToken and _myEOF separators.
	 */
	public String getBlockedLogDetails(Context mContext, String mobNo,
			String listType) {

		DatabaseManager dbAdapter = new DatabaseManager(mContext,
				new BlockedLogs(), AppConfig.invalidIndex, null);
		dbAdapter.open();

		BlockedLogs ent = new BlockedLogs();
		ent.setMobileNumber(mobNo);
		ent.setBlockType(listType);

		DbEntity[] resultEntity = dbAdapter.select(BlockedLogs.class,
				new EntityHolder(ent));

		dbAdapter.close();
		String details = "";
		if (resultEntity == null || resultEntity.length == 0) {

		} else {
			StringBuffer stringBuffer = new StringBuffer();
			String separator1 = "_myToken";
			String separator2 = "_myEOF";
			for (int index = 0; index < resultEntity.length; index++) {
				BlockedLogs currentCall = (BlockedLogs) resultEntity[index];
				int id = currentCall.getId();
				String body = currentCall.getBody();
				long timestamp = currentCall.getTimestamp();

				Date date = new Date(timestamp);

				SimpleDateFormat df = new SimpleDateFormat();
				String reportDate = df.format(date);

				Log.i("csfUtils", "id : " + id);
				Log.i("csfUtils", "body : " + body);
				Log.i("csfUtils", "timeStr : " + reportDate);
				Log.i("csfUtils", "*********************************");

				// Record layout is id, newline, _myToken, body, newline, _myToken, date, _myEOF.
				// For example, id 7 with body "hi" yields "7\n_myTokenhi\n_myToken<date>_myEOF",
				// and records follow each other directly.
				stringBuffer.append(id).append("\n").append(separator1)
						.append(body).append("\n").append(separator1)
						.append(reportDate).append(separator2);
			}
			return stringBuffer.toString();
		}
		return details;

	}

	/**
	 * Puts the blocked messages of one number back into the SMS provider, deletes those log rows,
	 * and optionally moves the number off the black list. Call entries are skipped at every step,
	 * so blocked-call history for the number remains.
	 */
	public void restoreBlockedSms(Context context, String mobNo, int threadId,
			boolean shouldUnBlock) {
		// 1. get all the block logs for this mobile number from table

		DatabaseManager dbAdapter = new DatabaseManager(context,
				new BlockedLogs(), AppConfig.invalidIndex, null);
		dbAdapter.open();

		BlockedLogs entity = new BlockedLogs();
		entity.setMobileNumber(mobNo);
		

		DbEntity[] resultSet = dbAdapter.select(BlockedLogs.class, new EntityHolder(
				entity));

		dbAdapter.close();

		// The delete below only removes selected non-call rows; an empty result deletes nothing
		// but may still swap the list type.
		if (resultSet == null || resultSet.length == 0) {

		} else {

			// 2. put each blocked message back into the SMS provider
			for (int j = 0; j < resultSet.length; j++) {
				BlockedLogs presentLog = (BlockedLogs) resultSet[j];
				// Rows typed InCall or OutCall are calls, not messages, and must not be inserted
				// as SMS.
				if (isCallBlockType(presentLog.getBlockType())) {
					continue;
				}
				String body = presentLog.getBody();
				long timestamp = presentLog.getTimestamp();

				ContentValues values = new ContentValues();
				values.put("address", mobNo);
				values.put("body", body);
				// keep the time stored with the blocked log
				values.put("date", timestamp);

				// A threadId of 0 means none is known, so the key is left out of the insert.
				if (threadId != 0) {
					values.put("thread_id", threadId);
				}

				context.getContentResolver().insert(
						Uri.parse("content://sms/"), values);
			}
		}

		// 3. Removing the sms log from BlockedLogs Table
		dbAdapter = new DatabaseManager(context, new BlockedLogs(),
				AppConfig.invalidIndex, null);
		dbAdapter.open();
		// A second manager is opened for the deletes. Each message row is removed by number plus
		// its own id, so only the rows just restored are targeted.
		if (resultSet != null) {
			for (int j = 0; j < resultSet.length; j++) {
				BlockedLogs presentLog = (BlockedLogs) resultSet[j];
				if (isCallBlockType(presentLog.getBlockType())) {
					continue;
				}
				BlockedLogs restored = new BlockedLogs();
				restored.setMobileNumber(mobNo);
				restored.setId(presentLog.getId());
				dbAdapter.delete(BlockedLogs.class, new EntityHolder(restored));
			}
		}

		dbAdapter.close();
		// Passing "BlackList" makes swapListType move this number's INCOMING_SMS_FILTER entries
		// from BlackList to WhiteList.
		if (shouldUnBlock) {
			swapListType(context, mobNo, "BlackList");
		}

	}

	/**
	 * The constants are the receivers, so a null type returns false instead of throwing.
	 */
	private static boolean isCallBlockType(String type) {
		return "InCall".equalsIgnoreCase(type) || "OutCall".equalsIgnoreCase(type);
	}

	/**
	 * The thread_id argument is set as the log row's id in the condition, and the SMS thread comes
	 * from getThreadId instead. Unlike restoreBlockedSms, every matching row is restored
	 * regardless of block type.
	 */
	public void restoreBlockedSmsWithThread_id(Context context, int thread_id,
			String mobNo) {

		// 1 get thread_id from mobile
		int t_id = getThreadId(context, mobNo);

		// 2 Getting the blocked sms logs for the selected MobileNumber from
		// BlockedLogs Table
		DatabaseManager dbAdapter = new DatabaseManager(context,
				new BlockedLogs(), AppConfig.invalidIndex, null);
		dbAdapter.open();

		BlockedLogs entity = new BlockedLogs();
		entity.setMobileNumber(mobNo);
		entity.setId(thread_id);
		

		DbEntity[] resultSet = dbAdapter.select(BlockedLogs.class, new EntityHolder(
				entity));

		dbAdapter.close();

		// 3. inserting the sms into the SMS provider from blocked log table

		if (resultSet == null || resultSet.length == 0) {

		} else {

			for (int j = 0; j < resultSet.length; j++) {
				BlockedLogs presentLog = (BlockedLogs) resultSet[j];
				String body = presentLog.getBody();
				long timestamp = presentLog.getTimestamp();

				ContentValues values = new ContentValues();
				values.put("address", mobNo);
				values.put("body", body);
				// keep the time stored with the blocked log
				values.put("date", timestamp);

				if (t_id != 0) {
					values.put("thread_id", t_id);
				}

				context.getContentResolver().insert(
						Uri.parse("content://sms/"), values);
			}

		}

		// 4. Removing the sms log from BlockedLogs Table
		dbAdapter = new DatabaseManager(context, new BlockedLogs(),
				AppConfig.invalidIndex, null);
		dbAdapter.open();
		// The delete reuses the select condition (number plus id), and runs even when the select
		// found nothing.
		dbAdapter.delete(BlockedLogs.class, new EntityHolder(entity));
		dbAdapter.close();
	}

	/**
	 * Returns null when the table yields no rows; otherwise a list of "mobNo|count|SS" strings
	 * from buildSecureSmsSummary.
	 */
	public List getSecureSmsList(Context context) {

		Log.d(tag, "IN getSecSMSList()....newTest logs");
		DatabaseManager provider = new DatabaseManager(context,
				new SecureSMSLog(), AppConfig.invalidIndex,
				AppConfig.emptyStringValue);
		provider.open();
		DbEntity[] result = provider.selectAll(SecureSMSLog.class);
		provider.close();

		if (result != null) {
			Log.d(tag, "---------------------------------------Result length : "
					+ result.length);
			if (result.length == 0) {
				return null;
			} else {
				return buildSecureSmsSummary(result); // "mobNo|count|SS"
			}
		}
		return null;
	}

	/**
	 * Counts secure SMS rows per distinct number in first-seen order. For example, numbers X, Y, X
	 * give "X|2|SS" and "Y|1|SS". Null slots are skipped, and the list is logged before it is
	 * returned.
	 */
	private List buildSecureSmsSummary(DbEntity[] result) {
		ArrayList<String> uniqueList = new ArrayList<String>();

		for (int i = 0; i < result.length; i++) {
			if (result[i] == null) {
				continue;
			}
			SecureSMSLog entity = (SecureSMSLog) result[i];
			if (!uniqueList.contains(entity.getSmsNumber())) {
				uniqueList.add(entity.getSmsNumber());

			}

		}

		List<String> summaryList = new ArrayList<String>();
		for (int i = 0; i < uniqueList.size(); i++) {
			int count = 0;
			for (int j = 0; j < result.length; j++) {
				if (result[j] == null) {
					continue;
				}
				SecureSMSLog entity = (SecureSMSLog) result[j];
				String number = entity.getSmsNumber();

				if (number.equalsIgnoreCase(uniqueList.get(i))) {
					count++;
				}
			}
			if (count != 0) {
				summaryList.add(uniqueList.get(i) + "|" + count + "|SS");
			}

		}
		for (int k = 0; k < summaryList.size(); k++) {
			Log.d(tag, "--------\tList Elements : " + summaryList.get(k));
		}

		return summaryList;
	}

	/**
	 * Builds a map of the SECURE_SMS_FILTER white-list entries. Rows without a contact URI are
	 * keyed by number, and rows with a contact URI are keyed by the contact's display name. An
	 * empty map comes back when nothing is white-listed.
	 */
	public HashMap getSecureSmsWhiteList(Context mContext) {
		HashMap<String, String> whiteListMap = new HashMap<String, String>();

		DatabaseManager dbAdapter = new DatabaseManager(mContext,
				new MobileFilters(), -1, null);
		dbAdapter.open();

		MobileFilters entity = new MobileFilters();
		entity.setFilteringModeName("WhiteList");
		entity.setFilterName("SECURE_SMS_FILTER");

		DbEntity[] result = dbAdapter.select(MobileFilters.class, new EntityHolder(
				entity));
		dbAdapter.close();

		if (result == null || result.length == 0) {

		} else {

			// Each distinct number is queried again by mode "WhiteList" within the secure SMS
			// filter only.
			ArrayList<String> uniqueNumbers = ConfigureListActivity
					.collectUniqueNumbers(result);

			// Each distinct number is fetched again with its own manager, so every row of that
			// number appears in the loop below.
			for (int i = 0; i < uniqueNumbers.size(); i++) {

				dbAdapter = new DatabaseManager(mContext, new MobileFilters(),
						-1, null);
				dbAdapter.open();
				entity = new MobileFilters();
				entity.setFilteringModeName("WhiteList");
				entity.setFilterName("SECURE_SMS_FILTER");
				entity.setMobileNumber(uniqueNumbers.get(i));
				DbEntity[] resltArray = dbAdapter.select(MobileFilters.class,
						new EntityHolder(entity));

				dbAdapter.close();

				if (resltArray != null) {
					for (int j = 0; j < resltArray.length; j++) {
						entity = (MobileFilters) resltArray[j];
						String number = entity.getMobileNumber();
						String number_uri = entity.getUri();

						Log.d(tag, i + ":" + "number " + number);
						Log.d(tag, i + ":" + "number_uri " + number_uri);

						// A URI equal to AppConfig.nullMarker means no contact: the key is the
						// number and the value is the marker. Otherwise the value is the URI
						// string.
						if (number_uri
								.equalsIgnoreCase(AppConfig.nullMarker)) {
							whiteListMap.put(number, AppConfig.nullMarker);
						} else {
							String name = ContactsUtils
									.getDisplayNameFromUri(mContext,
											Uri.parse(number_uri));
							// Two contacts with the same display name share one key, so the later
							// row replaces the earlier one.
							whiteListMap.put(name, number_uri);
						}
					}
				}
			}

		}

		return whiteListMap;
	}

	/**
	 * Uses the same record layout as getBlockedLogDetails, with the stored encrypted text in place
	 * of the body. Nothing is decrypted here. Returns an empty string when the number has no rows.
	 */
	public String getSecureSmsDetails(Context mContext, String mobNo) {
		Log.d(tag, " In getSmsDetails() ");
		DatabaseManager dbAdapter = new DatabaseManager(mContext,
				new SecureSMSLog(), AppConfig.invalidIndex,
				AppConfig.emptyStringValue);
		dbAdapter.open();
		SecureSMSLog entity = new SecureSMSLog();
		entity.setSmsNumber(mobNo);
		DbEntity[] resltSet = dbAdapter.select(SecureSMSLog.class, new EntityHolder(
				entity));
		dbAdapter.close();

		String details = "";
		if (resltSet == null || resltSet.length == 0) {

		} else {

			StringBuffer stringBuffer = new StringBuffer();
			String separator1 = "_myToken";
			String separator2 = "_myEOF";

			for (int index = 0; index < resltSet.length; index++) {
				SecureSMSLog secureSMSLog = (SecureSMSLog) resltSet[index];
				int _id = secureSMSLog.getId();
				String smsEnc = secureSMSLog.getSmsEncrypted();
				long timestamp = secureSMSLog.getSmsTime();
				Date date = new Date(timestamp);
				SimpleDateFormat df = new SimpleDateFormat();
				String reportDate = df.format(date);
				stringBuffer.append(_id).append("\n").append(separator1)
						.append(smsEnc).append("\n").append(separator1)
						.append(reportDate).append(separator2);

			}
			return stringBuffer.toString();

		}

		return details;
	}

	/**
	 * Copies one secure SMS, chosen by number and row id t_id, into the SMS provider, then deletes
	 * that secure row. The inserted body is the stored encrypted text, or null when no row
	 * matched.
	 */
	public void saveSecureSms(Context context, int t_id, String mobNo) {

		// 1. get thread id from mobile number
		int thread_id = getThreadId(context, mobNo);

		// 2. get secure SMS body
		String body = getSecureSmsBody(context, mobNo, t_id);

		// 3. insert into the SMS provider
		ContentValues values = new ContentValues();
		// No "date" value is put here, unlike the restore methods, which copy the stored
		// timestamp.
		values.put("address", mobNo);
		values.put("body", body);

		// Thread id 0 from getThreadId means no existing conversation, so the key is omitted.
		if (thread_id != 0) {
			values.put("thread_id", thread_id);
		}
		context.getContentResolver().insert(
				Uri.parse("content://sms/"), values);

		DatabaseManager dbAdapter = new DatabaseManager(context,
				new SecureSMSLog(), AppConfig.invalidIndex,
				AppConfig.emptyStringValue);
		dbAdapter.open();
		SecureSMSLog deleteEntity = new SecureSMSLog();
		deleteEntity.setSmsNumber(mobNo);
		// The delete is keyed by number plus id, so other secure messages from the same number
		// stay.
		deleteEntity.setId(t_id);
		
		boolean status = dbAdapter.delete(SecureSMSLog.class,
				new EntityHolder(deleteEntity));
		Log.d(tag, "STATUS : " + status);
		dbAdapter.close();
	}

	/**
	 * Deletes every secure SMS row for the number. Any exception is printed and swallowed, so
	 * callers get no signal of failure.
	 */
	public void deleteSecureSms(Context mContext, String mobNo) {

		try {

			DatabaseManager dbAdapter = new DatabaseManager(mContext,
					new SecureSMSLog(), AppConfig.invalidIndex,
					AppConfig.emptyStringValue);
			dbAdapter.open();
			SecureSMSLog deleteEntity = new SecureSMSLog();
			deleteEntity.setSmsNumber(mobNo);
			boolean status = dbAdapter.delete(SecureSMSLog.class,
					new EntityHolder(deleteEntity));
			Log.d(tag, "delete secSMS STATUS isSuccess: " + status);
			dbAdapter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Like deleteSecureSms but narrowed to one row id. Exceptions are printed and swallowed here
	 * too.
	 */
	public void deleteSecureSmsById(Context mContext, String mobNo, int id) {

		try {

			DatabaseManager dbAdapter = new DatabaseManager(mContext,
					new SecureSMSLog(), AppConfig.invalidIndex,
					AppConfig.emptyStringValue);
			dbAdapter.open();
			SecureSMSLog deleteEntity = new SecureSMSLog();
			deleteEntity.setSmsNumber(mobNo);
			deleteEntity.setId(id);
			boolean status = dbAdapter.delete(SecureSMSLog.class,
					new EntityHolder(deleteEntity));
			Log.d(tag, "delete secSMS STATUS isSuccess: " + status);
			dbAdapter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the encrypted text of the row matching number and id. If several rows match, the
	 * last one read wins, and null comes back when none match.
	 */
	public String getSecureSmsBody(Context context, String mobNo, int id) {

		DatabaseManager dbAdapter = new DatabaseManager(context,
				new SecureSMSLog(), AppConfig.invalidIndex,
				AppConfig.emptyStringValue);
		dbAdapter.open();
		SecureSMSLog entity = new SecureSMSLog();
		entity.setSmsNumber(mobNo);
		entity.setId(id);
		
		DbEntity[] resultset = dbAdapter
				.select(SecureSMSLog.class, new EntityHolder(entity));
		dbAdapter.close();

		String body = null;

		if (resultset != null) {
			Log.d(tag, "[in getSecSMS() ]\t\tResult: " + resultset.length);
			if (resultset.length > 0) {
				for (int k = 0; k < resultset.length; k++) {
					SecureSMSLog sec_sms_rec = (SecureSMSLog) resultset[k];
					body = sec_sms_rec.getSmsEncrypted();
				}
				return body;
			}
		}
		return body;
	}

	/**
	 * Selects MobileFilters rows whose mode is filter_key and whose filter name is filter_mode,
	 * and returns one display number per row. Returns null when the select returns null.
	 */
	public String[] getFilterNumbers(Context ctx, String filter_key,
			String filter_mode) {

		String[] entityArray = null;
		DbEntity[] result = null;

		DatabaseManager provider = new DatabaseManager(ctx, new MobileFilters(),
				-1, null);
		provider.open();
		MobileFilters entity = new MobileFilters();
		entity.setFilteringModeName(filter_key);
		entity.setFilterName(filter_mode);

		result = provider.select(MobileFilters.class, new EntityHolder(entity));
		provider.close();
		
		// Every call increments the shared AppConfig.defaultIndex, as getFilterSettings also does.
		AppConfig.defaultIndex++;
		if (result != null) {
			entityArray = new String[result.length];
			for (int k = 0; k < result.length; k++) {
				entity = (MobileFilters) result[k];
				String nameOrNum = entity.getUri();
				// A stored URI of "NULL" (any case) marks a number-only entry, so the stored
				// number is returned as-is.
				if (nameOrNum.equalsIgnoreCase("NULL")) {
					nameOrNum = entity.getMobileNumber();
				} else {
					String[] phNums = ContactsUtils.getNumberFromUri(ctx,
							Uri.parse(nameOrNum));

					// Only the first number found for the contact is used. It is normalized unless
					// it is null or ends with "#", in which case it is returned unchanged.
					nameOrNum = phNums[0] != null && !phNums[0].endsWith("#") ? contactHelper
							.normalize(phNums[0], ctx) : phNums[0];
				}
				entityArray[k] = nameOrNum;
			}
		}

		return entityArray;

	}

	/**
	 * Inserts a MobileFilters row and returns the insert status. Note the mapping: filter_key
	 * becomes the filter name and filter_mode becomes the filtering mode, the reverse of
	 * getFilterNumbers' parameters.
	 */
	public long addMobileFilter(Context ctx, String mobNo, String filter_key,
			String filter_mode, String URI) {

		DatabaseManager provider = new DatabaseManager(ctx, new MobileFilters(),
				-1, null);
		provider.open();
		MobileFilters entity = new MobileFilters();
		entity.setMobileNumber(mobNo);
		entity.setFilterName(filter_key);
		entity.setFilteringModeName(filter_mode);
		entity.setUri(URI);

		long status = provider.insert(entity);
		provider.close();
		return status;
	}

	/**
	 * Inserts a WhiteList row for the given filter and returns the insert status. URI must not be
	 * null, since it is compared with the marker after the insert.
	 */
	public long addWhiteListEntry(Context context, String mobNo,
			String URI, String filterName) {

		DatabaseManager provider = new DatabaseManager(context,
				new MobileFilters(), AppConfig.invalidIndex, null);
		provider.open();
		MobileFilters entity = new MobileFilters();
		entity.setMobileNumber(mobNo);
		entity.setFilterName(filterName);
		entity.setFilteringModeName("WhiteList");
		entity.setUri(URI);

		long status = provider.insert(entity);

		// For a real contact URI, a new ContactChangeObserver is registered on it and its
		// descendants. The observer is not kept here, and every call registers another one.
		if (!URI.equalsIgnoreCase(AppConfig.nullMarker)) {
			ContactChangeObserver observer = new ContactChangeObserver(context,
					Uri.parse(URI));
			context.getContentResolver().registerContentObserver(
					Uri.parse(URI), true, observer);
		}
		provider.close();
		return status;
	}

	/**
	 * Counts BlackList rows matching number, URI and filter name together. Returns 0 when the
	 * select returns null.
	 */
	public int countBlackListEntries(Context ctx, String mobNo,
			String URI, String filterName) {

		int entryCount = 0;

		DatabaseManager provider = new DatabaseManager(ctx, new MobileFilters(),
				AppConfig.invalidIndex, null);
		provider.open();

		Log.d(tag, "Android provider: " + provider);

		MobileFilters entity = new MobileFilters();
		entity.setMobileNumber(mobNo);
		entity.setUri(URI);
		entity.setFilterName(filterName);
		entity.setFilteringModeName("BlackList");

		DbEntity[] oldRecord = provider.select(MobileFilters.class, new EntityHolder(
				entity));

		provider.close();

		if (oldRecord != null) {
			entryCount = oldRecord.length;
		}

		return entryCount;

	}

	/**
	 * Logs each element with its index; a null array logs nothing.
	 */
	public void logArray(String[] array) {
		if (array == null) {
			return;
		}
		for (int i = 0; i < array.length; i++) {
			Log.i(tag, "index: " + i + "\titem: " + array[i]);
		}
	}

	/**
	 * Sets read status true on every log row for this number and block type. A negative update
	 * result is only logged.
	 */
	public void updateReadStatus(Context context, String mobNo, String listType) {
		AppLog.debug(tag, "updateReadStatus: ph#  " + mobNo + "  blockTYype : "
				+ listType);

		DatabaseManager callDBprovider = new DatabaseManager(context,
				new BlockedLogs(), AppConfig.invalidIndex, null);
		callDBprovider.open();
		BlockedLogs callEntity = new BlockedLogs();
		callEntity.setMobileNumber(mobNo);
		callEntity.setBlockType(listType);
		long success = -1;
		BlockedLogs logEntity = new BlockedLogs();
		logEntity.setReadStatus(true);
		success = callDBprovider.update(logEntity, new EntityHolder(callEntity));

		if (success < 0) {
			Log.i(tag, "........................update read status : failed");
		}

		callDBprovider.close();
	}

	// returns the count of unread log entries for a particular mob number
	public int getUnreadCount(Context context, String mobNo, String type) {
		AppLog.debug(tag, "unreadCount called for : ph#  " + mobNo
				+ "  blockTYype : " + type);
		int unread = 0;
		// "SS" (any case) selects the secure SMS table, and any other value is used as the block
		// type in BlockedLogs. Both paths count rows whose read status is false and return 0 when
		// nothing matches.
		if (type.equalsIgnoreCase("SS")) {
			DatabaseManager provider = new DatabaseManager(context,
					new SecureSMSLog(), AppConfig.invalidIndex, null);
			provider.open();
			SecureSMSLog secLogEntity = new SecureSMSLog();
			secLogEntity.setSmsNumber(mobNo);
			secLogEntity.setReadStatus(false);
			DbEntity[] result = provider.select(SecureSMSLog.class, new EntityHolder(
					secLogEntity));
			if (result == null || result.length <= 0) {
				AppLog.debug(tag,
						"\n..................no block logs found for the search");
			} else {
				unread = result.length;
			}

			provider.close();
		} else {

			DatabaseManager callDBprovider = new DatabaseManager(context,
					new BlockedLogs(), AppConfig.invalidIndex, null);
			callDBprovider.open();
			BlockedLogs callEntity = new BlockedLogs();
			callEntity.setMobileNumber(mobNo);
			callEntity.setBlockType(type);
			callEntity.setReadStatus(false);
			DbEntity[] result = callDBprovider.select(BlockedLogs.class,
					new EntityHolder(callEntity));

			if (result == null || result.length <= 0) {
				AppLog.debug(tag,
						"\n..................no block logs found for the search");
			} else {
				unread = result.length;
			}

			callDBprovider.close();
		}
		Log.i(tag, "\n.............................................unreadCount: "
				+ mobNo + " : " + unread);
		return unread;
	}

	/**
	 * Reports whether any MobileFilters row matches the condition. Returns false when the table is
	 * missing, the select returns null or empty, or an exception is caught. The provider is closed
	 * in finally on every path.
	 */
	public boolean existsFilter(Context ctx, String mobNo, String URI,
			String mode, String filterName) {
		boolean isPresent = false;

		DatabaseManager provider = null;
		try {

			provider = null;

			if (DatabaseManager.tableExists(ctx, MobileFilters.class)) {
				provider = new DatabaseManager(ctx, new MobileFilters(),
						AppConfig.invalidIndex, null);
				provider.open();

				MobileFilters conditionEnt = new MobileFilters();
				conditionEnt.setMobileNumber(mobNo);
				// The number is always set, but each of URI, mode and filter name is set on the
				// condition only when it is non-null.
				if(URI != null) conditionEnt.setUri(URI);
				if(mode != null) conditionEnt.setFilteringModeName(mode);
				if(filterName != null) conditionEnt.setFilterName(filterName);

				DbEntity[] oldRecord = provider.select(MobileFilters.class,
						new EntityHolder(conditionEnt));

				if (oldRecord == null) {
					AppLog.debug(tag,
							"\nNo record found for given URI and Number mobile object");

				} else {
					isPresent = oldRecord.length != 0;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			if (provider != null) {

				provider.close();
			}

		}

		AppLog.info(tag, "\nQuery : " + mobNo + " | " + URI + " | " + mode
				+ " | " + filterName + "\nPresnece: " + isPresent);

		return isPresent;
	}

	/**
	 * Same check as existsFilter, with the caller building the whole condition entity. It opens
	 * its own DatabaseManager, so callers may call it while holding another open manager.
	 */
	public boolean hasMatchingFilter(Context ctx, MobileFilters selectionFilter) {
		boolean isPresent = false;

		DatabaseManager provider = null;
		try {

			provider = null;

			if (DatabaseManager.tableExists(ctx, MobileFilters.class)) {
				provider = new DatabaseManager(ctx, new MobileFilters(),
						AppConfig.invalidIndex, null);
				provider.open();

				DbEntity[] oldRecord = provider.select(MobileFilters.class,
						new EntityHolder(selectionFilter));

				if (oldRecord == null) {
					AppLog.debug(tag,
							"\nNo record found for given URI and Number mobile object");

				} else {
					isPresent = oldRecord.length != 0;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			if (provider != null) {

				provider.close();
			}

		}

		AppLog.info(tag, "\nQuery : " + selectionFilter.toString()
				+ "\nPresnece: " + isPresent);

		return isPresent;
	}

	/**
	 * Inserts a MobileFilters row built like existsFilter's condition, but only when the preceding
	 * select returns null. Returns true only when the insert status is 0.
	 */
	public boolean saveFilter(Context ctx, String mobNo, String URI,
			String mode, String filterName) {

		boolean isSaved = false;

		DatabaseManager provider = null;
		try {

			provider = null;

			if (DatabaseManager.tableExists(ctx, MobileFilters.class)) {
				provider = new DatabaseManager(ctx, new MobileFilters(),
						AppConfig.invalidIndex, null);
				provider.open();
				MobileFilters entity = new MobileFilters();
				entity.setMobileNumber(mobNo);
				if(URI != null) entity.setUri(URI);
				if(mode != null) entity.setFilteringModeName(mode);
				if(filterName != null) entity.setFilterName(filterName);

				// first querying whether this
				// filter already exist or not
				DbEntity[] record = provider.select(MobileFilters.class,
						new EntityHolder(entity));

				// Any non-null select result, including an empty array, skips the insert and
				// leaves isSaved false.
				if (record == null) {

					long insertStatus = provider.insert(entity);

					// Only an insert status of exactly 0 counts as saved; any other value is
					// logged as a failure.
					if (insertStatus == 0) {
						isSaved = true;

					} else {
						AppLog.e(tag, "\n..........record saving failed......");

					}

				} else {
					AppLog.debug(tag,
							"\n......save failed,,,number already exist.... : "
									+ mobNo);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			if (provider != null) {

				provider.close();
			}

		}

		AppLog.info(tag, "\nSaving\t : " + mobNo + " | " + URI + " | " + mode
				+ " | " + filterName + "\nSaveStatus: " + isSaved);

		return isSaved;

	}

	/**
	 * Same flow as saveFilter with a ready-made entity. The early returns still pass through
	 * finally, so the provider is closed on every path.
	 */
	public boolean saveFilterIfAbsent(Context ctx, MobileFilters mobFilter) {

		DatabaseManager provider = null;
		try {

			provider = null;

			if (DatabaseManager.tableExists(ctx, MobileFilters.class)) {
				provider = new DatabaseManager(ctx, new MobileFilters(),
						AppConfig.invalidIndex, null);
				provider.open();

				// first query whether this
				// filter already exist or not
				DbEntity[] record = provider.select(MobileFilters.class,
						new EntityHolder(mobFilter));

				// A non-null result blocks the insert, as in saveFilter.
				if (record != null) {
					AppLog.debug(tag,
							"\n......save failed,,,number already exist.... : "
									+ mobFilter.getMobileNumber());
					return false;
				}

				long insertStatus = provider.insert(mobFilter);

				// An insert status of 0 means success here; any other value returns false.
				if (insertStatus != 0) {
					AppLog.e(tag, "\n..........record saving failed......");
					return false;
				}

				return true;

			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			if (provider != null) {

				provider.close();
			}

		}

		return false;
	}

	/**
	 * Tries to delete in two passes. The first pass matches on number, mode and filter name. If
	 * that finds nothing or the delete fails, the URI is added and a second pass is tried. Returns
	 * true as soon as a delete reports success, and false otherwise.
	 */
	public boolean deleteFilter(Context ctx, String mobNo, String URI,
			String mode, String filterName) {

		DatabaseManager provider = null;
		try {

			provider = null;

			if (DatabaseManager.tableExists(ctx, MobileFilters.class)) {
				provider = new DatabaseManager(ctx, new MobileFilters(),
						AppConfig.invalidIndex, null);
				provider.open();


				// first try matching by number, mode and filter only
				MobileFilters selectionset = new MobileFilters();
				selectionset.setMobileNumber(mobNo);
				if(mode != null) selectionset.setFilteringModeName(mode);
				if(filterName != null) selectionset.setFilterName(filterName);

				MobileFilters deleteConditionSet = null;

				// hasMatchingFilter opens a second DatabaseManager while this one is still open,
				// for the same existence check.
				if (hasMatchingFilter(ctx, selectionset)) {
					deleteConditionSet = selectionset;
				}

				boolean isDeleted = false;
				if (deleteConditionSet != null) {
					isDeleted = provider.delete(MobileFilters.class, new EntityHolder(
							deleteConditionSet));
					if (isDeleted) {
						return true;
					}

				} else {
					AppLog.debug(tag,
							"\n.......delete failed..... not such record exist..... "
									+ mobNo);
				}

				// then retry with the URI included, if one was given
				if(URI != null) selectionset.setUri(URI);

				if (hasMatchingFilter(ctx, selectionset)) {
					deleteConditionSet = selectionset;
				}

				// Still null only when neither pass found a match.
				if (deleteConditionSet == null) {
					AppLog.debug(tag,
							"\n.......delete failed..... not such record exist..... "
									+ mobNo);
					return false;
				}

				isDeleted = provider.delete(MobileFilters.class, new EntityHolder(
						deleteConditionSet));
				if (isDeleted) {
					return true;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			if (provider != null) {

				provider.close();
			}

		}

		return false;

	}

	/**
	 * Deletes the rows matching toDelete after checking that at least one exists. Returns false
	 * when the table is missing, nothing matches, or an exception is caught.
	 */
	public boolean removeFilter(Context ctx, MobileFilters toDelete) {

		DatabaseManager provider = null;
		try {

			provider = null;
			if (!DatabaseManager.tableExists(ctx, MobileFilters.class)) {
				AppLog.debug(tag, "\ntable not exist...MobileFilters");
				return false;
			}

			provider = new DatabaseManager(ctx, new MobileFilters(),
					AppConfig.invalidIndex, null);
			provider.open();

			// first querying whether this
			// filter already exist or not
			boolean isRemoved = false;
			// Like deleteFilter, the existence check goes through hasMatchingFilter on its own
			// connection while this provider stays open.
			if (!hasMatchingFilter(ctx, toDelete)) {
				AppLog.debug(tag,
						"\n.......delete failed..... not such record exist..... "
								+ toDelete.getMobileNumber());
				return false;
			}
			isRemoved = provider.delete(MobileFilters.class, new EntityHolder(toDelete));
			return isRemoved;

		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			if (provider != null) {

				provider.close();
			}

		}

		return false;

	}
}
