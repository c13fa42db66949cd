/*
 * Handles the two buttons of the new SIM registration screen. Register sends the operator
 * information with the trimmed description through a TrustedNumbersManager, confirms with a toast
 * and closes the screen. Cancel just closes it.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.NewSIMCardRegistrationActivity;

public class SimRegistrationClickListener implements View.OnClickListener {
    final NewSIMCardRegistrationActivity activity;
    public SimRegistrationClickListener(NewSIMCardRegistrationActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        // Views with any other ID match no case and do nothing.
        switch (v.getId()) {
            case R.id.register:
                TrustedNumbersManager simcdsrl = new TrustedNumbersManager(activity.getApplicationContext());
                String description = NewSIMCardRegistrationActivity.getSimcard_description(activity).getText().toString().trim();
                // A blank or whitespace-only description is refused with a long toast, and the
                // screen stays open so the user can type one.
                if (!description.equals(""))
                {

                    simcdsrl.sendOperatorInfo(activity.getApplicationContext(), description);
                    Toast.makeText(activity.getApplicationContext(), "SIM Card Registered Successfully ",
                            Toast.LENGTH_SHORT).show();
                    activity.finish();
                    break;
                }
                else
                {
                    Toast.makeText(activity.getApplicationContext(),
                            "Please provide some description about the SIM Card", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.cancel_registration:
                activity.finish();
                break;


        }
    }
}
