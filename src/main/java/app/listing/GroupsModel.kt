package app.listing

import app.chats.data.GroupInfo

/** The groups a list offers to pick from; [defaultGroup] is reported when nothing else is selected. */
interface GroupsModel {
    val defaultGroup: GroupInfo
}
