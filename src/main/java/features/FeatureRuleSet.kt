/*
 * Holds two ordered lists of feature rules, primary and secondary, and the list serializers
 * FeatureRuleSetSerializer uses for each.
 */
package features

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

class FeatureRuleSet
(
  val primaryRules: List<FeatureRule>,
  val secondaryRules: List<FeatureRule>
)
{
    companion object
    {
        @JvmField
        val childSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(FeatureRuleSerializer), ListSerializer(
            FeatureRuleSerializer
        ))
    }
}
