/*
 * Builds, once in its static initializer, the shared defaults for version and selector fields: an
 * SDK range from 0 to Integer.MAX_VALUE, and empty lists. Every list constant ends up as the same
 * EmptyList.INSTANCE, and the version constants chain from MAX_VERSION.
 */
package features;

import app.dispatch4.ApiLevel;
import app.readonly.EmptyList;

public abstract class DefaultValues
{
    public final static int MAX_VERSION;
    public final static VersionSelector ANY_VERSION;
    public final static EmptyList DEFAULT_ANY;
    public final static EmptyList DEFAULT_VALUE;
    public final static EmptyList FALLBACK;
    // The names FeatureRule, DeviceSelector and their serializers read for the same defaults.
    public final static int defaultSdkVersion;
    public final static VersionSelector defaultVersionSelector;
    public final static EmptyList defaultDeviceSelectors;
    public final static EmptyList defaultModels;
    // The names FeatureRegistry compares a rule's selectors with ("any device", "any model").
    public final static EmptyList ANY_DEVICE;
    public final static EmptyList ANY_MODEL;

    static
    {
        // The two ApiLevel.of results are discarded; only the int bounds are kept below.
        ApiLevel.of(0);
        ApiLevel.of(Integer.MAX_VALUE);
        MAX_VERSION = Integer.MAX_VALUE;
        ANY_VERSION = new VersionSelector(0, MAX_VERSION);
        DEFAULT_ANY = EmptyList.INSTANCE;
        DEFAULT_VALUE = DEFAULT_ANY;
        FALLBACK = DEFAULT_VALUE;
        // defaultSdkVersion takes the upper bound, Integer.MAX_VALUE, not the lower one.
        defaultSdkVersion = MAX_VERSION;
        defaultVersionSelector = ANY_VERSION;
        defaultDeviceSelectors = DEFAULT_ANY;
        defaultModels = DEFAULT_VALUE;
        ANY_DEVICE = defaultDeviceSelectors;
        ANY_MODEL = defaultModels;
    }
}
