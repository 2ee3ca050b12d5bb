/*
 * Declares a write API backed by a Buffer that is also a NIO WritableByteChannel, so one object
 * can stand where either a Sink or a channel is expected. Every write method returns BufferSink,
 * which lets calls be chained.
 */
package okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferSink extends Sink, WritableByteChannel {
    Buffer buffer();

    BufferSink write(byte[] source) throws IOException;

    BufferSink write(byte[] source, int offset, int byteCount) throws IOException;

    BufferSink writeUtf8(String string) throws IOException;

    BufferSink writeUtf8CodePoint(int codePoint) throws IOException;

    BufferSink writeByteString(ByteString byteString) throws IOException;

    BufferSink writeByte(int b) throws IOException;

    BufferSink writeShort(int s) throws IOException;

    BufferSink writeInt(int i) throws IOException;

    BufferSink writeDecimalLong(long v) throws IOException;

    BufferSink writeHexadecimalLong(long v) throws IOException;

    BufferSink emit() throws IOException;

    @Override
    void flush() throws IOException;
}
