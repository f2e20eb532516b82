/*
 * Keeps cookies, history and keyed data blobs in MIDP record stores, with every record made of
 * writeUTF strings or raw bytes. Cookies and history are read into in-memory tables that putCookie
 * and addHistory change, and saveCookies rewrites the whole cookie store from its table. So
 * getCookies must run before putCookie or saveCookies, and getHistory before addHistory. Keyed
 * blobs use two stores kept in step: the n-th index record holds the key whose bytes are the n-th
 * data record, and keys mirrors the index in memory. Records are read as ids 1 to count, which
 * holds because this class never deletes a single record, only whole stores.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Record store backed storage for cookies, history and cached resources.
 */
public final class RecordStoreCache {

    private static String indexStoreName = "cacheidx";
    private static String dataStoreName = "cache";
    private static String[] storeNames = {"cookies", "formdata", "history", dataStoreName};
    /**
     * One flag per storeNames slot (0 cookies, 1 formdata, 2 history, 3 keyed data); each public
     * method checks its own slot's flag first.
     */
    private static boolean[] enabled = {
        true, true, true, true
    }; // keep the cache enabled

    /**
     * Slot 0 maps domain to a table of cookie name and value; slot 2 maps a URL to a Vector of
     * request data.
     */
    private static Hashtable[] caches = new Hashtable[3];

    /**
     * Loaded lazily by readRecord and writeRecord; a key at position n has its bytes in data
     * record id n+1.
     */
    private static Vector keys; // keys = Vector[String]

    /**
     * returns a Hashtable of Hashtables for all cookies,
     * loaded from the record store.
     */
    public static Hashtable getCookies() {
        return loadCookies(0);
    }

    /**
     * saves the cookies.
     */
    public static void saveCookies() {
        // Deleting and recreating the store makes the saved records match the table exactly, with
        // no copies left from earlier saves.
        if (enabled[0] && (caches[0] != null)) {
            RecordStore rs = null;
            try {
                RecordStore.deleteRecordStore(storeNames[0]);
                rs = RecordStore.openRecordStore(storeNames[0], true);
                Enumeration domainNames = caches[0].keys();
                while (domainNames.hasMoreElements()) {
                    String domainName = (String) domainNames.nextElement();
                    Hashtable cookies = (Hashtable) caches[0].get(domainName);
                    if (cookies != null) {
                        Enumeration names = cookies.keys();
                        while (names.hasMoreElements()) {
                            String name = (String) names.nextElement();
                            String value = (String) cookies.get(name);
                            // One record per cookie, holding the domain, name and value in that
                            // order, so a domain with three cookies takes three records.
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            DataOutputStream dos = new DataOutputStream(baos);
                            dos.writeUTF(domainName);
                            dos.writeUTF(name);
                            dos.writeUTF(value);
                            byte[] data = baos.toByteArray();
                            rs.addRecord(data, 0, data.length);
                        }
                    }
                }
                rs.closeRecordStore();
            } catch (Exception e) {
                e.printStackTrace();
                close(rs);
            }
        }
    }

    /**
     * Works on the table that getCookies built; the change stays in memory until saveCookies runs.
     */
    public static void putCookie(String domainName, String cookieName, String cookieValue) {
        if (enabled[0]) {
            Hashtable cookies = (Hashtable) caches[0].get(domainName);
            if (cookies == null) {
                cookies = new Hashtable();
                caches[0].put(domainName, cookies);
            }
            cookies.put(cookieName, cookieValue);
        }
    }

    /**
     * loads the entire index vector
     */
    private static void loadIndex() {
        if (!enabled[3]) {
            return;
        }
        RecordStore rs = null;
        try {
            // keys is replaced before reading, so a failed read leaves it holding only the keys
            // read so far.
            keys = new Vector();
            rs = RecordStore.openRecordStore(indexStoreName, true);
            int numRecords = rs.getNumRecords();
            for (int i = 0; i < numRecords; i++) {
                // Record ids start at 1, so loop position i reads id i+1.
                byte[] data = rs.getRecord(1 + i);
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
                String key = dis.readUTF();
                keys.addElement(key);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
            close(rs);
        }
    }

    /**
     * read the a record from the cache
     *
     * @return the record data
     */
    public static ByteArrayInputStream readRecord(String key) {
        if (!enabled[3]) {
            return null;
        }

        if (keys == null) {
            loadIndex();
            if (keys == null) {
                return null;
            }
        }
        // For example, a key at position 2 reads data record id 3.
        int recordId = keys.indexOf(key);
        if (recordId == -1) {
            return null;
        }
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(dataStoreName, true);
            byte[] data = rs.getRecord(1 + recordId);
            rs.closeRecordStore();
            if (data == null) {
                return null;
            }
            return new ByteArrayInputStream(data);
        } catch (Exception e) {
            e.printStackTrace();
            close(rs);
            return null;
        }
    }

