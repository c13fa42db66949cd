/*
 * Handles selection in the security-question spinner. The chosen item's text becomes the security
 * question, and the answer field is shown only when that text is not, ignoring case, the NONE
 * entry of AppConfig.securityQuestionMap.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.lanrano.mkavach.config.ConfigActivity;

public class CountryCodeSelectListener implements AdapterView.OnItemSelectedListener {

    final ConfigActivity activity;

    public CountryCodeSelectListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ConfigActivity.setSecQuestion(activity, adapterView.getItemAtPosition(position).toString());
        ConfigActivity.setQuestionSelected(activity, !ConfigActivity.getSecQuestion(activity).equalsIgnoreCase(AppConfig.securityQuestionMap.get(SecurityQuestionIndex.NONE)));
        ConfigActivity.setSecAnswerVisible(activity, ConfigActivity.isQuestionSelected(activity));

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
