package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.lanrano.mkavach.entities.at.TrustedMobileNumbers;
import org.lanrano.mkavach.widget.WidgetSettings;

/**
 * Toggles the trusted numbers option and hides the manual entry views while it is on.
 */
public class TrustedNumbersToggleListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final WidgetSettings settings;
	private final CheckBox checkBox;
	private final LinearLayout detailsLayout;
	private final LinearLayout actionsLayout;
	private final TextView noticeView;

	public TrustedNumbersToggleListener(WidgetSettings settings,
			CheckBox checkBox, LinearLayout detailsLayout,
			LinearLayout actionsLayout, TextView noticeView) {
		this.settings = settings;
		this.checkBox = checkBox;
		this.detailsLayout = detailsLayout;
		this.actionsLayout = actionsLayout;
		this.noticeView = noticeView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// hide the other views while checked, show them again otherwise

		TrustedMobileNumbers trustedMobileNumbers = new TrustedMobileNumbers();

		// A fresh DatabaseManager is stored on the settings screen on each toggle, and it is
		// closed again at the end of this method.
		final DatabaseManager sosManager = new DatabaseManager(
				settings.getApplicationContext(),
				trustedMobileNumbers, AppConfig.invalidIndex,
				null);
		settings.sosManager = sosManager;
		sosManager.open();

		// Without the trusted numbers table the option cannot be used, so the box is unchecked
		// again. That change calls back into this listener.
		if (!DatabaseManager.tableExists(settings.getApplicationContext(),
				TrustedMobileNumbers.class)) {
			Toast.makeText(settings.getApplicationContext(),
					"Please configure MDS first", Toast.LENGTH_LONG).show();
			checkBox.setChecked(false);
		} else {
			// Checked means the trusted numbers are used, so the details, actions and notice views
			// are hidden.
			if (isChecked) {
				detailsLayout.setVisibility(View.GONE);
				actionsLayout.setVisibility(View.GONE);
				noticeView.setVisibility(View.GONE);
			} else {
				detailsLayout.setVisibility(View.VISIBLE);
				actionsLayout.setVisibility(View.VISIBLE);
				noticeView.setVisibility(View.VISIBLE);
			}
		}
		sosManager.close();
	}
}
