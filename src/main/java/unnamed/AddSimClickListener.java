/*
 * Registers the SIM currently in the phone when the dialog button is pressed. It checks, in order,
 * the phone-state permission, that a SIM is present and that the subscriber ID can be read, and
 * stops with a request or a toast at the first failure. It then stores the operator name and
 * subscriber ID through the activity's SIM manager and refreshes the list.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.RegisteredSIMCardsActivity;

public class AddSimClickListener implements DialogInterface.OnClickListener {
    final RegisteredSIMCardsActivity activity;
    public AddSimClickListener(RegisteredSIMCardsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without READ_PHONE_STATE the subscriber ID cannot be read, so the permission is
        // requested and the user must press again after granting it.
        if (!PermissionUtils.isPermissionGranted(activity, Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtils.requestIfNotGranted(activity, Manifest.permission.READ_PHONE_STATE);
            return;
        }
        if (!PhoneUtils.isSimAvailable(activity)) {
            ToastUtils.showCenterToast(activity, "SIM card not detected");
            return;
        }
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || TextUtils.isEmpty(manager.getSubscriberId())) {
            DialogUtils.showToast(activity.getApplicationContext(), R.string.unable_to_get_sim_details);
            return;
        }

        String operatorName = manager.getNetworkOperatorName();
        if (operatorName == null)
            operatorName = "Unknown";

        RegisteredSIMCardsActivity.getSimManager(activity).insertDefaultSim(activity.getApplicationContext(), operatorName, manager.getSubscriberId());
        DialogUtils.showToast(activity.getApplicationContext(), R.string.successfully_added_the_current_sim);
        RegisteredSIMCardsActivity.refreshSimList(activity);
    }
}
