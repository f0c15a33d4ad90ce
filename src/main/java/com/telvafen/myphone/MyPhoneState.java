/*
 * Keeps the client-side picture of one phone-system session: the user's own extension info, local
 * and bridged groups, the extension list, queues, conferences, chats and their participants,
 * system parameters and rights. Server responses and notifications enter through the merge and
 * update methods. These fold each delta into the stored objects and keep derived indexes in step:
 * a group merge refreshes chat participant presence and the by-extension member maps, and chat
 * merges create ChatInfo entries on demand. Chat keys are normalized by stripping the user's own
 * extension before any lookup. Many mutating methods do nothing on the shared DEFAULT_INSTANCE,
 * and a DISCONNECTED or CONNECTION_FAILED state resets most session data.
 */
package com.telvafen.myphone;

import android.util.Pair;

import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor.Profile;
import com.telvafen.syronor.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;
import com.telvafen.myphone.proto.ActionType;
import com.telvafen.myphone.proto.ChatMessage;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Contact;
import com.telvafen.myphone.proto.DnType;
import com.telvafen.myphone.proto.ExtensionInfo;
import com.telvafen.myphone.proto.ForwardingProfile;
import com.telvafen.myphone.proto.Group;
import com.telvafen.myphone.proto.GroupMember;
import com.telvafen.myphone.proto.GroupMembers;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.LoginInfo;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.PartyWithUnreadMessages;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.ResponseExtensionsChanged;
import com.telvafen.myphone.proto.ResponseGetExtensions;
import com.telvafen.myphone.proto.ResponseGetMyRights;
import com.telvafen.myphone.proto.ResponseMyChatParties;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseSystemParametersOrBuilder;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;

public class MyPhoneState {
    /**
     * Shared placeholder instance; addChat, getChat, most merge overloads, updateExtensions and
     * onConnectionState check identity against it and return early, so its chats, groups and
     * extensions stay empty.
     */
    public static final MyPhoneState DEFAULT_INSTANCE = new MyPhoneState();
    private static final String TAG = Global.tag("MyPhoneState");
    /**
     * Compares the number strings lexicographically, so "100" sorts before "99" because '1' is
     * less than '9'.
     */
    private static final Comparator<ExtensionInfo> m_extensionComparator = (ExtensionInfo lhs, ExtensionInfo rhs) -> lhs.getNumber().compareTo(rhs.getNumber());

    private LoginInfo m_loginInfo = LoginInfo.getDefaultInstance();
    /**
     * Merged in place by merge(MyExtensionInfo) and by _cleanup rather than reassigned, so the
     * object returned by getMyInfo stays the live one for this state.
     */
    private MyExtensionInfo m_myInfo = MyExtensionInfo.newBuilder().buildPartial();
    /**
     * Becomes true the first time any MyExtensionInfo update carries the recordings flag and is
     * not reset by _cleanup; until then isAllowControlOwnRecordings returns true.
     */
    private boolean m_hasAllowControlOwnRecordings = false;
    private boolean m_myInfoInited = false; // First update could be from any notification
    private MyPhoneConnection.ConnectionState m_connectionState = MyPhoneConnection.ConnectionState.UNINITIALIZED;
    /**
     * Null until a profile-info change finds a profile whose id matches the current one; _cleanup
     * sets it back to null.
     */
    private ForwardingProfile m_curFwdProfile;
    private Groups m_localGroups = Groups.getDefaultInstance();
    /**
     * Keyed by bridge number; groups from the local PBX are kept in m_localGroups instead and
     * never appear here.
     */
    private Map<String, Groups> m_remoteGroups = new HashMap<>();
    /**
     * Index for lookupGroupMember, keyed by the bare extension number; entries are added or
     * removed one member at a time by _updateContactsFromGroups and emptied by _cleanup.
     */
    private Map<String, GroupMember> m_localGroupMembersByExtNumber = new HashMap<>();
    /**
     * Same as the local index, but the key is the Groups prefix plus the extension number when the
     * prefix is valid, e.g. prefix "8" and extension "101" give "8101".
     */
    private Map<String, GroupMember> m_bridgedGroupMembersByExtNumber = new HashMap<>();
    private List<ExtensionInfo> m_extensions = new ArrayList<>();
    /**
     * False whenever the list may be out of number order; getExtensions sorts lazily only when
     * this is false, and merge(ResponseExtensionsChanged) clears it when a change breaks the
     * order.
     */
    private boolean m_extensionsSorted = false;
    private Queues m_queues = Queues.getDefaultInstance();
    /**
     * Keyed by chat key with the user's own extension removed, as produced by
     * MessageHelpers.removeChatParticipant.
     */
    private Map<String, ChatInfo> m_chats = new HashMap<>();
    /**
     * Reverse index from a participant key to every ChatParticipantInfo with that key across all
     * chats, so one group presence update reaches the same party in several chats.
     */
    private Map<String, List<ChatInfo.ChatParticipantInfo>> m_chatParticipants = new HashMap<>();
    /**
     * Handed out once by getLastMyMessages, which then sets the field to null.
     */
    private ResponseMyMessages m_lastMyMessages = ResponseMyMessages.getDefaultInstance();
    /**
     * Empty means not yet seen in the extension data; getConferenceGateway then falls back to the
     * active Profile.
     */
    private String m_conferenceGateway = "";
    private Conferences m_activeConferences = Conferences.getDefaultInstance();
    /**
     * Held as a builder so successive system-parameter responses can be merged field by field;
     * callers only get the read-only OrBuilder view.
     */
    private ResponseSystemParameters.Builder m_systemParams = ResponseSystemParameters.newBuilder();
    private ResponseGetMyRights m_myRights = ResponseGetMyRights.getDefaultInstance();

