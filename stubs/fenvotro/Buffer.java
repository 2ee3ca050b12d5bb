// Stand-in for the okio-like buffer types that fenvotro/ uses and does not hold (okio is served, but
// under its own package, not fenvotro): only the members fenvotro calls.
package fenvotro;

/** Bytes in memory, held in a circular list of segments starting at head. */
public final class Buffer {
    Segment head;
    long size;

    private Segment writableSegment() {
        if (head == null) {
            head = new Segment();
            head.next = head;
            head.prev = head;
            return head;
        }
        Segment tail = head.prev;
        if (tail.limit < Segment.SIZE) return tail;
        Segment segment = new Segment();
        segment.prev = tail;
        segment.next = head;
        tail.next = segment;
        head.prev = segment;
        return segment;
    }

    public Buffer writeByte(int b) {
        Segment tail = writableSegment();
        tail.data[tail.limit++] = (byte) b;
        size++;
        return this;
    }

    public Buffer write(byte[] source, int offset, int byteCount) {
        BufferUtil.checkOffsetAndCount(source.length, offset, byteCount);
        int end = offset + byteCount;
        while (offset < end) {
            Segment tail = writableSegment();
            int toCopy = Math.min(end - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    @Override
    public String toString() {
        return "Buffer[size=" + size + "]";
    }
}
