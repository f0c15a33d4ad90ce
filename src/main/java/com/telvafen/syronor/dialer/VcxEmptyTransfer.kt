package com.telvafen.syronor.dialer

/** The transfer state while the current call has no number yet: nothing to transfer. */
object VcxEmptyTransfer {
    override fun toString(): String = "VcxEmptyTransfer"
}
