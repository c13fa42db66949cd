package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import org.lanrano.mkavach.ui.settings.Settings;

/**
 * Re-validates the SMS limit field after every edit so its error state follows the input.
 */
public class SmsLimitWatcher
        implements TextWatcher
{
    final Settings settings;

    public SmsLimitWatcher(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
    public void afterTextChanged(Editable s)
    {
        // Only afterTextChanged acts; the other callbacks are left empty by design.
        InputValidator.validateRequired(this.settings.smsLimitInput);
    }
}
