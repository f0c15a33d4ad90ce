/*
 * Hands out the single shared FeatureRuleSetSerializer instance for serialization.
 */
package features;

import kotlinx.serialization.KSerializer;

public final class FeatureRuleSetCompanion
{
    public final KSerializer serializer()
    {
        return FeatureRuleSetSerializer.INSTANCE;
    }
}
