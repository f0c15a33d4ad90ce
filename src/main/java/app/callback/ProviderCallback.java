package app.callback;

/**
 * Marker interface with no members: an entry point that the call-scoped component
 * (app.desktop.CallSubcomponent) implements.
 */
public interface ProviderCallback extends scope.ComponentScope {
}
