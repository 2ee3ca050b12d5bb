// Stand-in for the okio-like buffer types that fenvotro/ uses and does not hold (okio is served, but
// under its own package, not fenvotro): only the members fenvotro calls.
package fenvotro;

import java.util.Arrays;

/** An immutable sequence of bytes. */
public final class ByteString {
    private final byte[] data;

    public ByteString(byte[] data) {
        this.data = data.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteString && Arrays.equals(((ByteString) o).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
