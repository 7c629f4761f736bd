// Stand-in for Glide's DiskCacheStrategy (Glide is not served): the cache choices a request names.
package com.bumptech.glide.load.engine

/**
 * An enum here, unlike Glide's abstract class.
 */
enum class DiskCacheStrategy { ALL, NONE, DATA, RESOURCE, AUTOMATIC }
