// Stand-in for com.telvafen.vce.Orientation of the native SIP engine library (not available
// here): the device orientation handed to a video call.
package com.telvafen.vce;

public enum Orientation {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
