// Stand-in for a camera library's preview surface owner (CameraX internals, served only from
// Google's repository) under the name the code gives it. Nothing here calls its members.
package app.syronor.misc;

public interface Target {
}
