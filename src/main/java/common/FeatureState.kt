package common

/** Whether a phonebook can be used on the add-contact screen: enabled, greyed out, or not shown. */
typealias FeatureState = app.dispatch4.CheckboxState
