/*
 * Handles the two buttons of the DeviceRegistration screen. Cancel closes the screen. OK validates
 * the input and, if it is valid, marks registration started and runs a DeviceRegistrationTask in
 * the background. The task reports back through a DeviceRegistrationResultListener, which holds
 * this listener to reach the screen.
 */
package unnamed;

import android.view.View;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.remote.DeviceRegistration;

public class DeviceRegistrationClickListener  implements View.OnClickListener {

    final DeviceRegistration registration;
    public DeviceRegistrationClickListener(DeviceRegistration registration){
        this.registration=registration;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //DEVICE REGISTRATION
            case R.id.bt_devReg_cancel:{
                registration.finish();
            }
                break;
            case R.id.bt_devReg_ok:{
                if (DeviceRegistration.isInputValid(registration)) {
                    registration.onRegistrationStarted();

                    // The device id sent as IMEI comes from MiscUtils.getDeviceId; the username
                    // and password are read from the input fields at click time.
                    new DeviceRegistrationTask(registration, MiscUtils.getDeviceId(DeviceRegistration.
                            getContext(registration)), registration.usernameInput.getText()
                            .toString(), registration.passwordInput.getText().toString(), new DeviceRegistrationResultListener(this))
                            .execute();
                } else {
                    // Invalid input only logs; the screen stays open and no task starts.
                    LogUtil.debug(registration.logTag, "\n..........inValid credentials......");

                }
            }
                break;
        }}
}
