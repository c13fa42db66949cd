/*
 * Reads and updates the settings, template, temp-parameter and validation tables through
 * DatabaseManager, creating and opening a new manager on each call and closing it after its query.
 * Each method first checks that the entity's table exists and returns null or false when it does
 * not. getTemplateId feeds getTempBean and saveTempParams, which pass its result to the manager
 * constructor. lookupSettings can instead read a preference and launch the authentication screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.lanrano.mdm.client.android.bean.TempBean;
import org.lanrano.mdm.client.android.bean.Template;
import org.lanrano.mkavach.entities.at.SBSSSettings;
import org.lanrano.mkavach.entities.ss.Validation;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;

/**
 * 
 * DatabaseOps.java
 * This is a front end for database util
 * class
 * 
 */
public class DatabaseOps {

	/**
	 * Passed to each DatabaseManager, to PrefsHelper and to startActivity.
	 */
	private final Context context;
	
	public DatabaseOps(Context ctx) {
		context = ctx;
	}
	
	/**
	 * @param name
	 * @return The settings value specific to name
	 * or return null
	 */
	public String lookupSettings(String name) {
		// s stays null unless a branch sets it: the marker branch returns the preference string,
		// the table branch returns the first matching row's value, and a missing table or no match
		// gives null.
		String s = null;
		Log.d("DBOPS",AppConfig.resumeTimeKey);
	    // Holds the requested name and is passed to select as the criterion in the database branch
	    // only.
	    SBSSSettings settings = new SBSSSettings();
	    settings.setName(name);
		
		// Created before the branch is chosen but opened only in the database branch.
		final DatabaseManager dbManager = new DatabaseManager(context, new SBSSSettings(), AppConfig.invalidIndex, null);
		// When the configured marker is non-empty and the name contains it, the value comes from
		// preferences instead of the settings table.
		if(!AppConfig.emptyStringValue.equals("") && name.contains(AppConfig.emptyStringValue)) {
			s = PrefsHelper.getString(context, AppConfig.pwdStatusKey,
							AppConfig.pwdStatusUpperKey, AppConfig.emptyStringValue);
			// The authentication screen starts only when the stored status equals
			// AppConfig.emptyStringValue, which is also the last argument to getString, and
			// restore mode is off (flag 0); s is returned either way.
			if(s != null && s.equals(AppConfig.emptyStringValue)
					&& AppConfig.restoreModeFlag == 0) {
				Intent intent = new Intent(context, AuthenticationLActivity.class);
				// NEW_TASK lets a non-activity context start it, NO_HISTORY and
				// EXCLUDE_FROM_RECENTS keep the screen out of the back stack and recents, and
				// CLEAR_TOP with SINGLE_TOP reuses an existing instance.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(intent);
			}
		} else {
			if(DatabaseManager.tableExists(context, SBSSSettings.class)) {
				dbManager.open();
				DbEntity[] entity = dbManager.select(SBSSSettings.class, new EntityHolder(settings));
				dbManager.close();

				// Only the first matching row is used; a null or empty result leaves s null.
				if(entity != null && entity.length > 0) {
					s = ((SBSSSettings)entity[0]).getValue();
				}
			}
		}
		return s;
	}
	
	/**
	 * @return TemplateId or null if does not exist
	 */
	public String getTemplateId(){
		// Stays null when the table is missing or the select returns null.
		String templateId = null;
		if(DatabaseManager.tableExists(context, Template.class)) {
			final DatabaseManager dbManager = new DatabaseManager(context, new Template(), AppConfig.invalidIndex, null);
			dbManager.open();
			
			// Selects with a blank Template as the criterion and reads the id from the first row.
			final DbEntity[] entities = dbManager.select(Template.class, new EntityHolder(new Template()));
			if (entities != null) {
				final Template temp = (Template) entities[0];
				templateId = temp.getTemp_id();
			} else {
				Log.w("cdac", "res null");
			}
			dbManager.close();
		} else {
			Log.e("cdac", "table not thr ....");
		}

		return templateId; 
	}
	
