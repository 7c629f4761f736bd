package com.pelreria.features.home

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.pelreria.BackendRule
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.entity.UserEntity
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.Filters
import com.pelreria.data.model.SongArtist
import com.pelreria.features.main.MainActivity
import com.pelreria.features.mycard.MyCardsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun theMainScreenShowsTheHomePageWhoseFeaturedCardOpensTheBeginnerCards() {
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example"))
        UserManager.saveFilters(Filters())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()

        // No saved category or song: the featured card is the difficulty the filters hold, beginner by default.
        assertEquals("Beginner", main.findViewById<TextView>(R.id.featuredTitle).text.toString())
        main.findViewById<View>(R.id.featuredCard).performClick()

        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MyCardsActivity::class.java.name, opened.component!!.className)
        assertEquals("Beginner", opened.getStringExtra("label"))
    }

    @Test
    fun withoutInternetTheFeaturedSongShowsTheOfflineMessageInsteadOfItsLyrics() {
        UserManager.setGlobalUser(UserEntity("u1", "Jun", "jun@mail.example"))
        UserManager.saveFilters(Filters(song = SongArtist("Spring Day", "BTS")))
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()

        assertEquals("Spring Day", main.findViewById<TextView>(R.id.featuredTitle).text.toString())
        main.findViewById<View>(R.id.featuredCard).performClick()

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
