/*
 * An empty interface that declares no methods, so it adds no behavior.
 */
package app.forwarding;

public interface ForwardArgsMarker {
}
