// Stand-in for CameraX's analyzed frame (androidx.camera.core.ImageProxy as handed to an analyzer,
// AndroidX, served only from Google's repository) under the name the scan code gives it: a frame
// that must be closed so the camera delivers the next one. Only the call the code makes is here.
package camera

interface AnalyzedImage : AutoCloseable {
    override fun close()
}
