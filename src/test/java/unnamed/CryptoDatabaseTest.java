package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CryptoDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The store is set up as EntityDatabase does it: open if it exists, else create, then load. */
    private CryptoDatabase unlock(String password) {
        CryptoDatabase db = new CryptoDatabase(context, password);
        if (db.exists())
            db.open();
        else
            db.create();
        db.load();
        return db;
    }

    @Test
    public void encryptsDeterministicallyAndOpensOnlyWithItsPassword() {
        CryptoDatabase db = unlock("secret");
        String sealed = db.encrypt("Sample");
        assertNotNull(sealed);
        assertNotEquals("Sample", sealed);
        assertEquals(sealed, db.encrypt("Sample"));
        assertEquals("Sample", db.decrypt(sealed));
        assertArrayEquals(new byte[] {1, 2, 3}, db.decrypt(db.encrypt(new byte[] {1, 2, 3})));
        db.close();

        CryptoDatabase wrong = unlock("guess");
        assertNull(wrong.encrypt("Sample"));
        assertNull(wrong.decrypt(sealed));
        assertNull(wrong.open().prepare("Sample"));
        assertEquals(sealed, unlock("secret").encrypt("Sample"));
    }

    @Test
    public void changePasswordKeepsTheDataReadable() {
        CryptoDatabase db = unlock("old");
        String sealed = db.encrypt("row value");
        assertTrue(db.changePassword("new"));
        db.close();
        assertNull(unlock("old").decrypt(sealed));
        assertEquals("row value", unlock("new").decrypt(sealed));

        // DatabaseManager's way: a fresh instance, opened, told the new password
        CryptoDatabase manager = new CryptoDatabase(context, "new");
        manager.open();
        manager.setPassword("newer");
        CryptoDatabase files = new CryptoDatabase(context, "newer");
        assertNotNull(files.open().prepare("Sample"));
        assertEquals("row value", files.decrypt(sealed));
    }
}
