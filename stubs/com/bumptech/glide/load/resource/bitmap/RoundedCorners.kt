// Stand-in for Glide's RoundedCorners transformation (Glide is not served): it carries the corner
// radius in pixels, which the Glide stand-in hands to Coil's RoundedCornersTransformation.
package com.bumptech.glide.load.resource.bitmap

/**
 * Transforms nothing, unlike Glide's.
 */
class RoundedCorners(val roundingRadius: Int)
