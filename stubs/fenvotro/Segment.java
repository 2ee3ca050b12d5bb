// Stand-in for the okio-like buffer types that fenvotro/ uses and does not hold (okio is served, but
// under its own package, not fenvotro): only the members fenvotro calls.
package fenvotro;

/** A piece of a buffer: data[pos..limit) holds its bytes; segments form a circular list. */
final class Segment {
    static final int SIZE = 8192;
    final byte[] data = new byte[SIZE];
    int pos;
    int limit;
    Segment next;
    Segment prev;
}
