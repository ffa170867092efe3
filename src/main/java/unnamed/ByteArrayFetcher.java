/*
 * ItemSource over an in-memory byte array, identified by the id given at construction.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public final class ByteArrayFetcher implements ItemSource
{
    private final byte[] data;
    private final String id;

    public ByteArrayFetcher(byte[] data, String id)
    {
        this.data = data;
        this.id = id;
    }

    @Override
    public Object load(int priority) throws Exception
    {
        // Each call returns a new stream positioned at the start, so every load reads all the
        // bytes; priority is ignored.
        return new ByteArrayInputStream(data);
    }

    @Override
    public void cleanup()
    {

    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public void cancel()
    {

    }
}
