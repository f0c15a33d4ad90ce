// Stand-in for CameraX's stream state (androidx.camera.core.impl, AndroidX, served only from
// Google's repository) under the name the code gives it: idle or streaming.
package app.storage

enum class ConnectionState { IDLE, STREAMING }
