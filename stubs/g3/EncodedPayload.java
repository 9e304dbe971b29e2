// Stand-in for datatransport internals that the app's merged classes reference; compile-only.
package g3;

/** Payload bytes and their encoding. */
public final class EncodedPayload {
    public final d3.b_2 a;
    public final byte[] b;

    public EncodedPayload(d3.b_2 encoding, byte[] bytes) {
        this.a = encoding;
        this.b = bytes;
    }
}
