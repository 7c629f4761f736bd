package app.words

import Jd.MediaType.Companion.toMediaTypeOrNull
import Jd.MultipartBody
import Jd.RequestBody.Companion.toRequestBody
import android.graphics.Bitmap
import app.congrats.BasePresenter
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.entity.WordEntityWrapper
import com.pelreria.util.LanguageUtils
import logging.Logger
import java.io.ByteArrayOutputStream

class WordPresenter : BasePresenter<WordView>() {


    fun createCard(word : WordEntity, userId: String, edit:Boolean){

        val lang = LanguageUtils.currentLanguage()
        Logger.debug("createCard")

        // edit selects editCustomCard for an existing card, otherwise insertCustomCard; both paths
        // hide loading on success and on error.
        if (edit){
            launchSingle(service.editCustomCard(WordEntityWrapper(word), lang, userId), {
                Logger.debug("hello $it")
                view?.hideLoading()
            }, error = {
                Logger.error(it)
                view?.hideLoading()
            })
        }else{
            launchSingle(service.insertCustomCard(WordEntityWrapper(word), lang, userId), {
                view?.hideLoading()
                Logger.debug("hello $it")

            }, error = {
                Logger.error(it)
                view?.hideLoading()
            })
        }

    }

    fun loadWord(wordId : String){
        // Only success is handled here; no error callback is given, so a failed lookup does not
        // reach the view.
        launchSingle(WordDatabase.getDatabase().wordDao().getById(wordId), {
            view?.showWord(it)
    })

    }
    fun uploadImage2(image: Bitmap, wordId : String){

        val stream = ByteArrayOutputStream()
        // Quality 100 gives the largest JPEG; the whole image is held in memory as one byte array
        // before upload.
        image.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteArray = stream.toByteArray()

        val RequestBody = byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())
        // Sent as a multipart part named "image" with file name "image.jpg".
        val body = MultipartBody.Part.createFormData("image", "image.jpg", RequestBody)
        launchSingle(service.uploadImage(body, wordId), {
        Logger.debug("hello $it")

    })

    }
}
