/*
 * Lists KpopManager's songs filtered by the search box and rebuilds the list adapter on every text
 * change. The list is filled once with an empty query when the view is created. Tapping a song
 * calls onTranslationRequest, which asks KpopActivity to open it; word and lyric callbacks are not
 * used here.
 */
package com.pelreria.features.kpop

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ListScreenBinding
import app.congrats.BaseFragment
import com.pelreria.features.base.NoAnimLineLayoutManager

/**
 * Song search: the typed text is matched against the titles and artists of KpopManager's songs,
 * and a tap on a result opens that song.
 */
class KpopSearchFragment : BaseFragment(), LyricActionListener {

    private var binding: ListScreenBinding? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val b = ListScreenBinding.inflate(inflater, container, false)
        binding = b
        // Set before any adapter is attached, because showResults only swaps adapters.
        b.recyclerView.layoutManager = NoAnimLineLayoutManager(requireContext())
        b.iconImage.setOnClickListener { (requireActivity() as KpopActivity).navigateBack() }
        // Clearing the text fires afterTextChanged, which lists every song again.
        b.closeButton.setOnClickListener { b.searchInput.setText("") }
        b.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                showResults(s.toString())
            }
        })
        // Fills the list before the user types anything.
        showResults("")
        return b.root
    }

    /** An empty query lists every song. */
    private fun showResults(query: String) {
        // Example: " bts " is trimmed to "bts" and matches an artist "BTS", because the comparison
        // ignores case.
        val q = query.trim()
        val songs = KpopManager.getSongs().filter {
            it.title.contains(q, ignoreCase = true) || it.artist.contains(q, ignoreCase = true)
        }
        // A new adapter is made for every change of the query rather than updating the old one.
        binding?.recyclerView?.adapter = SongAdapter2(songs, this, -1)
    }

    override fun clearBindings() {
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // isAdded guards the cast, since requireActivity throws when the fragment has no activity.
        if (!hidden && isAdded) {
            (requireActivity() as KpopActivity).setupSearchScreen()
        }
    }

    override fun onTranslationRequest(artist: String, song: String) {
        (requireActivity() as KpopActivity).openSong(artist, song, 0)
    }

    /**
     * Taps on words and requests to hide lyrics do nothing in a search list.
     */
    override fun onWordClick(word: String, definition: String, view: View) {}

    override fun hideLyrics() {}

    companion object {
        fun create(): KpopSearchFragment {
            return KpopSearchFragment()
        }
    }
}
