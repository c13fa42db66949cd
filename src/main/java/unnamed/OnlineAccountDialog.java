/*
 * Shows a form for an online account secret, stores its fields as one pipe-separated value, and
 * refills the form from the database when opened for an existing entry. show builds the view,
 * binds the fields and routes the more, save and cancel buttons to one OnlineAccountClickListener
 * that reads this object's fields. isEdit true opens a blank form under a fixed title and later
 * adds. False uses the stored description as the title, loads its value and later updates it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.nio.charset.Charset;
import java.util.StringTokenizer;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.ss.SecretText;

public class OnlineAccountDialog {
  private ImageView moreButton;
  LinearLayout moreLayout;
  private EditText usernameField, passwordField, emailField, questionField, answerField, phoneField;
  EditText descriptionField;
  AlertDialog dialog;
  private SecretRepository secretRepository;
  Context context = null;
  SecretEditor cardStore = null;
  boolean expanded = false;
  boolean editMode = false;
  /**
   * Lookup key for fillFields, and the old description for the update path.
   */
  String description = "";
  private View dialogView;
  private View.OnClickListener clickListener = new OnlineAccountClickListener(this);
  IntegerConsumer callback;

  public OnlineAccountDialog(Context ctx, IntegerConsumer callback) {
    context = ctx;
    this.callback = callback;
  }

  public void show(View parentView, boolean isEdit, String desc) {
    secretRepository = new SecretRepository();
    editMode = isEdit;
    description = desc;
    dialogView = View.inflate(parentView.getContext(), R.layout.ss_onlineaccount, null);
    moreLayout = (LinearLayout) dialogView.findViewById(R.id.linearLayout_more);
    moreLayout.setVisibility(View.GONE);
    moreButton = (ImageView) dialogView.findViewById(R.id.text_onlineMore);
    moreButton.setOnClickListener(clickListener);
    moreButton.setVisibility(View.VISIBLE);
    // Runs after secretRepository is created and before fillFields, which needs both the
    // repository and the bound fields.
    bindViews();
    if (isEdit)
      dialog = DialogUtils.createDialog(context, context.getString(R.string.online_account), null, dialogView, false);
    else {
      dialog = DialogUtils.createDialog(context, description, null, dialogView, false);
      // Only the update path loads existing data; the add path leaves the fields empty.
      fillFields();
    }
    final Button saveButton = (Button) dialogView.findViewById(R.id.email_save);
    final Button cancelButton = (Button) dialogView.findViewById(R.id.email_cancel);
    saveButton.setOnClickListener(clickListener);
    cancelButton.setOnClickListener(clickListener);
    if (isEdit == false)
      saveButton.setText("Update");
  }

  private void bindViews() {
    descriptionField = (EditText) dialogView.findViewById(R.id.onlineAcc_description);
    usernameField = (EditText) dialogView.findViewById(R.id.onlineAcc_username);
    passwordField = (EditText) dialogView.findViewById(R.id.onlineAcc_password);
    emailField = (EditText) dialogView.findViewById(R.id.onlineAcc_emailid);
    questionField = (EditText) dialogView.findViewById(R.id.onlineAcc_question);
    answerField = (EditText) dialogView.findViewById(R.id.onlineAcc_answer);
    phoneField = (EditText) dialogView.findViewById(R.id.onlineAcc_phone);
  }

  /**
   * Username and password are always required. When expanded, the email, phone, question and
   * answer must also be valid.
   */
  final boolean isValid() {
    // The description comes first in the && chain, and evaluation stops at the first failing
    // check, so later validators run only after earlier fields pass. The expanded fields are
    // checked only when the group in parentheses is reached.
    return InputValidator.validateRequired(descriptionField) && InputValidator.validateAlphanumericKey(usernameField, true) && InputValidator.validateStrongPassword(passwordField, true)
        && (!expanded
            || InputValidator.validateEmail(emailField, true) && InputValidator.validatePhone(phoneField, true) && InputValidator.validateRequired(questionField) && InputValidator.validateRequired(answerField));
  }

  /**
   * Writes six fields in the order fillFields reads them; the description is not included because
   * it travels separately as the row's description. With only username "u1" and password "pw" this
   * gives "u1|pw||||".
   */
  final String buildValue() {
    String val = "" + usernameField.getText().toString();
    val += "|" + passwordField.getText().toString();
    val += "|" + emailField.getText().toString();
    val += "|" + questionField.getText().toString();
    val += "|" + answerField.getText().toString();
    val += "|" + phoneField.getText().toString();
    return val;
  }

  /**
   * Reads the value of the last row found for this description, passed through a UTF-8 encode and
   * decode.
   */
  private String loadSecretValue(String desc) {
    final DbEntity[] results = secretRepository.findSecrets(context, desc);
    SecretText st = (SecretText) results[results.length - 1];
    String val = "";
    byte[] secretBytes = st.getValue().getBytes(Charset.forName("UTF-8"));
    if (secretBytes != null) {
      val = new String(secretBytes, Charset.forName("UTF-8"));
    }
    return val;
  }

  /**
   * Empty fields are kept, so each value stays at its own position; a value with only the username
   * and password fills just those two fields.
   */
  private void fillFields() {
    String secretVal = loadSecretValue(description);
    if (!secretVal.isEmpty()) {
      // With the -1 limit, "u1|pw||||" splits into six strings, four of them empty, so every index
      // up to 5 exists.
      String[] splitArray = secretVal.split("\\|", -1);
      // The description field is filled from the lookup key, not from the stored value.
      descriptionField.setText(description);
      if (splitArray[0] != null)
        usernameField.setText(splitArray[0].trim());
      if (splitArray[1] != null)
        passwordField.setText(splitArray[1].trim());
      if (splitArray.length > 2) {
        if (splitArray[2] != null)
          emailField.setText(splitArray[2].trim());
        if (splitArray[3] != null)
          questionField.setText(splitArray[3].trim());
        if (splitArray[4] != null)
          answerField.setText(splitArray[4].trim());
        if (splitArray[5] != null)
          phoneField.setText(splitArray[5].trim());
      }
    }
  }
}
