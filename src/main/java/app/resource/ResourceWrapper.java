/*
 * Base Glide Resource holding one value, rejected at construction if null, and returned as is from
 * get.
 */
package app.resource;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public abstract class ResourceWrapper implements Resource {

    protected final Object value;

    public ResourceWrapper(Object value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public final int getSize() {
        // A fixed size of 1, whatever the value holds.
        return 1;
    }

    @Override
    public void recycle() {

    }

    @Override
    public Class getResourceClass() {
        return value.getClass();
    }

    @Override
    public final Object get() {
        return value;
    }


}
