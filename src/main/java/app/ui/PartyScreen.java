package app.ui;

import unnamed.LoadHost;

/**
 * The page view with sparkles over it while a page loads.
 */
final class PartyScreen extends LoadHost {

    public void loadPage(String url) {
        setShowParty(true);
        super.loadPage(url);
    }

    void setShowParty(boolean show) {
        setBackgroundPainter(show ? new Sparkles(this, 4, 4, 700) : null);
    }
}
