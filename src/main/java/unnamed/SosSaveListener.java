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

		// When sending location is on and enabled, the numbers come from the trusted list, and the
		// typed numbers are ignored.
		if (isChecked_Local && locationEnabled) {
			String[] trustedMobileNumbers = settings.sosHelper
					.getTrustedNumbers(settings.getApplicationContext());
			try {
				// A missing, null or empty trusted entry is stored as a single space, not as an
				// empty value.
				if (trustedMobileNumbers[0] == null
						|| trustedMobileNumbers[0].equals("")) {
					sosBean.setFirstNumber(" ");
				} else {
					sosBean.setFirstNumber(trustedMobileNumbers[0]);
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				sosBean.setFirstNumber(" ");
			}

			try {
				if (trustedMobileNumbers[1] == null
						|| trustedMobileNumbers[1].equals("")) {
					sosBean.setSecondNumber(" ");
				} else {
					sosBean.setSecondNumber(trustedMobileNumbers[1]);
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				sosBean.setSecondNumber(" ");
			}
			Log.d("SOS_Settings", "save - if - ischecked: " + isChecked_Local);
		} else {
			// A first number is required for manual entry; with none, the method returns and
			// nothing is saved.
			if (firstNumberString.isEmpty() || firstNumberString.length() == 0) {
				sosBean.setFirstNumber(" ");
				Toast.makeText(settings.getApplicationContext(),
						"First number must not be empty", Toast.LENGTH_LONG)
						.show();
				return;
			} else {
				sosBean.setFirstNumber(firstNumberString);

				if (secondNumberString.isEmpty()
						|| secondNumberString.length() == 0) {
					sosBean.setSecondNumber(" ");
				} else {
					sosBean.setSecondNumber(secondNumberString);
				}
			}
		}
		sosBean.setMessage(msgText);
		sosBean.setSendLocation(isChecked_Local);
		sosBean.setStatus(1);
		sosBean.setCount(count);

		SOSBean smsStatisticsBean = new SOSBean();
		smsStatisticsBean.setStatus(1);

		// When location is enabled, a statistics record with status 1 is saved along with the
		// entry. Otherwise the shared defaultIndex counter goes up.
		if (locationEnabled) {
			settings.savedRowId = settings.sosHelper.saveSosWithStatistics(
					settings.getApplicationContext(), sosBean, smsStatisticsBean);
		} else {
			settings.savedRowId = settings.sosHelper.saveSos(
					settings.getApplicationContext(), sosBean);
			AppConfig.defaultIndex = AppConfig.defaultIndex + 1;
		}

		// A row id of 0 or less shows no message, but the screen still finishes.
		if (settings.savedRowId > 0) {
			Toast.makeText(settings.getApplicationContext(),
					"Details saved successfully", Toast.LENGTH_LONG).show();
		}

		settings.finish();
	}
}
