/*
 * Records the selected country's dial code as plain digits in activity.statusText; for example, a
 * country with dial code 44 gives "44" with no plus sign.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.lanrano.mkavach.config.ConfigActivity;

public class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {

    final ConfigActivity activity;

    public CountrySpinnerListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Country country = (Country) activity.countryFlagSpinner.getItemAtPosition(position);
        activity.statusText = String.valueOf(country.getDialCode());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
