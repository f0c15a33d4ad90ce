// Stand-in for media3's analytics collector as a media source event listener (AndroidX media3,
// served only from Google's repository): told of each load event of a window's period.
package analytics

import androidx.media3.exoplayer.source.MediaLoadData
import mediasource.PeriodId

interface AnalyticsHub {
    fun onMediaEvent(windowIndex: Int, periodId: PeriodId, data: MediaLoadData)
}
