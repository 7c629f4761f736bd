/*
 * Single callback told of an immersive-mode update through one boolean.
 */
package ads.mediation;

public interface ImmersiveModeListener {
    void onImmersiveModeUpdated(boolean isUpdated);
}
