/*
 * Callbacks fired when a single lyric word, or a whole lyric line together with its position, is
 * selected.
 */
package com.pelreria.features.kpop;

import com.pelreria.data.model.LyricLine;
import com.pelreria.data.model.LyricWord;

/**
 * Word listener depending kpop package.
 */
public interface LyricWordListener {

    void onWordSelected(LyricWord word);
    void onLineSelected(LyricLine line, int position);
}
