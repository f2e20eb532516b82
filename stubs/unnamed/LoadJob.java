/* Stand-in for the toolkit's page view: a thread that reads one style sheet, or the image of one key. */
package unnamed;

import java.io.IOException;
import java.util.Vector;

class LoadJob extends Thread {
    String key;
    Request styleSheet;
    // the further resources of the key, after the first one
    Vector resources;
    boolean cancelled;
    private Resource first;
    private LoadQueue queue;

    LoadJob(Request request, LoadHost host, LoadQueue queue) {
        styleSheet = request;
        this.queue = queue;
    }

    LoadJob(String key, Resource resource, LoadHost host, LoadQueue queue) {
        this.key = key;
        first = resource;
        this.queue = queue;
    }

    public void run() {
        try {
            if (styleSheet != null) {
                styleSheet.text = new String(LoadHost.read(styleSheet.getName()), "UTF-8");
            } else {
                Picture picture = Picture.load("/" + key);
                first.picture = picture;
                for (int n = 0; resources != null && n < resources.size(); n++) {
                    ((Resource) resources.elementAt(n)).picture = picture;
                }
            }
        } catch (IOException e) {
            System.out.println("Not loaded: " + (key != null ? key : styleSheet.getName()));
        }
        if (!cancelled) {
            queue.onJobFinished(this);
        }
    }
}
