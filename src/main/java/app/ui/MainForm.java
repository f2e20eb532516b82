/*
 * Shows one event's details screen: a page view loaded from a local file, a row of three icon
 * labels, and a details panel handed in by the caller. showVenue fills the labels, picks a status
 * flag, recolors the panel and places it through layoutDetails. sizeChanged reruns layoutDetails,
 * so a rotation moves the panel between the west and the north of the top container. The Back
 * command undoes what showVenue and showAbout added and returns to the main menu, while the Map
 * command opens the event's attachment as an image. As the page listener, it copies the titles of
 * local pages into the screen title and turns mail links into platform mail requests.
 */
package app.ui;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;

import unnamed.Widget;
import unnamed.ActionEvent;
import unnamed.TextArea;
import unnamed.ActionListener;
import unnamed.PageListener;
import unnamed.TextLabel;
import unnamed.LoadHost;
import unnamed.FormScreen;
import unnamed.RegionLayout;
import unnamed.DialogScreen;
import unnamed.Picture;
import unnamed.BoxLayout;
import unnamed.Border;
import unnamed.MenuCommand;
import unnamed.Typeface;
import unnamed.Container;
import unnamed.ThemeManager;

public final class MainForm extends FormScreen implements ActionListener, PageListener {

    /**
     * Page view in the center region; the constructor registers this form as its page listener, so
     * titleFound, statusChanged and linkActivated receive its events.
     */
    private PartyScreen browser = new PartyScreen();
    /**
     * Record last passed to showVenue; the Map command reads its index 2 as the image screen's
     * title.
     */
    private String[] venueFields;
    private Container iconRow = new Container(new BoxLayout(2));
    private Container mainContainer = new Container(new RegionLayout());
    /**
     * Filled in the constructor: row 0 shows the status with a flag icon, and rows 1 and 2 show
     * fields 6 and 3. Row 2 is the only one that may scroll as a ticker.
     */
    private TextLabel[] venueRows = new TextLabel[3];
    private MenuCommand backCommand = new MenuCommand("Back");
    private MenuCommand mapCommand = new MenuCommand("Map");
    /**
     * Null until showVenue gets a panel; layoutDetails, sizeChanged and the Back command touch it
     * only once it is set.
     */
    private Widget detailsPanel;
    /**
     * Taken from fields[8] in showVenue; when it is null, the Map command is not added.
     */
    private String attachmentPath;
    private static MainForm instance;

    /**
     * Creates the shared form on the first call and returns that same object on every later call.
     */
    public static MainForm getInstance() {
        if (instance == null) {
            instance = new MainForm();
        }
        return instance;
    }

    /**
     * Keyboard devices get the medium system font for the page and the small one for the rows;
     * others get the named arial fonts at sizes 12 and 11. normalFont then goes to the content,
     * the menu and the soft buttons in both cases.
     */
    public final void applyTheme(boolean keyboardDevice, Typeface normalFont) {

        if (keyboardDevice) {
            browser.setPageFont("system", Typeface.getSystemFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));

            Typeface font = Typeface.getSystemFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            for (int i = 0; i < venueRows.length; i++) {
                venueRows[i].getStyle().setFont(font);
            }


        } else {
            browser.setPageFont("arial.12", Typeface.getNamedFont("arial.12"));
            for (int i = 0; i < venueRows.length; i++) {
                venueRows[i].getStyle().setFont(Typeface.getNamedFont("arial.11"));
            }
        }

        getContentStyle().setFont(normalFont);

        // update menu and buttons with normal font
        
