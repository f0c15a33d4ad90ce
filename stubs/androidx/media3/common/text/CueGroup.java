// Stand-in for androidx.media3.common.text.CueGroup (Media3, served only from Google's
// repository), the cue group the code hands a player listener; it carries nothing the app reads.
package androidx.media3.common.text;

public class CueGroup {
}
