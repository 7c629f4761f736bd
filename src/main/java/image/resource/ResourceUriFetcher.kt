/*
 * Loads an image named by an android.resource URI whose authority is a package name and whose
 * first path segment is a numeric resource id. Resources come from the app's own context, or from
 * the package manager for another package. A MIME type derived from the resolved resource path
 * picks the branch: XML is inflated as a drawable, sometimes rasterized, and anything else is
 * streamed raw into a DecodedSourceResult. The nested factory builds a fetcher only for the
 * android.resource scheme.
 */
package image.resource

import stream.buffer
import stream.source
import decode.DataSource
import decode.ImageSourceFactory
import decode.ResourceKey
import request.ImageOptions
import util.BitmapTransformer
import util.DrawableLoader
import util.DrawableUtils
import android.content.ContentResolver
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap
import loader.RequestOptions

class ResourceUriFetcher(
  private val uri: Uri,
  private val options: ImageOptions,
) : Fetcher {

  override suspend fun fetch(): FetchResult {
      val packageName = uri.authority?.takeIf { it.isNotBlank() } ?: throwInvalidUri(uri)

      val resId = uri.pathSegments.firstOrNull()?.toIntOrNull() ?: throwInvalidUri(uri)
      val context = options.context

      val resources =
          if (packageName == context.packageName) {
              context.resources
          } else {
              context.packageManager.getResourcesForApplication(packageName)
          }

      // Resolve the resource for its path.
      var path =
          TypedValue().apply { resources.getValue(resId, /* outValue = */ this, /* resolveRefs = */ true) }
              .string
              .let { string -> string.subSequence(startIndex = string.indexOf('/'), endIndex = string.length) }
              .toString()
      // If the resolved string is "res/drawable/icon.xml", cutting from the first '/' leaves
      // "/drawable/icon.xml", and a "text/xml" result sends the resource down the drawable branch.
      val mimeType = DrawableUtils.getMimeTypeFromPath(MimeTypeMap.getSingleton(), path)

      return if (mimeType == "text/xml") {
          var drawable =
              if (packageName == context.packageName) {
                  DrawableLoader.loadDrawable(context, resId)
              } else {
                  DrawableLoader.loadDrawableFromResources(context, resources, resId)
              }

          val isTransformed = DrawableUtils.needsTransform(drawable)

          if (isTransformed) {
              val bitmap = BitmapTransformer.transform(drawable, options.width, options.height,
                  options.transformation, options.config
              )
              // The bitmap is always wrapped with the calling app's own resources, even when the
              // drawable came from another package.
              drawable = BitmapDrawable(context.resources, bitmap)
          }

          DrawableResult(drawable = drawable, isSampled = isTransformed, dataSource = DataSource.DISK)
      } else {
          val value = TypedValue()
          // openRawResource fills value, and its density goes into the ResourceKey together with
          // the package and id.
          val source = resources.openRawResource(resId, value).source().buffer()
          DecodedSourceResult(
              source = ImageSourceFactory.create(
                  source = source, context = context,
                  key = ResourceKey(packageName, resId, value.density)
              ),
              mimeType = mimeType, dataSource = DataSource.DISK
          )
      }
  }

  private fun throwInvalidUri(uri: Uri): Nothing {
      error("Invalid android.resource URI: $uri")
  }

  companion object

  class ResourceUriFactory : Fetcher.Factory {
      override fun create(data: Any, options: ImageOptions, requestOptions: RequestOptions): Fetcher? {
          // This cast throws ClassCastException for any data that is not a Uri, so the factory
          // must only receive Uri data.
          return createFetcher(data as Uri, options, requestOptions)
      }

      fun createFetcher(uri: Uri, options: ImageOptions, requestOptions: RequestOptions): Fetcher? {
          // return null if we should reject handling the input.
          return if (!isResourceUri(uri)) {
              null
          } else {
              ResourceUriFetcher(uri, options)
          }
      }

      private fun isResourceUri(uri: Uri): Boolean {
          return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
      }
  }
}
