// Stand-in for Glide (not served): the request is handed to Coil, which is served, and Coil loads
// the model (a URL, a file, a resource id) into the view.
package com.bumptech.glide

import android.content.Context
import android.widget.ImageView
import coil.load
import coil.transform.CircleCropTransformation

class Glide private constructor() {
    companion object {
        @JvmStatic
        fun with(context: Context): RequestManager = RequestManager(context)
    }
}

class RequestManager(private val context: Context) {
    fun load(model: Any?): RequestBuilder = RequestBuilder(model)
}

class RequestBuilder(private val model: Any?) {
    private var circle = false

    /** Takes the options; Coil keeps its own disk cache. */
    fun apply(options: com.bumptech.glide.request.RequestOptions): RequestBuilder = this

    /** Crops the image to a circle. */
    fun circleCrop(): RequestBuilder {
        circle = true
        return this
    }

    fun into(view: ImageView) {
        view.load(model) {
            if (circle) transformations(CircleCropTransformation())
        }
    }
}
