/*
 * On first load of this class, registers the current audio settings with a new initializer in the
 * shared HTTP registry; it also holds a volatile shared instance field.
 */
package app.bootstrap;

import app.audio.AudioSettings;
import app.dispatch.HttpConfig;
import app.dispatch.TimedCueList;
import app.init.Initializer;

public abstract class ServiceLocator {

    public static volatile TimedCueList instance;

    static {
        HttpConfig.registry.register(AudioSettings.current(), new Initializer(3));
    }
}
