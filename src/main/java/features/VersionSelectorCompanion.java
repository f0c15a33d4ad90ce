/*
 * Hands out the single shared VersionSelectorSerializer instance for serialization.
 */
package features;

import kotlinx.serialization.KSerializer;

public final class VersionSelectorCompanion
{
    public final KSerializer serializer()
    {
        return VersionSelectorSerializer.INSTANCE;
    }
}
