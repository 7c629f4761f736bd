/*
 * Callbacks for a tapped lyric word, a translation request with its surrounding text, and hiding
 * the lyrics.
 */
package com.pelreria.features.kpop;

import android.view.View;

public interface LyricActionListener {
    void onWordClick(String word, String definition, View view);

    void onTranslationRequest(String text, String context);

    void hideLyrics();
}
