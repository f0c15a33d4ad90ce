// Stand-in for a camera library's executor of state callbacks (CameraX internals, served only from
// Google's repository) under the name the code gives it. Nothing here calls its members.
package app.concurrent;

public interface Dispatcher {
}
