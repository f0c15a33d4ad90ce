package app.player

/*
 * Stand-in name: the code's layout listener calls Media3 UI's PlayerControlView (not served here)
 * VideoPlayerFragment; it is the PlayerControlView stand-in the click handlers use.
 */
typealias VideoPlayerFragment = androidx.media3.ui.PlayerControlView
