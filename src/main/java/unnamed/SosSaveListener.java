package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import org.lanrano.mkavach.entities.ss.SOSBean;
import org.lanrano.mkavach.widget.WidgetSettings;

/**
 * Builds an SOS entry from the form and saves it, then closes the settings screen.
 */
public class SosSaveListener implements View.OnClickListener {

	final WidgetSettings settings;
	private final EditText firstNumber;
	private final EditText secondNumber;
	private final EditText message;
	private final Spinner countSpinner;
	private final CheckBox sendLocationBox;
	private final Boolean locationEnabled;

	public SosSaveListener(WidgetSettings settings, EditText firstNumber,
			EditText secondNumber, EditText message, Spinner countSpinner,
			CheckBox sendLocationBox, Boolean locationEnabled) {
		this.settings = settings;
		this.firstNumber = firstNumber;
		this.secondNumber = secondNumber;
		this.message = message;
		this.countSpinner = countSpinner;
		this.sendLocationBox = sendLocationBox;
		this.locationEnabled = locationEnabled;
	}

	@Override
	public void onClick(View view) {
		// The count defaults to 5 when the spinner gives no text; other non-numeric text throws
		// NumberFormatException.
		int count = 5;
		String firstNumberString = firstNumber.getText().toString().trim();
		String secondNumberString = secondNumber.getText().toString().trim();
		String msgText = message.getText().toString().trim();
		String countText = String.valueOf(countSpinner.getSelectedItem());

		if (countText.isEmpty() || countText.length() == 0) {
			count = 5;
		} else {
			count = Integer.parseInt(countText);
		}

		Boolean isChecked_Local = sendLocationBox.isChecked();

		// Set bean data
		SOSBean sosBean = new SOSBean();

		// When the trusted-numbers box is ticked and the table exists, the numbers come from the
		// trusted list, and the typed numbers are ignored.
		if (isChecked_Local && locationEnabled) {
			String[] trustedMobileNumbers = settings.sosRepository
					.getTrustedMobileNumbers(settings.getApplicationContext());
			try {
				// A missing, null or empty trusted entry is stored as a single space, not as an
				// empty value.
				if (trustedMobileNumbers[0] == null
						|| trustedMobileNumbers[0].equals("")) {
					sosBean.setContact1(" ");
				} else {
					sosBean.setContact1(trustedMobileNumbers[0]);
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				sosBean.setContact1(" ");
			}

			try {
				if (trustedMobileNumbers[1] == null
						|| trustedMobileNumbers[1].equals("")) {
					sosBean.setContact2(" ");
				} else {
					sosBean.setContact2(trustedMobileNumbers[1]);
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				sosBean.setContact2(" ");
			}
			Log.d("SOS_Settings", "save - if - ischecked: " + isChecked_Local);
		} else {
			// A first number is required for manual entry; with none, the method returns and
			// nothing is saved.
			if (firstNumberString.isEmpty() || firstNumberString.length() == 0) {
				sosBean.setContact1(" ");
				Toast.makeText(settings.getApplicationContext(),
						"First number must not be empty", Toast.LENGTH_LONG)
						.show();
				return;
			} else {
				sosBean.setContact1(firstNumberString);

				if (secondNumberString.isEmpty()
						|| secondNumberString.length() == 0) {
					sosBean.setContact2(" ");
				} else {
					sosBean.setContact2(secondNumberString);
				}
			}
		}
		sosBean.setMessage(msgText);
		sosBean.setIsChecked(isChecked_Local);
		sosBean.setStatus(1);
		sosBean.setTime(count);

		SOSBean smsStatisticsBean = new SOSBean();
		smsStatisticsBean.setStatus(1);

		// When the table exists, the row with status 1 is updated; otherwise the entry is inserted
		// and the shared defaultIndex counter goes up.
		if (locationEnabled) {
			settings.sosId = settings.sosRepository.updateSosBean(
					settings.getApplicationContext(), sosBean, smsStatisticsBean);
		} else {
			settings.sosId = settings.sosRepository.insertSosBean(
					settings.getApplicationContext(), sosBean);
			AppConfig.defaultIndex = AppConfig.defaultIndex + 1;
		}

		// A row id of 0 or less shows no message, but the screen still finishes.
		if (settings.sosId > 0) {
			Toast.makeText(settings.getApplicationContext(),
					"Details saved successfully", Toast.LENGTH_LONG).show();
		}

		settings.finish();
	}
}
