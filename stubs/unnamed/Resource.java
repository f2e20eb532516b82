/* Stand-in for the toolkit's page view: an image of a page, filled in by its LoadJob. */
package unnamed;

final class Resource {
    Picture picture;
}
