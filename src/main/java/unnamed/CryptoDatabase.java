package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.bouncycastle.util.encoders.Hex;

/**
 * The encrypting side of the entity store. A random content key (cpk) encrypts the data; salt.db
 * keeps it encrypted under a key derived from the password and two random salts, so a new
 * password only re-encrypts the content key. The data cipher is AES without an IV, so equal
 * values give equal ciphertexts and WHERE clauses can match on them.
 */
public class CryptoDatabase
{
	private static final String TABLE = "SaltCpkManager";

	private final Context context;
	private String password;
	private SaltDbHelper helper;
	private SQLiteDatabase database;
	private AesEncryptor encryptor;
	private byte[] key;

	public CryptoDatabase(Context context, String password)
	{
		this.context = context;
		this.password = password;
	}

	public boolean exists()
	{
		return context.getDatabasePath("salt.db").exists();
	}

	public CryptoDatabase open()
	{
		if (database == null)
		{
			try
			{
				helper = new SaltDbHelper(context);
				database = helper.getWritableDatabase();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
				return null;
			}
		}
		return this;
	}

	/**
	 * Makes a new content key and stores it under the password.
	 */
	public void create()
	{
		byte[] cpk = new byte[32];
		new SecureRandom().nextBytes(cpk);
		if (open() != null)
			store(cpk, password);
	}

	/**
	 * Unlocks the content key with the password. With a wrong password no key is loaded, and
	 * encrypt and decrypt return null.
	 */
	public void load()
	{
		key = null;
		// The first use sets up the store: a new content key under this password.
		if (!exists())
			create();
		if (open() == null)
			return;
		Cursor cursor = database.query(TABLE, new String[] { "cpk", "salt1", "salt2" }, null, null, null, null, null);
		if (cursor.moveToFirst())
		{
			BytePair salts = new BytePair();
			salts.setFirstBytes(cursor.getBlob(1));
			salts.setSecondBytes(cursor.getBlob(2));
			encryptor = new AesEncryptor(context, password, salts);
			byte[] cpk = encryptor.decrypt(cursor.getBlob(0));
			// a wrong password fails the padding check or yields another length
			if (cpk != null && cpk.length == 32)
				key = cpk;
		}
		cursor.close();
	}

	public CryptoDatabase prepare(String table)
	{
		load();
		return key == null ? null : this;
	}

	public String encrypt(String data)
	{
		if (key == null || data == null)
			return null;
		byte[] out = encryptor.encryptWithKey(data.getBytes(StandardCharsets.UTF_8), key);
		return out == null ? null : Hex.toHexString(out);
	}

	public String decrypt(String data)
	{
		if (key == null || data == null)
			return null;
		byte[] out = encryptor.decryptWithKey(Hex.decode(data), key);
		return out == null ? null : new String(out, StandardCharsets.UTF_8);
	}

	public byte[] encrypt(byte[] data)
	{
		return key == null ? null : encryptor.encryptWithKey(data, key);
	}

	public byte[] decrypt(byte[] data)
	{
		return key == null ? null : encryptor.decryptWithKey(data, key);
	}

	/**
	 * Stores the content key under the new password; the data stays as it is.
	 */
	public boolean changePassword(String newPassword)
	{
		if (key == null)
			load();
		if (key == null || open() == null || !store(key, newPassword))
			return false;
		password = newPassword;
		return true;
	}

	public void setPassword(String newPassword)
	{
		changePassword(newPassword);
	}

	public void close()
	{
		if (helper != null)
			helper.close();
		helper = null;
		database = null;
	}

	private boolean store(byte[] cpk, String pwd)
	{
		BytePair salts = new SaltGenerator().generate();
		ContentValues values = new ContentValues();
		values.put("cpk", new AesEncryptor(context, pwd, salts).encrypt(cpk));
		values.put("salt1", salts.getFirstBytes());
		values.put("salt2", salts.getSecondBytes());
		// the one row is replaced in a transaction, so a failure keeps the old one
		database.beginTransaction();
		try
		{
			database.delete(TABLE, null, null);
			if (database.insert(TABLE, null, values) == -1)
				return false;
			database.setTransactionSuccessful();
			return true;
		}
		finally
		{
			database.endTransaction();
		}
	}
}
