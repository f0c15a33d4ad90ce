package app.car

/**
 * The car service's view of its component: the call-scope component (CallSubcomponent) whose
 * storage provider builds the car session.
 */
interface CallState2
