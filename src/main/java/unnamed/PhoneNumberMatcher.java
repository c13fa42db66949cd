/*
 * Normalizes, compares and classifies phone numbers. normalize turns raw input into E.164 using
 * the network country from TelephonyManager, and passes USSD codes and five-digit numbers starting
 * with 5 through unchanged. matchesList and matchesEither compare loosely after dropping a "+91"
 * prefix, a leading zero and punctuation, and they record the matched entry in matchedNumber.
 * isTrusted and isBlacklisted load stored numbers through DatabaseManager and test a number
 * against them.
 */
package unnamed;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import org.lanrano.mkavach.entities.at.TrustedMobileNumbers;
import org.lanrano.mkavach.entities.csf.MobileFilters;

public class PhoneNumberMatcher {

	final  String logTag = getClass().getName();
	/**
	 * Set by matchesList to the stripped list entry that matched; it keeps its previous value
	 * after a call that finds no match.
	 */
	String matchedNumber=null;

	public  String normalize(String rawNumber, Context context) {

		String phoneNumber = "";
		String iso = getCountryIso(context);

		if(!TextUtils.isEmpty(rawNumber)){

			// Input is tried in this order: USSD code, then ten or more characters, then five
			// digits beginning with 5; anything else, including null or empty input, returns "".
			if(isUssdCode(rawNumber)){
				return rawNumber;
			}else if(rawNumber.length() >= 10){
				// reject numbers with '+', '#' or letters after the first character
				for(int i = 1; i< rawNumber.length(); i++){
					char ch = rawNumber.charAt(i);
					if(ch == '+' || ch == '#' || Character.isLetter(ch)){
						return "";
					}
				}

				PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
				// formatNumber keeps only a leading '+' and the digits, and the library parses
				// that text against the network country ISO. The result becomes E.164 ("+",
				// country code, national digits) only when the library judges the number valid,
				// otherwise "".
				phoneNumber = formatNumber(context, rawNumber);
				try {
					PhoneNumber phNumberProto = phoneUtil.parse(phoneNumber, iso);

					phoneUtil.getNumberType(phNumberProto);
					if(phoneUtil.isValidNumber(phNumberProto)){
						phoneNumber = phoneUtil.format(phNumberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
					}else{
						phoneNumber = "";
					}
				} catch (NumberParseException e) {
					// On a parse failure "" is returned.
					phoneNumber = "";
					System.err.println("NumberParseException was thrown: " + e.toString());
				}
			}else if(rawNumber.startsWith("5") && rawNumber.length()==5 && rawNumber.matches("[0-9]+$")){

				phoneNumber=rawNumber;
			}
		}
		if(phoneNumber == "") {
			Log.e(logTag, "invalid ph#: " + rawNumber);
		}
		return phoneNumber;
	}


	private String getCountryIso(Context context) {
		TelephonyManager tm =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		Log.i(logTag, "Cur Local TM:\t" +tm);
		// Returns null when there is no TelephonyManager; upper-casing with a fixed locale keeps
		// the result independent of the device language.
		return (tm != null ? tm.getNetworkCountryIso().toUpperCase(Locale.ENGLISH): null);
	}

	public String getLocalNumber(Context context) {
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		String iso = getCountryIso(context);

		String localNumber = null;
		// getExampleNumber gives the library's sample number for the region, not the device's own
		// number; localNumber stays null when the library has none.
		PhoneNumber phNumberProto = phoneUtil.getExampleNumber(iso);
		if(phNumberProto != null){
			localNumber = phoneUtil.format(phNumberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
		}
		return localNumber;
	}

	/**
	 * listOfNumbers is changed in place: each entry visited is rewritten to its stripped form, so
	 * the caller's array no longer holds the stored values afterwards. phNumber must not be null
	 * when the list is non-null.
	 */
	public boolean matchesList(String phNumber, String[] listOfNumbers){
		boolean matches = false;
		if(listOfNumbers!=null){
			String rawPhNumber = phNumber;
			for(int i = 0; i < listOfNumbers.length; i++) {
				phNumber = rawPhNumber;

				Log.i(logTag, "rawEntity:\tphonenumber\t: " + phNumber + "  listMember: " + listOfNumbers[i]);

				if(phNumber.startsWith("+91")){
					phNumber=phNumber.replace("+91", "").trim();
				}

				if(listOfNumbers[i] != null){
					if(listOfNumbers[i].startsWith("+91")){
						listOfNumbers[i]= listOfNumbers[i].replace("+91", "").trim();
					}
				}	
				if(phNumber.startsWith("0")){
					phNumber=phNumber.substring(1).trim();
				}
				if(listOfNumbers[i] != null && listOfNumbers[i].startsWith("0")){
					listOfNumbers[i]= listOfNumbers[i].substring(1).trim();
				}
				if((listOfNumbers[i] != null && (listOfNumbers[i].contains("(") && listOfNumbers[i].contains(")") && listOfNumbers[i].contains("-")))  ){
					listOfNumbers[i]=listOfNumbers[i].replaceAll("\\D+","");
					Log.e(logTag,"modfNum:"+listOfNumbers[i]);
				}

				if ((phNumber.contains("(") && phNumber.contains(")") && phNumber.contains("-"))){
					phNumber=phNumber.replaceAll("\\D+","");
					Log.e(logTag,"modfph#:"+phNumber);
				}
				Log.e(logTag, "check:\tph#\t: " + phNumber + "  list#[]: " +listOfNumbers[i] );
				if(!TextUtils.isEmpty(listOfNumbers[i]) && !TextUtils.isEmpty(phNumber)){
					// Matching accepts containment as well as equality: after stripping,
					// "+919876543210" and "09876543210" both become "9876543210" and match, and a
					// shorter entry such as "43210" matches it too.
					if(listOfNumbers[i].equalsIgnoreCase(phNumber) || listOfNumbers[i].contains(phNumber) ||phNumber.contains(listOfNumbers[i])){
						matches = true;
						matchedNumber=listOfNumbers[i];
						Log.e(logTag, "phonenumber\t: " + phNumber + "  listofNumbers: " +listOfNumbers[i] );

						break;
					}
				}
			}
		}
		return matches;
	}

	public boolean matchesEither(String[] list1, String[] list2, String phNumber){
		boolean matches = false;
		// list1 is checked first and list2 only when list1 has no match, so matchedNumber comes
		// from the first list that matches.
		matches = matchesList(phNumber, list1);
		if(! matches){
			matches = matchesList(phNumber, list2);
		}
		return matches;
	}

	public boolean isTrusted(Context context, String rawNumber){
		boolean result = false;
		DatabaseManager dbmgr = new DatabaseManager(context, new TrustedMobileNumbers(), AppConfig.invalidIndex, null);
		dbmgr.open();
		DbEntity[] dbentity =  dbmgr.selectAll(TrustedMobileNumbers.class);
		// The database is closed before matching; null rows leave null slots, which matchesList
		// skips.
		dbmgr.close();
		if(dbentity != null){

			String[] listOfNumbers = new String[dbentity.length];
			for(int i=0; i <dbentity.length;i++){
				if(dbentity[i]!= null){
					listOfNumbers[i] = ((TrustedMobileNumbers)dbentity[i]).getMobileNumber();
				}	
				Log.e(logTag, "--TRUSTEDlist number--" +listOfNumbers[i]);

			}
			result = matchesList(rawNumber, listOfNumbers);
		}
		return result;
	}


	public boolean isBlacklisted(Context context, String rawNumber){
		boolean result = false;
		Log.d(logTag, "--- Checking Blacklist ---");
		DatabaseManager dbmgr = new DatabaseManager(context, new MobileFilters(), AppConfig.invalidIndex, null);
		// The lookup runs only when the table exists, otherwise the result is false. Only rows
		// with filtering mode "BlackList" are read, and each is compared using the platform's
		// PhoneNumberUtils.compare rather than matchesList.
		if(DatabaseManager.tableExists(context, MobileFilters.class)){
			dbmgr.open();

			MobileFilters mobileFilter = new MobileFilters();
			mobileFilter.setFilteringModeName("BlackList");

			DbEntity[] dbEntity =  dbmgr.select(MobileFilters.class, new EntityHolder(mobileFilter));
			dbmgr.close();
			if(dbEntity != null){

				String[] listOfNumbers = new String[dbEntity.length];
				Log.d(logTag, "isBlckListed? check Number:\t" + rawNumber);
				for(int i=0; i <dbEntity.length;i++){
					if(dbEntity[i]!= null){
						listOfNumbers[i] = ((MobileFilters)dbEntity[i]).getMobileNumber();
					}
					Log.e(logTag, "--Blacklist number--" +listOfNumbers[i]);
				}

				for(int i =0; i< listOfNumbers.length; i++){
					if(PhoneNumberUtils.compare(rawNumber,listOfNumbers[i])){
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}


	public boolean isUssdCode(String rawNumber){
		// a USSD code starts with '*', ends with '#', has no '+' or inner '#' and no repeated '*' or '#'
		boolean isUssd = false;
		if(rawNumber.startsWith("*")){
			if(rawNumber.endsWith("#")){
				if(!rawNumber.contains("+")){
					String intStr = rawNumber.substring(1, rawNumber.length()-1);
					if(!intStr.contains("#")){
						isUssd = true;
						// e.g. "*123#" passes, "**21#" fails on the repeated '*' and "*12#3#"
						// fails on the inner '#'.
						for(int i = 0; i< rawNumber.length()-1; i++){
							if(((rawNumber.charAt(i) == '*') || (rawNumber.charAt(i) == '#'))){
								if(rawNumber.charAt(i) == rawNumber.charAt(i+1)){
									isUssd = false;
									break;
								}
							}
						}
					}
				}
			}
		}
		return isUssd;
	}

	public  String formatNumber(Context context, String number){

		String formatedNum = null;

		String countryCode = getCountryIso(context);
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		AsYouTypeFormatter fnpf = phoneUtil.getAsYouTypeFormatter(countryCode);

		// A '+' counts only as the first character, and other non-digits are skipped, so "+91
		// 98765-43210" feeds "+919876543210". The formatter's output after the last fed character
		// is returned, or null when nothing was fed.
		for(int i=0; i<number.length(); i++){
			if(i==0 && number.charAt(i)=='+'){
				formatedNum = fnpf.inputDigit(number.charAt(0));
			}
			else if(Character.isDigit(number.charAt(i)) && number.charAt(i)!=' ')
				formatedNum = fnpf.inputDigit(number.charAt(i));
		}

		Log.e(logTag,"\t\tformatedNum:\t\t"+formatedNum);
		return formatedNum;
	}

}
