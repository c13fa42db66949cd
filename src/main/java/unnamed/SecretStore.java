/*
 * Saves a user id with its secret through SecretEditor, and reads secrets back from SecretText
 * rows matched by description.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.Charset;

import org.lanrano.mkavach.entities.ss.SecretText;

public class SecretStore {

	public boolean saveCredentials(Context context, String userId, String secret) {
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(secret))
			return false;
		SecretEditor secretEditor = new SecretEditor();
		long dbId = secretEditor.addSecret(context, userId.trim(), secret.trim(), AppConfig.basicType);
		// Success means SecretEditor returned a row id above zero. Empty or null inputs are
		// rejected before any write.
		if (dbId > 0)
			return true;
		return false;
	}

	public String loadSecret(Context context, String secretId) {
		if (TextUtils.isEmpty(secretId))
			return "";
		SecretText secret = new SecretText();
		secret.setDescription(secretId);
		DatabaseManager dbMgr = new DatabaseManager(context, new SecretText(),
				AppConfig.invalidIndex, new DatabaseOps(context).getTemplateId());
		dbMgr.open();
		DbEntity[] elements = dbMgr.select(SecretText.class,
				new EntityHolder(secret));
		dbMgr.close();
		if (elements != null) {
			// Takes the last matching row in select order. With no match, or an empty secretId,
			// the result is an empty string.
			SecretText data = (SecretText) elements[elements.length - 1];
			byte secretData[] = data.getValue()
					.getBytes(Charset.forName("UTF-8"));

			if (secretData != null) {
				return new String(secretData, Charset.forName("UTF-8"));
			}
		}
		return "";
	}

}
