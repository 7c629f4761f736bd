/*
 * Word callbacks that join BaseWordListener and WordChangeListener. The nested helper resolves the
 * optional word of showWordNotFound before delegating.
 */
package app.word;

import app.congrats.BaseWordListener;

import com.pelreria.data.entity.WordEntity;

public interface WordActionListener extends BaseWordListener, WordChangeListener {
    void showWordDetails(WordEntity word);

    void dismiss();

    void swapWords(WordEntity word1, WordEntity word2);

    void showWordNotFound(boolean found, WordEntity word);

    void showWord(WordEntity word);

    abstract class WordActionDefaults {
        // Applies the default (null) word when bit 2 of the mask is set.
        public static void showWordNotFound(WordActionListener listener, boolean found, WordEntity word, int $mask, Object marker) {
            // Any non-null marker throws before the listener is touched, so callers must pass null
            // here.
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: showWordNotFound");
            }
            // For example, mask 2 or 3 sends null even when a word was given, while mask 0 or 1
            // passes the caller's word.
            if (($mask & 2) != 0) {
                word = null;
            }
            listener.showWordNotFound(found, word);
        }
    }
}
