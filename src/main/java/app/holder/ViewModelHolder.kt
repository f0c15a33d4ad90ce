package app.holder

/**
 * What a view model reads the signed-in account through: [accountSource] gives the current
 * account (none while signed out), whose settings say whether the account is enabled.
 */
class ViewModelHolder(@JvmField val accountSource: AccountSource) {

    /** The account now in use, if any. */
    fun interface AccountSource {
        fun current(): Account?
    }

    /** An account; its settings may not be loaded yet. */
    fun interface Account {
        fun settings(): Settings?
    }

    /** The account's settings as far as the view model reads them. */
    interface Settings {
        val enabled: Boolean
    }
}
