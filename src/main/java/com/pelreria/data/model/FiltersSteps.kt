/*
 * Holds mutable on/off flags where all starts enabled and every step starts disabled.
 */
package com.pelreria.data.model

data class FiltersSteps (

	var all: Boolean = true,
	var step1: Boolean = false,
	var step2: Boolean = false,
	var step3: Boolean = false,
	var step4: Boolean = false

)
