/*
 * Item list over the given options whose h_4 always returns true; the host argument is not kept.
 */
package app.ui;

import unnamed.ItemList;

final class ObjectListModel extends ItemList {


    ObjectListModel(MainMenuForm host, Object[] options) {
        super(options);
    }

    public final boolean h_4() {
        return true;
    }

}
