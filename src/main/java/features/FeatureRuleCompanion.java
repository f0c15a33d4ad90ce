/*
 * Hands out the single shared FeatureRuleSerializer instance for serialization.
 */
package features;

import kotlinx.serialization.KSerializer;

public final class FeatureRuleCompanion
{
    public final KSerializer serializer()
    {
        return FeatureRuleSerializer.INSTANCE;
    }
}
