// Stand-in for Glide's RequestOptions (Glide is not served): carries the disk cache choice to the
// request. Coil, which does the loading, keeps its own disk cache, so the choice is only held.
package com.bumptech.glide.request

import com.bumptech.glide.load.engine.DiskCacheStrategy

class RequestOptions {
    var diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
        private set

    fun diskCacheStrategy(strategy: DiskCacheStrategy): RequestOptions {
        diskCacheStrategy = strategy
        return this
    }
}
