/*
 * Shows the user's custom cards in a searchable list and runs the actions offered on each card.
 * Text typed in the search field is debounced, then fetched through the presenter when the network
 * is up, or queried from the local database otherwise, where loadWords and showWords switch
 * between an empty-state button and the list. Tapping a card opens a popup that can publish, edit,
 * delete locally or remotely, add to study, add to a category or block it, and publish and edit
 * appear only for ids whose part before "@" is the user's id. A second menu imports an Anki deck
 * through an activity result launcher and exports the user's own cards as a shared file. The
 * binding lives from createContentView to clearBindings, and the presenter is attached in
 * onViewCreated before setupViews wires the listeners.
 */
package com.pelreria.features.customcards

import app.binding.SearchListBinding4
import app.category2.CategoryView2
import app.category2.WordsAdapter
import app.congrats.BaseFragment
import app.words.LyricLineFragment
import app.words.WordListView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import com.pelreria.R
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.db.WordDatabase
import com.pelreria.data.entity.WordEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.features.mycard.MyCardsActivity
import com.pelreria.data.model.AnkiDeck
import com.pelreria.util.AnkiDeckExporter
import com.pelreria.util.AnkiDeckImporter
import com.pelreria.util.NetworkUtil
import com.pelreria.util.ThemeUtils
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The adapter is built with this fragment, and the presenter is attached to it, so both call back
 * through the WordListView and CategoryView2 methods below.
 */
class CustomCardsFragment2 : BaseFragment(), WordListView, CategoryView2 {

    /**
     * Assigned in onViewCreated, so any listener that runs before then would throw on this
     * lateinit.
     */
    private lateinit var mPresenter: LyricLineFragment

    /**
     * Non-null only between createContentView and clearBindings; callbacks that can arrive later
     * check it for null first, while the others use !! and assume the view is still alive.
     */
    private var binding: SearchListBinding4? = null
    private val wordLimit = 100001
    private val deckLimit = 100001
    private lateinit var wordsListAdapter: WordsAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var importDeckLauncher: ActivityResultLauncher<String>
    private val importContract = ImportDeckContract()

    companion object {
        fun create(): CustomCardsFragment2 {
            return CustomCardsFragment2()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is created and attached each time the view is created.
        mPresenter = LyricLineFragment()
        mPresenter.attachView(this)

        Logger.d("COUCOU ICI CREATED1")

        // Every binding!! in setupViews depends on createContentView having already inflated the
        // layout.
        setupViews()
        // The picked file is imported on the main thread, and each note of the deck is added as one
        // of the user's custom cards, kept on the device and sent to the backend as a new card is.
        importDeckLauncher =
            registerForActivityResult(importContract) { uri: Uri? ->
                if (uri != null) {
                    // A null result from importDeck, or a deck with no notes, adds nothing,
                    // because of the safe calls below.
                    val importer = AnkiDeckImporter()
                    val deck = importer.importDeck(requireContext(), uri)
                    Logger.d("DECK IMPORTED $deck")
                    deck?.notes?.map { CustomCardsFragment.newCard(it.front, it.back) }?.forEach {
                        mPresenter.insertWord(it)
                        // Each imported card is both inserted for study and saved through
                        // saveCustomCard with false, the same flag publishWordAsync passes.
                        mPresenter.saveCustomCard(it, UserManager.getUserId(), false)
                    }
                }
            }
    }


    override fun clearBindings() {
        binding = null
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SearchListBinding4.inflate(inflater, container, false)
        // The layout is inflated unattached; the caller adds the returned root to the container.
        return binding!!.root
    }

    override fun onHiddenChanged(hidden: Boolean) {

        super.onHiddenChanged(hidden)

        // The cast throws ClassCastException if the host activity is not a CustomCardsActivity, so
        // this fragment only works inside that screen.
        val customCardsActivity = requireActivity() as CustomCardsActivity

        if (!hidden) {

            customCardsActivity.showSearchScreen()

            ThemeUtils.showKeyboard(requireActivity(), binding!!.searchtext)
            // Setting the text to "" also fires both text watchers, so the clear icon disappears,
            // and if the last debounced query was not empty, a search for "" follows 500 ms later.
            clearSearchText()
            // Loads every local custom card at once instead of waiting for the debounced search.
            loadWords("")

        }
    }

    private fun setupViews() {
        // The list and its adapter are built before any search can call updateWords on
        // wordsListAdapter.
        linearLayoutManager = NoAnimLineLayoutManager(requireContext())
        wordsListAdapter = WordsAdapter(this)

        binding!!.recyclerView.layoutManager = linearLayoutManager
        binding!!.recyclerView.adapter = wordsListAdapter

        binding!!.searchtext.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The IME search key searches the trimmed text right away, skipping the 500 ms
                // debounce; the typed text itself is searched untrimmed.
                val input = view.text.toString().trim()
                searchWords(input)
                return@setOnEditorActionListener true
            }
            false
        }

