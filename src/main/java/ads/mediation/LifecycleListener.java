/*
 * Receives destroy, pause and resume notifications, with no arguments.
 */
package ads.mediation;

public interface LifecycleListener {
    void onDestroy();

    void onPause();

    void onResume();
}
