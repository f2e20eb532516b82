/*
 * Shows one picture from a path, shrunk to fit the display less 40 pixels of height with its
 * aspect ratio kept, or a line naming the path when loading throws IOException; any command, Back
 * being the only one, reshows MainForm.
 */
package app.ui;

import java.io.IOException;

import unnamed.ActionEvent;
import unnamed.ActionListener;
import unnamed.DeviceDisplay;
import unnamed.FormScreen;
import unnamed.MenuCommand;
import unnamed.Picture;
import unnamed.TextLabel;

/**
 * Shows one image, scaled down to the screen when larger; Back returns to MainForm.
 */
final class ImageForm extends FormScreen implements ActionListener {

    ImageForm(String title, String path) {
        setTitle(title);
        TextLabel view = new TextLabel("");
        try {
            Picture image = Picture.load(path);
            DeviceDisplay display = DeviceDisplay.getInstance();
            // room left by the title and the soft buttons
            int w = display.getWidth(), h = display.getHeight() - 40;
            int iw = image.getWidth(), ih = image.getHeight();
            if (iw > w || ih > h) {
                // Cross-multiplying compares aspect ratios without division: for w=240, h=280 and
                // a 480x280 image, 480*280 > 280*240, so width binds and the result is 240x140.
                image = iw * h > ih * w ? image.scale(w, ih * w / iw) : image.scale(iw * h / ih, h);
            }
            view.setIcon(image);
        } catch (IOException e) {
            view.setText("No image: " + path);
        }
        addComponent(view);
        addCommand(new MenuCommand("Back"));
        addCommandListener(this);
    }

    public void actionPerformed(ActionEvent event) {
        MainForm.getInstance().show();
    }
}
