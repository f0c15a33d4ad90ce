package tokens

/** The name of the filters argument, as the contact list's filter setter checks it. */
object FilterToken {
    @JvmField
    val INSTANCE: String = "filters"
}
