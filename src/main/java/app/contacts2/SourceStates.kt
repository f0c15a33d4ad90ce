package app.contacts2

import common.FeatureState

/** How each contact source stands for the current account: company, personal, device and CRM. */
data class SourceStates(
    val company: FeatureState,
    val personal: FeatureState,
    val device: FeatureState,
    val crm: FeatureState
)

/** The sources' states with the state of the list itself first (ContactFlowFunctions, kind 3). */
data class PhonebookStates(
    val list: FeatureState,
    val company: FeatureState,
    val personal: FeatureState,
    val device: FeatureState,
    val crm: FeatureState
)

/** One on/off setting wrapped as a state (ContactFlowFunctions, kind 20). */
data class FlagState(val enabled: Boolean)
