// Stand-in for ImmersionBar 2.x's (com.gyf.barlibrary, not served) BarHide: which system bars to hide.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR
}
