/*
 * Shows the selected item of a list model and, on the fire key or on pointer activation, opens a
 * blocking dialog that holds a second list built on the same model. The popup list shares the
 * model, so picking an item there changes this box's selection directly. showPopup saves the
 * original index, the form tint and the comboLock flag state around the show call. If the dialog
 * returns the cancel command, the saved index is put back.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class ComboBox extends ItemList {

    /**
     * Copied from the static default when the instance is built; the static is set at class
     * initialisation, before any instance exists, so its later declaration still yields true.
     */
    private boolean showCancelButton = defaultEnabled;
    private static boolean defaultEnabled = true;

    public ComboBox() {
        this(new ItemListModel());
    }

    private ComboBox(ItemListModel aModel) {
        super(aModel);
        super.setStyleName("ComboBox");
        ((DefaultItemRenderer) super.getRenderer()).setShowNumbers(false);
        setInputOnFocus(false);
        setScrollVisible(false);
        setFixedSelection(1);
        ItemRenderer aRenderer = getRenderer();
        if (aRenderer instanceof Widget) {
            Widget t = (Widget) getRenderer();
            t.setStyleName("ComboBoxItem");
        }
        Widget aTitle = getRenderer().getFocusComponent();
        if (aTitle != null) {
            aTitle.setStyleName("ComboBoxFocus");
        }
    }

    /**
     * Derives the renderer and focus styles from the given name, so "Combo" yields "ComboItem" and
     * "ComboFocus"; the constructor applies the same scheme by hand for "ComboBox".
     */
    public final void setStyleName(String aStyle) {
        super.setStyleName(aStyle);
        ItemRenderer aRenderer = getRenderer();
        if (aRenderer instanceof Widget) {
            Widget t = (Widget) getRenderer();
            t.setStyleName(aStyle + "Item");
        }
        Widget aTitle = getRenderer().getFocusComponent();
        if (aTitle != null) {
            aTitle.setStyleName(aStyle + "Focus");
        }
    }

    /**
     * Left empty, as are updateSizes and updateBounds, so the inherited list layout and measuring
     * do nothing here; painting and preferred size come from the look and feel.
     */
    protected final void layoutChildren() {
    }

    protected final ContentModel getContentModel() {
        return getDefaultContentModel();
    }

    /**
     * Both selection entry points pass false as the event flag, whatever the caller gave to
     * selectIndex.
     */
    public final void setSelectedIndex(int anIndex) {
        super.selectIndex(anIndex, false);
    }

    public final void selectIndex(int anIndex, boolean isEvent) {
        super.selectIndex(anIndex, false);
    }

    public final void updateSizes(int[] outWidths, int[] outHeights) {
    }

    public final void updateBounds(int[] outLeft, int[] outRight) {
    }

    protected final void showPopup() {
        ItemList popupList = createPopupList();
        // The popup reports actions through this box's dispatcher with this box as the source, and
        // closes the dialog once an item is chosen.
        popupList.actionDispatcher = actionDispatcher;
        popupList.eventSource = this;
        popupList.disposeDialogOnSelection = true;
        FormScreen parentForm = getParentForm();
        int savedTint = parentForm.getTintColor();
        parentForm.setTintColor(0);

        DialogScreen popup = new DialogScreen(getStyleName() + "Popup", getStyleName() + "PopupTitle");
        popup.setScrollable(false);
        popup.getContentPane().setStyleName("PopupContentPane");
        popup.setDisposeWhenPointerOutOfBounds(true);
        popup.setTransitionIn(Transitions.createEmpty());
        popup.setTransitionOut(Transitions.createEmpty());
        popup.setLayout(new RegionLayout());
        popup.addComponent("Center", popupList);

        // Kept so a cancel can undo changes made through the shared model while the dialog was
        // open.
        int originalIndex = getSelectedIndex();

        FormScreen.comboLock = showCancelButton;

        if (ThemeManager.getInstance().isThemeConstant("popupTitleBool", false)) {
            // the title setting changes nothing here
        }
        // With a third soft button, cancel goes into the dialog body only when the theme asks for
        // it; reversed soft buttons get select before cancel; otherwise cancel comes first.
        if (showCancelButton) {
            if (DeviceDisplay.getInstance().isThirdSoftButton()) {
                if (ThemeManager.getInstance().isThemeConstant("popupCancelBodyBool", false)) {
                    popup.placeButtonCommands(new MenuCommand[]{popup.getMenuBar().getCancelCommand()});
                }
            } else if (DeviceDisplay.getInstance().isReverseSoftButtons()) {
                popup.addCommand(popup.getMenuBar().getSelectCommand());
                popup.addCommand(popup.getMenuBar().getCancelCommand());
            } else {
                popup.addCommand(popup.getMenuBar().getCancelCommand());
                popup.addCommand(popup.getMenuBar().getSelectCommand());
            }
        }

        MenuCommand res;
        if (ThemeManager.getInstance().isThemeConstant("centeredPopupBool", false)) {
            res = popup.showPacked("Center", true);
        } else {
            WidgetStyle contentStyle = popup.getContentPane().getStyle();
            // At least as wide as the box, plus the vertical scroll bar width, but never wider
            // than the form's content pane.
            int listWidth = Math.max(getWidth(), popupList.getPreferredWidth());
            int popupWidth = Math.min(listWidth + ThemeManager.getInstance().getLookAndFeel().getVerticalScrollWidth(),
                    parentForm.getContentPane().getWidth());
            int listHeight = popup.getContentPane().getPreferredHeight() + contentStyle.getPadding(false, 0)
                    + contentStyle.getPadding(false, 2);
            int bottom = 0;
            int y = getAbsoluteY();
            int formHeight = parentForm.getHeight();
            // leave out the soft button bar and its margins
            if (parentForm.getSoftButtonCount() > 1) {
                Widget softButtonBar = parentForm.getSoftButton(0).getParent();
                formHeight -= softButtonBar.getHeight();
                WidgetStyle barStyle = softButtonBar.getStyle();
                formHeight -= (barStyle.getMargin(0) + barStyle.getMargin(2));
            }
            int top;
            // Example with formHeight 300 and listHeight 80: a box at y 200 is below 150, so
            // bottom is 100 and top is 120, and the popup ends at the box's top; a box at y 50 and
            // 30 high gives top 80 and bottom 140; a list as tall as the form gets top 0.
            if (listHeight < formHeight) {
                // open above the combo box when it sits in the lower half
                if (y > formHeight / 2) {
                    bottom = formHeight - y;
                    top = y - listHeight;
                } else {
                    top = y + getHeight();
                    bottom = formHeight - top - listHeight;
                }
            } else {
                top = 0;
            }
            int left = getAbsoluteX();
            // A popup that runs past the right edge is slid left: form width 240, left 180 and
            // width 100 give right -40, so left becomes 140 and right becomes 0. The show call
            // then clamps every margin at zero.
            int right = parentForm.getWidth() - left - popupWidth;
            if (right < 0) {
                left += right;
                right = 0;
            }
            // Back returns the cancel command, so it also restores the original index.
            popup.setBackCommand(popup.getMenuBar().getCancelCommand());
            res = popup.show(Math.max(top, 0), Math.max(bottom, 0), Math.max(left, 0), Math.max(right, 0), false, true);
        }

        FormScreen.comboLock = false;

        parentForm.setTintColor(savedTint);

        if (res == popup.getMenuBar().getCancelCommand()) {
            setSelectedIndex(originalIndex);
        }
    }

    /**
     * Overridable hook. The copy shares the model, renderer, gap, scrolling and fixed selection
     * with the box; otherPopupRendererBool swaps in a separate renderer styled PopupItem and
     * PopupFocus.
     */
    protected ItemList createPopupList() {
        ItemList popupList = new ItemList(getModel());
        popupList.setSmoothScrolling(isSmoothScrolling());
        popupList.setFixedSelection(getFixedSelection());
        popupList.setRenderer(getRenderer());
        popupList.setItemGap(getItemGap());
        popupList.setStyleName("ComboBoxList");
        boolean otherRenderer = ThemeManager.getInstance().isThemeConstant("otherPopupRendererBool", false);
        if (otherRenderer) {
            DefaultItemRenderer newRenderer = new DefaultItemRenderer();
            newRenderer.setStyleName("PopupItem");
            newRenderer.getFocusComponent().setStyleName("PopupFocus");
            popupList.setRenderer(newRenderer);
        }
        return popupList;
    }

    public final void handleKey(int keyCode) {

        // Only the fire game action opens the popup; every other key goes to the inherited list
        // handling.
        int action = DeviceDisplay.getInstance().getGameAction(keyCode);
        if (action == Canvas.FIRE) {
            showPopup();
        } else {
            super.processKey(keyCode);
        }
    }

    final void onHover(int index) {
    }

    public final void onPointerMove(int x, int y) {
    }

    /**
     * Opens the popup only on an enabled box; hover and pointer moves are ignored.
     */
    public final void onActivated(int x, int y) {
        if (isEnabled()) {
            showPopup();
        }
    }

    public final void paintContent(GraphicsContext g) {
        ThemeManager.getInstance().getLookAndFeel().drawComboBox(g, this);
    }

    protected final Size calcPreferredSize() {
        return ThemeManager.getInstance().getLookAndFeel().getComboBoxPreferredSize(this);
    }

    public final int getComponentType() {
        return 2;
    }
}
