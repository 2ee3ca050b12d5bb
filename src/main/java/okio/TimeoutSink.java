/*
 * Wraps a Sink so that each write, flush and close runs inside its own AsyncTimeout window, with
 * enter before the wrapped call and exit after it. A large write is split into chunks of about 64
 * KiB that end on segment boundaries, and each chunk gets a fresh window. If the wrapped call
 * throws IOException and exit reports that the timeout fired, that error is replaced by the
 * timeout's exception.
 */
package okio;

import java.io.IOException;

public class TimeoutSink implements Sink {
  public final AsyncTimeout timeout;
  public final Sink sink;

  public TimeoutSink(AsyncTimeout timeout, Sink sink) {
    this.timeout = timeout;
    this.sink = sink;
  }

  @Override public void write(Buffer source, long byteCount) throws IOException {
    // A negative byteCount, or one larger than source.size, is rejected with
    // ArrayIndexOutOfBoundsException before anything is written.
    BufferUtil.checkOffsetAndCount(source.size, 0, byteCount);

    while (byteCount > 0L) {
      // Count how many bytes to write. This loop guarantees we split on a segment boundary.
      long toWrite = 0L;
      // Segment sizes are added from head until the total reaches 0x10000 or byteCount. A chunk
      // can pass 0x10000 when its last segment crosses it. Example: with 8192-byte segments and
      // byteCount 100000, eight segments give 65536 and the loop stops; with byteCount 5000 and an
      // 8192-byte head, toWrite is capped at 5000.
      for (Segment s = source.head; toWrite < 0x10000; s = s.next) {
        int segmentSize = s.limit - s.pos;
        toWrite += segmentSize;
        if (toWrite >= byteCount) {
          toWrite = byteCount;
          break;
        }
      }

      // Emit one write. Only this section is subject to the timeout.
      boolean throwOnTimeout = false;
      timeout.enter();
      try {
        sink.write(source, toWrite);
        // byteCount shrinks only after a chunk succeeds. A byteCount of zero skips the loop, so
        // nothing is written.
        byteCount -= toWrite;
        // The flag passed to exit in finally records whether the wrapped write returned normally.
        throwOnTimeout = true;
      } catch (IOException e) {
        throw timeout.exit() ? timeout.newTimeoutException(e) : e;
      } finally {
        timeout.exit(throwOnTimeout);
      }
    }
  }

  @Override public void flush() throws IOException {
    boolean throwOnTimeout = false;
    timeout.enter();
    try {
      sink.flush();
      throwOnTimeout = true;
    } catch (IOException e) {
      throw timeout.exit() ? timeout.newTimeoutException(e) : e;
    } finally {
      timeout.exit(throwOnTimeout);
    }
  }

  @Override public void close() throws IOException {
    boolean throwOnTimeout = false;
    timeout.enter();
    try {
      sink.close();
      throwOnTimeout = true;
    } catch (IOException e) {
      throw timeout.exit() ? timeout.newTimeoutException(e) : e;
    } finally {
      timeout.exit(throwOnTimeout);
    }
  }

  @Override public Timeout timeout() {
    return timeout;
  }

  @Override public String toString() {
    return "AsyncTimeout.sink(" + sink + ")";
  }
}
