/*
 * Holds one selectable ethnicity choice: a name with icon and label resource ids that nothing here
 * changes, and a checked flag that starts false and that only setChecked changes.
 */
package com.welrelio.res;

public final class EthnicityItem {

    private String name;
    private boolean checked;
    private int iconRes;
    private int labelRes;


    public EthnicityItem(String name, int iconRes, int labelRes) {
        this.name = name;
        this.checked = false;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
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
}
