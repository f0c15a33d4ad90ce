/*
 * Identifies a SIP dialog; isValid is false if any field is empty.
 */
package com.telvafen.vce

data class SipDialogIdentifier(val dialogId: String, val fromTag: String, val toTag: String) {
  val isValid: Boolean = !(dialogId.isEmpty() || fromTag.isEmpty() || toTag.isEmpty())
}
