/*
 * Hands out the single shared DeviceSelectorSerializer instance for serialization.
 */
package features;

import kotlinx.serialization.KSerializer;

public final class DeviceSelectorCompanion
{
    public final KSerializer serializer()
    {
        return DeviceSelectorSerializer.INSTANCE;
    }
}