    LimitedRateExecutor onExtensionsUpdatedExecutor = LimitedRateExecutor.DEFAULT_INSTANCE;

    public MyPhoneState() {
        Log.v(TAG, "memdebug create MyPhoneState " + MyPhoneState.this);
    }

    /**
     * Registers the chat and indexes each of its participants; removeChat undoes both steps, so
     * the two maps must be changed through this pair.
     */
    private void _addChat(ChatInfo chatInfo) {
        m_chats.put(chatInfo.getKey(), chatInfo);
        for (ChatInfo.ChatParticipantInfo chatParticipant : chatInfo.getParticipants()) {
            _addChatParticipant(chatParticipant.key, chatParticipant);
        }
    }

    /**
     * Uses the list's equals-based contains, so adding the same participant again is a no-op; the
     * first participant for a key creates its list.
     */
    private void _addChatParticipant(String key, ChatInfo.ChatParticipantInfo chatParticipant) {
        List<ChatInfo.ChatParticipantInfo> participants = m_chatParticipants.get(key);
        if (participants != null) {
            if (!participants.contains(chatParticipant))
                participants.add(chatParticipant);
        } else {
            List<ChatInfo.ChatParticipantInfo> cp = new ArrayList<>();
            cp.add(chatParticipant);
            m_chatParticipants.put(key, cp);
        }
    }

    /**
     * Resets session data after a disconnect. m_myInfo is overwritten with a FullUpdate of id 0
     * instead of being replaced, keeping the same object. Login info, system parameters, rights,
     * queues, the connection state and both init flags are left untouched.
     */
    private void _cleanup() {
        Log.v(TAG, "memdebug cleanup MyPhoneState " + MyPhoneState.this);
        m_myInfo.myPhoneMerge(MyExtensionInfo.newBuilder()
                .setAction(ActionType.FullUpdate)
                .setId(0)
                .build());
        m_curFwdProfile = null;
        m_localGroups = Groups.getDefaultInstance();
        m_remoteGroups.clear();
        m_extensions.clear();
        m_localGroupMembersByExtNumber.clear();
        m_bridgedGroupMembersByExtNumber.clear();
        m_conferenceGateway = "";
        m_chats.clear();
        m_chatParticipants.clear();
        m_lastMyMessages = ResponseMyMessages.getDefaultInstance();
        m_activeConferences = Conferences.getDefaultInstance();
    }

    /**
     * Removes by equals; an unknown key or absent participant changes nothing, and an emptied list
     * stays in the map.
     */
    private void _removeChatParticipant(String key, ChatInfo.ChatParticipantInfo chatParticipant) {
        List<ChatInfo.ChatParticipantInfo> chatParticipants = m_chatParticipants.get(key);
        if (chatParticipants != null)
            chatParticipants.remove(chatParticipant);
    }

    /**
     * Seeds presence for a freshly created chat by scanning the groups of each participant's
     * bridge, which getRemoteGroups resolves to the local groups when the bridge number is empty.
     * If an extension appears in several groups, the last match wins.
     */
    private void _setNewChatPresenceInfo(ChatInfo chat) {
        for (ChatInfo.ChatParticipantInfo chatParticipant : chat.getParticipants()) {
            String extNumber = chatParticipant.getExtNumber();
            for (Group group : getRemoteGroups(chatParticipant.getBridgeNumber()).getItemsList())
                for (GroupMember groupMember : group.getMembers().getItemsList())
                    if (groupMember.getExtensionNumber().equals(extNumber))
                        chatParticipant.setPresenceInfo(groupMember);
        }
    }

