/*
 * Decides what tapping a trusted number does, based on how many numbers remain and whether the
 * tapped one is verified. With only one number left it warns that at least one trusted number is
 * needed and offers verification only if that number is unverified, never deletion. With several,
 * a verified number gets a delete confirmation and an unverified one gets a verify-or-delete
 * dialog. The dialog listeners hold this object and reach the activity through its activity field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.ATMainActivity;
import org.lanrano.mkavach.ui.at.TrustedNumbersActivity;

public class TrustedNumberItemClickListener implements AdapterView.OnItemClickListener {
    final TrustedNumbersActivity activity;
    public TrustedNumberItemClickListener(TrustedNumbersActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position,
                            long id) {

        if(activity.getListView().getCount()==1){
            DialogUtils.showToast(activity.getApplicationContext(),R.string.at_atleast_one_trusted_no);

            // The item's toString value serves as the phone number, both for the verified check
            // and for the dialog listeners.
            final String number = new String(parent.getItemAtPosition(position).toString());
                    if (!ATMainActivity.isVerifiedNumber(activity,number)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("MKavach").setMessage("Select number is not verified yet !");

                        builder.setCancelable(true).setPositiveButton("Verify", new VerifyNumberListener(this,number));

                        builder.setNegativeButton("Cancel", null);
                        builder.create().show();
                }



        }else{
            final String number = new String(parent.getItemAtPosition(position).toString());

                if (ATMainActivity.isVerifiedNumber(activity,number)) {
                    // The choice dialog passes the number to DeleteNumberDialogListener, and
                    // deletion happens only on that dialog's positive button.
                    DialogUtils.showChoiceDialog(
                            activity,
                            "Delete Trusted Mobile Number",
                            "Do you want to remove the trusted number?",
                            null,
                            new DeleteNumberDialogListener(this,number),
                            false,
                            activity.getString(R.string.buttontext_continue),
                            activity.getString(R.string.cancel));
                }   else{

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("MKavach").setMessage("Select number is not verified yet !");
                    builder.setCancelable(true).setPositiveButton("Verify",new VerifyUnverifiedNumberListener(this,number));
                    builder.setNegativeButton("Delete", new DeleteUnverifiedNumberListener(this,number));
                    builder.create().show();
                }

        }

        }

}
