package com.telvafen.syronor;

/**
 * Global debug switch of the older screens: {@link #D} is true while verbose logging is on. The
 * settings screens set it when "settings.verbose_logging" changes and then call
 * {@link Log#initLogLevel()} so the app's log level follows.
 */
public final class G {

    /** Debug (verbose) logging is on; off by default like the setting. */
    public static boolean D = false;

    private G() {
    }
}
