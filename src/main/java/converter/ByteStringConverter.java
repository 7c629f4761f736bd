package converter;

import J2.m_2;

import Jd.v_2;

public final class ByteStringConverter implements Converter {
    @Override
    public Object convert(Object obj, m_2 type) {
        return toText((v_2) obj, type);
    }

    /**
     * The result is whatever v_2.toString() yields; type is not consulted.
     */
    public String toText(v_2 ByteString, m_2 type) {
        return ByteString.toString();
    }
}
