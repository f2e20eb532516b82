/* Stand-in for the UI toolkit: a font, always a MIDP system font (no bitmap fonts here). */
package unnamed;

import javax.microedition.lcdui.Font;

public final class Typeface {
    final Font font;

    private Typeface(Font font) {
        this.font = font;
    }

    public static Typeface getSystemFont(int face, int style, int size) {
        return new Typeface(Font.getFont(face, style, size));
    }

    /** "arial.12" or "arial.12.bold": the system font of that size and weight. */
    public static Typeface getNamedFont(String name) {
        String rest = name.substring(name.indexOf('.') + 1);
        boolean bold = rest.endsWith(".bold");
        int points = Integer.parseInt(bold ? rest.substring(0, rest.length() - 5) : rest);
        int size = points < 12 ? Font.SIZE_SMALL : points < 16 ? Font.SIZE_MEDIUM : Font.SIZE_LARGE;
        return getSystemFont(Font.FACE_PROPORTIONAL, bold ? Font.STYLE_BOLD : Font.STYLE_PLAIN, size);
    }
}