        MainMenuForm.applyFont(this, normalFont);
        getSoftButtonStyle().setFont(normalFont);
    }
    private static String[] flagImages = {
        "flag_green.png", "flag_blue.png", "flag_orange.png", "flag_red.png"
    };
    /**
     * Filled while row 0 is built, with indexes matching flagImages; showVenue only swaps among
     * these four pictures.
     */
    private Picture[] flagIcons = new Picture[flagImages.length];

    public MainForm() {
        f(false);
        d(false);

        setLayout(new RegionLayout());
        browser.getStyle().setOpacity(255);
        browser.getStyle().setPadding(1, 3);

        setTitle("Details");
        addCommand(backCommand);
        addCommandListener(this);


        // Each label is created before the try, so a failed picture load still leaves a non-null
        // label, but one that was never added to iconRow.
        for (int i = 0; i < venueRows.length; i++) {
            venueRows[i] = new TextLabel("");

            try {
                Picture icon;
                if (i == 0) {

                    // All four flags are loaded once, here, and row 0 starts with flagIcons[0].
                    for (int j = 0; j < flagIcons.length; j++) {
                        flagIcons[j] = Picture.load("/" + flagImages[j]);
                    }
                    icon = flagIcons[0];
                } else {
                    // Rows 1 and 2 load "/venue-icon1.png" and "/venue-icon2.png".
                    icon = Picture.load("/venue-icon" + i + ".png");
                }
                venueRows[i].setIcon(icon);
                venueRows[i].getStyle().setOpacity(255);
                venueRows[i].getStyle().setBgColor(0xcc99cc);

                venueRows[i].getStyle().setMargin(0, 1, 0, 0);
                venueRows[i].getStyle().setPadding(0, 0, 3, 0);

                venueRows[i].getStyle().setFont(Typeface.getSystemFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));


                iconRow.addComponent(venueRows[i]);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        venueRows[2].setGap(6);
        venueRows[0].setGap(6);

        // mainContainer holds the icon row and goes north, and the page view fills the center;
        // showVenue later adds the details panel inside mainContainer.
        mainContainer.addComponent("Center", iconRow);
        addComponent("Center", browser);
        addComponent("North", mainContainer);

        browser.setPageFont("system", Typeface.getSystemFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        LoadHost.addFont("arial.bold.12", Typeface.getNamedFont("arial.12.bold"));
        browser.setPageListener(this);
        browser.setLinkEvents(true);
    }

    public final String b_3() {
        return "MainForm";
    }

    /**
     * Removes the top container so the about page fills the screen; the Back command puts it back.
     */
    public final void showAbout() {
        removeComponent(mainContainer);
        browser.loadPage("file:///about.html");
        show();
    }

    /**
     * Depth-first walk: nested containers are descended into, and only non-container widgets get
     * the foreground color, so the containers' own styles stay unchanged.
     */
    private void applyRecursively(Container container, int color) {
        int count = container.getComponentCount();
        for (int i = 0; i < count; i++) {
            Widget child = container.getComponentAt(i);
            if (child instanceof Container) {
                applyRecursively((Container) child, color);
            } else {
                child.getStyle().setFgColor(color);
            }
        }
    }

    /**
     * fields[9] names the local page, which loads even when panel is null; the labels, flag, panel
     * and Map command are updated only when a panel is given.
     */
    public final void showVenue(String[] fields, Widget panel) {

        venueFields = fields;
        browser.loadPage("file:///" + fields[9]);

        if (panel != null) {
            String status = fields[5];
            venueRows[0].setText(status);
            venueRows[1].setText(fields[6]);
            venueRows[2].setText(fields[3]);

            // First match wins on the lowercased status. For example, "Only 5 seats" becomes "only
            // 5 seats", which has no "sold out" but contains "only", so it gets flag 2
            // (flag_orange.png). "RSVP required" gives 1, and any other text keeps 0.
            int flag = 0;
            status = status.toLowerCase();
            if (status.indexOf("sold out") != -1) {
                flag = 3;
            } else if (status.indexOf("only") != -1) {
                flag = 2;
            } else if (status.startsWith("rsvp") || status.startsWith("registration")) {
                flag = 1;
            }
            venueRows[0].setIcon(flagIcons[flag]);

            // The same background goes on the normal, selected and unselected styles, so the panel
            // looks the same whether it is selected or not.
            detailsPanel = panel;
            detailsPanel.getStyle().setOpacity(255);
            detailsPanel.getStyle().setBgColor(0x335588);
            detailsPanel.getSelectedStyle().setOpacity(255);
            detailsPanel.getSelectedStyle().setBgColor(0x335588);
            detailsPanel.getUnselectedStyle().setOpacity(255);
            detailsPanel.getUnselectedStyle().setBgColor(0x335588);


            // panel must be a Container, since this cast is applied to it.
            applyRecursively((Container) detailsPanel, 0xffffff);


            layoutDetails();

            attachmentPath = fields[8];
            // The Map command is added only when there is an attachment path; Back removes it
            // again.
            if (attachmentPath != null) {
                addCommand(mapCommand);
            }
        }
        show();
        // Started after show(), and only when row 2's text does not fit, at the theme's ticker
        // speed.
        if (venueRows[2].isTickerNeeded()) {
            venueRows[2].startTicker(ThemeManager.getInstance().getLookAndFeel().getTickerSpeed(), true);
        }
    }

    /**
     * Detaches the panel from its current parent first, because every call adds it again.
     * Landscape puts it west of the icon row, gives the icon row a thin line border and makes the
     * top container dark; portrait puts it north on a white top container.
     */
    private void layoutDetails() {
        Container parent = detailsPanel.getParent();
        if (parent != null) {
            parent.removeComponent(detailsPanel);
        }
        if (MWCMidlet.isLandscape()) {
            mainContainer.addComponent("West", detailsPanel);


            iconRow.getStyle().setPadding(3, 2);
            iconRow.getStyle().setPadding(0, 2);

            iconRow.getStyle().setOpacity(0);
            iconRow.getStyle().setBorder(Border.createCompound(null, Border.createLine(1, 0xcccccc), null, null));

            mainContainer.getStyle().setMargin(2, 3);
            mainContainer.getStyle().setBgColor(0x335588);
            mainContainer.getStyle().setOpacity(255);

        } else {
            mainContainer.addComponent("North", detailsPanel);
            mainContainer.getStyle().setBgColor(0xffffff);

        }
    }

    protected final void sizeChanged(int width, int height) {
        super.sizeChanged(width, height);
        // Layout is redone on every size change so a rotation moves the details panel; until an
        // event was opened there is no panel to move.
        if (detailsPanel != null) {
            layoutDetails();
        }
    }

    public final void actionPerformed(ActionEvent event) {

        // Back stops row 2's ticker and removes the panel and the Map command that showVenue
        // added, before returning to the main menu.
        if (event.getSource() == backCommand) {
            venueRows[2].stopTicker();

            if (detailsPanel != null) {
                mainContainer.removeComponent(detailsPanel);
                removeCommand(mapCommand);
            }
            if (mainContainer.getParent() == null) { // make sure leave in same state

                addComponent("North", mainContainer);
            }
            MainMenuForm.getInstance().show();
        } else if (event.getSource() == mapCommand) {
            // Builds a new image screen on every press, titled with field 2, that loads the
            // attachment as a path starting with "/".
            new ImageForm(venueFields[2], "/" + attachmentPath).show();
        }
    }

    /**
     * @See PageListener
     */
    public final void titleFound(LoadHost browser, String title) {
        if (title == null) {
            return;
        }
        // Only pages loaded from local files change the screen title.
        String pageUrl = browser.getPageUrl();
        if (pageUrl.startsWith("file://")) {
            // update title
            setTitle(title.trim());
            // Stopping and then restarting makes a new title scroll from its start, and only when
            // it does not fit.
            getTitleComponent().stopTicker();

            if (getTitleComponent().isTickerNeeded()) {
                getTitleComponent().startTicker(100L, true);
            }
        }
    }

    public final void statusChanged(int status) {
        // Status 3 from the page view turns setShowParty off; any other value changes nothing.
        if (status == 3) {
            browser.setShowParty(false);
        }
    }

    public final String a(String url) {
        return url;
    }

    public final boolean linkActivated(String linkTarget) {
        if (linkTarget.startsWith("mail://")) {
            String address = "mailto:" + linkTarget.substring(7);
            System.out.println("Attempting emailing: " + address);
            try {
                MWCMidlet.getInstance().platformRequest(address);
            } catch (ConnectionNotFoundException e) {
                TextArea message = new TextArea("External mailer is not supported in this device, or emailing permission was not granted for this app.");
                message.setEditable(false);
                message.getStyle().setFont(MainMenuForm.normalFont);
                message.setFocusable(false);
                message.getStyle().setBorder(null);

                DialogScreen dialog = new DialogScreen("Can't Email");
                dialog.getTitleComponent().getStyle().setFont(MainMenuForm.boldFont);
                dialog.addComponent(message);
                dialog.addCommand(new MenuCommand("OK"));
                dialog.showPacked("Center", true);
                e.printStackTrace();
            }
            return false;
        } else {
            return true;
        }
    }
}
