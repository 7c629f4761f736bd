/*
 * Walks a free user through UpgradeOverviewActivity. The plans panel starts hidden and edit_button
 * reveals it. plan_next_button then fails with the upgrade_plan_unavailable toast and leaves
 * UserManager.isPremium false. Finally plan_close_image hides the panel and brings the edit button
 * back.
 */
package com.pelreria.features.upgrade

import android.content.Intent
import android.view.View
import com.pelreria.R
import com.pelreria.Screens
import com.pelreria.data.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aFreeUserGoesFromTheOverviewToThePlansAndBackWithoutBuyingAnything() {
        val upgrade = Screens.start(Intent(app, UpgradeOverviewActivity::class.java))
        val plans = upgrade.requireViewById<View>(R.id.plan_next_button)
        // isShown is false while the button or any ancestor is not visible, so this shows the
        // plans panel starts hidden.
        assertFalse(plans.isShown)

        upgrade.requireViewById<View>(R.id.edit_button).performClick()
        // Waits so the panel has finished appearing before isShown is read.
        Screens.settle(200)
        assertTrue(plans.isShown)

        // No store here: the lifetime plan that the plans screen preselects cannot be bought.
        plans.performClick()
        assertEquals(app.getString(R.string.upgrade_plan_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(UserManager.isPremium())

        upgrade.requireViewById<View>(R.id.plan_close_image).performClick()
        Screens.settle(200)
        assertFalse(plans.isShown)
        assertTrue(upgrade.requireViewById<View>(R.id.edit_button).isShown)
    }
}
