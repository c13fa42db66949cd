package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 *
 * This class provides a method to get the country's ISO 3166 Alpha-2 code of
 * the user's current country, based on the SIM's phone number when available, otherwise mobile
 * network and finally locale.
 * ISO 3166 alpha-2 country codes are two letter strings.
 *
 */
public class CountryDetector {

    /**
     * <p>
     *     Gets the ISO 3166 Alpha-2 code of user's current country, based on the SIM's
     *     phone number when available, otherwise mobile network and finally locale.
     * </p>
     * @param context   Context reference to get the TELEPHONY_SERVICE.
     *                  Must not be null.
     * @return the ISO 3166 Alpha-2 country code of the user's current SIM, network or locale country, upper-cased.
     */
    public static String getSimCountryCode(Context context) {

        // Stays null without READ_PHONE_STATE, which leaves only the locale fallback.
        TelephonyManager telephonyManager = null;

        //  gets the TelephonyManager of the context to get the country's ISO 3166 alpha-2 code.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);


        String countryCode = null;
        String line1Number;

        // try to use the mobile number to find the country isoCode
        if (telephonyManager != null && !TextUtils.isEmpty(line1Number = telephonyManager.getLine1Number()) && !line1Number.matches("^0*$")) {
            countryCode = getCountryFromPhoneNumber(line1Number);
        }

        // otherwise fall back to the network country isoCode
        if (countryCode == null) {

            // gets the ISO 3166 alpha-2 code of the current network's country
            if (telephonyManager != null)
                countryCode = telephonyManager.getNetworkCountryIso();

            // An empty network ISO is treated like a missing one, so it also falls
            // back to the locale.
            if (TextUtils.isEmpty(countryCode)) {

                // If network country iso is null or empty, now check locale.
                countryCode = context.getResources().getConfiguration().locale.getCountry();

            }
        }

        // The result is upper-cased, for example "in" becomes "IN".
        return countryCode != null ? countryCode.toUpperCase(Locale.US) : null;
    }

    /**
     * Returns null when the number can't be parsed or has no region; parsing uses no default
     * region, so only numbers with a "+country" prefix resolve.
     */
    private static String getCountryFromPhoneNumber(String phone) {
        String result = null;
        if (phone != null) {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try {
                String isoCode = phoneUtil.getRegionCodeForNumber(phoneUtil.parse(phone, null));
                if (isoCode != null)
                    result =  isoCode;
            } catch (NumberParseException exp) {
                // no-op
            }
        }
        return result;
    }
}
