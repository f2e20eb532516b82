package app.ui;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;

import unnamed.aa;
import unnamed.ab;
import unnamed.ai;
import unnamed.an;
import unnamed.ba;
import unnamed.bc;
import unnamed.bi;
import unnamed.bj;
import unnamed.bk;
import unnamed.bm;
import unnamed.bn;
import unnamed.br;
import unnamed.cg;
import unnamed.dv;
import unnamed.ec;
import unnamed.i;
import unnamed.x;

public final class MainForm extends bj implements an, ba {

    private PartyScreen browser = new PartyScreen();
    private String[] venueFields;
    private i iconRow = new i(new br(2));
    private i mainContainer = new i(new bk());
    private bc[] venueRows = new bc[3];
    private dv backCommand = new dv("Back");
    private dv mapCommand = new dv("Map");
    private aa detailsPanel;
    private String attachmentPath;
    private static MainForm instance;

    /**
     * Created on the first call; every later call returns the same form.
     */
    public static MainForm getInstance() {
        if (instance == null) {
            instance = new MainForm();
        }
        return instance;
    }

    /**
     * Relies on the constructor having filled every venueRows slot.
     */
    public final void applyTheme(boolean keyboardDevice, ec normalFont) {

        if (keyboardDevice) {
            browser.b("system", ec.a(64, 0, 0));

            ec font = ec.a(64, 0, 8);
            for (int i = 0; i < venueRows.length; i++) {
                venueRows[i].a_11().a(font);
            }


        } else {
            browser.b("arial.12", ec.a("arial.12"));
            for (int i = 0; i < venueRows.length; i++) {
                venueRows[i].a_11().a(ec.a("arial.11"));
            }
        }

        f_3().a(normalFont);

        // update menu and buttons with normal font
        
        MainMenuForm.applyFont(this, normalFont);
        e_6().a(normalFont);
    }
    /**
     * The order matters: showVenue picks index 0 green by default, 1 blue for rsvp/registration, 2
     * orange for "only", 3 red for "sold out".
     */
    private static String[] flagImages = {
        "flag_green.png", "flag_blue.png", "flag_orange.png", "flag_red.png"
    };
    private bn[] flagIcons = new bn[flagImages.length];