    /**
     * Returns false, allowing the incremental path, only when the message and every group are
     * Updated and every member is Updated, FullUpdate or Inserted. Any other action, such as a
     * member marked Deleted, forces a rebuild because the incremental loop skips deleted members
     * and would leave their presence set.
     */
    private boolean _shouldDoFullUpdateChatPresence(Groups groups) {
        if (groups == null || groups.getAction() != ActionType.Updated)
            return true;
        for (Group group : groups.getItemsList()) {
            if (group.getAction() != ActionType.Updated)
                return true;
            GroupMembers groupMembers = group.getMembers();
            if (groupMembers == null)
                continue;
            for (GroupMember groupMember : groupMembers.getItemsList())
                if (groupMember.getAction() != ActionType.Updated &&
                        groupMember.getAction() != ActionType.FullUpdate &&
                        groupMember.getAction() != ActionType.Inserted)
                    return true;
        }
        return false;
    }

    private void _sortExtensions() {
        if (m_extensionsSorted)
            return;
        // Logs the sort only when G.D is set.
        if (G.D)
            Log.d(TAG, "sort extensions");
        // Collections.sort is stable, so extensions with equal numbers keep their relative order.
        Collections.sort(m_extensions, m_extensionComparator);
        m_extensionsSorted = true;
    }

    /**
     * Local PBX messages map to the empty bridge number, which is what local participants carry.
     * On a full update, presence is cleared for every participant on that bridge and then rebuilt
     * from the stored groups, which merge(Groups) has already replaced or merged. Otherwise only
     * the delta's members are applied.
     */
    private void _updateChatPresenceInfo(Groups groups) {
        String bridgeNumber;
        if (MessageHelpers.isFromLocalPbx(groups))
            bridgeNumber = "";
        else
            bridgeNumber = groups.getBridgeNumber();
        Log.v(TAG, "_updateChatPresenceInfo bridgeNumber = " + bridgeNumber);
        boolean doFullUpdate = _shouldDoFullUpdateChatPresence(groups);
        if (doFullUpdate) {
            Log.v(TAG, "_updateChatPresenceInfo: performing full update of bridge '" + bridgeNumber + "'");
            // Clear presence info of all chat participants with the given bridge
            for (ChatInfo chatInfo : m_chats.values())
                for (ChatInfo.ChatParticipantInfo chatParticipantInfo : chatInfo.getParticipants())
                    if (chatParticipantInfo.getBridgeNumber().equals(bridgeNumber))
                        chatParticipantInfo.setPresenceInfo(null);
            // Update presence with the new info
            groups = getRemoteGroups(bridgeNumber);
        }
        for (Group group : groups.getItemsList()) {
            if (group.getAction() == ActionType.Deleted)
                continue;
            GroupMembers groupMembers = group.getMembers();
            if (groupMembers == null)
                continue;
            for (GroupMember groupMember : groupMembers.getItemsList()) {
                if (groupMember.getAction() == ActionType.Deleted)
                    continue;
                // Builds the key in the same form used by m_chatParticipants, so only parties
                // already present in some chat are touched.
                String chatKey = MessageHelpers.calcChatMessageKey(groupMember.getExtensionNumber(), bridgeNumber);
                List<ChatInfo.ChatParticipantInfo> chatParticipants = m_chatParticipants.get(chatKey);
                if (chatParticipants != null) {
                    Log.v(TAG, "_updateChatPresenceInfo: found participants: " + chatParticipants.size());
                    for (ChatInfo.ChatParticipantInfo chatParticipant : chatParticipants)
                        chatParticipant.setPresenceInfo(groupMember);
                }
            }
        }
        Log.v(TAG, "_updateChatPresenceInfo finished");
    }

    /**
     * Applies member additions and deletions to the local or bridged index and returns true if at
     * least one member with a valid number was processed, deletions included. A whole-message
     * Deleted returns false without touching either index.
     */
    private boolean _updateContactsFromGroups(Groups groups) {
        boolean updatesReceived = false;
        boolean isLocalPbx = MessageHelpers.isFromLocalPbx(groups);
        if (groups.getAction() == ActionType.Deleted)
            return updatesReceived;
        for (Group group : groups.getItemsList()) {
            if (group.getAction() == ActionType.Deleted)
                continue;
            GroupMembers groupMembers = group.getMembers();
            if (groupMembers.getAction() == ActionType.Deleted)
                continue;
            for (GroupMember groupMember : groupMembers.getItemsList()) {
                String extNumber = groupMember.getExtensionNumber();
                // Members without a valid extension number are skipped, so they never become map
                // keys and do not count as updates.
                if (!StringUtils.isValid(extNumber))
                    continue;
                if (groupMember.getAction() == ActionType.Deleted) {
                    if (isLocalPbx)
                        m_localGroupMembersByExtNumber.remove(groupMember.getExtensionNumber());
                    else
                        m_bridgedGroupMembersByExtNumber.remove(StringUtils.isValid(groups.getPrefix()) ? (groups.getPrefix() + groupMember.getExtensionNumber()) : groupMember.getExtensionNumber());
                } else {
                    if (isLocalPbx)
                        m_localGroupMembersByExtNumber.put(groupMember.getExtensionNumber(), groupMember);
                    else
                        m_bridgedGroupMembersByExtNumber.put(StringUtils.isValid(groups.getPrefix()) ? (groups.getPrefix() + groupMember.getExtensionNumber()) : groupMember.getExtensionNumber(), groupMember);
                }
                // Set for removals as well as insertions, so callers refresh contacts after either
                // kind of change.
                updatesReceived = true;
            }
        }
        return updatesReceived;
    }

