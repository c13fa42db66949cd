/*
 * Shows a form for a bank card secret, stores it as one pipe-separated string, and fills the form
 * back from the database when opened for an existing entry. show inflates the layout, binds the
 * fields and wires every button to one shared BankCardClickListener, which reads the fields,
 * expanded, editMode and description back from this object. When isEdit is true the form starts
 * blank under a fixed title; when false, the title is the existing description and fillFields
 * loads its stored value.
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

public class BankCardDialog {
  private ImageView expandButton;
  LinearLayout expandLayout;
  private EditText bankNameField, pinField, cvvField, monthField, yearField, nameOnCardField, cardNumberField;
  EditText descriptionField;
  AlertDialog dialog;
  private SecretRepository secretRepository;
  boolean expanded = false;
  Context context = null;
  /**
   * The click listener replaces this with a fresh SecretEditor on each save.
   */
  SecretEditor cardStore = null;
  boolean editMode = false;
  /**
   * Key of the entry being changed; the update path passes it as the old description, so the row
   * can be renamed.
   */
  String description = "";
  private View dialogView;
  private View.OnClickListener clickListener = new BankCardClickListener(this);
  IntegerConsumer callback;

  public BankCardDialog(Context ctx, IntegerConsumer callback) {
    context = ctx;
    this.callback = callback;
  }

  public void show(View parentView, boolean isEdit, String desc) {
    secretRepository = new SecretRepository();
    editMode = isEdit;
    description = desc;
    // The view is inflated on every show call, so fields and listeners are bound anew each time.
    dialogView = View.inflate(parentView.getContext(), R.layout.ss_addbankcard, null);
    expandLayout = (LinearLayout) dialogView.findViewById(R.id.ll_bankmore);
    expandLayout.setVisibility(View.GONE);
    expandButton = (ImageView) dialogView.findViewById(R.id.tv_bankmore);
    expandButton.setVisibility(View.VISIBLE);
    expandButton.setOnClickListener(clickListener);
    // Must run before fillFields, which writes into these fields.
    bindViews();
    if (isEdit)
      dialog = DialogUtils.createDialog(context, context.getString(R.string.bank_card), null, dialogView, false);
    else {
      dialog = DialogUtils.createDialog(context, description, null, dialogView, false);
      fillFields();
    }
    final Button saveButton = (Button) dialogView.findViewById(R.id.bankcard_save);
    final Button cancelButton = (Button) dialogView.findViewById(R.id.bankcard_cancel);
    saveButton.setOnClickListener(clickListener);
    cancelButton.setOnClickListener(clickListener);
    if (isEdit == false)
      saveButton.setText("Update");
  }

  private void bindViews() {
    descriptionField = (EditText) dialogView.findViewById(R.id.bankcard_description);
    bankNameField = (EditText) dialogView.findViewById(R.id.bankcard_bankname);
    nameOnCardField = (EditText) dialogView.findViewById(R.id.bankcard_nameoncard);
    cardNumberField = (EditText) dialogView.findViewById(R.id.bankcard_cardnumber);
    pinField = (EditText) dialogView.findViewById(R.id.bankcard_pin);
    monthField = (EditText) dialogView.findViewById(R.id.bankcard_month);
    yearField = (EditText) dialogView.findViewById(R.id.bankcard_year);
    cvvField = (EditText) dialogView.findViewById(R.id.bankcard_cvv);
  }

  /**
   * Returns true exactly when the description and bank name are filled and the name and card
   * number pass their checks. The && chain stops at the first failure, so later validators are not
   * run until earlier fields pass.
   */
  final boolean isValid() {
    boolean valid = false;
    if (InputValidator.validateRequired(descriptionField) && InputValidator.validateRequired(bankNameField) && InputValidator.validateName(nameOnCardField, true) && InputValidator.validateCardNumber(cardNumberField, true)) {
      // the extra fields only show their validation state; they do not block saving
      if (expanded && InputValidator.validatePin(pinField, true)) {
        InputValidator.validatePin(pinField, true);
        InputValidator.validateCvv(cvvField, true);
        InputValidator.validateMonth(monthField, yearField, true);
        InputValidator.validateYear(yearField, true);
      }
      valid = true;
    }
    return valid;
  }

  /**
   * Joins eight fields in the fixed order that fillFields reads back by index: description, bank,
   * name on card, number, PIN, month, year, CVV. For example,
   * "Work|Bank|Name|4000|1111|02|27|123". Fields are not trimmed here.
   */
  final String buildValue() {
    String val = "" + descriptionField.getText().toString();
    val += "|" + bankNameField.getText().toString();
    val += "|" + nameOnCardField.getText().toString();
    val += "|" + cardNumberField.getText().toString();
    val += "|" + pinField.getText().toString();
    val += "|" + monthField.getText().toString();
    val += "|" + yearField.getText().toString();
    val += "|" + cvvField.getText().toString();
    return val;
  }

  /**
   * Looks up every row with this description and reads the value of the last one; the string goes
   * through a UTF-8 encode and decode before being returned.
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
   * Empty fields are kept, so a blank PIN such as "d|b|n|123||01|25|999" still yields eight
   * fields in place. Fewer than four fields, or five to seven, throws
   * ArrayIndexOutOfBoundsException.
   */
  private void fillFields() {
    String secretVal = loadSecretValue(description);
    if (!secretVal.isEmpty()) {
      // The -1 limit keeps trailing empty strings, so a blank CVV still leaves index 7 present.
      String[] splitArray = secretVal.split("\\|", -1);
      // Index 0 repeats the description, so the field is set from the lookup key instead.
      descriptionField.setText(description);
      if (splitArray[1] != null)
        bankNameField.setText(splitArray[1].trim());
      if (splitArray[2] != null)
        nameOnCardField.setText(splitArray[2].trim());
      if (splitArray[3] != null)
        cardNumberField.setText(splitArray[3].trim());
      if (splitArray.length > 4) {
        if (splitArray[4] != null)
          pinField.setText(splitArray[4].trim());
        if (splitArray[5] != null)
          monthField.setText(splitArray[5].trim());
        if (splitArray[6] != null)
          yearField.setText(splitArray[6].trim());
        if (splitArray[7] != null)
          cvvField.setText(splitArray[7].trim());
      }
    }
  }
}
