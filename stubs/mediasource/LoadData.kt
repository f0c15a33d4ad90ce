// Stand-in for media3's media load data (androidx.media3.exoplayer.source.MediaLoadData; AndroidX
// media3, served only from Google's repository): what kind of data a load brought.
package mediasource

class LoadData(@JvmField val dataType: Int, @JvmField val trackType: Int)