    /**
     * Falls back to the message's partyNew when no valid key is given. A new chat is created
     * holding the message, an existing chat with no messages gets the message as non-history, and
     * an existing chat that already has messages is left unchanged.
     */
    public void addChat(String key, ChatMessage chatMessage) {
        if (this == DEFAULT_INSTANCE)
            return;
        if (!StringUtils.isValid(key)) {
            if (chatMessage == null || !StringUtils.isValid(chatMessage.getPartyNew()))
                return;
            key = chatMessage.getPartyNew();
        }
        // Strips the user's own extension so the key names only the other parties, matching keys
        // built elsewhere in this class.
        String activeNumber = Profile.getActiveExtension();
        key = MessageHelpers.removeChatParticipant(key, activeNumber);
        Log.v(TAG, "addChat key = '" + key + "'");
        ChatInfo chatInfo = m_chats.get(key);
        if (chatInfo == null) {
            // New chat
            ChatInfo newChat = new ChatInfo(key, chatMessage);
            _setNewChatPresenceInfo(newChat);
            _addChat(newChat);
        } else {
            if (chatInfo.getMessages().size() == 0 && chatMessage != null) {
                // Empty current chat
                chatInfo.addMessageSorted(chatMessage, false);
            }
        }
    }

    /**
     * Returns the existing chat for the normalized key or creates one marked new, with presence
     * seeded from the groups before it is indexed.
     */
    public ChatInfo createChat(String key) {
        String activeNumber = Profile.getActiveExtension();
        key = MessageHelpers.removeChatParticipant(key, activeNumber);
        ChatInfo chatInfo = getChat(key);
        if (chatInfo != null)
            return chatInfo;
        ChatInfo newChat = new ChatInfo(key);
        newChat.setNew();
        _setNewChatPresenceInfo(newChat);
        _addChat(newChat);
        return newChat;
    }

    /**
     * Only logs the collection of the instance for memory debugging before delegating to the
     * superclass.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            Log.v(TAG, "memdebug finalize MyPhoneState " + MyPhoneState.this);
        } finally {
            super.finalize();
        }
    }

    /**
     * Linear search that matches the bare extension number, local groups first and then each
     * bridge in HashMap iteration order, so which bridge wins for a duplicate number is
     * unspecified. Returns null when nothing matches.
     */
    public Pair<Group, GroupMember> findGroupMember(String extension) {
        Pair<Group, GroupMember> foundEntry = null;
        // Local groups -> highest priority
        for (Group group : m_localGroups.getItemsList())
            for (GroupMember groupMember : group.getMembers().getItemsList())
                if (groupMember.getExtensionNumber().equals(extension))
                    return new Pair<>(group, groupMember);
        // Remote groups
        for (Map.Entry<String, Groups> entry : m_remoteGroups.entrySet())
            for (Group group : entry.getValue().getItemsList())
                for (GroupMember groupMember : group.getMembers().getItemsList())
                    if (groupMember.getExtensionNumber().equals(extension))
                        return new Pair<>(group, groupMember);
        return foundEntry;
    }

    public Conferences getActiveConferences() {
        return m_activeConferences;
    }

    /**
     * Live view of the map's values; it reflects later merges and removals.
     */
    public Collection<Groups> getAllRemoteGroups() {
        return m_remoteGroups.values();
    }

    /**
     * Normalizes before the DEFAULT_INSTANCE and validity checks, so a key made only of the user's
     * own extension is rejected and returns null.
     */
    public ChatInfo getChat(String key) {
        String activeNumber = Profile.getActiveExtension();
        key = MessageHelpers.removeChatParticipant(key, activeNumber);
        if (this == DEFAULT_INSTANCE || !StringUtils.isValid(key))
            return null;
        Log.v(TAG, "getChat key = '" + key + "'");
        return m_chats.get(key);
    }

    public Map<String, ChatInfo> getChats() {
        return m_chats;
    }

    /**
     * Prefers the gateway learned from a Conference-type extension; otherwise asks the active
     * Profile, and returns the empty string when there is no active profile.
     */
    public String getConferenceGateway() {
        if (StringUtils.isValid(m_conferenceGateway))
            return m_conferenceGateway;
        Profile curProfile = Profile.findActiveProfile();
        return curProfile != null ? curProfile.getConferenceGateway() : m_conferenceGateway;
    }

