/*
 * Closes the navigation drawers, then suspends the caller for 210 ms.
 */
package com.pelreria.features.main

import kotlinx.coroutines.delay

suspend fun MainActivity.bindingHintDelay() {
    binding.drawerLayout.closeDrawers()
    delay(210)
}
