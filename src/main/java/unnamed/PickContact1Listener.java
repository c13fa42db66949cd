package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import org.lanrano.mkavach.widget.WidgetSettings;

/**
 * Opens the contact picker for SOS contact 1; WidgetSettings.onActivityResult fills the number
 * under request code 1.
 */
public class PickContact1Listener implements View.OnClickListener {

	final WidgetSettings settings;

	public PickContact1Listener(WidgetSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View view) {
		settings.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
	}
}
