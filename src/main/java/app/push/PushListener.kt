package app.push

/**
 * Entry point of the push messaging service into the call-scope component (app.desktop.CallSubcomponent implements it;
 * the service reads its bindings from that component). No members.
 */
interface PushListener
