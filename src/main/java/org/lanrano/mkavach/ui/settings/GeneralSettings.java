/*
 * Shows the general preferences from generalpreference and acts as both click listener and change
 * listener for four of its entries. onCreate looks up the about, reset, licence and report-issues
 * entries, gives each a coloured summary through PreferenceSummaryHelper, and registers this
 * activity on them. A click opens the about page with an HTML file-name extra, the contact page,
 * or the licence page. Changes to the reset entry are only logged and rejected. Up returns to the
 * main activity.
 */
package org.lanrano.mkavach.ui.settings;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.MenuItem;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;

import unnamed.PreferenceSummaryHelper;

public class GeneralSettings extends PreferenceActivity implements
OnPreferenceChangeListener, OnPreferenceClickListener {

    private PreferenceScreen aboutScreen;

    private EditTextPreference resetPreference = null;
    private PreferenceScreen licenseAgreementScreen;
    private PreferenceScreen reportIssuesScreen;
    private Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // for preferences
        addPreferencesFromResource(R.xml.generalpreference);

        // The title and the Up arrow are set only on API levels above GINGERBREAD_MR1.
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1)
        {
            ActionBar action = getActionBar();
            action.setDisplayHomeAsUpEnabled(true);
            action.setDisplayShowTitleEnabled(true);
            setTitle("General");
        }

        // A transparent cache colour hint stops the list from drawing a solid background colour
        // while scrolling.
        getListView().setCacheColorHint(Color.TRANSPARENT);
        appContext = getApplicationContext();

        // Get references to all the components.
        aboutScreen = (PreferenceScreen) findPreference("about");
        // The casts expect the XML to declare reset as an EditTextPreference and the others as
        // PreferenceScreens; a mismatch throws ClassCastException. A missing key gives null, which
        // fails at the listener calls below.
        resetPreference = (EditTextPreference) findPreference("reset");
        licenseAgreementScreen = (PreferenceScreen) findPreference("licenceagreement");
        reportIssuesScreen = (PreferenceScreen) findPreference("reportissues");


        // Display the summary for preferences
        PreferenceSummaryHelper.setColoredSummary(appContext, resetPreference, "Reset your security PIN");
        PreferenceSummaryHelper.setColoredSummary(appContext, licenseAgreementScreen, "View licence agreement");
        PreferenceSummaryHelper.setColoredSummary(appContext, reportIssuesScreen, "Report issues with M-Kavach here");
        PreferenceSummaryHelper.setColoredSummary(appContext, aboutScreen, "About features of MDS");

        // Register listeners
        resetPreference.setOnPreferenceChangeListener(this);
        aboutScreen.setOnPreferenceClickListener(this);
        reportIssuesScreen.setOnPreferenceClickListener(this);
        licenseAgreementScreen.setOnPreferenceClickListener(this);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isItemAction = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                Intent i = new Intent(getApplicationContext(), MKavachActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
                finish();
                break;

            default:
                isItemAction = super.onOptionsItemSelected(item);
                break;
        }
        return isItemAction;
    }

    // Perform activities when a preference is clicked.
    @Override
    public boolean onPreferenceClick(Preference preference) {

		/* Log the key of the preference clicked. */
        Log.d("GeneralSettings"
                , "[onPrefClick()]\t\tKey : "
                        + preference.getKey());

        String key = preference.getKey();

        // Only the report-issues branch returns true. The other two start their activity but still
        // return false, which leaves the click to the default handling as well.
        boolean toRet = false;

        if (key.equalsIgnoreCase("about")) {

            // MKavachAboutActivity is started with a filename extra of mds.html.
            startActivity(new Intent(getApplicationContext(), MKavachAboutActivity.class).putExtra("filename","mds.html"));

        }

        else if (key.equalsIgnoreCase("reportissues")) {

            startActivity(new Intent(appContext, ContactDeveloper.class));
            toRet = true;
        }

        else if (key.equalsIgnoreCase("licenceagreement")) {
            Intent lic_agree_Intent=new Intent(appContext,LicenseAgreement.class);
            // The licence screen is launched with FLAG_ACTIVITY_NEW_TASK, unlike the other two
            // screens.
            lic_agree_Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(lic_agree_Intent);
        }

        return toRet;
    }

    // Log the key of a changed preference; the change is not persisted.
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

		/* Log the key of the preference changed. */
        Log.d("GeneralSettings", "[onPrefChange()]\tKey :"
                + preference.getKey());

        Log.d("KEY", preference.getKey());

        // newValue is never examined, and the false result keeps the entry's previous stored
        // value.
        return false;
    }



}
