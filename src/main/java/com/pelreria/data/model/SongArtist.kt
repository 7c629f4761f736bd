/*
 * Holds a song's title, artist and premium flag, each with a default.
 */
package com.pelreria.data.model

data class SongArtist(val title:String = "", val artist:String = "", val isPremium: Boolean = false)
