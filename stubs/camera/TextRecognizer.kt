// Stand-in for on-device text recognition (none runs here): the lines of text in a picture are read
// from the text file beside it (camera.png -> camera.txt), one line each; blank lines are no text.
package camera

import java.io.File

object TextRecognizer {
    fun recognize(picture: File): List<String> =
        File(picture.parentFile, picture.nameWithoutExtension + ".txt").takeIf { it.isFile }
            ?.readLines()?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
}
