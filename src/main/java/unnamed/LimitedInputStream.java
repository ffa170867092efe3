/*
 * Input stream that, after mark, caps how many bytes reads and skips may consume to the mark's
 * read limit. The remaining budget is markLimit, decremented by each read or skip.
 * Integer.MIN_VALUE means no cap is active, and construction or reset restores that state. Once
 * the budget reaches zero, reads report end of stream and skip returns 0.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream
{
    private int markLimit = Integer.MIN_VALUE;

    public LimitedInputStream(InputStream in)
    {
        super(in);
    }

    @Override
    public void mark(int readLimit)
    {
        super.mark(readLimit);
        this.markLimit = readLimit;
    }

    @Override
    public int read() throws IOException
    {
        long limit = getBytesToRead(1);

        // With no budget left, the byte is not read at all.
        if (limit == -1)
            return -1;

        int read = super.read();
        updateMarkLimit(1);

        return read;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        // Example: markLimit 4 and len 10 reads at most 4 bytes, leaving markLimit 0 if all 4
        // arrive.
        len = (int) getBytesToRead(len);

        if (len == -1)

            return -1;

        int read = super.read(b, off, len);
        updateMarkLimit(read);

        return read;
    }

    @Override
    public void reset() throws IOException
    {
        super.reset();
        markLimit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException
    {
        byteCount = getBytesToRead(byteCount);

        if (byteCount == -1)
        {
            return 0;
        }

        long skipped = super.skip(byteCount);
        updateMarkLimit(skipped);

        return skipped;
    }

    @Override
    public int available() throws IOException
    {
        // While capped, never advertises more than the remaining budget.
        if (markLimit == Integer.MIN_VALUE)
        {
            return super.available();
        }

        return Math.min(markLimit, super.available());
    }


    /**
     * With markLimit 6, a request for 100 yields 6. At 0 it yields -1, which reads return as end
     * of stream.
     */
    private long getBytesToRead(long desired)
    {
        if (markLimit == 0)
        {
            return -1;
        }

        if (markLimit == Integer.MIN_VALUE)
        {
            return desired;
        }

        if (desired > markLimit)
        {
            return markLimit;
        }

        return desired;
    }

    private void updateMarkLimit(long read)
    {
        if (markLimit == Integer.MIN_VALUE)
        {
            return;
        }

        // A -1 end-of-stream result leaves the budget unchanged.
        if (read != -1)
        {
            markLimit -= read;
        }
    }
}
