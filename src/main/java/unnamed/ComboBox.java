package unnamed;

public class ComboBox extends ItemList {

    /**
     * Static fields are initialised before any instance exists, so every new combo copies a
     * default of true.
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

    public final void setStyleName(String aStyle) {
        super.setStyleName(aStyle);
        ItemRenderer aRenderer = getRenderer();
        if (aRenderer instanceof Widget) {
            Widget t = (Widget) getRenderer();
            t.setStyleName(new StringBuffer().append(aStyle).append("Item").toString());
        }
        Widget aTitle = getRenderer().getFocusComponent();
        if (aTitle != null) {
            aTitle.setStyleName(new StringBuffer().append(aStyle).append("Focus").toString());
        }
    }

    protected final void layoutChildren() {
    }

    protected final ContentModel getContentModel() {
        return getDefaultContentModel();
    }

    /**
     * Both selection entry points pass false for isEvent, and the caller's isEvent is ignored.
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

    /**
     * The popup list shares this combo's model, so moving through it changes the selection
     * directly. A cancel puts back the index saved before showing. The parent's tint is cleared
     * while the dialog is open and restored once show returns.
     */
    protected final void showPopup() {
        ItemList popupList = createPopupList();
        // Selections in the popup go to this combo's listeners with the combo as source, and they
        // close the dialog.
        popupList.actionDispatcher = actionDispatcher;
        popupList.eventSource = this;
        popupList.disposeDialogOnSelection = true;
        FormScreen parentModel = getParentForm();
        int savedV = parentModel.getTintColor();
        parentModel.setTintColor(0);

        DialogScreen popal = new DialogScreen(new StringBuffer().append(getStyleName()).append("Popup").toString(),
                new StringBuffer().append(getStyleName()).append("PopupTitle").toString());
        popal.setScrollable(false);
        popal.getContentPane().setStyleName("PopupContentPane");
        popal.setDisposeWhenPointerOutOfBounds(true);
        popal.setTransitionIn(Transitions.createEmpty());
        popal.setTransitionOut(Transitions.createEmpty());
        popal.setLayout(new RegionLayout());
        popal.addComponent("Center", popupList);

        int originalIndex = getSelectedIndex();

        boolean showCancelButton_ = showCancelButton;

        // Set for as long as the dialog is open and cleared right after show returns.
        FormScreen.comboLock = showCancelButton_;

        if (ThemeManager.getInstance().isThemeConstant("popupTitleBool", false)) {
            // the title setting changes nothing here
        }
        // Button order follows the device: reversed soft buttons get select first, others get
        // cancel first. With a third soft button, cancel goes into the body only when
        // popupCancelBodyBool is set.
        if (showCancelButton) {
            if (DeviceDisplay.getInstance().isThirdSoftButton()) {
                if (ThemeManager.getInstance().isThemeConstant("popupCancelBodyBool", false)) {
                    popal.placeButtonCommands(new MenuCommand[]{popal.getMenuBar().getCancelCommand()});
                }
            } else if (DeviceDisplay.getInstance().isReverseSoftButtons()) {
                popal.addCommand(popal.getMenuBar().getSelectCommand());
                popal.addCommand(popal.getMenuBar().getCancelCommand());
            } else {
                popal.addCommand(popal.getMenuBar().getCancelCommand());
                popal.addCommand(popal.getMenuBar().getSelectCommand());
            }
        }

        MenuCommand res;
        if (ThemeManager.getInstance().isThemeConstant("centeredPopupBool", false)) {
            res = popal.showPacked("Center", true);
        } else {
            FormScreen parentForm = getParentForm();
            WidgetStyle contentStyle = popal.getContentPane().getStyle();
            // Example: a combo 100 wide, a list that wants 120 and a scrollbar of 6 give a popup
            // 126 wide, capped at the content pane width.
            int listWidth = Math.max(getWidth(), popupList.getPreferredWidth());
            int popupWidth = Math.min(listWidth + ThemeManager.getInstance().getLookAndFeel().getVerticalScrollWidth(),
                    parentForm.getContentPane().getWidth());
            int listHeight = popal.getContentPane().getPreferredHeight() + contentStyle.getPadding(false, 0)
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
            // Top and bottom are margins from the form edges. Example: form 300 high, combo at y
            // 200, list 80: the popup opens above with top 120 and bottom 100, ending at the
            // combo's top edge. A list at least as tall as the form fills it from the top.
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
            int right = parentForm.getWidth() - left - popupWidth;
            // Shift left by the overflow. Example: form 240 wide, left 180, popup 100 gives right
            // -40, so left becomes 140.
            if (right < 0) {
                left += right;
                right = 0;
            }
            // Back acts as cancel here, so it also restores the original index below.
            popal.setBackCommand(popal.getMenuBar().getCancelCommand());
            // Margins are clamped at zero. Top goes negative when a tall list opens above a combo
            // just below mid-form.
            res = popal.show(Math.max(top, 0), Math.max(bottom, 0), Math.max(left, 0), Math.max(right, 0), false, true);
        }

        FormScreen.comboLock = false;

        parentModel.setTintColor(savedV);

        // Any result other than cancel keeps the choice made in the popup.
        if (res == popal.getMenuBar().getCancelCommand()) {
            setSelectedIndex(originalIndex);
        }
    }

    /**
     * Shares model and renderer with the combo, unless otherPopupRendererBool supplies a separate
     * renderer.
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

        int action = DeviceDisplay.getInstance().getGameAction(keyCode);
        // action 8 opens the popup
        if (action == 8) {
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
     * A disabled combo ignores activation.
     */
    public final void onActivated(int x, int y) {
        if (isEnabled()) {
            showPopup();
        }
    }

    public final void paintContent(GraphicsContext keyListener) {
        ThemeManager.getInstance().getLookAndFeel().drawComboBox(keyListener, this);
    }

    protected final Size calcPreferredSize() {
        return ThemeManager.getInstance().getLookAndFeel().getComboBoxPreferredSize(this);
    }

    public final int getComponentType() {
        return 2;
    }
}
