/*
 * Holds one fixed int identifier, read statically by field name.
 */
package android.lib.crash;

public final class R$bool {
  private R$bool() {}

  public static final int abc_action_bar_embed_tabs = 2131034112;
}
