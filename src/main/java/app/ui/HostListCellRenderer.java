/*
 * Draws each row of a host list by reusing one container: getItemComponent fills three text labels
 * and an icon label from a string array, then returns this same instance, so every row is
 * restamped onto one widget. Icons are loaded once per resource name and kept in a hashtable, and
 * a separate styled label is returned as the focus component.
 */
package app.ui;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Font;

import unnamed.Widget;
import unnamed.ItemList;
import unnamed.TextLabel;
import unnamed.RegionLayout;
import unnamed.Picture;
import unnamed.BoxLayout;
import unnamed.ItemRenderer;
import unnamed.Border;
import unnamed.Typeface;
import unnamed.Container;

final class HostListCellRenderer extends Container implements ItemRenderer {
   /**
    * Kept apart from the row and marked focused, so getFocusComponent can return it without
    * touching the row labels.
    */
   private TextLabel focusLabel = new TextLabel("");
   private TextLabel nameLabel = new TextLabel("");
   private TextLabel userLabel = new TextLabel("");
   private TextLabel hostLabel = new TextLabel("");
   private TextLabel iconLabel = new TextLabel("");
   // Icons already loaded, keyed by resource name
   private Hashtable iconCache = new Hashtable();

   public HostListCellRenderer() {
      this.focusLabel.setStyleName("ListLabel");
      this.focusLabel.setFocused(true);
      this.setLayout(new RegionLayout());
      this.getStyle().setBorder(Border.createCompound(null, Border.createLine(1, 0xcccccc), null, null));
      this.addComponent("West", this.iconLabel);
      // Holds the name, user and host labels in the order they are added below.
      Container textColumn = new Container(new BoxLayout(2));
      styleLabel(textColumn);
      textColumn.getStyle().setMargin(0, 0, 0, 0);
      styleLabel(this.hostLabel);
      styleLabel(this.iconLabel);
      styleLabel(this.nameLabel);
      styleLabel(this.userLabel);
      textColumn.addComponent(this.nameLabel);
      this.nameLabel.getStyle().setMargin(0, 5);
      textColumn.addComponent(this.userLabel);
      textColumn.addComponent(this.hostLabel);
      this.hostLabel.getStyle().setMargin(2, 5);
      this.addComponent("Center", textColumn);
      this.getStyle().setOpacity(0);
      this.getStyle().setPadding(0, 0, 3, 3);
      this.getStyle().setMargin(0, 0, 0, 0);
      // Only the three text labels get this font; the icon and focus labels keep their own.
      this.setLabelFont(Typeface.getSystemFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
   }

   private static void styleLabel(Widget label) {
      label.setStyleName("ListLabel");
      label.getStyle().setOpacity(0);
      label.getStyle().setPadding(0, 0, 3, 0);
      label.getStyle().setMargin(1, 1, 0, 0);
   }

   public final void setLabelFont(Typeface font) {
      this.hostLabel.getStyle().setFont(font);
      this.nameLabel.getStyle().setFont(font);
      this.userLabel.getStyle().setFont(font);
   }

   // The value is a host entry: [0] name, [1] host, [2] user, [4] shown after "@", [7] icon resource
   public final Widget getItemComponent(ItemList list, Object value, int index, boolean selected) {
      // The value must be a String array of at least eight elements, or the cast or indexing
      // throws; for example entry[2] "admin" and entry[4] "x" give the user line "admin @x".
      String[] entry = (String[])value;
      // Opacity is reset on every call because this one instance is shared by all rows.
      this.getStyle().setOpacity(0);
      this.nameLabel.setText(entry[0]);
      this.hostLabel.setText("Host: " + entry[1]);
      this.userLabel.setText(entry[2] + " @" + entry[4]);
      // Receives null when loading fails, so the label then has no icon.
      this.iconLabel.setIcon(this.loadIcon(entry[7]));
      this.nameLabel.getStyle().setFgColor(0x1a4e);
      this.hostLabel.getStyle().setFgColor(0x1a4e);
      this.userLabel.getStyle().setFgColor(0x1a4e);
      return this;
   }

   public final Widget getFocusComponent() {
      return this.focusLabel;
   }

   private Picture loadIcon(String name) {
      Picture cached = (Picture)this.iconCache.get(name);
      if(cached != null) {
         return cached;
      }
      try {
         // The leading slash makes the name an absolute resource path, so "srv.png" loads
         // "/srv.png"; failed names are not cached and are retried on each render.
         Picture icon = Picture.load("/" + name);
         this.iconCache.put(name, icon);
         return icon;
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }
   }
}
