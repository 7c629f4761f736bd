package com.pelreria.features.kpop;

/**
 * Executes once progress has updated.
 */
public interface ProgressListener {
    /**
     * Receives the new progress value each time it changes.
     */
    void onProgress(float progress);
}
