/* Stand-in for the UI toolkit: screen transitions; there are none here. */
package unnamed;

public class Transitions {

    public static Transitions createEmpty() {
        return new Transitions();
    }
}
