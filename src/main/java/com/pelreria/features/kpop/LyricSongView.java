/*
 * View callbacks for a lyrics screen: show word entities, react to a chosen or changed song, and
 * mark or scroll to a line by its index.
 */
package com.pelreria.features.kpop;

import app.congrats.BaseWordListener;

import com.pelreria.data.entity.WordEntity;
import com.pelreria.data.model.LyricSong;

import java.util.List;

public interface LyricSongView extends BaseWordListener {

    void showLyrics(List<WordEntity> words);
    void onLyricSelected(LyricSong song);
    void onLyricSongChanged(LyricSong song);
    void setSelectedLine(int line);
    void scrollToLine(int line);
}
