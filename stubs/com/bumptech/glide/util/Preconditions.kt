// Stand-in for Glide's Preconditions (Glide is not served): the null check that app/resource calls.
package com.bumptech.glide.util

object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(arg: T?): T = arg ?: throw NullPointerException("Argument must not be null")
}
