/*
 * Callbacks a view implements to show one artist or a loading state.
 */
package com.pelreria.features.kpop;

import com.pelreria.data.model.Artist;

public interface ArtistView {

    void showArtist(Artist artist);
    void showLoading();
}
