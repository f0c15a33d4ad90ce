/*
 * Presents the chat tab of the phone app: a list of chat conversations, a single open conversation
 * with its message bubbles and file attachments, a contact picker for starting one-to-one or group
 * chats, and a chat settings screen for blocking users. A private State value picks which of these
 * layouts is visible, and _setState is the single place that swaps layouts and resets per-screen
 * state. Data comes from the shared MyPhoneState of the current line, and the fragment hears about
 * changes through IMyPhoneUiNotification callbacks while it is started. Those callbacks funnel
 * into _updateChats, which either rebuilds ChatsAdapter or refreshes and scrolls MessagesAdapter
 * for the open chat (m_curChat). Outgoing text, typing notices, history requests, file uploads and
 * deletions go out through MyPhoneController and RequestHelpers.
 */
package com.telvafen.syronor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.OpenableColumns;
import androidx.core.content.FileProvider;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.audio.Route;
import com.telvafen.myphone.ChatInfo;
import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.MyPhoneState;
import com.telvafen.myphone.proto.ChatFileState;
import com.telvafen.myphone.proto.ChatMessage;
import com.telvafen.myphone.proto.ChatStatusType;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Contact;
import com.telvafen.myphone.proto.GenericMessage;
import com.telvafen.myphone.proto.GroupMember;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.RequestDeleteChat;
import com.telvafen.myphone.proto.RequestGetMyMessages;
import com.telvafen.myphone.proto.RequestSendChatMessage;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.myphone.RequestHelpers;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.HttpUtils;
import com.telvafen.syronor.util.NetworkStateNotifier;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.ICall;
import com.telvafen.vce.Line;
import com.telvafen.widget.CustomLinearLayout;
import com.telvafen.widget.UserImage;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class ChatsFragment extends TcxFragment implements IMyPhoneUiNotification, ContactListHelper.Callback, IUiNotification {
    /**
     * Request code passed to startActivityForResult by the upload button and matched again in
     * onActivityResult to recognise the file picker's answer.
     */
    private static final int SELECT_FILE_REQUEST = 12753;
    private static ChatsFragment m_instance;
    /**
     * Lowest server protocol version that accepts chat attachments; _enableButtons compares the
     * connection's protocol version with this using BigDecimal.compareTo, so a server reporting
     * 2.1 or higher shows the upload button and anything lower hides it.
     */
    private static final BigDecimal VERSION_SUPPORTING_CHAT_ATTACHMENTS = new BigDecimal("2.1");

    /**
     * Jumps the message list straight to the last row; posted after adapter updates and after
     * keyboard changes so the newest message stays in view. It does nothing while the adapter
     * holds no messages, avoiding a selection of index -1.
     */
    private Runnable m_scrollChatToEndFast = new Runnable() {
        @Override
        public void run() {
            if (m_listMessages != null) {
                if (!m_adapterMessages.isEmpty())
                    m_listMessages.setSelection(m_adapterMessages.getCount() - 1);
            }
        }
    };
    /**
     * Animated variant of the scroll to the last message, used when exactly one new message
     * arrives in the open chat; _updateChats follows it with a delayed fast scroll in case the
     * animation stops short.
     */
    private Runnable m_scrollChatToEndSmooth = new Runnable() {
        @Override
        public void run() {
            if (m_listMessages != null) {
                if (!m_adapterMessages.isEmpty())
                    m_listMessages.smoothScrollToPosition(m_adapterMessages.getCount() - 1);
            }
        }
    };
    /**
     * Shared long-press handler for every message row: it reads the text of that row's txt_msg
     * view at press time and offers a one-entry menu (m_chatMessageOptions) whose only action
     * copies that text to the clipboard.
     */
    private View.OnLongClickListener m_chatMessageOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            CustomAlert builder = new CustomAlert(getActivity());
            final String msgText = ((TextView)view.findViewById(R.id.txt_msg)).getText().toString();

            builder.setItems(m_chatMessageOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(msgText);
                }
            });

            builder.show();
            return true;
        }
    };

    // STATIC PUBLIC METHODS:
    public static int getContactIcon(ChatStatusType status) {
        final boolean isWhite = Global.isWhiteTheme();
        return isWhite ? R.drawable.anonymous_grey : R.drawable.anonymous_grey;
    }
    /**
     * Returns the fragment most recently built, since the constructor stores itself here;
     * onMyChatMessages reads the open chat key through it.
     */
    public static ChatsFragment getInstance() { return m_instance; }

    // FIELDS:
    private static final Pattern URL_PATTERN = Pattern.compile("(https?://|ftp://|www.)[-a-zA-Z0-9+~_:.]*(\\.|/)[-a-zA-Z0-9+&@#/%=~_|?.]+");
    /**
     * Both patterns are applied with Linkify in MessagesAdapter.getView: matches of the first
     * become links with no scheme prefix added, matches of this one become links prefixed with
     * "mailto:".
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    private static final String TAG = Global.tag("ChatsFragment");
    private static final int[] IDX_TO_CHAT_STATUS = {
            -1, 0, 2, 4
    };

    private View m_progressBar;
    private View m_btnCall;

    private View m_layoutChatList;
    private TextView m_txtNoChats;
    private View m_layoutNoChats;

    private View m_layoutChat;
    private View m_layoutContacts;
    private TextView m_lblContactListTitle;
    private ContactList m_contactList;
    private LinearLayout m_groupParticipants;

    private ChatsAdapter m_adapterChats;
    private ListView m_listChats;

    private MessagesAdapter m_adapterMessages;
    private ListView m_listMessages;
    private String m_myNumber;
    private String m_myName;
    private boolean m_wasKeyboard;
    private boolean m_isStarted;
    private boolean m_hasWindowFocus;
    private TextView m_editMessage;
    private View m_btnSend;
    private View m_btnCompose;
    private View m_btnChatStart;
    private View m_newGroup;

    private View m_layoutSettings;
    private View m_btnBlockUsers;

    private State m_state;
    private ChatInfo m_curChat;
    private View m_layoutTitle;
    private TextView m_txtTitle;
    private TextView m_txtStatus;
    /**
     * Chat key asked for by openChat before that chat existed in MyPhoneState; ChatsAdapter.update
     * opens it and clears it once the chat list becomes non-empty, and onStart uses its presence
     * to force the chat list screen.
     */
    private String m_scheduleOpenChat = null;
    /**
     * Largest attachment size in bytes accepted by sendFile; filled from the server's system
     * parameters in onStart (only when positive) and in onSystemParameters.
     */
    private long m_maxFileSize;
    /**
     * File chosen while the connection was down; onConnectionState sends it when the state becomes
     * CONNECTED, and sendFile resets it to null at its start.
     */
    private Uri m_scheduleSendFile;
    /**
     * Users whose typing notices arrived for the open chat within the last three seconds; only
     * emptiness is checked, so repeated adds of the same user are harmless. It is cleared when the
     * open chat changes and by m_clearTypingNotification.
     */
    private ArrayList<String> m_participantsTyping = new ArrayList<>();

    /**
     * Posted three seconds after each typing notice by onChatTyping, which removes any earlier
     * pending copy first, so the typing label disappears three seconds after the last notice
     * rather than the first.
     */
    private Runnable m_clearTypingNotification = () -> {
        m_participantsTyping.clear();
        _updateTypingStatusNotification(MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()));
    };

    /**
     * Decoded bitmaps keyed by chat message id, so getView decodes each preview or full picture
     * from disk only once; onTabExit empties both maps to free the memory.
     */
    private HashMap<Integer, Bitmap> m_previews = new HashMap<Integer, Bitmap>();
    private HashMap<Integer, Bitmap> m_pictures = new HashMap<Integer, Bitmap>();
    /**
     * Running downloads keyed by message id; getView shows a progress indicator for ids present
     * here, and the click handler refuses to start a second download for an id already listed.
     */
    private HashMap<Integer, AsyncTask> m_downloading = new HashMap<Integer, AsyncTask>();
    private View m_btnUpload;

    private CharSequence[] m_chatMessageOptions;

    /**
     * Screens the fragment can show; exactly one is current in m_state, and only _setState changes
     * it.
     */
    private enum State {
        ShowingContacts,
        ShowingContactsGroup,
        ShowingChatsList,
        InChat,
        InSettings,
        InBlockUsers
    }

    // PUBLIC METHODS:
    public ChatsFragment(Context context) {
        // Builds the whole view tree once: it inflates the layout, caches child views in fields,
        // and wires every click, text and keyboard listener. Starting state is the chat list with
        // no open chat and an empty own number, which _updateChats fills later from the active
        // profile.
        super(context);

        if (G.D) Log.d(TAG, "chats fragment " + this);

        m_instance = this;

        m_adapterChats = new ChatsAdapter();
        m_adapterMessages = new MessagesAdapter();
        m_state = State.ShowingChatsList;
        m_curChat = null;
        m_myNumber = "";
        m_myName = "";
        m_isStarted = false;
        m_hasWindowFocus = true;

        getActivity().getLayoutInflater().inflate(R.layout.fragment_chats, this, true);
        this.setBackgroundResource(Global.isWhiteTheme() ? R.drawable.very_very_light_grey : R.drawable.black);

        m_chatMessageOptions = new CharSequence[]{
                ResourceUtils.getString(R.string.copy)
        };

        m_progressBar = findViewById(R.id.progressbar);

        m_btnCall = findViewById(R.id.btn_call);
        // Calling from a chat: more than five participants are refused with a message, a single
        // participant gets a direct call that switches to the dialer once the call object exists,
        // and two to five participants start a conference through the activity.
        m_btnCall.setOnClickListener(v -> {
            if (m_curChat.getParticipants().size() > 5) {
                DialogHelper.showMessageDialog(getActivity(), ResourceUtils.getString(R.string.conf_schedule_error_too_many_participants));
                return;
            }

            SoftKeyboardHelper.hideKeyboard(m_editMessage);

            if (m_curChat.getParticipants().size() == 1) {
                Biz.Instance.MakeCallAsync(
                        m_curChat.getParticipants().get(0).getExtNumber(),
                        icall -> getActivity().switchToDialer()
                );
            } else {
                getActivity().MakeConference(m_curChat.getParticipants());
            }
        });

        m_layoutChatList = findViewById(R.id.layout_chat_list);
        m_txtNoChats = (TextView)findViewById(R.id.lbl_no_chats);

        m_layoutNoChats = findViewById(R.id.layout_no_chats);
        ImageView noChatIcon = (ImageView)m_layoutNoChats.findViewById(R.id.no_chat_icon);
        noChatIcon.setImageResource(Global.isWhiteTheme() ? R.drawable.chat_splash_w : R.drawable.chat_splash);

        m_layoutChat = findViewById(R.id.layout_chat);
        m_layoutChat.setBackgroundColor(
                getResources().getColor(Global.isWhiteTheme() ? R.color.chat_background_white : R.color.chat_background));

        m_layoutContacts = findViewById(R.id.layout_contacts);
        m_lblContactListTitle = (TextView)m_layoutContacts.findViewById(R.id.lbl_contacts_title);
        m_contactList = (ContactList)m_layoutContacts.findViewById(R.id.contact_list);

        m_groupParticipants = (LinearLayout)findViewById(R.id.lt_group_participants);

        m_listChats = (ListView)findViewById(R.id.list_chats);
        m_listChats.setAdapter(m_adapterChats);
        m_listChats.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        m_listMessages = (ListView)findViewById(R.id.list_messages);
        m_listMessages.setAdapter(m_adapterMessages);
        m_listMessages.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        m_editMessage = (TextView)findViewById(R.id.edit_msg);
        // Lets the keyboard's Send action post the message just like the send button; returning
        // true marks the action as handled, other actions return false and keep their default
        // behaviour.
        m_editMessage.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                _sendCurMessage();
                return true;
            }

            return false;
        });

        m_editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Per-watcher timestamps in milliseconds used to rate-limit typing notices; starting
            // lastTypeNotificationSentTime at zero makes the first keystroke always send one.
            long lastTypeTime = 0;
            long lastTypeNotificationSentTime = 0;

            @Override
            public void afterTextChanged(Editable editable) {

                lastTypeTime = System.currentTimeMillis();

                // At most one typing notice every two seconds. Example: edits at 0 ms, 1500 ms and
                // 2500 ms after the first send; the 1500 ms edit is skipped (1500 is not over
                // 2000) while the 2500 ms edit sends again. The party string is the own number, a
                // colon, and the open chat key.
                if ((lastTypeTime - lastTypeNotificationSentTime) > 2000) {
                    lastTypeNotificationSentTime = lastTypeTime;
                    MyPhoneController.Instance.requestChatTyping(Biz.Instance.getCurLine(), m_myNumber + ":" + getCurChatKey(), m_myNumber);
                }
            }
        });

        m_btnSend = findViewById(R.id.btn_chat_send);
        m_btnSend.setBackgroundResource(Global.isWhiteTheme() ? R.drawable.chat_send_w : R.drawable.chat_send);
        m_btnSend.setOnClickListener(v -> _sendCurMessage());

        m_btnCompose = findViewById(R.id.btn_compose);
        m_btnCompose.setBackgroundResource(Global.isWhiteTheme() ? R.drawable.talk_w : R.drawable.talk);
        m_btnCompose.setOnClickListener(v -> _setState(State.ShowingContacts));

        m_btnChatStart = m_layoutContacts.findViewById(R.id.btn_chat_start);
        m_btnChatStart.setBackgroundResource(Global.isWhiteTheme() ? R.drawable.arrow_right_w : R.drawable.arrow_right);
        // The arrow button serves two screens: on the block-users screen it saves the ticked
        // contacts, otherwise it collects the extension numbers stored as Contact tags on the
        // participant tiles and opens a chat keyed by them. With no tiles it vibrates and shows an
        // error instead.
        m_btnChatStart.setOnClickListener(v -> {
            if (m_state == State.InBlockUsers) {
                _saveBlockedUsers();
            } else {
                ArrayList<String> participants = new ArrayList<>();

                for (int i = 0; i < m_groupParticipants.getChildCount(); ++i) {
                    final View tile = m_groupParticipants.getChildAt(i);
                    if (tile.getTag() instanceof Contact) {
                        final Contact contact = (Contact)tile.getTag();
                        participants.add(contact.getExtensionNumber());
                    }
                }

                if (participants.size() == 0) {
                    Biz.Instance.getRinger().shortVibrate();
                    Toast.makeText(getActivity(), R.string.chat_error_no_participants, Toast.LENGTH_SHORT).show();
                } else{
                    createChat(_calcParticipantKey(participants));
                }
            }
        });

        // Tapping a contact in plain contact mode opens a one-to-one chat right away; in group
        // mode it adds a removable participant tile instead.
        m_contactList.setListener(o -> {
            if (o instanceof Contact) {
                if (m_state == State.ShowingContacts) {
                    final Contact contact = (Contact)o;
                    final String key = _calcParticipantKey(Arrays.asList(contact.getExtensionNumber()));
                    createChat(key);
                } else {
                    final Contact contact = (Contact)o;
                    for (int i = 0; i < m_groupParticipants.getChildCount(); ++i) {
                        // Tiles are compared by identity with the Contact object stored in their
                        // tag, so tapping the same contact twice adds only one tile.
                        if (m_groupParticipants.getChildAt(i).getTag() == contact)
                            return;
                    }

                    final View tile = getActivity().getLayoutInflater().inflate(R.layout.group_participant_element, m_groupParticipants, false);
                    ((UserImage)tile.findViewById(R.id.user_image)).setImageResource(R.drawable.anonymous);
                    ((ImageView)tile.findViewById(R.id.img_del)).setImageResource(Global.isWhiteTheme() ? R.drawable.delete_w : R.drawable.delete);
                    m_groupParticipants.addView(tile);
                    tile.setTag(o);
                    // Tapping a tile removes it from the participant row, which also drops it from
                    // the list the start button collects.
                    tile.setOnClickListener(v -> m_groupParticipants.removeView(v));

                    // The tile itself is passed as the token, so onUserResolved later receives it
                    // and fills in its picture and name.
                    Biz.Instance.getContactListHelper().resolveUserAsync(tile, contact.getExtensionNumber(), contact.getFirstName(), false, this);
                }
            }
        });

        m_newGroup = findViewById(R.id.new_group);
        m_newGroup.setOnClickListener(v -> _setState(State.ShowingContactsGroup));

        m_layoutSettings = findViewById(R.id.layout_settings);
        {
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            final String[] entries = App.Instance.getResources().getStringArray(R.array.chat_status_strings);
            for (String entry : entries) {
                adapter.add(entry);
            }
        }
        m_btnBlockUsers = m_layoutSettings.findViewById(R.id.btn_block_users);
        m_btnBlockUsers.setOnClickListener(v -> _setState(State.InBlockUsers));

        final View mainLayout = findViewById(R.id.layout_main);
        ((CustomLinearLayout)findViewById(R.id.layout_chats)).setSoftKeyboardStateListener(isShown -> {
            // Keyboard changes are ignored unless the activity is on the chat tab, so another
            // tab's keyboard does not rearrange this layout.
            if (!_isVisible()) return;

            if (G.D) {
                Log.d(TAG, "onSoftKeyboardState: " + isShown + ", cur layout params: " + m_layoutChat.getLayoutParams());
            }

            // The keyboard state is remembered only while the fragment is started and the window
            // has focus, so a keyboard hidden because focus left the window still counts as open
            // and onWindowFocusChanged can bring it back.
            if (m_isStarted && m_hasWindowFocus) {
                m_wasKeyboard = isShown;
            }

            getActivity().showTabs(!isShown);

            mainLayout.setLayoutParams(isShown ? CustomLinearLayout.LP_KEYBOARD_ON : CustomLinearLayout.LP_KEYBOARD_OFF);

            m_scrollChatToEndFast.run();

            m_contactList.onSoftKeyboardState(isShown);
        });

        m_layoutTitle = findViewById(R.id.lt_title);
        // Title bar background is an opaque light grey built from equal red, green and blue bytes
        // on the white theme, and an opaque dark grey otherwise.
        m_layoutTitle.setBackgroundColor(Global.isWhiteTheme() ? (255 << 24 | (0xf8 << 16) | (0xf8 << 8) | 0xf8) : 0xff343434);

        m_txtTitle = (TextView)findViewById(R.id.txt_title);

        m_txtTitle.setOnClickListener(v ->
                _showGroupChatStatus(MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine())));
        m_txtTitle.setTextColor(Global.isWhiteTheme() ? 0xFF000000 : 0xFFFFFFFF);

        // remove top margin from layout params for android versions older than 'Lollipop'
        if (Build.VERSION.SDK_INT < 21) {
            ((RelativeLayout.LayoutParams) m_txtTitle.getLayoutParams()).topMargin = 0;
        }

        m_txtStatus = (TextView)findViewById(R.id.txt_status);
        // Opens the system chooser for any content type with ACTION_GET_CONTENT; the picked file
        // comes back to onActivityResult under SELECT_FILE_REQUEST.
        findViewById(R.id.btn_chat_upload).setOnClickListener(v ->
            startActivityForResult(
                    Intent.createChooser(
                            new Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT),
                            ResourceUtils.getString(R.string.select_file)),
                    SELECT_FILE_REQUEST));
        m_btnUpload = findViewById(R.id.btn_chat_upload);
    }

    public void activateSearch() {
        if (m_state == State.ShowingContacts) {
            m_contactList.activateSearch();
        }
    }

    @Override
    public void contactResolved(int requestId, ContactListHelper.ContactInfo contact) {
    }

    public void createChat(String key) {
        // Asks MyPhoneState for the chat with this key and opens it; _switchToChat returns to the
        // list instead when null comes back.
        _switchToChat(MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).createChat(key));
    }

    public String getCurChatKey() { return m_curChat != null ? m_curChat.getKey() : null; }

    public boolean hasCurChat() { return m_curChat != null; }

    public void openChat(String key) {
        // An empty key closes any open chat; a known key opens that chat; an unknown key is parked
        // in m_scheduleOpenChat until ChatsAdapter.update sees a non-empty chat list.
        if ("".equals(key)) {
            _cancelCurChat();
        } else {
            final ChatInfo chat = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getChat(key);
            if (chat != null) {
                _switchToChat(chat);
            } else {
                m_scheduleOpenChat = key;
            }
        }
    }

    public void sendFile(Uri selectedFile) {
        // Clearing the scheduled file first keeps onConnectionState from sending the same file
        // twice.
        m_scheduleSendFile = null;

        long fileSize = 0;
        String filename = "file";

        // A plain file path is read directly; if no such file exists the Uri is treated as a
        // content Uri and its display name and size are read from the content resolver, defaulting
        // to the name "file" and size 0 when those columns are absent.
        File newFile = new File(selectedFile.getPath());

        if (!newFile.exists()) {
            // Each failure path closes the cursor before returning, and an empty or missing cursor
            // ends the upload with a toast.
            Cursor cursor = getActivity().getContentResolver().query(selectedFile, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);

                if (cursor.moveToFirst()) {
                    if (nameIndex != -1)
                        filename = cursor.getString(nameIndex);

                    if (sizeIndex != -1)
                        fileSize = cursor.getLong(sizeIndex);
                    cursor.close();
                } else {
                    cursor.close();
                    Log.e(TAG, "Cannot resolve file: " + selectedFile);
                    Toast.makeText(getActivity(), "Cannot open the file", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                if (cursor != null)
                    cursor.close();
                Log.e(TAG, "Cannot resolve file: " + selectedFile);
                Toast.makeText(getActivity(), "Cannot open the file", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            filename = newFile.getName();
            fileSize = newFile.length();
        }

        // Files over the server limit are rejected before any request is sent; the toast shows the
        // limit through bytesRound, so 10485760 bytes reads as "10Mb".
        if (fileSize > m_maxFileSize) {
            Toast.makeText(
                    getActivity(),
                    ResourceUtils.getString(R.string.document_larger_limit) + ": " + bytesRound(m_maxFileSize),
                    Toast.LENGTH_LONG).show();
            return;
        }

        final long fSize = fileSize;
        final String fName = filename;

        // Two steps: the server is first told about the file for the open chat, and only a reply
        // carrying file progress gives the link that HttpUtils uploads the bytes to; any other
        // reply with a non-empty acknowledge message is shown as a toast.
        MyPhoneController.Instance.requestSendChatFile(Biz.Instance.getCurLine(), getCurChatKey(), filename,
                resp -> {
                    if (resp.hasChatFileProgress()) {
                        HttpUtils.uploadFileAsync(
                                getActivity(),
                                selectedFile,
                                fSize,
                                fName,
                                resp.getChatFileProgress().getFile().getFileLink(),
                                () -> Log.w(TAG, "Uploading of " + selectedFile + " finished"));
                    } else if (StringUtils.isValid(resp.getAcknowledge().getMessage())) {
                        Toast.makeText(getActivity(), resp.getAcknowledge().getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    // OVERRIDDEN METHODS:
    @Override public void configurationChanged() {}
    @Override public void engineInited(boolean success) {}
    @Override public void engineReset() {}
    @Override public void registering(int accountId) {}
    @Override public void incallKeypadEnabled(int accountId, boolean enabled) {}
    @Override public void registered(int accountId, String message) {}
    @Override public void unregistered(int accountId, int code) {}
    @Override public void messageWaiting(int hasNewMessages) {}
    @Override public void newCall(int accountId, ICall call) {}
    @Override public void tunnelStatusChanged(int status) {}
    @Override public void dialing(int accountId, ICall call) {}
    @Override public void callAnswered(int line, ICall call) {}
    @Override public void established(int line, ICall call) {}
    @Override public void held(int line, ICall call) {}
    @Override public void replaced(int line) {}
    @Override public void hold(int line, ICall call) {}
    @Override public void ended(int line, int lastError) {}
    @Override public void allEnded() {}
    @Override public void RemoteAttachedDataChanged(int line, ICall call) {}
    @Override public void preMakeCall(int accountId, String destination) {}
    @Override public void RequestFailed(int lineId, int reason, int response, String info) {}
    @Override public void networkError(int errorCode) {
    }

    @Override
    public void rerouted(Route route) {
    }

    @Override
    public void makeCall(int flags, String number) {
    }

    @Override
    public void curSlotChanged(int slotId) {
    }

    @Override public void onQueuesInfo(Line line, Queues notification) {}
    @Override public void onActiveConferences(Line line, Conferences notification) {}

    @Override
    public void onContactsDbUpdated(Line line, ResponseContactChanged notification) {
        // Contact database changes refresh whatever the current screen shows: merged contacts in
        // the picker, button states in settings, or a redraw of the chat or message list so
        // changed names appear.
        switch (m_state) {
            case ShowingContacts:
                m_contactList.mergeRemoteContacts(notification);
                break;
            case InSettings:
                _enableButtons(MessageHelpers.getMyPhoneState(line));
                break;
            case ShowingChatsList:
                m_adapterChats.notifyDataSetChanged();
                break;
            case InChat:
                m_adapterMessages.notifyDataSetChanged();
                break;
            case InBlockUsers:
                break;
        }
    }

    @Override
    public void onAndroidContactsUpdated(List<AndroidContactInfo> contacts) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked file is sent at once when the current line is connected, otherwise it waits in
        // m_scheduleSendFile until onConnectionState reports CONNECTED.
        if (requestCode == SELECT_FILE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                final Uri selectedFile = data.getData();

                if (MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getConnectionState() == MyPhoneConnection.ConnectionState.CONNECTED) {
                    sendFile(selectedFile);
                } else {
                    m_scheduleSendFile = selectedFile;
                }
            }
        }
    }

    @Override
    public void onConnectionState(Line line, MyPhoneConnection.ConnectionState state) {
        // Only the current line matters here; the chat list is rebuilt when chats exist, buttons
        // follow the new state, a pending file goes out on connect, and losing the connection on
        // the block-users screen falls back to settings because that screen needs a connection.
        if (line != Biz.Instance.getCurLine()) return;

        final MyPhoneState myPhoneState = MessageHelpers.getMyPhoneState(line);

        if (!myPhoneState.getChats().isEmpty())
            _updateChats(line, null);

        _enableButtons(myPhoneState);

        if (state == MyPhoneConnection.ConnectionState.CONNECTED) {
            m_contactList.loadSomeContactsIfNeeded();
            if (m_scheduleSendFile != null) {
                sendFile(m_scheduleSendFile);
            }
        } else if (m_state == State.InBlockUsers) {
            _setState(State.InSettings);
        }
    }

    @Override
    public void onChatTyping(Line line, ChatTyping not) {
        // The party in the notice includes the own number; removing it yields the chat key, and
        // only notices for the open chat show the typing label and restart its three-second timer.
        final String chatKey = MessageHelpers.removeChatParticipant(not.getParty(), m_myNumber);
        if (chatKey.equals(getCurChatKey())) {
            m_participantsTyping.add(not.getUser());
            _updateTypingStatusNotification(MessageHelpers.getMyPhoneState(line));
            removeCallbacks(m_clearTypingNotification);
            postDelayed(m_clearTypingNotification, 3000);
        }
    }

    @Override
    public void onExtensionsUpdated(Line line) {
        _enableButtons(MessageHelpers.getMyPhoneState(line));
    }

    @Override
    public void onFileProgress(Line line, NotificationChatFileProgress chatFileProgress) {
        // File progress for the open chat redraws the message rows so download or upload
        // indicators change; progress for other chats is ignored.
        final String chatKey = MessageHelpers.removeChatParticipant(chatFileProgress.getParty(), m_myNumber);
        if (chatKey.equals(getCurChatKey())) {
            m_adapterMessages.notifyDataSetChanged();
        }
    }

    @Override
    public void onGroupsInfo(Line line, Groups groups) {
        // Group data carries names and presence, so the chat list redraws names, and an open chat
        // recomputes its status line.
        if (line != Biz.Instance.getCurLine()) return;

        switch (m_state) {
            case ShowingChatsList:
                m_adapterChats.notifyDataSetChanged();
                break;
            case InChat:
                _updateTypingStatusNotification(MessageHelpers.getMyPhoneState(line));
                break;
        }
    }

    @Override
    public void onMyChatMessages(Line line, ResponseMyMessages msgs, boolean last) {
        // A null batch is ignored. Each batch updates chats and sends read receipts for new
        // messages in the open chat; the progress bar is hidden when the last batch of a history
        // load arrives while a chat is open.
        if (msgs == null) return;

        if (G.D) Log.d(TAG, "onMyChatMessages cnt = " + msgs.getMessagesCount());

        _updateChats(line, msgs);
        _sendChatReceivedNotifications(line, msgs.getMessagesList());

        if (m_state == State.InChat && last) {
            m_progressBar.setVisibility(GONE);
        }

        if (hasCurChat()) {
            // For a non-final batch while a chat is open, a system notification is added unless
            // every message in the batch belongs to the open chat. Example: a batch with messages
            // from chats "201" and "305" leaves curChatKey null, so it notifies even if "201" is
            // open.
            if (!last) {
                // the key is known only when all messages belong to the same chat
                String firstMsg = null;
                String curChatKey = null;
                boolean sameChat = true;
                for (ChatMessage msg : msgs.getMessagesList()) {
                    final String msgKey = MessageHelpers.getChatMessageKey(msg, m_myNumber);
                    if (firstMsg == null)
                        firstMsg = msgKey;

                    if (!msgKey.equals(firstMsg)) {
                        sameChat = false;
                        break;
                    }
                }
                if (sameChat)
                    curChatKey = firstMsg;
                // When no chat is open the branch below clears the chat notifications instead of
                // adding one.
                if (curChatKey != null && curChatKey.equals(getInstance().getCurChatKey())) return;

                AndroidNotifications.addNewChatNotification(line, msgs);
            }
        } else {
            AndroidNotifications.clearNewChatNotifications();
        }
    }

    @Override
    public void onMyChatPartiesUpdated(Line line) {
        _updateChats(line, null);
    }

    @Override
    public void onMyInfo(Line line, MyExtensionInfo info) {
        if (line == Biz.Instance.getCurLine()) {
            final MyPhoneState myPhoneState = MessageHelpers.getMyPhoneState(line);
            // The own number and full name are rebuilt from the new info; the chat list is only
            // redrawn when one of them differs from the cached values and chats exist, since
            // display names exclude the own number.
            final String newNumber = myPhoneState.getMyInfo().getNumber();
            final String newName = myPhoneState.getMyInfo().getFirstName() + " " + myPhoneState.getMyInfo().getLastName();
            if (!newNumber.equals(m_myNumber) || !newName.equals(m_myName)) {
                if (!myPhoneState.getChats().isEmpty())
                    _updateChats(line, null);
            }
            _enableButtons(myPhoneState);
        }
    }

    @Override
    public void onNetworkStateChange(NetworkStateNotifier.NetworkState state, int subType) {
        _updateChatStatusPanel();
    }

    @Override
    public void onPreferenceChange(String key) { // ui notification
    }

    @Override
    public void onStart() {
        super.onStart();

        // Starting registers for both notification sources and redraws the current screen by
        // forcing _setState, so changes missed while stopped appear.
        m_isStarted = true;

        if (G.D) Log.d(TAG, "chats onStart");

        Biz.Instance.addUiNotification(this);
        MyPhoneController.Instance.addUiNotification(this);

        // A pending scheduled chat forces the chat list screen, whose _updateChats path reaches
        // ChatsAdapter.update and opens that chat.
        final boolean clearContactList = StringUtils.isValid(m_scheduleOpenChat);
        AndroidNotifications.clearNewChatNotifications();
        _setState(clearContactList ? State.ShowingChatsList : m_state, true);

        final MyPhoneState state = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine());

        // A zero or negative limit from the current parameters leaves the previous m_maxFileSize
        // in place.
        final long maxFileSize = state.getSystemParameters().getMaxChatAttachmentFileSize();
        if (maxFileSize > 0)
            m_maxFileSize = maxFileSize;

        _enableButtons(state);
        _updateChatStatusPanel();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the block-users screen by stopping still stores the selection, then the contact
        // list is emptied and both notification registrations are removed, matching onStart.
        m_isStarted = false;

        if (G.D) Log.d(TAG, "chats onStop");

        if (m_state == State.InBlockUsers) {
            _saveBlockedUsers();
        }

        m_contactList.clear();

        Biz.Instance.removeUiNotification(this);
        MyPhoneController.Instance.removeUiNotification(this);
    }

    @Override
    public void onSystemParameters(Line line, ResponseSystemParameters params) {
        final MyPhoneState state = MessageHelpers.getMyPhoneState(line);
        // When the server disables chat the activity switches to the dialer; the limit here is
        // copied even when zero, unlike onStart.
        if (!state.getSystemParameters().getChatIsEnabled()) {
            getActivity().switchToDialer();
        }
        m_maxFileSize = state.getSystemParameters().getMaxChatAttachmentFileSize();
        m_contactList.setIsLastFirst(params.getIsLastFirst());
    }

    @Override
    public void onTabExit() {
        Log.i(TAG, "chats onTabExit");
        // Leaving the tab always returns to the chat list without forcing a redraw and drops both
        // bitmap caches.
        _setState(State.ShowingChatsList, false);
        m_pictures.clear();
        m_previews.clear();
    }

    @Override
    public void onTabSelected() {
        Log.i(TAG, "chats onTabSelected");
        ((CustomLinearLayout)findViewById(R.id.layout_chats)).checkSoftKeyboard();
    }

    @Override
    public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount parties) {
        if (parties == null) return;

        if (G.D) Log.d(TAG, "onUnreadChatParties cnt = " + parties.getItemsCount());

        _updateChats(line);
    }

    @Override
    public void onUserResolved(Object o, ContactListHelper.ContactInfo contact) {
        // Tokens are the participant tiles given to resolveUserAsync; anything else is ignored.
        // The tile gets the contact's photo or the anonymous image, and its name or, if that is
        // empty, its number.
        if (!(o instanceof View)) return;

        final View root = (View)o;

        if (G.D) Log.d(TAG, "onUserResolved: token = " + o + ", number = " + contact.number);

        if (contact.image != null) {
            ((UserImage) root.findViewById(R.id.user_image)).resolvePhoto(contact.image);
        } else {
            ((UserImage) root.findViewById(R.id.user_image)).setImageResource(R.drawable.anonymous);
        }

        ((TextView) root.findViewById(R.id.txt_user_name)).setText(StringUtils.isValid(contact.name) ? contact.name : contact.number);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (G.D) Log.d(TAG, "chats onWindowFocusChanged");
        // When focus comes back and the keyboard was open before, focus and keyboard are restored
        // on the next message-loop pass, after the window has settled.
        m_hasWindowFocus = hasFocus;
        if (hasFocus && m_wasKeyboard) {
            post(() -> {
                m_editMessage.requestFocus();
                SoftKeyboardHelper.showKeyboard(m_editMessage);
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        // False on the chat list lets the activity handle Back itself; in a chat it closes the
        // chat, on block users it saves and goes to settings, and every other screen returns to
        // the chat list.
        switch (m_state) {
            case ShowingChatsList: return false;
            case InChat: return _cancelCurChat();
            case InBlockUsers: _saveBlockedUsers(); return true;
            default: _setState(State.ShowingChatsList); return true;
        }
    }

    // PRIVATE METHODS:
    private String _calcChatDisplayName(MyPhoneState state, ChatInfo chat, boolean shortString) {
        // Builds the chat title: for a group, the short form is the fixed text "Group chat" and
        // the long form lists the other participants' names from the key; for one-to-one chats it
        // uses the group member's name, else the number plus remote PBX suffix.
        if (chat == null) return " ";
        if (chat.isGroupChat()) {
            if (shortString) return "Group chat";

            StringBuilder result = new StringBuilder();
            int cnt = 0;
            boolean first = true;
            // The key is split on colons and the own number skipped; names come from group members
            // when known, otherwise from the converted participant key. The loop stops after the
            // eleventh name, because cnt is checked only after incrementing.
            for (String participant : chat.getKey().split(":")) {
                if (!participant.equals(m_myNumber)) {
                    if (!first) result.append(", ");
                    final GroupMember groupMember = state.lookupGroupMember(participant);
                    result.append(groupMember != null ? MessageHelpers.getGroupMemberDisplayNameShort(groupMember, state.getSystemParameters().getIsLastFirst()) : MessageHelpers.convertSipChatParticipantKey(participant));

                    first = false;
                    ++cnt;
                    if (cnt > 10) break;
                }
            }
            return result.toString();
        } else {
            if (chat.getParticipants().isEmpty()) return "";

            final ChatInfo.ChatParticipantInfo p = chat.getParticipants().get(0);
            final String myNumber = Profile.getActiveExtension();
            // Removes the own number from either end of the key. Example: own number "100", key
            // "100:201" gives "201", and key "201:100" also gives "201".
            final String pNum = chat.getKey().replace(myNumber + ":", "").replace(":" + myNumber, "");
            final GroupMember groupMember = state.lookupGroupMember(pNum);

            String name = null;
            if (groupMember != null) {
                if (shortString) {
                    name = MessageHelpers.getGroupMemberDisplayNameShort(groupMember, state.getSystemParameters().getIsLastFirst());
                } else {
                    name = MessageHelpers.getGroupMemberDisplayName(groupMember, state.getSystemParameters().getIsLastFirst());
                }
            }
            // Built before the name check and used only as the fallback when no group member name
            // exists.
            final String participantName = p.getExtNumber() + _getChatParticipantBridgeSuffix(state, p.getBridgeNumber());
            if (StringUtils.isValid(name)) return name;

            return MessageHelpers.convertSipChatParticipantKey(participantName);
        }
    }

    private String _calcChatStatus(MyPhoneState state, ChatInfo chat) {
        // Text for the status line under the title: a group chat shows its full participant list,
        // a one-to-one chat shows the member's forwarding profile when registered or a
        // not-registered text, and null when the member is unknown.
        if (chat == null) return " ";
        if (chat.isGroupChat()) {
            return _calcChatDisplayName(state, chat, false);
        } else {
            final String myNumber = Profile.getActiveExtension();
            final String pNum = chat.getKey().replace(myNumber + ":", "").replace(":" + myNumber, "");
            final GroupMember groupMember = state.lookupGroupMember(pNum);
            if (groupMember != null) {
                // A temporarily changed status means the override profile fields are the ones in
                // effect, so both the internal name and the display name are taken from them.
                final boolean changed = groupMember.getStatusTemporarilyChanged();
                final String profileCode = changed ? groupMember.getOverrideCurrentProfileInternalName() : groupMember.getCurrentProfileInternalName();
                final String profileName = changed ? groupMember.getOverrideCurrentProfile() : groupMember.getCurrentProfile();
                if (changed) {
                    groupMember.getOverrideFwdType();
                } else {
                    groupMember.getAwayFwdType();
                }
                final Line curLine = Biz.Instance.getCurLine();

                // The forwarding profile name needs a current line and a registered member;
                // otherwise the not-registered string is returned.
                return curLine != null && groupMember.getIsRegistered() ? MessageHelpers.getForwardingProfileDisplayName(curLine.getMyPhoneState(), profileCode, profileName) : ResourceUtils.getString(R.string.notification_not_registered);
            } else {
                return null;
            }
        }
    }

    private void _showGroupChatStatus(MyPhoneState curState) {
        new GroupChatStatusDialog(getActivity(), curState, m_curChat).show();
    }

    private void _blockChatParticipants(ChatInfo chat) {
        // Adds every participant's extension to the profile's blocked set and writes the set back;
        // without a profile for the current line nothing happens.
        final Profile profile = Profile.getLineProfile(Biz.Instance.getCurLine());
        if (profile != null) {
            final Set<String> blockedList = profile.getBlockedChatUsers();
            for (ChatInfo.ChatParticipantInfo participant : chat.getParticipants()) {
                blockedList.add(participant.getExtNumber());
            }
            profile.setBlockedChatUsers(blockedList);
        }
    }

    private void _unblockChatParticipants(ChatInfo chat) {
        // Mirror of _blockChatParticipants: removes each participant's extension from the blocked
        // set and writes it back.
        final Profile profile = Profile.getLineProfile(Biz.Instance.getCurLine());
        if (profile != null) {
            final Set<String> blockedList = profile.getBlockedChatUsers();
            for (ChatInfo.ChatParticipantInfo participant : chat.getParticipants()) {
                blockedList.remove(participant.getExtNumber());
            }
            profile.setBlockedChatUsers(blockedList);
        }
    }

    private String _calcParticipantKey(Collection<String> participants) {
        // Builds the chat key for the picked extensions. No participants gives null; one
        // participant gets the helper's single-party key; several need the own number, which is
        // added before sorting as strings and joining with colons. Example: own "100", picks "305"
        // and "201" give "100:201:305".
        if (participants.size() == 0) return null;

        if (participants.size() == 1) {
            return MessageHelpers.calcChatMessageKey(participants.iterator().next(), null);
        }

        if (!StringUtils.isValid(m_myNumber)) return null;

        List<String> participantsList = new ArrayList<>();
        participantsList.add(m_myNumber);
        for (String p : participants) {
            participantsList.add(p);
        }
        // Sorting makes the key independent of pick order; string order puts "1000" before "201".
        Collections.sort(participantsList);

        return StringUtils.join(participantsList, ":");
    }

    private boolean _cancelCurChat() {
        // Closing a chat also discards it locally when it was created here, has no messages and is
        // not loading history, so empty new chats do not linger in the list. Returns false when no
        // chat is open.
        if (m_curChat == null) return false;
        if (m_curChat.isNew() && m_curChat.getMessages().size() == 0 && !m_curChat.isHistoryBeingLoaded())
            _removeChatLocal(m_curChat);
        _setState(State.ShowingChatsList);

        return true;
    }

    private void _enableButtons(MyPhoneState state) {
        // Connected means the line is CONNECTED and the own chat status is not Offline; compose,
        // new group and block buttons follow it, and the start button also needs a known own
        // number because group keys are built from it.
        final boolean connected =
                state.getConnectionState() == MyPhoneConnection.ConnectionState.CONNECTED &&
                state.getMyInfo().getChatStatus() != ChatStatusType.Offline;
        m_btnBlockUsers.setEnabled(connected);
        m_btnCompose.setEnabled(connected);
        m_newGroup.setEnabled(connected);
        m_btnChatStart.setEnabled(connected && StringUtils.isValid(m_myNumber));

        // Typing and sending additionally need an open chat that is not fully blocked and has no
        // SIP participants.
        final boolean enabled = connected && !_isCurChatBlocked() && !_haveSipParticipants();

        m_editMessage.setEnabled(enabled);
        m_btnSend.setEnabled(enabled);
        m_btnUpload.setEnabled(enabled);

        // The message box's right padding is widened when the upload button is visible and
        // shortened when it is hidden, so the text does not run under the button.
        if (MessageHelpers.getMyPhoneConn(Biz.Instance.getCurLine()).getProtocolVersion().compareTo(VERSION_SUPPORTING_CHAT_ATTACHMENTS) >= 0) {
            m_btnUpload.setVisibility(VISIBLE);
            m_editMessage.setPadding(getResources().getDimensionPixelOffset(R.dimen.chat_editbox_padding_left),
                    getResources().getDimensionPixelOffset(R.dimen.chat_editbox_padding_top),
                    getResources().getDimensionPixelOffset(R.dimen.chat_editbox_padding_right),
                    getResources().getDimensionPixelOffset(R.dimen.chat_editbox_padding_bottom));
        } else {
            m_btnUpload.setVisibility(GONE);
            m_editMessage.setPadding(getResources().getDimensionPixelOffset(R.dimen.chat_editbox_padding_left),
                    getResources().getDimensionPixelOffset(R.dimen.chat_editbox_padding_top),
                    getResources().getDimensionPixelOffset(R.dimen.chat_editbox_padding_right_short),
                    getResources().getDimensionPixelOffset(R.dimen.chat_editbox_padding_bottom));
        }
    }

    private String _getChatParticipantBridgeSuffix(MyPhoneState state, String bridgeNumber) {
        // Returns "@" plus the remote PBX name for a participant reached over a bridge, and an
        // empty string when the bridge number or PBX name is empty.
        final String remotePbx = StringUtils.isValid(bridgeNumber) ?
                state.getRemoteGroups(bridgeNumber).getRemotePbx() : null;
        final String bridgeSuffix = StringUtils.isValid(remotePbx) ? ("@" + remotePbx) : "";
        return bridgeSuffix;
    }

    private SharedPreferences _getCurProfilePrefs() {
        final Profile p = Profile.getLineProfile(Biz.Instance.getCurLine());
        return p != null ? p.getPrefs() : null;
    }

    private boolean _haveSipParticipants() {
        // SIP participants are marked by the "__SIP__" prefix; for group chats each
        // colon-separated part of the key is checked, for one-to-one chats the whole key.
        if (m_curChat == null) return false;

        if (m_curChat.isGroupChat()) {
            final String[] participants = m_curChat.getKey().split(":");
            for (String p : participants) {
                if (p.startsWith("__SIP__")) {
                    return true;
                }
            }
            return false;
        } else {
            return m_curChat.getKey().startsWith("__SIP__");
        }
    }

    private boolean _isChatBlocked(ChatInfo chat) {
        // A chat counts as blocked only when every participant is blocked, so one unblocked member
        // makes it usable; with no line profile nothing is blocked.
        if (chat == null) return false;

        final Profile profile = Profile.getLineProfile(Biz.Instance.getCurLine());
        if (profile != null) {
            for (ChatInfo.ChatParticipantInfo p : chat.getParticipants()) {
                if (!profile.isChatUserBlocked(p.getExtNumber())) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    private boolean _isCurChatBlocked() {
        return _isChatBlocked(m_curChat);
    }

    private boolean _isVisible() {
        // True only while an activity exists and reports the chat tab as active.
        return getActivity() != null && getActivity().isInChats();
    }

    private void _refreshChatHistory(int numDays) {
        if (G.D) Log.d(TAG, "_refreshChatHistory " + numDays);

        // Asks the server for the open chat's history, by full key for groups and by the first
        // participant's number and bridge number otherwise.
        final RequestGetMyMessages.Builder request = RequestGetMyMessages.newBuilder().setOnlyNew(false);
        if (m_curChat.isGroupChat()) {
            request.setFromNumber(m_curChat.getKey());
        } else {
            request.setFromNumber(m_curChat.getParticipants().get(0).getExtNumber());
            request.setFromBridgeNumber(m_curChat.getParticipants().get(0).getBridgeNumber());
        }
        // A positive day count limits history to that many days back from now in UTC; zero, as
        // passed by _setState, sets no start date.
        if (numDays > 0) {
            final GregorianCalendar cal = new GregorianCalendar(Global.TIMEZONE_UTC);
            cal.add(Calendar.DAY_OF_YEAR, -numDays);
            request.setStartingFrom(MessageHelpers.convertCalendarToMyphoneDateTime(cal));
        }

        // Chats created locally have nothing on the server, so no request is sent and no progress
        // bar is shown for them.
        if (!m_curChat.isNew()) {
            m_curChat.setHistoryIsBeingLoaded();
            MyPhoneController.Instance.requestChatMessages(Biz.Instance.getCurLine(), request.build());
            m_progressBar.setVisibility(VISIBLE);
        }
    }

    private void _removeChat(final ChatInfo chat) {
        // Deletion asks for confirmation first, then sends a delete request with a progress
        // dialog, and only removes the chat locally once the server reports success.
        DialogHelper.showYesNoDialog(getActivity(), ResourceUtils.getString(R.string.chat_delete_confirm), new DialogHelper.OnYesNo() {
            @Override
            public void onYes() {
                String chatKey = chat.getKey();
                // A group key is normalised to include the own number, deduplicated by the set and
                // sorted. Example: own "100", key "201:305" becomes "100:201:305"; a key already
                // holding "100" is unchanged. A one-part key is sent as is.
                Set<String> participants = new HashSet<>(Arrays.asList(chatKey.split(":")));
                if (participants.size() > 1) {
                    participants.add(m_myNumber);
                    ArrayList<String> list = new ArrayList<>(participants);
                    Collections.sort(list);
                    chatKey = StringUtils.join(list, ":");
                }

                RequestHelpers.runRequestWithProgressDialog(
                        getActivity(),
                        RequestDeleteChat.newBuilder().addItems(chatKey).build(),
                        R.string.msg_please_wait,
                        new RequestHelpers.RequestListener() {
                            @Override
                            public void onRequestSuccess(GenericMessage resp) {
                                // After local removal the adapter is rebuilt from MyPhoneState so
                                // the deleted chat disappears.
                                _removeChatLocal(chat);
                                m_adapterChats.update(Biz.Instance.getCurLine());
                            }
                        });
            }
        });
    }

    private void _removeChatLocal(ChatInfo chat) {
        // Drops the profile's stored last message for this key and removes the chat from the
        // current line's MyPhoneState.
        final Line curLine = Biz.Instance.getCurLine();
        final Profile profile = Profile.getLineProfile(curLine);
        if (profile != null) {
            profile.removeLastChatMessage(chat.getKey());
        }
        MessageHelpers.getMyPhoneState(curLine).removeChat(chat);
    }

    private void _saveBlockedUsers() {
        // Replaces the profile's blocked set with exactly the ticked contacts, so unticked ones
        // become unblocked, then clears the list and returns to settings.
        final Profile profile = Profile.getLineProfile(Biz.Instance.getCurLine());
        if (profile != null) {
            final Set<String> users = new HashSet<>();
            for (final String item : m_contactList.getSelectedEntries()) {
                users.add(item);
            }
            profile.setBlockedChatUsers(users);
        }
        m_contactList.clear();
        _setState(State.InSettings);
    }

    private void _sendChatReceivedNotifications(Line line, List<ChatMessage> messages) {
        // Read receipts are only sent while a chat is open, the batch is non-empty and the chat
        // tab is visible.
        if (m_curChat == null) return;

        if (messages.size() == 0) return;

        if (!_isVisible()) return;

        final List<ChatMessage> curChatMessages = new ArrayList<>();

        // Only messages flagged new, addressed to the own number and belonging to the open chat
        // are acknowledged.
        for (final ChatMessage msg : messages) {
            if (msg.getIsNew() && MessageHelpers.isChatMessageForMe(msg, m_myNumber)) {
                final String msgChatKey = MessageHelpers.getChatMessageKey(msg, m_myNumber);
                if (StringUtils.isValid(msgChatKey) && m_curChat.getKey().equals(msgChatKey)) {
                    curChatMessages.add(msg);
                }
            }
        }

        // The open chat's info is then stored in the line profile.
        MyPhoneController.Instance.sendChatReceivedNotification(line, m_curChat, curChatMessages);

        {
            final Profile profile = Profile.getLineProfile(line);
            if (profile != null) {
                profile.saveChatInfo(m_curChat);
            }
        }
    }

    private void _sendCurMessage() {
        // Sends the trimmed text of the message box to every participant of the open chat; blank
        // text and no open chat send nothing.
        if (m_curChat == null) return;

        final String msg = m_editMessage.getText().toString().trim();
        if (!StringUtils.isValid(msg)) return;

        final RequestSendChatMessage.Builder builder = RequestSendChatMessage.newBuilder()
                .setMessage(msg);
        for (ChatInfo.ChatParticipantInfo participant : m_curChat.getParticipants()) {
            builder.addRecipients(participant.participant);
        }

        MyPhoneController.Instance.runRequestAsync(Biz.Instance.getCurLine(), builder.build());

        // The box is emptied right after queueing the request, without waiting for a reply.
        m_editMessage.setText("");
    }

    private void _setCurChat(ChatInfo chat) {
        // Changing chats drops typing state from the old one and points the message adapter at the
        // new chat's list; closing a chat also clears chat notifications.
        m_participantsTyping.clear();
        m_curChat = chat;
        m_adapterMessages.update(m_curChat);
        if (m_curChat == null)
            AndroidNotifications.clearNewChatNotifications();
    }

    private void _setState(State newState) {
        _setState(newState, false);
    }

    private void _setState(State newState, boolean forced) {
        // Returns early when the state is unchanged unless forced; forcing lets onStart and
        // _switchToChat redraw the current screen.
        if (newState == m_state && !forced) return;
        MyPhoneState myPhoneState = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine());
        m_state = newState;

        m_progressBar.setVisibility(GONE);
        // Participant tiles are always removed, so a half-built group never survives a screen
        // change.
        m_groupParticipants.removeAllViews();

        switch (m_state) {
            case ShowingContacts:
                _setCurChat(null);
                m_layoutTitle.setVisibility(GONE);
                m_layoutChatList.setVisibility(GONE);
                m_layoutChat.setVisibility(GONE);
                m_layoutSettings.setVisibility(GONE);
                m_btnCall.setVisibility(GONE);
                m_layoutContacts.setVisibility(VISIBLE);
                m_lblContactListTitle.setVisibility(GONE);
                m_groupParticipants.setVisibility(GONE);
                m_contactList.clearSelection();
                m_contactList.setShowBlocked(true);
                // Loading is posted so it runs after the list has become visible and laid out.
                m_contactList.post(() -> m_contactList.loadSomeContactsIfNeeded());
                m_btnChatStart.setVisibility(GONE);
                m_txtTitle.setText(R.string.chat_start);
                break;
            case ShowingContactsGroup:
                _setCurChat(null);
                m_layoutTitle.setVisibility(GONE);
                m_layoutChatList.setVisibility(GONE);
                m_layoutChat.setVisibility(GONE);
                m_layoutSettings.setVisibility(GONE);
                m_btnCall.setVisibility(GONE);
                m_layoutContacts.setVisibility(VISIBLE);
                m_lblContactListTitle.setVisibility(GONE);
                m_groupParticipants.setVisibility(VISIBLE);
                m_contactList.clearSelection();
                m_contactList.setShowBlocked(true);
                m_contactList.post(() -> {
                    m_contactList.loadSomeContactsIfNeeded();
                });
                m_btnChatStart.setVisibility(VISIBLE);
                m_txtTitle.setText(R.string.chat_start);
                break;
            case ShowingChatsList:
                _setCurChat(null);
                m_layoutTitle.setVisibility(GONE);
                m_layoutChatList.setVisibility(VISIBLE);
                m_layoutChat.setVisibility(GONE);
                m_layoutContacts.setVisibility(GONE);
                m_layoutSettings.setVisibility(GONE);
                m_btnCall.setVisibility(GONE);
                m_txtTitle.setText(R.string.chat_start);
                m_txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
                m_txtTitle.setEnabled(false);
                m_newGroup.setVisibility(VISIBLE);

                // The chat list sets its own bold, disabled title and returns early, skipping the
                // shared title reset at the end.
                _updateChats(Biz.Instance.getCurLine(), null);
                return;
            case InChat:
                m_layoutTitle.setVisibility(VISIBLE);
                m_layoutChatList.setVisibility(GONE);
                m_layoutChat.setVisibility(VISIBLE);
                m_layoutContacts.setVisibility(GONE);
                m_layoutSettings.setVisibility(GONE);
                // Chats whose key ends in "@webrtc" get no call button.
                m_btnCall.setVisibility(m_curChat.getKey().endsWith("@webrtc") ? GONE : VISIBLE);
                final String chatName = _calcChatDisplayName(myPhoneState, m_curChat, true);
                m_txtTitle.setText(chatName);
                m_txtTitle.setTypeface(Typeface.DEFAULT);
                // Only group chat titles are tappable, opening the group status dialog wired in
                // the constructor.
                m_txtTitle.setEnabled(m_curChat.isGroupChat());
                m_txtStatus.setText(_calcChatStatus(myPhoneState, m_curChat));

                // Opening a chat acknowledges its loaded new messages, requests its history and
                // updates the buttons, in that order.
                _sendChatReceivedNotifications(Biz.Instance.getCurLine(), m_curChat.getMessages());

                _refreshChatHistory(0);

                _enableButtons(myPhoneState);

                // A blocked or offline chat is still shown, with a vibration and a toast saying
                // why sending is off.
                if (_isCurChatBlocked()) {
                    Biz.Instance.getRinger().shortVibrate();
                    Toast.makeText(getActivity(), String.format(ResourceUtils.getString(R.string.chat_error_user_blocked), chatName), Toast.LENGTH_LONG).show();
                } else if (myPhoneState.getMyInfo().getChatStatus() == ChatStatusType.Offline) {
                    Biz.Instance.getRinger().shortVibrate();
                    Toast.makeText(getActivity(), R.string.chat_error_offline, Toast.LENGTH_LONG).show();
                }

                return;
            case InSettings:
                _setCurChat(null);
                m_layoutTitle.setVisibility(GONE);
                m_layoutChatList.setVisibility(GONE);
                m_layoutChat.setVisibility(GONE);
                m_layoutContacts.setVisibility(GONE);
                m_layoutSettings.setVisibility(VISIBLE);
                m_btnCall.setVisibility(GONE);
                m_txtTitle.setText(R.string.chat_settings_title);
                break;
            case InBlockUsers:
                _setCurChat(null);
                m_layoutTitle.setVisibility(GONE);
                m_layoutChatList.setVisibility(GONE);
                m_layoutChat.setVisibility(GONE);
                m_layoutSettings.setVisibility(GONE);
                m_btnCall.setVisibility(GONE);
                m_layoutContacts.setVisibility(GONE);
                m_lblContactListTitle.setVisibility(VISIBLE);
                m_groupParticipants.setVisibility(GONE);
                m_contactList.setShowBlocked(true);
                // The picker is preloaded with the profile's blocked users, so saving keeps them
                // unless unticked.
                final Profile profile = Profile.getLineProfile(Biz.Instance.getCurLine());
                if (profile != null) {
                    m_contactList.setSelectedEntries(profile.getBlockedChatUsers());
                } else {
                    m_contactList.clearSelection();
                }
                m_contactList.post(() -> m_contactList.loadSomeContactsIfNeeded());
                m_btnChatStart.setVisibility(GONE);
                m_txtTitle.setText(R.string.chat_settings_title);
                break;
        }

        // Every screen that falls through gets a bold, non-clickable title; only InChat makes the
        // title clickable.
        m_txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        m_txtTitle.setEnabled(false);
    }

    private void _switchToChat(ChatInfo chat) {
        // A null chat closes the current one; otherwise the chat is set first, because forced
        // InChat reads m_curChat.
        if (chat == null) {
            _cancelCurChat();
        } else {
            _setCurChat(chat);
            _setState(State.InChat, true);
        }
    }

    private void _updateChatStatusPanel() {
        // Toggles between the chat list and the empty-state layout; the empty text prefers no
        // network over no profile over no chats.
        final boolean noNetwork = !Biz.Instance.hasNetworkConnection();
        final boolean noProfile = Profile.findActiveProfile() == null;
        final boolean noChats = m_adapterChats.getCount() == 0;
        m_listChats.setVisibility(noChats ? GONE : VISIBLE);
        m_layoutNoChats.setVisibility(noChats ? VISIBLE : GONE);

        if (noNetwork) {
            m_txtNoChats.setText(ResourceUtils.getString(R.string.status_no_network));
        } else if (noProfile) {
            m_txtNoChats.setText(ResourceUtils.getString(R.string.no_active_profile));
        } else if (noChats) {
            m_txtNoChats.setText(ResourceUtils.getString(R.string.chat_no_chats));
        }
    }

    private void _updateChats(Line line) {
        // Refreshes the cached own number and name, and rebuilds the chat list only when no chat
        // is open.
        final MyPhoneState state = MessageHelpers.getMyPhoneState(line);

        m_myNumber = Profile.getActiveExtension();
        m_myName = state.getMyInfo().getFirstName() + " " + state.getMyInfo().getLastName();
        if (m_curChat == null) {
            m_adapterChats.update(line);
        }
    }

    private void _updateChats(Line line, ResponseMyMessages messages) {
        // Refreshes the cached own number and name, rebuilds the chat list when no chat is open,
        // and otherwise reconciles the open chat with MyPhoneState.
        final MyPhoneState state = MessageHelpers.getMyPhoneState(line);

        m_myNumber = Profile.getActiveExtension();
        m_myName = state.getMyInfo().getFirstName() + " " + state.getMyInfo().getLastName();
        if (m_curChat == null) {
            m_adapterChats.update(line);
        } else {
            ChatInfo chat = null;
            // The open chat is looked up by key, because MyPhoneState may have replaced the object
            // with a new one under the same key.
            for (ChatInfo curChat : state.getChats().values()) {
                if (curChat.getKey().equals(m_curChat.getKey())) {
                    chat = curChat;
                }
            }

            if (chat == null) {
                _cancelCurChat();
            } else {
                // A replaced object is reopened through _switchToChat; the same object only needs
                // a redraw.
                if (chat != m_curChat) {
                    _switchToChat(chat);
                } else {
                    if (messages == null) {
                        m_adapterMessages.notifyDataSetChanged();
                    } else {
                        int curCnt = 0;
                        for (final ChatMessage msg : messages.getMessagesList()) {
                            final String msgKey = MessageHelpers.getChatMessageKey(msg, m_myNumber);
                            if (m_curChat.getKey().equals(msgKey)) {
                                ++curCnt;
                            }
                        }
                        // Scrolls only when the batch touched the open chat: several messages jump
                        // to the end, a single one scrolls smoothly and then jumps one second
                        // later.
                        if (curCnt > 0) {
                            m_adapterMessages.notifyDataSetChanged();
                            if (curCnt > 1) {
                                post(m_scrollChatToEndFast);
                            } else {
                                post(m_scrollChatToEndSmooth);
                                postDelayed(m_scrollChatToEndFast, 1000);
                            }
                        }
                    }
                }
            }
        }
    }

    private void _updateTypingStatusNotification(MyPhoneState state) {
        // Group chats always show their normal status line; one-to-one chats show the typing text
        // while anyone is in m_participantsTyping.
        if (m_curChat == null) {
            return;
        }

        if (m_participantsTyping.isEmpty() || m_curChat.isGroupChat()) {
            m_txtStatus.setText(_calcChatStatus(state, m_curChat));
        } else {
            m_txtStatus.setText(ResourceUtils.getString(R.string.chat_typing));
        }
    }

    private String bytesRound(long size) {
        // Shifts by 20 and 10 bits and truncates. Examples: 1572864 gives "1Mb", 2048 gives "2Kb",
        // 500 gives "500b".
        long mb = size>>20;
        if (mb > 0)
            return String.valueOf(mb)+"Mb";
        long kb = size>>10;
        if (kb > 0)
            return String.valueOf(kb)+"Kb";
        return String.valueOf(size)+"b";
    }

    // NESTED CLASSES:
    private class MessagesAdapter extends BaseAdapter {
        /**
         * Two row layouts, own messages and others', matched to getItemViewType so recycled rows
         * keep the right layout.
         */
        private static final int VIEWTYPE_MESSAGE_MINE = 0;
        private static final int VIEWTYPE_MESSAGE_OTHER = 1;

        /**
         * Points at the open chat's own message list rather than a copy, so notifyDataSetChanged
         * picks up messages added to the chat.
         */
        private List<ChatMessage> m_messages = null;
        boolean m_isGroupChat = false;

        public int getCount() {
            return (m_messages != null) ? m_messages.size() : 0;
        }

        public ChatMessage getItem(int position) {
            return (m_messages != null && position >= 0 && position < m_messages.size()) ? m_messages.get(position) : null;
        }

        public long getItemId(int position) {
            // Uses the server message id as the row id.
            return m_messages.get(position).getId();
        }

        @Override
        public int getItemViewType(int position) {
            // Rows beyond the list count as another party's message; otherwise the own number
            // decides.
            final ChatMessage msg = getItem(position);
            if (msg == null) return VIEWTYPE_MESSAGE_OTHER;

            final boolean mine = MessageHelpers.isMineChatMessage(msg, m_myNumber);
            return mine ? VIEWTYPE_MESSAGE_MINE : VIEWTYPE_MESSAGE_OTHER;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            final View res;
            // Bubble tails and their extra bottom padding are used only on Lollipop and later.
            final boolean ics = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

            MyPhoneState myPhoneState = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine());
            final ChatMessage msg = getItem(position);

            // A missing message returns the recycled view unchanged.
            if (msg == null) return convertView;

            final ChatMessage prevMsg = getItem(position - 1);
            final ChatMessage nextMsg = getItem(position + 1);

            // Neighbours with the same sender and bridge number form one run; the run position
            // picks the bubble shape and whether the sender name is shown.
            final boolean hasPrev = msg != null && prevMsg != null && prevMsg.getSenderNumber().equals(msg.getSenderNumber()) && prevMsg.getSenderBridgeNumber().equals(msg.getSenderBridgeNumber());
            final boolean hasNext = msg != null && nextMsg != null && nextMsg.getSenderNumber().equals(msg.getSenderNumber()) && nextMsg.getSenderBridgeNumber().equals(msg.getSenderBridgeNumber());

            if (convertView == null) {
                res = getActivity().getLayoutInflater().inflate(getItemViewType(position) == VIEWTYPE_MESSAGE_MINE ? R.layout.chat_message_mine : R.layout.chat_message_other, parent, false);
            } else {
                res = convertView;
            }

            final View content_file = res.findViewById(R.id.content_file);
            final View content_text = res.findViewById(R.id.content_text);
            final View content_image = res.findViewById(R.id.content_image);
            final View stub = res.findViewById(R.id.stub);
            final TextView txtTitle = (TextView)res.findViewById(R.id.txt_title);
            final TextView txtDate = (TextView)res.findViewById(R.id.txt_date);
            final TextView txtMsg = (TextView)res.findViewById(R.id.txt_msg);
            final TextView txtFileName = (TextView)res.findViewById(R.id.txt_filename);
            final ImageView imgMsg = (ImageView)res.findViewById(R.id.img_msg);
            final View ltDownloadImage = res.findViewById(R.id.lt_download_image);
            final TextView imgSize = (TextView)res.findViewById(R.id.image_size);
            final TextView fileSize = (TextView)res.findViewById(R.id.file_size);
            final ImageView imgFileIcon = (ImageView)res.findViewById(R.id.img_file_icon);
            final View filePorgress = res.findViewById(R.id.progress_file);
            final View imgProgress = res.findViewById(R.id.progress_image);

            final TextView timeText = (TextView)res.findViewById(R.id.txt_time);
            final TextView timeImgText = (TextView)res.findViewById(R.id.txt_img_time);
            final TextView timeFileText = (TextView)res.findViewById(R.id.txt_file_time);

            // the visible content view that gets the bubble background
            View bubble = content_image;

            // Sender names appear only in group chats, on the first message of a run from someone
            // else.
            if (m_isGroupChat && !hasPrev && !MessageHelpers.isMineChatMessage(msg, m_myNumber)) {
                txtTitle.setText(_calcParticipantName(myPhoneState, msg));
                txtTitle.setVisibility(VISIBLE);
            } else {
                txtTitle.setVisibility(GONE);
            }

            // The date header shows only where the day differs from the previous message, so the
            // first message always has one.
            if (prevMsg != null && MessageHelpers.compareDate(prevMsg.getTime(), msg.getTime()) == 0) {
                txtDate.setVisibility(GONE);
            } else {
                txtDate.setText(MessageHelpers.formatDateTimeShort(msg.getTime(), false));
                txtDate.setVisibility(VISIBLE);
            }

            {
                final String strTime = MessageHelpers.formatTimeShort(msg.getTime());
                timeText.setText(strTime);
                timeImgText.setText(strTime);
                timeFileText.setText(strTime);
            }

            // Automatic link detection is turned off so only the URL and email patterns below
            // create links.
            txtMsg.setAutoLinkMask(0);

            // The row's tag carries its message, which the download click handler reads back from
            // the clicked view.
            res.setTag(msg);

            if (!msg.hasFile()) {
                ((LinearLayout.LayoutParams) content_file.getLayoutParams()).width = LinearLayout.LayoutParams.WRAP_CONTENT;
                ((LinearLayout.LayoutParams) content_file.getLayoutParams()).weight = 0;
                content_text.setVisibility(VISIBLE);
                content_image.setVisibility(GONE);
                content_file.setVisibility(GONE);
                stub.setVisibility(GONE);
                // Twelve non-breaking spaces are appended; they cannot be collapsed or wrapped, so
                // they lengthen the last line of the text.
                txtMsg.setText(msg.getMessage() + "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0");
                Linkify.addLinks(txtMsg, URL_PATTERN, "");
                Linkify.addLinks(txtMsg, EMAIL_PATTERN, "mailto:");
                bubble = content_text;
            } else {
                final long sizeFile = msg.getFile().getFileSize();
                imgMsg.setColorFilter(null);
                String extention = StringUtils.getFileExtension(msg.getFile().getFileName());
                // Downloads live in the active profile's downloads folder as message id plus the
                // original extension, with a "preview_" prefix for the preview image.
                File preview = new File(Global.getDownloadsDir(Profile.findActiveProfile().getKey()), "preview_" + msg.getId() + "." + extention);
                final File file = new File(Global.getDownloadsDir(Profile.findActiveProfile().getKey()), msg.getId() + "." + extention);
                final String mime = _getMimeType(file);
                final MessagesAdapter adapter = this;
                // Starts a download of the full file unless one is already running for this
                // message, records it in m_downloading, and redraws at once to show progress and
                // again when it ends.
                final View.OnClickListener click = v -> {
                    final ChatMessage msg1 = (ChatMessage) v.getTag();
                    // The completion callback shows a toast when the file still does not exist,
                    // and otherwise redraws.
                    if (!m_downloading.containsKey(msg.getId())) {
                        final File file1 = new File(Global.getDownloadsDir(Profile.findActiveProfile().getKey()), msg1.getId() + "." + StringUtils.getFileExtension(msg1.getFile().getFileName()));
                        m_downloading.put(msg.getId(), HttpUtils.downloadBitmapAsync(msg1.getFile().getFileLink(), file1, () -> {
                            m_downloading.remove(msg.getId());
                            if (!file.exists()) {
                                Toast.makeText(getActivity(), ResourceUtils.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            adapter.notifyDataSetChanged();
                        }));
                        adapter.notifyDataSetChanged();
                    }
                };
                // Three cases: full file on disk, opened on tap; preview on disk, downloaded on
                // tap; neither on disk.
                if (file.exists()) {
                    res.setOnClickListener(v -> _openFile(file));
                    ltDownloadImage.setVisibility(GONE);
                    fileSize.setVisibility(GONE);
                    // Bitmap types handled by BitmapFactory show inline at full width; other types
                    // show a document icon with the file name.
                    if (_isMimeTypeSupportedBitmap(mime)) {
                        content_text.setVisibility(GONE);
                        content_file.setVisibility(GONE);
                        stub.setVisibility(GONE);
                        content_image.setVisibility(VISIBLE);
                        ((LinearLayout.LayoutParams) content_image.getLayoutParams()).width = 0;
                        ((LinearLayout.LayoutParams) content_image.getLayoutParams()).weight = 100;
                        imgProgress.setVisibility(GONE);
                        // Decoded once and reused from m_pictures on later redraws.
                        Bitmap bmp = m_pictures.get(msg.getId());
                        if (bmp == null) {
                            bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                            m_pictures.put(msg.getId(), bmp);
                        }
                        imgMsg.setImageBitmap(bmp);
                    } else {
                        content_text.setVisibility(GONE);
                        content_image.setVisibility(GONE);
                        content_file.setVisibility(VISIBLE);
                        stub.setVisibility(GONE);
                        filePorgress.setVisibility(GONE);
                        imgFileIcon.setVisibility(VISIBLE);
                        imgFileIcon.setImageResource(R.drawable.ic_doc);
                        txtFileName.setVisibility(VISIBLE);
                        txtFileName.setText(msg.getFile().getFileName());
                        bubble = content_file;
                    }
                } else if(preview.exists()){
                    // The preview is shown at half width, darkened with a semi-transparent black
                    // overlay, with a progress indicator while downloading or the file size
                    // otherwise.
                    res.setOnClickListener(click);
                    content_text.setVisibility(GONE);
                    content_file.setVisibility(GONE);
                    content_image.setVisibility(VISIBLE);
                    stub.setVisibility(VISIBLE);
                    ((LinearLayout.LayoutParams) content_image.getLayoutParams()).width = 0;
                    ((LinearLayout.LayoutParams) content_image.getLayoutParams()).weight = 50;
                    Bitmap bmp = m_previews.get(msg.getId());
                    if (bmp == null) {
                        bmp = BitmapFactory.decodeFile(preview.getAbsolutePath());
                        m_previews.put(msg.getId(), bmp);
                    }
                    imgMsg.setImageBitmap(bmp);
                    imgMsg.setColorFilter(0xAA000000, PorterDuff.Mode.SRC_ATOP);
                    if (m_downloading.containsKey(msg.getId())) {
                        ltDownloadImage.setVisibility(GONE);
                        imgProgress.setVisibility(VISIBLE);
                    } else {
                        imgProgress.setVisibility(GONE);
                        ltDownloadImage.setVisibility(VISIBLE);
                        imgSize.setText(bytesRound(sizeFile));
                    }
                } else{
                    res.setOnClickListener(click);
                    // With a server preview, "<link>.preview" is fetched into the preview file and
                    // the rows are redrawn on success.
                    if (msg.getFile().getHasPreview()) {
                        content_text.setVisibility(GONE);
                        content_image.setVisibility(VISIBLE);
                        content_file.setVisibility(GONE);
                        stub.setVisibility(GONE);
                        ltDownloadImage.setVisibility(VISIBLE);
                        HttpUtils.downloadBitmapAsync(msg.getFile().getFileLink() + ".preview", preview, () -> {
                            if (!preview.exists()) {
                                Log.e(TAG, "Preview download failed");
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        content_text.setVisibility(GONE);
                        content_image.setVisibility(GONE);
                        content_file.setVisibility(VISIBLE);
                        stub.setVisibility(GONE);
                        // Files without previews show a spinner while uploading, a removed icon
                        // once deleted, and otherwise a spinner while downloading or a download
                        // icon with the size.
                        if (msg.getFile().getFileState() == ChatFileState.CF_Uploading) {
                            filePorgress.setVisibility(VISIBLE);
                            imgFileIcon.setVisibility(GONE);
                            fileSize.setVisibility(GONE);
                        } else if (msg.getFile().getFileState() == ChatFileState.CF_Deleted){
                            filePorgress.setVisibility(GONE);
                            imgFileIcon.setVisibility(VISIBLE);
                            imgFileIcon.setImageResource(R.drawable.ic_removed);
                            fileSize.setVisibility(GONE);
                        } else {
                            if (m_downloading.containsKey(msg.getId())) {
                                filePorgress.setVisibility(VISIBLE);
                                imgFileIcon.setVisibility(GONE);
                            } else {
                                filePorgress.setVisibility(GONE);
                                imgFileIcon.setVisibility(VISIBLE);
                                imgFileIcon.setImageResource(R.drawable.ic_download);
                                fileSize.setVisibility(VISIBLE);
                                fileSize.setText(ChatsFragment.this.bytesRound(sizeFile));
                            }
                        }
                        txtFileName.setVisibility(VISIBLE);
                        txtFileName.setText(msg.getFile().getFileName());
                        bubble = content_file;
                    }
                }
            }
            // Only the last bubble of a run on Lollipop and later gets extra bottom padding for
            // its tail.
            int pixelsPerDP = 0;
            if (ics) {
                if (!hasNext) {
                    pixelsPerDP = getResources().getDimensionPixelSize(R.dimen.chat_bubble_tail_height_padding);
                }
            }

            // Picks the bubble background by theme and run position: first of several, middle, or
            // last, where last uses a tail drawable on Lollipop and later. A lone message counts
            // as last.
            if (getItemViewType(position) == VIEWTYPE_MESSAGE_MINE) {
                int resID = Global.isWhiteTheme() ?
                        (hasNext ?
                                (!hasPrev ? R.drawable.chat_message_bg_mine_white : R.drawable.chat_message_bg_mine_middle_white) :
                                (ics ? R.drawable.chat_message_bg_mine_tail_white : R.drawable.chat_message_bg_mine_middle_white)) :
                        (hasNext ?
                                (!hasPrev ? R.drawable.chat_message_bg_mine : R.drawable.chat_message_bg_mine_middle) :
                                (ics ? R.drawable.chat_message_bg_mine_tail : R.drawable.chat_message_bg_mine_middle));
                bubble.setBackgroundResource(resID);
            } else {
                int resID = Global.isWhiteTheme() ?
                        (hasNext ?
                                (!hasPrev ? R.drawable.chat_message_bg_other_white : R.drawable.chat_message_bg_other_middle_white) :
                                (ics ? R.drawable.chat_message_bg_other_tail_white : R.drawable.chat_message_bg_other_middle_white)) :
                        (hasNext ?
                                (!hasPrev ? R.drawable.chat_message_bg_other : R.drawable.chat_message_bg_other_middle) :
                                (ics ? R.drawable.chat_message_bg_other_tail : R.drawable.chat_message_bg_other_middle));
                bubble.setBackgroundResource(resID);
            }
            // Applies the tail padding, or none, to the bubble.
            bubble.setPadding(0, 0, 0, pixelsPerDP);

            res.invalidate();
            // Every row gets the shared copy-text long-press handler.
            res.setOnLongClickListener(m_chatMessageOnLongClickListener);

            return res;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two view type constants returned by getItemViewType.
            return 2;
        }

        public void update(ChatInfo chat) {
            // Rebinds to a chat's message list, or to nothing for null, redraws and posts a jump
            // to the last message.
            m_messages = null;
            m_isGroupChat = false;

            if (chat != null) {
                m_messages = chat.getMessages();
                m_isGroupChat = chat.isGroupChat();
            }

            notifyDataSetChanged();

            post(m_scrollChatToEndFast);
        }

        private String _calcParticipantName(MyPhoneState myPhoneState, ChatMessage msg) {
            // Name priority: group member display name, member extension, the message's sender
            // name, then sender number with remote PBX suffix.
            final GroupMember member = myPhoneState.lookupGroupMember(
                    MessageHelpers.calcChatMessageKey(msg.getSenderNumber(), msg.getSenderBridgeNumber()));
            if (member != null) {
                final String memberName = MessageHelpers.getGroupMemberDisplayName(member, myPhoneState.getSystemParameters().getIsLastFirst());
                return StringUtils.isValid(memberName) ? memberName : member.getExtensionNumber();
            } else if (StringUtils.isValid(msg.getSenderName())) {
                return msg.getSenderName();
            } else {
                return msg.getSenderNumber() + _getChatParticipantBridgeSuffix(myPhoneState, msg.getSenderBridgeNumber());
            }
        }

        private String _getMimeType(File f) {
            // Maps the file name's extension to a MIME type; unknown extensions give null.
            String extension = StringUtils.getFileExtension(f.getName());
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        private boolean _isMimeTypeSupportedBitmap(String mime) {
            // String.valueOf turns a null MIME type into "null", which falls to default and
            // returns false.
            switch (String.valueOf(mime)) {
                case "image/x-ms-bmp":
                case "image/gif":
                case "image/jpeg":
                case "image/png":
                    return true;
                default:
                    return false;
            }
        }

        private void _openFile(File f) {
            // Opens the file with a matching app; an unknown MIME type, no handler or a failing
            // launch ends with a toast.
            String mime = _getMimeType(f);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (StringUtils.isValid(mime)) {
                Uri file = null;
                // From Android N on, a FileProvider content Uri is used with the package name as
                // authority; older versions get a plain file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    file = FileProvider.getUriForFile(getActivity(),
                            getActivity().getApplicationContext().getPackageName(), f);
                } else {
                    file = Uri.fromFile(f);
                }
                intent.setDataAndType(file, mime);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                PackageManager pm = App.Instance.getPackageManager();

                // Checks for a handling activity first so the launch is only tried when one
                // exists.
                if (pm.queryIntentActivities(intent, 0).size() > 0) {
                    try {
                        startActivity(intent);
                        return;
                    } catch (Exception e) {
                        Log.w(TAG, "Error opening file of type " + mime);
                    }
                } else {
                    Log.w(TAG, "No handler for this type of file: " + mime);
                }
            }
            Toast.makeText(getActivity(), "There is no app that can open this type of file", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Rows of the chat list, built from MyPhoneState by update and sorted with ChatInfo's natural
     * order.
     */
    private class ChatsAdapter extends BaseAdapter {
        private List<ChatInfo> m_chats = new ArrayList<>();

        @Override
        public int getCount() {
            return (m_chats != null) ? m_chats.size() : 0;
        }

        @Override
        public ChatInfo getItem(int position) {
            return (m_chats != null && position >= 0 && position < m_chats.size()) ? m_chats.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, since the list is rebuilt on every update.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.chat_list_member, parent, false);
            }

            final ChatInfo item = getItem(position);
            // Computed once per row; the long-press menu uses this value as captured.
            final boolean isBlocked = _isChatBlocked(item);
            final MyPhoneState myPhoneState = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine());

            UserImage img = (UserImage)convertView.findViewById(R.id.img_contact);
            TextView txtParticipantName = (TextView)convertView.findViewById(R.id.txt_participant_name);
            TextView txtLastMsgText = (TextView)convertView.findViewById(R.id.txt_last_msg_text);
            TextView txtLastMsgTime = (TextView)convertView.findViewById(R.id.txt_last_msg_time);
            TextView txtNumUnread = (TextView)convertView.findViewById(R.id.txt_num_unread);

            final int resImgID = item.isGroupChat() ?
                    (Global.isWhiteTheme() ? R.drawable.anonymous_group_grey : R.drawable.anonymous_group_grey) :
                    getContactIcon(item.getParticipants().get(0).getChatStatus());
            img.setImageResource(resImgID);
            txtParticipantName.setText(_calcChatDisplayName(myPhoneState, item, false));
            txtLastMsgText.setText(item.getLastMessageText());
            txtLastMsgTime.setText(MessageHelpers.formatDateTimeShort(item.getLastMessageTime(), true));

            // Bold text marks chats with unread messages, counted as the larger of loaded unread
            // and not-loaded unread.
            final int numPartiesUnread = Math.max(item.getNumUnreadMessages(), item.getNumNotLoadedUnreadMessages());
            final int nameColor;
            final int msgColor;

            if (numPartiesUnread > 0) {
                txtParticipantName.setTypeface(null, Typeface.BOLD);
                txtLastMsgText.setTypeface(null, Typeface.BOLD);
                nameColor = ResourceUtils.getColor(Global.isWhiteTheme() ? android.R.color.black : android.R.color.white);
                msgColor = ResourceUtils.getColor(Global.isWhiteTheme()  ? android.R.color.black : android.R.color.white);
            } else {
                txtParticipantName.setTypeface(null, Typeface.NORMAL);
                txtLastMsgText.setTypeface(null, Typeface.NORMAL);
                nameColor = ResourceUtils.getColor(Global.isWhiteTheme()  ? android.R.color.black : android.R.color.white);
                msgColor = ResourceUtils.getColor(Global.isWhiteTheme()  ? android.R.color.black : R.color.light_grey);
            }

            txtParticipantName.setTextColor(nameColor);
            txtLastMsgText.setTextColor(msgColor);

            Log.v(TAG, "chat list pos = " + position +
                    ", key = " + item.getKey() +
                    ", participantName = " + txtParticipantName.getText() +
                    ", num unread: " + numPartiesUnread);

            if ((item.getNumNotLoadedUnreadMessages() + item.getNumUnreadMessages()) > 0) {
                txtNumUnread.setVisibility(VISIBLE);
                // Both counts are added, minus one when both are positive and every loaded message
                // is unread. Example: 3 not loaded, 2 unread and 2 loaded messages gives 4; with 5
                // loaded messages it gives 5.
                int numUnread = item.getNumNotLoadedUnreadMessages() > 0 &&
                        item.getNumUnreadMessages() > 0 &&
                        item.getMessages().size() == item.getNumUnreadMessages() ?
                        item.getNumNotLoadedUnreadMessages() + item.getNumUnreadMessages() - 1 :
                        item.getNumNotLoadedUnreadMessages() + item.getNumUnreadMessages();

                txtNumUnread.setText(String.valueOf(numUnread));
            } else {
                txtNumUnread.setVisibility(GONE);
            }

            final ChatsAdapter adapter = this;

            // Taps open the chat at this row position.
            convertView.setOnClickListener(v -> {
                _switchToChat(adapter.getItem(position));
            });

            convertView.setOnLongClickListener(v -> {
                // Blocked chats offer start and unblock; others offer start, delete and block, so
                // menu index 1 means different actions.
                final CharSequence[] items = isBlocked ?
                        new CharSequence[] {
                                ResourceUtils.getString(R.string.chat_start),
                                ResourceUtils.getString(R.string.unblock)} :
                        new CharSequence[]{
                                ResourceUtils.getString(R.string.chat_start),
                                ResourceUtils.getString(R.string.delete),
                                ResourceUtils.getString(R.string.block)};

                final CustomAlert builder = new CustomAlert(getActivity());
                builder.setItems(items, (dialog, which) -> {
                    // Index 0 opens the chat; index 1 deletes an unblocked chat, or for a blocked
                    // chat falls into case 2 and unblocks; index 2 blocks. Both block paths redraw
                    // the list.
                    switch (which) {
                        case 0:
                            _switchToChat(adapter.getItem(position));
                            break;
                        case 1:
                            if (isBlocked) {
                                // fall through
                            } else {
                                _removeChat(item);
                                break;
                            }
                        case 2:
                            if (isBlocked) {
                                _unblockChatParticipants(item);
                            } else {
                                _blockChatParticipants(item);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                    }
                });

                builder.show();

                return true;
            });

            return convertView;
        }

        public void update(Line line) {
            // Rebuilds the list from MyPhoneState, sorts, redraws, refreshes the empty-state panel
            // and saves chats info to the profile.
            m_chats.clear();
            final MyPhoneState myPhoneState = MessageHelpers.getMyPhoneState(line);
            for (Map.Entry<String, ChatInfo> chat : myPhoneState.getChats().entrySet()) {
                // Chats with unread messages not yet loaded and no messages held locally stay
                // hidden.
                if (chat.getValue().getNumNotLoadedUnreadMessages() > 0 &&
                        chat.getValue().getMessages().size() == 0) {
                    continue;
                }
                m_chats.add(chat.getValue());
            }
            Collections.sort(m_chats);
            notifyDataSetChanged();
            _updateChatStatusPanel();

            {
                final Profile profile = Profile.getLineProfile(line);
                if (profile != null) {
                    profile.saveChatsInfo(myPhoneState);
                }
            }

            // A chat scheduled by openChat is opened once the list has any chat, then cleared so
            // it opens only once.
            if (StringUtils.isValid(m_scheduleOpenChat) && !m_chats.isEmpty()) {
                openChat(m_scheduleOpenChat);
                m_scheduleOpenChat = null;
            }
        }
    }
}
