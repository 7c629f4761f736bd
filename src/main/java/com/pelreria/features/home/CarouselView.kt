/*
 * Shows one titled, horizontally scrolling section of a home screen. One of four setters fills it:
 * each records the list type, sets the title and installs a matching adapter on the inner
 * RecyclerView. Each private setAdapter overload keeps its adapter in a field, so the refresh
 * methods can later reload that adapter's data on the IO dispatcher and redraw it on the main
 * thread. All refresh methods share one job, so starting any refresh cancels the previous one, and
 * detaching cancels it too. The list type picks the button colour and the progress wording, and
 * empty data hides the whole section.
 */
package com.pelreria.features.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.category2.CategoryAdapter
import app.category2.HomeListener
import app.home.CategoryListener
import app.decks.Category
import home.SplashView
import com.pelreria.R
import com.pelreria.data.model.Artist
import com.pelreria.data.model.SongArtist
import com.pelreria.features.base.NoAnimLineLayoutManager
import com.pelreria.features.kpop.ArtistAdapter
import com.pelreria.features.kpop.ArtistView
import com.pelreria.features.kpop.KpopManager
import com.pelreria.features.kpop.LyricActionListener
import com.pelreria.features.kpop.SongAdapter2
import com.pelreria.util.ThemeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CarouselView : LinearLayout {
    private lateinit var allButton: Button
    private lateinit var recyclerSection: RecyclerView
    private lateinit var sectionHeader: RelativeLayout
    /**
     * Set by each section setter before its adapter is installed. 0 picks the review colour and
     * the song-progress wording; any other value picks the learn colour and the saved-count
     * wording.
     */
    private var listType = 0

    private var artistAdapter: ArtistAdapter? = null
    private var songAdapter: SongAdapter2? = null
    private var genreAdapter: SplashView? = null
    private var categoryAdapter: CategoryAdapter? = null
    /**
     * Main-bound scope with a SupervisorJob, so a failed refresh does not cancel the scope and
     * later refreshes can still launch.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * One slot shared by all three refresh methods, so starting any refresh cancels whichever
     * refresh was started last.
     */
    private var refreshJob: Job? = null

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    fun setCategorySection(
        title: String,
        category: List<Category>,
        listener: HomeListener,
        type: Int) {
        // Assigned before setAdapter, which reads it through setSectionProgress to choose wording
        // and visibility.
        this.listType = type
        setTitle(title)
        setAdapter(CategoryAdapter(listener, category, type))
    }

    fun setArtistSection(
        title: String, artists: List<Artist>,
        listener: ArtistView,
        buttonText: String?, type: Int
    ) {
        this.listType = type
        setTitle(title)
        // The button stays hidden unless a label is given; setAllButton is what makes it visible.
        buttonText?.let {
            setAllButton(it)
            allButton.setOnClickListener { listener.showLoading() }
            if (type == 0) {
                allButton.setTextColor(ThemeUtils.getThemeColor(context, R.attr.colorClozeReviewSecondary))
            } else {
                allButton.setTextColor(ThemeUtils.getThemeColor(context, R.attr.colorPrimaryLearn))
            }
        }
        setAdapter(ArtistAdapter(artists, listener, type))
    }

    fun setSongSection(title: String, songs: List<SongArtist>, listener: LyricActionListener,
                       buttonText: String? = null, type: Int = 0,
                       sorted: Boolean = true) {
        this.listType = type
        setTitle(title)
        buttonText?.let {
            setAllButton(it)
            allButton.setOnClickListener { listener.hideLyrics() }
            if (type == 0) {
                allButton.setTextColor(ThemeUtils.getThemeColor(context, R.attr.colorClozeReviewSecondary))
            } else {
                allButton.setTextColor(ThemeUtils.getThemeColor(context, R.attr.colorPrimaryLearn))
            }
        }
        // sortedWith returns a new list, so the caller's list keeps its order; pass sorted = false
        // to show songs exactly as given.
        val lyrics = if (sorted) {
            songs.sortedWith(KpopManager.songRankComparator())
        } else {
            songs
        }
        setAdapter(SongAdapter2(lyrics, listener, type))
    }

    fun setGenreSection(title: String, listener: CategoryListener,
                        type: Int) {
        this.listType = type
        setTitle(title)
        setAdapter(SplashView(listener, type))
    }

    // Reloads the adapter off the main thread, then redraws on it
    fun refreshSongs() {
        // Cancellation is cooperative, so a reset already running on IO finishes; the cancelled
        // job then stops at withContext and skips its redraw.
        refreshJob?.cancel()
        refreshJob = scope.launch(Dispatchers.IO) {
            songAdapter?.reset()
            withContext(Dispatchers.Main) {
                songAdapter?.notifyDataSetChanged()
            }
        }
    }

    fun refreshGenres() {
        refreshJob?.cancel()
        // The earlier job is cancelled even when no genre section exists, because the cancel comes
        // before this early return.
        genreAdapter ?: return
        refreshJob = scope.launch(Dispatchers.IO) {
            genreAdapter?.reload()
            withContext(Dispatchers.Main) {
                genreAdapter?.notifyDataSetChanged()
                // No job is started before setGenreSection has set an adapter, so it is non-null here.
                setSectionProgress(genreAdapter!!)
            }
        }
    }

    fun refreshCategories() {
        refreshJob?.cancel()
        categoryAdapter ?: return
        refreshJob = scope.launch(Dispatchers.IO) {
            // Same sequence as refreshGenres: filter off the main thread, then notify and
            // recompute the progress line and visibility on it.
            categoryAdapter?.applyFilter()
            withContext(Dispatchers.Main) {
                categoryAdapter?.notifyDataSetChanged()
                setSectionProgress(categoryAdapter!!)
            }
        }
    }

    fun setSectionMargin(size: Int) {
        val sectionMargin = ThemeUtils.dpToPx(size)
        // LayoutParams here resolves to LinearLayout.LayoutParams, so the header's params must be
        // of that type or the cast throws. Assigning the params back requests a new layout with
        // the margin.
        val lp = sectionHeader.layoutParams as LayoutParams
        lp.topMargin = sectionMargin
        sectionHeader.layoutParams = lp
    }


    private fun initViews() {
        // With a null root the inflated layout's own layout attributes are not applied, and
        // addView then gives it default params. The findViewById calls below search the added
        // tree, so they must follow addView.
        val innerView = inflate(context, R.layout.view_carousel, null)
        addView(innerView)
        allButton = findViewById(R.id.all_songs)
        recyclerSection = findViewById(R.id.section_recycler_view)
        sectionHeader = findViewById(R.id.section_header)
    }

    fun setTitle(title: String) {
        val titleTextView: TextView = findViewById(R.id.section_title)
        titleTextView.text = title
    }

    private fun setAllButton(text: String) {
        allButton.visibility = View.VISIBLE
        allButton.text = text
    }

    /**
     * Visibility depends on KpopManager's full song list, not on the songs passed in. A section
     * whose own list is empty therefore still shows while any song exists.
     */
    private fun setAdapter(adapter: SongAdapter2) {
        val progressTextView: TextView = findViewById(R.id.section_progress)
        recyclerSection.layoutManager =
            NoAnimLineLayoutManager(context, HORIZONTAL, false)
        songAdapter = adapter
        recyclerSection.adapter = adapter
        progressTextView.visibility = View.GONE
        if (KpopManager.getSongs().size <= 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
    }

    /**
     * Only the progress text is set here, from the adapter's total song count and item count; its
     * visibility is left unchanged.
     */
    private fun setAdapter(adapter: ArtistAdapter) {
        val progressTextView: TextView = findViewById(R.id.section_progress)
        recyclerSection.layoutManager =
            NoAnimLineLayoutManager(context, HORIZONTAL, false)
        artistAdapter = adapter
        recyclerSection.adapter = adapter
        progressTextView.text = context.getString(
                R.string.kpop_categories_progress,
                adapter.getTotalSongCount(), adapter.itemCount)
        if (KpopManager.getArtists().size <= 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
    }

    private fun setAdapter(adapter: SplashView) {
        recyclerSection.layoutManager =
            NoAnimLineLayoutManager(context, HORIZONTAL, false)
        genreAdapter = adapter
        recyclerSection.adapter = adapter
        // Progress is computed once here; refreshGenres recomputes it after each reload.
        setSectionProgress(adapter)
    }

    /**
     * With listType 0 only the text changes, and the section keeps whatever visibility it had.
     * Otherwise a saved count of 0 or less hides the section and leaves the old text.
     */
    private fun setSectionProgress(adapter: SplashView) {
        val progressTextView: TextView = findViewById(R.id.section_progress)
        if (listType == 0) {
            progressTextView.text = context.getString(R.string.progress_songs,
                adapter.progressCount(),
                adapter.itemCount)
        } else {
            val saved = adapter.savedCount()
            if (saved <= 0) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                progressTextView.text = context.getString(
                    R.string.progress_saved, saved,
                    adapter.itemCount)
            }
        }
    }

    private fun setAdapter(adapter: CategoryAdapter) {
        recyclerSection.layoutManager =
            NoAnimLineLayoutManager(context, HORIZONTAL, false)
        categoryAdapter = adapter
        recyclerSection.adapter = adapter
        setSectionProgress(adapter)
    }

    /**
     * Example: listType 1 with 3 saved words and 5 items shows the section, with progress_saved
     * filled with 3 and 5. With 0 saved words the section is hidden and the text is not updated.
     * For listType 0 the text is always set, and a total of 0 then hides the section.
     */
    private fun setSectionProgress(adapter: CategoryAdapter) {
        val progressTextView: TextView = findViewById(R.id.section_progress)
        if (listType == 0) {
            progressTextView.text = context.getString(R.string.progress_songs,
                adapter.getTotalCount(),
                adapter.itemCount)
            if (adapter.getTotalCount() <= 0) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        } else {
            val saved = adapter.getTotalWordCount()
            if (saved <= 0) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                progressTextView.text = context.getString(
                    R.string.progress_saved, saved,
                    adapter.itemCount)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels only the last started refresh, so its pending main-thread redraw is skipped; the
        // scope itself stays active.
        refreshJob?.cancel()
    }
}
