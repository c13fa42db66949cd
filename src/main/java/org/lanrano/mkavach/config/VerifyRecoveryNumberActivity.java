/*
 * Runs the screen that confirms a recovery number with a one-time code sent by SMS. onCreate reads
 * the number from the RECOVERY_NUMBER extra, builds the views and calls sendOtpSms at once.
 * sendOtpSms stores a hash of the number, a session id and the code in PrefsHelper, texts the
 * session id and code, and starts a 30-second resend cooldown. validateOtp later checks the typed
 * code against those stored values, so it can only succeed after a send has stored them. Button
 * listeners, the sent and delivered callbacks, the resend timer and the broadcast receiver are
 * separate objects built with this activity, and the static accessors give outside code reach to
 * its private fields and methods.
 */
package org.lanrano.mkavach.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.R;

import unnamed.AppLog;
import unnamed.OpenAppSettingsListener;
import unnamed.ContactsUtils;
import unnamed.DeliveredCallback;
import unnamed.InputValidator;
import unnamed.MiscUtils;
import unnamed.PermissionGrantListener;
import unnamed.PermissionRequestListener;
import unnamed.PermissionUtils;
import unnamed.PrefsHelper;
import unnamed.RecoveryMessageReceiver;
import unnamed.RecoveryNumberEditClickListener;
import unnamed.RecoveryNumberSaveClickListener;
import unnamed.RecoveryOtpVerifyClickListener;
import unnamed.ResendOtpTimer;
import unnamed.SentCallback;
import unnamed.VerifyOtpSentListener;
import unnamed.PhoneUtils;
import unnamed.SkipClickListener;
import unnamed.SmsCallbackHolder;
import unnamed.SmsSender;
import unnamed.ToastUtils;
import unnamed.VerifyOtpDeliveredListener;

/**
 * Enter OTP to verify the recovery number.
 */
public class VerifyRecoveryNumberActivity extends Activity {

    private EditText otpEditText;
    private TextView recoveryNumberView;
    private TextView countdownView;
    private Button verifyButton;
    private Button sendOtpButton;
    private Button resendOtpButton;

    /**
     * Stays empty until onCreate replaces it with the RECOVERY_NUMBER extra, which is null if the
     * caller did not supply one.
     */
    private String recoveryNumber = "";

    private TextView skipView;

    /**
     * Set in onCreate to the application context; the prefs reads in validateOtp and the SMS send
     * use it instead of the activity.
     */
    private Context context;
/**
 * Static accessors take the instance and hand back private fields as they are, so views are still
 * null if these are called before initViews.
 */
public static Context getContext(VerifyRecoveryNumberActivity verifyRecoveryNumberActivity){
return verifyRecoveryNumberActivity.context;
}


    public static Button getResendOtpButton(VerifyRecoveryNumberActivity verifyRecoveryNumberActivity) {
	return verifyRecoveryNumberActivity.resendOtpButton;
    }

    public static EditText getOtpEditText(VerifyRecoveryNumberActivity verifyRecoveryNumberActivity) {
return verifyRecoveryNumberActivity.otpEditText;
    }

    public static String getRecoveryNumber(VerifyRecoveryNumberActivity verifyRecoveryNumberActivity) {
return verifyRecoveryNumberActivity.recoveryNumber;
    }

    private BroadcastReceiver smsReceiver;

/**
 * Field initializers run when the activity object is constructed, before onCreate, so these
 * listeners are built while the views and recoveryNumber are still unset.
 */
private View.OnClickListener verifyClickListener=new RecoveryOtpVerifyClickListener(this);
private View.OnClickListener sendOtpClickListener=new RecoveryNumberEditClickListener(this);
    private View.OnClickListener resendOtpClickListener = new RecoveryNumberSaveClickListener(this);
    /**
     * Both callbacks are handed to the SmsCallbackHolder that sendOtpSms builds for each OTP
     * message.
     */
    SentCallback sentCallback = new VerifyOtpSentListener(this);
    DeliveredCallback deliveredCallback = new VerifyOtpDeliveredListener(this);


