/*
 * Creates and maintains the app's local tables through DatabaseManager. setupDatabases builds each
 * missing table and seeds default rows, then calls createFilterTables for the call and SMS filter
 * tables and starts the installed-apps task. The remaining methods are small read, insert, update
 * and delete helpers for SIM cards, SOS entries, trusted numbers and the device-lost flag.
 * Creation steps share the static AppConfig.defaultIndex, which is reread from the database and
 * then advanced as tables are created; helpers working on existing tables pass
 * AppConfig.invalidIndex instead. setupDatabases also sets AppConfig.emptyStringValue from the
 * password, and later steps depend on that value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import org.lanrano.mdm.client.android.bean.DeviceLostBean;
import org.lanrano.mdm.client.android.bean.TempBean;
import org.lanrano.mdm.client.android.bean.Template;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.at.SBSSSettings;
import org.lanrano.mkavach.entities.at.SIMCards;
import org.lanrano.mkavach.entities.at.TrustedMobileNumbers;
import org.lanrano.mkavach.entities.csf.AutoSecureSMSID;
import org.lanrano.mkavach.entities.csf.BlockedLogs;
import org.lanrano.mkavach.entities.csf.FilteringMode;
import org.lanrano.mkavach.entities.csf.Filters;
import org.lanrano.mkavach.entities.csf.Keywords;
import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.entities.csf.SecureSMSLog;
import org.lanrano.mkavach.entities.ss.SOSBean;
import org.lanrano.mkavach.entities.ss.Validation;

public class DeviceSetupManager {

	@SuppressLint("NewApi")
	public void setupDatabases(Context context, String password, String xTrustedNumber, int xVendorProvidedCid, boolean isVerified) {
		SIMCards simCards = new SIMCards();
		Template template = new Template();
		TempBean tmpBean = new TempBean();
		SOSBean sosBean = new SOSBean();
		SBSSSettings sSettings = new SBSSSettings();
		Validation validation = new Validation();
		TrustedMobileNumbers tMobNumber = new TrustedMobileNumbers();

		// Example: a stored version of 3 gives this manager version 4. The increment happens even
		// when the settings table already exists, and every later creating block pre-increments
		// again.
		AppConfig.defaultIndex = DatabaseManager.getVersion(context); // get present db version
		DatabaseManager dbManager = new DatabaseManager(context, sSettings, ++AppConfig.defaultIndex,null);

		//creating db of settings........
		try {
			if (!DatabaseManager.tableExists(context, SBSSSettings.class)) {
				dbManager.create();
				// One sSettings object is reused; each insert writes whatever name and value were
				// set just before it.
				sSettings.setName(AppConfig.messageKey);
				sSettings.setValue(context.getResources().getString(R.string.dmesg));
				dbManager.insert(sSettings);
				
				sSettings.setName(AppConfig.numberKey);
				sSettings.setValue(xTrustedNumber);
				dbManager.insert(sSettings);
				
				//setting path directory        
				sSettings.setName(AppConfig.pathKey);
				// The same external-storage path is created as a directory at the end of this
				// method.
				sSettings.setValue(Environment.getExternalStorageDirectory().getPath()+ "/.MDS/.securestorage");
				
				dbManager.insert(sSettings);
				
				//settings_resume time.....
				sSettings.setName(AppConfig.resumeTimeKey);
				// Every value in this table is a string, so the numbers 300 and 200 are stored as
				// text.
				sSettings.setValue(String.valueOf(300)); // store delay time
				dbManager.insert(sSettings);
				
				//setting bootup check
				sSettings.setName(AppConfig.checkKey);
				sSettings.setValue(String.valueOf("true"));
				
				dbManager.insert(sSettings);
				
				//setting sms_limit....
				sSettings.setName(AppConfig.smsLimitKey);
				sSettings.setValue(String.valueOf(200));
				dbManager.insert(sSettings);

				// setting db_version
				sSettings.setName(AppConfig.versionKey);
				// The vendor-provided id argument is stored under the version key.
				sSettings.setValue(String.valueOf(xVendorProvidedCid));
				dbManager.insert(sSettings);

				dbManager.close();

				// The template and TempBean blocks below run only once this static value is
				// non-null.
				AppConfig.emptyStringValue = PasswordCacheManager.transformValue(password);
				new SecretRepository().ensureSecretTable(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// create db for validation code
		try {
			if (!DatabaseManager.tableExists(context, Validation.class)) {
				// Unlike the settings manager, this one receives the transformed password as its
				// fourth argument.
				dbManager = new DatabaseManager(context, validation, ++ AppConfig.defaultIndex,PasswordCacheManager.transformValue(password));
				dbManager.create();

				// This is the hash of build fields from DeviceInfoCollector.getValidationCode.
				int obtainedValidationCode = DeviceInfoCollector.getValidationCode(context);
				validation.setValidate(obtainedValidationCode);

				// Setting the value again here means it is available even when the settings table
				// already existed from an earlier run.
				if (dbManager.insert(validation) > 0)  {
					AppConfig.emptyStringValue = PasswordCacheManager.transformValue(password);
				}
				dbManager.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		// creating db for template
		try {
			if (!DatabaseManager.tableExists(context, Template.class)) {
				// Skipped entirely when neither earlier block has set the static value in this
				// process.
				if (AppConfig.emptyStringValue != null) {
					dbManager = new DatabaseManager(context, template, ++ AppConfig.defaultIndex,null);
					dbManager.create();
					// The template row stores the transformed password value.
					template.setTemp_id(AppConfig.emptyStringValue);
					dbManager.insert(template);
					dbManager.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// creating db for TempBean
		try {
			if (!DatabaseManager.tableExists(context, TempBean.class)) {
				if (AppConfig.emptyStringValue != null) {
					dbManager = new DatabaseManager(context, tmpBean,++ AppConfig.defaultIndex, PasswordCacheManager.transformValue(password));
					dbManager.create();
					tmpBean.setParam1("");
					tmpBean.setParam2("");
					dbManager.insert(tmpBean);
					dbManager.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// creating db for simCard
		try {
			if (!DatabaseManager.tableExists(context, SIMCards.class)) {
				dbManager = new DatabaseManager(context, simCards, ++ AppConfig.defaultIndex,null);
				dbManager.create();

				// A SIM row is stored only when a SIM is present and its subscriber ID is
				// non-empty; each of the three outcomes shows its own toast.
				boolean isSimAvailable = PhoneUtils.isSimAvailable(context);
				if (isSimAvailable) {
					TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String SUBSCRIBER_ID = isSimAvailable && telephonyMgr.getSubscriberId() != null ?  "" + telephonyMgr.getSubscriberId() : "";
					String NETWORK_OPERATOR_NAME =  isSimAvailable ? "" + telephonyMgr.getNetworkOperatorName() : "";
					if (!TextUtils.isEmpty(SUBSCRIBER_ID)) {
						// An empty operator name becomes "Unknown", giving the description
						// "Default SIM Unknown".
						if (TextUtils.isEmpty(NETWORK_OPERATOR_NAME)) {
							NETWORK_OPERATOR_NAME = "Unknown";
						}
						simCards.setDescription("Default SIM " + NETWORK_OPERATOR_NAME);
						simCards.setSerialNumber(SUBSCRIBER_ID);
						simCards.setVendor(NETWORK_OPERATOR_NAME);
						Toast.makeText(context, R.string.notify_simregister,Toast.LENGTH_SHORT).show();
						
						dbManager.insert(simCards);
					} else {
						Toast.makeText(context,	R.string.notify_simnotregister,Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context,	"SIM card not detected",
							Toast.LENGTH_SHORT).show();
				}
				// The manager is closed on every path through the SIM checks.
				dbManager.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		//		creating settings table of PasswordCacheManager
		try {
			if (!DatabaseManager.tableExists(context, SettingsEntity.class)) {
				// The settings table is initialised with the password before any saveSetting call
				// writes into it.
				new PasswordCacheManager().initSettingsTable(context, password);
				// The cache limit is seeded as the string "1800".
				new PasswordCacheManager().saveSetting(context, "password_cache_limit", "1800");
				new PasswordCacheManager().saveSetting(context, AppConfig.cacheCheckKey, AppConfig.trueValue);
				new PasswordCacheManager().saveSetting(context, AppConfig.webSecCheckKey, AppConfig.falseValue);
				new PasswordCacheManager().saveSetting(context, AppConfig.btAccessCheckKey, AppConfig.btAccessDefault);
				new PasswordCacheManager().saveSetting(context, AppConfig.wifiAccessCheckKey, AppConfig.secCameraAccessDefault);
				new PasswordCacheManager().saveSetting(context, AppConfig.dataSecCheckKey, AppConfig.dataSecCheckDefault);
			} else {
				LogUtil.error(
						"cdac",
						"settings DB not created....table exists");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		//creating db for device lost state
		try {
			if (!DatabaseManager.tableExists(context, DeviceLostBean.class)) {
				dbManager = new DatabaseManager(context, new DeviceLostBean(),++ AppConfig.defaultIndex, null);
				dbManager.create();
				// The seeded row is a separate instance from the bean given to the manager, and it
				// starts with the lost flag false.
				DeviceLostBean deviceLostBean = new DeviceLostBean();
				deviceLostBean.setDeviceLost(false);
				
				long retVal = dbManager.insert(deviceLostBean);
				// Logs only when insert returns exactly 1; the logged state is read back through
				// isDeviceLost, which reopens the table.
				if (retVal == 1) {
					LogUtil.debug("cdac","deviceLost State table created and saved state: "+ isDeviceLost(context));
				}
				dbManager.close();
			} else {
				LogUtil.error(
						"cdac",
						"deviceLost DB not created....table already exists");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// creating db for trusted mobile number.........
		try {
			AppLog.logError("isVerified : "+isVerified);
			
			// Both branches write the same number and description; the else branch opens the
			// existing table and adds another row, so each repeat call adds one more row.
			if (!DatabaseManager.tableExists(context, TrustedMobileNumbers.class)) {
				dbManager = new DatabaseManager(context, tMobNumber,++ AppConfig.defaultIndex,null);
				dbManager.create();
				tMobNumber.setMobileNumber(xTrustedNumber);
				tMobNumber.setDescription(isVerified ? "verified" : "unused field");
				dbManager.insert(tMobNumber);
				dbManager.close();
			}else{
				dbManager = new DatabaseManager(context, tMobNumber,AppConfig.invalidIndex,null);
				dbManager.open(); //open database
				tMobNumber.setMobileNumber(xTrustedNumber);
				tMobNumber.setDescription(isVerified ? "verified" : "unused field");
				dbManager.insert(tMobNumber);
				dbManager.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if (!DatabaseManager.tableExists(context, SOSBean.class)) {
				// The seeded status of 1 is what findSosBeans filters on; the second contact is a
				// single space.
				dbManager = new DatabaseManager(context, new SOSBean(),++ AppConfig.defaultIndex, null);
				dbManager.create();
				sosBean.setMessage("I am in an emergency ");
				sosBean.setContact1(xTrustedNumber);
				sosBean.setContact2(" ");
				sosBean.setIsChecked(Boolean.valueOf(true));
				sosBean.setStatus(1);
				sosBean.setTime(5);
				dbManager.insert(sosBean);
				dbManager.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		File directory = new File(Environment.getExternalStorageDirectory().getPath(), "/.MDS/.securestorage");
		// mkdirs also returns false when the directory already exists, so the message is printed
		// on later runs too.
		if(!directory.mkdirs()) {
			System.out.println("DbUtils Could not create folders");
		}
		
		// createFilterTables rereads the stored version, replacing the counter value reached
		// above.
		createFilterTables(context);
		// started last: its task shares DatabaseManager's static table name and version with the creates above
		startSyncTask(context);
	}
	
	private void startSyncTask(Context mContext) {
		// The whitelist database is initialised before the task that uses it is started.
		AppWhiteListDb.initDatabase(mContext);
		new InstalledAppsTask(mContext).execute();

	}
	
	
	/**Get all trusted mobile numbers from db*/
	public String[] getTrustedMobileNumbers(Context mContext) {
		// Stays null when the table is missing or selectAll returns null; otherwise it holds one
		// number per row, in selectAll order.
		String tMobNumbers[] = null;
		if (DatabaseManager.tableExists(mContext, TrustedMobileNumbers.class)) {
			DatabaseManager dbManager = new DatabaseManager(mContext, new TrustedMobileNumbers(), AppConfig.invalidIndex,null);
			dbManager.open();	//open database
			DbEntity[] nums = dbManager.selectAll(TrustedMobileNumbers.class);
			dbManager.close();	//close database
			
			if (nums != null) {
				tMobNumbers = new String[nums.length];
				for(int i=0;i<nums.length;i++){
					tMobNumbers[i]= ((TrustedMobileNumbers)nums[i]).getMobileNumber();
				}
			}
		}
		
		return tMobNumbers;
	}

	
	/**
	 * store device lost state 
	 * @param mContext context
	 * @param isdeviceLost lost state to store
	 */
	public void storeDeviceLostState(Context mContext, boolean isdeviceLost){
		if (DatabaseManager.tableExists(mContext, DeviceLostBean.class)) {
			DatabaseManager dbManager = new DatabaseManager(mContext,new DeviceLostBean(),AppConfig.invalidIndex,null);
			dbManager.open(); //open database
			
			Log.d("DBUtils", "Storing DeviceLostBean......table exist....");
			
			DeviceLostBean updateBean = new DeviceLostBean();
			updateBean.setDeviceLost(isdeviceLost);
			
			// Only the first stored row serves as the update match, so the table is used as a
			// single-row flag; when no rows come back, the value is inserted instead.
			DbEntity [] deviceLostBean = dbManager.selectAll(DeviceLostBean.class);
			if (deviceLostBean != null) {
				EntityHolder where=new EntityHolder((DeviceLostBean) deviceLostBean[0]);
				long updateVal = dbManager.update(updateBean, where);
				
				if (updateVal == -1) {
					Log.d("DBUtils", "record already exist....");
				}
			} else {
				dbManager.insert(updateBean);
			}
			dbManager.close();	//close database
		} else {
			LogUtil.debug("DBUtils", ".........No deviceLostStatus table found........");
		}
	}
	
	/**
	 *get device lost state 	
	 * @param mContext context
	 * @return stored lost state, false if none
	 */
	public boolean isDeviceLost(Context mContext){                                   	
		boolean isLost = false;
		if (DatabaseManager.tableExists(mContext, DeviceLostBean.class)){
			DatabaseManager dbManager = new DatabaseManager(mContext, new DeviceLostBean(),AppConfig.invalidIndex, null);
			dbManager.open();	//open database
			Log.e("DBUtils", "........getting lost state,,,,,,,,");
			
			DbEntity [] deviceLostBean = dbManager.selectAll(DeviceLostBean.class);
			if (deviceLostBean != null) {
				// Only the first row is read; when rows are missing or the table is absent, the
				// default false is returned.
				isLost = ((DeviceLostBean) deviceLostBean[0]).isDeviceLost();
			}else{
				Log.e("DBUtils",".........table exist but no records for DeviceLostState");
			}
			dbManager.close();	//close database
		} else {
			Log.e("DBUtils", "................table not exist : DeviceLostState");
		}
		
		return isLost;
	}
	
	/**
	 * The match criterion is a SIMCards carrying only the serial number; select's result, which
	 * may be null, is returned unchanged.
	 */
	public DbEntity[] findSimCards(Context mContext, String serial) {
		SIMCards simCards = new SIMCards();
		simCards.setSerialNumber(serial);
		DbEntity[] fetchedSimcards = null;
		
		DatabaseManager dbManager = new DatabaseManager(mContext, new SIMCards(), AppConfig.invalidIndex, null);
		dbManager.open();
		EntityHolder where = new EntityHolder(simCards);
		fetchedSimcards = dbManager.select(SIMCards.class, where);
		dbManager.close();
		
		return fetchedSimcards;
	}
	
	/**
	 * update must contain at least one element. Only the description changes, taken from the text
	 * field, and the row is matched by the serial number of update[0].
	 */
	public void updateSimCard(Context mContext, DbEntity[] update, EditText serial) {
		SIMCards simToUpdate = new SIMCards();
		simToUpdate.setSerialNumber(((SIMCards) update[0]).getSerialNumber());
		
		SIMCards data = new SIMCards();
		data.setDescription(serial.getText().toString());
		
		DatabaseManager dbManager = new DatabaseManager(mContext, new SIMCards(), AppConfig.invalidIndex, null);
		dbManager.open();
		EntityHolder where = new EntityHolder(simToUpdate);
		dbManager.update(data, where);
		dbManager.close();
	}
	
	/**
	 * Deletes the rows whose serial number matches.
	 */
	public void deleteSimCard(Context mContext, String serial) {
		SIMCards simToDelete = new SIMCards();
		simToDelete.setSerialNumber(serial);
		
		DatabaseManager dbManager = new DatabaseManager(mContext, new SIMCards(), AppConfig.invalidIndex, null);
		dbManager.open();
		EntityHolder where = new EntityHolder(simToDelete);
		dbManager.delete(SIMCards.class, where);
		dbManager.close();
	}
	
	public void insertSimCard(Context mContext, String serial, String vendor, String description) {
		SIMCards simToInsert = new SIMCards();
		// The manager is built around the same object that is filled and inserted after open.
		DatabaseManager dbManager = new DatabaseManager(mContext, simToInsert, AppConfig.invalidIndex, null);
		dbManager.open();
		simToInsert.setDescription(description);
		simToInsert.setSerialNumber(serial);
		simToInsert.setVendor(vendor);
		dbManager.insert(simToInsert);
		dbManager.close();
	}
	
	public void insertDefaultSim(Context mContext, String NETWORK_OPERATOR_NAME, String SUBSCRIBER_ID) {
		SIMCards simToInsert = new SIMCards();
		// Uses the same row format as the SIM block in setupDatabases, e.g. operator "X" gives
		// "Default SIM X".
		simToInsert.setDescription("Default SIM " + NETWORK_OPERATOR_NAME);
		simToInsert.setSerialNumber(SUBSCRIBER_ID);
		simToInsert.setVendor(NETWORK_OPERATOR_NAME);
		DatabaseManager dbManager = new DatabaseManager(mContext, new SIMCards(), AppConfig.invalidIndex, null);
		dbManager.open();
		dbManager.insert(simToInsert);
		dbManager.close();
	}
	
	public DbEntity[] getAllSimCards(Context mContext) {
		DatabaseManager dbManager = new DatabaseManager(mContext, new SIMCards(), AppConfig.invalidIndex, null);
		dbManager.open();
		DbEntity [] simCards = dbManager.selectAll(SIMCards.class);
		dbManager.close();
		return simCards;
	}
	
	public boolean isSimRegistered(Context mContext) {
		boolean isSimRegistered = false;
		TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// The subscriber ID is read twice, once for the emptiness check and once for the lookup
		// below.
		if (telephonyManager != null && !TextUtils.isEmpty(telephonyManager.getSubscriberId())) {
			String subscribeID = telephonyManager.getSubscriberId();
			SIMCards SIMCard = new SIMCards();
			SIMCard.setSerialNumber(subscribeID);
			
			DatabaseManager dbManager = new DatabaseManager(mContext, new SIMCards(), AppConfig.invalidIndex, null);
			dbManager.open();
			EntityHolder where = new EntityHolder(SIMCard);
			DbEntity []fetchedSimcards = dbManager.select(SIMCards.class, where);
			dbManager.close();
			
			// Registered only when at least one row matches; a null or empty select result leaves
			// the flag false.
			if (fetchedSimcards != null && fetchedSimcards.length > 0) {
				isSimRegistered = true;
			}
		}
		else{
			// no subscriber id available: treated as registered
			isSimRegistered = true;
		}
		
		return isSimRegistered;
	}
	
	public DbEntity[] findSosBeans(Context mContext) {
		DbEntity[] nums = null;
		DatabaseManager dbManager = new DatabaseManager(mContext, new SOSBean(), AppConfig.invalidIndex, null);
		dbManager.open(); //open database
		SOSBean filteredBean = new SOSBean();
		// Filters on status 1, the value that setupDatabases seeds.
		filteredBean.setStatus(1);
		EntityHolder where = null;
    	where = new EntityHolder(filteredBean);
    	nums = dbManager.select(SOSBean.class, where);
    	dbManager.close();
    	
    	return nums;
	}
	
	public DbEntity[] getAllSosBeans(Context mContext) {
		DbEntity[] sosBeans = null;
		// Passes the current value of the shared counter rather than invalidIndex, so the version
		// given depends on the last table creation.
		DatabaseManager dbManager = new DatabaseManager(mContext, new SOSBean(), AppConfig.defaultIndex, null);
		dbManager.open();
		sosBeans = dbManager.selectAll(SOSBean.class);
		dbManager.close();
		return sosBeans;
	}
	
	public long updateSosBean(Context mContext, SOSBean bean, SOSBean where) {
		int updateStatus = -1;
		DatabaseManager dbManager = new DatabaseManager(mContext, new SOSBean(), AppConfig.invalidIndex, null);
		dbManager.open(); //open database
    	EntityHolder entityWrapper=new EntityHolder(where);
    	// Returns update's count widened to long, so the initial -1 is always overwritten.
    	Integer updateVal=dbManager.update(bean, entityWrapper);
    	updateStatus = updateVal;
    	dbManager.close();
		return updateStatus;
	}
	
	public long insertSosBean(Context mContext, SOSBean bean) {
		long insertStatus = -1;
    	DatabaseManager dbManager=new DatabaseManager(mContext,new SOSBean(),AppConfig.defaultIndex, null);
    	// create is called before open on the same manager, which uses the current counter value.
    	dbManager.create();
    	dbManager.open();
    	long isInserted=dbManager.insert(bean);
    	dbManager.close();
    	insertStatus = isInserted;
		return insertStatus;
	}
	
	public void createFilterTables(Context context) {
		FilteringMode f = new FilteringMode();
		Filters flit = new Filters();
		
		// Example: with a stored version of 7, FilteringMode gets 8 and, if created, the counter
		// moves to 9 for Filters; if FilteringMode already existed, Filters gets 8 instead.
		AppConfig.defaultIndex = DatabaseManager.getVersion(context);	//get present db version
		DatabaseManager dbManager;
		
		//create filteringMode table.........
		try {
			// Here the manager is built before the existence check, and only this first block
			// pre-increments.
			dbManager = new DatabaseManager(context,new FilteringMode(),++ AppConfig.defaultIndex, null);
			if (!DatabaseManager.tableExists(context, FilteringMode.class)) {
				dbManager.create();

				// Three mode rows are inserted by reusing f; an insert returning -1 shows a toast,
				// and the remaining inserts still run.
				f.setName("BlackList");
				if (dbManager.insert(f) == -1) {
					Toast.makeText(context, "Error in Insertion.", Toast.LENGTH_SHORT).show();
				}

				f.setName("WhiteList");
				if (dbManager.insert(f) == -1) {
					Toast.makeText(context, "Error in Insertion.", Toast.LENGTH_SHORT).show();
				}

				f.setName("Gray");
				if (dbManager.insert(f) == -1) {
					Toast.makeText(context, "Error in Insertion.",Toast.LENGTH_SHORT).show();
				}

				dbManager.close();
				// The extra increment after a creation gives the next block a higher version.
				++AppConfig.defaultIndex;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//create filter table for csf
		try {
			dbManager = new DatabaseManager(context, new Filters(), AppConfig.defaultIndex,null);
			if (!DatabaseManager.tableExists(context, Filters.class)) {
				LogUtil.debug("DBUtils","\n.............creating table : filter for csf");
				
				dbManager.create();
				// All four filter rows share the mode "Gray" and the off status; the two setters
				// before the fourth insert repeat those same values.
				flit.setName("Call Filter");
				flit.setFilteringModeName("Gray");
				flit.setStatus(AppConfig.offValue);
				if (dbManager.insert(flit) == -1) {
					Toast.makeText(context, "Error in Insertion.",Toast.LENGTH_SHORT).show();
				}

				flit.setName("OUTGOING_CALL_FILTER");
				if (dbManager.insert(flit) == -1) {
					Toast.makeText(context, "Error in Insertion.",Toast.LENGTH_SHORT).show();
				}
				
				flit.setName("INCOMING_SMS_FILTER");
				if (dbManager.insert(flit) == -1) {
					Toast.makeText(context, "Error in Insertion.",Toast.LENGTH_SHORT).show();
				}
				
				flit.setName(AppConfig.autoSpamKey);
				flit.setFilteringModeName("Gray");
				flit.setStatus(AppConfig.offValue);
				if (dbManager.insert(flit) == -1) {
					Toast.makeText(context, "Error in Insertion.",Toast.LENGTH_SHORT).show();
				}

				dbManager.close();
				++AppConfig.defaultIndex;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		//create table for Mobile filter
		try {
			dbManager = new DatabaseManager(context, new MobileFilters(), AppConfig.defaultIndex, null);
			if (!DatabaseManager.tableExists(context,MobileFilters.class)) {
				// The mobile filter, blocked log, keyword and auto secure SMS ID tables are
				// created empty, with no seed rows.
				dbManager.create();
				dbManager.close();
				
				++AppConfig.defaultIndex;
				
				Log.e("DBUtils",".................mobile filter .... DB created......");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		//create table for Blocked logs
		try {
			dbManager = new DatabaseManager(context, new BlockedLogs(), AppConfig.defaultIndex, null);
			if (!DatabaseManager.tableExists(context,BlockedLogs.class)) {
				dbManager.create();
				dbManager.close();
				
				++AppConfig.defaultIndex;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		//create table for keywords
		try {
			dbManager = new DatabaseManager(context, new Keywords(), AppConfig.defaultIndex, null);
			if (!DatabaseManager.tableExists(context, Keywords.class)) {
				dbManager.create();
				dbManager.close();
				
				++AppConfig.defaultIndex;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//create table for auto secure sms ids
		try {
			dbManager = new DatabaseManager(context, new AutoSecureSMSID(), AppConfig.defaultIndex, null);
			if (!DatabaseManager.tableExists(context, AutoSecureSMSID.class)) {
				dbManager.create();
				dbManager.close();
				
				++AppConfig.defaultIndex;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//create table for secure sms log
		try {	
			// This manager receives emptyStringValue, which stays null if setupDatabases has not
			// set it in this process.
			dbManager = new DatabaseManager(context, new SecureSMSLog(), AppConfig.defaultIndex, AppConfig.emptyStringValue);
			
			if (!DatabaseManager.tableExists(context,SecureSMSLog.class)) {
				dbManager.create();
				dbManager.close();
				
				++AppConfig.defaultIndex;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		
	}
	
}
