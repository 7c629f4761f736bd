package converter;

import J2.m_2;

import java.nio.ByteBuffer;

public final class ByteArrayConverter implements Converter {
    @Override
    public Object convert(Object obj, m_2 type) {
        // Throws ClassCastException unless obj is a byte[]; type is not used.
        return toBuffer((byte[]) obj, type);
    }

    /**
     * The buffer wraps the array, so later writes to bArr show through the buffer.
     */
    public ByteBuffer toBuffer(byte[] bArr, m_2 type) {
        return ByteBuffer.wrap(bArr);
    }
}
