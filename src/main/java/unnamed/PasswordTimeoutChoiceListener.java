package unnamed;

import android.content.DialogInterface;

/**
 * Saves the option picked in the timeout dialog and closes it at once.
 */
class PasswordTimeoutChoiceListener
        implements DialogInterface.OnClickListener
{
    final PasswordTimeoutDialog2 dialog;

    PasswordTimeoutChoiceListener(PasswordTimeoutDialog2 dialog2) {
        this.dialog = dialog2;
    }

    public void onClick(DialogInterface dialogInterface,int which)
    {
        // which indexes timerSeconds, so it must stay parallel to timerLabels.
        this.dialog.saveCacheTime(AppConfig.timerSeconds[which]);
        dialogInterface.dismiss();
    }
}
