package app.components;

/**
 * Marker interface with no members: an entry point that the view-model module (app.desktop.FeatureModule)
 * and the service component (app.desktop.ServiceFacade) implement.
 */
public interface ComponentMarker extends scope.ComponentScope {
}
