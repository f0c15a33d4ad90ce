/*
 * Coordinates a phone client's session with its server for each Line, in both directions. Outgoing
 * actions such as conferences, chat, forwarding profiles, push subscriptions, phone book lookups
 * and call recording become request messages, sent through the connection held by the line.
 * Incoming callbacks from that connection are mostly dropped unless they come from the current
 * line; the rest are merged into the line's MyPhoneState and then passed on to the chained UI
 * listeners. A session starts with connect, which logs in; onLoggedIn then starts the download
 * stream and asks for my info and system parameters, and onSystemParameters starts the chat
 * queries once chat is enabled.
 */
package com.telvafen.myphone;

import com.google.protobuf.AbstractMessageLite;
import com.telvafen.syronor.Biz;
import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor.Profile;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.vce.ICall;
import com.telvafen.vce.Line;
import com.telvafen.vce.LineSetCfg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import com.telvafen.myphone.proto.ActionType;
import com.telvafen.myphone.proto.CalendarServiceType;
import com.telvafen.myphone.proto.CallHistoryType;
import com.telvafen.myphone.proto.ChatMessage;
import com.telvafen.myphone.proto.ChatStatusType;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.ConferenceParticipant;
import com.telvafen.myphone.proto.ConferenceParticipantStatus;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Contact;
import com.telvafen.myphone.proto.ContactType;
import com.telvafen.myphone.proto.FPStatusOverrideAction;
import com.telvafen.myphone.proto.ForwardingProfile;
import com.telvafen.myphone.proto.ForwardingProfiles;
import com.telvafen.myphone.proto.GenericMessage;
import com.telvafen.myphone.proto.Group;
import com.telvafen.myphone.proto.GroupMember;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.LocalConnection;
import com.telvafen.myphone.proto.LoginInfo;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.PushSubscription;
import com.telvafen.myphone.proto.PushSubscriptionData;
import com.telvafen.myphone.proto.PushSubscriptions;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.RecordingAction;
import com.telvafen.myphone.proto.RequestCallHistory;
import com.telvafen.myphone.proto.RequestChangeConference;
import com.telvafen.myphone.proto.RequestChangeStatus;
import com.telvafen.myphone.proto.RequestControlCallRecording;
import com.telvafen.myphone.proto.RequestCreateConferenceScheduleTemplate;
import com.telvafen.myphone.proto.RequestGetConferenceSchedule;
import com.telvafen.myphone.proto.RequestGetExtensions;
import com.telvafen.myphone.proto.RequestGetMyLastMessages;
import com.telvafen.myphone.proto.RequestGetMyMessages;
import com.telvafen.myphone.proto.RequestGetMyRights;
import com.telvafen.myphone.proto.RequestGetSystemParameters;
import com.telvafen.myphone.proto.RequestLookupContact;
import com.telvafen.myphone.proto.RequestMyChatParties;
import com.telvafen.myphone.proto.RequestMyInfo;
import com.telvafen.myphone.proto.RequestSendChatFile;
import com.telvafen.myphone.proto.RequestSetChatReceived;
import com.telvafen.myphone.proto.RequestUnreadMessagesCount;
import com.telvafen.myphone.proto.RequestUpdateFwdProfile;
import com.telvafen.myphone.proto.RequestUpdatePushSubscriptions;
import com.telvafen.myphone.proto.RequestUpsertScheduledConference;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseExtensionsChanged;
import com.telvafen.myphone.proto.ResponseLookup;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.myphone.proto.SortContactsBy;

public class MyPhoneController implements MyPhoneConnection.Callback
{
	/**
	 * Tag passed to every Log call in this class.
	 */
	private static final String TAG = Global.tag("MyPhoneController");
	/**
	 * Single shared instance, created eagerly when the class loads; the constructor is private, so
	 * all callers go through this field.
	 */
	public static MyPhoneController Instance  = new MyPhoneController();
	
	/**
	 * Listener chain that receives every UI notification this controller forwards;
	 * addUiNotification and removeUiNotification change its members.
	 */
	private ChainMyPhoneUiNotification m_uiNf = new ChainMyPhoneUiNotification();

	/**
	 * Line seen by the last onSystemParameters call; when it changes, m_isChatWasEnabled is reset
	 * so the chat queries run again for the new line.
	 */
	private Line m_lastUsedLine = null;
	/**
	 * Chat-enabled flag from the previous onSystemParameters call on m_lastUsedLine, so chat
	 * parties and unread messages are requested only on a false-to-true change.
	 */
	private boolean m_isChatWasEnabled = false;
	
	private MyPhoneController() 
	{
		super();
	}
	
	/**
	 * True when the line's profile has no saved custom chat status (the pref is -1 or missing). In
	 * that case, switching forwarding profiles also sets the chat status that matches the profile.
	 */
	private boolean ChatStatusDependOnProfile(Profile curProfile)
	{
		return (curProfile.getPrefs().getInt("profile.customChatStatus", -1) == -1);
	}
	
	/**
	 * Copies the delivered chat messages into the line's Profile, together with the line's
	 * MyPhoneState. Does nothing if the line has no profile.
	 */
	private void _addChatMessagesToProfile(Line line, final ResponseMyMessages messages)
	{
		Profile curProfile = Profile.getLineProfile(line);
		if (curProfile == null)
			return;
		MyPhoneState conn = MessageHelpers.getMyPhoneState(line);
		curProfile.addChatMessages(conn, messages);
	}

	/**
	 * Maps a forwarding profile name to a chat status. Names that MessageHelpers counts as
	 * available give Online, names it counts as away give DoNotDisturb, and any other name gives
	 * Offline. The available test is checked first, so it wins if both would match.
	 */
	private static ChatStatusType _getChatStatusForProfileName(String profile)
	{
		if (MessageHelpers.isFwdProfileAvailable(profile))
		{
			return ChatStatusType.Online;
		}
		if (MessageHelpers.isFwdProfileAway(profile))
		{
			return ChatStatusType.DoNotDisturb;
		}
		return ChatStatusType.Offline;
	}

