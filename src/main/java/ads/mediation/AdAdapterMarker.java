package ads.mediation;

/**
 * Marker interface.
 */
public interface AdAdapterMarker {}
