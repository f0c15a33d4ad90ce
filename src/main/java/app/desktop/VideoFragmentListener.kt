/*
 * Reacts to RxJava emissions for a video call screen, with step choosing which kind of value arg
 * holds and what is done with it. Each branch casts arg to the type its stream emits, such as a
 * session, a call state, an Optional, a Boolean, a Throwable or a Pair or Triple bundle, so a
 * listener built with the wrong step fails with a ClassCastException. Several branches close the
 * fragment through popBackStack when the call ends or disappears. The camera label that step 0
 * writes on the connection is read again by the last branch to decide whether the preview is
 * mirrored.
 */
package app.desktop

import android.graphics.Matrix
import android.view.Surface
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.call.NativeCallContainer
import app.call.VideoState
import app.call2.CallConnection
import app.call2.CallState2
import app.call2.SessionSource
import app.dispatch4.ErrorDialogs
import com.telvafen.syronor.VideoFragment
import com.telvafen.vce.Orientation
import java.util.Optional
import io.reactivex.rxjava3.functions.Consumer

class VideoFragmentListener(
    val fragment: VideoFragment,
    val step: Int,
) : Consumer<Any> {

    override fun accept(arg: Any) {
        when (step) {
            0 -> {
                // switches between the front and the back camera
                val callSession = arg as SessionSource
                val connection = callSession as CallConnection
                // Any label other than exactly "Front camera" switches to the front camera, so an
                // unknown label never leaves the camera unchanged.
                val newDeviceLabel =
                    if (connection.frontCameraLabel == "Front camera") {
                        "Back camera"
                    } else {
                        "Front camera"
                    }
                // The label is stored before the device is selected, so the mirroring branch reads
                // the new label once it is called.
                connection.frontCameraLabel = newDeviceLabel
                connection.selectCaptureDevice(newDeviceLabel)
            }

            1 -> {
                if (fragment.logger.level <= LogLevel.Debug) {
                    fragment.logger.sink.write(
                        LogLevel.Debug,
                        fragment.logTag,
                        "stop video button has been clicked"
                    )
                }
                VideoFragment.popBackStack(fragment)
            }

            2 -> {
                val callState = arg as CallState2
                // Every state other than ACTIVE closes the screen, not only an ended call.
                if (callState != CallState2.ACTIVE) {
                    if (fragment.logger.level <= LogLevel.Debug) {
                        fragment.logger.sink.write(
                            LogLevel.Debug,
                            fragment.logTag,
                            "call is not active anymore, call state=$callState"
                        )
                    }
                    VideoFragment.popBackStack(fragment)
                }
            }

            3 -> {
                fragment.binding.surfaceView.visibility = View.VISIBLE
                fragment.binding.progressBar.visibility = View.GONE
            }

            4 -> {
                // An empty Optional means the call is gone, so the fragment pops itself; a present
                // value needs no action.
                val isPresent = (arg as Optional<*>).isPresent
                if (!isPresent) {
                    if (fragment.logger.level <= LogLevel.Debug) {
                        fragment.logger.sink.write(
                            LogLevel.Debug,
                            fragment.logTag,
                            "there is no call anymore"
                        )
                    }
                    VideoFragment.popBackStack(fragment)
                }
            }

            5 -> {
                fragment.binding.toggleButton.isActivated = arg as Boolean
            }

            6 -> {
                // The flag is stored on the fragment as well as applied to the overlay, so its
                // current visibility can be read back without querying the view.
                val show = arg as Boolean
                fragment.overlayShown = show
                fragment.binding.overlayLayout.visibility =
                    if (show) View.VISIBLE else View.GONE
            }

            7 -> {
                val error = arg as Throwable
                // Errors are only logged here; the screen stays open after a failed start.
                if (fragment.logger.level <= LogLevel.Error) {
                    fragment.logger.sink.write(
                        LogLevel.Error,
                        fragment.logTag,
                        ErrorDialogs.formatErrorMessage(error, "failed to start video", false)
                    )
                }
            }

            8 -> {
                val orientationData = arg as Pair<*, *>
                val orientation = orientationData.first as Orientation
                val session = orientationData.second as SessionSource
                if (fragment.logger.level <= LogLevel.Info) {
                    fragment.logger.sink.write(
                        LogLevel.Info,
                        fragment.logTag,
                        "set orientation: $orientation"
                    )
                }
                // With no controller the orientation is dropped without a log; only a controller
                // with no call produces the warning below.
                val container = (session as CallConnection).callController()
                if (container != null) {
                    val callContainer = container as NativeCallContainer
                    val call = callContainer.call
                    if (call != null) {
                        call.setOrientation(orientation)
                    } else {
                        val containerLogger = callContainer.logger
                        if (containerLogger.level <= LogLevel.Warning) {
                            containerLogger.sink.write(
                                LogLevel.Warning,
                                NativeCallContainer.TAG,
                                "setOrientation is ignored"
                            )
                        }
                    }
                }
            }

            9 -> {
                val state = arg as Triple<*, *, *>
                val session = state.first as SessionSource
                val videoState = state.second as VideoState
                val surfaces = state.third as Pair<*, *>
                // An empty Optional becomes a null Surface, which is passed on to
                // setNativeWindowHandles unchanged.
                val localSurface = (surfaces.first as Optional<*>).orElse(null) as Surface?
                val remoteSurface = (surfaces.second as Optional<*>).orElse(null) as Surface?
                fragment.callSession = session
                // The first view fills the parent and the second sits in the top right corner,
                // each keeping the aspect ratio built from the video state's type and name values.
                val set = ConstraintSet().apply {
                    setDimensionRatio(
                        2131362907,
                        "${videoState.localType}:${videoState.localName}",
                    )
                    // fills the parent on all sides
                    for (side in arrayOf(
                        ConstraintSet.BOTTOM,
                        ConstraintSet.LEFT,
                        ConstraintSet.RIGHT,
                        ConstraintSet.TOP,
                    )) {
                        connect(2131362907, side, ConstraintSet.PARENT_ID, side)
                    }

                    setDimensionRatio(
                        2131362982,
                        "${videoState.remoteType}:${videoState.remoteName}",
                    )
                    // sticks to the top right corner of the parent
                    for (side in arrayOf(ConstraintSet.TOP, ConstraintSet.RIGHT)) {
                        connect(2131362982, side, ConstraintSet.PARENT_ID, side)
                    }

                    // 100 is in density-independent pixels, so on a screen with density 2.0 the
                    // corner view is limited to 200 by 200 pixels.
                    val defaultMaxWidth = fragment.requireContext().run {
                        (100 * resources.displayMetrics.density).toInt()
                    }
                    constrainMaxWidth(2131362982, defaultMaxWidth)
                    val defaultMaxHeight = fragment.requireContext().run {
                        (100 * resources.displayMetrics.density).toInt()
                    }
                    constrainMaxHeight(2131362982, defaultMaxHeight)
                }

                // requestLayout makes the layout measure again with the constraints just applied.
                with(fragment.binding.rootLayout) {
                    set.applyTo(this)
                    setConstraintSet(null)
                    requestLayout()
                }

                // The surfaces are handed to the native call only after the layout is updated;
                // with no controller or no call they are not set.
                val container = (session as CallConnection).callController()
                if (container != null) {
                    (container as NativeCallContainer).call?.setNativeWindowHandles(
                        localSurface,
                        remoteSurface
                    )
                }
            }

            else -> {
                // Only the session is read from the triple; its other two values are ignored here.
                val deviceData = arg as Triple<*, *, *>
                val session = deviceData.first as SessionSource
                // mirrors the preview of the front camera
                if ((session as CallConnection).frontCameraLabel == "Front camera") {
                    val matrix = Matrix()
                    matrix.setScale(-1f, 1f)
                    // The scale maps x to -x and the translation shifts by the width, so with
                    // width 720 the left edge at 0 lands at 720 and the right edge at 720 lands at
                    // 0, flipping the preview horizontally within the view.
                    matrix.postTranslate(fragment.binding.textureView.width.toFloat(), 0f)
                    fragment.binding.textureView.setTransform(matrix)
                } else {
                    // A null transform resets the view to the identity matrix, undoing any earlier
                    // mirroring after a switch to the back camera.
                    fragment.binding.textureView.setTransform(null)
                }
            }
        }
    }
}
