/*
 * Holds one named int constant, 2131034112, read statically; the private constructor blocks
 * instances.
 */
package com.android.lib.soha;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;

    private R$bool() {
    }
}