	/**
	 * @param id
	 * Update the stored template id; always returns null
	 */
	public String updateTemplateId(String id){
		// Exceptions are printed and swallowed; the method returns null in every case.
		try {
			if(DatabaseManager.tableExists(context, Template.class)) {
				final DatabaseManager dbManager = new DatabaseManager(context, new Template(), AppConfig.invalidIndex, null);
				dbManager.open();
				
				// The first of all rows is the one rewritten.
				final DbEntity[] entities = dbManager.selectAll(Template.class);
				if (entities != null) {
					final Template temp = (Template) entities[0];
					// Only the new id is set on the update payload, while the current first row is
					// wrapped as the EntityHolder argument.
					Template template = new Template();
					template.setTemp_id(id);
					 long value = dbManager.update(template, new EntityHolder(temp));
					if (value > 0)
						Log.i("cdac", "temp updated");
				}
				dbManager.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * @return TempBean or return null
	 */
	public TempBean getTempBean(){
		try {
			if(DatabaseManager.tableExists(context, TempBean.class)) {
				// getTemplateId runs first, and its result, possibly null, becomes the
				// constructor's fourth argument.
				final DatabaseManager dbManager = new DatabaseManager(context, new TempBean(), AppConfig.invalidIndex, getTemplateId());
				dbManager.open();
				
				final DbEntity[] entities = dbManager.select(TempBean.class, new EntityHolder(new TempBean()));
				// The first selected row is returned; a null result or a missing table falls
				// through to null.
				if (entities != null) {
					// The manager is closed before returning.
					dbManager.close();
					return (TempBean)entities[0];
				} else {
					Log.w("cdac", "res null tempBean");
					dbManager.close();
				}
			} else {
				Log.e("cdac", "table not thr temp");
			}
		} catch (Exception e) {
			// Any exception, including one thrown before close, ends in a null return.
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * @param param1 param2
	 * @return boolean status
	 */
	public boolean saveTempParams(String param1, String param2) {
		try {
			if(DatabaseManager.tableExists(context, TempBean.class)) {
				// Same setup as getTempBean, with the current template id passed to the manager.
				final DatabaseManager dbManager = new DatabaseManager(context, new TempBean(), AppConfig.invalidIndex, getTemplateId());
				dbManager.open();
			
				final DbEntity[] entities = dbManager.selectAll(TempBean.class);
				if (entities != null) {
					final TempBean tempBean = (TempBean) entities[0];
					// The payload carries only the two params; the existing first row is passed as
					// the EntityHolder argument.
					TempBean temp = new TempBean();
					temp.setParam1(param1);
					temp.setParam2(param2);
					
					long value = dbManager.update(temp, new EntityHolder(tempBean));
					// True only when update reports a positive count; a zero count, null rows, a
					// missing table or an exception all return false.
					if(value > 0) {
						dbManager.close();
						return true;
					}
				}
				dbManager.close();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * @param pin
	 * @return true if exists else return false
	 */
	public boolean validatePin(String pin){
		// False unless the table exists and selectAll returns at least one row.
		boolean result = false;
		DbEntity[] validationEntity = null;

		if(DatabaseManager.tableExists(context,Validation.class)){
			LogUtil.debug(getClass().getSimpleName(), "validation table exist");
			
			// The pin goes only to the manager constructor as its fourth argument; selectAll
			// receives no pin.
			DatabaseManager manager = new DatabaseManager(context,new Validation(),AppConfig.invalidIndex,pin);
			manager.open();
			
			validationEntity = manager.selectAll(Validation.class);
			manager.close();
			
			// A non-null but empty array also leaves the result false, without the error log.
			if (validationEntity != null ) {
				if(validationEntity.length>0) {
					result =  true;
				}
			} else {
				LogUtil.error(getClass().getSimpleName(), "\n............validation failed : invalid pin. ");
			}
			
		}else {
			LogUtil.error(getClass().getSimpleName(), "\n............validation table not found in DB");
		}

		return result;

	}
}
