// Stand-in for the device's camera (there is none here): a picture taken is the file camera.png in
// the app's files folder, which the start or a test puts there; with no such file the camera gives none.
package camera

import android.content.Context
import java.io.File

object Camera {
    fun takePicture(context: Context): File? = File(context.filesDir, "camera.png").takeIf { it.isFile }
}
