/* Stand-in for the UI toolkit: paints a component's background. */
package unnamed;

public class BackgroundPainter {
    private Widget widget;

    public BackgroundPainter(Widget widget) {
        this.widget = widget;
    }

    public void paint(GraphicsContext g, Rect area) {
        WidgetStyle s = widget.getStyle();
        if (s.opacity > 0) {
            g.g.setColor(s.bg);
            g.g.fillRect(area.x, area.y, area.width, area.height);
        }
    }
}
