/*
 * Wraps a byte array in a ByteBuffer behind the Converter interface; the Options argument is never
 * read.
 */
package converter;

import coil.request.Options;

import java.nio.ByteBuffer;

public final class ByteArrayConverter implements Converter {
    @Override
    public Object convert(Object obj, Options type) {
        // A non-byte[] input fails the cast with ClassCastException, and a null input passes the
        // cast but makes ByteBuffer.wrap throw NullPointerException.
        return toBuffer((byte[]) obj, type);
    }

    public ByteBuffer toBuffer(byte[] bArr, Options type) {
        // The buffer shares the array rather than copying it, so later writes to bArr show through
        // it; it starts at position 0 with limit bArr.length.
        return ByteBuffer.wrap(bArr);
    }
}
