package okio;

import java.nio.charset.Charset;

public final class BufferUtil {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Reverses byte order. For example, 0x11223344 becomes 0x44332211.
     */
    public static int reverseBytesInt(int i) {
        return (i & 0xff000000) >>> 24
                | (i & 0x00ff0000) >>> 8
                | (i & 0x0000ff00) << 8
                | (i & 0x000000ff) << 24;
    }

    /**
     * Returns true if the {@code byteCount} bytes of {@code segment} starting at {@code segmentPos}
     * are equal to those of {@code bytes} starting at {@code bytesOffset}.
     */
    public static boolean rangeEquals(
            byte[] segment, int segmentPos, byte[] bytes, int bytesOffset, int byteCount) {
        // No bounds checks are done here. A zero byteCount returns true, and indexes out of range
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < byteCount; i++) {
            if (segment[i + segmentPos] != bytes[i + bytesOffset]) return false;
        }
        return true;
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // ORing the two values exposes a negative in either one through the sign bit. Subtracting
        // instead of adding avoids overflow. Size 10, offset 4 and byteCount 7 fail.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s",
                    size, offset, byteCount));
        }
    }
}
