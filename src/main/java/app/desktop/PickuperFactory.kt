package app.desktop

/**
 * The factory of call pickupers that SipCallManager is built with (index 68 of the component);
 * the component's holder implements it.
 */
interface PickuperFactory
