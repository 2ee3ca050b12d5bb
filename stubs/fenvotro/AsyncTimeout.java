// Stand-in for the okio-like buffer types that fenvotro/ uses and does not hold (okio is served, but
// under its own package, not fenvotro): only the members fenvotro calls.
package fenvotro;

import java.io.IOException;
import java.io.InterruptedIOException;

/** A timeout measured between enter() and exit(): exit() tells whether it ran out in between. */
public class AsyncTimeout extends Timeout {
    private long enteredAt = -1;

    public final void enter() {
        enteredAt = System.nanoTime();
    }

    public final boolean exit() {
        if (enteredAt < 0) return false;
        boolean timedOut = timeoutNanos() != 0 && System.nanoTime() - enteredAt > timeoutNanos();
        enteredAt = -1;
        return timedOut;
    }

    final void exit(boolean throwOnTimeout) throws IOException {
        if (exit() && throwOnTimeout) throw newTimeoutException(null);
    }

    protected IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) e.initCause(cause);
        return e;
    }
}
