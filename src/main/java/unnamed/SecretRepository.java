/*
 * Wraps the DatabaseManager calls for secret and hash rows. Each method builds its own manager,
 * opens it, runs one operation and closes it, so no connection is shared between calls. Matching
 * works by example: a SecretText or HashDBTable with only its key field set is wrapped in an
 * EntityHolder and used as the condition for select, delete or update.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.nio.charset.Charset;

import org.lanrano.mkavach.entities.ss.HashDBTable;
import org.lanrano.mkavach.entities.ss.SecretText;

public class SecretRepository {
  /**
   * Reads the stored version, stores it plus one in the shared AppConfig.defaultIndex, and builds
   * the manager with that version. The table is created only when tableExists reports SecretText
   * missing.
   */
  public void ensureSecretTable(Context context) {
    SecretText st = new SecretText();
    AppConfig.defaultIndex = DatabaseManager.getVersion(context);
    DatabaseManager databaseManager = new DatabaseManager(context, st, ++AppConfig.defaultIndex, AppConfig.emptyStringValue);
    if (!DatabaseManager.tableExists(context, SecretText.class)) {
      databaseManager.create();
      databaseManager.close();
    }
  }

  /**
   * Deletes the hash rows whose file name equals hash and returns the Boolean reported by delete.
   */
  public static boolean verifyHash(Context context, String hash) {
    HashDBTable ht = new HashDBTable();
    ht.setFileName(hash);
    DatabaseManager db = new DatabaseManager(context, new HashDBTable(), AppConfig.invalidIndex, AppConfig.emptyStringValue);
    db.open();
    Boolean result = db.delete(HashDBTable.class, new EntityHolder(ht));
    db.close();
    return result;
  }

  /**
   * Deletes every SecretText row whose description equals secret.
   */
  public void storeSecret(Context ctx, String secret) {
    SecretText st = new SecretText();
    st.setDescription(secret);
    DatabaseManager db = new DatabaseManager(ctx, new SecretText(), AppConfig.invalidIndex, AppConfig.emptyStringValue);
    db.open();
    db.delete(SecretText.class, new EntityHolder(st));
    db.close();
  }

  public DbEntity[] findSecrets(Context ctx, String secret) {
    SecretText st = new SecretText();
    st.setDescription(secret);
    DatabaseManager db = new DatabaseManager(ctx, new SecretText(), AppConfig.invalidIndex, AppConfig.emptyStringValue);
    db.open();
    // May return several rows; the dialogs use the last element.
    DbEntity[] results = db.select(SecretText.class, new EntityHolder(st));
    db.close();
    return results;
  }

  public DbEntity[] listSecrets(Context ctx) {
    DatabaseManager db = new DatabaseManager(ctx, new SecretText(), AppConfig.invalidIndex, AppConfig.emptyStringValue);
    db.open();
    DbEntity[] results = db.selectAll(SecretText.class);
    db.close();
    return results;
  }

  /**
   * Returns null, not an empty array, when the hash table does not exist.
   */
  public DbEntity[] listHashes(Context ctx) {
    DbEntity[] results = null;
    if (DatabaseManager.tableExists(ctx, HashDBTable.class)) {
      DatabaseManager db = new DatabaseManager(ctx, new HashDBTable(), AppConfig.invalidIndex, AppConfig.emptyStringValue);
      db.open();
      results = db.selectAll(HashDBTable.class);
      db.close();
    }
    return results;
  }

  public long updateSecret(String oldDescription, String description, String value, String type, Context ctx) {
    SecretText st = new SecretText();
    SecretText oldst = new SecretText();
    oldst.setDescription(oldDescription);
    st.setDescription(description);
    // The value is rebuilt from its default-charset bytes before being stored.
    st.setValue(new String(value.getBytes(Charset.defaultCharset())));
    st.setType(type);
    DatabaseManager db = new DatabaseManager(ctx, st, AppConfig.invalidIndex, AppConfig.emptyStringValue);
    db.open();
    long l = -1;
    // The row matched by oldDescription receives the new description, value and type. Any
    // exception from update is printed and leaves l at -1, which SecretEditor reports as a
    // duplicate description.
    try {
      l = db.update(st, new EntityHolder(oldst)).intValue();
    } catch (Exception e) {
      e.printStackTrace();
    }
    db.close();
    return l;
  }

  public long saveSecret(Context context, String description, String value, String type) {
    SecretText st = new SecretText();
    st.setDescription(description);
    st.setValue(new String(value.getBytes(Charset.defaultCharset())));
    st.setType(type);
    DatabaseManager db = new DatabaseManager(context, st, AppConfig.invalidIndex, AppConfig.emptyStringValue);
    db.open();
    // The insert result is logged and returned unchanged; SecretEditor treats a negative value as
    // a duplicate description.
    long l = db.insert(st);
    Log.e("cdac", "\tsaving record status:\t\t\t" + l);
    db.close();
    return l;
  }

  /**
   * Same steps as verifyHash: deletes the matching hash rows and returns the delete result.
   */
  public static Boolean hashMatches(Context context, String hash) {
    HashDBTable ht = new HashDBTable();
    ht.setFileName(hash);
    DatabaseManager db = new DatabaseManager(context, new HashDBTable(), AppConfig.invalidIndex, AppConfig.emptyStringValue);
    db.open();
    Boolean result = db.delete(HashDBTable.class, new EntityHolder(ht));
    db.close();
    return result;
  }
}
