/*
 * Holds one chat: participants parsed from a colon-separated key, a date-ordered list of loaded
 * messages capped at 500, unread counters, and flags that track history loading. When no messages
 * are loaded, the last message id, text and time come from the active profile's stored
 * last-message info. compareTo sorts chats with the newest last message first. Unread counts
 * include only new messages that MessageHelpers.isValidRemoteChatMessage accepts against the
 * current line's own number.
 */
package com.telvafen.myphone;

import com.telvafen.myphone.proto.ChatMessage;
import com.telvafen.myphone.proto.ChatRecipient;
import com.telvafen.myphone.proto.ChatStatusType;
import com.telvafen.myphone.proto.DateTime;
import com.telvafen.myphone.proto.GroupMember;
import com.telvafen.syronor.Biz;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Profile;
import com.telvafen.syronor.Profile.LastChatMessageInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ChatInfo implements Comparable<ChatInfo> {
    /**
     * key is the raw segment of the chat key. The chat status reads Offline until presence info
     * has been set.
     */
    public static class ChatParticipantInfo {
        public final String key;
        public final ChatRecipient participant;
        private GroupMember m_presenceInfo;

        public ChatParticipantInfo(String key, ChatRecipient participant) {
            this.key = key;
            this.participant = participant;
        }
        public String getBridgeNumber() {
            return participant.getBridgeNumber();
        }
        public ChatStatusType getChatStatus() {
            return m_presenceInfo != null ? m_presenceInfo.getChatStatus() : ChatStatusType.Offline;
        }
        public String getExtNumber() {
            return participant.getExtNumber();
        }
        public GroupMember getPresenceInfo() {
            return m_presenceInfo;
        }

        void setPresenceInfo(GroupMember presenceInfo) {
            m_presenceInfo = presenceInfo;
        }
    }

    private static class MessageComparatorByDate implements Comparator<ChatMessage> {
        @Override
        public int compare(ChatMessage m1, ChatMessage m2) {
            return MessageHelpers.compareDateTime(m1.getTime(), m2.getTime());
        }
    }

    private static final String TAG = Global.tag("ChatInfo");
    private final String m_key;
    private final List<ChatParticipantInfo> m_participants = new ArrayList<>();
    private List<ChatMessage> m_messages = new LinkedList<>();
    /**
     * Ids of the messages added so far. Dropping the oldest message at the cap does not remove its
     * id, so that id still counts as already present.
     */
    private Set<Integer> m_msgIds = new HashSet<>();
    private boolean m_historyIsBeingLoaded = false;
    private boolean m_historyIsLoaded = false;
    private boolean m_isNew = false;
    private int m_numUnreadMessages = 0;
    private int m_numNotLoadedUnreadMessages = 0;  // unread messages count while the messages are not loaded
    private Profile m_profile = null;
    private static final MessageComparatorByDate m_sMessageComparatorByDate = new MessageComparatorByDate();

    /**
     * Example: with own number 101, the key "101:102@5" skips "101" and adds extension 102 on
     * bridge 5. A key of just "101" keeps 101, because the own number is skipped only when there
     * are several segments. Segments containing "@" are never skipped.
     */
    public ChatInfo(String key) {
        m_key = key;
        m_profile = Profile.findActiveProfile();

        String[] participants = key.split(":");
        String myNumber = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getMyInfo().getNumber();
        for (String participant: participants) {
            String extNumber;
            String bridgeNumber;
            int j = participant.indexOf("@");
            if (j >= 0) {
                extNumber = participant.substring(0, j);
                bridgeNumber = participant.substring(j + 1);
            } else {
                if (participant.equals(myNumber) && participants.length > 1) {
                    continue;
                }
                extNumber = participant;
                bridgeNumber = "";
            }
            ChatRecipient.Builder chatRecipientBld = ChatRecipient.newBuilder().setExtNumber(extNumber).setBridgeNumber(bridgeNumber);
            ChatParticipantInfo info = new ChatParticipantInfo(participant, chatRecipientBld.build());
            m_participants.add(info);
        }
    }

    /**
     * A null message gives a chat with no loaded messages; the unread count is then recomputed
     * from the list.
     */
    public ChatInfo(String key, ChatMessage msg) {
        this(key);
        if (msg != null) {
            m_messages.add(msg);
            m_msgIds.add(msg.getId());
        }
        updateNumUnreadMessages();
    }

    /**
     * The count is kept apart from the loaded-message unread count until the messages are loaded.
     */
    public ChatInfo(String key, int numNewMessages) {
        this(key);
        m_numNotLoadedUnreadMessages = numNewMessages;
    }

    /**
     * An id of -1 is never treated as a duplicate. At 500 messages the oldest is dropped before
     * the insert. The scan goes back from the end to the first message that is not later, so equal
     * times keep arrival order. Example: inserting time 4 into [1,3,5] stops at 3 and gives
     * [1,3,4,5]. Adding a message also clears the chat's new flag.
     */
    public void addMessageSorted(ChatMessage singleChatMessage, boolean isNew) {
        if (singleChatMessage.getId() != -1 && m_msgIds.contains(singleChatMessage.getId())) {
            return;
        }
        if (m_messages.size() == 500) {
            m_messages.remove(0);
        }
        int i = m_messages.size() - 1;
        while (i >= 0) {
            ChatMessage msg = m_messages.get(i);
            int compareResult = m_sMessageComparatorByDate.compare(msg, singleChatMessage);
            if (compareResult <= 0) {
                break;
            }
            --i;
        }
        m_messages.add(i + 1, singleChatMessage);
        m_msgIds.add(singleChatMessage.getId());
        setNotNew();
        if (singleChatMessage.getIsNew()) {
            if (MessageHelpers.isValidRemoteChatMessage(singleChatMessage, MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getMyInfo().getNumber())) {
                m_numUnreadMessages++;
            }
        }
    }

    @Override
    public int compareTo(ChatInfo o) {
        // The arguments are reversed so that a later last message sorts first.
        return MessageHelpers.compareDateTime(o.getLastMessageTime(), getLastMessageTime());
    }

    public String getKey() {
        return m_key;
    }

    /**
     * Returns -1 when neither loaded messages nor profile info exist; getLastMessageIdFromProfile
     * returns 0 in that case.
     */
    public int getLastMessageId() {
        if (m_messages.size() > 0) {
            return m_messages.get(m_messages.size() - 1).getId();
        }

        LastChatMessageInfo lastChatMessageInfo = m_profile != null ? m_profile.getLastChatMessage(m_key) : null;
        return lastChatMessageInfo != null ? lastChatMessageInfo.lastMessageId : -1;
    }

    public int getLastMessageIdFromProfile() {
        LastChatMessageInfo lastChatMessageInfo = m_profile != null ? m_profile.getLastChatMessage(m_key) : null;
        return lastChatMessageInfo != null ? lastChatMessageInfo.lastMessageId : 0;
    }

    public String getLastMessageText() {
        if (m_messages.size() > 0) {
            return m_messages.get(m_messages.size() - 1).getMessage();
        }

        // no loaded messages: fall back to the last message info from the profile
        LastChatMessageInfo lastChatMessageInfo = m_profile != null ? m_profile.getLastChatMessage(m_key) : null;
        return lastChatMessageInfo != null ? lastChatMessageInfo.message : "";
    }

    /**
     * Returns null when neither loaded messages nor profile info exist.
     */
    public DateTime getLastMessageTime() {
        if (m_messages.size() > 0) {
            return m_messages.get(m_messages.size() - 1).getTime();
        }

        LastChatMessageInfo lastChatMessageInfo = m_profile != null ? m_profile.getLastChatMessage(m_key) : null;
        return lastChatMessageInfo != null ? lastChatMessageInfo.time : null;
    }

    public int getLastNotifiedMessageIdFromProfile() {
        LastChatMessageInfo lastChatMessageInfo = m_profile != null ? m_profile.getLastChatMessage(m_key) : null;
        return lastChatMessageInfo != null ? lastChatMessageInfo.lastNotifiedMessageId : -1;
    }

    public List<ChatMessage> getMessages() {
        return m_messages;
    }

    public int getNumNotLoadedUnreadMessages() {
        return m_numNotLoadedUnreadMessages;
    }

    /**
     * Returns 0 while no messages are loaded, even if the counter is non-zero; the not-loaded
     * count is reported separately.
     */
    public int getNumUnreadMessages() {
        if (m_messages.size() > 0) {
            return m_numUnreadMessages;
        } else {
            return 0;
        }
    }

    public List<ChatParticipantInfo> getParticipants() {
        return m_participants;
    }

    public boolean isGroupChat() {
        return m_participants.size() > 1;
    }

    public boolean isHistoryBeingLoaded() {
        return m_historyIsBeingLoaded;
    }

    public boolean isHistoryLoaded() {
        return m_historyIsLoaded;
    }

    public boolean isNew() {
        return m_isNew;
    }

    /**
     * Clears both counters and the new flag on every loaded message.
     */
    public void setAllMessagesRead() {
        m_numNotLoadedUnreadMessages = 0;
        m_numUnreadMessages = 0;
        for (ChatMessage msg: m_messages) {
            if (msg.getIsNew()) {
                msg.setIsNew(false);
            }
        }
    }

    public void setHistoryIsBeingLoaded() {
        m_historyIsBeingLoaded = true;
    }

    public void setHistoryLoaded() {
        m_historyIsBeingLoaded = false;
        m_historyIsLoaded = true;
    }

    public void setNew() {
        m_isNew = true;
    }

    public void setNotNew() {
        m_isNew = false;
    }

    /**
     * Only raises the stored id and never lowers it; does nothing without a profile or a stored
     * entry for this key.
     */
    public void setNotifiedMessageId(int id) {
        LastChatMessageInfo lastChatMessageInfo = m_profile != null ? m_profile.getLastChatMessage(m_key) : null;
        if (lastChatMessageInfo != null && id > lastChatMessageInfo.lastNotifiedMessageId) {
            lastChatMessageInfo.lastNotifiedMessageId = id;
        }
    }

    public void setNumNotLoadedUnreadMessages(int numNewMessages) {
        m_numNotLoadedUnreadMessages = numNewMessages;
    }

    /**
     * Recounts from scratch over the loaded messages, using the current line's own number.
     */
    public void updateNumUnreadMessages() {
        m_numUnreadMessages = 0;
        for (ChatMessage chatMessage: m_messages) {
            if (chatMessage.getIsNew() && MessageHelpers.isValidRemoteChatMessage(chatMessage, MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getMyInfo().getNumber())) {
                ++m_numUnreadMessages;
            }
        }
    }
}
