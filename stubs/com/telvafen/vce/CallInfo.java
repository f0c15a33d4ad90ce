// Stand-in for com.telvafen.vce.CallInfo of the native SIP engine library (not available here):
// a snapshot of one call's remote party and video sizes.
package com.telvafen.vce;

public class CallInfo {
    public String otherSIPIDNumber = "";
    public String otherSIPIDDisplayName = "";
    public int videoInWidth;
    public int videoInHeight;
    public int videoOutWidth;
    public int videoOutHeight;
    public boolean videoInStarted;
    public boolean videoOutStarted;

    public CallInfo() {
    }

    public CallInfo(String otherSIPIDNumber, String otherSIPIDDisplayName) {
        this.otherSIPIDNumber = otherSIPIDNumber != null ? otherSIPIDNumber : "";
        this.otherSIPIDDisplayName = otherSIPIDDisplayName != null ? otherSIPIDDisplayName : "";
    }

    public String otherSIPIDDisplayName() {
        return otherSIPIDDisplayName;
    }

    @Override
    public String toString() {
        return "[number=" + otherSIPIDNumber + ", name=" + otherSIPIDDisplayName
                + ", videoIn=" + videoInStarted + " " + videoInWidth + "x" + videoInHeight
                + ", videoOut=" + videoOutStarted + " " + videoOutWidth + "x" + videoOutHeight + "]";
    }
}
