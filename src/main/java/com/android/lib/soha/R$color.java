/*
 * Holds named int constants in the band 2131099702 to 2131099857, which overlaps none of the attr,
 * bool or dimen values. They are compile-time constants, so each reading class embeds the value
 * and must be recompiled if one changes.
 */
package com.android.lib.soha;

public final class R$color {
    public static final int common_google_signin_btn_text_dark = 2131099702;
    public static final int common_google_signin_btn_text_dark_default = 2131099703;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099704;
    public static final int common_google_signin_btn_text_dark_focused = 2131099705;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099706;
    public static final int common_google_signin_btn_text_light = 2131099707;
    public static final int common_google_signin_btn_text_light_default = 2131099708;
    public static final int common_google_signin_btn_text_light_disabled = 2131099709;
    public static final int common_google_signin_btn_text_light_focused = 2131099710;
    public static final int common_google_signin_btn_text_light_pressed = 2131099711;
    public static final int common_google_signin_btn_tint = 2131099712;
    /**
     * Values follow the names in text order but are not consecutive: the common_ entries end at
     * 2131099712 and this one is 2131099810, so an ID must be read from its field and never
     * computed from a neighbour.
     */
    public static final int notification_action_color_filter = 2131099810;
    public static final int notification_icon_bg_color = 2131099811;
    public static final int notification_material_background_media_default_color = 2131099812;
    public static final int primary_text_default_material_dark = 2131099841;
    public static final int ripple_material_light = 2131099849;
    public static final int secondary_text_default_material_dark = 2131099856;
    public static final int secondary_text_default_material_light = 2131099857;

    private R$color() {
    }
}
