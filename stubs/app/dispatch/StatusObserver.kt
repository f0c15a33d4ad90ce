// Stand-in for the observer WorkManager's status live data is watched with (androidx.lifecycle.
// Observer; AndroidX, served only from Google's repository), under the name the code gives it.
package app.dispatch

import androidx.lifecycle.Observer

fun interface StatusObserver : Observer<Any?>
