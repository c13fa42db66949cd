package org.lanrano.mkavach.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanrano.mkavach.R;

import unnamed.AddContactClickListener;
import unnamed.AppConfig;
import unnamed.AppLog;
import unnamed.ConfigButtonListener;
import unnamed.ConfigConfirmClickListener;
import unnamed.ConfigPermissionDialogListener;
import unnamed.ContactMessageReceiver;
import unnamed.ContactsUtils;
import unnamed.Country;
import unnamed.CountryAdapter;
import unnamed.CountryCodeSelectListener;
import unnamed.CountryLoader;
import unnamed.CountrySpinnerListener;
import unnamed.DeviceSetupManager;
import unnamed.InputValidator;
import unnamed.MiscUtils;
import unnamed.OtpDeliveredListener;
import unnamed.OtpSentListener;
import unnamed.PermissionUtils;
import unnamed.PhoneUtils;
import unnamed.PrefsHelper;
import unnamed.RecoveryNumberDialogListener;
import unnamed.RecoveryNumberFocusListener;
import unnamed.RecoveryNumberVerifyListener;
import unnamed.ResendOtpClickListener;
import unnamed.ResetOtpDialogListener;
import unnamed.SinglePermissionDialogListener;
import unnamed.SmsCallbackHolder;
import unnamed.SmsSender;
import unnamed.ToastUtils;

/**
 * First-run setup: the trusted number is confirmed by an OTP sent to it by SMS, then the PIN,
 * security question and options are chosen, and the databases are set up.
 */
public class ConfigActivity extends Activity {

    public final String sendOtpLabel = "Send OTP";
    public final String confirmOtpLabel = "Confirm OTP";
    public final String doneLabel = "Done";

    /** Countries by dial code, filled by CountryLoader. */
    public Map<Integer, ArrayList<Country>> resultsCache = new HashMap<>();
    public final CountryCodes settingsStore = new CountryCodes();
    public ArrayAdapter<Country> countryFlagAdapter;
    public Spinner countryFlagSpinner;
    /** Dial code of the chosen country, digits only. */
    public String statusText = "";

    private Context appContext;
    private EditText trustedNumberEdit, otpConfirmEdit, pinEdit, confirmPinEdit, secAnswerEdit;
    private CheckBox uninstallProtectBox, webSecurityBox;
    private Button startButton;
    private View otpContainer, passwordContainer, resendView, hintLongPressView, addContactView;
    private Spinner secQuestionSpinner;
    private String secQuestion = "";
    private boolean questionSelected, verified, skipped;
    private BroadcastReceiver contactMessageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        appContext = getApplicationContext();

        trustedNumberEdit = (EditText) findViewById(R.id.et_config_trusted_number);
        addContactView = findViewById(R.id.add_contact);
        addContactView.setOnClickListener(new AddContactClickListener(this));
        countryFlagSpinner = (Spinner) findViewById(R.id.sp_config_country);
        countryFlagAdapter = new CountryAdapter(this);
        countryFlagSpinner.setAdapter(countryFlagAdapter);
        countryFlagSpinner.setOnItemSelectedListener(new CountrySpinnerListener(this));

        otpContainer = findViewById(R.id.ll_config_otp);
        otpConfirmEdit = (EditText) findViewById(R.id.et_config_otp);
        resendView = findViewById(R.id.tv_config_resend);
        resendView.setOnClickListener(new ResendOtpClickListener(this));
        hintLongPressView = findViewById(R.id.tv_config_hint_longpress);