	/**
	 * Requests the extension list and, on reply, updates the state, rebuilds the line's private
	 * conference number and fires the rate-limited UI update. The connection is captured now, so
	 * the reply is applied to the state of the connection that sent the request. Replies without
	 * an extensions part are ignored.
	 */
	private void _requestExtensions(final Line line)
	{
		final MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		_requestExtensions(line, new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(GenericMessage response)
			{
				if (response.hasExtensions())
				{
					Log.v(TAG, "requestExtensions: got extensions: " + response.getExtensions());
					MyPhoneState state = conn.getState();
					state.updateExtensions(response.getExtensions());
					// The number is the conference gateway, two asterisks, then the line's SIP
					// user; for example, gateway "700" and user "101" give "700**101".
					line.setPrivateConfNumber(state.getConferenceGateway() + "**" + line.getConfiguration().user);
					// Goes through the LimitedRateExecutor set in connect rather than calling the
					// listeners directly.
					state.onExtensionsUpdatedExecutor.runOrEnqueue();
				}
			}
		});
	}
	
	/**
	 * Sends an empty RequestGetExtensions over the line's connection; the callback alone decides
	 * what to do with the reply.
	 */
	private void _requestExtensions(final Line line, MyPhoneConnection.AsyncRequestCallback callback)
	{
		MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		RequestGetExtensions get_ext = RequestGetExtensions.newBuilder().build();
		conn.runRequestAsync(get_ext, callback);
	}
	
	private void _resetOverride(RequestChangeStatus.Builder status)
	{
		status.setOverrideProfileAction(FPStatusOverrideAction.FPOverride_ResetOverrideProfile);
	}
	
	/**
	 * Re-applies the chat status once my info includes a current profile. The saved pref, -1 when
	 * absent, goes to setCustomChatStatus, which falls back to the forwarding profile when the
	 * value is -1.
	 */
	private void _setAppropriateChatStatus(Line line, MyExtensionInfo myInfo)
	{
		if (!myInfo.hasCurrentProfile())
		{
			// Without a current profile, setCustomChatStatus could not derive a status from the
			// forwarding profile.
			return; //prevent chat status change until we get state 
		}
		Profile curProfile = Profile.getLineProfile(line);
		if (curProfile == null)
			return;
		int customStatus = curProfile.getPrefs().getInt("profile.customChatStatus", -1);
		setCustomChatStatus(line, customStatus);
	}
	
	private void _setOverride(RequestChangeStatus.Builder status)
	{
		status.setOverrideProfileAction(FPStatusOverrideAction.FPOverride_SetAsOverrideProfile);
	}
	
	/**
	 * Decides whether a group update from the local PBX touches the data a phone book shows.
	 * Non-local groups give false. A Deleted or FullUpdate group, or any Deleted member, gives
	 * true at once. An Inserted, Updated or FullUpdate member counts only if it carries an
	 * extension number, first name or last name. Groups marked NoUpdates are skipped, and all
	 * other cases fall through to false.
	 */
	private boolean _shouldUpdatePhoneBook(Groups groups)
	{
		if (!MessageHelpers.isFromLocalPbx(groups))
		{
			return false;
		}
		
		for (Group group : groups.getItemsList())
		{
			ActionType action = group.getAction();
			if (action == ActionType.Deleted ||
					action == ActionType.FullUpdate)
			{
				return true;
			}
			if (action == ActionType.NoUpdates)
			{
				continue;
			}
			for (GroupMember member : group.getMembers().getItemsList())
			{
				switch (member.getAction())
				{
				case Deleted:
					return true;
				case FullUpdate:
				case Inserted:
				case Updated:
					if (member.hasExtensionNumber() ||
							member.hasFirstName() || 
							member.hasLastName())
					{
						return true;
					}
					break;
				default:
					break;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Asks the server to add a number to the conference. The number is first passed through
	 * StringUtils.validateSipDestination, and the PIN is attached only when StringUtils.isValid
	 * accepts it.
	 */
	public void addToConference(Line line, String pinCode, String number)
	{
		number = StringUtils.validateSipDestination(number);
		RequestChangeConference.Builder req_ch = RequestChangeConference.newBuilder()
				.setMethod("add").setMember(number);
		if (StringUtils.isValid(pinCode))
		{
			req_ch.setPin(pinCode);
		}
		runRequestAsync(line, req_ch.build());		
	}
	
	/**
	 * Returns false and adds nothing when the listener is already in the chain, so a listener is
	 * never notified twice for one event.
	 */
	public boolean addUiNotification(IMyPhoneUiNotification callback)
	{
		if (m_uiNf.hasListener(callback))
		{
			return false;
		}
		m_uiNf.addListener(callback);
		return true;
	}
	
	/**
	 * Starts a new session only while the line's state is UNINITIALIZED; in any other state the
	 * call returns at once. Any existing connection is logged out, then a new connection is
	 * created, attached to the line and logged in. The reply arrives later through onLoggedIn.
	 */
	public void connect(final Line line, String uname, String password)
	{
		if (MessageHelpers.getMyPhoneState(line).getConnectionState() != MyPhoneConnection.ConnectionState.UNINITIALIZED)
		{
			return;
		}
		disconnect(line);
		MyPhoneConnection conn = new MyPhoneConnection(line, this);
		MyPhoneState state = conn.getState();
		
		// The executor must be set before login, because extension replies call runOrEnqueue on it
		// and would otherwise find no executor.
		state.onExtensionsUpdatedExecutor = new LimitedRateExecutor(new Runnable()
		{
			@Override
			public void run()
			{
				m_uiNf.onExtensionsUpdated(line);
			}
		}, 2000);
		
		line.setMyPhoneConn(conn);
		conn.login(uname, password);
	}

	/**
	 * Replays the cached state of the newly selected line to the UI: connection state, my info,
	 * local groups, then every remote group set. UNINITIALIZED is reported as DISCONNECTED. That
	 * state also makes onConnectionState request the extension list again.
	 */
	public void curLineChanged(Line line)
	{
		MyPhoneState state = MessageHelpers.getMyPhoneState(line);
		if (G.D)
		{
			Log.d(TAG, "curLineChanged: " + line + ", connectionState = " + state.getConnectionState());
		}
		MyPhoneConnection.ConnectionState connectionState = (state.getConnectionState() != MyPhoneConnection.ConnectionState.UNINITIALIZED) ?
				state.getConnectionState() : MyPhoneConnection.ConnectionState.DISCONNECTED;
		onConnectionState(line, connectionState);
		m_uiNf.onMyInfo(line, state.getMyInfo());
		m_uiNf.onGroupsInfo(line, state.getLocalGroups());
		for (Groups groups : state.getAllRemoteGroups())
		{
			m_uiNf.onGroupsInfo(line, groups);
		}
	}

	/**
	 * Deleting reuses the upsert request with deleteSchedule set; the schedule is identified by
	 * its id and conference PIN.
	 */
	public void deleteScheduledConference(Line line, int id, String pinCode, MyPhoneConnection.AsyncRequestCallback callback)
	{
		RequestUpsertScheduledConference delete_conf = RequestUpsertScheduledConference.newBuilder()
				.setId(id).setConferencePIN(pinCode).setDeleteSchedule(true).build();
		if (G.D) Log.d(TAG, "deleting schedule: " + delete_conf);
		runRequestAsync(line, delete_conf, callback);
	}

	/**
	 * A line with no session holds MyPhoneConnection.DEFAULT_INSTANCE, so it is left alone.
	 * Otherwise logout runs first, and only then is the placeholder put back on the line.
	 */
	public void disconnect(Line line)
	{
		MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		if (conn == MyPhoneConnection.DEFAULT_INSTANCE)
		{
			return;
		}
		
		if (G.D) Log.d(TAG, "logout start");
		conn.logout();
		if (G.D) Log.d(TAG, "logout finished");
		line.setMyPhoneConn(MyPhoneConnection.DEFAULT_INSTANCE);
	}

	/**
	 * Participants that are null, already disconnected or failed to reach are skipped, since no
	 * request is needed for them. The participant is named to the server by its numeric id sent as
	 * a string.
	 */
	public void dropFromConference(Line line, String pin, ConferenceParticipant p)
	{
		if ((p == null) ||
				(p.getStatus() == ConferenceParticipantStatus.DISCONNECTED) ||
				(p.getStatus() == ConferenceParticipantStatus.FAILEDTOREACH))
		{
			return;
		}

		RequestChangeConference.Builder req_ch = RequestChangeConference.newBuilder()
				.setMethod("drop").setMember(String.valueOf(p.getId()));
		if (StringUtils.isValid(pin))
		{
			req_ch.setPin(pin);
		}
		runRequestAsync(line, req_ch.build());
	}

	public void getScheduledConference(Line line, int id, String pinCode, MyPhoneConnection.AsyncRequestCallback callback)
	{
		RequestGetConferenceSchedule get_conf = RequestGetConferenceSchedule.newBuilder()
				.setId(id).setPinCode(pinCode).build();
		if (G.D) Log.d(TAG, "getting schedule: " + get_conf);
		runRequestAsync(line, get_conf, callback);
	}

	/**
	 * Same guards as dropFromConference; the mute flag is sent as the string "1" for mute and "0"
	 * for unmute.
	 */
	public void muteConferenceParticipant(Line line, String pin, ConferenceParticipant p, boolean mute)
	{
		if ((p == null) ||
				(p.getStatus() == ConferenceParticipantStatus.DISCONNECTED) ||
				(p.getStatus() == ConferenceParticipantStatus.FAILEDTOREACH))
		{
			return;
		}
		
		RequestChangeConference.Builder req_ch = RequestChangeConference.newBuilder()
				.setMethod("mute").setMember(String.valueOf(p.getId())).setMute(mute ? "1" : "0");
		if (StringUtils.isValid(pin))
		{
			req_ch.setPin(pin);
		}
		runRequestAsync(line, req_ch.build());
	}

	/**
	 * This callback and most others below ignore events from lines other than
	 * Biz.Instance.getCurLine(), so only the selected line updates the UI.
	 */
	@Override
	public void onActiveConferences(Line line, Conferences conferences)
	{
		if (G.D) Log.d(TAG, "onActiveConferences");
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onActiveConferences: got notification from inactive line");
			return;
		}
		m_uiNf.onActiveConferences(line, conferences);
	}

	@Override
	public void onChatTyping(Line line, ChatTyping typing)
	{
		if (G.D) Log.d(TAG, "onChatTyping");
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onChatTyping: got notification from inactive line");
			return;
		}
		m_uiNf.onChatTyping(line, typing);
	}

	/**
	 * After the listeners are told, the connected, failed, disconnecting and disconnected states
	 * all request the extension list again; other states only notify the UI.
	 */
	@Override
	public void onConnectionState(Line line, MyPhoneConnection.ConnectionState state)
	{
		if (G.D) Log.d(TAG, "onConnectionState, state = " + state);
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onConnectionState: got notification from inactive line");
			return;
		}
		m_uiNf.onConnectionState(line, state);
		switch (state)
		{
			case CONNECTED:
			case CONNECTION_FAILED:
			case DISCONNECTING:
			case DISCONNECTED:
				_requestExtensions(line);
				break;
			default:
				break;
		}
	}

	/**
	 * Applies an incremental extension change to the stored state rather than replacing it, then
	 * refreshes the private conference number in the same gateway-plus-"**"-plus-user form used in
	 * _requestExtensions.
	 */
	@Override
	public void onExtensionsChanged(Line line, ResponseExtensionsChanged extensions)
	{
		if (G.D) Log.d(TAG, "onExtensionsChanged");
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onExtensionsChanged: got notification from inactive line");
			return;
		}
		MyPhoneState state = MessageHelpers.getMyPhoneState(line);
		state.merge(extensions);
		line.setPrivateConfNumber(state.getConferenceGateway() + "**" + line.getConfiguration().user);
		state.onExtensionsUpdatedExecutor.runOrEnqueue();
	}
	
	/**
	 * The progress is merged into the state before the listeners are told, so a listener that
	 * reads the state sees the new value.
	 */
	@Override
	public void onFileProgress(Line line, NotificationChatFileProgress fileProgress)
	{
		if (G.D) Log.d(TAG, "onFileProgress");
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onFileProgress: got notification from inactive line");
			return;
		}
		MyPhoneState state = MessageHelpers.getMyPhoneState(line);
		state.merge(fileProgress);
		m_uiNf.onFileProgress(line, fileProgress);
	}

	/**
	 * Group updates from inactive lines are dropped before merging, so their cached groups stay
	 * unchanged until curLineChanged or new events arrive.
	 */
	@Override
	public void onGroupsInfo(Line line, Groups groups)
	{
		Log.v(TAG, "onGroupsInfo");
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onGroupsInfo: got notification from inactive line");
			return;
		}
		MessageHelpers.getMyPhoneState(line).merge(groups);
		m_uiNf.onGroupsInfo(line, groups);
	}
	
	/**
	 * Runs after the server replies to login. A failed authentication is logged and stops here. A
	 * connection already replaced by the placeholder, for example by a disconnect in the meantime,
	 * also stops here. Otherwise the download stream starts before the my info and system
	 * parameter requests are sent.
	 */
	@Override
	public void onLoggedIn(final Line line, LoginInfo loginInfo)
	{
		Log.v(TAG, "onLoggedIn: has isAuth = " + loginInfo.hasIsAuthenticated() + 
				", isAuth = " + loginInfo.getIsAuthenticated() + 
				", validation msg: " + loginInfo.getValidationMessage() + 
				", ext " + loginInfo.getExtensionId());
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onLoggedIn: got notification from inactive line");
			return;
		}
		if (!loginInfo.getIsAuthenticated())
		{
			Log.e(TAG, "Login failed: " + loginInfo.getValidationMessage());
			return;
		}
		
		final MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		if (conn == MyPhoneConnection.DEFAULT_INSTANCE)
		{
			Log.e(TAG, "Login failed: connection deleted");
			return;
		}
		conn.startDownloadStream(loginInfo);
		
		// make requests
		Log.v(TAG, "requesting myinfo");
		RequestMyInfo reqMyInfo = RequestMyInfo.newBuilder().build();
		conn.runRequestAsync(reqMyInfo, new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(GenericMessage response)
			{
				// Only logged here; the my info itself is handled through onMyInfo.
				if (G.D) Log.d(TAG, "RequestMyInfo, onRequestResult: " + response);
			}
		});
		
		Log.v(TAG, "requesting system parameters");
		RequestGetSystemParameters reqSysParams = RequestGetSystemParameters.newBuilder().build();
		conn.runRequestAsync(reqSysParams, new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(GenericMessage response)
			{
				Log.v(TAG, "requesting system parameters: got result " + response);
				if (response.hasSystemParameters())
				{
					// The reply is merged into the state first, because onSystemParameters reads
					// chat enablement from the stored state, not from the message it is given.
					conn.getState().merge(response.getSystemParameters());
					MyPhoneController.this.onSystemParameters(line, response.getSystemParameters());
				}
			}
		});
	}

	public void onLoginResponse(Line line, LoginInfo info)
	{
		return;
	}

	/**
	 * A notification with no messages and withUpdate false is treated as a nudge to fetch unread
	 * messages. The fetch replies with withUpdate true, so it cannot loop. Otherwise, when there
	 * are blocked users or the own chat status is Offline, messages are filtered before being
	 * merged, sent to the UI and copied to the profile.
	 */
	@Override
	public void onMyChatMessages(Line line, ResponseMyMessages messages, boolean withUpdate)
	{
		if (G.D) Log.d(TAG, "onMyChatMessages cnt = " + messages.getMessagesCount());
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onMyChatMessages: got notification from inactive line");
			return;
		}
		if (messages.getMessagesCount() == 0 && !withUpdate)
		{
			if (G.D) Log.d(TAG, "got chat msg notification, sending update query");
			requestUnreadChatMessages(line);
		}
		else
		{
			Profile curProfile = Profile.getLineProfile(line);
			if (curProfile == null)
				return;
			MyPhoneState conn = MessageHelpers.getMyPhoneState(line);
			String curExt = Profile.getActiveExtension();
			boolean isOffline = (conn.getMyInfo().getChatStatus() == ChatStatusType.Offline);
			// The filter runs only when it can drop something; otherwise the original response is
			// used unchanged.
			if (curProfile.getBlockedChatUsers().size() > 0 || isOffline)
			{
				RequestSetChatReceived.Builder setReceivedRequest = RequestSetChatReceived.newBuilder();
				List<ChatMessage> msgs = new ArrayList<>();
				int num_unread = 0;
				int num_blocked = 0;
				for (ChatMessage msg : messages.getMessagesList())
				{
					String chatKey = MessageHelpers.getChatMessageKey(msg, curExt);
					ChatInfo chat = conn.getChat(chatKey);
					String senderNumberKey = MessageHelpers.calcChatMessageKey(msg.getSenderNumber(), msg.getSenderBridgeNumber());
					if (G.D)
					{
						Log.d(TAG, "onMyChatMessages checking message key = " + chatKey + ", senderKey = " + senderNumberKey +
								", id: " + msg.getId() + ", isOffline: " + isOffline + ", last id: " + (chat != null ? chat.getLastMessageIdFromProfile() : "<null>"));
					}
					// A message is blocked if either its chat key or its sender key, built from
					// the sender number and bridge number, is on the block list. Blocked messages
					// that are new are still reported as received, so the server stops delivering
					// them as new.
					if (curProfile.isChatUserBlocked(chatKey) || curProfile.isChatUserBlocked(senderNumberKey))
					{
						num_blocked++;
						if (msg.getIsNew())
						{
							setReceivedRequest.addItems(msg.getId());
						}
						continue;
					}
					// While Offline, messages newer than the last id stored in the profile, or
					// from a chat not yet known, are held back. For example, with a last id of 40,
					// message 41 is skipped and message 39 is kept.
					if (isOffline && (chat == null || msg.getId() > chat.getLastMessageIdFromProfile()))
					{
						num_unread++;
						continue;
					}
					msgs.add(msg);
				}
				if (num_blocked > 0 || num_unread > 0)
				{
					if (G.D) Log.d(TAG, "received " + num_unread + " messages to offline state, "
							+ num_blocked + " chat messages from blocked users, "
							+ setReceivedRequest.getItemsCount() + " of them new, "
							+ msgs.size() + " good messages left");
					if (setReceivedRequest.getItemsCount() > 0)
					{
						Instance.runRequestAsync(line, setReceivedRequest.build());
					}

					// The response is rebuilt only when something was actually removed; msgs keeps
					// the remaining messages in their original order.
					messages = ResponseMyMessages.newBuilder().addAllMessages(msgs).build();
				}
			}
			conn.merge(messages, withUpdate);
			m_uiNf.onMyChatMessages(line, messages, withUpdate);
			_addChatMessagesToProfile(line, messages);
		}
	}

	@Override
	public void onMyInfo(Line line, MyExtensionInfo myInfo)
	{
		// The merge runs before the current-line check, so my info of inactive lines is stored
		// even though their UI notification is skipped.
		boolean changed = MessageHelpers.getMyPhoneState(line).merge(myInfo);
		if (G.D) Log.d(TAG, "onMyInfo");
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onMyInfo: got notification from inactive line");
			return;
		}
		if (changed)
		{
			MessageHelpers.getMyPhoneConn(line);
		}
		_setAppropriateChatStatus(line, myInfo);
		m_uiNf.onMyInfo(line, myInfo);
	}

	@Override
	public void onPhonebookChanged(Line line, ResponseContactChanged contactUpdate)
	{
		if (G.D) Log.d(TAG, "onPhonebookChanged");
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onPhonebookChanged: got notification from inactive line");
			return;
		}
		// For a full contact update, both display name forms are filled in before listeners
		// receive the change.
		Contact contact = contactUpdate.getUpdate();
		if (contact.getAction() == ActionType.FullUpdate)
		{
			contact.displayName = MessageHelpers.getContactDisplayName(contact, true);
			contact.displayNameRev = MessageHelpers.getContactDisplayNameRev(contact, true);
		}
		m_uiNf.onContactsDbUpdated(line, contactUpdate);
	}

	/**
	 * Unlike most callbacks, this one forwards queue info whatever line is current.
	 */
	@Override
	public void onQueuesInfo(Line line, Queues queuesInfo)
	{
		if (G.D) Log.d(TAG, "onQueuesInfo");
		m_uiNf.onQueuesInfo(line, queuesInfo);
	}
	
	@Override
	public void onSystemParameters(Line line, ResponseSystemParameters sysTemParameters)
	{
		if (G.D) Log.d(TAG, "onSystemParameters");
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onSystemParameters: got notification from inactive line");
			return;
		}
		
		// Switching lines clears the remembered flag, so chat data is requested the first time the
		// new line reports chat as enabled.
		if (m_lastUsedLine != line)
		{
			m_lastUsedLine = line;
			m_isChatWasEnabled = false;
		}
		boolean ChatIsEnabled = MessageHelpers.getMyPhoneState(line).getSystemParameters().getChatIsEnabled();
		// Runs only when chat goes from disabled to enabled. For example, values of false, true,
		// true trigger the requests once, at the second call; a later false followed by true
		// triggers them again.
		if (ChatIsEnabled && m_isChatWasEnabled != ChatIsEnabled)
		{
			requestMyChatParties(line, 0, 12);
			requestUnreadChatMessages(line);
		}
		m_isChatWasEnabled = ChatIsEnabled;

		m_uiNf.onSystemParameters(line, sysTemParameters);
	}

	/**
	 * Stores the unread counts and forwards them without the current-line check.
	 */
	@Override
	public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount messages)
	{
		MessageHelpers.getMyPhoneState(line).merge(messages);
		m_uiNf.onUnreadChatParties(line, messages);
	}

	/**
	 * Asks the server for a new conference schedule template; the reply reaches the caller's
	 * callback and can later be passed to scheduleConference.
	 */
	public void prepareConference(Line line, MyPhoneConnection.AsyncRequestCallback callback)
	{
		runRequestAsync(line, RequestCreateConferenceScheduleTemplate.newBuilder().build(), callback);		
	}

	/**
	 * Always returns true, whether or not the listener was in the chain.
	 */
	public boolean removeUiNotification(IMyPhoneUiNotification callback)
	{
		m_uiNf.removeListener(callback);
		return true;
	}
	
	/**
	 * The owner DN is the line's SIP user, or an empty string when line is null.
	 */
	public void requestCallHistory(Line line, CallHistoryType type, int limit, int offset, MyPhoneConnection.AsyncRequestCallback callback)
	{
		RequestCallHistory history = RequestCallHistory.newBuilder()
				.setCallType(type)
				.setDnOwner((line != null) ? line.getConfiguration().user : "")
				.setRecordLimit(limit)
				.setRecordOffset(offset)
				.build();
		runRequestAsync(line, history, callback);
	}
	
	/**
	 * Sends the caller's message query and forwards non-empty results to onMyChatMessages with
	 * withUpdate true. Empty or non-chat replies are dropped.
	 */
	public void requestChatMessages(final Line line, RequestGetMyMessages req)
	{
		runRequestAsync(line, req, new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(GenericMessage response)
			{
				if (!response.hasMyChatMessages())
				{
					return;
				}
				Log.v(TAG, "chat update query made, num messages received: " + response.getMyChatMessages().getMessagesCount());
				if (response.getMyChatMessages().getMessagesCount() > 0)
				{
					onMyChatMessages(line, response.getMyChatMessages(), true);
				}
			}
		});
	}

	/**
	 * Both party and user must pass StringUtils.isValid, otherwise nothing is sent.
	 */
	public void requestChatTyping(Line line, String party, String user)
	{
		if (!StringUtils.isValid(party) ||
				!StringUtils.isValid(user))
		{
			return;
		}
		ChatTyping chattyp = ChatTyping.newBuilder().setParty(party).setUser(user).build();
		runRequestAsync(line, chattyp);		
	}

	/**
	 * Finds the local connection whose tag matches the call. If none is found, nothing is sent.
	 * The request is marked local when that connection is owned by this user's own number.
	 * Enabling resumes a paused recording and starts one otherwise; disabling always pauses. The
	 * user's number is also used as the recording folder.
	 */
	public void requestControlCallRecording(final Line line, ICall call, boolean enable)
	{
		MyPhoneState state = MessageHelpers.getMyPhoneState(line);
		LocalConnection srcConn = null;
		for (LocalConnection conn : state.getMyInfo().getConnections().getItemsList())
		{
			if (conn.getTag3Cx().equals(call.getTag3cx()))
			{
				srcConn = conn;
				break;
			}
		}
		if (srcConn == null)
		{
			return;
		}
		MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		String userDn = MessageHelpers.getMyPhoneState(line).getMyInfo().getNumber();
		RequestControlCallRecording.Builder ctrl = RequestControlCallRecording.newBuilder();
		ctrl.setLocalConnectionId(srcConn.getId());
		ctrl.setIsLocal(srcConn.getOwnerDn().equals(userDn));
		RecordingAction action;
		if (enable)
		{
			action = !srcConn.getRecordingPaused() ? RecordingAction.Start :
					RecordingAction.Resume;
		}
		else
		{
			action = RecordingAction.Pause;
		}
		ctrl.setRecAction(action);
		ctrl.setFolder(userDn);
		// A null callback is passed, so the reply is not handled here.
		conn.runRequestAsync(ctrl.build(), null);
	}

	public void requestGetMyRights(Line line)
	{
		MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		conn.runRequestAsync(RequestGetMyRights.getDefaultInstance(), new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(GenericMessage response)
			{
				// The rights are merged into the state of the line current when the reply arrives.
				if (response.hasMyRights())
				{
					MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).merge(response.getMyRights());
				}
			}
		});
	}
	
	/**
	 * Pages back through a party's history from offsetId, up to limit messages. Unlike
	 * requestUnreadChatMessages, an empty result is also forwarded; withUpdate true keeps it from
	 * causing another unread fetch.
	 */
	public void requestLastChatMessages(final Line line, String party, int offsetId, int limit)
	{
		RequestGetMyLastMessages.Builder make = RequestGetMyLastMessages.newBuilder();
		make.setStartFromId(offsetId);
		make.setCount(limit);
		make.setParty(party);
		runRequestAsync(line, make.build(), new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(GenericMessage response)
			{
				if (!response.hasMyChatMessages())
				{
					return;
				}
				Log.v(TAG, "chat update query made, num messages received: " + response.getMyChatMessages().getMessagesCount());
				onMyChatMessages(line, response.getMyChatMessages(), true);
			}
		});
	}

	/**
	 * Sends an empty RequestMyChatParties. Replies that arrive after the user has switched to
	 * another line are discarded without updating state.
	 */
	public void requestMyChatParties(final Line line, int offset, int limit)
	{
		final MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		MyPhoneConnection.AsyncRequestCallback callback = new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(GenericMessage response)
			{
				if (!response.hasMyChatParties())
					return;
				Log.v(TAG, "requestMyChatParties: got " + response.getMyChatParties().getItemsCount() + " parties");
				Line selectedLine = Biz.Instance.getCurLine();
				if (line != selectedLine)
				{
					if (G.D) Log.d(TAG, "requestMyChatParties: got notification from inactive line");
					return;
				}
				conn.getState().updateMyChatParties(response.getMyChatParties());
				m_uiNf.onMyChatPartiesUpdated(line);
			}
		};
		
		RequestMyChatParties msg = RequestMyChatParties.newBuilder()
				.build();
		conn.runRequestAsync(msg, callback);
	}
	
	/**
	 * With localOnly and no valid filter, the result is built here from the cached local group
	 * members, and the callback runs at once on the calling thread. Only offset 0 gets entries,
	 * all members with totalCount set; any other offset gets an empty lookup. In every other case
	 * a contact lookup is sent to the server, with extensions included.
	 */
	public void requestPhoneBook(Line line, String filter, boolean localOnly, int offset, int limit, SortContactsBy sortBy, MyPhoneConnection.AsyncRequestCallback callback)
	{
		MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		if (localOnly && !StringUtils.isValid(filter))
		{
			ResponseLookup.Builder resp = ResponseLookup.newBuilder();
			if (offset == 0)
			{
				Collection<GroupMember> members = 
						MessageHelpers.getMyPhoneState(line).getLocalGroupMembers();
				resp.setTotalCount(members.size());
				int i = 0;
				Iterator<GroupMember> it = members.iterator();
				while (it.hasNext()) 
				{
					GroupMember m = it.next();
					// Each member becomes a LocalUser contact: the mobile number goes in address
					// slot 0, the email in slot 5, and the action is FullUpdate.
					resp.addEntries(i++, Contact.newBuilder()
							.setId(m.getId())
							.setAction(m.getAction())
							.setExtensionNumber(m.getExtensionNumber())
							.setFirstName(m.getFirstName())
							.setLastName(m.getLastName())
							.setAddressNumberOrData0(m.getMobileNumber())
							.setAddressNumberOrData5(m.getEmailAddress())
							.setContactType(ContactType.LocalUser)
							.setAction(ActionType.FullUpdate)
							.build());
				}
			}
			ResponseLookup l = resp.build();
			// A message id of 1 wraps the local result in the same GenericMessage shape that a
			// server reply has, so callers handle both paths alike.
			callback.onRequestResult(GenericMessage.newBuilder()
					.setMessageId(1)
					.setLookupResult(l)
					.build());
		}
		else
		{
			RequestLookupContact find_contact = RequestLookupContact
					.newBuilder().setInput(filter)
					.setOffset(offset)
					.setCount(limit)
					.setExtIncluded(true)
					.setSortBy(sortBy)
					.build();
			conn.runRequestAsync(find_contact, callback);
		}
	}

	/**
	 * Needs a configuration and a registered line index within lineConfigs; for example, index 2
	 * needs at least 3 entries. The selected entry's profileId becomes the subscription instance,
	 * and the sound value is sent in the model name field.
	 */
	public void requestPushSubscription(Line line, String registrationId, String sound)
	{
		LineSetCfg cfg = line.getConfiguration();
		if (cfg == null || 
				line.getRegisteredLineIndex() < 0 ||
				cfg.lineConfigs.length < line.getRegisteredLineIndex() + 1)
		{
			return;
		}
		PushSubscriptionData subscription = 
				PushSubscriptionData.newBuilder()
					.setDeliveryType("A")
					.setDestinationAddress(registrationId)
					.setModelName(sound)
					.setInstance(cfg.lineConfigs[line.getRegisteredLineIndex()].profileId)
					.build();	
		runRequestAsync(line, subscription);
	}
	
	/**
	 * Unsubscribing sends an update to the subscription list that marks the one subscription, by
	 * id, as Deleted.
	 */
	public void requestPushUnsubscribe(Line line, PushSubscription subscription)
	{
		PushSubscription up_subs = PushSubscription.newBuilder()
				.setAction(ActionType.Deleted)
				.setId(subscription.getId())
				.build();
		PushSubscriptions sub = PushSubscriptions.newBuilder()
				.setAction(ActionType.Updated)
				.addItems(up_subs)
				.build();
		runRequestAsync(line, RequestUpdatePushSubscriptions.newBuilder().setSubscriptions(sub).build());
	}
	
	/**
	 * Both the party and the file name must pass StringUtils.isValid; otherwise the callback is
	 * never called.
	 */
	public void requestSendChatFile(Line line, String party, String fileName, MyPhoneConnection.AsyncRequestCallback callback)
	{
		if (!StringUtils.isValid(party) ||
				!StringUtils.isValid(fileName))
		{
			return;
		}
		RequestSendChatFile req = RequestSendChatFile.newBuilder().setParty(party).setName(fileName).build();
		runRequestAsync(line, req, callback);
	}
	
	/**
	 * Asks only for new messages; non-empty results go to onMyChatMessages with withUpdate true,
	 * so an empty reply cannot start another fetch.
	 */
	public void requestUnreadChatMessages(final Line line)
	{
		RequestGetMyMessages.Builder req = RequestGetMyMessages.newBuilder();
		req.setOnlyNew(true);
		runRequestAsync(line, req.build(), new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(GenericMessage response)
			{
				if (!response.hasMyChatMessages())
					return;
				Log.v(TAG, "chat update query made, num messages received: " + response.getMyChatMessages().getMessagesCount());
				if (response.getMyChatMessages().getMessagesCount() > 0)
				{
					onMyChatMessages(line, response.getMyChatMessages(), true);
				}
			}
		});
	}
	
	/**
	 * Results are routed through onUnreadChatParties, so they are stored and forwarded exactly as
	 * server-pushed counts are.
	 */
	public void requestUnreadChatParties(final Line line)
	{
		RequestUnreadMessagesCount req = RequestUnreadMessagesCount.newBuilder().build();
		runRequestAsync(line, req, new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(GenericMessage response)
			{
				if (!response.hasUnreadMessagesCount())
					return;
				Log.v(TAG, "unread chat update query made, num parties received: " + response.getUnreadMessagesCount().getItemsCount());
				onUnreadChatParties(line, response.getUnreadMessagesCount());
			}
		});
	}

	/**
	 * Sends a one-item Updated forwarding profile list that changes only the custom message of the
	 * given profile id.
	 */
	public void requestUpdateProfileMessage(Line line, int profileId, String message)
	{
		ForwardingProfile.Builder profile = ForwardingProfile.newBuilder()
				.setAction(ActionType.Updated)
				.setId(profileId);
		profile.setCustomMessage(message);
		ForwardingProfiles profiles = ForwardingProfiles.newBuilder()
				.setAction(ActionType.Updated)
				.addItems(profile)
				.build();
		RequestUpdateFwdProfile req = RequestUpdateFwdProfile.newBuilder().setUpdate(profiles).build();
		runRequestAsync(line, req);
	}

	/**
	 * Does nothing when the line has no Profile. Otherwise it sends a status change that carries
	 * only the reset-override action.
	 */
	public void resetOverridedProfile(Line line, MyPhoneConnection.AsyncRequestCallback callback)
	{
		Profile curProfile = Profile.getLineProfile(line);
		if (curProfile == null)
			return;
		RequestChangeStatus.Builder req = RequestChangeStatus.newBuilder();
		_resetOverride(req);
		runRequestAsync(line, req.build(), callback);
	}

	/**
	 * Fire-and-forget form; the reply is not handled.
	 */
	public void runRequestAsync(Line line, AbstractMessageLite request)
	{
		runRequestAsync(line, request, null);		
	}

	/**
	 * Every outgoing request in this class that is not sent on a connection fetched earlier passes
	 * through here; the connection is looked up from the line on every call.
	 */
	public void runRequestAsync(Line line, AbstractMessageLite request, 
			MyPhoneConnection.AsyncRequestCallback callback)
	{
		MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		conn.runRequestAsync(request, callback);		
	}
	
	/**
	 * Copies every field of the template, then overwrites the schedule details given here and
	 * fixes the calendar type to Tcx.
	 */
	public void scheduleConference(Line line, RequestUpsertScheduledConference template, 
			String startAtUTC,
			String endAtUTC, 
			String name, 
			String description, 
			String moderators, 
			String internalParticipants, 
			String externalNumberOfConference, 
			String emails, 
			boolean disableUserInteractions, 
			MyPhoneConnection.AsyncRequestCallback callback)
	{
		RequestUpsertScheduledConference req_conf = RequestUpsertScheduledConference
				.newBuilder().mergeFrom(template)
				.setStartAtUTC(startAtUTC)
				.setEndAtUTC(endAtUTC)
				.setName(name)
				.setDescription(description)
				.setModerators(moderators)
				.setInternalParticipants(internalParticipants)
				.setExternalNumberOfConference(externalNumberOfConference)
				.setEmails(emails)
				.setDisableUserInteractions(disableUserInteractions)
				.setCalendarType(CalendarServiceType.Tcx)
				.build();
		runRequestAsync(line, req_conf, callback);
	}

	/**
	 * Marks the given messages as received on the server and clears their new flag locally, then
	 * recounts the chat's unread messages. Listeners then get a chat notification with null
	 * messages, which signals that counts changed. An empty list sends nothing.
	 */
	public void sendChatReceivedNotification(Line line, ChatInfo chat, List<ChatMessage> messages)
	{
		if (messages.size() == 0)
		{
			return;
		}

		RequestSetChatReceived.Builder setReceivedRequest = RequestSetChatReceived.newBuilder();
		for (ChatMessage m : messages)
		{
			setReceivedRequest.addItems(m.getId());
			m.setIsNew(false);
		}
		if (setReceivedRequest.getItemsCount() > 0)
		{
			runRequestAsync(line, setReceivedRequest.build());
			chat.updateNumUnreadMessages();
			m_uiNf.onMyChatMessages(line, null, false);
		}
	}

	/**
	 * A value of -1 means no custom status, so the status is derived from the current forwarding
	 * profile's name. If no such profile exists, nothing is sent. No request is made when the
	 * result equals the chat status already in my info.
	 */
	public void setCustomChatStatus(Line line, int customStatus)
	{
		ChatStatusType updateStatus = null;
		if (customStatus != -1)
		{
			updateStatus = ChatStatusType.valueOf(customStatus);
			if (G.D) Log.d(TAG, "setting custom chat status from settings: " + updateStatus);
		}
		MyPhoneState conn = MessageHelpers.getMyPhoneState(line);
		if (updateStatus == null)
		{
			ForwardingProfile curProfile = conn.getCurFwdProfile();
			if (curProfile == null)
			{
				return;
			}
			updateStatus = _getChatStatusForProfileName(curProfile.getName());
			if (G.D) Log.d(TAG, "setting chat status from profile: " + updateStatus);
		}
		if (updateStatus == conn.getMyInfo().getChatStatus())
		{
			return;
		}
		runRequestAsync(line, RequestChangeStatus.newBuilder().setChatStatus(updateStatus).build());
	}
	
	/**
	 * Overrides the forwarding profile for a limited time. The minutes string is converted to
	 * seconds, so "30" gives 1800, and it is also attached as-is. A non-numeric value makes
	 * Integer.parseInt throw NumberFormatException before anything is sent. The chat status
	 * follows the profile only when no custom chat status is saved.
	 */
	public void setOverridedProfile(Line line, ForwardingProfile profile, String minutes, MyPhoneConnection.AsyncRequestCallback callback)
	{
		Profile curProfile = Profile.getLineProfile(line);
		if (curProfile == null)
			return;
		RequestChangeStatus.Builder req = RequestChangeStatus.newBuilder();
		req.setProfileId(profile.getId());
		_setOverride(req);
		req.setOverrideExpiresSeconds(Integer.parseInt(minutes) * 60);
		req.setOverrideAttachedData(minutes);
		if (ChatStatusDependOnProfile(curProfile))
		{
			req.setChatStatus(_getChatStatusForProfileName(profile.getName()));
		}
		runRequestAsync(line, req.build(), callback);
	}

	/**
	 * Permanent profile switch with no override fields. As in setOverridedProfile, the chat status
	 * follows the profile only when no custom status is saved, and nothing happens when the line
	 * has no Profile.
	 */
	public void setProfile(Line line, ForwardingProfile profile)
	{
		Profile curProfile = Profile.getLineProfile(line);
		if (curProfile == null)
			return;
		RequestChangeStatus.Builder req = RequestChangeStatus.newBuilder();
		req.setProfileId(profile.getId());
		if (ChatStatusDependOnProfile(curProfile))
		{
			req.setChatStatus(_getChatStatusForProfileName(profile.getName()));
		}
		runRequestAsync(line, req.build());
	}

	/**
	 * Wraps the caller's builder in a one-item Updated list; the builder's own fields decide which
	 * profile and which values change.
	 */
	public void updateForwardingProfile(Line line,
			ForwardingProfile.Builder profile,
			MyPhoneConnection.AsyncRequestCallback callback)
	{
		ForwardingProfiles profiles = ForwardingProfiles.newBuilder()
				.setAction(ActionType.Updated)
				.addItems(profile)
				.build();
		RequestUpdateFwdProfile req = RequestUpdateFwdProfile.newBuilder().setUpdate(profiles).build();
		runRequestAsync(line, req, callback);
	}
}
