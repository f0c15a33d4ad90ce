package app.contacts2

import io.reactivex.rxjava3.functions.Function

/** Mappers of the contact list's filter choice (the offered filters and the one in use). */
object SelectionMappers {
    /** The offered filters, in their order, for the filter list (the list's filter spinner). */
    @JvmField
    val GROUPS: Function<Pair<List<NamedSet>, NamedSet>, List<NamedSet>> = Function { it.first }
}
