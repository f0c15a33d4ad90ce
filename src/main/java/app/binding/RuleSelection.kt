package app.binding

/**
 * Selection event of an adapter view (a spinner): either a row was selected
 * ([AdapterViewItemSelectionEvent]) or nothing is ([AdapterViewNothingSelectedEvent]).
 */
abstract class RuleSelection