    public MyPhoneConnection.ConnectionState getConnectionState() {
        return m_connectionState;
    }

    public ForwardingProfile getCurFwdProfile() {
        return m_curFwdProfile;
    }

    public ExtensionInfo getExtension(String number) {
        for (ExtensionInfo extensionInfo : m_extensions)
            if (extensionInfo.getNumber().equals(number))
                return extensionInfo;
        return null;
    }

    /**
     * Returns DnType.None when no extension has this number.
     */
    public DnType getExtensionType(String number) {
        for (ExtensionInfo extensionInfo : m_extensions)
            if (extensionInfo.getNumber().equals(number))
                return extensionInfo.getType();
        return DnType.None;
    }

    /**
     * Sorts in place when needed and returns the live list, so callers see later merges directly.
     */
    public List<ExtensionInfo> getExtensions() {
        _sortExtensions();
        return m_extensions;
    }

    /**
     * One-shot read: the first call after a merge returns that response and later calls return
     * null until the next merge(ResponseMyMessages).
     */
    public ResponseMyMessages getLastMyMessages() {
        ResponseMyMessages prevMessages = m_lastMyMessages;
        m_lastMyMessages = null;
        return prevMessages;
    }

    public Collection<GroupMember> getLocalGroupMembers() {
        return m_localGroupMembersByExtNumber.values();
    }

    public Groups getLocalGroups() {
        return m_localGroups;
    }

    public LoginInfo getLoginInfo() {
        return m_loginInfo;
    }

    public MyExtensionInfo getMyInfo() {
        return m_myInfo;
    }

    public ResponseGetMyRights getMyRights() {
        return m_myRights;
    }

    public Queues getQueues() {
        return m_queues;
    }

    /**
     * An invalid bridge number means the local PBX and returns m_localGroups; an unknown bridge
     * returns an empty default Groups rather than null.
     */
    public Groups getRemoteGroups(String bridgeNumber) {
        if (!StringUtils.isValid(bridgeNumber))
            return m_localGroups;
        Groups groups = m_remoteGroups.get(bridgeNumber);
        return groups != null ? groups : Groups.getDefaultInstance();
    }

    public ResponseSystemParametersOrBuilder getSystemParameters() {
        return m_systemParams;
    }

    /**
     * Sums not-yet-loaded and loaded unread counts per chat. A chat whose unread messages are all
     * still on the server is skipped. When every loaded message is unread and both counts are
     * positive, one is subtracted: notLoaded 3, unread 2 and 2 loaded messages give 4, not 5.
     */
    public int getUnreadChatMessagesCount() {
        final int[] numUnreadMessages = {0};
        for (Map.Entry<String, ChatInfo> chatEntry : m_chats.entrySet()) {
            ChatInfo chatInfo = chatEntry.getValue();
            // Skip chats with unread messages that are not loaded yet
            if (chatInfo.getNumNotLoadedUnreadMessages() > 0 && chatInfo.getMessages().size() == 0)
                continue;
            if (chatInfo.getNumNotLoadedUnreadMessages() > 0 && chatInfo.getNumUnreadMessages() > 0 &&
                    chatInfo.getMessages().size() == chatInfo.getNumUnreadMessages())
                numUnreadMessages[0] += chatInfo.getNumNotLoadedUnreadMessages() + chatInfo.getNumUnreadMessages() - 1;
            else
                numUnreadMessages[0] += chatInfo.getNumNotLoadedUnreadMessages() + chatInfo.getNumUnreadMessages();
        }
        return numUnreadMessages[0];
    }

    /**
     * A null bridge number is taken as the local PBX and always reported present; any other value
     * must be a stored bridge key.
     */
    public boolean hasRemoteGroups(String bridgeNumber) {
        if (bridgeNumber == null)
            return true;
        return m_remoteGroups.containsKey(bridgeNumber);
    }

    public boolean isAllowControlOwnRecordings() {
        // Allow by default.
        return !m_hasAllowControlOwnRecordings || m_myInfo.getAllowControlOwnRecordings();
    }

    // Lookup in all groups
    public GroupMember lookupGroupMember(final String extNumber) {
        // Checks the local index first, so a local member shadows a bridged one stored under the
        // same key; bridged keys include the Groups prefix.
        GroupMember groupMember;
        groupMember = m_localGroupMembersByExtNumber.get(extNumber);
        if (groupMember == null)
            groupMember = m_bridgedGroupMembersByExtNumber.get(extNumber);
        return groupMember;
    }

