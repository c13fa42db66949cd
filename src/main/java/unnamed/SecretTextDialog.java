/*
 * Shows a two-field form for a plain text secret with a description, and fills both fields from
 * the database when opened for an existing entry. The SecretTextClickListener created with this
 * object reads valueField, descriptionField, editMode and description back from it when save is
 * pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.nio.charset.Charset;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.ss.SecretText;

public class SecretTextDialog {
  EditText valueField, descriptionField;
  AlertDialog dialog;
  private SecretRepository secretRepository;
  Context context = null;
  SecretEditor cardStore = null;
  boolean editMode = false;
  /**
   * Key for the lookup, and the old description passed to editSecret.
   */
  String description = "";
  private View dialogView;
  private View.OnClickListener clickListener = new SecretTextClickListener(
		  this);
  IntegerConsumer callback;

  /**
   * The callback is stored as IntegerConsumer, so IntegerConsumer must be assignable to it.
   */
  public SecretTextDialog(Context ctx, IntegerConsumer callback) {
	  context = ctx;
	  this.callback = callback;
  }

  public void show(View parentView, boolean isEdit, String desc) {
	  secretRepository = new SecretRepository();
	  editMode = isEdit;
	  description = desc;
	  dialogView = View.inflate(parentView.getContext(),
			  R.layout.ss_st_clickalert, null);
	  valueField = (EditText) dialogView.findViewById(R.id.view_st);
	  descriptionField = (EditText) dialogView
			  .findViewById(R.id.view_description);
	  // isEdit true opens a blank form under a fixed title; false uses the description as the
	  // title and loads the stored value.
	  if (isEdit == true)
		  dialog = DialogUtils.createDialog(context,
				  context.getString(R.string.secret_text), null, dialogView,
				  false);
	  else {
		  dialog = DialogUtils.createDialog(context, description, null,
				  dialogView, false);
		  descriptionField.setText(description);
		  valueField.setText(getSecretValue(description));
	  }

	  final Button saveButton = (Button) dialog.findViewById(R.id.view_save);
	  final Button cancelButton = (Button) dialog
			  .findViewById(R.id.view_cancel);
	  saveButton.setOnClickListener(clickListener);
	  cancelButton.setOnClickListener(clickListener);
	  // Only the update path relabels the save button.
	  if (isEdit == false)
		  saveButton.setText("Update");
  }

  final boolean validate() {
	  // both fields are always checked so each shows its own error
	  return InputValidator.validateRequired(valueField)
			  & InputValidator.validateRequired(descriptionField);
  }

  /**
   * Takes the last row found for desc and returns its value after a UTF-8 encode and decode; this
   * value fills valueField as is, without trimming.
   */
  private String getSecretValue(String desc) {
	  final DbEntity[] results = secretRepository.findSecrets(context, desc);
	  SecretText st = (SecretText) results[results.length - 1];
	  String val = "";
	  byte[] secretBytes = st.getValue().getBytes(Charset.forName("UTF-8"));
	  if (secretBytes != null) {
		  val = new String(secretBytes, Charset.forName("UTF-8"));
	  }
	  return val;
  }

}
