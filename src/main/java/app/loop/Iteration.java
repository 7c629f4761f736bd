/*
 * Applies an I/O function in rounds, feeding the combined seed back in each time, and returns the
 * last function output.
 */
package app.loop;

import java.io.IOException;

public abstract class Iteration {

    public static Object applyRepeatedly(int count, Object seed, IOFunction
            operator, Combiner accumulator) throws IOException {
        // Counts below one still apply the function once, without combining.
        if (count < 1) {
            return operator.apply(seed);
        }
        Object result;
        do {
            result = operator.apply(seed);
            seed = accumulator.combine(seed, result);
            // A null combined seed ends the rounds early; count 3 otherwise runs exactly three.
            if (seed == null) {
                break;
            }
        } while (--count >= 1);
        return result;
    }

}
