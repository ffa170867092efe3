/*
 * Listener base with empty start and stop hooks for subclasses to override.
 */
package unnamed;

public abstract class AbstractStateListener
{
    public void onStart()
    {
    }

    public void onStop()
    {
    }
}
