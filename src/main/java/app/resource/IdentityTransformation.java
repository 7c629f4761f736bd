/*
 * Supplies one shared Glide Transformation that hands every resource back unchanged, ignoring
 * context and requested size.
 */
package app.resource;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation implements Transformation {

    private static final Transformation INSTANCE = new IdentityTransformation();


    private IdentityTransformation() {
    }

    public static IdentityTransformation getInstance() {
        // INSTANCE is typed as Transformation, so it is cast back to the concrete class.
        return (IdentityTransformation) INSTANCE;
    }

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Writes nothing into the digest, so this transformation contributes no bytes to the disk
     * cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }


}
