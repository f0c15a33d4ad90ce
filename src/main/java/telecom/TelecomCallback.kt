package telecom

/**
 * Entry point of the telecom connection service into the call-scope component (app.desktop.CallSubcomponent implements it;
 * the service reads its bindings from that component). No members.
 */
interface TelecomCallback