    /**
     * Returns the empty string for an unknown extension; the name order follows the system
     * parameter isLastFirst.
     */
    public String lookupGroupMemberName(final String extNumber) {
        String result = "";
        GroupMember groupMember = m_localGroupMembersByExtNumber.get(extNumber);
        if (groupMember == null)
            groupMember = m_bridgedGroupMembersByExtNumber.get(extNumber);
        if (groupMember != null)
            result = MessageHelpers.getGroupMemberDisplayName(groupMember, m_systemParams.getIsLastFirst());
        return result;
    }

    public void merge(Conferences conferences) {
        m_activeConferences.myPhoneMerge(conferences);
    }

    /**
     * Finds the chat by party with m_myInfo's number removed, then replaces only the first message
     * with the same id. The replacement is rebuilt from the copied fields plus the new file, since
     * the stored ChatMessage is not changed in place.
     */
    public void merge(NotificationChatFileProgress chatFileMessage) {
        if (this == DEFAULT_INSTANCE)
            return;
        Log.v(TAG, "merge chat file " + chatFileMessage.getFile().getFileName() + " progress = " + chatFileMessage.getFile().getProgress());
        ChatInfo chatInfo = m_chats.get(MessageHelpers.removeChatParticipant(chatFileMessage.getParty(), m_myInfo.getNumber()));
        if (chatInfo == null)
            return;
        ListIterator<ChatMessage> chatMessages = chatInfo.getMessages().listIterator();
        while (chatMessages.hasNext()) {
            ChatMessage chatMessage = chatMessages.next();
            if (chatMessage.getId() == chatFileMessage.getId()) {
                chatMessages.set(ChatMessage.newBuilder()
                        .setId(chatMessage.getId())
                        .setParty(chatMessage.getParty())
                        .setPartyNew(chatMessage.getPartyNew())
                        .setMessage(chatMessage.getMessage())
                        .setIsNew(chatMessage.getIsNew())
                        .setSenderNumber(chatMessage.getSenderNumber())
                        .setSenderName(chatMessage.getSenderName())
                        .setSenderBridgeNumber(chatMessage.getSenderBridgeNumber())
                        .setRecipient(chatMessage.getRecipient())
                        .setTime(chatMessage.getTime())
                        .setFile(chatFileMessage.getFile())
                        .build()
                );
                break;
            }
        }
    }

    public void merge(Queues queues) {
        m_queues.myPhoneMerge(queues);
    }

    /**
     * Only FullUpdate and Deleted contacts change the list, matched by id. FullUpdate replaces the
     * entry in place or appends it, and a Conference-type entry also updates the gateway on this
     * state and the active profile. Deleted removes the entry, which cannot break the sort order.
     */
    public void merge(ResponseExtensionsChanged extensionsChanged) {
        if (this == DEFAULT_INSTANCE)
            return;
        if (!extensionsChanged.hasUpdate())
            return;
        ExtensionInfo newExtensionInfo = null;
        Contact updatedContact = extensionsChanged.getUpdate();
        if (updatedContact.getAction() == ActionType.FullUpdate) {
            newExtensionInfo = ExtensionInfo.newBuilder()
                    .setAction(ActionType.FullUpdate)
                    .setId(updatedContact.getId())
                    .setType(extensionsChanged.getType())
                    .setNumber(updatedContact.getExtensionNumber())
                    .setFirstName(updatedContact.getFirstName())
                    .setLastName(updatedContact.getLastName())
                    .setMobileNumber(updatedContact.getNumber())
                    .setEmailAddress(updatedContact.getAddressNumberOrData5())
                    .build();
            if (newExtensionInfo.getType() == DnType.Conference) {
                m_conferenceGateway = newExtensionInfo.getNumber();
                Profile curProfile = Profile.findActiveProfile();
                if (curProfile != null)
                    curProfile.setConferenceGateway(m_conferenceGateway);
            }
        }

        boolean found = false;
        for (int i = 0; i < m_extensions.size(); i++) {
            if (m_extensions.get(i).getId() != updatedContact.getId())
                continue;
            if (updatedContact.getAction() == ActionType.FullUpdate) {
                // Replace
                m_extensions.set(i, newExtensionInfo);
                // Check if order was preserved
                if (m_extensionsSorted) {
                    // Only the new entry's neighbours are compared: with sorted numbers 100, 200,
                    // 300, replacing 200 by 050 at i = 1 makes compare(100, 050) positive and
                    // clears the flag.
                    if (i > 0 && m_extensionComparator.compare(m_extensions.get(i - 1), newExtensionInfo) > 0)
                        m_extensionsSorted = false;
                    else if ((i + 1) < m_extensions.size() && m_extensionComparator.compare(newExtensionInfo, m_extensions.get(i + 1)) > 0)
                        m_extensionsSorted = false;
                }
            } else if (updatedContact.getAction() == ActionType.Deleted) {
                // Remove
                m_extensions.remove(i);
            }
            found = true;
            break;
        }
        // Not found, add new
        if (!found && updatedContact.getAction() == ActionType.FullUpdate) {
            m_extensions.add(newExtensionInfo);
            // Check if the appended one keeps the order
            if (m_extensionsSorted && m_extensions.size() >= 2 && m_extensionComparator.compare(m_extensions.get(m_extensions.size() - 2), newExtensionInfo) > 0)
                m_extensionsSorted = false;
        }
        if (updatedContact.getAction() == ActionType.FullUpdate) {
            // Caches both display-name orders on the contact object for later use.
            updatedContact.displayName = MessageHelpers.getContactDisplayName(updatedContact, true);
            updatedContact.displayNameRev = MessageHelpers.getContactDisplayNameRev(updatedContact, true);
        }
    }

