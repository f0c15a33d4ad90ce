package app.selection

/**
 * What is chosen in a picker that offers single entries and whole groups: the entries chosen
 * ([items]), the chosen groups by key with their members ([groupsLazy]) and the entries taken out
 * of a chosen group again ([excludedLazy]). The group and exclusion views are worked out on first
 * use.
 */
class SelectionState(
    val items: Collection<Any?>,
    val groupsLazy: Lazy<Map<Any?, Group>>,
    val excludedLazy: Lazy<Collection<Any?>>,
) {
    /** A chosen group: its members count as chosen with it. */
    class Group(val members: Collection<Any?>)
}
