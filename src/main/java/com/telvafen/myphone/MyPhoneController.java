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

public class MyPhoneController implements MyPhoneConnection.Callback
{
	private static final String TAG = Global.tag("MyPhoneController");
	public static MyPhoneController Instance  = new MyPhoneController();
	
	private ChainMyPhoneUiNotification m_uiNf = new ChainMyPhoneUiNotification();

	private Line m_lastUsedLine = null;
	private boolean m_isChatWasEnabled = false;
	
	private MyPhoneController() 
	{
		super();
	}
	
	private boolean ChatStatusDependOnProfile(Profile curProfile)
	{
		return (curProfile.getPrefs().getInt("profile.customChatStatus", -1) == -1);
	}
	
	private void _addChatMessagesToProfile(Line line, final Notifications.ResponseMyMessages messages)
	{
		Profile curProfile = Profile.getLineProfile(line);
		if (curProfile == null)
			return;
		MyPhoneState conn = MessageHelpers.getMyPhoneState(line);
		curProfile.addChatMessages(conn, messages);
	}

	private static Notifications.ChatStatusType _getChatStatusForProfileName(String profile)
	{
		if (MessageHelpers.isFwdProfileAvailable(profile))
		{
			return Notifications.ChatStatusType.Online;
		}
		if (MessageHelpers.isFwdProfileAway(profile))
		{
			return Notifications.ChatStatusType.DoNotDisturb;
		}
		return Notifications.ChatStatusType.Offline;
	}

