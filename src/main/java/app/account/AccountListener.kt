package app.account

/**
 * Entry point of the account authenticator service into the call-scope component (app.desktop.CallSubcomponent implements it;
 * the service reads its bindings from that component). No members.
 */
interface AccountListener
