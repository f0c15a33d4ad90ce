// Stand-in for CameraX's output configuration (androidx.camera.core.impl.OutputConfig, AndroidX,
// served only from Google's repository) under the name the code gives it. Only what the code uses.
package app.tcx.dispatch

open class OutputConfig
