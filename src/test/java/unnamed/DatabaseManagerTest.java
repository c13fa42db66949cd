package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.entities.at.TrustedMobileNumbers;
import org.lanrano.mkavach.entities.at.SIMCards;
import org.lanrano.mkavach.entities.csf.BlockedLogs;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void plainTableInsertsFindsUpdatesCountsAndDeletes() {
        DatabaseManager db = new DatabaseManager(context, new TrustedMobileNumbers(), 1, null).create();
        assertTrue(db.insert(new TrustedMobileNumbers("9876543210", "verified")) > 0);
        assertTrue(db.insert(new TrustedMobileNumbers("9123456789", "unused field")) > 0);

        DbEntity[] found = db.select(TrustedMobileNumbers.class, new EntityHolder(new TrustedMobileNumbers("9876543210", null)));
        assertEquals("verified", ((TrustedMobileNumbers) found[0]).getDescription());
        assertNull(db.select(TrustedMobileNumbers.class, new EntityHolder(new TrustedMobileNumbers("1111111111", null))));

        assertEquals(1, (int) db.update(new TrustedMobileNumbers(null, "changed"),
                new EntityHolder(new TrustedMobileNumbers("9123456789", null))));
        assertTrue(db.exists(new EntityHolder(new TrustedMobileNumbers(null, "changed"))));
        assertEquals(2, DatabaseManager.countRecords(context, TrustedMobileNumbers.class));

        assertTrue(db.delete(TrustedMobileNumbers.class, new EntityHolder(new TrustedMobileNumbers("9876543210", null))));
        assertFalse(db.delete(TrustedMobileNumbers.class, new EntityHolder(new TrustedMobileNumbers("9876543210", null))));
        assertEquals(1, db.selectAll(TrustedMobileNumbers.class).length);
        db.close();
    }

    @Test
    public void autoincrementKeysAreNumberedByTheDatabase() {
        DatabaseManager db = new DatabaseManager(context, new BlockedLogs(), 3, null).create();
        BlockedLogs log = new BlockedLogs();
        log.setMobileNumber("9876543210");
        log.setTimestamp(1000L);
        log.setBlockType("InCall");
        log.setBody("call");
        log.setReadStatus(false);
        assertEquals(1, db.insert(log));
        assertEquals(2, db.insert(log));
        assertEquals(2, ((BlockedLogs) db.selectAll(BlockedLogs.class)[1]).getId());
    }

    @Test
    public void encryptedTableOpensOnlyWithItsPasswordAndKeepsRowsAcrossAPasswordChange() {
        DatabaseManager db = new DatabaseManager(context, new SIMCards(), 2, "secret").create();
        assertTrue(db.insert(sim("404450000000001")) > 0);
        db.close();
        assertTrue(DatabaseManager.tableExists(context, SIMCards.class));

        DatabaseManager wrong = new DatabaseManager(context, new SIMCards(), 0, "guess").open();
        assertNull(wrong.selectAll(SIMCards.class));
        assertEquals(-1, wrong.insert(sim("404450000000002")));
        wrong.close();

        DatabaseManager right = new DatabaseManager(context, new SIMCards(), 0, "secret").open();
        assertEquals(1, right.select(SIMCards.class, new EntityHolder(sim("404450000000001"))).length);
        assertTrue(right.changePassword("renewed"));
        right.close();

        assertNull(new DatabaseManager(context, new SIMCards(), 0, "secret").open().selectAll(SIMCards.class));
        DbEntity[] rows = new DatabaseManager(context, new SIMCards(), 0, "renewed").open().selectAll(SIMCards.class);
        assertEquals("404450000000001", ((SIMCards) rows[0]).getSerialNumber());
    }

    private static SIMCards sim(String serial) {
        SIMCards sim = new SIMCards();
        sim.setSerialNumber(serial);
        sim.setDescription("Default SIM");
        sim.setVendor("Operator");
        return sim;
    }
}
