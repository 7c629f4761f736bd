/*
 * Tests for the song screen and for KpopManager's artist loading. The first test opens
 * KpopActivity for one song, checks its lyric lines and word cards, and follows a tapped lyric
 * word into MyCardsActivity. The next three seed PreferencesManager's "cached_artists" and
 * "ts_artists" keys, or clear them and stop the backend, then check the song list, the sync time
 * and similar songs. The last test checks loadVideoWithLifecycle against a proxy player that only
 * records the names of the methods called on it.
 */
package com.pelreria.features.kpop

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.youtube2.loadVideoWithLifecycle
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.db.resetDatabases
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.features.mycard.MyCardsActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KpopLyricsTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun aSongShowsItsLyricLinesAndWordCardsAndAWordOfTheLyricsOpensItsCards() {
        // Empties the databases, so the word cards the song shows must have been fetched during
        // this test.
        resetDatabases()
        val app = RuntimeEnvironment.getApplication()
        val activity = Screens.start(Intent(app, KpopActivity::class.java)
            .putExtra("loadSong", true).putExtra("artist", "Starlight Avenue")
            .putExtra("song", "Night Sky").putExtra("type", 0)) as KpopActivity
        // The long settle lets the song's lyrics and its word fetch finish before the views are
        // read.
        Screens.settle(3000)

        val song = activity.supportFragmentManager.findFragmentByTag("song")!!.requireView()
        val lines = song.findViewById<RecyclerView>(R.id.list_view)
        // The song has four lyric lines.
        assertEquals(4, lines.adapter!!.itemCount)
        // The words the server knows in the lyrics come back as word cards, fetched into the word database.
        assertTrue(song.findViewById<ViewPager2>(R.id.image_pager).adapter!!.itemCount > 0)

        // Without measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        lines.measure(0, 0)
        lines.layout(0, 0, 1080, 1920)
        val sentence = lines.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.lyric_text)
        assertEquals("밤에 하늘을 봐요", sentence.text.toString())
        // Words in a lyric line are ClickableSpans in the text; the first one is called directly
        // instead of being tapped.
        val word = (sentence.text as Spanned).getSpans(0, sentence.text.length, ClickableSpan::class.java).first()
        word.onClick(sentence)

        // The screen is started from the application context, so the intent is recorded on the
        // application's shadow.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MyCardsActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getStringArrayListExtra("cards")!!.isNotEmpty())
        assertEquals("Night Sky", opened.getStringExtra("label"))
    }

    /** The backend's artists as the app caches them. */
    private val cachedArtists = """[{"id":"a1","name":"Starlight Avenue","songs":["Night Sky","My Friend"]},""" +
        """{"id":"a2","name":"Blue Harbor","songs":["Warm Heart"]}]"""

    @Test
    fun artistsLoadedFromTheCacheKeepTheirSyncTime() {
        // A time one minute in the past, so a refresh that wrote the current time would be caught
        // by the assertion below.
        val synced = System.currentTimeMillis() - 60000
        PreferencesManager.putString("cached_artists", cachedArtists)
        PreferencesManager.putLong2("ts_artists", synced)
        KpopManager.loadArtists(true)
        // The cached JSON lists two songs for one artist and one for the other, giving 2 + 1 = 3.
        assertEquals(3, KpopManager.getSongs().size)
        assertEquals(synced, PreferencesManager.getLong("ts_artists"))
    }

    @Test
    fun aFailedArtistFetchOnAFreshInstallLeavesTheNextLoadToAskAgain() {
        // With no cached artists and no timestamp, the load has to go to the server, as on a fresh
        // install.
        PreferencesManager.clearAll()
        // Stopping the rule's backend makes that fetch fail.
        backend.backend.stop()
        KpopManager.loadArtists(true)
        Screens.settle(2000)
        // No timestamp is stored after the failure, so "ts_artists" still asks for a resync.
        assertTrue(PreferencesManager.shouldReSync("ts_artists"))
    }

    @Test
    fun similarSongsNameASongOfTheSameArtistOnce() {
        PreferencesManager.putString("cached_artists", cachedArtists)
        // Reads only the cached JSON, so the result does not depend on the backend.
        KpopManager.loadArtistsFromCache()
        // The song asked about is left out, its artist's other song comes first and the other
        // artist's song follows: ["My Friend", "Warm Heart"].
        assertEquals(listOf("My Friend", "Warm Heart"), KpopManager.getSimilarSongs("Starlight Avenue", "Night Sky").map { it.title })
    }

    @Test
    fun aVideoIsLoadedOnAResumedScreenAndOnlyCuedOnAStoppedOne() {
        val calls = mutableListOf<String>()
        // A dynamic proxy implements YouTubePlayer by recording each called method's name and
        // returning null.
        val player = Proxy.newProxyInstance(YouTubePlayer::class.java.classLoader, arrayOf(YouTubePlayer::class.java)) { _, method, _ ->
            calls.add(method.name); null } as YouTubePlayer
        // createUnsafe skips the main-thread check, so the test can set the lifecycle state
        // directly.
        val lifecycle = LifecycleRegistry.createUnsafe(ProcessLifecycleOwner.get())
        lifecycle.currentState = Lifecycle.State.RESUMED
        player.loadVideoWithLifecycle(lifecycle, "vid-night-sky", 0f)
        lifecycle.currentState = Lifecycle.State.CREATED
        player.loadVideoWithLifecycle(lifecycle, "vid-night-sky", 0f)
        // RESUMED leads to loadVideo and CREATED only to cueVideo, in that order.
        assertEquals(listOf("loadVideo", "cueVideo"), calls)
    }
}
