/*
 * Wraps an image source, its optional MIME type and its data source as a FetchResult, with value
 * equality over all three fields.
 */
package image.resource

import decode.DataSource
import decode.ImageSource

class DecodedSourceResult(val source: ImageSource, private val mimeType: String?, val dataSource: DataSource) : FetchResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is DecodedSourceResult && source == other.source && mimeType == other.mimeType && dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // A null MIME type hashes as 0, which agrees with equals treating two nulls as equal.
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
