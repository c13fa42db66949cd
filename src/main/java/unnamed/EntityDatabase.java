package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Maps entity objects to tables named after their class's simple name. Every column is stored as
 * TEXT, and every value is encrypted before it is written and decrypted after it is read.
 */
class EntityDatabase {

    /**
     * Static, so every instance shares it. The constructors, insert, findAll and update overwrite
     * it, which means the last call wins across all instances.
     */
    public static String tableName; // Variable which holds name of the table.While storing the the objects class name is used as table name.
    /**
     * Static but assigned through this in the four-argument constructor, so creating one instance
     * changes the version used by every later openWritable.
     */
    private static int version = 1; // Current version of the database
    private DatabaseHelper helper;  // Helper class which handles queries releated to the database i.e create,upgrade etc
    private SQLiteDatabase database; // Android provided sqlite class
    private Context context; // Application context
    Object entity; // Entity class/object for which the table will be created
    CryptoDatabase encryptor; // reference to the encryption class responsible for encrypting and decrypting the database

    /**
     * Calls load without open or create; load sets up the salt store when it is missing.
     */
    public EntityDatabase(Context context,Object entity,int version,String as) {
        tableName = entity.getClass().getSimpleName();
        this.version = version; // Holds the current version of the database
        this.context = context;
        this.entity = entity;
        encryptor = new CryptoDatabase(context,as);
        encryptor.load();
    }

    public EntityDatabase(Context context,Object entity,String as) {
        tableName = entity.getClass().getSimpleName();
        this.context = context;
        this.entity = entity;
        encryptor = new CryptoDatabase(context,as);
        // The salt store is opened if it exists and created otherwise, so load always runs against
        // an initialised store.
        if (encryptor.exists()) {
            // handles whether the file holding the salt value exists or not
            encryptor.open();
        } else {
            encryptor.create();
        }
        // loads up the current instance of encrytion key into the memory
        encryptor.load();
    }

    /**
     * Used by PlainDatabase, which hands in its own pass-through encryptor; a version of zero or
     * less keeps the current one.
     */
    EntityDatabase(Context context, Object entity, int version, CryptoDatabase encryptor) {
        tableName = entity.getClass().getSimpleName();
        if (version > 0) {
            this.version = version;
        }
        this.context = context;
        this.entity = entity;
        this.encryptor = encryptor;
    }

