package unnamed;

import android.content.Context;

/**
 * The unencrypted side of DatabaseManager: the same table mapping and database file as
 * EntityDatabase, with every value stored as it is.
 */
class PlainDatabase extends EntityDatabase {

    public PlainDatabase(Context context, Object model) {
        this(context, model, 0);
    }

    public PlainDatabase(Context context, Object model, int version) {
        super(context, model, version, new PlainValues(context));
    }

    public boolean delete(Class modelClass, EntityHolder condition) {
        return delete(condition);
    }

    /**
     * Hands values through unchanged.
     */
    private static class PlainValues extends CryptoDatabase {

        PlainValues(Context context) {
            super(context, null);
        }

        @Override
        public String encrypt(String data) {
            return data;
        }

        @Override
        public String decrypt(String data) {
            return data;
        }

        @Override
        public void close() {
        }
    }
}
