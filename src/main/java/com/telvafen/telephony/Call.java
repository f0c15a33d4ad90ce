package com.telvafen.telephony;

/**
 * The older generation's name for a call of the telephony layer: a {@link CallInterface}, whose
 * states its call list shows by {@link CallInterface.CallState}.
 */
public interface Call extends CallInterface {
}
