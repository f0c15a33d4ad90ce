/*
 * Holds one call's state in public fields with no logic. A new slot starts with no call, lineIdx
 * and attTransferToSlot at -1, zero times, and all flags false.
 */
package com.telvafen.syronor;

import com.telvafen.syronor.callkit.CallContainer;

class CallSlot {
    public CallContainer call = null;
    public int lineIdx = -1;
    public boolean keypadEnabled = false;
    public boolean isDialingForTransfer = false;
    public long startTime = 0;
    public long establishedTime = 0;
    public boolean isIncoming = false;
    public boolean wasDropped = false;
    public ContactListHelper.ContactInfo contactInfo = null;
    public int attTransferToSlot = -1;
    public boolean isRecordOn = false;
    public String lastTransferDestination = null;
}
