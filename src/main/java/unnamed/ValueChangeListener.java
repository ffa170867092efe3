/*
 * Callback that receives a new int value when it changes.
 */
package unnamed;

public interface ValueChangeListener {
    void onValueChanged(int value);
}
