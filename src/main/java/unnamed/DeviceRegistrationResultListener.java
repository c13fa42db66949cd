/*
 * Receives the outcome of a DeviceRegistrationTask and shows it on the registration screen,
 * reached through the parent click listener.
 */
package unnamed;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.remote.DeviceRegistration;

class DeviceRegistrationResultListener implements StatusListener {

    final DeviceRegistrationClickListener parent;
    DeviceRegistrationResultListener(DeviceRegistrationClickListener parent){
        this.parent=parent;
    }

    @Override
    public void onStatus(boolean isSucess, String message, int bitwiseLocTrackSettings) {
                        if (isSucess) {

                            parent.registration.notifier.showFullNotificationCompat(
                                    DeviceRegistration.getContext(parent.registration).getString(R.string.title_device_reg), message,
                                    R.drawable.notifi_success, message);
                        } else {
                            LogUtil.debug(parent.registration.logTag, "\ndevRegOnly result : " + message);
                            parent.registration.notifier.showFullNotificationCompat(
                                    DeviceRegistration.getContext(parent.registration).getString(R.string.title_device_reg), message,
                                    R.drawable.notifi_warning, message);

                        }

                        parent.registration.onRegistrationFinished();
                        parent.registration.finish();


                    }
}
