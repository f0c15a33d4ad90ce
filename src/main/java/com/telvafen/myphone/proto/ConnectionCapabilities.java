/*
 * Lists connection capabilities, each with a wire number, and gives protobuf-lite two ways to
 * check a number. A lookup map resolves a number to its constant, and a verifier reports whether a
 * number is known. Every non-zero number is a distinct power of two, so each constant has its own
 * bit. Both checks accept only exact single numbers: a sum such as 3 (CC_Drop plus CC_Divert)
 * matches no constant.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum ConnectionCapabilities implements Internal.EnumLite
{
    CC_None(0), 
    CC_Drop(1), 
    CC_Divert(2), 
    CC_Transfer(4), 
    CC_Pickup(8), 
    CC_BargeIn(16), 
    CC_Quality(32);
    
    /**
     * Scans all constants on each call and returns null when none has the number, for example 64
     * or 3.
     */
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public ConnectionCapabilities findValueByNumber(int number) {
            for (ConnectionCapabilities constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;
    
    private ConnectionCapabilities(final int value) {
        this.value = value;
    }
    
    @Override
    public final int getNumber() {
        return this.value;
    }
    
    public static final class ConnectionCapabilitiesVerifier implements Internal.EnumVerifier
    {
        @Override
        public final boolean isInRange(final int n) {
            // Starts false and turns true only when the chain below picks a constant.
            boolean inRange = false;
            final ConnectionCapabilities none = null;
            ConnectionCapabilities capability = null;
            resolve: {
                if (n != 0) {
                    if (n != 1) {
                        if (n != 2) {
                            if (n != 4) {
                                if (n != 8) {
                                    if (n != 16) {
                                        // Stays null unless n is 32, so any number outside the
                                        // seven listed ends the chain with no constant.
                                        ConnectionCapabilities candidate = none;
                                        if (n == 32) {
                                            candidate = ConnectionCapabilities.CC_Quality;
                                        }
                                        capability = candidate;
                                        break resolve;
                                    }
                                    capability = ConnectionCapabilities.CC_BargeIn;
                                    break resolve;
                                }
                                else {
                                    capability = ConnectionCapabilities.CC_Pickup;
                                }
                            }
                            else {
                                capability = ConnectionCapabilities.CC_Transfer;
                            }
                        }
                        else {
                            capability = ConnectionCapabilities.CC_Divert;
                        }
                    }
                    else {
                        capability = ConnectionCapabilities.CC_Drop;
                    }
                }
                else {
                    capability = ConnectionCapabilities.CC_None;
                }
            }
            // Only whether a match was found matters; the matched constant itself is discarded.
            if (capability != null) {
                inRange = true;
            }
            return inRange;
        }
    }
}
