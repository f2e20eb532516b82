package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;

/** Starts the MIDlet once in MicroEmulator's headless host and works its keys and screen as a user would. */
public final class Emulator {
    public static final int UP = Canvas.UP, DOWN = Canvas.DOWN, FIRE = Canvas.FIRE;

    public interface Condition {
        boolean holds() throws Exception;
    }

    public static synchronized FormScreen start() throws Exception {
        if (display().canvas == null) {
            org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "app.ui.MWCMidlet"});
        }
        waitFor(new Condition() {
            public boolean holds() {
                return display().getCurrent() != null;
            }
        });
        return current();
    }

    static DeviceDisplay display() {
        return DeviceDisplay.getInstance();
    }

    public static FormScreen current() {
        return display().getCurrent();
    }

    /** Presses the key of a game action (UP, DOWN, FIRE). */
    public static void press(int action) throws Exception {
        display().canvas.keyPressed(display().canvas.getKeyCode(action));
        flush();
    }

    /** Presses soft key 0 (left) or 1 (right). */
    public static void soft(int n) throws Exception {
        display().canvas.keyPressed(n == 0 ? display().leftSoftKey : display().rightSoftKey);
        flush();
    }

    public static void back() throws Exception {
        display().canvas.keyPressed(display().backKey);
        flush();
    }

    public static void point(int x, int y) throws Exception {
        display().canvas.pointerPressed(x, y);
        flush();
    }

    public static void resize(int w, int h) throws Exception {
        display().canvas.sizeChanged(w, h);
        flush();
    }

    /** Waits until the event thread has handled everything queued before. */
    public static void flush() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        display().post(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        done.await(5, TimeUnit.SECONDS);
    }

    public static void waitFor(Condition condition) throws Exception {
        for (int n = 0; n < 100 && !condition.holds(); n++) {
            Thread.sleep(50);
        }
        if (!condition.holds()) {
            throw new AssertionError("timed out");
        }
        flush();
    }

    /** A field of the object or of its superclasses, as the program keeps it. */
    public static Object field(Object o, String name) throws Exception {
        for (Class c = o.getClass();; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }

    public static String text(Widget label) {
        return ((TextLabel) label).text;
    }

    public static Picture icon(Widget label) {
        return ((TextLabel) label).icon;
    }

    /** The text shown on soft button n. */
    public static String softLabel(int n) {
        return text(current().getSoftButton(n));
    }
}
