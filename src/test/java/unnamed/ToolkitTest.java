/*
 * Tests toolkit behaviour the screens depend on, against the MIDlet already running in
 * MicroEmulator: where a combo's popup opens and how cancel and select set its index, how a list
 * moves and fires, when a label scrolls its text, how a LoadQueue loads images and pages and
 * reports status, and how a palette image crops, scales, resizes and draws. Each test shows its
 * own throwaway form; after each one the start form is shown again and the event thread flushed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on: combo popup, list selection, page loading, palette images. */
public class ToolkitTest {
    private static FormScreen menu;

    @BeforeClass
    public static void start() throws Exception {
        menu = Emulator.start();
    }

    @After
    public void backToMenu() throws Exception {
        menu.show();
        Emulator.flush();
    }

    private static ComboBox comboIn(String region) {
        ComboBox combo = new ComboBox();
        combo.getModel().addItem("one");
        combo.getModel().addItem("two");
        FormScreen form = new FormScreen();
        form.setLayout(new RegionLayout());
        form.addComponent(region, combo);
        form.addCommand(new MenuCommand("Back"));
        form.show();
        return combo;
    }

    @Test
    public void comboPopupOpensBelowOrAboveTheComboAndCancelRestoresTheIndex() throws Exception {
        ComboBox top = comboIn("North");
        Emulator.press(Emulator.FIRE);
        // At North the popup's top sits right under the combo; at South the popup's list ends at
        // the combo's top edge, so it opens upward.
        assertEquals(top.getAbsoluteY() + top.getHeight(), Emulator.current().getAbsoluteY());
        Emulator.press(Emulator.DOWN);
        // The index changes as soon as the popup moves, so Back has to put 0 back.
        assertEquals(1, top.getSelectedIndex());
        Emulator.back();
        assertEquals(0, top.getSelectedIndex());

        ComboBox bottom = comboIn("South");
        Emulator.press(Emulator.FIRE);
        FormScreen popup = Emulator.current();
        Widget list = popup.getContentPane();
        assertEquals(bottom.getAbsoluteY(), list.getAbsoluteY() + list.getHeight());
        Emulator.press(Emulator.DOWN);
        Emulator.soft(1); // Select
        assertEquals(1, bottom.getSelectedIndex());
        assertSame(bottom.getParentForm(), Emulator.current());
    }

