/*
 * Edits one flashcard in a flip view: a front field for the word, a back field for the translation
 * and a tappable picture. The activity picks the mode first through setEditMode or setWordTitle.
 * Each time onHiddenChanged shows the fragment, the fields are reset, and in edit mode
 * presenter.loadWord fills them back through showWord. saveCard writes the card to the local word
 * table on the IO dispatcher, hands it to WordPresenter, uploads the picked bitmap under the
 * card's id and returns to the activity. customMode, wordId, wordTitle, editedWord and picture
 * carry the state between these steps.
 */
package com.pelreria.features.customcards

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.lifecycleScope
import app.binding.CustomCardsBinding
import app.congrats.BaseFragment
import app.words.WordPresenter
import app.words.WordView
import com.pelreria.R
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.UserManager
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The card builder: the card's word on its front, its translation and picture on its back. A new
 * card gets an id "owner@uuid"; in edit mode the user's stored card is loaded and saved under its
 * own id. The card is kept on the device and sent to the backend through WordPresenter, with the
 * picture when one was picked.
 */
class CustomCardsFragment : BaseFragment(), WordView {

    companion object {
        fun create(): CustomCardsFragment {
            return CustomCardsFragment()
        }

        /** A custom card of the current user with this word and translation. */
        fun newCard(word: String, translation: String): WordEntity {
            // Each call makes a fresh random id, so saving the same word twice gives two cards.
            // For a user id "u1" the id is "u1@" followed by a UUID. The remaining fields start at
            // 0, empty strings or null.
            return WordEntity("${UserManager.getUserId()}@${UUID.randomUUID()}", 0, word, translation, "", "", "", "", "", "",
                null, null, null, null, null, null, null, null, null, null, null)
        }
    }

    private var binding: CustomCardsBinding? = null
    private val presenter = WordPresenter()
    /**
     * True only while an existing card is being edited; it selects both the subtitle and the
     * update path in saveCard.
     */
    private var customMode = false
    private var wordId = ""
    private var wordTitle = ""
    /**
     * Set only by showWord. saveCard treats the save as an edit only when this is non-null, so an
     * edit-mode save made before the loaded word arrives creates a new card.
     */
    private var editedWord: WordEntity? = null
    private var picture: Bitmap? = null
    /**
     * Registered as a field initializer, because the Activity Result API needs launchers
     * registered before the fragment starts. A cancelled picker returns a null uri and leaves the
     * current picture in place. The stream is decoded on the main thread.
     */
    private val pictureLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            picture = requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            binding?.iconImageBack1?.setImageBitmap(picture)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = CustomCardsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun clearBindings() {
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        val b = binding!!
        b.btnBack.setOnClickListener { confirmLeave() }
        // Passes whether the front (child 0) is currently displayed, so each tap turns the card to
        // its other side.
        b.frontButton.setOnClickListener { b.flipView.flip(b.flipView.displayedChild == 0) }
        b.downButton.setOnClickListener { saveCard() }
        b.iconImageBack1.setOnClickListener { pictureLauncher.launch("image/*") }
    }

    /** Each showing starts from the mode set last: a new card, a new card with a word, or an edit. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only a fragment that has just become visible is reset, not one that is being hidden.
        if (hidden) return
        (requireActivity() as CustomCardsActivity).showBuilderScreen()
        val b = binding!!
        b.tvSubtitle.setText(if (customMode) R.string.custom_card_editing else R.string.custom_card_new)
        b.flipView.flip(false)
        b.flipViewTitleEdittextFront1.setText(wordTitle)
        b.flipViewTitleEdittextBack1.setText("")
        // Cleared before loadWord so that only the word loaded for this showing can turn the save
        // into an edit.
        editedWord = null
        picture = null
        b.iconImageBack1.setImageDrawable(null)
        // The result arrives later through showWord.
        if (customMode) presenter.loadWord(wordId)
    }

    fun setEditMode(customMode: Boolean, wordId: String) {
        this.customMode = customMode
        this.wordId = wordId
        // A title from an earlier setWordTitle call would otherwise appear in the next edit or
        // blank card.
        wordTitle = ""
    }

    fun setWordTitle(title: String) {
        // Must run before the assignment below, because setEditMode clears wordTitle.
        setEditMode(customMode = false, wordId = "")
        wordTitle = title
    }

    override fun showWord(word: WordEntity) {
        editedWord = word
        // Safe calls, because the loaded word can arrive after the view has been destroyed and
        // binding set to null.
        binding?.flipViewTitleEdittextFront1?.setText(word.word)
        binding?.flipViewTitleEdittextBack1?.setText(word.wordTranslated)
    }

    override fun hideLoading() {
        setLoading(false)
    }

    /** A card needs a word and a translation; it is stored, sent, and the builder closes. */
    private fun saveCard() {
        val b = binding!!
        // Both fields are trimmed, so text that is only whitespace counts as empty.
        val text = b.flipViewTitleEdittextFront1.text.toString().trim()
        val translation = b.flipViewTitleEdittextBack1.text.toString().trim()
        if (text.isEmpty() || translation.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.custom_card_empty_word), Toast.LENGTH_LONG).show()
            return
        }
        val edited = editedWord
        // An edit keeps the loaded card's id and other fields and replaces only the two texts.
        val word = if (customMode && edited != null) edited.copy(word = text, wordTranslated = translation) else newCard(text, translation)
        val edit = customMode && edited != null
        lifecycleScope.launch(Dispatchers.Main) {
            // The local insert finishes before the presenter is called, so the card is stored on
            // the device even if sending it fails.
            withContext(Dispatchers.IO) { WordDatabase.getDatabase().wordDao().insertWord(word) }
            presenter.createCard(word, UserManager.getUserId(), edit)
            // The picture is uploaded under the card's id, which for a new card is the
            // "owner@uuid" id created above.
            picture?.let { presenter.uploadImage(it, word.id) }
            (requireActivity() as CustomCardsActivity).goBackFromFragment()
        }
    }

    /** Leaving asks first, since what was written is not kept. */
    fun confirmLeave() {
        // The theme wrapper gives the dialog the app's custom alert style.
        val wrapper = ContextThemeWrapper(requireContext(), R.style.CustomAlertDialogTheme)
        AlertDialog.Builder(wrapper)
            .setMessage(getString(R.string.custom_card_leave))
            .setPositiveButton(getString(R.string.reset_confirm)) { _, _ ->
                (requireActivity() as CustomCardsActivity).goBackFromFragment()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.cancel() }
            .show()
    }
}
