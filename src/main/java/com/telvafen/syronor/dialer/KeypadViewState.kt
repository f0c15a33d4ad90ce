/*
 * Keypad screen state: typed input, an optional matched name, and extension status.
 */
package com.telvafen.syronor.dialer

import com.telvafen.syronor.dialer.keypad.ExtensionStatus

data class KeypadViewState(
        val input: String,
        val name: String?,
        val extensionStatus: ExtensionStatus,
)
