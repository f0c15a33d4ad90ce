/*
 * Orders group members so the user's own extension comes first and the rest follow by display
 * name.
 */
package app.presence

import app.dialog.ContactSorting
import java.util.Comparator

internal class GroupMemberComparator : Comparator<GroupMember> {
    override fun compare(gm1: GroupMember, gm2: GroupMember): Int {
        fun default() : Int {
            // Uses collator order by display name, and the !! throws if the collator holds no
            // value; when the collator rates two names equal, plain String order breaks the tie.
            return ContactSorting.collator.value!!.compare(gm1.displayName, gm2.displayName).let { collatorDiff ->
                if(collatorDiff == 0) {
                    gm1.displayName.compareTo(gm2.displayName)
                }
                else collatorDiff
            }
        }

        return if(gm1.isMyExtension) {
            if(gm2.isMyExtension) default() else -1
        }
        else {
            if(gm2.isMyExtension) 1 else default()
        }
    }
}
