/*
 * Stand-in for the toolkit's HTML page view, a plain renderer: file:///name reads the resource
 * /name; it finds the <title>, shows the text without tags, wrapped and scrollable; <a href> links
 * are chosen with up and down and fired, or pressed; <img src> images load through the LoadQueue;
 * <link rel="stylesheet"> sheets are read and kept. No CSS is applied and no script runs.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class LoadHost extends Widget {
    private static Hashtable fonts = new Hashtable();
    private String url;
    private PageListener callback;
    private boolean linkEvents;
    private Typeface pageFont;
    LoadQueue queue = new LoadQueue(this);
    // each item: {word, image Resource or null for a line break; link number or null; int[] x, y, w, h}
    private Vector items = new Vector();
    private Vector links = new Vector();
    private int selectedLink = -1;
    private int scroll;
    private int contentHeight;

    public LoadHost() {
        focusable = true;
    }

    /** A named font for pages. */
    public static void addFont(String name, Typeface font) {
        fonts.put(name, font);
    }

    /** The font of the page text. */
    public void setPageFont(String name, Typeface font) {
        addFont(name, font);
        pageFont = font;
    }

    public void setPageListener(PageListener callback) {
        this.callback = callback;
    }

    /** When set, activated links go to the callback first. */
    public void setLinkEvents(boolean linkEvents) {
        this.linkEvents = linkEvents;
    }

    public String getPageUrl() {
        return url;
    }

    /** Loads a page. */
    public void loadPage(final String url) {
        this.url = url;
        queue.reset();
        new Thread() {
            public void run() {
                String html;
                try {
                    html = new String(read(url), "UTF-8");
                } catch (IOException e) {
                    html = "<title>Page not found</title>Page not found: " + url;
                }
                final String page = html;
                DeviceDisplay.getInstance().post(new Runnable() {
                    public void run() {
                        if (url.equals(LoadHost.this.url)) {
                            show(page);
                        }
                    }
                });
            }
        }.start();
    }

    /** The bytes of a file:/// URL's resource. */
    static byte[] read(String url) throws IOException {
        InputStream in = url.startsWith("file:///") ? LoadHost.class.getResourceAsStream(url.substring(7)) : null;
        if (in == null) {
            throw new IOException("No such page: " + url);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static String resolve(String href) {
        return href.indexOf("://") != -1 ? href : "file:///" + href;
    }

    /**
     * Reads only double-quoted values, while HTML also allows single-quoted and unquoted ones,
     * which a full parser accepts.
     */
    private static String attribute(String tag, String name) {
        int start = tag.indexOf(name + "=\"") + name.length() + 2;
        return tag.substring(start, tag.indexOf('"', start));
    }

    private void show(String html) {
        Vector parsed = new Vector();
        links = new Vector();
        selectedLink = -1;
        scroll = 0;
        String title = null;
        Integer link = null;
        int p = 0;
        while (p < html.length()) {
            int open = html.indexOf('<', p);
            String text = html.substring(p, open == -1 ? html.length() : open);
            for (int start = 0, end; start < text.length(); start = end + 1) {
                // Words split on spaces only, and character references such as &amp; are shown as
                // written, where an HTML renderer decodes them.
                end = text.indexOf(' ', start);
                end = end == -1 ? text.length() : end;
                String word = text.substring(start, end).trim();
                if (word.length() > 0) {
                    parsed.addElement(new Object[] {word + " ", link, null});
                }
            }
            int close = open == -1 ? -1 : html.indexOf('>', open);
            if (close == -1) {
                break;
            }
            String tag = html.substring(open + 1, close);
            p = close + 1;
            if (tag.equals("title")) {
                int end = html.indexOf("</title>", p);
                title = html.substring(p, end);
                p = end + 8;
            } else if (tag.startsWith("a ")) {
                links.addElement(resolve(attribute(tag, "href")));
                link = new Integer(links.size() - 1);
            } else if (tag.equals("/a")) {
                link = null;
            } else if (tag.startsWith("img ")) {
                Resource image = new Resource();
                queue.registerWithFlags(image, attribute(tag, "src"), 4);
                parsed.addElement(new Object[] {image, link, null});
            } else if (tag.startsWith("link ") && tag.indexOf("stylesheet") != -1) {
                queue.add(resolve(attribute(tag, "href")), null);
            } else if ("|br|p|/p|/h1|/h2|/h3|/div|li|".indexOf("|" + tag + "|") != -1) {
                parsed.addElement(new Object[] {null, null, null});
            }
        }
        items = parsed;
        relayout();
        if (callback != null) {
            callback.titleFound(this, title);
        }
        setState(3);
        queue.startLoading();
    }

    private Font font() {
        return pageFont != null ? pageFont.font : getStyle().font();
    }

    protected void layoutChildren() {
        relayout();
    }

    /** Flows the words and images into lines of the view's width. */
    void relayout() {
        Font f = font();
        int[] pad = getStyle().padding;
        int lineWidth = width - pad[1] - pad[3], left = 0, top = 0, lineHeight = f.getHeight();
        for (int n = 0; n < items.size(); n++) {
            Object[] item = (Object[]) items.elementAt(n);
            int w = 0, h = 0;
            if (item[0] instanceof String) {
                w = f.stringWidth((String) item[0]);
                h = f.getHeight();
            } else if (item[0] != null && ((Resource) item[0]).picture != null) {
                w = ((Resource) item[0]).picture.getWidth();
                h = ((Resource) item[0]).picture.getHeight();
            }
            if (left > 0 && (item[0] == null || left + w > lineWidth)) {
                left = 0;
                top += lineHeight;
                lineHeight = f.getHeight();
            }
            item[2] = new int[] {left, top, w, h};
            left += w;
            lineHeight = Math.max(lineHeight, h);
        }
        contentHeight = top + lineHeight;
        repaint();
    }

    /** 4: all the page's resources are in. */
    void setState(final int state) {
        DeviceDisplay.getInstance().post(new Runnable() {
            public void run() {
                if (state == 4) {
                    relayout();
                }
                if (callback != null) {
                    callback.statusChanged(state);
                }
            }
        });
    }

    /** Style sheets are read and kept, not applied. */
    void applyStyleSheets() {
    }

    private int[] linkBox(int link) {
        for (int n = 0; n < items.size(); n++) {
            Object[] item = (Object[]) items.elementAt(n);
            if (item[1] != null && ((Integer) item[1]).intValue() == link) {
                return (int[]) item[2];
            }
        }
        return null;
    }

    private void activate(int link) {
        String href = (String) links.elementAt(link);
        if (!linkEvents || callback == null || callback.linkActivated(href)) {
            loadPage(href);
        }
    }

    public void handleKey(int keyCode) {
        int action = DeviceDisplay.getInstance().getGameAction(keyCode);
        int step = action == Canvas.DOWN ? 1 : action == Canvas.UP ? -1 : 0;
        if (action == Canvas.FIRE && selectedLink >= 0) {
            activate(selectedLink);
        } else if (step != 0 && selectedLink + step >= 0 && selectedLink + step < links.size()) {
            selectedLink += step;
            int[] box = linkBox(selectedLink);
            if (box[1] < scroll || box[1] + box[3] > scroll + height) {
                scroll = box[1];
            }
        } else if (step != 0) {
            int page = contentHeight - height + getStyle().padding[0] + getStyle().padding[2];
            scroll = Math.max(0, Math.min(scroll + step * font().getHeight(), page));
        }
    }

    public void onActivated(int px, int py) {
        int[] pad = getStyle().padding;
        for (int n = 0; n < items.size(); n++) {
            Object[] item = (Object[]) items.elementAt(n);
            int[] box = (int[]) item[2];
            int bx = x + pad[1] + box[0], by = y + pad[0] + box[1] - scroll;
            if (item[1] != null && px >= bx && px < bx + box[2] && py >= by && py < by + box[3]) {
                selectedLink = ((Integer) item[1]).intValue();
                activate(selectedLink);
                return;
            }
        }
    }

    public void paintContent(GraphicsContext g) {
        Graphics gr = g.g;
        Font f = font();
        int[] pad = getStyle().padding;
        Vector shown = items;
        gr.setFont(f);
        for (int n = 0; n < shown.size(); n++) {
            Object[] item = (Object[]) shown.elementAt(n);
            int[] box = (int[]) item[2];
            if (box == null) {
                continue;
            }
            int bx = x + pad[1] + box[0], by = y + pad[0] + box[1] - scroll;
            if (item[0] instanceof String) {
                boolean selected = item[1] != null && ((Integer) item[1]).intValue() == selectedLink;
                // Links are a fixed blue, and red when selected, where the toolkit styles them
                // from its theme.
                gr.setColor(item[1] == null ? getStyle().fg : selected ? 0xcc0000 : 0x0000cc);
                gr.drawString((String) item[0], bx, by, Graphics.TOP | Graphics.LEFT);
                if (item[1] != null) {
                    gr.drawLine(bx, by + box[3] - 1, bx + box[2] - f.charWidth(' '), by + box[3] - 1);
                }
            } else if (item[0] != null && ((Resource) item[0]).picture != null) {
                ((Resource) item[0]).picture.paintRows(g, gr, bx, by);
            }
        }
    }
}
