/*
 * Byte buffer sized at construction; markLimit starts at 0 and the buffer may be replaced later.
 */
package decode;

/** A read buffer with the limit a mark stays valid for. */
public final class BufferedSource {
    public byte[] buffer;
    public int markLimit;

    public BufferedSource(int size) {
        buffer = new byte[size];
    }
}
