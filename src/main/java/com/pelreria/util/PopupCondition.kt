package com.pelreria.util

/* ------------------------------------------------------------
 * Estructura que asocia tipo + condición
 * ------------------------------------------------------------ */
data class PopupCondition(
    val type: PromptType,
    val condition: () -> Boolean
)
