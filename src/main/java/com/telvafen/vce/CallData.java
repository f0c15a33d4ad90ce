/*
 * Holds one call slot number, which stays -1 until setCallSlot assigns another.
 */
package com.telvafen.vce;

public final class CallData  {
    private int CallSlot = -1;

    public final int getCallSlot()
    {
        return CallSlot;
    }

    public final void setCallSlot(int callSlot)
    {
        CallSlot = callSlot;
    }

}