    @Test
    public void listSelectionStopsAtTheEndsAndAPointerPressFires() throws Exception {
        final Vector fired = new Vector();
        ItemList list = new ItemList(new Object[] {"a", "b", "c"});
        list.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                fired.addElement(event.getSource());
            }
        });
        FormScreen form = new FormScreen();
        form.addComponent(list);
        form.show();
        // Four DOWN presses on three items stop at index 2, and none of them fires the listener.
        for (int n = 0; n < 4; n++) {
            Emulator.press(Emulator.DOWN);
        }
        assertEquals(2, list.getSelectedIndex());
        assertTrue(fired.isEmpty());
        // A press 2 pixels inside the list's top-left corner hits item 0, selects it and fires
        // once with the list as source.
        Emulator.point(list.getAbsoluteX() + 2, list.getAbsoluteY() + 2);
        assertEquals(0, list.getSelectedIndex());
        assertEquals(1, fired.size());
        assertSame(list, fired.elementAt(0));
    }

    @Test
    public void aLabelTooNarrowForItsTextTicksUntilStopped() throws Exception {
        TextLabel label = new TextLabel("Swedish Pavilion Hall 2 stand 2 F13");
        label.setBounds(0, 0, 400, 20);
        assertFalse(label.isTickerNeeded());
        label.setBounds(0, 0, 40, 20);
        assertTrue(label.isTickerNeeded());
        label.startTicker(5, true);
        Emulator.waitFor(() -> (Integer) Emulator.field(label, "tickerShift") > 0);
        label.stopTicker();
        assertEquals(0, Emulator.field(label, "tickerShift"));
    }

    /** A page view that records what its queue tells it. */
    static final class Host extends LoadHost implements PageListener {
        /**
         * Each status value in the order received, how often style sheets were applied, and the
         * last title found.
         */
        Vector states = new Vector();
        int sheetsApplied;
        String title;

        Host() {
            setPageListener(this);
        }

        void applyStyleSheets() {
            sheetsApplied++;
        }

        public void titleFound(LoadHost view, String title) {
            this.title = title;
        }

        public boolean linkActivated(String url) {
            return true;
        }

        public void statusChanged(int status) {
            states.addElement(new Integer(status));
        }
    }

    private static Resource[] register(LoadQueue queue, String[] keys) {
        Resource[] resources = new Resource[keys.length];
        for (int n = 0; n < keys.length; n++) {
            resources[n] = new Resource();
            queue.registerWithFlags(resources[n], keys[n], 4);
        }
        return resources;
    }

    private static void awaitState4(final Host host) throws Exception {
        Emulator.waitFor(() -> host.states.contains(new Integer(4)));
    }

    @Test
    public void imagesLoadTwoAtATimeAndOneMissingStillEndsInState4() throws Exception {
        Host host = new Host();
        LoadQueue queue = host.queue;
        Resource[] images = register(queue, new String[] {"flag_red.png", "flag_blue.png", "flag_green.png",
            "venue-icon1.png", "missing.png"});
        // A second resource for flag_red.png adds no new key, so five distinct keys are queued.
        register(queue, new String[] {"flag_red.png"});
        synchronized (queue) {
            queue.startLoading();
            // five keys: two running, three waiting
            String state = queue.toString();
            String running = state.substring(0, state.indexOf("Queue:"));
            // Entries up to #2 appear before Queue: and #3 only after it, with count:2, matching
            // two keys running while three wait.
            assertTrue(state, running.indexOf("#2: ") != -1 && running.indexOf("#3: ") == -1);
            assertTrue(state, state.indexOf("#3: ", running.length()) != -1 && state.indexOf("count:2") != -1);
        }
        awaitState4(host);
        assertEquals(1, host.states.size());
        // flag_red.png is expected 10 pixels wide; missing.png leaves its picture null without
        // stopping the round, which reports one status.
        assertEquals(10, images[0].picture.getWidth());
        assertNotNull(images[3].picture);
        assertNull(images[4].picture);
    }

    @Test
    public void styleSheetsAreReadAndAppliedOnceThenNewRegistrationsLoadInANewRound() throws Exception {
        Host host = new Host();
        LoadQueue queue = host.queue;
        queue.add("file:///about.html", null);
        queue.add("file:///stoppers.html", null);
        assertEquals(2, queue.getOutstanding());
        Resource[] images;
        synchronized (queue) {
            queue.startLoading();
            images = register(queue, new String[] {"flag_red.png"});
        }
        awaitState4(host);
        assertEquals(1, host.sheetsApplied);
        assertEquals(-1, queue.getOutstanding());
        assertNotNull(images[0].picture);

        queue.add("file:///about.html", null);
        register(queue, new String[] {"flag_blue.png"});
        // reset drops the new page and image: outstanding back to -1 and total to 0.
        queue.reset();
        assertEquals(-1, queue.getOutstanding());
        assertEquals(0, queue.getTotal());
    }

    @Test
    public void aMissingPageShowsNotFound() throws Exception {
        final Host host = new Host();
        host.loadPage("file:///no-such.html");
        Emulator.waitFor(() -> host.states.contains(new Integer(3)));
        assertEquals("Page not found", host.title);
    }

    @Test
    public void indexedImageCropsScalesResizesAndDraws() throws Exception {
        int[] palette = {0xffff0000, 0xff0000ff, 0xff00ff00};
        // 3 x 2: red blue green / green red blue
        IndexedImage image = new IndexedImage(3, 2, palette, new byte[] {0, 1, 2, 2, 0, 1});
        assertEquals(Boolean.TRUE, Emulator.field(image, "opaque"));
        assertEquals(Boolean.FALSE, Emulator.field(new IndexedImage(1, 1, new int[] {0x00ffffff}, new byte[1]), "opaque"));

        // Columns 1 and 2 of both rows give blue green / red blue, shown as ARGB ints: -16776961
        // is 0xff0000ff, -16711936 is 0xff00ff00 and -65536 is 0xffff0000.
        IndexedImage crop = (IndexedImage) image.crop(1, 0, 2, 2, false);
        assertEquals("[-16776961, -16711936, -65536, -16776961]", java.util.Arrays.toString(crop.getPixels()));
        try {
            image.crop(2, 1, 2, 2, false); // reaches past the last pixel
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
            // the region must lie inside the image
        }
        int[] rgb = new int[5];
        // The expected red then blue at rgb[1] and rgb[2] are row 1's pixels at columns 1 and 2.
        image.getRGB(rgb, 1, 1, 1, 2, 1);
        assertEquals(0xffff0000, rgb[1]);
        assertEquals(0xff0000ff, rgb[2]);

        // Doubling the width repeats each index, so row 0, 0 1 2, becomes 0 0 1 1 2 2; the copy is
        // cached under its Size and returned again.
        Picture wide = image.scale(6, 2);
        assertSame(wide, image.getCachedImage(new Size(6, 2)));
        assertEquals("[0, 0, 1, 1, 2, 2, 2, 2, 0, 0, 1, 1]", java.util.Arrays.toString(((IndexedImage) wide).getIndices()));
        // Resizing to 3 by 1 keeps one row of indices, 2 0 1, which is the old second row, green
        // red blue.
        image.resize(3, 1);
        assertEquals(1, image.getHeight());
        assertEquals("[2, 0, 1]", java.util.Arrays.toString(image.getIndices()));

        TextLabel label = new TextLabel("");
        label.setIcon(image);
        label.setBounds(0, 0, 3, 1);
        Image screen = Image.createImage(3, 1);
        // Drawn through a label at its 3 by 1 bounds, the middle pixel is palette index 0, red,
        // matching the resized row.
        label.paint(new GraphicsContext(screen.getGraphics()));
        int[] shown = new int[3];
        screen.getRGB(shown, 0, 3, 0, 0, 3, 1);
        assertEquals(0xff0000, shown[1] & 0xffffff);
    }
}