	private void _requestExtensions(final Line line)
	{
		final MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		_requestExtensions(line, new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(Notifications.GenericMessage response)
			{
				if (response.hasExtensions())
				{
					Log.v(TAG, "requestExtensions: got extensions: " + response.getExtensions());
					MyPhoneState state = conn.getState();
					state.updateExtensions(response.getExtensions());
					line.setPrivateConfNumber(state.getConferenceGateway() + "**" + line.getConfiguration().user);
					state.onExtensionsUpdatedExecutor.runOrEnqueue();
				}
			}
		});
	}
	
	private void _requestExtensions(final Line line, MyPhoneConnection.AsyncRequestCallback callback)
	{
		MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		Notifications.RequestGetExtensions get_ext = Notifications.RequestGetExtensions.newBuilder().build();
		conn.runRequestAsync(get_ext, callback);
	}
	
	private void _resetOverride(Notifications.RequestChangeStatus.Builder status)
	{
		status.setOverrideProfileAction(Notifications.FPStatusOverrideAction.FPOverride_ResetOverrideProfile);
	}
	
	private void _setAppropriateChatStatus(Line line, Notifications.MyExtensionInfo myInfo)
	{
		if (!myInfo.hasCurrentProfile())
		{
			return; //prevent chat status change until we get state 
		}
		Profile curProfile = Profile.getLineProfile(line);
		if (curProfile == null)
			return;
		int customStatus = curProfile.getPrefs().getInt("profile.customChatStatus", -1);
		setCustomChatStatus(line, customStatus);
	}
	
	private void _setOverride(Notifications.RequestChangeStatus.Builder status)
	{
		status.setOverrideProfileAction(Notifications.FPStatusOverrideAction.FPOverride_SetAsOverrideProfile);
	}
	
	private boolean _shouldUpdatePhoneBook(Notifications.Groups groups)
	{
		if (!MessageHelpers.isFromLocalPbx(groups))
		{
			return false;
		}
		
		for (Notifications.Group group : groups.getItemsList())
		{
			Notifications.ActionType action = group.getAction();
			if (action == Notifications.ActionType.Deleted ||
					action == Notifications.ActionType.FullUpdate)
			{
				return true;
			}
			if (action == Notifications.ActionType.NoUpdates)
			{
				continue;
			}
			for (Notifications.GroupMember member : group.getMembers().getItemsList())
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
	
	public void addToConference(Line line, String pinCode, String number)
	{
		number = StringUtils.validateSipDestination(number);
		Notifications.RequestChangeConference.Builder req_ch = Notifications.RequestChangeConference.newBuilder()
				.setMethod("add").setMember(number);
		if (StringUtils.isValid(pinCode))
		{
			req_ch.setPin(pinCode);
		}
		runRequestAsync(line, req_ch.build());		
	}
	
	public boolean addUiNotification(IMyPhoneUiNotification callback)
	{
		if (m_uiNf.hasListener(callback))
		{
			return false;
		}
		m_uiNf.addListener(callback);
		return true;
	}
	
	public void connect(final Line line, String uname, String password)
	{
		if (MessageHelpers.getMyPhoneState(line).getConnectionState() != MyPhoneConnection.ConnectionState.UNINITIALIZED)
		{
			return;
		}
		disconnect(line);
		MyPhoneConnection conn = new MyPhoneConnection(line, this);
		MyPhoneState state = conn.getState();
		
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
		for (Notifications.Groups groups : state.getAllRemoteGroups())
		{
			m_uiNf.onGroupsInfo(line, groups);
		}
	}

	public void deleteScheduledConference(Line line, int id, String pinCode, MyPhoneConnection.AsyncRequestCallback callback)
	{
		Notifications.RequestUpsertScheduledConference delete_conf = Notifications.RequestUpsertScheduledConference.newBuilder()
				.setId(id).setConferencePIN(pinCode).setDeleteSchedule(true).build();
		if (G.D) Log.d(TAG, "deleting schedule: " + delete_conf);
		runRequestAsync(line, delete_conf, callback);
	}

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

	public void dropFromConference(Line line, String pin, Notifications.ConferenceParticipant p)
	{
		if ((p == null) ||
				(p.getStatus() == Notifications.ConferenceParticipantStatus.DISCONNECTED) ||
				(p.getStatus() == Notifications.ConferenceParticipantStatus.FAILEDTOREACH))
		{
			return;
		}

		Notifications.RequestChangeConference.Builder req_ch = Notifications.RequestChangeConference.newBuilder()
				.setMethod("drop").setMember(String.valueOf(p.getId()));
		if (StringUtils.isValid(pin))
		{
			req_ch.setPin(pin);
		}
		runRequestAsync(line, req_ch.build());
	}

	public void getScheduledConference(Line line, int id, String pinCode, MyPhoneConnection.AsyncRequestCallback callback)
	{
		Notifications.RequestGetConferenceSchedule get_conf = Notifications.RequestGetConferenceSchedule.newBuilder()
				.setId(id).setPinCode(pinCode).build();
		if (G.D) Log.d(TAG, "getting schedule: " + get_conf);
		runRequestAsync(line, get_conf, callback);
	}

	public void muteConferenceParticipant(Line line, String pin, Notifications.ConferenceParticipant p, boolean mute)
	{
		if ((p == null) ||
				(p.getStatus() == Notifications.ConferenceParticipantStatus.DISCONNECTED) ||
				(p.getStatus() == Notifications.ConferenceParticipantStatus.FAILEDTOREACH))
		{
			return;
		}
		
		Notifications.RequestChangeConference.Builder req_ch = Notifications.RequestChangeConference.newBuilder()
				.setMethod("mute").setMember(String.valueOf(p.getId())).setMute(mute ? "1" : "0");
		if (StringUtils.isValid(pin))
		{
			req_ch.setPin(pin);
		}
		runRequestAsync(line, req_ch.build());
	}

	@Override
	public void onActiveConferences(Line line, Notifications.Conferences conferences)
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
	public void onChatTyping(Line line, Notifications.ChatTyping typing)
	{
		if (G.D) Log.d(TAG, "onChatTyping");
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onChatTyping: got notification from inactive line");
			return;
		}
		m_uiNf.onChatTyping(line, typing);
	}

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

	@Override
	public void onExtensionsChanged(Line line, Notifications.ResponseExtensionsChanged extensions)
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
	
	@Override
	public void onFileProgress(Line line, Notifications.NotificationChatFileProgress fileProgress)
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

	@Override
	public void onGroupsInfo(Line line, Notifications.Groups groups)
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
	
	@Override
	public void onLoggedIn(final Line line, Notifications.LoginInfo loginInfo)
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
		Notifications.RequestMyInfo reqMyInfo = Notifications.RequestMyInfo.newBuilder().build();
		conn.runRequestAsync(reqMyInfo, new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(Notifications.GenericMessage response)
			{
				if (G.D) Log.d(TAG, "RequestMyInfo, onRequestResult: " + response);
			}
		});
		
		Log.v(TAG, "requesting system parameters");
		Notifications.RequestGetSystemParameters reqSysParams = Notifications.RequestGetSystemParameters.newBuilder().build();
		conn.runRequestAsync(reqSysParams, new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(Notifications.GenericMessage response)
			{
				Log.v(TAG, "requesting system parameters: got result " + response);
				if (response.hasSystemParameters())
				{
					conn.getState().merge(response.getSystemParameters());
					MyPhoneController.this.onSystemParameters(line, response.getSystemParameters());
				}
			}
		});
	}

	public void onLoginResponse(Line line, Notifications.LoginInfo info)
	{
		return;
	}

	@Override
	public void onMyChatMessages(Line line, Notifications.ResponseMyMessages messages, boolean withUpdate)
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
		}
		else
		{
			Profile curProfile = Profile.getLineProfile(line);
			if (curProfile == null)
				return;
			MyPhoneState conn = MessageHelpers.getMyPhoneState(line);
			String curExt = Profile.getActiveExtension();
			boolean isOffline = (conn.getMyInfo().getChatStatus() == Notifications.ChatStatusType.Offline);
			if (curProfile.getBlockedChatUsers().size() > 0 || isOffline)
			{
				Notifications.RequestSetChatReceived.Builder setReceivedRequest = Notifications.RequestSetChatReceived.newBuilder();
				List<Notifications.ChatMessage> msgs = new ArrayList<>();
				int num_unread = 0;
				int num_blocked = 0;
				for (Notifications.ChatMessage msg : messages.getMessagesList())
				{
					String chatKey = MessageHelpers.getChatMessageKey(msg, curExt);
					ChatInfo chat = conn.getChat(chatKey);
					String senderNumberKey = MessageHelpers.calcChatMessageKey(msg.getSenderNumber(), msg.getSenderBridgeNumber());
					if (G.D)
					{
						Log.d(TAG, "onMyChatMessages checking message key = " + chatKey + ", senderKey = " + senderNumberKey +
								", id: " + msg.getId() + ", isOffline: " + isOffline + ", last id: " + (chat != null ? chat.getLastMessageIdFromProfile() : "<null>"));
					}
					if (curProfile.isChatUserBlocked(chatKey) || curProfile.isChatUserBlocked(senderNumberKey))
					{
						num_blocked++;
						if (msg.getIsNew())
						{
							setReceivedRequest.addItems(msg.getId());
						}
						continue;
					}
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

					messages = Notifications.ResponseMyMessages.newBuilder().addAllMessages(msgs).build();
				}
			}
			conn.merge(messages, withUpdate);
			m_uiNf.onMyChatMessages(line, messages, withUpdate);
			_addChatMessagesToProfile(line, messages);
		}
	}

	@Override
	public void onMyInfo(Line line, Notifications.MyExtensionInfo myInfo)
	{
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
	public void onPhonebookChanged(Line line, Notifications.ResponsePhonebookChanged contactUpdate)
	{
		if (G.D) Log.d(TAG, "onPhonebookChanged");
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onPhonebookChanged: got notification from inactive line");
			return;
		}
		Notifications.Contact contact = contactUpdate.getUpdate();
		if (contact.getAction() == Notifications.ActionType.FullUpdate)
		{
			contact.displayName = MessageHelpers.getContactDisplayName(contact, true);
			contact.displayNameRev = MessageHelpers.getContactDisplayNameRev(contact, true);
		}
		m_uiNf.onContactsDbUpdated(line, contactUpdate);
	}

	@Override
	public void onQueuesInfo(Line line, Notifications.Queues queuesInfo)
	{
		if (G.D) Log.d(TAG, "onQueuesInfo");
		m_uiNf.onQueuesInfo(line, queuesInfo);
	}
	
	@Override
	public void onSystemParameters(Line line, Notifications.ResponseSystemParameters sysTemParameters)
	{
		if (G.D) Log.d(TAG, "onSystemParameters");
		if (line != Biz.Instance.getCurLine())
		{
			if (G.D) Log.d(TAG, "onSystemParameters: got notification from inactive line");
			return;
		}
		
		if (m_lastUsedLine != line)
		{
			m_lastUsedLine = line;
			m_isChatWasEnabled = false;
		}
		boolean ChatIsEnabled = MessageHelpers.getMyPhoneState(line).getSystemParameters().getChatIsEnabled();
		if (ChatIsEnabled && m_isChatWasEnabled != ChatIsEnabled)
		{
			requestMyChatParties(line, 0, 12);
			requestUnreadChatMessages(line);
		}
		m_isChatWasEnabled = ChatIsEnabled;

		m_uiNf.onSystemParameters(line, sysTemParameters);
	}

	@Override
	public void onUnreadChatParties(Line line, Notifications.ResponseUnreadMessagesCount messages)
	{
		MessageHelpers.getMyPhoneState(line).merge(messages);
		m_uiNf.onUnreadChatParties(line, messages);
	}

	public void prepareConference(Line line, MyPhoneConnection.AsyncRequestCallback callback)
	{
		runRequestAsync(line, Notifications.RequestCreateConferenceScheduleTemplate.newBuilder().build(), callback);		
	}

	public boolean removeUiNotification(IMyPhoneUiNotification callback)
	{
		m_uiNf.removeListener(callback);
		return true;
	}
	
	public void requestCallHistory(Line line, Notifications.CallHistoryType type, int limit, int offset, MyPhoneConnection.AsyncRequestCallback callback)
	{
		Notifications.RequestCallHistory history = Notifications.RequestCallHistory.newBuilder()
				.setCallType(type)
				.setDnOwner((line != null) ? line.getConfiguration().user : "")
				.setRecordLimit(limit)
				.setRecordOffset(offset)
				.build();
		runRequestAsync(line, history, callback);
	}
	
	public void requestChatMessages(final Line line, Notifications.RequestGetMyMessages req)
	{
		runRequestAsync(line, req, new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(Notifications.GenericMessage response)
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

	public void requestChatTyping(Line line, String party, String user)
	{
		if (!StringUtils.isValid(party) ||
				!StringUtils.isValid(user))
		{
			return;
		}
		Notifications.ChatTyping chattyp = Notifications.ChatTyping.newBuilder().setParty(party).setUser(user).build();
		runRequestAsync(line, chattyp);		
	}

	public void requestControlCallRecording(final Line line, ICall call, boolean enable)
	{
		MyPhoneState state = MessageHelpers.getMyPhoneState(line);
		Notifications.LocalConnection srcConn = null;
		for (Notifications.LocalConnection conn : state.getMyInfo().getConnections().getItemsList())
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
		Notifications.RequestControlCallRecording.Builder ctrl = Notifications.RequestControlCallRecording.newBuilder();
		ctrl.setLocalConnectionId(srcConn.getId());
		ctrl.setIsLocal(srcConn.getOwnerDn().equals(userDn));
		Notifications.RecordingAction action;
		if (enable)
		{
			action = !srcConn.getRecordingPaused() ? Notifications.RecordingAction.Start :
					Notifications.RecordingAction.Resume;
		}
		else
		{
			action = Notifications.RecordingAction.Pause;
		}
		ctrl.setRecAction(action);
		ctrl.setFolder(userDn);
		conn.runRequestAsync(ctrl.build(), null);
	}

	public void requestGetMyRights(Line line)
	{
		MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		conn.runRequestAsync(Notifications.RequestGetMyRights.getDefaultInstance(), new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(Notifications.GenericMessage response)
			{
				if (response.hasMyRights())
				{
					MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).merge(response.getMyRights());
				}
			}
		});
	}
	
	public void requestLastChatMessages(final Line line, String party, int offsetId, int limit)
	{
		Notifications.RequestGetMyLastMessages.Builder make = Notifications.RequestGetMyLastMessages.newBuilder();
		make.setStartFromId(offsetId);
		make.setCount(limit);
		make.setParty(party);
		runRequestAsync(line, make.build(), new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(Notifications.GenericMessage response)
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

	public void requestMyChatParties(final Line line, int offset, int limit)
	{
		final MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		MyPhoneConnection.AsyncRequestCallback callback = new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(Notifications.GenericMessage response)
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
		
		Notifications.RequestMyChatParties msg = Notifications.RequestMyChatParties.newBuilder()
				.build();
		conn.runRequestAsync(msg, callback);
	}
	
	public void requestPhoneBook(Line line, String filter, boolean localOnly, int offset, int limit, Notifications.SortContactsBy sortBy, MyPhoneConnection.AsyncRequestCallback callback)
	{
		MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		if (localOnly && !StringUtils.isValid(filter))
		{
			Notifications.ResponseLookup.Builder resp = Notifications.ResponseLookup.newBuilder();
			if (offset == 0)
			{
				Collection<Notifications.GroupMember> members = 
						MessageHelpers.getMyPhoneState(line).getLocalGroupMembers();
				resp.setTotalCount(members.size());
				int i = 0;
				Iterator<Notifications.GroupMember> it = members.iterator();
				while (it.hasNext()) 
				{
					Notifications.GroupMember m = it.next();
					resp.addEntries(i++, Notifications.Contact.newBuilder()
							.setId(m.getId())
							.setAction(m.getAction())
							.setExtensionNumber(m.getExtensionNumber())
							.setFirstName(m.getFirstName())
							.setLastName(m.getLastName())
							.setAddressNumberOrData0(m.getMobileNumber())
							.setAddressNumberOrData5(m.getEmailAddress())
							.setContactType(Notifications.ContactType.LocalUser)
							.setAction(Notifications.ActionType.FullUpdate)
							.build());
				}
			}
			Notifications.ResponseLookup l = resp.build();
			callback.onRequestResult(Notifications.GenericMessage.newBuilder()
					.setMessageId(1)
					.setLookupResult(l)
					.build());
		}
		else
		{
			Notifications.RequestLookupContact find_contact = Notifications.RequestLookupContact
					.newBuilder().setInput(filter)
					.setOffset(offset)
					.setCount(limit)
					.setExtIncluded(true)
					.setSortBy(sortBy)
					.build();
			conn.runRequestAsync(find_contact, callback);
		}
	}

	public void requestPushSubscription(Line line, String registrationId, String sound)
	{
		LineSetCfg cfg = line.getConfiguration();
		if (cfg == null || 
				line.getRegisteredLineIndex() < 0 ||
				cfg.lineConfigs.length < line.getRegisteredLineIndex() + 1)
		{
			return;
		}
		Notifications.PushSubscriptionData subscription = 
				Notifications.PushSubscriptionData.newBuilder()
					.setDeliveryType("A")
					.setDestinationAddress(registrationId)
					.setModelName(sound)
					.setInstance(cfg.lineConfigs[line.getRegisteredLineIndex()].profileId)
					.build();	
		runRequestAsync(line, subscription);
	}
	
	public void requestPushUnsubscribe(Line line, Notifications.PushSubscription subscription)
	{
		Notifications.PushSubscription up_subs = Notifications.PushSubscription.newBuilder()
				.setAction(Notifications.ActionType.Deleted)
				.setId(subscription.getId())
				.build();
		Notifications.PushSubscriptions sub = Notifications.PushSubscriptions.newBuilder()
				.setAction(Notifications.ActionType.Updated)
				.addItems(up_subs)
				.build();
		runRequestAsync(line, Notifications.RequestUpdatePushSubscriptions.newBuilder().setSubscriptions(sub).build());
	}
	
	public void requestSendChatFile(Line line, String party, String fileName, MyPhoneConnection.AsyncRequestCallback callback)
	{
		if (!StringUtils.isValid(party) ||
				!StringUtils.isValid(fileName))
		{
			return;
		}
		Notifications.RequestSendChatFile req = Notifications.RequestSendChatFile.newBuilder().setParty(party).setName(fileName).build();
		runRequestAsync(line, req, callback);
	}
	
	public void requestUnreadChatMessages(final Line line)
	{
		Notifications.RequestGetMyMessages.Builder req = Notifications.RequestGetMyMessages.newBuilder();
		req.setOnlyNew(true);
		runRequestAsync(line, req.build(), new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(Notifications.GenericMessage response)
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
	
	public void requestUnreadChatParties(final Line line)
	{
		Notifications.RequestUnreadMessagesCount req = Notifications.RequestUnreadMessagesCount.newBuilder().build();
		runRequestAsync(line, req, new MyPhoneConnection.AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(Notifications.GenericMessage response)
			{
				if (!response.hasUnreadMessagesCount())
					return;
				Log.v(TAG, "unread chat update query made, num parties received: " + response.getUnreadMessagesCount().getItemsCount());
				onUnreadChatParties(line, response.getUnreadMessagesCount());
			}
		});
	}

	public void requestUpdateProfileMessage(Line line, int profileId, String message)
	{
		Notifications.ForwardingProfile.Builder profile = Notifications.ForwardingProfile.newBuilder()
				.setAction(Notifications.ActionType.Updated)
				.setId(profileId);
		profile.setCustomMessage(message);
		Notifications.ForwardingProfiles profiles = Notifications.ForwardingProfiles.newBuilder()
				.setAction(Notifications.ActionType.Updated)
				.addItems(profile)
				.build();
		Notifications.RequestUpdateFwdProfile req = Notifications.RequestUpdateFwdProfile.newBuilder().setUpdate(profiles).build();
		runRequestAsync(line, req);
	}

	public void resetOverridedProfile(Line line, MyPhoneConnection.AsyncRequestCallback callback)
	{
		Profile curProfile = Profile.getLineProfile(line);
		if (curProfile == null)
			return;
		Notifications.RequestChangeStatus.Builder req = Notifications.RequestChangeStatus.newBuilder();
		_resetOverride(req);
		runRequestAsync(line, req.build(), callback);
	}

	public void runRequestAsync(Line line, AbstractMessageLite request)
	{
		runRequestAsync(line, request, null);		
	}

	public void runRequestAsync(Line line, AbstractMessageLite request, 
			MyPhoneConnection.AsyncRequestCallback callback)
	{
		MyPhoneConnection conn = MessageHelpers.getMyPhoneConn(line);
		conn.runRequestAsync(request, callback);		
	}
	
	public void scheduleConference(Line line, Notifications.RequestUpsertScheduledConference template, 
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
		Notifications.RequestUpsertScheduledConference req_conf = Notifications.RequestUpsertScheduledConference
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
				.setCalendarType(Notifications.CalendarServiceType.Tcx)
				.build();
		runRequestAsync(line, req_conf, callback);
	}

	public void sendChatReceivedNotification(Line line, ChatInfo chat, List<Notifications.ChatMessage> messages)
	{
		if (messages.size() == 0)
		{
			return;
		}

		Notifications.RequestSetChatReceived.Builder setReceivedRequest = Notifications.RequestSetChatReceived.newBuilder();
		for (Notifications.ChatMessage m : messages)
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

	public void setCustomChatStatus(Line line, int customStatus)
	{
		Notifications.ChatStatusType updateStatus = null;
		if (customStatus != -1)
		{
			updateStatus = Notifications.ChatStatusType.valueOf(customStatus);
			if (G.D) Log.d(TAG, "setting custom chat status from settings: " + updateStatus);
		}
		MyPhoneState conn = MessageHelpers.getMyPhoneState(line);
		if (updateStatus == null)
		{
			Notifications.ForwardingProfile curProfile = conn.getCurFwdProfile();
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
		runRequestAsync(line, Notifications.RequestChangeStatus.newBuilder().setChatStatus(updateStatus).build());
	}
	
	public void setOverridedProfile(Line line, Notifications.ForwardingProfile profile, String minutes, MyPhoneConnection.AsyncRequestCallback callback)
	{
		Profile curProfile = Profile.getLineProfile(line);
		if (curProfile == null)
			return;
		Notifications.RequestChangeStatus.Builder req = Notifications.RequestChangeStatus.newBuilder();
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

	public void setProfile(Line line, Notifications.ForwardingProfile profile)
	{
		Profile curProfile = Profile.getLineProfile(line);
		if (curProfile == null)
			return;
		Notifications.RequestChangeStatus.Builder req = Notifications.RequestChangeStatus.newBuilder();
		req.setProfileId(profile.getId());
		if (ChatStatusDependOnProfile(curProfile))
		{
			req.setChatStatus(_getChatStatusForProfileName(profile.getName()));
		}
		runRequestAsync(line, req.build());
	}

	public void updateForwardingProfile(Line line,
			Notifications.ForwardingProfile.Builder profile,
			MyPhoneConnection.AsyncRequestCallback callback)
	{
		Notifications.ForwardingProfiles profiles = Notifications.ForwardingProfiles.newBuilder()
				.setAction(Notifications.ActionType.Updated)
				.addItems(profile)
				.build();
		Notifications.RequestUpdateFwdProfile req = Notifications.RequestUpdateFwdProfile.newBuilder().setUpdate(profiles).build();
		runRequestAsync(line, req, callback);
	}
}
