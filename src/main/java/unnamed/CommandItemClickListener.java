/*
 * A tap on a remote command of the trusted-numbers screen opens its confirmation dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.lanrano.mkavach.ui.at.TrustedNumbersActivity;

public class CommandItemClickListener implements AdapterView.OnItemClickListener {
	final TrustedNumbersActivity activity;

	public CommandItemClickListener(TrustedNumbersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TrustedNumbersActivity.showConfirmForActivity(activity, view);
	}
}
