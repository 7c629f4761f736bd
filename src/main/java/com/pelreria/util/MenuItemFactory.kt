package com.pelreria.util

import android.content.Context

import com.pelreria.R

import drawer.DrawerMenuItem

import java.util.ArrayList

/**
 * Builds the navigation drawer entries in display order. The identifier given to each entry is
 * what a click handler can use to tell them apart.
 */
object MenuItemFactory {

    fun buildMenuItems(context: Context, size: Int): ArrayList<DrawerMenuItem> {
        val items = ArrayList<DrawerMenuItem>()
        // Colours are resolved from theme attributes, so they follow the active theme rather than
        // being fixed values.
        val textColor = ThemeColors.resolveColor(context, R.attr.colorOnPrimary)
        var iconColor = ThemeColors.resolveColor(context, R.attr.colorPrimary)
        items.add(DrawerMenuItem().withTitle(context.getString(R.string.navigation_drawer_new_deck)).withIcon(R.drawable.create).withIconColor(iconColor).withSelectedIconColor(iconColor).withTextColor(textColor).withIdentifier(0))
        // Icon colour depends on size. For size 5, "open" and every later entry use colorAppStart.
        // For size 15, only "open" does and the rest go back to colorPrimary. For size 25, every
        // entry uses colorPrimary.
        if (size < 20) {
            iconColor = ThemeColors.resolveColor(context, R.attr.colorAppStart)
        }
        items.add(DrawerMenuItem().withTitle(context.getString(R.string.drawer_open_deck)).withIcon(R.drawable.ic_menu_open).withIconColor(iconColor).withSelectedIconColor(iconColor).withTextColor(textColor).withTextSize(14).withIdentifier(1))
        // Restoring colorPrimary here only matters when the branch above changed it. That happens
        // for sizes 10 to 19.
        if (size >= 10) {
            iconColor = ThemeColors.resolveColor(context, R.attr.colorPrimary)
        }
        items.add(DrawerMenuItem().withTitle(context.getString(R.string.new_seed_deck)).withIcon(R.drawable.help).withIconColor(iconColor).withSelectedIconColor(iconColor).withTextColor(textColor).withTextSize(14).withIdentifier(2))
        items.add(DrawerMenuItem().withTitle(context.getString(R.string.check_collection)).withIcon(R.drawable.ic_content_duplicate).withIconColor(iconColor).withSelectedIconColor(iconColor).withTextColor(textColor).withTextSize(14).withIdentifier(3))
        items.add(DrawerMenuItem().withTitle(context.getString(R.string.drawer_export)).withIcon(R.drawable.export).withIconColor(iconColor).withSelectedIconColor(iconColor).withTextColor(textColor).withTextSize(14).withIdentifier(4))
        items.add(DrawerMenuItem().withTitle(context.getString(R.string.drawer_import)).withIcon(R.drawable.import_deck).withIconColor(iconColor).withSelectedIconColor(iconColor).withTextColor(textColor).withTextSize(14).withIdentifier(5))
        // These optional entries are added only when the matching remote config flag is true. They
        // reuse whatever icon colour the size checks left in place.
        if (RemoteConfigHelper.isTrialHidden) {
            items.add(DrawerMenuItem().withTitle(context.getString(R.string.trial)).withIcon(R.drawable.ic_ab_testing).withIconColor(iconColor).withSelectedIconColor(iconColor).withTextColor(textColor).withTextSize(14).withIdentifier(5))
        }
        if (RemoteConfigHelper.isSearchHidden) {
            items.add(DrawerMenuItem().withTitle(context.getString(R.string.menu_search)).withIcon(R.drawable.ic_menu_search).withIconColor(iconColor).withSelectedIconColor(iconColor).withTextColor(textColor).withTextSize(14).withIdentifier(5))
        }
        if (RemoteConfigHelper.isNotificationsHidden) {
            items.add(DrawerMenuItem().withTitle(context.getString(R.string.notifications)).withIcon(R.drawable.ic_message).withIconColor(iconColor).withSelectedIconColor(iconColor).withTextColor(textColor).withTextSize(14).withIdentifier(5))
        }
        return items
    }
}
