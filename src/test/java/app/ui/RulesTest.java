/*
 * Checks rules below the screens: which flag icon the details screen gives each admission note,
 * and how RecordStoreCache keeps cookies, cached records and history in MicroEmulator's record
 * stores. Records are seeded straight through the RMS API as strings written one after another
 * with writeUTF, the layout the cache reads back. One test clears the cache's private key index by
 * reflection to force a reread, and swaps in a store manager that runs out of space once.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;
import org.microemu.util.RecordStoreImpl;

import unnamed.Emulator;
import unnamed.Picture;
import unnamed.ScheduleApp;
import unnamed.TextLabel;

/** The flag rule of the details screen, and RecordStoreCache on MicroEmulator's record store. */
public class RulesTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    @Test
    public void theFlagFollowsTheAdmissionNote() throws Exception {
        MainForm form = MainForm.getInstance();
        String[] notes = {"No RSVP needed", "Registration required", "Only 3 left", "Sold out, only waitlist"};
        for (int flag = 0; flag < notes.length; flag++) {
            // Field 5 holds the admission note under test and field 4 the time; flags 0 to 3
            // follow the notes in array order.
            String[] fields = {"Party", "Host", "Venue", "Street 1", "7pm", notes[flag], "Stop", "wip-logo.png", null,
                "wip.html"};
            form.showVenue(fields, new ScheduleApp().createPanel(fields));
            Emulator.flush();
            TextLabel admission = ((TextLabel[]) Emulator.field(form, "venueRows"))[0];
            assertSame(notes[flag], ((Picture[]) Emulator.field(form, "flagIcons"))[flag], Emulator.icon(admission));
            Emulator.soft(0);
        }
    }

    private static void addRecord(String store, String[] texts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int n = 0; n < texts.length; n++) {
            // Each string goes in length-prefixed, as DataOutputStream.writeUTF writes it.
            out.writeUTF(texts[n]);
        }
        RecordStore rs = RecordStore.openRecordStore(store, true);
        rs.addRecord(bytes.toByteArray(), 0, bytes.size());
        rs.closeRecordStore();
    }

    @Test
    public void cookiesComeBackAfterSavingAndTheLastRecordWins() throws Exception {
        addRecord("cookies", new String[] {"old.example", "id", "1"});
        addRecord("cookies", new String[] {"old.example", "id", "2"});
        assertEquals("2", ((Hashtable) RecordStoreCache.getCookies().get("old.example")).get("id"));
        RecordStoreCache.putCookie("new.example", "session", "abc");
        RecordStoreCache.saveCookies();
        Hashtable cookies = RecordStoreCache.getCookies();
        assertEquals("abc", ((Hashtable) cookies.get("new.example")).get("session"));
        assertEquals("2", ((Hashtable) cookies.get("old.example")).get("id"));
    }

    @Test
    public void recordsAreKeptByKeyAcrossAReloadAndTheFirstWriteWins() throws Exception {
        RecordStoreCache.writeRecord("page-a", new byte[] {1, 2}, true);
        RecordStoreCache.writeRecord("page-b", new byte[] {3}, true);
        // The second write for page-a must not replace {1, 2}: a later read returns what the first
        // write for a key stored.
        RecordStoreCache.writeRecord("page-a", new byte[] {9}, true);
        java.lang.reflect.Field keys = RecordStoreCache.class.getDeclaredField("keys");
        keys.setAccessible(true);
        keys.set(null, null); // the index is read again from the store
        assertArrayEquals(new byte[] {1, 2}, readAll(RecordStoreCache.readRecord("page-a")));
        assertArrayEquals(new byte[] {3}, readAll(RecordStoreCache.readRecord("page-b")));
        assertNull(RecordStoreCache.readRecord("page-c"));

        // The index store is full when page-d's data record is already added.
        Common host = (Common) MIDletBridge.getMicroEmulator();
        RecordStoreManager stores = host.getRecordStoreManager();
        host.setRecordStoreManager(new MemoryRecordStoreManager() {
            int adds;

            public int getSizeAvailable(RecordStoreImpl store) {
                // adds counts space checks: the first, for page-d's data record, passes; the
                // second, for its index entry, reports 0 bytes free; later ones pass again.
                return ++adds == 2 ? 0 : super.getSizeAvailable(store);
            }
        });
        keys.set(null, null);
        try {
            RecordStoreCache.writeRecord("page-d", new byte[] {4}, true);
            // With the index reread, page-e must still be written and read back after page-d was
            // left half stored.
            keys.set(null, null);
            RecordStoreCache.writeRecord("page-e", new byte[] {5}, true);
            assertArrayEquals(new byte[] {5}, readAll(RecordStoreCache.readRecord("page-e")));
        } finally {
            // The real manager and an empty index come back even when an assertion fails, so other
            // tests see the normal stores.
            host.setRecordStoreManager(stores);
            keys.set(null, null);
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        byte[] data = new byte[in.available()];
        in.read(data);
        return data;
    }

    @Test
    public void historyIsReadBackByUrl() throws Exception {
        // Two visits to one URL are kept in order in a Vector under that URL, the later at index
        // 1.
        addRecord("history", new String[] {"file:///about.html", "a"});
        addRecord("history", new String[] {"file:///about.html", "b"});
        Vector visits = (Vector) RecordStoreCache.getHistory().get("file:///about.html");
        assertEquals(2, visits.size());
        assertEquals("b", visits.elementAt(1));
    }
}
