/*
 * Status callback for the plugin install task started by ConfigConfirmClickListener. On success it
 * calls MiscUtils.killFirefox with the activity's application context and ignores any exception;
 * on failure it does nothing.
 */
package unnamed;

class FirefoxInstallCallback implements StatusListener {
    final ConfigConfirmClickListener owner;

    FirefoxInstallCallback(ConfigConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(boolean success, String message, int errorCode) {

        if (success) {

            try {
                MiscUtils.killFirefox(owner.activity.getApplicationContext());
            } catch (Exception e) {
            }
        }

    }
}
