/*
 * Abstract Dao base whose static converter list is always empty.
 */
package app.data.dao;

import java.util.Collections;
import java.util.List;

public abstract class BaseDao implements Dao {
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