    public void merge(ResponseGetMyRights rights) {
        m_myRights = rights;
    }

    /**
     * Keeps the whole response for getLastMyMessages, creates a chat for any unseen key and
     * inserts each message in sorted position. History batches also mark the chat's history as
     * loaded; messages whose key is invalid are skipped.
     */
    public void merge(ResponseMyMessages chatMessages, boolean isHistory) {
        if (this == DEFAULT_INSTANCE)
            return;
        Log.v(TAG, "merge chat cnt = " + chatMessages.getMessagesCount());
        m_lastMyMessages = chatMessages;
        String activeNumber = Profile.getActiveExtension();
        for (ChatMessage chatMessage : chatMessages.getMessagesList()) {
            String key = MessageHelpers.getChatMessageKey(chatMessage, activeNumber);
            if (!StringUtils.isValid(key))
                continue;
            ChatInfo chatInfo = m_chats.get(key);
            if (chatInfo == null) {
                Log.v(TAG, "Adding new chat party key = " + key + ", my number = " + activeNumber);
                ChatInfo newChat = new ChatInfo(key);
                _setNewChatPresenceInfo(newChat);
                _addChat(newChat);
                chatInfo = newChat;
            }
            chatInfo.addMessageSorted(chatMessage, isHistory);
            if (isHistory)
                chatInfo.setHistoryLoaded();
        }
    }

    /**
     * Merges field by field into the builder; a server that never sends the chat flag is treated
     * as having chat enabled.
     */
    public void merge(ResponseSystemParameters systemParams) {
        if (this == DEFAULT_INSTANCE)
            return;
        m_systemParams.mergeFrom(systemParams);
        // Backward compatibility
        if (!m_systemParams.hasChatIsEnabled())
            m_systemParams.setChatIsEnabled(true);
    }

    /**
     * Builds a map of normalized party key to unread count, creating chats for unknown parties and
     * marking known ones as not new. A chat listed in the map takes that count as its not-loaded
     * unread number only while it has at most one loaded unread message. A chat missing from the
     * map is marked fully read.
     */
    public void merge(ResponseUnreadMessagesCount unreadMessages) {
        String myExtension = Profile.getActiveExtension();
        TreeMap<String, Integer> chatsMap = new TreeMap<>();
        for (int i = 0; i < unreadMessages.getItemsCount(); i++) {
            PartyWithUnreadMessages pm = unreadMessages.getItems(i);
            // The key is computed before the party is validated; an invalid party is skipped, and
            // a repeated key keeps the last count.
            String key = MessageHelpers.removeChatParticipant(pm.getParty(), myExtension);
            if (StringUtils.isValid(pm.getParty())) {
                chatsMap.put(key, pm.getCount());
                ChatInfo chatInfo = m_chats.get(key);
                if (chatInfo == null) {
                    Log.v(TAG, "Adding new unread chat party key = " + key + ", my number = " + m_myInfo.getNumber());
                    ChatInfo newChat = new ChatInfo(key, pm.getCount());
                    _setNewChatPresenceInfo(newChat);
                    _addChat(newChat);
                } else {
                    chatInfo.setNotNew();
                }
            }
        }
        for (Map.Entry<String, ChatInfo> entry : m_chats.entrySet()) {
            ChatInfo chatInfo = entry.getValue();
            if (chatsMap.containsKey(chatInfo.getKey())) {
                if (chatInfo.getNumUnreadMessages() <= 1)
                    chatInfo.setNumNotLoadedUnreadMessages(chatsMap.get(chatInfo.getKey()));
            } else {
                chatInfo.setAllMessagesRead();
            }
        }
    }

