/*
 * One queue-list row, whose Identifiable id is its queue id.
 */
package app.agentlist

import app.selection.Identifiable

data class QueueListItem(
    val queueId: Int,
    val numberForSorting: Int,
    val number: String,
    val name: String,
    val overview: String,
) : Identifiable {

    override val id: Int get() {
        return queueId
    }

    // number is combined ahead of numberForSorting
    override fun hashCode(): Int {
        // All five fields that equals compares are mixed in, so equal items hash equally;
        // numberForSorting is included even though it comes from number.
        var result = queueId.hashCode()
        result = result * 31 + number.hashCode()
        result = result * 31 + numberForSorting.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + overview.hashCode()
        return result
    }

    /**
     * The printed text labels the queue id as id.
     */
    override fun toString(): String =
        "QueueListItem(id=$queueId, number=$number, numberForSorting=$numberForSorting, name=$name, overview=$overview)"
}
