/*
 * AppCallbacks that ignores every event and returns null for any requested value.
 */
package unnamed;

public final class NoOpCallbacks implements AppCallbacks
{
    @Override
    public <T> T getValue(int id, Class<T> cls)
    {
        return null;
    }

    @Override
    public void handle(android.lib.base.data.DataLoadCallback event)
    {

    }

    @Override
    public void handle(android.lib.base.ab.AbUpdateCallback ml)
    {

    }
}
