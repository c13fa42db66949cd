/*
 * Shows the PIN reset screen in one of two layouts, chosen by the launching intent. The default
 * layout has the new and confirm PIN fields; when the FORGOT_PASSWORD extra is true, a
 * security-question step appears instead and the PIN fields are hidden. Button handling lives in
 * the click listeners, which reach this activity's fields, flags and mode through the static
 * accessors. Back presses and touches outside are ignored, so only the save and cancel buttons
 * leave the screen.
 */
package org.lanrano.mkavach.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.lanrano.mkavach.R;

import unnamed.AppLog;
import unnamed.InputValidator;
import unnamed.PasswordAttemptsCancelListener;
import unnamed.PrefsHelper;
import unnamed.ResetPinClickListener2;

public class ResetPinActivity extends Activity {
    private EditText newPinField, confirmPinField, secQuesField;
    private LinearLayout mainContainer, secQuesContainer;
    private TextView secQuesText;
    /**
     * Set once in onCreate from the intent extra and read by listeners through isForgotPassword.
     */
    private boolean forgotPassword = false;
    public static Context appContext;
    /**
     * Starts at 0 and is only changed or read from outside, via setMode and getMode.
     */
    private int mode = 0;

    public static EditText getNewPinField(ResetPinActivity resetPinActivity) {
        return resetPinActivity.newPinField;
    }

    public static LinearLayout getMainContainer(ResetPinActivity resetPinActivity) {
        return resetPinActivity.mainContainer;
    }

    /**
     * The null check makes calls that come before onCreate finds the containers do nothing.
     */
    public void setSecQuesVisible(boolean val) {
        if (secQuesContainer != null) {
            int visible = val ? LinearLayout.VISIBLE : LinearLayout.GONE;
            secQuesContainer.setVisibility(visible);
        }
    }

    public void setMainContainerVisible(boolean val) {
        if (mainContainer != null) {
            int visible = val ? LinearLayout.VISIBLE : LinearLayout.GONE;
            mainContainer.setVisibility(visible);
        }
    }

    public static EditText getSecQuesField(ResetPinActivity resetPinActivity) {
        return resetPinActivity.secQuesField;
    }

    public static boolean isForgotPassword(ResetPinActivity resetPinActivity) {
        return resetPinActivity.forgotPassword;
    }

    public static void setMode(ResetPinActivity resetPinActivity, int mode) {
        resetPinActivity.mode = mode;
    }

    public static int getMode(ResetPinActivity resetPinActivity) {
        return resetPinActivity.mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.reset_pin, null);
        // The shared layout's current-PIN field is hidden, since a reset asks only for the new
        // PIN.
        view.findViewById(R.id.current_pin).setVisibility(View.GONE);
        setContentView(view);
        setTitle("Reset Mkavach PIN");
        setTitleColor(Color.parseColor("#3598DB"));
        // Kept statically so code without an activity reference can reach the application context.
        appContext = getApplicationContext();

        secQuesContainer = (LinearLayout) view.findViewById(R.id.ll_reset_secQuesContainer);
        mainContainer = (LinearLayout) view.findViewById(R.id.ll_reset_mainContainer);
        secQuesField = (EditText) view.findViewById(R.id.et_reset_secQues);
        secQuesText = (TextView) view.findViewById(R.id.tv_reset_secQues);
        newPinField = (EditText) view.findViewById(R.id.new_pin);
        confirmPinField = (EditText) view.findViewById(R.id.confirm_new_pin);
        Button reset = (Button) view.findViewById(R.id.reset_save);

        Intent data = getIntent();
        // A missing intent or an absent extra falls back to the plain reset layout.
        if (data != null && data.getBooleanExtra("FORGOT_PASSWORD", false)) {
            AppLog.logError("coming from forgot password");
            forgotPassword = true;
            // Falls back to the given text when no security question is stored under that key.
            secQuesText.setText("" + PrefsHelper.getString(ResetPinActivity.this, "security_question", "Enable to fetch security question"));
            setMainContainerVisible(false);
            setSecQuesVisible(true);
            reset.setText("Continue");
        } else {
            setMainContainerVisible(true);
            setSecQuesVisible(false);
            reset.setText("Reset PIN");
        }

        // The listener receives both the activity and the button labelled above.
        reset.setOnClickListener(new ResetPinClickListener2(this, reset));
        Button cancel = (Button) findViewById(R.id.reset_cancel);

        cancel.setOnClickListener(new PasswordAttemptsCancelListener(this));
        // Together with the empty onBackPressed, this keeps the screen open until a button is
        // used.
        setFinishOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    public static boolean isPinValid(ResetPinActivity resetPinActivity) {
        return resetPinActivity.validatePinFields();
    }

    /**
     * Each check runs even after an earlier one fails, so all three validators see their fields.
     * The result is true only when all of them pass; for example, a valid new PIN with a
     * mismatched confirmation returns false.
     */
    private boolean validatePinFields() {
        boolean valid = true;
        if (!InputValidator.validatePin(newPinField, true))
            valid = false;
        if (!InputValidator.validatePin(confirmPinField, true))
            valid = false;
        if (!InputValidator.validatePinMatch(newPinField, confirmPinField))
            valid = false;
        return valid;
    }
}
