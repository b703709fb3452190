/*
 * Forwards both read forms to the wrapped stream, recording the latest IOException in exception
 * before rethrowing it. FilterInputStream.read(byte[]) goes through the three-argument read, so it
 * is captured too; skip and available are not.
 */
package stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Passes reads through and keeps the IOException its source threw. */
public final class CapturingStream extends FilterInputStream {
    public IOException exception;

    public CapturingStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        try {
            return super.read();
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            return super.read(b, off, len);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
