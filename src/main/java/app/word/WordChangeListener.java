/*
 * Single callback that receives the WordEntity after a word changes.
 */
package app.word;

import com.pelreria.data.entity.WordEntity;

public interface WordChangeListener {
    void onWordChanged(WordEntity word);
}
