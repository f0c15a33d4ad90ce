/*
 * Declares the dialer's operations: placing calls in several forms, transferring a call and
 * reading the call state.
 */
package com.telvafen.syronor.dialer;

import com.telvafen.vce.CallState;

public interface IDialerService {
    void dial(String str);

    void dialAdvanced(String str, String str2, String str3, boolean z);

    void dialWithHeader(String str, String str2);

    CallState getCallState();

    void transferCall(String str);
}
