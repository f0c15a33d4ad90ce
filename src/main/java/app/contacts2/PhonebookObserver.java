/*
 * Watches the device phonebook for changes and drops the contacts service's cached data, so the
 * next read rebuilds it from current phonebook contents. Each change notification is logged at
 * debug level before the cache is cleared.
 */
package app.contacts2;

import android.database.ContentObserver;

import app.desktop.LogLevel;
import com.telvafen.syronor.Logger;

public final class PhonebookObserver extends ContentObserver {

    public final AndroidContactsService service;

    public PhonebookObserver(AndroidContactsService androidContactsService) {
        // No Handler is passed, so change callbacks are not posted to any looper.
        super(null);
        this.service = androidContactsService;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        AndroidContactsService androidContactsService = this.service;
        Logger logger = androidContactsService.getLog();
        LogLevel logLevel = LogLevel.Debug;
        // The message is built and sent only when the logger's level is Debug or lower in the
        // level order.
        boolean enabled = logger.level.compareTo(logLevel) <= 0;
        if (enabled) {
            logger.sink.log(logLevel, AndroidContactsService.TAG, "Android Phonebook changed");
        }
        super.onChange(selfChange);
        // Clearing the cache runs on every notification, including self-caused ones, whatever
        // selfChange says.
        androidContactsService.clearCache();
    }
}