        binding!!.searchtext.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                ThemeUtils.hideKeyboard(requireActivity())
                return@setOnKeyListener true
            }
            false
        }

        binding!!.arrowDown.setOnClickListener {


            Logger.d("COUOCU back 1")

            val customCardsActivity = requireActivity() as CustomCardsActivity

            customCardsActivity.goBack()
        }


        setupClearButton(binding!!.searchtext)


        setupDebouncedSearch(binding!!.searchtext, 500L)

        // Menu
        binding!!.close.setOnClickListener { showMoreMenu(binding!!.close) }

        setupClickListeners()
    }

    /**
     * debounceJob and lastQuery live in this closure, so they are shared only by this one watcher,
     * and its coroutines run on the main thread.
     */
    private fun setupDebouncedSearch(editText: EditText, delayMillis: Long) {
        var debounceJob: Job? = null
        var lastQuery = ""
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        editText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val current = s?.toString() ?: ""
                // Every keystroke cancels the pending search, even one that matches the last
                // query.
                debounceJob?.cancel()

                // Skip if unchanged since the last search
                if (current == lastQuery) return

                // Typing "a" then "ab" within 500 ms cancels the first job, so only "ab" is
                // searched. Typing "ab", then "abc", then back to "ab" within 500 ms runs no
                // search, because "ab" equals lastQuery.
                debounceJob = scope.launch {
                    delay(delayMillis)
                    lastQuery = current
                    searchWords(current)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun searchWords(search: String) {

        // A detached fragment, or one with no context, skips the network check and goes straight
        // to the local query below.
        if (context != null && !isDetached) {
            if (NetworkUtil.isNetworkAvailable(requireContext())) {
                // When online, the presenter's fetchWords handles the search, and the return skips
                // the local query.
                mPresenter.fetchWords(search, UserManager.getUserId())
                return
            }
        }

        loadWords(search)
    }

    private fun showInsertWordDialog(word: WordEntity, userId: String) {
        Logger.d("Inserting word")

        val customCardsActivity = requireActivity() as CustomCardsActivity
        val wrapper = ContextThemeWrapper(customCardsActivity, R.style.CustomAlertDialogTheme)
        val builder = AlertDialog.Builder(wrapper)

        builder.setTitle(getString(R.string.insert_word_title))
        builder.setMessage(getString(R.string.insert_word_message))

        // Both buttons save the card with true as the third argument and differ only in frequency:
        // 3 here, 5 for the negative button.
        builder.setPositiveButton(getString(R.string.insert_word_positive)) { _, _ ->
            word.frequency = 3
            mPresenter.saveCustomCard(word, UserManager.getUserId(), true)
            Logger.d("POSITIVE")
        }

        builder.setNegativeButton(getString(R.string.insert_word_negative)) { _, _ ->
            Logger.d("NEGATIVE")
            word.frequency = 5
            mPresenter.saveCustomCard(word, UserManager.getUserId(), true)
        }

        val dialog = builder.create()
        dialog.show()
    }

    override fun showWordMenu(word: WordEntity, anchorView: View) {
        val popup = PopupMenu(requireContext(), anchorView, Gravity.TOP or Gravity.END)
        popup.menuInflater.inflate(R.menu.word_menu, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_publish -> {
                    Logger.d("publish")

                    // Refuses to publish when the id has an "@" whose leading part is another
                    // user's id, for example "u2@x" while the user is "u1".
                    if (word.id.contains("@") && word.id.split("@")[0] != UserManager.getUserId()) {
                        Toast.makeText(requireContext(), getString(R.string.cannot_publish_someone_elses_word), Toast.LENGTH_LONG)
                            .show()
                        return@setOnMenuItemClickListener true
                    }

                    // publishWordAsync shows a toast, so it is launched on the main thread.
                    lifecycleScope.launch(Dispatchers.Main) {

                        publishWord(word)

                    }
                }

                R.id.action_edit -> {

                    val customCardsActivity = requireActivity() as CustomCardsActivity
                    customCardsActivity.showBuilderForWord(word.id)

                }

                R.id.action_remove_locally -> {
                    Logger.d("removeLocally")

                    val wrapper = ContextThemeWrapper(requireContext(), R.style.CustomAlertDialogTheme)
                    val builder = AlertDialog.Builder(wrapper)

                    builder.setMessage("Remove word definitely?")

                    // Deletes the local row first. Only ids with "@" get the toast, and only the
                    // user's own ids are also deleted through the presenter. The row leaves the
                    // adapter in every case.
                    builder.setPositiveButton(requireContext().getString(R.string.reset_confirm)) { dialog, which ->

                        removeLocally(word.id)

                        if (word.id.contains("@")) {
                            if (word.id.split("@")[0] == UserManager.getUserId()) {
                                removeGlobally(word.id)
                            }

                            Toast.makeText(requireContext(), getString(R.string.word_removed), Toast.LENGTH_LONG).show()
                        }

                        wordsListAdapter.removeWord(word)


                    }

                    builder.setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, which ->
                        dialog.cancel()
                    }

                    builder.show()
                }

                R.id.action_remove_globally -> {
                    val wrapper = ContextThemeWrapper(requireContext(), R.style.CustomAlertDialogTheme)
                    val builder = AlertDialog.Builder(wrapper)

                    builder.setMessage(getString(R.string.remove_globally_confirm))
                    // Only the presenter's deleteCustomCard runs here; the local row stays in the
                    // database.
                    builder.setPositiveButton(requireContext().getString(R.string.reset_confirm)) { _, _ ->

                        removeWordRemotely(word.id)

                        Toast.makeText(requireActivity(), getString(R.string.word_removed_globally), Toast.LENGTH_LONG).show()

                    }
                    builder.setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, _ ->
                        dialog.cancel()
                    }

                    builder.show()
                }

                R.id.action_add_to_category -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showInsertWordDialog(word, UserManager.getUserId())
                    }
                }

                R.id.add_to_study -> {
                    // Adds the card for study; showInsertedWord confirms with a toast when the
                    // presenter calls it.
                    mPresenter.insertWord(word)
                }

                R.id.add_to_block_list -> {

                    // Blocked ids are passed to getWordsByIdsExcluding in queryWords.
                    UserManager.addBlocked(word.id)

                    Toast.makeText(context, getString(R.string.added_to_block_list), Toast.LENGTH_LONG)
                        .show()
                }
            }
            // Every item click is reported as handled, including ids that no branch matches.
            true
        }

        // Show or hide menu items based on user
        if (isOwnedWord(word.id)) {
            popup.menu.findItem(R.id.action_publish).isVisible = true
            popup.menu.findItem(R.id.action_edit).isVisible = true
        } else {
            popup.menu.findItem(R.id.action_publish).isVisible = false
            popup.menu.findItem(R.id.action_edit).isVisible = false
        }

        popup.show()
    }

    private suspend fun publishWord(word: WordEntity): Boolean {

        // publishWordAsync always returns true, and no caller reads the result.
        return publishWordAsync(word)
    }

    override fun openWord(word: WordEntity, view: View) {
        Logger.d("onClickCell")
        showWordMenu(word, view)
    }

    private fun showMoreMenu(anchorView: View) {
        val popup = PopupMenu(requireContext(), anchorView, Gravity.TOP or Gravity.END)
        popup.menuInflater.inflate(R.menu.more_optionts_menu, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_guide -> {
                    openUrl("https://landing.studyapp.example/custom-cards/")
                }

                R.id.menu_import_anki -> {
                    Logger.d("HEREHEHREHER")
                    // The MIME type string is the input handed to ImportDeckContract; the picked
                    // Uri comes back to the callback registered in onViewCreated.
                    importDeckLauncher.launch("text/plain")
                }

                R.id.menu_export_anki -> {
                    Logger.d("HEREHEHREHER 222")
                    // exportDeck switches to IO for the query and the file, then returns to the
                    // main thread to start the share sheet.
                    lifecycleScope.launch(Dispatchers.Main) { exportDeck() }
                }
            }
            true
        }

        popup.show()
    }

    override fun showWords(words: List<WordEntity>) {

        if (binding == null) return

        // The clear icon shows only when the field has text, matching what setupClearButton does
        // on each change.
        val drawableEnd =
            if (binding!!.searchtext.text.toString().isNotEmpty()) R.drawable.clear_field else 0
        binding!!.searchtext.setCompoundDrawablesWithIntrinsicBounds(
            com.google.android.material.R.drawable.ic_search_black_24,
            0,
            drawableEnd,
            0
        )

        // With an empty result the adapter is left as it was and only hidden, and the empty-state
        // button, which opens the builder, is shown instead.
        if (words.isEmpty()) {
            binding!!.buttonLayout2.root.visibility = View.VISIBLE
            binding!!.recyclerView.visibility = View.GONE
        } else {
            binding!!.buttonLayout2.root.visibility = View.GONE
            binding!!.recyclerView.visibility = View.VISIBLE
            wordsListAdapter.updateWords(words)

        }
    }

    fun onWordMenuRequested(word: WordEntity, view: View) {
        showWordMenu(word, view)
    }

    fun openMyCards(words: WordEntity) {
        MyCardsActivity.launchWordCard(requireActivity(), words.id, true, getString(R.string.cards_), 0)
    }

    private fun addWordToCategory(categoriesEntity: CategoriesEntity, wordId: String) {
        mPresenter.addWordToCategory(categoriesEntity, wordId)
    }

    private fun loadWords(search: String) {

        // Run the query on the IO thread
        lifecycleScope.launch(Dispatchers.Main) {

            // queryWords reads the database, so it runs on IO; the UI updates below run back on
            // the main thread.
            val words = withContext(Dispatchers.IO) {
                queryWords(search)
            }

            // The view may be destroyed while the query runs, which leaves binding null.
            if (binding == null) return@launch

            if (words.isEmpty()) {
                binding!!.buttonLayout2.root.visibility = View.VISIBLE
                binding!!.recyclerView.visibility = View.GONE
            } else {
                binding!!.buttonLayout2.root.visibility = View.GONE
                binding!!.recyclerView.visibility = View.VISIBLE
                wordsListAdapter.updateWords(words)
            }
        }
    }

    private fun isOwnedWord(wordId: String): Boolean {
        // "u1@abc" with user "u1" gives true, "u2@abc" gives false, and "abc" with no "@" gives
        // false.
        return wordId.contains("@") && wordId.split("@")[0] == UserManager.getUserId()
    }

    private fun removeWordRemotely(wordId: String) {
        mPresenter.deleteCustomCard(wordId)
    }

    private fun removeGlobally(id: String) {
        Logger.d("removeGlobally")
        mPresenter.deleteCustomCard(id)
    }

    private fun removeLocally(id: String) {
        Logger.d("removeLocally")
        // The delete runs on IO in lifecycleScope, so it is cancelled if the fragment's lifecycle
        // ends first.
        lifecycleScope.launch(Dispatchers.IO) {
            removeLocallyAsync(id)
        }
    }


    private fun clearSearchText() {
        // Fires the text watchers just as typing would.
        binding!!.searchtext.setText("")
    }


    private fun setupClickListeners() {
        binding!!.addLayout.setOnClickListener {
            val customCardsActivity = requireActivity() as CustomCardsActivity
            customCardsActivity.showBuilderForWord()
        }

        // The empty-state button and addLayout both open the builder with no word id.
        binding!!.buttonLayout2.button.setOnClickListener {
            val customCardsActivity = requireActivity() as CustomCardsActivity
            customCardsActivity.showBuilderForWord()
        }
    }

    private fun setupClearButton(editText: EditText) {
        editText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The start drawable is set on every change so that it stays in place while the
                // end drawable is toggled.
                val drawableEnd = if (!s.isNullOrEmpty()) R.drawable.clear_field else 0
                editText.setCompoundDrawablesWithIntrinsicBounds(
                    com.google.android.material.R.drawable.ic_search_black_24,
                    0,
                    drawableEnd,
                    0
                )

            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Touching the right edge clears the text, the left edge performs a click
        editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // x is relative to the view, so the hit areas line up wherever the field sits.
                if (event.x >= (editText.width - editText.compoundPaddingRight)) {
                    // With a width of 1000 px and a compoundPaddingRight of 120 px, an ACTION_UP
                    // at x ≥ 880 clears the field. Returning true consumes the event, so no cursor
                    // move follows.
                    editText.setText("")
                    return@setOnTouchListener true
                }

                if (event.x <= editText.compoundPaddingLeft) {
                    // A touch on the search icon, within compoundPaddingLeft, is turned into a
                    // click.
                    editText.performClick()
                    return@setOnTouchListener true
                }
            }
            // Any other touch falls through to the EditText's own handling, so cursor placement
            // and focus work as usual.
            false
        }
    }

    /**
     * The custom cards on the device (ids with an "@") whose word or translation holds [search],
     * less the blocked ones.
     */
    private fun queryWords(search: String): List<WordEntity> {
        val db = WordDatabase.getDatabase()
        val ids = ArrayList<String>()
        // Both placeholders are bound, so quotes in the search text cannot break the SQL. An empty
        // search gives "%%", which matches every non-null word or translation.
        db.openHelper.readableDatabase.query(
            "SELECT id FROM words WHERE id LIKE '%@%' AND (word LIKE ? OR wordTranslated LIKE ?)",
            arrayOf("%$search%", "%$search%")
        ).use { while (it.moveToNext()) ids.add(it.getString(0)) }
        // The DAO call gets the matching ids together with the blocked ids from UserManager.
        return db.wordDao().getWordsByIdsExcluding(ids, UserManager.getBlocked())
    }

    private fun removeLocallyAsync(id: String) {
        // Called only from removeLocally's IO coroutine, keeping the database delete off the main
        // thread.
        WordDatabase.getDatabase().wordDao().deleteById(id)
    }

    /** Sends the card to the backend, where the community's searches find it. */
    private fun publishWordAsync(word: WordEntity): Boolean {
        // false is the same flag the import passes, while the insert dialog passes true.
        mPresenter.saveCustomCard(word, UserManager.getUserId(), false)
        Toast.makeText(requireContext(), getString(R.string.custom_card_published), Toast.LENGTH_LONG).show()
        return true
    }

    /** The presenter calls it from its IO thread; the toast shows on the main thread. */
    override fun showInsertedWord(word: WordEntity) {
        // If the fragment is no longer attached, activity is null and the toast is skipped.
        activity?.runOnUiThread {
            Toast.makeText(requireContext(), getString(R.string.custom_card_added_to_study), Toast.LENGTH_SHORT).show()
        }
    }

    /** Writes the user's own custom cards into an Anki deck and hands it to the share sheet. */
    private suspend fun exportDeck() {
        val context = requireContext()
        val file = withContext(Dispatchers.IO) {
            // Blocked cards are already dropped by queryWords, and the filter then keeps only ids
            // owned by the current user.
            val cards = queryWords("").filter { isOwnedWord(it.id) }
            AnkiDeckExporter().exportDeck(context, AnkiDeck(getString(R.string.cards_), notes = cards.map { AnkiDeck.AnkiCard(it.word, it.wordTranslated) }))
        }
        // The authority must match a FileProvider declared in the manifest, otherwise
        // getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // The read-permission flag lets the app that receives the share open the content Uri.
        val share = Intent(Intent.ACTION_SEND).setType("application/octet-stream")
            .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser lets the user choose which app receives the exported file.
        startActivity(Intent.createChooser(share, getString(R.string.custom_cards_export_anki)))
    }
}
