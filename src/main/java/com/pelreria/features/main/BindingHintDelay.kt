package com.pelreria.features.main

import kotlinx.coroutines.delay

private suspend fun MainActivity.bindingHintDelay() {
    binding.drawerLayout.f()
    delay(210)
}