        passwordContainer = findViewById(R.id.ll_config_password);
        pinEdit = (EditText) findViewById(R.id.et_config_pin);
        confirmPinEdit = (EditText) findViewById(R.id.et_config_confirm_pin);
        secQuestionSpinner = (Spinner) findViewById(R.id.sp_config_sec_question);
        secQuestionSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                new ArrayList<String>(AppConfig.securityQuestionMap.values())));
        secQuestionSpinner.setOnItemSelectedListener(new CountryCodeSelectListener(this));
        secAnswerEdit = (EditText) findViewById(R.id.et_config_sec_answer);
        uninstallProtectBox = (CheckBox) findViewById(R.id.cb_config_uninstall_protect);
        webSecurityBox = (CheckBox) findViewById(R.id.cb_config_web_security);

        startButton = (Button) findViewById(R.id.bt_config_start);
        startButton.setOnClickListener(new ConfigButtonListener(this));

        setOtpVisible(this, false);
        setPasswordVisible(this, false);
        setStartButtonText(this, sendOtpLabel);
        loadPreferences();
        new CountryLoader(this, appContext).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        contactMessageReceiver = new ContactMessageReceiver(this);
        registerReceiver(contactMessageReceiver, new IntentFilter("org.lanrano.mkavach.intent.SMS_CONFIG"));
    }

    @Override
    protected void onPause() {
        if (contactMessageReceiver != null) {
            unregisterReceiver(contactMessageReceiver);
            contactMessageReceiver = null;
        }
        super.onPause();
    }

    /**
     * Reads back the stored setup state: whether the recovery number was verified.
     */
    public void loadPreferences() {
        verified = PrefsHelper.getBoolean(appContext, AppConfig.isRecoveryNumberOneKey, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // A picked contact fills the trusted number with its first phone number.
            String number = getContactNumber(data.getData());
            if (!TextUtils.isEmpty(number))
                trustedNumberEdit.setText(number.replaceAll("[^+\\d]", ""));
        } else if (requestCode == 5001) {
            if (resultCode == RESULT_OK) {
                loadPreferences();
                verified = true;
                showSecurityPinDialog(this);
            } else if (data != null && data.getBooleanExtra("IS_SKIP", false)) {
                skipped = true;
            }
        }
    }

    private String getContactNumber(Uri contactUri) {
        String number = null;
        Cursor cursor = getContentResolver().query(contactUri, new String[] { ContactsContract.Contacts._ID }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { cursor.getString(0) }, null);
                if (phones != null) {
                    if (phones.moveToFirst())
                        number = phones.getString(0);
                    phones.close();
                }
            }
            cursor.close();
        }
        return number;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123 || requestCode == 124) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED && PermissionUtils.shouldShowRationale(this, permissions[i]))
                    denied.add(permissions[i]);
            }
            if (!denied.isEmpty()) {
                ToastUtils.showAlertDialog(2, this, "Permissions Required",
                        PermissionUtils.buildRationale("App required these permission :", denied),
                        new ConfigPermissionDialogListener(this, denied), "OK", "Cancel");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static Context getAppContext(ConfigActivity activity) {
        return activity.appContext;
    }

    public static EditText getTrustedNumberEdit(ConfigActivity activity) {
        return activity.trustedNumberEdit;
    }

    public static EditText getOtpConfirmEdit(ConfigActivity activity) {
        return activity.otpConfirmEdit;
    }

    /** The field an OTP arriving on this same device is written into. */
    public static EditText getPendingEdit(ConfigActivity activity) {
        return activity.otpConfirmEdit;
    }

    public static EditText getSecAnswerEdit(ConfigActivity activity) {
        return activity.secAnswerEdit;
    }

    public static CheckBox getUninstallProtectBox(ConfigActivity activity) {
        return activity.uninstallProtectBox;
    }

    public static CheckBox getWebSecurityBox(ConfigActivity activity) {
        return activity.webSecurityBox;
    }

    public static String getSecQuestion(ConfigActivity activity) {
        return activity.secQuestion;
    }

    public static void setSecQuestion(ConfigActivity activity, String question) {
        activity.secQuestion = question;
    }

    public static boolean isQuestionSelected(ConfigActivity activity) {
        return activity.questionSelected;
    }

    public static void setQuestionSelected(ConfigActivity activity, boolean selected) {
        activity.questionSelected = selected;
    }

    public static void setSecAnswerVisible(ConfigActivity activity, boolean visible) {
        activity.secAnswerEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static boolean isVerified(ConfigActivity activity) {
        return activity.verified;
    }

    public static void setVerified(ConfigActivity activity, boolean verified) {
        activity.verified = verified;
    }

    public static boolean isSkipped(ConfigActivity activity) {
        return activity.skipped;
    }

    public static void setContactSettingsEnabled(ConfigActivity activity, boolean enabled) {
        activity.trustedNumberEdit.setEnabled(enabled);
        activity.countryFlagSpinner.setEnabled(enabled);
        activity.addContactView.setEnabled(enabled);
    }

    public static void setOtpVisible(ConfigActivity activity, boolean visible) {
        activity.otpContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setPasswordVisible(ConfigActivity activity, boolean visible) {
        activity.passwordContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setStartButtonText(ConfigActivity activity, String text) {
        activity.startButton.setText(text);
    }

    public static void setHintLongPressVisible(ConfigActivity activity, boolean visible) {
        activity.hintLongPressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setResendVisible(ConfigActivity activity, boolean visible) {
        activity.resendView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void updateOtpHint(ConfigActivity activity) {
        activity.otpConfirmEdit.setHint("OTP sent to " + activity.trustedNumberEdit.getText().toString().trim());
    }

    /**
     * The PIN must be 4 to 6 digits and typed twice alike, and a chosen question needs an answer.
     */
    public static boolean isInputValid(ConfigActivity activity) {
        if (!InputValidator.validatePin(activity.pinEdit, true)
                || !InputValidator.validatePinMatch(activity.pinEdit, activity.confirmPinEdit))
            return false;
        return !activity.questionSelected || InputValidator.validateRequired(activity.secAnswerEdit);
    }

    /**
     * Valid when the OTP was sent to the number now in the field and the typed OTP is the one
     * sent; the number then counts as verified.
     */
    public static boolean isOtpValid(ConfigActivity activity, EditText otpEdit) {
        String number = activity.trustedNumberEdit.getText().toString().trim();
        String numberHash = Integer.toString(Math.abs(number.hashCode()));
        if (!numberHash.equals(PrefsHelper.getString(activity.appContext, "temp_num", ""))) {
            ToastUtils.showTopToast(activity.appContext, "Phone number has change. Generate new OTP");
            return false;
        }
        String otp = otpEdit.getText().toString().trim();
        if (TextUtils.isEmpty(otp) || !otp.equalsIgnoreCase(PrefsHelper.getString(activity.appContext, "temp_val", ""))) {
            otpEdit.setError("INVALID OTP");
            return false;
        }
        activity.verified = true;
        return true;
    }

    public static void showSendOtpDialog(ConfigActivity activity) {
        new AlertDialog.Builder(activity).setTitle("M-Kavach")
                .setMessage("Carrier SMS charges may applicable.\nDo you want to send OTP ?")
                .setCancelable(true)
                .setPositiveButton("Send", new SinglePermissionDialogListener(activity))
                .create().show();
    }

    public static void showVerifyDialog(ConfigActivity activity, String number) {
        new AlertDialog.Builder(activity).setTitle("M-Kavach")
                .setMessage("Trusted number " + number + " is not verified. Do you want to verify it now ?")
                .setCancelable(false)
                .setPositiveButton("Verify", new RecoveryNumberDialogListener(activity))
                .setNegativeButton("Edit", new RecoveryNumberFocusListener(activity))
                .create().show();
    }

    public static void showSkipDialog(ConfigActivity activity) {
        new AlertDialog.Builder(activity).setTitle("M-Kavach")
                .setMessage("Trusted number is not verified. Continue without verifying ?")
                .setCancelable(false)
                .setPositiveButton("Continue", new ResetOtpDialogListener(activity))
                .setNegativeButton("Verify", new RecoveryNumberVerifyListener(activity))
                .create().show();
    }

    public static void showSecurityPinDialog(ConfigActivity activity) {
        new AlertDialog.Builder(activity).setTitle("M-Kavach")
                .setMessage("Remember your PIN. It is needed to open M-Kavach.")
                .setCancelable(false)
                .setPositiveButton("Confirm", new ConfigConfirmClickListener(activity))
                .setNegativeButton("Cancel", null)
                .create().show();
    }

    public static void sendOtp(ConfigActivity activity, Context context, String number) {
        activity.sendOtpSms(context, number);
    }

    /**
     * Stores the number's hash and the OTP, sends "M-Kavach Configuration OTP" to the number
     * (worded as IncomingSMSReceiver knows it, so an OTP sent to this phone fills the OTP field),
     * and moves the start button on to the confirm stage.
     */
    private void sendOtpSms(Context context, String number) {
        if (!PhoneUtils.isSimAvailable(context)) {
            ToastUtils.showTopToast(context, "SIM card not detected");
            return;
        }
        String otp = new MiscUtils().generateToken(context);
        String sessionId = Integer.toString(MiscUtils.randomInRange(9999, 1000));
        PrefsHelper.putString(context, "temp_num", Integer.toString(Math.abs(number.hashCode())));
        PrefsHelper.putString(context, "temp_id", sessionId);
        PrefsHelper.putString(context, "temp_val", otp);
        SmsCallbackHolder callbackHolder = new SmsCallbackHolder(MiscUtils.randomPercent(),
                new OtpSentListener(this), new OtpDeliveredListener(this));
        SmsSender.sendSms(context, number, "M-Kavach Configuration OTP for your device.\nRequest : "
                + sessionId + "\nOTP : " + otp, false, callbackHolder);
        setOtpVisible(this, true);
        setResendVisible(this, true);
        setHintLongPressVisible(this, true);
        setStartButtonText(this, confirmOtpLabel);
    }

    /**
     * Sets up the databases with the PIN and the trusted number.
     */
    public static void submitConfig(ConfigActivity activity) {
        String number = new ContactsUtils().stripCountryCode(activity.trustedNumberEdit.getText().toString().trim());
        int version = 1;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.logException(e);
        }
        new DeviceSetupManager().setupDatabases(activity.appContext, activity.pinEdit.getText().toString().trim(),
                number, version, activity.verified);
    }

    public static void copyStream(ConfigActivity activity, InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
    }

    /**
     * Looks up a country's dial code from its ISO code.
     */
    public static class CountryCodes {
        public int findCountryCode(String isoCode) {
            return isoCode == null ? 0 : PhoneNumberUtil.getInstance().getCountryCodeForRegion(isoCode);
        }
    }
}
