/*
 * Handles a pick in the add-choices dialog by mapping the chosen label back to its ContactMenuType
 * and starting that add path. Case C starts the system phone picker, whose result comes back to
 * onActivityResult with request code 2. Case CL opens AddCallLogActivity for the current list.
 * Case NN builds a number-entry dialog whose Save button starts disabled, with the entered text
 * and checkboxes handed to the listeners attached below.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity;

class FilterDialogController implements DialogInterface.OnClickListener
  {
    final FilterListFragment2 owner;
    private final CharSequence[] choices;
    private final Context context;

    FilterDialogController(FilterListFragment2 fragment, CharSequence[] choices, Context context) {
      this.owner = fragment;
      this.choices = choices;
      this.context = context;
    }

    public void onClick(DialogInterface dialog, int which)
    {
      // The choices dialog is closed before the next screen or dialog opens.
      dialog.cancel();
      // The labels came from this same map's keys in showAddChoices, so each clicked label finds
      // its entry.
      ContactMenuType menuOption = AppConfig.contactMenuMap.get(this.choices[which]);
      switch (menuOption) {
      case C:
        Log.d(FilterListFragment2.TAG, "Clicked Contacts ...");
        // Started from the fragment so the result goes to FilterListFragment2.onActivityResult,
        // where code 2 is handled.
        this.owner.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 2);
        break;
      case CL:
        Log.e(FilterListFragment2.TAG, "Clicked Call Log ...... from: " + this.owner.listType);
        Intent callLogIntent = new Intent(this.context, AddCallLogActivity.class);
        // The "table" extra tells the call-log screen which list the current tab edits.
        callLogIntent.putExtra("table", this.owner.listType);
        this.owner.startActivity(callLogIntent);
        // The list is reloaded at once, without waiting for the call-log screen to finish.
        if (this.owner.listType.equalsIgnoreCase("WhiteList"))
          this.owner.showTabFragment("csf_wl", R.id.wl_tab);
        else
          this.owner.showTabFragment("csf_bl", R.id.bl_tab);
        break;
      case NN:
        AlertDialog.Builder filterDialogController =DialogBuilderFactory.createBuilder(this.context);
        filterDialogController.setTitle(R.string.csf_inputNumber_title);
        View layout = View.inflate(this.context, R.layout.csf_addnumber_dialog, null);
        EditText numberEntered = (EditText)layout.findViewById(R.id.editText_addNumber);
        final CheckBox callFlag=(CheckBox)layout.findViewById(R.id.callCheck);
        final CheckBox checkBoxLayouts=(CheckBox)layout.findViewById(R.id.smsCheck);
        final CheckBox  inSecureIncomingSms=(CheckBox)layout.findViewById(R.id.securesmsCheck);
        // On KitKat or later the SMS box is hidden and unchecked.
        if (MiscUtils.isKitKatOrHigher())
         {
           checkBoxLayouts.setVisibility(View.GONE);
           checkBoxLayouts.setChecked(false);
         }
         if (!MiscUtils.isKitKatOrHigher())
           if (this.owner.listType.equalsIgnoreCase("BlackList"))
           {
             inSecureIncomingSms.setVisibility(View.GONE);
             inSecureIncomingSms.setChecked(false);
           }
           else
           {
             inSecureIncomingSms.setVisibility(View.VISIBLE);
           }
         // Whatever the platform check chose, the secure-SMS box always ends hidden and unchecked.
         inSecureIncomingSms.setVisibility(View.GONE);
         inSecureIncomingSms.setChecked(false);
        filterDialogController.setView(layout);
        final String defaultNumber = this.owner.phoneNumberHelper.getLocalNumber(this.context);
        // With no local number a toast appears and the entry dialog is
        // never shown.
        if (defaultNumber == null) {
          Toast.makeText(this.context, "NO SIM Card", Toast.LENGTH_SHORT).show();
        }
        else {
          numberEntered.setHint(defaultNumber);
          filterDialogController.setPositiveButton(R.string.buttontext_save, new AddNumberClickListener(this,numberEntered,this.context,callFlag,checkBoxLayouts,inSecureIncomingSms))
          .setNegativeButton(R.string.cancel, new CancelClickListener(this));
        final AlertDialog csfFilterNumber = filterDialogController.create();
        csfFilterNumber.show();
        Log.e(FilterListFragment2.TAG, " " + callFlag.isChecked() + " " + checkBoxLayouts.isChecked() + " " + inSecureIncomingSms.isChecked());
        // The Save button exists only after show(), so it
        // can be disabled only after that call.
        csfFilterNumber.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        // The watcher and both checkbox listeners get the shown dialog and the same views, so they
        // share one set of state for this entry.
        numberEntered.addTextChangedListener(new NumberTextWatcher2(this,numberEntered,csfFilterNumber,callFlag,checkBoxLayouts));
         callFlag.setOnClickListener(new ListCheckListener(this,callFlag,checkBoxLayouts,csfFilterNumber,numberEntered));
         checkBoxLayouts.setOnClickListener(new ListCheckDefaultListener(this,callFlag,checkBoxLayouts,csfFilterNumber,numberEntered));
         }
        break;
      }
    }
  }
