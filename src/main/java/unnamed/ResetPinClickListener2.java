package unnamed;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import org.lanrano.mkavach.ui.settings.ResetPinActivity;

/**
 * Submit handler for resetting the PIN, which checks the security answer first when the PIN was
 * forgotten.
 */
public class ResetPinClickListener2
        implements View.OnClickListener
{
    final ResetPinActivity activity;
    private final Button submitButton;

    public ResetPinClickListener2(ResetPinActivity resetPinActivity, Button button)
    {
        this.activity = resetPinActivity;
        this.submitButton = button;
    }

    public void onClick(View view)
    {
        // Without READ_PHONE_STATE nothing is checked; the permission is requested and the user
        // must tap again.
        if (PermissionUtils.isPermissionGranted(activity, Manifest.permission.READ_PHONE_STATE))
        {


            if (ResetPinActivity.isForgotPassword(activity))
            {
                String question = ResetPinActivity.getSecQuesField(activity).getText().toString();
                if (TextUtils.isEmpty(question))
                {
                    ResetPinActivity.getSecQuesField(activity).setError("Required");
                    return;
                }
                // The typed text must exactly match the stored secret, case included.
                if (!new SecretStore().loadSecret(activity, "security_question").equals(question))
                {
                    activity.setMainContainerVisible(false);
                    activity.setSecQuesVisible(true);
                    AppLog.logError("invalid answer");
                    ResetPinActivity.getSecQuesField(activity).setText("");
                    ResetPinActivity.getSecQuesField(activity).setError("Incorrect answer");
                    // The mode counter holds failed answers; on the fifth wrong answer the
                    // activity closes.
                    int attempt = ResetPinActivity.getMode(activity);
                    int attempt1 = attempt+1;
                    ResetPinActivity.setMode(activity,attempt1);
                    if (attempt1 >= 5) {
                        activity.finish();
                        return;
                    }

                    return;
                }
                activity.setMainContainerVisible(true);
                activity.setSecQuesVisible(false);
                submitButton.setText("Reset PIN");
                // A correct answer resets the counter and shows the PIN fields for the next tap.
                ResetPinActivity.setMode(activity,0);
            }
            // While the PIN fields are hidden, this tap ends here.
            if (ResetPinActivity.getMainContainer(activity).getVisibility() == View.GONE)
                return;

            ResetPinActivity.setMode(activity,0);

            if (ResetPinActivity.isPinValid(activity))
            {
                PositionHolder positionHolder = new PositionHolder();
                DatabaseManager databaseManager1 = new DatabaseManager(ResetPinActivity.appContext, positionHolder, AppConfig.invalidIndex, new DatabaseOps(ResetPinActivity.appContext).getTemplateId());
                databaseManager1.open();
                // The PIN is stored only in its transformed form.
                if (databaseManager1.changePassword(PasswordCacheManager.transformValue(ResetPinActivity.getNewPinField(activity).getText().toString())))
                {
                    // Old position records are cleared before the store is rebuilt under the next
                    // version, keyed by the new transformed PIN.
                    databaseManager1.deleteAll(PositionHolder.class);
                    databaseManager1.close();
                    DatabaseManager newDatabaseManager = new DatabaseManager(ResetPinActivity.appContext, positionHolder, DatabaseManager.getVersion(ResetPinActivity.appContext) + 1, PasswordCacheManager.transformValue(ResetPinActivity.getNewPinField(activity).getText().toString()));
                    newDatabaseManager.create();
                    positionHolder.setPosition(DeviceInfoCollector.getValidationCode(ResetPinActivity.appContext));
                    // The cached value and template id change only when the insert succeeds, so
                    // they match the rebuilt store.
                    if (newDatabaseManager.insert(positionHolder) > 0L) {
                        AppConfig.emptyStringValue = PasswordCacheManager.transformValue(ResetPinActivity.getNewPinField(activity).getText().toString());
                        new DatabaseOps(ResetPinActivity.appContext).updateTemplateId(PasswordCacheManager.transformValue(ResetPinActivity.getNewPinField(activity).getText().toString()));
                    }
                    newDatabaseManager.close();
                    try {
                        Toast.makeText(ResetPinActivity.appContext, "PIN reset successfully.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                } else {
                    Log.e("cdac", "CHANGED PSWD failed");
                    databaseManager1.close();
                }
                // The activity closes whether the password change succeeded or failed.
                activity.finish();
                return;
            }
            return;
        }
        else{
            PermissionUtils.requestIfNotGranted(activity, Manifest.permission.READ_PHONE_STATE);
            return;
        }

    }
}
