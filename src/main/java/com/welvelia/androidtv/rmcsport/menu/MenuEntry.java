package com.welvelia.androidtv.rmcsport.menu;

import androidx.annotation.StringRes;

/**
 * One entry of the TV main menu: its position id and the string resource of its label.
 */
public final class MenuEntry {

    public final int entryId;

    @StringRes
    public final int labelResId;

    public MenuEntry(int entryId, @StringRes int labelResId) {
        this.entryId = entryId;
        this.labelResId = labelResId;
    }
}
