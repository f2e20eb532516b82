/* Stand-in for the toolkit's page view: a request for a style sheet. */
package unnamed;

final class Request {
    /** The request type of a style sheet. */
    static final int type = 1;
    private String url;
    String param;
    // the style sheet's text, once read
    String text;

    Request(String url, int type) {
        this.url = url;
    }

    void setParam(String param) {
        this.param = param;
    }

    String getName() {
        return url;
    }
}
