// Stand-in for media3's media period id (androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
// AndroidX media3, served only from Google's repository): which period of which item.
package mediasource

data class PeriodId(val periodUid: Any, val windowSequenceNumber: Long)
