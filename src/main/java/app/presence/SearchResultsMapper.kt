/*
 * Builds a TeamMembersResult from a triple of member data and two flags. Each item becomes a
 * TeamMember carrying the second flag and a favourite marker. The profile Optional is fixed at
 * construction, and only its presence is read.
 */
package app.presence

import app.chats.data.GroupInfo
import app.desktop.TeamMembersResult
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class SearchResultsMapper(
    optional: Optional<*>
) : Function<Any, Any> {

    private val optionalProfile: Optional<*> = optional

    override fun apply(obj: Any): Any {
        val triple = obj as Triple<GroupMembersData, Boolean, Boolean?>
        val groupMembersData = triple.first
        val memberFlag = triple.second
        val resultFlag = triple.third
        val data = groupMembersData.items
        val members =
            ArrayList<TeamMember>(if (data is Collection<*>) data.size else 10)
        for (element in data) {
            var isFavorite: Boolean
            val groups = element.groups
            // isFavorite is true as soon as any of the member's groups reports isFavorites. No
            // groups, or none that match, gives false.
            if ((groups as java.util.Collection<*>).isEmpty()) {
                isFavorite = false
            } else {
                val iterator = groups.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        isFavorite = false
                        break
                    }
                    if ((iterator.next() as GroupInfo).isFavorites()) {
                        isFavorite = true
                        break
                    }
                }
            }
            members.add(TeamMember(element.id, element.groupPrefix, element.bridgeNumber, element.pictureUrl, element.isMyExtension, element.extensionNumber, element.mobileNumber, element.email, element.displayName, element.initials, element.status, isFavorite, element.canVoicemail, memberFlag))
        }
        // The mode checks run in order: a missing profile wins, then a lack of groups, then an
        // empty list splits on the search text, else Content. For example, a present profile with
        // groups, zero members and search text "ab" gives NoResults. resultFlag must be non-null
        // here, or !! throws.
        return TeamMembersResult(members as List<Any>, (if (!this.optionalProfile.isPresent()) com.telvafen.widget.NoProfileMode else (if (!groupMembersData.hasGroups) com.telvafen.widget.EmptyGroupViewMode else (if (members.isEmpty()) (if (groupMembersData.searchText.length > 0) com.telvafen.widget.NoResults else com.telvafen.widget.Empty) else com.telvafen.widget.Content))), resultFlag!!)
    }
}
