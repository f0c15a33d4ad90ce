/*
 * Immutable search settings; copy() derives narrowed variants, such as a single-source filter or
 * another data type.
 */
package app.contacts2

data class SearchParams(
    val familyNameFirst: Boolean,
    val dataType: Int,
    val filter:Set<ContactSource>,
    val myExtension: String,
    val hideMyself:Boolean,
    val resolveStatuses:Boolean,
    val groupByType:Boolean,
    val sortByNumber:Boolean,
    val searchText: String,
    val portionSize:Int,
)
