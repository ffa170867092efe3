/*
 * Value holder for one selectable resource entry: its name, checked flag, order and level. Only
 * the checked flag can change after construction.
 */
package com.welrelio.res;

public final class ResourceItem {

    private String name;
    private boolean checked;
    private int iconRes;
    private int labelRes;
    private int order;
    private int level;

    public ResourceItem( String name, boolean checked,  int order, int level) {
        this.name = name;
        this.checked = checked;
        // Every item gets the same two drawables, whatever arguments are passed.
        this.iconRes = faceapp.aging.ai.face.scanner.R.drawable.bv;
        this.labelRes = faceapp.aging.ai.face.scanner.R.drawable.bw;
        this.order = order;
        this.level = level;
    }

    public final String getName() {
        return name;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final int getLabelRes() {
        return labelRes;
    }

    public final int getOrder() {
        return order;
    }

    public final int getLevel() {
        return level;
    }

}
