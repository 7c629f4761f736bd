package converter;

import J2.m_2;

/**
 * Turns a value into another representation; each implementation casts buffer to its own expected
 * class.
 */
public interface Converter {
    Object convert(Object buffer, m_2 type);
}
