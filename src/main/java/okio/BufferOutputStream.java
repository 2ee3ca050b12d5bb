/*
 * Adapts a Buffer to java.io.OutputStream: every write appends straight to the wrapped buffer, so
 * flush and close have nothing to do.
 */
package okio;

import java.io.OutputStream;

public class BufferOutputStream extends OutputStream {
    public final Buffer buffer;

    public BufferOutputStream(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int b) {
        // The cast keeps only the low 8 bits of b, as OutputStream.write(int) requires.
        buffer.writeByte((byte) b);
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) {
        buffer.write(data, offset, byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return buffer + ".outputStream()";
    }
}
