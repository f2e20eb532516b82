/*
 * Stand-in for the UI toolkit: the display. One MIDP Canvas paints the current form and the open
 * dialogs; keys, pointer presses and size changes are queued and handled on a thread of its own, so
 * that a modal dialog can run the queue while it waits for its answer.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class DeviceDisplay implements Runnable {
    private static DeviceDisplay instance;
    Screen canvas;
    /**
     * The soft and back key codes are fixed here, where the toolkit's display picks them to suit
     * the device it runs on.
     */
    int leftSoftKey = -6, rightSoftKey = -7, backKey = -8, fireKey;
    private int width, height;
    private FormScreen current;
    private Vector dialogs = new Vector();
    private Vector queue = new Vector();
    // the thread inside paint, whose repaint requests are dropped
    private Thread painter;

    final class Screen extends Canvas {
        protected void paint(Graphics g) {
            DeviceDisplay.this.paint(g);
        }

        protected void keyPressed(int keyCode) {
            post(new int[] {0, keyCode});
        }

        protected void keyRepeated(int keyCode) {
            keyPressed(keyCode);
        }

        protected void pointerPressed(int px, int py) {
            post(new int[] {1, px, py});
        }

        protected void sizeChanged(int w, int h) {
            post(new int[] {2, w, h});
        }
    }

    public static DeviceDisplay getInstance() {
        if (instance == null) {
            instance = new DeviceDisplay();
        }
        return instance;
    }

    /** Takes over the MIDlet's display and starts the event thread. */
    public void init(MIDlet midlet) {
        canvas = new Screen();
        canvas.setFullScreenMode(true);
        width = canvas.getWidth();
        height = canvas.getHeight();
        fireKey = canvas.getKeyCode(Canvas.FIRE);
        Display.getDisplay(midlet).setCurrent(canvas);
        new Thread(this).start();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean hasPointerEvents() {
        return canvas.hasPointerEvents();
    }

    public boolean isThirdSoftButton() {
        return false;
    }

    public boolean isReverseSoftButtons() {
        return false;
    }

    public int getGameAction(int keyCode) {
        try {
            return canvas.getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public FormScreen getCurrent() {
        return dialogs.isEmpty() ? current : (FormScreen) dialogs.lastElement();
    }

    void show(FormScreen form) {
        current = form;
        form.showAt(width, height);
        repaint();
    }

    MenuCommand showDialog(DialogScreen dialog) {
        dialog.disposed = false;
        dialog.focusFirst();
        dialogs.addElement(dialog);
        repaint();
        while (!dialog.disposed) {
            dispatch(next());
        }
        dialogs.removeElement(dialog);
        repaint();
        return dialog.result;
    }

    void repaint() {
        if (canvas != null && painter != Thread.currentThread()) {
            canvas.repaint();
        }
    }

    /** Queues a Runnable, or a key (0), pointer (1) or size (2) event. */
    void post(Object event) {
        synchronized (queue) {
            queue.addElement(event);
            queue.notify();
        }
    }

    private Object next() {
        synchronized (queue) {
            while (queue.isEmpty()) {
                try {
                    queue.wait();
                } catch (InterruptedException e) {
                    return null;
                }
            }
            Object event = queue.firstElement();
            queue.removeElementAt(0);
            return event;
        }
    }

    public void run() {
        while (true) {
            dispatch(next());
        }
    }

    private void dispatch(Object event) {
        try {
            if (event instanceof Runnable) {
                ((Runnable) event).run();
            } else if (event != null) {
                int[] e = (int[]) event;
                FormScreen top = getCurrent();
                if (e[0] == 0 && top != null) {
                    top.keyPressed(e[1]);
                } else if (e[0] == 1 && top != null) {
                    top.pointerPressed(e[1], e[2]);
                } else if (e[0] == 2) {
                    width = e[1];
                    height = e[2];
                    if (current != null) {
                        current.sizeChanged(width, height);
                    }
                }
            }
            if (current != null) {
                // components may have come or gone
                current.setBounds(0, 0, width, height);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        repaint();
    }

    private void paint(Graphics g) {
        painter = Thread.currentThread();
        try {
            GraphicsContext gc = new GraphicsContext(g);
            g.setColor(0xffffff);
            g.fillRect(0, 0, width, height);
            if (current != null) {
                current.paint(gc);
            }
            Object[] open;
            synchronized (dialogs) {
                open = new Object[dialogs.size()];
                dialogs.copyInto(open);
            }
            for (int n = 0; n < open.length; n++) {
                ((FormScreen) open[n]).paint(gc);
            }
        } finally {
            painter = null;
        }
    }
}
