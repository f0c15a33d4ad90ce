/*
 * Builds the agent rows for one queue from a presence map keyed by agent number, then filters and
 * orders them by the search text. Each name comes from presence data when there is any, otherwise
 * from the agent record. Rows are sorted by AGENT_NAME_ORDER; with a search, only rows matching
 * every term stay, and prefix matches come first. The result also carries the view mode and a flag
 * that holds when every agent can manage and the queue is not only the current user.
 */
package app.agentlist

import com.telvafen.syronor.R
import app.dialog.ContactFieldFactory
import app.dialog.NumberParser
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.IdleMode
import com.telvafen.widget.ListMode
import com.telvafen.widget.NotFoundMode
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList

class QueueListMapper(
    private val queue: QueueItem,
    private val dependencies: QueueListDependencies,
    private val searchText: String,
    private val displayNameFirst: Boolean?
) : Function<Map<String?, ContactSortKeysInfo>, CarContactsPresenterResult> {

    override fun apply(presenceInfo: Map<String?, ContactSortKeysInfo>): CarContactsPresenterResult {
        val sourceItems = queue.agents.map { agent ->

            val info = presenceInfo[agent.number]

            //here we use either available data from SIP presence or local (device) data
            val firstName = info?.firstName ?: agent.firstName
            val lastName = info?.lastName ?: agent.lastName

            // displayNameFirst must be non-null here, or the !! throws.
            val fieldsFactory = ContactFieldFactory.create(firstName, lastName, "", displayNameFirst!!)
            // Without initials the row gets the anonymous image; otherwise it gets the picture
            // URL, the initials and the status icon, with empty fallbacks when presence has none.
            val image = when {
                fieldsFactory.initials.isNotEmpty() -> UserImageData(
                    DrawableEntity.Uri(info?.pictureUrl ?: ""),
                    fieldsFactory.initials,
                    info?.status?.getIcon() ?: DrawableEntity.Empty,
                )
                else -> UserImageData.AnonymousPerson
            }
            AgentListItem(
                agent.id,
                agent.number,
                fieldsFactory.fullName + " " + agent.number,
                dependencies.appContext.getString(
                    if (agent.isLoggedIn) R.string.agent_state_logged_in else R.string.agent_state_logged_out
                ),
                image,
                NumberParser.normalize(firstName),
                NumberParser.normalize(lastName),
                info?.email ?: "",
                agent.isMe,
                agent.isLoggedIn,
                agent.canManage
            )
        }
        var sortedItems = sourceItems.sortedWith(AGENT_NAME_ORDER)
        val searchResult = ArrayList<AgentListItem>()
        val nonSearchResult = ArrayList<AgentListItem>()
        // A blank or whitespace-only search skips filtering and keeps the name order.
        val searchArg = NumberParser.normalize(searchText.trim())
        if (searchArg.isNotEmpty()) {
            val search = NumberParser.split(searchArg)
            itemLoop@ for (item in sortedItems) {
                var isImportant = false;
                for (query in search) {
                    val numberIndex = item.number.indexOf(query, 0, true)
                    val email = item.email.indexOf(query, 0, true)
                    val firstNameIndex = item.firstNameForSearch.indexOf(query, 0, true)
                    val lastNameIndex = item.lastNameForSearch.indexOf(query, 0, true)
                    // An item missing any single term is dropped, because every term must occur,
                    // case-insensitively, in its number, email, first name or last name.
                    if (firstNameIndex == -1 && lastNameIndex == -1 && email == -1 && numberIndex == -1) {
                        //return list without this item
                        continue@itemLoop
                    }
                    //soft sorting
                    if (!isImportant && (firstNameIndex == 0 || lastNameIndex == 0 || email == 0 || numberIndex == 0)) {
                        // One term matching at the start of any field lifts the whole item into
                        // the first group.
                        isImportant = true
                    }
                }
                if (isImportant) {
                    searchResult.add(item)
                } else {
                    nonSearchResult.add(item)
                }
            }
            // Each group keeps the name order inside it.
            sortedItems = searchResult + nonSearchResult
        }
        val viewMode =
            when {
                sortedItems.isNotEmpty() -> ListMode
                // This checks the untrimmed text, so spaces alone with no agents still show not
                // found.
                searchText.isNotEmpty() -> NotFoundMode //found nothing
                else -> IdleMode
            }
        // The flag is false for an empty queue or for one whose only agent is the current user,
        // and otherwise true only if all agents can manage.
        return CarContactsPresenterResult(
            sortedItems,
            viewMode,
            queue.agents.let { agents ->
                (agents.isNotEmpty() && !agents.size.let { s -> s == 1 && agents.first().isMe }) && agents.all { it.canManage }
            }
        )
    }
}
