/*
 * Presenter for a single card's screen. It creates or edits a card through the remote service,
 * loads one word from the local database into a WordView, and uploads a picture for a word.
 * Bitmaps are encoded as JPEG in memory and sent as a multipart part.
 */
package app.words

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import android.graphics.Bitmap
import app.congrats.BasePresenter
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.entity.WordEntityWrapper
import com.pelreria.util.LanguageUtils
import logging.Logger
import java.io.ByteArrayOutputStream

class WordPresenter : BasePresenter() {


    fun createCard(word : WordEntity, userId: String, edit:Boolean){

        val lang = LanguageUtils.currentLanguage()
        Logger.debug("createCard")

        // Both branches hide the loading indicator on success and on error, so the view never
        // stays in the loading state after either request ends.
        if (edit){
            launchSingle(service.editCustomCard(WordEntityWrapper(word), lang, userId), {
                Logger.debug("hello $it")
                view<WordView>()?.hideLoading()
            }, onError = {
                Logger.error(it)
                view<WordView>()?.hideLoading()
            })
        }else{
            launchSingle(service.insertCustomCard(WordEntityWrapper(word), lang, userId), {
                view<WordView>()?.hideLoading()
                Logger.debug("hello $it")

            }, onError = {
                Logger.error(it)
                view<WordView>()?.hideLoading()
            })
        }

    }

    fun loadWord(wordId : String){
        // The local DAO lookup goes through the same launchSingle path as the remote calls, and
        // the view receives whatever word it returns.
        launchSingle(WordDatabase.getDatabase().wordDao().findWordById(wordId), {
            view<WordView>()?.showWord(it)
    })

    }
    fun uploadImage(image: Bitmap, wordId : String){

        val stream = ByteArrayOutputStream()
        // Quality 100 gives the largest JPEG, and the whole encoded image is held in memory before
        // upload.
        image.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteArray = stream.toByteArray()

        val requestBody = byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())
        // The part is sent under the form field "image" with the file name "image.jpg", and wordId
        // is passed to the service separately.
        val body = MultipartBody.Part.createFormData("image", "image.jpg", requestBody)
        launchSingle(service.uploadImage(body, wordId), {
        Logger.debug("hello $it")

    })

    }
}
