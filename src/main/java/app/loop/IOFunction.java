/*
 * Declares a one-argument function whose application may throw IOException.
 */
package app.loop;

import java.io.IOException;

public interface IOFunction {

    public Object apply(Object arg) throws IOException;

}
