// Stand-in for androidx.media3.common.VideoSize (Media3, served only from Google's repository),
// the video size the code hands a player listener; it carries nothing the app reads.
package androidx.media3.common;

public class VideoSize {
}
