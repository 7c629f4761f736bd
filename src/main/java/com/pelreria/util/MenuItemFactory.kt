/*
 * Assembles the floating action button menu as a list of label items, each built with the same
 * chain of color, size and wrapper setters. The size argument decides whether the open-deck entry
 * and later ones get the app-start icon color instead of the primary one, and three remote-config
 * flags decide whether the last three entries are appended. Colors come from theme attributes, so
 * they follow the context's current theme.
 */
package com.pelreria.util

import android.content.Context

import com.pelreria.R

import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem

import java.util.ArrayList

/**
 * Builds the review menu entries (RFAB label items) in display order. The identifier given to each entry is
 * what a click handler can use to tell them apart.
 */
object MenuItemFactory {

    fun buildMenuItems(context: Context, size: Int): ArrayList<RFACLabelItem<*>> {
        val items = ArrayList<RFACLabelItem<*>>()
        val textColor = ThemeUtils.resolveColor(context, R.attr.colorOnPrimary)
        // iconColor is reassigned while the list is built, so each item takes whatever value it
        // holds at that point.
        var iconColor = ThemeUtils.resolveColor(context, R.attr.colorPrimary)
        items.add(RFACLabelItem<Int>().setLabel(context.getString(R.string.navigation_drawer_new_deck)).setResId(R.drawable.create).setIconNormalColor(iconColor).setIconPressedColor(iconColor).setLabelColor(textColor).setWrapper(0))
        // Below 20 the open-deck icon switches color, and at 10 or more the color goes back to
        // primary for the rest. For example, size 5 leaves the app-start color on the open-deck
        // entry and every later one, size 15 tints only the open-deck entry, and size 25 keeps
        // every icon primary.
        if (size < 20) {
            iconColor = ThemeUtils.resolveColor(context, R.attr.colorAppStart)
        }
        items.add(RFACLabelItem<Int>().setLabel(context.getString(R.string.drawer_open_deck)).setResId(R.drawable.ic_menu_open).setIconNormalColor(iconColor).setIconPressedColor(iconColor).setLabelColor(textColor).setLabelSizeSp(14).setWrapper(1))
        if (size >= 10) {
            iconColor = ThemeUtils.resolveColor(context, R.attr.colorPrimary)
        }
        items.add(RFACLabelItem<Int>().setLabel(context.getString(R.string.new_seed_deck)).setResId(R.drawable.help).setIconNormalColor(iconColor).setIconPressedColor(iconColor).setLabelColor(textColor).setLabelSizeSp(14).setWrapper(2))
        items.add(RFACLabelItem<Int>().setLabel(context.getString(R.string.check_collection)).setResId(R.drawable.ic_content_duplicate).setIconNormalColor(iconColor).setIconPressedColor(iconColor).setLabelColor(textColor).setLabelSizeSp(14).setWrapper(3))
        items.add(RFACLabelItem<Int>().setLabel(context.getString(R.string.drawer_export)).setResId(R.drawable.export).setIconNormalColor(iconColor).setIconPressedColor(iconColor).setLabelColor(textColor).setLabelSizeSp(14).setWrapper(4))
        items.add(RFACLabelItem<Int>().setLabel(context.getString(R.string.drawer_import)).setResId(R.drawable.import_deck).setIconNormalColor(iconColor).setIconPressedColor(iconColor).setLabelColor(textColor).setLabelSizeSp(14).setWrapper(5))
        // Each optional entry is appended only when its flag is true, after the six fixed entries
        // and in this order.
        if (RemoteConfigHelper.isTrialHidden) {
            items.add(RFACLabelItem<Int>().setLabel(context.getString(R.string.trial)).setResId(R.drawable.ic_ab_testing).setIconNormalColor(iconColor).setIconPressedColor(iconColor).setLabelColor(textColor).setLabelSizeSp(14).setWrapper(5))
        }
        if (RemoteConfigHelper.isSearchHidden) {
            items.add(RFACLabelItem<Int>().setLabel(context.getString(R.string.menu_search)).setResId(R.drawable.ic_menu_search).setIconNormalColor(iconColor).setIconPressedColor(iconColor).setLabelColor(textColor).setLabelSizeSp(14).setWrapper(5))
        }
        if (RemoteConfigHelper.isNotificationsHidden) {
            items.add(RFACLabelItem<Int>().setLabel(context.getString(R.string.notifications)).setResId(R.drawable.ic_message).setIconNormalColor(iconColor).setIconPressedColor(iconColor).setLabelColor(textColor).setLabelSizeSp(14).setWrapper(5))
        }
        return items
    }
}
