/*
 * Checks the text of EditText fields against format rules and stored credentials. Each check
 * returns true on a pass and otherwise sets an error message on the field. Most format checks go
 * through validatePattern, which clears the error, runs validateRequired only for required fields,
 * then matches the whole trimmed text against a regex. The password checks transform the entry
 * with PasswordCacheManager.transformValue and compare it with values read through DatabaseOps,
 * keeping a match in the static AppConfig.emptyStringValue.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.lanrano.mdm.client.android.bean.TempBean;

public class InputValidator {

	/**
	 * Pattern.matches needs the whole string to match, so only 4 to 6 digits pass; 123 and 1234567
	 * both fail.
	 */
	public static boolean validatePin(EditText pin, boolean req) {
		String re = "\\d{4,6}";
		String msg = "min 4 digit";

		return validatePattern(pin, re, msg, req);
	}
	public static boolean validateCvv(EditText cvv, boolean req) {
		String re = "\\d{3,4}";
		String msg = "only numerals";

		return validatePattern(cvv, re, msg, req);
	}

	// contains only letters and hyphens
	public static boolean validateName(EditText name, boolean req) {
		String re = "[\\p{L}-]+";
		String msg = "Only Alphanumeric";

		return validatePattern(name, re, msg, req);
	}

	/**
	 * Accepts any run of 1 to 16 digits, so a single digit passes.
	 */
	public static boolean validateCardNumber(EditText card, boolean req) {
		String re = "\\d{1,16}";
		String msg = "only numerals";

		return validatePattern(card, re, msg, req);
	}

	public static boolean validateEmail(EditText mail, boolean req) {
		// The address must end in a dot followed by at least two letters, so a domain without a
		// dot fails.
		String re = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		String msg = "invalid email";

		return validatePattern(mail, re, msg, req);
	}

	public static boolean validatePhone(EditText phone, boolean req) {
		// Accepts an optional +91 or 0 prefix, then one digit from 7, 8 or 9, then exactly nine
		// more digits.
		String re = "^((\\+91)|0?)[789]{1}\\d{9}$";
		String msg = "invalid number";

		return validatePattern(phone, re, msg, req);
	}

	public static boolean validatePassword(EditText password, Context context) {
		boolean isValidated = false;
		String msg = "invalid password";
		if (validateRequired(password)) {
			String pswd = PasswordCacheManager.transformValue(password.getText().toString().trim());

			// While nothing is cached, or when the transformed entry is empty,
			// DatabaseOps.validatePin decides. A pass stores the transformed entry as the cached
			// value.
			if ((AppConfig.emptyStringValue.isEmpty() || pswd.isEmpty())) {
				if (!pswd.isEmpty() && new DatabaseOps(context).validatePin(pswd)) {
					isValidated = true;
					password.setError(null);
					AppConfig.emptyStringValue = pswd;
				} else
					password.setError(msg);
			} else {
				// Once a value is cached, the database is not consulted, and only an exact match
				// with the cached transformed value passes.
				if (pswd.toString().equals(AppConfig.emptyStringValue.toString())) {
					isValidated = true;
					password.setError(null);
				} else
					password.setError(msg);
			}
		} else
			password.setError(msg);
		return isValidated;
	}

	public static boolean validateTempPassword(Context context, EditText password) {
		boolean isValidated = false;
		TempBean tempBean = new DatabaseOps(context).getTempBean();
		String msg = "invalid password";
		if (validateRequired(password)) {
			password.setError(null);
			String key = "";

			if (tempBean != null) {

				key = tempBean.getParam2();
			} else {
				Log.e("cdac","temp null in db");

			}
			// Compares the trimmed entry with getParam2 of the stored TempBean. A match returns at
			// once with the field error already cleared.
			if(password.getText().toString().trim().equals(key)){
				isValidated=true;
				return isValidated;
			}
			// mismatch: store freshly generated temp params
			String pin = new MiscUtils().generateToken(context);
			String enc = new MiscUtils().generateToken(context);
			// Two separate tokens are generated, and the first loses its leading character before
			// both are saved. The field is then flagged and the method returns false.
			pin = pin.substring(1);
			DatabaseOps ds = new DatabaseOps(context);
			ds.saveTempParams(pin, enc);

		} else
			password.setError(msg);
		password.setError(msg);
		return isValidated;
	}

	public static boolean validatePattern(EditText edt, String re, String msg,
			boolean req) {
		String value = edt.getText().toString().trim();
		edt.setError(null);

		// if required is false
		// then even if it is empty, validation return true
		boolean isValidated = false;

		// Short-circuits so that validateRequired, and its "required" error, runs only when req is
		// true. With req false the regex below is also skipped, so any text, malformed or not,
		// passes.
		if (!req || validateRequired(edt)) {
			// check regx
			if (req && !Pattern.matches(re, value)) {
				edt.setError(msg);
			} else {
				isValidated = true;
			}
		}
		return isValidated;
	}

	public static boolean validateRequired(EditText edt) {
		// Trims first, so an entry made only of spaces counts as empty and fails.
		String value = edt.getText().toString().trim();

		edt.setError(null);
		boolean isValidated = true;

		if (value.length() == 0) {
			edt.setError("required");
			isValidated = false;
		}

		return isValidated;
	}

	public static boolean validateMonth(EditText edt, EditText yearEdt, boolean req) {
		String value = edt.getText().toString().trim();
		String msg = "invalid month";
		boolean isValidated = false;
		edt.setError(null);
		if (!req || validateRequired(edt)) {
			Calendar c = Calendar.getInstance();
			String year = yearEdt.getText().toString().trim();
			// The year text is parsed as an int, so non-numeric year input throws
			// NumberFormatException. Calendar.MONTH is zero-based, hence the + 1.
			int month = year.length() > 0 && expandYear(Integer.parseInt(year)) > c.get(Calendar.YEAR) ? 1 : c.get(Calendar.MONTH) + 1;
			// Example: in March (month 3), entries 3 to 12 pass for this year and 1 to 12 for a
			// later one. Non-numeric text throws NumberFormatException.
			if (value.length() == 0 || ((Integer.parseInt(value) >= month)
					&& (Integer.parseInt(value) <= 12)))
				isValidated = true;
			else
				edt.setError(msg);
		}
		return isValidated;
	}

	public static boolean validateYear(EditText edt, boolean req) {
		String value = edt.getText().toString().trim();
		String msg = "invalid year";
		boolean isValidated = false;
		edt.setError(null);
		if (!req || validateRequired(edt)) {
			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			// An empty entry, reachable only when req is false, stands for the current year and
			// passes. Two-digit entries take the current century, so one below the current year's
			// last two digits fails instead of rolling into the next century.
			int temp = value.length() == 0 ? year : expandYear(Integer.parseInt(value));
			if (temp >= year) {
				isValidated = true;
			} else {
				edt.setError(msg);
			}
		}
		return isValidated;
	}

	private static int expandYear(int year) {
		// Only 0 to 99 are expanded. For example, when the current year minus its last two digits
		// reads 20, input 7 becomes 2007 and input 45 becomes 2045. Other values, including
		// negatives, come back unchanged.
		if (year < 100 && year >= 0) {
			Calendar cal = Calendar.getInstance();
			String prefix;
			String str = String.valueOf(cal.get(Calendar.YEAR));
			prefix = str.substring(0, str.length() - 2);
			year = Integer.parseInt(String.format(Locale.US, "%s%02d", prefix,
					year));
		}
		return year;
	}

	public static boolean validateStrongPassword(EditText edt, boolean req) {
		String msg = "invalid password";
		// The text is not trimmed, unlike in the emptiness check, so leading or trailing spaces
		// reach the whitespace rule and fail there.
		String password = edt.getText().toString();

		
		
		if(!validateRequired(edt))
			return false;
		// Each rule is checked on its own so the error names the missing part.
		String re = "^(?=.*\\d).+$";
		if (!matchesPattern(password, re)) {
			msg = "Atleast 1 digit";
			edt.setError(msg);
			return false;
		}
		re = "^(?=.*[a-zA-Z]).+$";
		if (!matchesPattern(password, re)) {
			msg = "Atleast 1 alphabet";
			edt.setError(msg);
			return false;
		}
		// Only the listed symbols count, so characters such as ! or _ do not satisfy this rule.
		re = "^(?=.*[@#$%*^&+=]).+$";
		if (!matchesPattern(password, re)) {
			msg = "atleast 1 special char";
			edt.setError(msg);
			return false;
		}
		re = "^(?=\\S+$).+$";
		if (!matchesPattern(password, re)) {
			msg = "whitespace not allowed";
			edt.setError(msg);
			return false;
		}
		// Length is checked last. For example, "ab#1" passes the first four rules and then fails
		// here with "minimum 8 char".
		if (password.length() < 8) {
			msg = "minimum 8 char";
			edt.setError(msg);
			return false;
		}
		return true;
	}
	
	// set custom key
	public static boolean validateAlphanumericKey(EditText edt,boolean req){
		String msg = "invalid password";
		String password = edt.getText().toString();
		
		if(!validateRequired(edt))
			return false;
		// matchesPattern uses find, so a single character outside letters, digits and underscore
		// anywhere in the text rejects the key.
		String re="[^A-Za-z0-9_]";
		if (matchesPattern(password, re)) {
			msg = "special characters not allowed";
			edt.setError(msg);
			return false;
		}
		// Underscores alone pass the first rule, so this rule demands at least one letter or
		// digit. For example, "_____" fails here, while "____a" passes all three rules.
		re="[A-Za-z0-9]";
		if(!matchesPattern(password, re))
		{
			msg = "Atleast 1 alphanumeric key";
			edt.setError(msg);
			return false;
		}
		
		if (password.length() < 5) {
			msg = "minimum 5 char";
			edt.setError(msg);
			return false;
		}
		return true;
	}
	
	 public static boolean validatePinMatch(EditText pin1,EditText pin2){
		 boolean isMatching=false;
		 
		 // Compares the untrimmed texts exactly, and only the second field gets the error.
		 if(pin1.getText().toString().equals(pin2.getText().toString()))
			 isMatching=true;
		 else
			 pin2.setError("PIN not matching");
		 return isMatching;
	 }
	
	/**
	 * The first argument is the text searched and the second is the regex. find succeeds on a
	 * match anywhere, so only anchors such as ^ and $ force a whole-string check.
	 */
	public static boolean matchesPattern(String regx, String msg) {
		Pattern pattern = Pattern.compile(msg);
		Matcher matcher = pattern.matcher(regx);
		return matcher.find();
	}

}
