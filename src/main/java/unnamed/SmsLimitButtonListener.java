package unnamed;

import android.view.View;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.settings.BlockSmsListner;
import org.lanrano.mkavach.ui.settings.Settings;

/**
 * Handles the SMS limit dialog buttons, cancelling it or saving a valid limit.
 */
public class SmsLimitButtonListener
        implements View.OnClickListener
{
    final Settings settings;
    public SmsLimitButtonListener(Settings settings)
    {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.button_sl_cancel:
                this.settings.smsLimitDialog.dismiss();
                break;
            case R.id.button_sl_setlimit:
                // Validation happens before parseInt, so NumberFormatException is avoided only
                // when validateLimit rejects non-numeric text.
                if (this.settings.validateLimit())
                {
                    String value = this.settings.smsLimitInput.getText().toString();
                    // The limit is stored as an int but passed on as the original string.
                    PrefsHelper.putInt(settings, "SMS_LIMIT", "SMS_LIMIT", Integer.parseInt(value));
                    new BlockSmsListner().setLimitAndSend(value, settings);
                    settings.smsLimitDialog.dismiss();
                }
                break;
        }
    }
}
