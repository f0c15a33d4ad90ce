package app.desktop;

import com.telvafen.syronor.Logger;

import app.shared.Lazies;

/**
 * Holds the global logger and level; logger stays null until assigned elsewhere.
 */
public abstract class AppLog {

    public static Logger logger;
    public static LogLevel logLevel = Logger.DEFAULT_LEVEL;

    static {
        // The returned value is discarded.
        Lazies.createUnsafeLazy(LazyFactory.wildcardFactory);
    }
}
