// Stand-in for the action media3 runs once a surface sync has started (AndroidX media3, served only
// from Google's repository).
package activity

fun interface PendingAction : Runnable
