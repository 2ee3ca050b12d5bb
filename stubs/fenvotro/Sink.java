// Stand-in for the okio-like buffer types that fenvotro/ uses and does not hold (okio is served, but
// under its own package, not fenvotro): only the members fenvotro calls.
package fenvotro;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/** Receives bytes from a buffer. */
public interface Sink extends Closeable, Flushable {
    void write(Buffer source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
