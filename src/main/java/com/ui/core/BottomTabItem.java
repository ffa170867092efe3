package com.ui.core;

/**
 * One bottom bar tab: its icon when not selected, its icon when selected, and its title.
 */
public final class BottomTabItem {

    private final int normalIcon;
    private final int selectedIcon;
    private final int title;

    public BottomTabItem(int normalIcon, int selectedIcon, int title) {
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.title = title;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getTitle() {
        return title;
    }
}
