package unnamed;

/**
 * Makes the details panel of an event.
 */
public final class ScheduleApp {

    /**
     * One label each for the event's name, organizer, venue and time (fields 0, 1, 2, 4).
     */
    public Container createPanel(String[] fields) {
        Container panel = new Container(new BoxLayout(2));
        int[] shown = {0, 1, 2, 4};
        for (int n = 0; n < shown.length; n++) {
            panel.addComponent(new CellLabel(this, fields[shown[n]]));
        }
        return panel;
    }
}
