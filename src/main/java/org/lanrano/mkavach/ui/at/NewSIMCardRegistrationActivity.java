/*
 * Shows a title-less registration screen with a description field and register and cancel buttons,
 * both wired to one SimRegistrationClickListener; the static getter exposes the description field
 * to code holding the activity.
 */
package org.lanrano.mkavach.ui.at;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import org.lanrano.mkavach.R;

import unnamed.SimRegistrationClickListener;

public class NewSIMCardRegistrationActivity extends Activity {
	private Button register = null;
	private Button cancel_registration = null;
	private EditText simcard_description = null;
	/**
	 * Built during construction, before onCreate, so it receives the activity before any view
	 * exists; the same instance serves both buttons.
	 */
	private View.OnClickListener listener=new SimRegistrationClickListener(this);
	
	/**
	 * @return the simcard_description
	 */
	public static EditText getSimcard_description(NewSIMCardRegistrationActivity activity) {
		return activity.simcard_description;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView or the title cannot be removed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.at_activity_simcard_registration);
		register = (Button) findViewById(R.id.register);
		cancel_registration = (Button) findViewById(R.id.cancel_registration);
		simcard_description = (EditText) findViewById(R.id.description);
		register.setOnClickListener(listener);
		cancel_registration.setOnClickListener(listener);
	}
}
