/*
 * Builds the surface callback for one video sink. Case 0 gives a SurfaceHolderCallback with
 * remoteSinkState, and any other case gives a SurfaceTextureCallback with localSinkState; each
 * also gets the fragment's logger and tag.
 */
package app.desktop

import com.telvafen.syronor.VideoFragment
import app.desktop.SurfaceHolderCallback as RemoteSinkMonitor
import app.desktop.SurfaceTextureCallback as LocalSinkMonitor

class VideoSinkMonitorFactory(val fragment: VideoFragment, val caseIndex: Int) : () -> Any? {

	override fun invoke(): Any? {
		return when (caseIndex) {
			0 -> RemoteSinkMonitor(fragment.logger, fragment.logTag, fragment.remoteSinkState)
			else -> LocalSinkMonitor(fragment.logger, fragment.logTag, fragment.localSinkState)
		}
	}
}
