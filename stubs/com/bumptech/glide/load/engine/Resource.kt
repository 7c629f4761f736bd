// Stand-in for Glide's Resource type (Glide is not served): a loaded value with its class and size,
// as the app's Glide copies in app/resource hold it.
package com.bumptech.glide.load.engine

interface Resource<Z> {
    fun getResourceClass(): Class<Z>

    fun get(): Z

    fun getSize(): Int

    fun recycle()
}
