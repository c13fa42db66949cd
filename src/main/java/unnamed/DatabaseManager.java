/*
 * Routes record operations to one of two stores: an EntityDatabase when a password is given and a
 * PlainDatabase otherwise. The four-argument constructor picks the store once, and each instance
 * method then branches on password in the same way. Static helpers open the shared database file
 * directly to read its version, check for a model's table and count its rows. The static
 * tableName, taken from the model's simple class name, is shared by all instances and is the table
 * DatabaseHelper drops on upgrade. Instances from the two-argument constructor have no model, so
 * open, create, close, selectAll, deleteAll and update only log and return null, nothing, false or
 * 0; encrypt, decrypt and changePassword work through a CryptoDatabase instead.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DatabaseManager {
    /**
     * Static, so each four-argument constructor overwrites it, and the last model constructed
     * decides which table DatabaseHelper drops.
     */
    static String tableName;
    /**
     * File the static helpers open with openOrCreateDatabase in private mode, so calling them
     * creates an empty file if none exists.
     */
    static String DATABASE_NAME = "cdac.db";
    static String createTableSql;
    private Context context;
    private String password;
    private EntityDatabase secureDatabase;
    private PlainDatabase plainDatabase;
    private Object model;

    /**
     * Leaves both stores and the model null; suited only to the password and crypto methods.
     */
    public DatabaseManager(Context context, String password) {
        this.context = context;
        this.password = password;
        this.model = null;
    }

    /**
     * Afterwards exactly one of secureDatabase and plainDatabase is non-null. A version of 0 or
     * less selects the store's constructor without a version; for example, password "x" with
     * version 0 builds EntityDatabase(context, model, "x").
     */
    public DatabaseManager(Context context, Object model, int version, String password) {
        // model must be non-null, because getClass is called on it before any check.
        tableName = model.getClass().getSimpleName();
        this.model = model;
        this.context = context;
        this.password = password;
        if (password != null) {
            if (version > 0) {
                secureDatabase = new EntityDatabase(context, model, version, password);
            } else {
                secureDatabase = new EntityDatabase(context, model, password);
            }
            plainDatabase = null;
        } else {
            if (version > 0) {
                plainDatabase = new PlainDatabase(context, model, version);
            } else {
                plainDatabase = new PlainDatabase(context, model);
            }
            secureDatabase = null;
        }
    }

    /**
     * Returns 0 for a null context; otherwise it returns the file's SQLite user version, which is
     * 0 for a newly created file.
     */
    public static int getVersion(Context context) {
        int version = 0;
        if (context != null) {
            SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            version = db.getVersion();
            db.close();
        }
        return version;
    }

    /**
     * Returns -1 when the table is absent, which keeps that case apart from an existing empty
     * table, whose count is 0.
     */
    public static int countRecords(Context context, Class modelClass) {
        int count = -1;
        if (tableExists(context, modelClass)) {
            SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // The class's simple name is joined into the SQL text as the table name, so it must
            // match the table created for that model.
            count = (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + modelClass.getSimpleName(), null);
            db.close();
        }
        return count;
    }

    /**
     * Looks the name up in sqlite_master with bound parameters and returns false for a null class.
     */
    public static boolean tableExists(Context context, Class modelClass) {
        boolean result = false;
        if (modelClass != null) {
            SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String tableName = modelClass.getSimpleName();
            if (tableName != null && db != null && db.isOpen()) {
                Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});
                // COUNT(*) always yields one row, so moveToFirst succeeds whenever the query runs.
                if (cursor.moveToFirst()) {
                    int count = cursor.getInt(0);
                    cursor.close();
                    db.close();
                    if (count > 0)
                        result = true;
                }
            }
        }
        return result;
    }

    /**
     * Returns this so calls can be chained, or null when there is no model or the chosen store's
     * open returns null.
     */
    public DatabaseManager open() {
        if (model != null) {
            if (password != null) {
                if (secureDatabase.open() == null) {
                    Log.v("NOVA", "Open Failed");
                    return null;
                }
            } else {
                if (plainDatabase.open() == null) {
                    Log.v("NOVA", "Open Failed");
                    return null;
                }
            }
        } else {
            Log.v("NOVA", "Invalid function call.");
            return null;
        }
        return this;
    }

    public void close() {
        if (model != null) {
            if (password != null) {
                secureDatabase.close();
            } else {
                plainDatabase.close();
            }
        } else {
            Log.v("NOVA", "Invalid function.");
        }
    }

    /**
     * Returns the store's result, or -1 for a null entity; -1 is the only value treated as
     * failure.
     */
    public long insert(DbEntity entity) {
        long r = -1;
        if (entity != null) {
            if (password != null)
                r = secureDatabase.insert(entity);
            else
                r = plainDatabase.insert(entity);
            if (r != -1)
                Log.v("NOVA", "Record Saved Successfully");
            else
                Log.v("NOVA", "Record Not Saved");
        } else {
            Log.v("NOVA", "Invalid function.");
        }
        return r;
    }

    /**
     * Same as open except that it asks the store for a writable connection.
     */
    public DatabaseManager create() {
        if (model != null) {
            if (password != null) {
                if (secureDatabase.openWritable() == null) {
                    Log.v("NOVA", "Create Failed");
                    return null;
                }
            } else {
                if (plainDatabase.openWritable() == null) {
                    Log.v("NOVA", "Create Failed");
                    return null;
                }
            }
        } else {
            Log.v("NOVA", "Invalid Function call.");
            return null;
        }
        return this;
    }

    /**
     * Guarded by the condition rather than the model, and returns null when the condition is null
     * or the store finds nothing.
     */
    public DbEntity[] select(Class className, EntityHolder condition) {
        DbEntity[] array = null;
        if (condition != null) {
            if (password != null) {
                array = secureDatabase.find(className, condition);
            } else {
                array = plainDatabase.find(className, condition);
            }
            if (array == null) {
                Log.v("NOVA", "No Record(s) Found");
            }
        } else {
            Log.v("NOVA", "Invalid function.");
        }
        return array;
    }

    public DbEntity[] selectAll(Class className) {
        DbEntity[] array = null;
        if (model != null) {
            if (password != null) {
                array = secureDatabase.findAll(className);
            } else {
                array = plainDatabase.findAll(className);
            }
            if (array == null) {
                Log.v("NOVA", "No Record(s) Found");
            }
        } else {
            Log.v("NOVA", "Invalid function.");
        }
        return array;
    }

    /**
     * The secure store's delete takes only the condition, while the plain store also takes the
     * class. The method returns true only when the store reports success.
     */
    public boolean delete(Class modelClass, EntityHolder condition) {
        boolean bool;
        if (condition != null) {
            if (password != null) {
                bool = secureDatabase.delete(condition);
                if (bool) {
                    Log.v("NOVA", "Deleted record Successfully");
                    return bool;
                }
            } else {
                bool = plainDatabase.delete(modelClass, condition);
                if (bool) {
                    Log.v("NOVA", "Deleted record Successfully");
                    return bool;
                }
            }
            Log.v("NOVA", "Delete Failed");
            return false;
        }
        Log.v("NOVA", "Invalid function.");
        return false;
    }

    public boolean deleteAll(Class modelClass) {
        boolean bool;
        if (model != null) {
            if (password != null) {
                bool = secureDatabase.deleteAll(modelClass);
                if (bool) {
                    Log.v("NOVA", "Deleted all records Successfully");
                    return bool;
                }
            } else {
                bool = plainDatabase.deleteAll(modelClass);
                if (bool) {
                    Log.v("NOVA", "Deleted all records Successfully");
                    return bool;
                }
            }
            Log.v("NOVA", "Delete All Failed");
            return false;
        }
        Log.v("NOVA", "Invalid function.");
        return false;
    }

    /**
     * A result of 0 is logged as a failure and is also returned when there is no model.
     */
    public Integer update(DbEntity entity, EntityHolder condition) {
        Integer result = 0;
        if (model != null) {
            if (password != null) {
                result = secureDatabase.update(entity, condition);
            } else {
                result = plainDatabase.update(entity, condition);
            }
            if (result == 0) {
                Log.v("NOVA", "Update Failed");
            }
        } else {
            Log.v("NOVA", "Invalid function.");
        }
        return result;
    }

    /**
     * Works only when a password was set. Without a secure store, it opens a CryptoDatabase with
     * the old password, sets the new one and then keeps it in the field. With a store, the result
     * is whatever secureDatabase.tableExists(newPassword) returns, and the field is left as it
     * was.
     */
    public boolean changePassword(String newPassword) {
        boolean result = false;
        if (password != null) {
            if (secureDatabase == null) {
                CryptoDatabase cryptoDatabase = new CryptoDatabase(context, password);
                cryptoDatabase.open();
                cryptoDatabase.setPassword(newPassword);
                cryptoDatabase.close();
                password = newPassword;
                result = true;
                Log.v("NOVA", "Password Updated Successfully");
            } else if (secureDatabase.tableExists(newPassword)) {
                result = true;
                Log.v("NOVA", "Password Updated Successfully");
            }
        }
        if (result == false)
            Log.v("NOVA", "Error in changing the password");
        return result;
    }

    /**
     * Builds a new CryptoDatabase with the current password on each call. It returns null if open
     * or prepare("Sample") returns null, and closes the database whenever open succeeded.
     */
    public byte[] encrypt(byte[] array) {
        CryptoDatabase cryptoDatabase = new CryptoDatabase(context, password);
        byte[] data = null;
        if (cryptoDatabase.open() != null) {
            if (cryptoDatabase.prepare("Sample") != null) {
                data = cryptoDatabase.encrypt(array);
            } else {
                Log.v("NOVA", "Encryption Failed");
            }
            // decrypt closes its CryptoDatabase in the same way as this method.
            cryptoDatabase.close();
        } else {
            Log.v("NOVA", "Encryption Failed");
        }
        return data;
    }

    /**
     * Mirrors encrypt step for step, calling decrypt on the prepared CryptoDatabase.
     */
    public byte[] decrypt(byte[] array) {
        CryptoDatabase cryptoDatabase = new CryptoDatabase(context, password);
        byte[] data = null;
        if (cryptoDatabase.open() != null) {
            if (cryptoDatabase.prepare("Sample") != null) {
                data = cryptoDatabase.decrypt(array);
            } else {
                Log.v("NOVA", "Decryption Failed");
            }
            cryptoDatabase.close();
        } else {
            Log.v("NOVA", "Decryption Failed");
        }
        return data;
    }

    /**
     * Returns false for a null condition; otherwise it returns the answer of the store chosen by
     * the password.
     */
    public boolean exists(EntityHolder condition) {
        boolean result = false;
        if (condition != null) {
            if (password != null)
                result = secureDatabase.exists(condition);
            else
                result = plainDatabase.exists(condition);
        }
        return result;
    }


}
