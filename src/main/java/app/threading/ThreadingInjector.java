package app.threading;

/**
 * Marker interface with no members: an entry point that the view-model module (app.desktop.FeatureModule)
 * implements.
 */
public interface ThreadingInjector {
}
