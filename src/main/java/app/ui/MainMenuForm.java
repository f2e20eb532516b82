/*
 * Builds the lazily created start screen: a combo of the days from ScheduleData at North and the
 * chosen day's event list at Center, plus About and Exit. The form is the one listener for all of
 * them, sending a day change to rebuilding the list, an event pick to MainForm with a details
 * panel, and the commands to About or to ending the MIDlet.
 */
package app.ui;

import javax.microedition.lcdui.Font;

import unnamed.ActionEvent;
import unnamed.ActionListener;
import unnamed.ComboBox;
import unnamed.FormScreen;
import unnamed.MenuCommand;
import unnamed.RegionLayout;
import unnamed.ScheduleApp;
import unnamed.ScheduleData;
import unnamed.Typeface;

public final class MainMenuForm extends FormScreen implements ActionListener {

    /**
     * Shared with MWCMidlet, which passes normalFont to MainForm's theme before this form is first
     * shown.
     */
    public static Typeface normalFont = Typeface.getSystemFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Typeface boldFont = Typeface.getSystemFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private static MainMenuForm instance;
    private ComboBox days = new ComboBox();
    private ObjectListModel events;
    private HostListCellRenderer renderer = new HostListCellRenderer();
    private MenuCommand aboutCommand = new MenuCommand("About");
    private MenuCommand exitCommand = new MenuCommand("Exit");

    public static MainMenuForm getInstance() {
        if (instance == null) {
            instance = new MainMenuForm();
        }
        return instance;
    }

    /**
     * Sets the font of the form's soft buttons.
     */
    public static void applyFont(FormScreen form, Typeface font) {
        for (int i = 0; i < form.getSoftButtonCount(); i++) {
            form.getSoftButton(i).getStyle().setFont(font);
        }
    }

    private MainMenuForm() {
        setTitle("Parties");
        setLayout(new RegionLayout());
        for (int i = 0; i < ScheduleData.dates.length; i++) {
            days.getModel().addItem(ScheduleData.dates[i]);
        }
        days.addActionListener(this);
        addComponent("North", days);
        // Day 0 is shown before any combo event, so ScheduleData.events must hold at least one
        // day.
        showDay(0);
        addCommand(aboutCommand);
        addCommand(exitCommand);
        applyFont(this, normalFont);
        addCommandListener(this);
    }

    private void showDay(int day) {
        // The old list is taken out before the new one goes into Center, so the region holds one
        // list; on the first call events is still null.
        if (events != null) {
            removeComponent(events);
        }
        events = new ObjectListModel(this, ScheduleData.events[day]);
        events.setRenderer(renderer);
        events.addActionListener(this);
        addComponent("Center", events);
    }

    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == days) {
            showDay(days.getSelectedIndex());
        } else if (source == events) {
            // Each row is a String array, handed whole to MainForm and to ScheduleApp, which
            // labels fields 0, 1, 2 and 4.
            String[] fields = (String[]) events.getModel().getItemAt(events.getSelectedIndex());
            MainForm.getInstance().showVenue(fields, new ScheduleApp().createPanel(fields));
        } else if (source == aboutCommand) {
            MainForm.getInstance().showAbout();
        } else if (source == exitCommand) {
            MWCMidlet.getInstance().notifyDestroyed();
        }
    }
}
