package app.call2

import android.content.Context

/**
 * The quiet looping tone that tells the user a call is on hold or waiting; ActionSupplier starts
 * and stops the shared player (TweetPlayer) and keeps [tweeting] in step with it.
 */
class Tweeter(val context: Context) {
    /** True while the tone plays. */
    @Volatile
    var tweeting = false
}
