/*
 * Loads the country list from the countries.dat asset on a background thread, building one Country
 * per line with its line number as index. It groups the countries by dial code in
 * activity.resultsCache. It then looks up the device's country ISO code, maps it to a dial code
 * through activity.settingsStore.findCountryCode, and remembers the index of the first entry in
 * that group with a zero default flag. onPostExecute, on the UI thread, fills
 * activity.countryFlagAdapter and moves activity.countryFlagSpinner to that index, or to position
 * 94 when none was found.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.lanrano.mkavach.config.ConfigActivity;

public class CountryLoader extends AsyncTask<Void, Integer, ArrayList> {

    private Context context;
    /**
     * -1 means no default country was found; it is written in the background and read in
     * onPostExecute.
     */
    private int selectedIndex = -1;
    final ConfigActivity activity;


    public CountryLoader(ConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;

    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return loadCountries(params);
    }

    protected ArrayList loadCountries(Void... params) {

        ArrayList<Country> countries = new ArrayList<>(233);
        BufferedReader stream = null;

        // An IOException stops reading and is ignored, leaving only the countries parsed up to
        // that point.
        try {
            stream = new BufferedReader(new InputStreamReader(context.getApplicationContext().getAssets().open("countries.dat"), "UTF-8"));

            // The index equals the line number, which is also the spinner position because the
            // list is added to the adapter in this order.
            int index = 0;

            Country country;
            String line;

            while ((line = stream.readLine()) != null) {
                country = new Country(context, line, index);
                countries.add(country);
                // Several countries can share a dial code, so each code maps to a list kept in
                // file order.
                ArrayList<Country> list = activity.resultsCache.get(country.getDialCode());
                if (list == null) {
                    list = new ArrayList<>();
                    activity.resultsCache.put(country.getDialCode(), list);
                }
                list.add(country);
                index++;
            }

        } catch (IOException e) {
            // Ignored
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // Ignored
                }
            }
        }

        // find country iso code
        String countryCode = CountryDetector.getSimCountryCode(context);

        // load default country based on isoCode
        int global = activity.settingsStore.findCountryCode(countryCode);
        ArrayList<Country> list = activity.resultsCache.get(global);
        if (list != null) {
            for (Country country : list) {
                // An entry without a fourth column also has defaultFlag 0, so in a group of A with
                // flag 1 followed by B without a flag, B's index is selected.
                if (country.getDefaultFlag() == 0) {
                    selectedIndex = country.getIndex();
                    break;
                }
            }
        }
        return countries;

    }

    @Override
    protected void onPostExecute(ArrayList result) {
        applyCountries(result);
    }

    protected void applyCountries(ArrayList countries) {
        activity.countryFlagAdapter.addAll(countries);
        AppLog.logWithTag("MYLIB", "spinner position : " + selectedIndex);
        // Only -1 counts as not found here; index 0 is a valid country.
        if (selectedIndex >= 0) {
            activity.countryFlagSpinner.setSelection(selectedIndex);
        } else {
            try {
                activity.countryFlagSpinner.setSelection(94);

            } catch (Exception e) {

            }
        }
        if (selectedIndex < 0) try {
            // This runs afterwards only when no country was found, so the spinner then ends at
            // position 94.
            activity.countryFlagSpinner.setSelection(94);

        } catch (Exception e) {

        }
    }
}
