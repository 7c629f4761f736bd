/*
 * Declares a merge of a previous value with a next one.
 */
package app.loop;

public interface Combiner {

    public Object combine(Object previous, Object next);

}
