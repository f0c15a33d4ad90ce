package app.search

import app.presence.GroupMember
import app.presence.GroupMembersData
import io.reactivex.rxjava3.functions.Function3
import textutil.normalizeForSearch

/**
 * Applies the search text and the excluded rows to the presence list. Kind 2 matches the text
 * (accents and case ignored) against the name, first name, last name and extension; rows whose id
 * or extension is in the exclusion collection are left out, and with [adjustForProfile] the
 * user's own extension is left out too.
 */
class SearchResultsCombiner(val adjustForProfile: Boolean, val kind: Int) : Function3<Any, Any, Any, Any> {

    override fun apply(list: Any, searchText: Any, exclusion: Any): Any {
        val data = list as GroupMembersData
        val query = (searchText as CharSequence).toString().trim().normalizeForSearch()
        val excluded = exclusion as? Collection<*> ?: emptyList<Any>()
        val items = data.items.filter { member ->
            !(adjustForProfile && member.isMyExtension) &&
                member.id !in excluded && member.extensionNumber !in excluded &&
                (query.isEmpty() || matches(member, query))
        }
        return GroupMembersData(items, data.hasGroups, query)
    }

    private fun matches(member: GroupMember, query: String): Boolean =
        member.displayName.normalizeForSearch().contains(query) ||
            member.firstNameForSearch.startsWith(query) ||
            member.lastNameForSearch.startsWith(query) ||
            member.extensionNumber.startsWith(query)
}