    public MainForm() {
        f(false);
        d(false);

        a(new bk());
        browser.a_11().g(255);
        browser.a_11().a(1, 3);

        b("Details");
        f(backCommand);
        a((an) this);


        for (int i = 0; i < venueRows.length; i++) {
            venueRows[i] = new bc("");

            try {
                bn icon;
                // All flag images are loaded once, while building row 0. The other rows use
                // venue-icon1.png and venue-icon2.png.
                if (i == 0) {

                    for (int j = 0; j < flagIcons.length; j++) {
                        flagIcons[j] = bn.a("/" + flagImages[j]);
                    }
                    icon = flagIcons[0];
                } else {
                    icon = bn.a("/venue-icon" + i + ".png");
                }
                venueRows[i].a(icon);
                venueRows[i].a_11().g(255);
                venueRows[i].a_11().a(0xcc99cc);

                venueRows[i].a_11().b(0, 1, 0, 0);
                venueRows[i].a_11().a(0, 0, 3, 0);

                venueRows[i].a_11().a(ec.a(64, 0, 8));


                iconRow.a_16(venueRows[i]);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        venueRows[2].p(6);
        venueRows[0].p(6);

        mainContainer.a((Object) "Center", (aa) iconRow);
        a((Object) "Center", (aa) browser);
        a((Object) "North", (aa) mainContainer);

        browser.b("system", ec.a(64, 0, 0));
        bi.a("arial.bold.12", ec.a("arial.12.bold"));
        browser.a((ba) this);
        browser.e(true);
    }

    public final String b_3() {
        return "MainForm";
    }

    public final void showAbout() {
        b_10(mainContainer);
        browser.b("file:///about.html");
        B();
    }

    private void applyRecursively(i container, int color) {
        int iterations = container.c_8();
        for (int i = 0; i < iterations; i++) {
            aa res = container.a(i);
            if (res instanceof i) {
                applyRecursively((i) res, color);
            } else {
                res.a_11().e(color);
            }
        }
    }

    /**
     * fields needs at least 10 entries: 9 is the page file, 5 the status, 6 and 3 other row texts,
     * 8 the attachment, and 2 the map title.
     */
    public final void showVenue(String[] fields, aa panel) {

        venueFields = fields;
        browser.b("file:///" + fields[9]);

        // Without a panel, only the page changes; rows, flag and map command stay as they were.
        if (panel != null) {
            String status = fields[5];
            venueRows[0].b(status);
            venueRows[1].b(fields[6]);
            venueRows[2].b(fields[3]);

            int flag = 0;
            status = status.toLowerCase();
            // "sold out" is tested before "only", so "Sold out, only waitlist" shows red. Matching
            // ignores case: "Only 3 left" gives flag 2.
            if (status.indexOf("sold out") != -1) {
                flag = 3;
            } else if (status.indexOf("only") != -1) {
                flag = 2;
            } else if (status.startsWith("rsvp") || status.startsWith("registration")) {
                flag = 1;
            }
            venueRows[0].a(flagIcons[flag]);

            detailsPanel = panel;
            detailsPanel.a_11().g(255);
            detailsPanel.a_11().a(0x335588);
            detailsPanel.d_4().g(255);
            detailsPanel.d_4().a(0x335588);
            detailsPanel.c_6().g(255);
            detailsPanel.c_6().a(0x335588);


            // panel must be an i, since this cast is applied to it.
            applyRecursively((i) detailsPanel, 0xffffff);


            layoutDetails();

            attachmentPath = fields[8];
            if (attachmentPath != null) {
                f(mapCommand);
            }
        }
        B();
        if (venueRows[2].q_3()) {
            venueRows[2].a(x.a().a_2().a_7(), true);
        }
    }

    private void layoutDetails() {
        // The panel is detached from its current parent first, so this can run again on every
        // resize without adding it twice.
        i parent = detailsPanel.b_4();
        if (parent != null) {
            parent.b_10(detailsPanel);
        }
        // Landscape puts the details to the West of the icons; portrait puts them on top.
        if (MWCMidlet.isLandscape()) {
            mainContainer.a((Object) "West", detailsPanel);


            iconRow.a_11().a(3, 2);
            iconRow.a_11().a(0, 2);

            iconRow.a_11().g(0);
            iconRow.a_11().a(cg.a(null, cg.h(1, 0xcccccc), null, null));

            mainContainer.a_11().b(2, 3);
            mainContainer.a_11().a(0x335588);
            mainContainer.a_11().g(255);

        } else {
            mainContainer.a((Object) "North", detailsPanel);
            mainContainer.a_11().a(0xffffff);

        }
    }

    protected final void e(int width, int height) {
        super.e(width, height);
        // Layout is redone on every size change so a rotation moves the details panel.
        layoutDetails();
    }

    public final void a(ab cmd) {

        if (cmd.a_3() == backCommand) {
            venueRows[2].i();

            if (detailsPanel != null) {
                // The panel and map command are removed so the next showVenue starts clean.
                mainContainer.b_10(detailsPanel);
                g(mapCommand);
            }
            if (mainContainer.b_4() == null) { // make sure leave in same state

                a((Object) "North", (aa) mainContainer);
            }
            MainMenuForm.getInstance().B();
        } else if (cmd.a_3() == mapCommand) {
            new ImageForm(venueFields[2], "/" + attachmentPath).B();
        }
    }

    /**
     * @See ba
     */
    public final void a(bi browser, String url) {
        if (url == null) {
            return;
        }
        String protocol = browser.d_6();
        if (protocol.startsWith("file://")) {
            // update title
            b(url.trim());
            a_24().i();

            if (a_24().q_3()) {
                a_24().a(100L, true);
            }
        }
    }

    public final void a_(int key) {
        if (key == 3) {
            browser.setShowParty(false);
        }
    }

    public final String a(String url) {
        return url;
    }

    public final boolean a_2(String linkTarget) {
        if (linkTarget.startsWith("mail://")) {
            String address = "mailto:" + linkTarget.substring(7);
            System.out.println("Attempting emailing: " + address);
            try {
                MWCMidlet.getInstance().platformRequest(address);
            } catch (ConnectionNotFoundException e) {
                ai l = new ai("External mailer is not supported in this device, or emailing permission was not granted for this app.");
                l.a(false);
                l.a_11().a(MainMenuForm.normalFont);
                l.k(false);
                l.a_11().a((cg) null);

                bm dialog = new bm("Can't Email");
                dialog.a_24().a_11().a(MainMenuForm.boldFont);
                dialog.a_16(l);
                dialog.f(new dv("OK"));
                dialog.a("Center", true);
                e.printStackTrace();
            }
            // Mail links always return false, even when the mailer fails; every other link returns
            // true.
            return false;
        } else {
            return true;
        }
    }
}
