/*
 * Click listener that passes the limit field's raw text, unparsed, to setLimitAndSend together
 * with the same listener.
 */
package unnamed;

import android.view.View;

import org.lanrano.mkavach.ui.settings.BlockSmsListner;

public class SmsLimitSaveClickListener implements View.OnClickListener {

	final BlockSmsListner	listener;

	public SmsLimitSaveClickListener(BlockSmsListner blockSmsListener)
	{
		super();
		listener = blockSmsListener;
	}

	@Override
	public void onClick(View v) {

		listener.setLimitAndSend(listener.limitField.getText().toString(), listener);
	}

}
