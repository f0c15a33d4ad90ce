// Stand-in for dagger.hilt.internal.GeneratedComponentManager (Hilt, served only from Google's
// repository): something that holds a component.
package dagger.hilt.internal;

public interface GeneratedComponentManager<T> {
    T generatedComponent();
}
