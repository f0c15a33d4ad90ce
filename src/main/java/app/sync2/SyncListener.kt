package app.sync2

/**
 * Entry point of the contacts sync adapter service into the call-scope component (app.desktop.CallSubcomponent implements it;
 * the service reads its bindings from that component). No members.
 */
interface SyncListener
