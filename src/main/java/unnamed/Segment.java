/*
 * A node in a circular doubly linked list of byte buffers, each holding readable bytes between pos
 * and limit of its data array. push and pop splice nodes into and out of the ring, and writeTo
 * moves bytes from this node into a sink node. Only a sink that owns its array can receive bytes,
 * and a shared sink cannot have its bytes shifted to make room.
 */
package unnamed;

import javax.annotation.Nullable;

final class Segment {
    final byte[] data;
    Segment next;
    Segment prev;
    boolean owner;
    boolean shared;
    int pos;
    int limit;

    Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    Segment(Segment shareFrom) {
        this(shareFrom.data, shareFrom.pos, shareFrom.limit);
        shareFrom.shared = true;
    }

    Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.owner = false;
        this.shared = true;
    }

    @Nullable
    public final Segment pop() {
        // When this is the only node, next points back to itself, so null tells the caller the
        // ring is now empty.
        Segment result = this.next != this ? this.next : null;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final Segment push(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }

    public final void writeTo(Segment sink, int byteCount) {
        if (!sink.owner) {
            throw new IllegalArgumentException();
        }
        // Shift the sink's data to the front when the new bytes would not fit behind it.
        if (sink.limit + byteCount > 8192) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            // Example: pos 6000, limit 8000 and byteCount 2000 pass, since 8000 + 2000 - 6000 =
            // 4000, and the 2000 live bytes move to the front before the copy.
            if (sink.limit + byteCount - sink.pos > 8192) {
                throw new IllegalArgumentException();
            }
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        this.pos += byteCount;
    }
}
