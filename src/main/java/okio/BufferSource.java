/*
 * Declares reads that pull data from an underlying source as single bytes, fixed-width integers,
 * byte arrays, ByteStrings or decoded text, plus checks that look ahead without consuming, such as
 * exhausted, require and rangeEquals.
 */
package okio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Source offering typed reads. It is also a ReadableByteChannel, so it can be handed to NIO APIs.
 * Both readShortLe and readShort return a short.
 */
public interface BufferSource extends Source, ReadableByteChannel {
    Buffer buffer();

    boolean exhausted() throws IOException;

    void require(long byteCount) throws IOException;

    boolean rangeEquals(long offset, ByteString bytes) throws IOException;

    long readAll(Sink sink) throws IOException;

    String readUtf8Line() throws IOException;

    String readUtf8(long byteCount) throws IOException;

    String readString(Charset charset) throws IOException;

    long indexOf(byte mark) throws IOException;

    /**
     * Counts here are longs, but a Java array holds at most Integer.MAX_VALUE elements, so larger
     * counts cannot fit.
     */
    byte[] readByteArray(long byteCount)
            throws IOException;

    ByteString readByteString(long byteCount) throws IOException;

    byte readByte() throws IOException;

    int readInt() throws IOException;

    short readShort() throws IOException;

    long readLong() throws IOException;

    short readShortLe() throws IOException;

    int readIntLe() throws IOException;

    long readLongLe() throws IOException;

    void skip(long byteCount) throws IOException;

    /**
     * Unlike every other method here, inputStream declares no IOException.
     */
    InputStream inputStream();
}
