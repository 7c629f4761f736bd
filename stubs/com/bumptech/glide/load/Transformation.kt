// Stand-in for Glide's Transformation type (Glide is not served): what the app's Glide copies in
// app/resource implement. Nothing here loads through it; the Glide stand-in hands loading to Coil.
package com.bumptech.glide.load

import android.content.Context
import com.bumptech.glide.load.engine.Resource
import java.security.MessageDigest

interface Transformation<T> {
    fun transform(context: Context, resource: Resource<T>, outWidth: Int, outHeight: Int): Resource<T>

    /**
     * Declared here directly; Glide inherits it from Key.
     */
    fun updateDiskCacheKey(messageDigest: MessageDigest)
}
