package com.telvafen.syronor.dialer

/**
 * What the transfer (or conference) dialog chose; it travels in the result bundle under
 * "TransferType". NONE is read when the dialog closed without a choice.
 */
enum class TransferType {
    NONE,
    BLIND,
    ATTENDANT,
}