    /**
     * For the local PBX, FullUpdate replaces the groups, Deleted or a disallowed flag clears them,
     * and anything else merges in place. For a bridge, an unknown bridge is stored only on an
     * allowed FullUpdate. A known bridge is removed on Deleted or disallowed, otherwise merged.
     * Returns whether the member index changed.
     */
    public boolean merge(Groups groups) {
        if (this == DEFAULT_INSTANCE)
            return false;
        boolean updatesReceived = false;
        if (MessageHelpers.isFromLocalPbx(groups)) {
            // Don't use prefix for local PBX
            if (groups.getAction() == ActionType.FullUpdate)
                m_localGroups = groups;
            else if (groups.getAction() == ActionType.Deleted || (groups.hasIsAllowed() && !groups.getIsAllowed()))
                m_localGroups = Groups.getDefaultInstance();
            else
                m_localGroups.myPhoneMerge(groups);
        } else { // Not from local PBX
            Groups curGroups = m_remoteGroups.get(groups.getBridgeNumber());
            if (curGroups == null) {
                if (groups.getAction() == ActionType.FullUpdate) {
                    if (!groups.hasIsAllowed() || groups.getIsAllowed())
                        m_remoteGroups.put(groups.getBridgeNumber(), groups);
                }
            } else {
                if (groups.getAction() == ActionType.Deleted || (groups.hasIsAllowed() && !groups.getIsAllowed()))
                    m_remoteGroups.remove(groups.getBridgeNumber());
                else
                    curGroups.myPhoneMerge(groups);
            }
        }
        // Must run after the stored groups are updated, because a full presence update reads them
        // back through getRemoteGroups rather than using the delta.
        _updateChatPresenceInfo(groups);
        updatesReceived = _updateContactsFromGroups(groups);
        return updatesReceived;
    }

    /**
     * Merges into the stored info and, when profile data changed, selects the forwarding profile
     * whose id equals the override if flagged, else the current profile; with no match the
     * previous choice stays. Returns true only on the first call for this instance, since
     * m_myInfoInited is never reset.
     */
    public boolean merge(MyExtensionInfo myInfo) {
        if (this == DEFAULT_INSTANCE)
            return false;
        m_myInfo.myPhoneMerge(myInfo);
        if (myInfo.hasAllowControlOwnRecordings())
            m_hasAllowControlOwnRecordings = true;
        if (MessageHelpers.IsProfileInfoChanged(myInfo)) {
            Log.v(TAG, "setting curFwdProfile");
            int curProfileId = m_myInfo.getHasCurrentProfileOverride() ? m_myInfo.getCurrentProfileOverride() : m_myInfo.getCurrentProfile();
            for (ForwardingProfile forwardingProfile : m_myInfo.getMyProfiles().getItemsList()) {
                if (forwardingProfile.getId() == curProfileId) {
                    m_curFwdProfile = forwardingProfile;
                    break;
                }
            }
        }
        boolean result = !m_myInfoInited;
        m_myInfoInited = true;
        return result;
    }

    public void onConnectionState(MyPhoneConnection.ConnectionState state) {
        if (this == DEFAULT_INSTANCE)
            return;
        // Stored before the check so the state is recorded even for the states that trigger
        // cleanup.
        m_connectionState = state;
        if (m_connectionState == MyPhoneConnection.ConnectionState.DISCONNECTED ||
                m_connectionState == MyPhoneConnection.ConnectionState.CONNECTION_FAILED)
            MyPhoneState.this._cleanup();
    }

    // Clean up the chat map and chat participants map
    public void removeChat(ChatInfo chatInfo) {
        // Participant lists are pruned by equality; lists that become empty stay in the index.
        m_chats.remove(chatInfo.getKey());
        for (ChatInfo.ChatParticipantInfo chatParticipant : chatInfo.getParticipants()) {
            _removeChatParticipant(chatParticipant.key, chatParticipant);
        }
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        m_loginInfo = loginInfo;
    }

    /**
     * Adopts the response's item list directly after makeModifiable, so later merges mutate it and
     * it is marked unsorted. If several Conference-type extensions exist, the last one sets the
     * gateway.
     */
    public void updateExtensions(ResponseGetExtensions response) {
        if (this == DEFAULT_INSTANCE)
            return;
        response.makeModifiable();
        m_extensions = response.getItemsList();
        m_extensionsSorted = false;
        for (ExtensionInfo extensionInfo : m_extensions) {
            if (extensionInfo.getType() == DnType.Conference) {
                m_conferenceGateway = extensionInfo.getNumber();
                Profile curProfile = Profile.findActiveProfile();
                if (curProfile != null)
                    curProfile.setConferenceGateway(m_conferenceGateway);
            }
        }
    }

    /**
     * Pairs items[i] with lastMessages[i] only when that index exists and its partyNew is valid;
     * otherwise the chat is added with a null message.
     */
    public void updateMyChatParties(ResponseMyChatParties response) {
        if (this == DEFAULT_INSTANCE)
            return;
        for (int i = 0; i < response.getItemsCount(); i++) {
            ChatMessage lastMesage = null;
            if (i < response.getLastMessagesCount() && StringUtils.isValid(response.getLastMessages(i).getPartyNew()))
                lastMesage = response.getLastMessages(i);
            addChat(response.getItems(i), lastMesage);
        }
    }
}
