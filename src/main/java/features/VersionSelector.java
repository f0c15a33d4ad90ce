/*
 * Immutable pair of a minimum and a maximum SDK version, stored as plain ints. One constructor
 * takes both ints directly. The other builds the pair from a presence bitmask and ApiLevel
 * wrappers, and puts 0 and Integer.MAX_VALUE in place of any bound not marked present. Equality
 * and hashing cover both ints, and toString renders each one through ApiLevel.describe.
 */
package features;

import app.dispatch4.ApiLevel;

final public class VersionSelector
{

    public static final VersionSelectorCompanion Companion = new VersionSelectorCompanion();

    public final int minSdkVersion;
    public final int maxSdkVersion;

    public VersionSelector(int minSdkVersion, int maxSdkVersion)
    {
        this.minSdkVersion = minSdkVersion;
        this.maxSdkVersion = maxSdkVersion;
    }

    /**
     * Bit 0 of seen1 marks the minimum as supplied and bit 1 the maximum; an ApiLevel whose bit is
     * clear is never read, so it may be null. Example: seen1 = 1 gives min = minSdkVersion.value
     * and max = Integer.MAX_VALUE, while seen1 = 0 gives 0 to Integer.MAX_VALUE, equal to
     * DefaultValues.ANY_VERSION.
     */
    public VersionSelector(int seen1, ApiLevel minSdkVersion, ApiLevel maxSdkVersion)
    {
        int minSdkVersion1;
        int maxSdkVersion1;
        if ((seen1 & 1) == 0)
        {
            minSdkVersion1 = DefaultValues.MAX_VERSION;
            // default minimum is 0
            minSdkVersion1 = 0;
        } else
        {
            minSdkVersion1 = minSdkVersion.value;
        }
        this.minSdkVersion = minSdkVersion1;
        if ((seen1 & 2) == 0)
            maxSdkVersion1 = DefaultValues.MAX_VERSION;
        else
            maxSdkVersion1 = maxSdkVersion.value;
        this.maxSdkVersion = maxSdkVersion1;
    }

    /** FeatureRegistry reads the bounds under these names. */
    public int getMinVersion()
    {
        return this.minSdkVersion;
    }

    public int getMaxVersion()
    {
        return this.maxSdkVersion;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("VersionSelector(minSdkVersion=");
        sb.append(ApiLevel.describe(this.minSdkVersion));
        sb.append(", maxSdkVersion=");
        sb.append(ApiLevel.describe(this.maxSdkVersion));
        sb.append(")");

        return sb.toString();
    }

    public int hashCode()
    {
        // Example: min 21 and max 30 hash to 21 * 31 + 30 = 681.
        int result = Integer.hashCode(this.minSdkVersion);
        result = result * 31 + Integer.hashCode(this.maxSdkVersion);
        return result;
    }

    public boolean equals(Object that)
    {
        if (this != that) {
            if (that instanceof VersionSelector) {
                final VersionSelector versionselector = (VersionSelector)that;
                if (this.minSdkVersion != versionselector.minSdkVersion || this.maxSdkVersion != versionselector.maxSdkVersion)
                    return false;
            } else
            {
                return false;
            }
        }
        return true;
    }

}
