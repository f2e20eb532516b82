/*
 * Drives the real MIDlet inside MicroEmulator with key presses through Emulator and checks what
 * each screen shows. Before every test the left soft key is pressed until the menu is current and
 * day 0 is picked, so each test starts from the same state. Helpers find the menu's combo and list
 * by position in its content pane and move by keys, not by calling the forms. Private fields are
 * read by reflection through Emulator.field, and one test swaps MicroEmulator's device for a
 * wrapper that refuses platform requests.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;

import unnamed.ComboBox;
import unnamed.Container;
import unnamed.DialogScreen;
import unnamed.Emulator;
import unnamed.FormScreen;
import unnamed.ItemList;
import unnamed.Picture;
import unnamed.TextLabel;
import unnamed.Widget;

/** The jobs, run through the MIDlet in MicroEmulator as a user runs them, each from the first day. */
public class AppTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    @Before
    public void backToTheFirstDay() throws Exception {
        // The check runs before each press because on the menu soft key 0 opens About; from the
        // other screens it leads back toward the menu.
        while (Emulator.current() != MainMenuForm.getInstance()) {
            Emulator.soft(0);
        }
        pick(0);
    }

    private static ComboBox days() {
        // The combo is index 0 and the list index 1; after showDay replaces the list the new one
        // still lands at 1, since the combo is never removed.
        return (ComboBox) MainMenuForm.getInstance().getContentPane().getComponentAt(0);
    }

    private static ItemList events() {
        return (ItemList) MainMenuForm.getInstance().getContentPane().getComponentAt(1);
    }

    private static String title() {
        return Emulator.text(Emulator.current().getTitleComponent());
    }

    /** Picks a day in the combo's popup with the keys. */
    private static void pick(int day) throws Exception {
        while (Emulator.field(MainMenuForm.getInstance(), "focused") != days()) {
            Emulator.press(Emulator.UP);
        }
        // Each round opens the popup, steps once toward the target and confirms, so day 3 from day
        // 0 takes three rounds of FIRE, DOWN, FIRE.
        while (days().getSelectedIndex() != day) {
            Emulator.press(Emulator.FIRE);
            Emulator.press(days().getSelectedIndex() < day ? Emulator.DOWN : Emulator.UP);
            Emulator.press(Emulator.FIRE);
        }
    }

    /** Picks a day, then opens that day's event with the keys. */
    private static void open(int day, int event) throws Exception {
        pick(day);
        Emulator.press(Emulator.DOWN);
        while (events().getSelectedIndex() != event) {
            Emulator.press(events().getSelectedIndex() < event ? Emulator.DOWN : Emulator.UP);
        }
        Emulator.press(Emulator.FIRE);
        final String name = unnamed.ScheduleData.events[day][event][0];
        // Polls until the title equals field 0 of that event in ScheduleData, so callers can read
        // the details screen at once.
        Emulator.waitFor(() -> name.equals(title()));
    }

    @Test
    public void startShowsTheFirstDaysEvents() throws Exception {
        assertEquals("Sunday, Feb.13", days().getModel().getItemAt(days().getSelectedIndex()));
        assertEquals(2, events().getModel().getSize());
        // A fresh HostListCellRenderer draws row 1 to check its layout: an icon at index 0 and a
        // container of three text lines at index 1.
        Container row = (Container) new HostListCellRenderer().getItemComponent(events(), events().getModel().getItemAt(1), 1, false);
        Container text = (Container) row.getComponentAt(1);
        assertNotNull(Emulator.icon(row.getComponentAt(0)));
        assertEquals("Mobile Sunday", Emulator.text(text.getComponentAt(0)));
        assertEquals("Vintage Club @7pm", Emulator.text(text.getComponentAt(1)));
        assertEquals("Host: dotOpen", Emulator.text(text.getComponentAt(2)));
    }

    @Test
    public void pickingADayShowsItsEventsAndCancelKeepsTheDay() throws Exception {
        // FIRE on the focused combo opens its popup as a DialogScreen; DOWN then FIRE picks day 1.
        Emulator.press(Emulator.FIRE);
        assertTrue(Emulator.current() instanceof DialogScreen);
        Emulator.press(Emulator.DOWN);
        Emulator.press(Emulator.FIRE);
        assertSame(MainMenuForm.getInstance(), Emulator.current());
        assertEquals("Mobile Valentine Day", ((String[]) events().getModel().getItemAt(0))[0]);
        assertTrue(events().getHeight() > 0);

        // Both cancel paths are tried, the soft key and then the Back key after another move, and
        // neither may change day 1 or its 11 events.
        Emulator.press(Emulator.FIRE);
        Emulator.press(Emulator.DOWN);
        Emulator.soft(0); // Cancel
        Emulator.press(Emulator.FIRE);
        Emulator.press(Emulator.UP);
        Emulator.back();
        assertEquals(1, days().getSelectedIndex());
        assertEquals(11, events().getModel().getSize());
    }

    @Test
    public void anEventShowsItsDetailsAndBackReturns() throws Exception {
        open(3, 2); // Carnival of Nations: sold out, with a map
        MainForm form = MainForm.getInstance();
        TextLabel[] rows = (TextLabel[]) Emulator.field(form, "venueRows");
        assertEquals("Sold out", Emulator.text(rows[0]));
        assertEquals("St. Antoni (400m)", Emulator.text(rows[1]));
        assertEquals("Riera Alta 4-6", Emulator.text(rows[2]));
        assertSame(((Picture[]) Emulator.field(form, "flagIcons"))[3], Emulator.icon(rows[0]));
        assertEquals("Map", Emulator.softLabel(1));
        assertEquals(0xffffff, Emulator.field(((Container) Emulator.field(form, "detailsPanel")).getComponentAt(0).getStyle(), "fg"));
        // sparkles while a page loads, until the page is shown (status 3)
        PartyScreen browser = (PartyScreen) Emulator.field(form, "browser");
        // The load started by opening the event must clear the sparkles first; then they are
        // switched on by hand so the next two calls are tested alone: status 4 keeps them, status
        // 3 removes them.
        Emulator.waitFor(() -> !(Emulator.field(browser, "painter") instanceof Sparkles));
        browser.setShowParty(true);
        form.statusChanged(4);
        assertTrue(Emulator.field(browser, "painter") instanceof Sparkles);
        form.statusChanged(3);
        assertFalse(Emulator.field(browser, "painter") instanceof Sparkles);

        Emulator.soft(0);
        assertSame(MainMenuForm.getInstance(), Emulator.current());
        open(3, 1); // MVF Reception: no map
        assertEquals("", Emulator.softLabel(1));
    }

    @Test
    public void mapShowsTheVenueMapAndBackReturns() throws Exception {
        open(1, 1); // Samsung Unpacked
        Emulator.soft(1);
        FormScreen map = Emulator.current();
        assertTrue(map instanceof ImageForm);
        assertEquals("Palau St. Jordi", title());
        Picture image = Emulator.icon(map.getContentPane().getComponentAt(0));
        assertTrue(image.getWidth() <= map.getWidth() && image.getHeight() > 0);
        Emulator.soft(0);
        assertSame(MainForm.getInstance(), Emulator.current());
        assertEquals("Map", Emulator.softLabel(1));
    }

    @Test
    public void rotationMovesTheDetailsPanel() throws Exception {
        new MainForm().sizeChanged(220, 176); // shown through About before any event: no panel to move
        open(0, 0);
        Widget panel = (Widget) Emulator.field(MainForm.getInstance(), "detailsPanel");
        // 220 by 176 is wider than tall, the case MWCMidlet.isLandscape reports, and puts the
        // panel West; the square 176 by 176 is not landscape, so it returns to North.
        Emulator.resize(220, 176);
        assertEquals("West", Emulator.field(panel, "constraint"));
        Emulator.resize(176, 176);
        assertEquals("North", Emulator.field(panel, "constraint"));
    }

    @Test
    public void aboutPageFollowsLinksAndMailFailureShowsADialog() throws Exception {
        Emulator.soft(0);
        Emulator.waitFor(() -> "About".equals(title()));
        Refusing device = new Refusing();
        // The refusing device is installed only around the mail link and restored in finally, so
        // the later link and other tests use the real device.
        MIDletBridge.setMicroEmulator(device);
        try {
            Emulator.press(Emulator.DOWN); // the mail link
            Emulator.press(Emulator.FIRE);
            assertEquals("Can't Email", title());
            assertEquals("mailto:guide@example.com", device.asked);
            Emulator.soft(0); // OK
            assertSame(MainForm.getInstance(), Emulator.current());
        } finally {
            MIDletBridge.setMicroEmulator(device.host);
        }
        Emulator.press(Emulator.DOWN); // the event page link
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor(() -> "Samsung Unpacked".equals(title()));
    }

    /** MicroEmulator, but the device refuses platform requests, as one without a mailer does. */
    static final class Refusing implements MicroEmulator {
        /**
         * Captured when the wrapper is built, before it is installed, so every delegated call and
         * the restore in the test reach the real device.
         */
        final MicroEmulator host = MIDletBridge.getMicroEmulator();
        String asked;

        public RecordStoreManager getRecordStoreManager() {
            return host.getRecordStoreManager();
        }

        public Launcher getLauncher() {
            return host.getLauncher();
        }

        public String getAppProperty(String key) {
            return host.getAppProperty(key);
        }

        public InputStream getResourceAsStream(String name) {
            return host.getResourceAsStream(name);
        }

        public void notifyDestroyed(MIDletContext context) {
            host.notifyDestroyed(context);
        }

        public void destroyMIDletContext(MIDletContext context) {
            host.destroyMIDletContext(context);
        }

        public int checkPermission(String permission) {
            return host.checkPermission(permission);
        }

        public boolean platformRequest(String url) {
            asked = url;
            return Refusing.<RuntimeException>refuse(url);
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> boolean refuse(String url) throws T {
            throw (T) new ConnectionNotFoundException(url);
        }
    }
}
