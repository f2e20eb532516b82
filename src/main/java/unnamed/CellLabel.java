/*
 * A plain text label whose reset does nothing and which ignores the schedule argument.
 */
package unnamed;

final class CellLabel extends TextLabel {

    CellLabel(ScheduleApp schedule, String txt) {
        super(txt);
    }

    protected final void reset() {
    }

}