    @Override
    protected void onResume() {
        super.onResume();
        // A fresh receiver is registered on every resume for this app-specific action and released
        // in onPause, so it listens only while the screen is in front.
        IntentFilter smsFilter = new IntentFilter("org.lanrano.mkavach.intent.SMS_CONFIG");
        smsReceiver = new RecoveryMessageReceiver(this);
        registerReceiver(smsReceiver, smsFilter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verifyrecoverynumber);
        context = getApplicationContext();
        Intent callingIntent = getIntent();
        recoveryNumber = callingIntent.getStringExtra("RECOVERY_NUMBER");

        initViews();
        try {
            // The OTP goes to the number with its country code stripped, and sendOtpSms hashes
            // that stripped form into temp_num. Any exception from stripping or sending is only
            // printed, and the screen stays open.
            sendOtpSms(getApplicationContext(),new ContactsUtils().stripCountryCode(recoveryNumber));

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    private void initViews() {
        recoveryNumberView = (TextView) findViewById(R.id.tv_vrn_r_number);
        // With no extra this reads "Verify : null", because Java string concatenation renders null
        // that way.
        recoveryNumberView.setText("Verify : "+recoveryNumber);
        countdownView = (TextView) findViewById(R.id.tv_countdowntimer);
        // Hidden until a countdown runs; updateButtonVisibility(true) below starts the screen with
        // only the send button shown.
        countdownView.setVisibility(View.GONE);
        otpEditText = (EditText) findViewById(R.id.et_vrn_otp);

        verifyButton = (Button) findViewById(R.id.btn_verify);
        verifyButton.setOnClickListener(verifyClickListener);
        sendOtpButton = (Button) findViewById(R.id.btn_vrn_send_otp);
        sendOtpButton.setOnClickListener(sendOtpClickListener);
        resendOtpButton = (Button) findViewById(R.id.btn_vrn_resendOtp);
        resendOtpButton.setOnClickListener(resendOtpClickListener);
        updateButtonVisibility(true);
        skipView = (TextView) findViewById(R.id.tv_vrn_skip);
        if (getIntent() != null) {
            // Callers that pass from_at=true get no skip link; a missing extra defaults to false
            // and keeps it.
            boolean isAutomatic = getIntent().getBooleanExtra("from_at", false);
            if (isAutomatic) {
                skipView.setVisibility(View.GONE);
            }
        }
        // ORs in the underline flag, so the existing paint flags are kept.
        skipView.setPaintFlags(skipView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        skipView.setOnClickListener(new SkipClickListener(this));
    }

    /**
     * Starts the resend countdown and disables the resend button meanwhile.
     */
    private void startResendCooldown() {
        // In startCountdown, 30 seconds becomes a 31000 ms timer. This method does not re-enable
        // the resend button.
        startCountdown(30, countdownView);
        resendOtpButton.setEnabled(false);
    }

    public static void setButtonsVisible(VerifyRecoveryNumberActivity verifyRecoveryNumberActivity, boolean visible) {
	verifyRecoveryNumberActivity.updateButtonVisibility(visible);

    }

    /**
     * Decides which button, send otp or resend otp should be visible depending on
     * the passed value(true=send button will be visible,otherwise the resend button)
     */
    private void updateButtonVisibility(boolean toSend) {
        // Acts only when both buttons have been found, so a call before initViews does nothing;
        // afterwards exactly one of send and resend is visible.
        if (sendOtpButton != null) {
            if (resendOtpButton != null) {
                if (sendOtpButton != null) {
                    sendOtpButton.setVisibility(toSend ? View.VISIBLE : View.GONE);
                }
                if (resendOtpButton != null) {
                    resendOtpButton.setVisibility(toSend ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    public static void promptSendOtp(VerifyRecoveryNumberActivity  verifyRecoveryNumberActivity) {
	verifyRecoveryNumberActivity.showSendConfirmation();

    }

    /**
     * Confirm before sending sms.
     */
    private void showSendConfirmation() {
        // The dialog has only a Send button, whose click goes to PermissionGrantListener;
        // cancelling the dialog sends nothing from here.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("M-Kavach")
                .setMessage(
                        "Carrier SMS charges may applicable.\nDo you want to send OTP ?");

        // set dialog message
        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton("Send",new PermissionGrantListener(this));
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }


    /**
     * Start counting down from the passed value
     */
    public void startCountdown(int secondsLeft, TextView secondsTV) {

        // Total time is secondsLeft*1000 + 1000 ms with a 1000 ms tick, so 30 gives 31000 ms.
        new ResendOtpTimer(this,secondsLeft*1000+1000,1000L).start();

    }
    @Override
    public void onBackPressed() {
        // IS_SKIP=true together with RESULT_CANCELED marks the result as a skip rather than a
        // verified number.
        Intent data = new Intent();
        data.putExtra("IS_SKIP", true);
        // Set before super, which finishes the activity and hands the result over.
        setResult(RESULT_CANCELED, data);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        // Unregisters the receiver that the matching onResume registered.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        super.onPause();
    }

    public static boolean checkOtp(VerifyRecoveryNumberActivity verifyRecoveryNumberActivity, EditText otpEditText) {

        return verifyRecoveryNumberActivity.validateOtp(otpEditText);

    }

    /**
     * Returns true only when the recovery number passes both format checks, its hash equals
     * temp_num and the trimmed entry equals temp_val ignoring case. Every other path shows an
     * error or a toast and returns false; a null field returns false at once.
     */
    private boolean validateOtp(EditText otpEditText) {
        if (otpEditText != null) {
            // A throwaway EditText holds the number only so that the InputValidator checks, which
            // take a field, can run on it.
            EditText mobileText = new EditText(VerifyRecoveryNumberActivity.this);
            mobileText.setText(recoveryNumber);
            String temp = recoveryNumber;
            // Numbers of 10 characters or fewer are hashed as they are. Longer ones, such as a
            // 13-character "+91..." number, are stripped first, the same form that onCreate sends
            // to.
            if (recoveryNumber.length() > 10) {
                temp = new ContactsUtils().stripCountryCode(recoveryNumber);
            }

            // The pattern's alternatives are an optional plus, optional "0 " or "91 " prefixes and
            // then 12 or 10 digits, or else 5 digits, optional spaces or dashes and 6 digits. For
            // example, "+919876543210" fits the plus and 12-digit branch.
            if (InputValidator.validatePhone(mobileText, true) && InputValidator.validatePattern(mobileText,
                    "((\\+*)((0[ -]+)*|(91 )*)(\\d{12}+|\\d{10}+))|\\d{5}([- ]*)\\d{6}", "invalid number", true)) {//should match any of the indian format
                // Uses the same absolute-hash form that sendOtpSms writes, so a number changed
                // since the send fails here and shows the toast below.
                String tHash = Integer.toString(Math.abs(temp.hashCode()));

                if (!TextUtils.isEmpty(tHash) && tHash.equalsIgnoreCase(PrefsHelper.getString(context
                        , "temp_num", ""))) {//number matches
                    String otp = otpEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(otp)) {
                        otpEditText.setError("enter otp");
                    } else {//otp not empty
                        // Case is ignored, so any letters in a generated code match in either
                        // case.
                        if (otp.equalsIgnoreCase(PrefsHelper.getString(context
                                , "temp_val", ""))) {//entered otp matches the stored one
                            return true;
                        } else {//otp do not match
                            otpEditText.setError("INVALID OTP");
                            return false;
                        }
                    }

                } else {//number do not match
                    Toast.makeText(context, "Phone number has change. Generate new OTP", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Please give valid number", Toast.LENGTH_SHORT).show();

            }
        }

        return false;
    }

    public static  void sendOtp(VerifyRecoveryNumberActivity verifyRecoveryNumberActivity,Context context,String recoveryNumber){

        verifyRecoveryNumberActivity.sendOtpSms(context,recoveryNumber);
    }

    private void sendOtpSms(Context context,String recoveryNumber) {
        // Without SEND_SMS nothing is stored or sent; the answer to the request arrives in
        // onRequestPermissionsResult, which does not retry the send.
        if (!PermissionUtils.isPermissionGranted(this, "android.permission.SEND_SMS")) {
            PermissionUtils.requestIfNotGranted(this, "android.permission.SEND_SMS");
        } else {
            if (PhoneUtils.isSimAvailable(context)) {
                String otp = new MiscUtils().generateToken(context);
                // The session id comes from randomInRange(9999, 1000) and appears as the Request
                // line of the SMS. Each send overwrites all three temp values, so only the latest
                // code verifies.
                String sessionId = Integer.toString(MiscUtils.randomInRange(9999, 1000));
                // Stores the absolute hash of the number exactly as passed in, not the number
                // itself; validateOtp recomputes it to detect a changed number.
                PrefsHelper.putString(context, "temp_num", Integer.toString(Math.abs(recoveryNumber.hashCode())));
                PrefsHelper.putString(context, "temp_id", sessionId);

                PrefsHelper.putString(context, "temp_val", otp);
                int doNotify = MiscUtils.randomPercent();
                SmsCallbackHolder smsCallbackHolder = new SmsCallbackHolder(doNotify, sentCallback, deliveredCallback);
                // Sends with the context field, the application context, rather than the
                // parameter. The session id and the OTP go on separate lines, and the cooldown
                // starts as soon as this call returns, whatever the send outcome.
                SmsSender.sendSms(this.context, recoveryNumber,
                        "M-Kavach Configuration OTP for your device.\nRequest : " + sessionId + "\nOTP : " + otp,
                        false, smsCallbackHolder);

                startResendCooldown();
            } else {
                ToastUtils.showTopToast(context, "SIM card not detected");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A length mismatch is only logged; the loop below indexes permissions by the length of
        // grantResults.
        if (grantResults.length != permissions.length) {
            AppLog.logDebug("......check.........grantresult and permissions array are not of same length. " + grantResults.length + ":"
                    + permissions.length);
        }
        switch (requestCode) {


            // Both request codes share this handling; any other code goes to the superclass.
            case 123:
            case 124:
                if (grantResults.length > 0) {
                    List<String> shouldShowRationaleForList = new ArrayList<String>();
                    List<String> settingOpenForList = new ArrayList<String>();
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            AppLog.logDebug("permission granted: " + permissions[i]);
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                            // shouldShowRationale separates a plain denial, which can be asked
                            // again, from a permanent one.
                            if (PermissionUtils.shouldShowRationale(this, permissions[i])) {
                                // denied without the never ask again flag, so the
                                // permission dialog can be shown again
                                AppLog.logError("permission denied: can show rationale: " + permissions[i]);
                                shouldShowRationaleForList.add(permissions[i]);
                            } else {
                                // never ask again is checked, so the permission dialog
                                // will not be shown again
                                AppLog.logError("permission denied with [flag : never ask again] : " + permissions[i]);
                                settingOpenForList.add(permissions[i]);
                            }
                        }
                    }

                    // Re-askable denials take priority: the rationale dialog lists only those, and
                    // permanent denials in the same result get no dialog this time.
                    if (!shouldShowRationaleForList.isEmpty()) {
                        String message = PermissionUtils.buildRationale("App required these permission :",
                                shouldShowRationaleForList);
                        ToastUtils.showAlertDialog(2, this, "Permissions Required", message,
                                new PermissionRequestListener(this, shouldShowRationaleForList), "OK", "Cancel");
                    } else if (!settingOpenForList.isEmpty()) {
                        // TRIAL, kept in PrefsHelper, counts permanent-denial results: from 0 it
                        // becomes 1 with no dialog, then 2, which opens the settings dialog and
                        // resets the count to 0. The settings prompt therefore appears every
                        // second time.
                        PrefsHelper.putInt(getApplicationContext(), "TRIAL",
                                PrefsHelper.getInt(getApplicationContext(), "TRIAL", 0) + 1);
                        if (PrefsHelper.getInt(getApplicationContext(), "TRIAL", 0) == 2) {

                            String message = PermissionUtils
                                    .buildRationale("App required these permission.Open app settings...", settingOpenForList);
                            ToastUtils.showAlertDialog(2, this, "Permissions Required", message,
                                    new OpenAppSettingsListener(this), "OK", "Cancel");
                            PrefsHelper.putInt(getApplicationContext(), "TRIAL", 0);
                        }

                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
