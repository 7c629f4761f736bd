/*
 * Contract for a named bitmap transformation, written as a Kotlin suspend function that takes a
 * RequestConfig.
 */
package app.image;

import request.RequestConfig;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

public interface BitmapProcessor {
   String getName();

   Object process(Bitmap bitmap, RequestConfig request, Continuation continuation);
}
