package app.player

/*
 * Stand-in name: the code's layout listener calls Media3 UI's PlayerControlView (not served here)
 * VideoPlayerFragment; it is the same stand-in the click handlers know as r2.m_2.
 */
typealias VideoPlayerFragment = r2.m_2
