/*
 * Single-method contract that turns one object into another, given coil request Options.
 */
package converter;

import coil.request.Options;

public interface Converter {
    Object convert(Object buffer, Options type);
}
