/*
 * View callbacks for listing songs as card tokens and opening one song, plus the word-listener
 * callbacks it inherits.
 */
package com.pelreria.features.kpop;

import app.congrats.BaseWordListener;

import com.pelreria.data.model.CardToken;
import com.pelreria.data.model.Song;

import java.util.List;

public interface KpopSongView extends BaseWordListener {

    void showSongs(List<CardToken> songs);
    void openSong(Song song);
}