    /*
    This method opens the existing database file for reading and writing
     */
    public EntityDatabase open() {

        try {
            database = SQLiteDatabase.openDatabase(context.getDatabasePath("cdac.db").getAbsolutePath(),null,SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLException e) {
            e.printStackTrace();
            // Returns null on failure, so callers must null-check the result before chaining calls
            // on it.
            return null;
        }
        return this;
    }

    /*
    This method builds the create table statement and opens the database for writing
     */
    public EntityDatabase openWritable() {

        try {

            // The SQL must be built before the helper exists, because the helper reads the shared
            // DatabaseManager.createTableSql when it creates or upgrades the database.
            String sql = buildCreateTable(entity); // building the create table statement
            DatabaseManager.createTableSql = sql; // setting that to the global create table variable

            helper = new DatabaseHelper(context, "cdac.db", null, version);
            database = helper.getWritableDatabase();
            // enabling foriegn keys constraint for the sqlite database
            if (!database.isReadOnly()) {
                database.execSQL("PRAGMA foreign_keys = ON;"); // enabling foreign key constraints
            }

        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return this;
    }

    public void close() {
        // Throws NullPointerException if neither open nor openWritable succeeded, because database
        // would still be null.
        database.close();
        if (helper != null) {
            helper.close();
        }
        encryptor.close();
    }

    /**
     * This method is used to check whether any records match the provided entity
     *
     * @param holder Entity wrapped within the holder class
     * @return true if at least one matching record was found
     */
    public boolean exists(EntityHolder holder) {
        DbEntity[] entities = find(holder.getEntity().getClass(), holder);
        return entities != null && entities.length > 0;
    }

    /**
     * This method is used to insert to the database
     * @param entity  Object to be inserted
     * @return Id of the inserted row, or -1 on failure
     */

    public long insert(DbEntity entity) {
        long insertId = -1;
        // Encrypting a fixed probe string tests whether a key is loaded. A null result means there
        // is no usable key, so nothing is written.
        String ret = encryptor.encrypt("Sample");
        if(ret == null) {
            return insertId;
        }
        Field[] fields = entity.getClass().getDeclaredFields();
        ContentValues values = new ContentValues();
        try {
            for (int i = 0; i < fields.length; i++) {
                fields[i].setAccessible(true); // needed for dynamic access
                if (fields[i].get(entity) != null) {
                    // Fields whose name contains "_pa" are skipped so that SQLite assigns the
                    // autoincrement key itself.
                    if(!fields[i].getName().contains("_pa")) {
                        if (fields[i].getName().contains("_")) {
                            // For a field name such as "id_p", only the part before the first
                            // underscore ("id") is used as the column name.
                            String splitStr = fields[i].getName().split("_")[0];
                            // we need to encrypt the data before passing it to the database
                            String data = encryptor.encrypt(fields[i].get(entity).toString());
                            values.put(splitStr, data);
                        } else {
                            String data = encryptor.encrypt(fields[i].get(entity).toString());
                            values.put(fields[i].getName(), data);
                        }
                    }
                }
            }
            Set<Map.Entry<String, Object>> set = values.valueSet(); // check if any of the values are null
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                Map.Entry valEntry = (Map.Entry) iter.next();
                // Rejects the whole row if encryption returned null or an empty string for any
                // column. This returns -1 before anything is inserted.
                if ((valEntry.getValue() == null) || (valEntry.getValue().toString().length() == 0)) {
                    return -1;
                }
            }

            DbEntity hierarchy_obj = entity;
            tableName = hierarchy_obj.getClass().getSimpleName();
            // SQLiteDatabase.insert returns -1 on a constraint violation instead of throwing.
            insertId = database.insert(tableName, null, values);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            insertId = -1;
        } catch (IllegalAccessException e) {
            insertId = -1;
            e.printStackTrace();
        }
        return insertId;

    }

    /**
     * This method is used to fetch all records from the database
     *
     * @param classObj Entity class whose records should be fetched
     * @return Array consisting of entity objects
     */
    public DbEntity[] findAll(Class classObj) {
        DbEntity[] entities = null;
        Cursor cursor;
        try {
            // check for the salt needed for the encryption
            String ret = encryptor.encrypt("Sample");
            if (ret == null) {
                return null;
            }
            tableName = classObj.getSimpleName();
            cursor = database.query(tableName, null, null, null, null, null, null);
            // An empty table returns null rather than an empty array.
            if (cursor.getCount() != 0) {
                entities = new DbEntity[cursor.getCount()];
                cursor.moveToFirst();
                int counter = 0;
                while(!cursor.isAfterLast()) {
                    // toEntity catches its own exceptions, so a row that fails to parse produces a
                    // partially filled object or null in its slot instead of an exception.
                    entities[counter] = (DbEntity) toEntity(classObj,cursor);
                    cursor.moveToNext();
                    counter++;
                }
            } else {
                entities = null;
            }
            cursor.close();
        } catch (Exception e) {
            // An exception leaves entities as null or partly filled, and the cursor is not closed
            // on this path.
            e.printStackTrace();
        }   
        return entities;
    }

    /**
     * This method is used to fetch the records matching the provided entity
     *
     * @param classObj Entity class used to build the result objects
     * @param entity Entity wrapped within the holder class
     * @return Array consisting of entity objects
     */
    public DbEntity[] find(Class classObj,EntityHolder entity) {
        DbEntity[] entities = null;
        DbEntity obj;
        // checks for the salt needed in encryption
        String ret = encryptor.encrypt("Sample");
        if (ret == null) {
            return null;
        }
        obj = entity.getEntity();
        // Element 0 holds the "col=?" conditions and element 1 holds the encrypted arguments, in
        // matching order.
        ArrayList whereParams = buildWhereClause(entity);
        ArrayList whereParamsString = (ArrayList) whereParams.get(0);
        ArrayList whereParamsData = (ArrayList) whereParams.get(1);
        Cursor cursor;
        // If the holder's entity has no non-null fields, there is no where clause and every row of
        // the table is returned.
        if(!whereParamsString.isEmpty()) {
            String whereC;
            if(whereParamsString.size() > 1) {
                whereC = TextUtils.join(" and ", whereParamsString);
            } else {
                whereC = (String) whereParamsString.get(0); // there is only one element
            }
            // Matching works only because encryption is deterministic: the same plaintext must
            // give the same ciphertext that was stored.
            String[] data = (String[]) whereParamsData.toArray(new String[whereParamsData.size()]);
            cursor = database.query(true, obj.getClass().getSimpleName(), null, whereC, data, null, null, null, null);
        } else {
            // querying the database
            cursor = database.query(true, obj.getClass().getSimpleName(), null, null, null, null, null, null, null);
        }
        Log.v("Store : No Records = ",Integer.toString(cursor.getCount()));
        try {
            if (cursor.getCount() != 0) {
                entities = new DbEntity[cursor.getCount()];
                cursor.moveToFirst();
                int counter = 0;
                while (!cursor.isAfterLast()) {
                    entities[counter] = (DbEntity) toEntity(classObj, cursor);
                    cursor.moveToNext();
                    counter++;
                }
            } else {
                entities = null;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entities;
    }



    /**
     * Private method to build the where clause for the find, update and delete API.
     * @param holder Entity wrapped within the holder class
     * @return List holding the column conditions and the encrypted values
     */
    private ArrayList buildWhereClause(EntityHolder holder) {

        DbEntity obj = holder.getEntity();
        Field[] fields = obj.getClass().getDeclaredFields();
        ArrayList<String> whereParamsString = new ArrayList<>();
        ArrayList<String> whereParamsData = new ArrayList<>();
        // Every non-null declared field becomes an equality condition, including primitives. A
        // primitive such as int 0 is never null, so it always constrains the match.
        for (int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
            try {
                if (fields[i].get(obj) != null) {
                    if (fields[i].getName().contains("_")) {
                        String columnName = fields[i].getName().split("_")[0];
                        whereParamsString.add(columnName + "=?");
                        String data = encryptor.encrypt(fields[i].get(obj).toString());
                        whereParamsData.add(data);
                    } else {
                        whereParamsString.add(fields[i].getName() + "=?");
                        String data = encryptor.encrypt(fields[i].get(obj).toString());
                        whereParamsData.add(data);
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }


        }
        ArrayList whereParams = new ArrayList();
        whereParams.add(whereParamsString);
        whereParams.add(whereParamsData);
        return whereParams;
    }



    /**
     * This method is used to delete entries matching the provided entity object
     *
     * @param entity Object to be deleted
     * @return true if entities were deleted else false if none were deleted
     */
    public boolean delete(EntityHolder entity) {
        DbEntity obj;
        Field[] fields;
        boolean status = false;
        // checks for the salt needed in encryption
        String ret = encryptor.encrypt("Sample");
        if(ret != null) {
            obj = entity.getEntity();
            fields = obj.getClass().getDeclaredFields();
            try {

                ArrayList whereParams = buildWhereClause(entity);
                ArrayList whereParamsString = (ArrayList) whereParams.get(0);
                ArrayList whereParamsData = (ArrayList) whereParams.get(1);
                String whereC;
                if(whereParamsString.size() > 1) {
                    whereC = TextUtils.join(" and ", whereParamsString);
                } else {
                   // With no conditions, get(0) throws IndexOutOfBoundsException. The catch below
                   // swallows it and the method returns false without deleting anything.
                   whereC = (String) whereParamsString.get(0); // there is only one element
                }
                String[] data = (String[]) whereParamsData.toArray(new String[whereParamsData.size()]);
                if (database.delete(obj.getClass().getSimpleName(), whereC, data) > 0) {
                    status = true;
                }
                else {
                    status = false;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;

    }

    /**
     * This method is used to delete entire entries associated with the provided table name
     *
     * @return true if entities were deleted else false if none were deleted
     */
    public boolean deleteAll(Class temp) {
        try {
            // checks for the salt needed in encryption
            String ret = encryptor.encrypt("Sample");
            // Passing a null where clause deletes every row. The result is false when the table
            // was already empty.
            if ((ret != null) && (database.delete(temp.getSimpleName(), null, null) > 0)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            System.err.println("Error: Database Error.Database not open / Invalid initialization of object.");
        }
        return false;
    }


    /**
     * This method is used to update entries matching the provided holder
     *
     * @param entity1 Object holding the new values
     * @param holder Entity wrapped within the holder class, used for the where clause
     * @return number of rows updated, -1 on failure or 0 if the salt is missing
     */
    public Integer update(DbEntity entity1,EntityHolder holder) {

        int status = 0;
        String ret = encryptor.encrypt("Sample");
        if (ret == null) {
            return 0;
        }
        // create the content value
        Field[] fields1 = entity1.getClass().getDeclaredFields();
        ContentValues values = new ContentValues();
        try {
            for (int i = 0; i < fields1.length; i++) {
                fields1[i].setAccessible(true); // needed for dynamic access
                // As in insert, "_pa" fields are skipped, so the autoincrement key is never
                // written into the updated rows.
                if (fields1[i].get(entity1) != null && !fields1[i].getName().contains("_pa")) {
                    if(fields1[i].getName().contains("_")) {
                        String splitStr = fields1[i].getName().split("_")[0];
                        String data = encryptor.encrypt(fields1[i].get(entity1).toString());
                        values.put(splitStr, data);
                    } else {
                        String data = encryptor.encrypt(fields1[i].get(entity1).toString());
                        values.put(fields1[i].getName(), data);
                    }
                }
            }
            Set<Map.Entry<String, Object>> set = values.valueSet(); // check if any of the values are null
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                Map.Entry valEntry = (Map.Entry) iter.next();
                if ((valEntry.getValue() == null) || (valEntry.getValue().toString().length() == 0)) {
                    return -1;
                }
            }

            // building the where clause
            ArrayList whereParams = buildWhereClause(holder);
            ArrayList whereParamsString = (ArrayList) whereParams.get(0);
            ArrayList whereParamsData = (ArrayList) whereParams.get(1);
            String whereC;
            if(whereParamsString.size() > 1) {
                whereC = TextUtils.join(" and ", whereParamsString);
            } else {
                // With no holder conditions, get(0) throws IndexOutOfBoundsException, which is
                // caught below and gives -1.
                whereC = (String) whereParamsString.get(0); // there is only one element
            }
            String[] data = (String[]) whereParamsData.toArray(new String[whereParamsData.size()]);

            DbEntity obj1 = entity1;
            tableName = obj1.getClass().getSimpleName();
            // Returns the number of rows that matched the where clause, which is 0 when nothing
            // matched.
            status = database.update(tableName,values,whereC,data);
        } catch (IllegalArgumentException e1) {
            status = -1;
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            status = -1;
            e1.printStackTrace();
        } catch (IndexOutOfBoundsException e1) {
            status = -1;
            e1.printStackTrace();
        }
        return status;
    }

    /**
     * This method passes the provided password to the encryptor once the encryption salt is available
     *
     * @param password Password handed to the encryptor
     * @return result of the encryptor, false if the salt is missing
     */

    public boolean tableExists(String password) {
        // The password is handed on only when the probe encryption shows that a key is loaded.
        if (encryptor.encrypt("Sample") != null) {
            if (encryptor.changePassword(password)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * This method is used to generate sql script used for creating a database
     *
     * @param entity Object for which table creation should take place
     * @return SQL script used for creation
     */
    private String buildCreateTable(Object entity) {
        String col = "";
        String sql = "";
        String type = "TEXT"; // Defining type as text by default for all the variables
        String deleteState = " on delete cascade ";
        ArrayList<String> pr = new ArrayList<>();
        // Uses the simple class name of the provided entity as the table name.
        String createStatement = "create table if not exists " + entity.getClass().getSimpleName() + " ( ";
        Field[] fields = entity.getClass().getDeclaredFields();
        // Every field except the last is emitted with a trailing comma. The last field is handled
        // separately below so the column list ends without one.
        for (int i = 0; i <= fields.length - 2; i++) {
            String constraint = "";
            String referenceTable = "";
            String referenceColumn = "";
            String autoinc = "";
            fields[i].setAccessible(true);
            if (fields[i].getName().contains("_")) {
                // Field names encode constraints. For example, "id_p" is a primary key, "id_pa" is
                // an autoincrement primary key, "email_u" is unique, "cid_f_Tab_col" references
                // Tab(col), and "cid_p_f_Tab_col" is both a primary key and a foreign key.
                String[] colarray = fields[i].getName().split("_");
                col = colarray[0];
                if (colarray[1].equalsIgnoreCase("p")) {
                    constraint = "primary key";
                    pr.add("'" + col + "'");
                } else if (colarray[1].equalsIgnoreCase("f")) {
                    constraint = "foreign key";
                    // A "_f" name with fewer than four parts throws
                    // ArrayIndexOutOfBoundsException.
                    referenceTable = colarray[2];
                    referenceColumn = colarray[3];
                } else if (colarray[1].equalsIgnoreCase("pa")) {
                    autoinc = "primary key";
                    pr.add("'" + col + "'");
                } else if (colarray[1].equalsIgnoreCase("u")) {
                    constraint = "unique";
                }
                if( colarray.length == 5) {
                    // A five-part name with "f" in the third position overrides any constraint
                    // taken from the second part with the foreign key.
                    if (colarray[2].equalsIgnoreCase("f")) {
                        constraint = "foreign key";
                        referenceTable = colarray[3];
                        referenceColumn = colarray[4];
                    }
                }
            } else {
                col = fields[i].getName();
            }

            if (autoinc.equals("primary key")) {
                sql = sql + col + " INTEGER " + autoinc + " autoincrement, ";
            } else if (constraint.equals("foreign key") || constraint.equals("unique")) {
                if (constraint.equals("unique")) {
                    sql = sql + col + " " + type + " not null " + constraint + " , ";
                } else {
                    // The table-level "foreign key(col) references ..." clause is built inside the
                    // same comma-separated string. joinColumns later moves it after the column
                    // definitions.
                    sql = sql + col + " " + type + " not null, " + constraint + "( " + col + " ) references " + referenceTable + " ( " + referenceColumn + " )  on delete cascade, ";
                }
            } else {
                sql = sql + col + " " + type + " not null " + constraint + " , ";
            }
        }
        col = "";
        String constraint = "";
        String referenceTable = "";
        String referenceColumn = "";
        String autoinc = "";
        if (fields[fields.length - 1].getName().contains("_")) {
            String[] temp = fields[fields.length - 1].getName().split("_");
            col = temp[0];
            if (temp[1].equalsIgnoreCase("p")) {
                constraint = "primary key";
                pr.add("'" + col + "'");
            } else if (temp[1].equalsIgnoreCase("f")) {
                constraint = "foreign key";
                referenceTable = temp[2];
                referenceColumn = temp[3];
            } else if (temp[1].equalsIgnoreCase("pa")) {
                autoinc = "primary key";
                pr.add("'" + col + "'");
            } else if (temp[1].equalsIgnoreCase("u")) {
                constraint = "unique";
            }
            if( temp.length == 5) {
                if (temp[2].equalsIgnoreCase("f")) {
                    constraint = "foreign key";
                    referenceTable = temp[3];
                    referenceColumn = temp[4];
                }
            }
        } else {
            col = fields[fields.length - 1].getName();
        }

        if (autoinc.equals("primary key")) {
            sql = sql + col + " INTEGER " + autoinc + " autoincrement ";
        } else if (constraint.equals("foreign key") || constraint.equals("unique")) {
            if (constraint.equals("unique")) {
                sql = sql + col + " " + type + " not null " + constraint;
            } else {
                sql = sql + col + " " + type + " not null, " + constraint + "( " + col + " ) references " + referenceTable + " ( " + referenceColumn + " )" + deleteState;
            }
        } else {
            sql = sql + col + " " + type + " not null " + constraint;
        }

        // Two or more key fields produce a composite primary key clause, for example " , primary
        // key ( 'a','b' )".
        if (pr.size() > 1) {
            sql = sql + " , primary key ( " + TextUtils.join(",", pr) + " )";
        }
        // Left trim primary key
        int countPrimary = countOccurrences(sql, "primary key");
        // A composite key also leaves the inline "primary key" on each column, and SQLite would
        // reject multiple primary keys. Segments ending in "primary key " have that text stripped,
        // so only the composite clause remains.
        if (countPrimary > 1) {
            String[] s = sql.split(",");
            ArrayList<String> t = new ArrayList<>();
            for (String split : s) {
                String temp = split;
                if (temp.endsWith("primary key ")) { // e.g primary key ,
                    temp = temp.replace("primary key ", "");
                }
                t.add(temp);
            }
            sql = TextUtils.join(",", t);
        }
        return createStatement + joinColumns(sql) + ");"; // foreign key clauses are placed after all other columns
    }

    private int countOccurrences(String sql, String template) {
        // The pattern is treated as a regex. Trailing empty strings are dropped by split, so a
        // match at the very end of the SQL is not counted.
        String[] count = sql.split(template);
        return count.length - 1;
    }

    private String joinColumns(String str) {

        ArrayList<String> ret = new ArrayList<>();
        ArrayList<String> frn = new ArrayList<>();
        // Splits on every comma. This relies on column definitions and clauses themselves
        // containing no commas, which holds until the composite key list 'a','b' is split apart.
        String[] col = str.split(",");
        String ret1 = "";
        String frn1 = "";
        for (int i = 0; i < col.length; i++) {
            // Segments mentioning "foreign" are moved after all the others, because SQLite
            // requires table constraints to follow the column definitions.
            if (col[i].contains("foreign")) {
                frn.add(col[i]);
            } else {
                ret.add(col[i]);
            }
        }
        ret1 = TextUtils.join(", ", ret);
        frn1 = TextUtils.join(", ", frn);
        if (ret.size() != 0 && frn.size() != 0) {
            ret1 = ret1 + ", " + frn1;
        } else if (ret.size() == 0 || frn.size() != 0) {
            if (ret.size() == 0 && frn.size() != 0) {
                ret1 = frn1;
            } else {
                ret1 = "";
            }
        }
        return ret1;
    }

    /**
     * This method is used to convert the row of the cursor into an object
     *
     * @param entity Entity Class
     * @param cursor Database item
     * @return Object referring to the provided class
     */
    private Object toEntity(Class entity, Cursor cursor) {
        String key = "";
        int i = 0;
        Object obj = null;
        Field[] fields = entity.getDeclaredFields();
        try {
            // The entity class needs an accessible no-argument constructor. Otherwise the
            // exception is caught and null is returned.
            obj = entity.newInstance();

            while (i < fields.length) {
                fields[i].setAccessible(true); // needed for dynamic access
                if (fields[i].getName().contains("_")) {
                    // Column lookup uses the same name-before-underscore rule as insert and
                    // buildWhereClause.
                    key = fields[i].getName().split("_")[0];
                } else {
                    key = fields[i].getName();
                }
                Field field = entity.getDeclaredField(fields[i].getName());
                field.setAccessible(true); // for accessing non public fields
                String data = encryptor.decrypt(cursor.getString(cursor.getColumnIndex(key)));
                // The type is matched by a substring of Class.toString, so these checks are
                // order-sensitive. For example, a type name containing "String" always takes this
                // first branch.
                if (fields[i].getType().toString().contains("String")) {
                    field.set(obj, data);
                } else if (fields[i].getType().toString().contains("int") || fields[i].getType().toString().contains("Integer")) {
                    data = encryptor.decrypt(cursor.getString(cursor.getColumnIndex(key)));
                    // An int field whose value is missing or cannot be parsed throws here, and the
                    // object is returned with the fields filled so far.
                    int temp = Integer.parseInt(data);
                    field.set(obj, temp);
                } else if (fields[i].getType().toString().contains("float") || fields[i].getType().toString().contains("Float")) {
                    data = encryptor.decrypt(cursor.getString(cursor.getColumnIndex(key)));
                    float temp = Float.valueOf(data);
                    field.set(obj, temp);
                } else if (fields[i].getType().toString().contains("long") || fields[i].getType().toString().contains("Long")) {
                    data = encryptor.decrypt(cursor.getString(cursor.getColumnIndex(key)));
                    long temp = Long.valueOf(data);
                    field.set(obj, temp);

                } else if (fields[i].getType().toString().contains("double") || fields[i].getType().toString().contains("Double")) {
                    data = encryptor.decrypt(cursor.getString(cursor.getColumnIndex(key)));
                    double temp = Double.valueOf(data);
                    field.set(obj, temp);
                } else if (fields[i].getType().toString().contains("boolean") || fields[i].getType().toString().contains("Boolean")) {
                    data = encryptor.decrypt(cursor.getString(cursor.getColumnIndex(key)));
                    boolean temp = Boolean.valueOf(data);
                    field.set(obj, temp);
                } else if (fields[i].getType().toString().contains("short") || fields[i].getType().toString().contains("Short")) {
                    data = encryptor.decrypt(cursor.getString(cursor.getColumnIndex(key)));
                    short temp = Short.valueOf(data);
                    field.set(obj, temp);
                }else if (fields[i].getType().toString().contains("byte") || fields[i].getType().toString().contains("Byte")) {
                    data = encryptor.decrypt(cursor.getString(cursor.getColumnIndex(key)));
                    byte temp = Byte.valueOf(data);
                    field.set(obj, temp);
                } else if (fields[i].getType().toString().contains("char")) {
                    data = encryptor.decrypt(cursor.getString(cursor.getColumnIndex(key)));
                    // Only the first character of the decrypted text is used. An empty string
                    // throws StringIndexOutOfBoundsException.
                    char temp = data.charAt(0); // charAt returns char type only
                    field.set(obj, temp);
                } else if (fields[i].getType() == byte[].class) {
                    data = encryptor.decrypt(cursor.getString(cursor.getColumnIndex(key)));
                    // Sets a single Byte on a byte[] field, which Field.set rejects with
                    // IllegalArgumentException. The catch then returns the partly filled object.
                    Byte temp = Byte.valueOf(data);
                    field.set(obj, temp);
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