    /**
     * writes a new record to the cache
     */
    public static void writeRecord(String key, byte[] data, boolean newRecord) {
        if (!enabled[3]) {
            return;
        }

        if (keys == null) {
            loadIndex();
            if (keys == null) {
                return;
            }
        }
        // A key that is already present is never overwritten: the call returns at once, and the
        // first data stored for that key stays.
        int recordId = keys.indexOf(key);
        if (recordId != -1) {
            return;
        }
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(dataStoreName, true);
            if (recordId == -1) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(recordId, data, 0, data.length);
            }
            rs.closeRecordStore();

            // Added only after its data record exists, so the key's position equals that record's
            // id minus one; its index record follows.
            keys.addElement(key);

            // update the index
            rs = RecordStore.openRecordStore(indexStoreName, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(key);
            data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            rs.closeRecordStore();
            

        } catch (Exception e) {
            e.printStackTrace();
            close(rs);
            // keys holds the key only once its data record was added. Without its index record,
            // every later key would be read from the wrong data record, so both stores are
            // dropped and the cache starts again empty.
            if (keys.indexOf(key) != -1) {
                keys = new Vector();
                try {
                    RecordStore.deleteRecordStore(indexStoreName);
                    RecordStore.deleteRecordStore(dataStoreName);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * returns a Hashtable of <String, Vector[String]>s: history cache
     */
    public static Hashtable getHistory() {
        // Disabled history gives a fresh empty table and leaves caches[2] as it was.
        if (!enabled[2]) {
            return new Hashtable();
        }
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(storeNames[2], true);
            Hashtable h = new Hashtable();
            int numRecords = rs.getNumRecords();
            for (int i = 0; i < numRecords; i++) {
                byte[] data = rs.getRecord(1 + i);
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
                // Each record holds a URL and then request data; repeated URLs collect, in store
                // order, into the same Vector.
                String url = dis.readUTF();
                String requestData = dis.readUTF();
                Vector v = (Vector) h.get(url);
                if (v == null) {
                    v = new Vector();
                    h.put(url, v);
                }
                v.addElement(requestData);
            }
            rs.closeRecordStore();
            // The in-memory table used by addHistory starts empty after each load and is separate
            // from the returned one.
            caches[2] = new Hashtable();
            return h;
        } catch (Exception e) {
            e.printStackTrace();
            close(rs);
        }
        return new Hashtable();
    }

    public static void addHistory(String url, String requestData) {
        if (!enabled[2]) {
            return;
        }
        // Needs caches[2] from getHistory; the new entry is kept in memory only.
        Vector v = (Vector) caches[2].get(url);
        if (v == null) {
            v = new Vector();
            caches[2].put(url, v);
        }
        v.addElement(requestData);
    }

    /**
     * @return CookieTable is Hashtable[String domainName, Hashtable[String name, String value]]
     */
    private static Hashtable loadCookies(int type) {
        if (!enabled[0]) {
            return new Hashtable();
        }
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(storeNames[0], true);
            // Two tables are filled with the same entries: caches[0] is kept for putCookie and
            // saveCookies, while cookieTable and its inner tables are separate objects returned to
            // the caller.
            caches[0] = new Hashtable();
            Hashtable cookieTable = new Hashtable();
            int numRecords = rs.getNumRecords();
            for (int i = 0; i < numRecords; i++) {
                byte[] data = rs.getRecord(1 + i);
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
                String domainName = dis.readUTF();
                String cookieName = dis.readUTF();
                String cookieValue = dis.readUTF();
                Hashtable cookies = (Hashtable) caches[0].get(domainName);
                Hashtable table = (Hashtable) cookieTable.get(domainName);
                if (cookies == null) {
                    cookies = new Hashtable();
                    table = new Hashtable();
                    caches[0].put(domainName, cookies);
                    cookieTable.put(domainName, table);
                }
                // A later record with the same domain and name replaces the earlier value in both
                // tables.
                cookies.put(cookieName, cookieValue);
                table.put(cookieName, cookieValue);

            }
            rs.closeRecordStore();
            return cookieTable;
        } catch (Exception e) {
            e.printStackTrace();
            close(rs);
            return new Hashtable();
        }
    }

    /**
     * Closes a store that a failed read or write left open; a store that is already closed, or
     * was never opened, is left as it is.
     */
    private static void close(RecordStore rs) {
        try {
            if (rs != null) {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }
}
