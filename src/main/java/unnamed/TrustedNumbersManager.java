/*
 * Reads and writes trusted mobile numbers and the stored SBSS message in the local database, and
 * records SIM operator details. Each database method opens its own DatabaseManager for one entity
 * type, runs a single select, insert, update or delete, and closes it before returning, so no
 * connection is held between calls. Lookups, deletes and updates pass an entity wrapped in
 * EntityHolder that carries the value to match, such as a mobile number or setting name.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.ArrayList;

import org.lanrano.mkavach.entities.at.SBSSSettings;
import org.lanrano.mkavach.entities.at.TrustedMobileNumbers;

public class TrustedNumbersManager {
	private Context context;
	/**
	 * Reassigned by each trusted-number method; the SBSS methods use a local instance instead.
	 */
	private DatabaseManager database;

	StatusListener listener = new LoggingStatusListener(this);

	public TrustedNumbersManager(Context context) {
		this.context = context;
	}

	/**
	 * Returns null rather than an empty list when selectAll gives null; otherwise one number per
	 * row, in the order returned.
	 */
	public ArrayList getTrustedNumbers() {
		database = new DatabaseManager(context, new TrustedMobileNumbers(), AppConfig.invalidIndex, null);
		database.open();

		DbEntity[] records = database.selectAll(TrustedMobileNumbers.class);
		database.close();

		ArrayList<String> al = null;
		if (records != null) {
			al = new ArrayList<String>();
			for (DbEntity databaseRecord : records) {
				TrustedMobileNumbers trustedNumbers = (TrustedMobileNumbers) databaseRecord;
				al.add(trustedNumbers.getMobileNumber());
			}
		}

		return al;
	}

	/**
	 * Nothing is recorded when the subscriber id is null; a null operator name becomes "Unknown"
	 * with a toast. The context argument, not the field, supplies the telephony service and toast.
	 */
	public void sendOperatorInfo(Context context, String actionString) {
		DeviceSetupManager deviceSetupManager = new DeviceSetupManager();

		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = tm.getSubscriberId();
		String operatorName = tm.getSimOperatorName();
		if (subscriberId != null) {
			if (operatorName == null) {
				operatorName = "Unknown";
				Toast.makeText(context, "Unable to identify operator", Toast.LENGTH_SHORT).show();
			}
			deviceSetupManager.insertSimCard(context, subscriberId, operatorName, actionString);
		}
	}

	public boolean removeTrustedNumber(String mobileNumber) {
		TrustedMobileNumbers trustedNumbers = new TrustedMobileNumbers();
		database = new DatabaseManager(context, trustedNumbers, AppConfig.invalidIndex, null);

		database.open();

		trustedNumbers.setMobileNumber(mobileNumber);

		boolean retVal = database.delete(TrustedMobileNumbers.class, new EntityHolder(trustedNumbers));
		database.close();
		return retVal;
	}

	/**
	 * Each number is followed by a newline, so non-empty text ends with one; with no rows the
	 * result is the empty string.
	 */
	public String getTrustedNumbersText() {
		StringBuilder sb = new StringBuilder("");

		database = new DatabaseManager(context, new TrustedMobileNumbers(), AppConfig.invalidIndex, null);
		database.open();

		DbEntity[] records = database.selectAll(TrustedMobileNumbers.class);

		database.close();

		TrustedMobileNumbers trustedNumbers;
		if (records != null) {
			for (DbEntity databaseRecord : records) {
				trustedNumbers = (TrustedMobileNumbers) databaseRecord;
				sb.append(trustedNumbers.getMobileNumber() + "\n");
			}
		}

		return sb.toString();
	}

	public boolean insertTrustedNumber(String mobileNumber) {

		TrustedMobileNumbers trustedNumbers = new TrustedMobileNumbers();
		database = new DatabaseManager(context, trustedNumbers, AppConfig.invalidIndex, null);

		database.open();

		trustedNumbers.setMobileNumber(mobileNumber);
		// Every inserted number gets the same fixed description.
		trustedNumbers.setDescription("unused field");
		long tn = database.insert(trustedNumbers);

		database.close();

		// An insert result of 0 or more counts as success.
		return tn > -1;
	}

	/**
	 * Only the description is copied into the update values; rows are found by tm's mobile number,
	 * and success means at least one row changed, so the number itself cannot be changed here.
	 */
	public boolean updateTrustedNumber(TrustedMobileNumbers tm) {
		TrustedMobileNumbers trustedNumbers = new TrustedMobileNumbers();
		database = new DatabaseManager(context, trustedNumbers, AppConfig.invalidIndex, null);

		database.open();

		trustedNumbers.setDescription(tm.getDescription());

		TrustedMobileNumbers tmSearch = new TrustedMobileNumbers();
		tmSearch.setMobileNumber(tm.getMobileNumber());

		EntityHolder entityCriteria = new EntityHolder(tmSearch);

		int retVal = database.update(trustedNumbers, entityCriteria);
		database.close();
		return retVal > 0;
	}

	/** Fetch SBSS Message from DB **/
	public String getSbssMessage() {
		SBSSSettings sbssSettings = new SBSSSettings();
		DatabaseManager database = new DatabaseManager(context, sbssSettings, AppConfig.invalidIndex, null);
		database.open();

		sbssSettings.setName("message");

		DbEntity[] sbssResult = database.select(SBSSSettings.class, new EntityHolder(sbssSettings));
		database.close();
		// Returns the value of the first matching row, or null when select returns null.
		return (sbssResult == null) ? null : ((SBSSSettings) sbssResult[0]).getValue();
	}

	/** Save SBSS Message in DB **/
	public boolean saveSbssMessage(String message) {
		SBSSSettings sbssSettings = new SBSSSettings();
		DatabaseManager database = new DatabaseManager(context, sbssSettings, AppConfig.invalidIndex, null);
		database.open();

		sbssSettings.setValue(message);

		SBSSSettings sbssSearch = new SBSSSettings();
		sbssSearch.setName(AppConfig.messageKey);

		EntityHolder entityCriteria = new EntityHolder(sbssSearch);

		// Update only: if no row named AppConfig.messageKey exists, nothing is saved and false is
		// returned.
		int retVal = database.update(sbssSettings, entityCriteria);
		database.close();
		return retVal > 0;
	}

}
