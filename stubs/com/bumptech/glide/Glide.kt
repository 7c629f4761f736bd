// Stand-in for Glide (not served): the request is handed to Coil, which is served, and Coil loads
// the model (a URL, a file, a resource id) into the view.
package com.bumptech.glide

import android.content.Context
import android.widget.ImageView
import coil.dispose
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class Glide private constructor() {
    companion object {
        @JvmStatic
        fun with(context: Context): RequestManager = RequestManager(context)
    }
}

class RequestManager(private val context: Context) {
    fun load(model: Any?): RequestBuilder = RequestBuilder(model)

    /** Cancels the view's pending load. */
    fun clear(view: ImageView) = view.dispose()
}

class RequestBuilder(private val model: Any?) {
    private var circle = false
    private var scaleType: ImageView.ScaleType? = null
    private var corners: RoundedCorners? = null

    /** Takes the options; Coil keeps its own disk cache. */
    fun apply(options: com.bumptech.glide.request.RequestOptions): RequestBuilder = this

    /** Crops the image to a circle. */
    fun circleCrop(): RequestBuilder {
        circle = true
        return this
    }

    /** Scales the image to fill the view, cropping what overflows. */
    fun centerCrop(): RequestBuilder {
        scaleType = ImageView.ScaleType.CENTER_CROP
        return this
    }

    /** Scales the image to fit inside the view. */
    fun fitCenter(): RequestBuilder {
        scaleType = ImageView.ScaleType.FIT_CENTER
        return this
    }

    /** Rounds the image's corners. */
    fun transform(transformation: RoundedCorners): RequestBuilder {
        corners = transformation
        return this
    }

    /**
     * Returns nothing, where Glide returns the view's target.
     */
    fun into(view: ImageView) {
        scaleType?.let { view.scaleType = it }
        view.load(model) {
            if (circle) transformations(CircleCropTransformation())
            // With circle and corners both set, Coil keeps only the corners, whatever the order;
            // in Glide the later call wins.
            corners?.let { transformations(RoundedCornersTransformation(it.roundingRadius.toFloat())) }
        }
    }
}
