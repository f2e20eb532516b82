/* Stand-in for the toolkit's page view: the callback of a LoadHost. */
package unnamed;

public interface PageListener {
    /** The page's title was found. */
    void titleFound(LoadHost view, String title);

    /** A link was activated; true lets the view follow it itself. */
    boolean linkActivated(String url);

    /** Page status: 3 the page is shown, 4 all its resources are in. */
    void statusChanged(int status);
}
