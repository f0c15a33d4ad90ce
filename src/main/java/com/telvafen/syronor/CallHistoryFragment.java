/*
 * Shows the user's call history in four tabs (all, received, outgoing, missed), each backed by its
 * own CallHistoryAdapter that pages records from the phone server ten at a time. Tab changes,
 * connection changes, missed-call info and tab selection call refreshCallHistory, which fetches
 * the newest page and merges it in front of the cached items. Scrolling near the end calls
 * loadOldCallHistory, which fetches an older page and merges it behind them. m_mfState holds the
 * phone state the adapters last loaded from, and a change of that object is treated as a line
 * switch. Row clicks redial, blind-transfer or place an attended-transfer call, depending on the
 * dialer's transfer buttons.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.telvafen.audio.Route;
import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection.AsyncRequestCallback;
import com.telvafen.myphone.MyPhoneConnection.ConnectionState;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.MyPhoneState;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.CallHistoryParty;
import com.telvafen.myphone.proto.CallHistoryRecord;
import com.telvafen.myphone.proto.CallHistoryType;
import com.telvafen.myphone.proto.DeleteHistoryType;
import com.telvafen.myphone.proto.DnType;
import com.telvafen.myphone.proto.GenericMessage;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.RequestDeleteCallHistory;
import com.telvafen.myphone.proto.RequestResetMyMissedCalls;
import com.telvafen.myphone.proto.ResponseCallHistory;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.myphone.RequestHelpers;
import com.telvafen.myphone.RequestHelpers.RequestListener;
import com.telvafen.syronor.ContactListHelper.ContactInfo;
import com.telvafen.syronor.DialerFragment.DialerState;
import com.telvafen.syronor.DialogHelper.OnYesNo;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.NetworkStateNotifier.NetworkState;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.CallState;
import com.telvafen.vce.ICall;
import com.telvafen.vce.Line;
import com.telvafen.widget.CustomLinearLayout;
import com.telvafen.widget.FancyImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CallHistoryFragment extends TcxFragment implements IMyPhoneUiNotification, IUiNotification
{
	private static final String TAG = Global.tag("CallHistoryFragment");
	/**
	 * Page size of every history request; a page returning fewer records than this marks the end
	 * of older history.
	 */
	private static final int RECORDS_PER_REQUEST = 10;
	/**
	 * Old history loads once the last visible row is within five rows of the end, e.g. 20 rows,
	 * first visible 8, 7 visible: 8 + 7 = 15 >= 20 - 5 triggers a load.
	 */
	private static final int NUM_RECORDS_LEFT_BEFORE_LOAD_OLD = 5;
	/**
	 * Tab indices follow the order of the _addTab calls in the constructor (All first, Missed
	 * fourth), so reordering those calls requires changing these values.
	 */
	private static final int TAB_IDX_ALL_CALLS = 0;
	private static final int TAB_IDX_MISSED_CALLS = 3;
	
	/**
	 * View types returned by getItemViewType; the progress bar type is the single extra row
	 * appended while older pages remain.
	 */
	private static final int VIEWTYPE_CALL_RECORD = 0;
	private static final int VIEWTYPE_PROGRESSBAR = 1;
	/**
	 * Adapter of the visible tab, set in the constructor and on every tab change;
	 * onContactsDbUpdated, _setCurrentTab and onTabSelected act only on it.
	 */
	private CallHistoryAdapter m_curAdapter;
	/**
	 * One adapter per tab, in tab order; clearing and connection changes iterate over all of them.
	 */
	List<CallHistoryAdapter> m_adapters;
	private TabHost m_tabHost;
	private FancyImageView m_btnClear;
	private View m_layoutMain;
	private TextView m_txtNoHistory;
	
	/**
	 * Phone state of the line the adapters last requested from; adapters overwrite it on each
	 * request and onStart compares it by reference to detect a line switch.
	 */
	private MyPhoneState m_mfState;
	private View m_layoutNoHistory;
	
	private TabHost.OnTabChangeListener m_tabChangedListener = new TabHost.OnTabChangeListener()
	{
		public void onTabChanged(String tabTag)
		{
			if (G.D)
				Log.d(TAG, "tab changed: " + tabTag + ", index " + m_tabHost.getCurrentTab() + ", visible: " + _isVisible());
			
			// The current tab's content is the ListView registered through setContent in _addTab,
			// so the cast holds; the list is scrolled to the top and refreshed on selection.
			ListView view = (ListView)m_tabHost.getCurrentView();
			view.setSelection(0);
			m_curAdapter = (CallHistoryAdapter)view.getAdapter();
			m_curAdapter.refreshCallHistory();
			
			// The clear button deletes with DeleteHistoryType.All and is shown only while the All
			// Calls tab is current.
			m_btnClear.setVisibility(m_curAdapter.getCallHistoryType() == CallHistoryType.AllCalls ? View.VISIBLE : View.GONE);
		}
	};
	private View.OnClickListener m_contactDetailsOnClickListener = view ->
	{
		// getView tags the details button with the row's item; the guard covers a view that was
		// never bound.
		CallHistoryItem item = (CallHistoryItem)view.getTag();
		if (item == null)
			return;
		
		// Dialog mode is 0 for plain details, 1 when blind transfer is pressed, 2 when attended
		// transfer is pressed; blind transfer wins if both report pressed.
		int type = 0;
		if (DesktopFragmented.Instance.getDialerFragment().transferPressed())
			type = 1;
		else if (DesktopFragmented.Instance.getDialerFragment().attTransferPressed())
			type = 2;
		
		ContactInfoDialog.create(getActivity(), item.getParty(), _getCallPartyDisplayName(item.getParty()), type);
	};
	private View.OnClickListener m_redialOnClickListener = view ->
	{
		CallHistoryItem item = (CallHistoryItem)view.getTag();
		String partyNumber = MessageHelpers.getCallHistoryPartyNumber(item.getParty());
		
		// The dialer opens prefilled with the number, then a call is placed; the dialer is set to
		// ESTABLISHED only when a call object comes back and the desktop instance still exists.
		getActivity().switchToDialer(partyNumber);
		Biz.Instance.MakeCallAsync(partyNumber, newCall ->
			{
				if (newCall != null && DesktopFragmented.Instance != null)
					DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerState.ESTABLISHED);
			});
	};
	private View.OnClickListener m_contactBtnTransferOnClickListener = view ->
	{
		CallHistoryItem item = (CallHistoryItem)view.getTag();
		if (item == null)
			return;
		
		String partyNumber = MessageHelpers.getCallHistoryPartyNumber(item.getParty());
		if (!StringUtils.isValid(partyNumber))
			return;
		
		getActivity().switchToDialer();
		// The transfer acts on the call in the current slot; with no call the handler stops after
		// switching to the dialer.
		ICall call = Biz.Instance.getCallInSlot(Biz.Instance.getCurSlot());
		if(null == call)
			return;
		
		CallState state = call.getState();
		
		// A ringing call is diverted to the number and the dialer reset to no call; a held call is
		// transferred and the dialer shows DIALING_TRANSFER; any other state does nothing further.
		if(state == CallState.RINGING)
		{
			Biz.Instance.DivertCall(call, partyNumber);
			DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerState.NO_CALL_NO_NUMBER);
		}
		else if(state == CallState.HOLD)
		{
			Log.i(TAG, "Transfering to " + partyNumber);
			Biz.Instance.TransferCall(call, partyNumber );
			DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerState.DIALING_TRANSFER);
		}
	};
	private View.OnClickListener m_contactBtnAttendedTransferOnClickListener = view ->
	{
		CallHistoryItem item = (CallHistoryItem)view.getTag();
		if (item == null)
			return;
		
		String partyNumber = MessageHelpers.getCallHistoryPartyNumber(item.getParty());;
		if (!StringUtils.isValid(partyNumber))
			return;
		
		getActivity().switchToDialer();
		
		int curSlot = Biz.Instance.getCurSlot();
		Line line = Biz.Instance.getLineInSlot(curSlot);
		ICall call = Biz.Instance.getCallInSlot(curSlot);
		// A call already present in the current slot ends the handler; a new call is placed only
		// on an empty slot whose line is registered, otherwise the ringer gives a short vibration.
		if(null != call)
		{
			return;
		}
		
		if(null != line && line.IsRegistered())
			Biz.Instance.MakeCallAsync(curSlot, partyNumber, newCall ->
			{
				if (newCall != null)
				{
					DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerState.DIALING);
				}
			});
		else
		{
			Biz.Instance.getRinger().shortVibrate();
		}
	};
	private OnScrollListener m_listScrollListener = new OnScrollListener()
		{
			@Override
			public void onScroll(
					AbsListView view, 
					int firstVisibleItem, 
					int visibleItemCount, 
					int totalItemCount)
			{
				if (firstVisibleItem + visibleItemCount >= totalItemCount - NUM_RECORDS_LEFT_BEFORE_LOAD_OLD)
					((CallHistoryAdapter)view.getAdapter()).loadOldCallHistory();
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}				
		};
	
	/**
	 * Construction order matters: m_adapters must exist before _addTab runs, and the TabHost must
	 * be set up before tabs are added.
	 */
	public CallHistoryFragment(Context context)
	{
		super(context);
		
		m_adapters = new ArrayList<CallHistoryFragment.CallHistoryAdapter>();
		m_curAdapter = null;
		// DEFAULT_INSTANCE never equals the line state fetched in onStart, so the first onStart
		// replaces it and clears the still-empty adapters.
		m_mfState = MyPhoneState.DEFAULT_INSTANCE;
		
		if (G.D)
			Log.d(TAG, "chats fragment " + this);

		getActivity().getLayoutInflater().inflate(R.layout.fragment_call_history, this, true);
		setBackgroundResource(Global.isWhiteTheme() ? R.drawable.very_very_light_grey : R.drawable.black);
		
		findViewById(R.id.tab_panel).setBackgroundResource(
			Global.isWhiteTheme() ? R.drawable.tab_bg_unselected_white_dark : R.drawable.tab_bg_unselected);
		
		m_layoutNoHistory = findViewById(R.id.layout_no_history);
		ImageView imgEmptyListIcon = (ImageView)m_layoutNoHistory.findViewById(R.id.no_call_history_icon);
		imgEmptyListIcon.setImageResource(Global.isWhiteTheme() ? R.drawable.call_history_splash_w : R.drawable.call_history_splash);
		
		m_tabHost = (TabHost)findViewById(android.R.id.tabhost);
		
		// A TabHost found by id must have setup() called before addTab.
		m_tabHost.setup();
		
		_addTab(CallHistoryType.AllCalls, Global.isWhiteTheme() ? R.drawable.call_history_call_w : R.drawable.call_history_call, R.id.listAll);
		_addTab(CallHistoryType.Received, Global.isWhiteTheme() ? R.drawable.call_history_incoming_call_w : R.drawable.call_history_incoming_call, R.id.listIncoming);
		_addTab(CallHistoryType.Outgoing, Global.isWhiteTheme() ? R.drawable.call_history_outgoing_call_w : R.drawable.call_history_outgoing_call, R.id.listOutgoing);
		_addTab(CallHistoryType.Missed, Global.isWhiteTheme() ? R.drawable.call_history_missed_call_w : R.drawable.call_history_missed_call, R.id.listMissed);
		
		m_tabHost.setOnTabChangedListener(m_tabChangedListener);
		m_tabHost.setCurrentTab(0);
		// m_curAdapter is read directly from the current view because the change listener need not
		// fire when tab 0 is already current.
		m_curAdapter = (CallHistoryAdapter)((ListView)m_tabHost.getCurrentView()).getAdapter();
		
		m_btnClear = (FancyImageView)findViewById(R.id.btn_clear);
		m_btnClear.setImageResource(Global.isWhiteTheme() ? R.drawable.delete_w : R.drawable.delete);
		// After the user confirms, a delete-all request runs under a progress dialog; only on
		// success are all adapters emptied locally and the status panel recomputed.
		m_btnClear.setOnClickListener(view -> DialogHelper.showYesNoDialog(getActivity(), ResourceUtils.getString(R.string.call_history_clear_confirm), new OnYesNo()
			{
				@Override
				public void onYes()
				{
					DeleteHistoryType type = DeleteHistoryType.All;
					
					RequestDeleteCallHistory request = RequestDeleteCallHistory
						.newBuilder()
						.setType(type)
						.build();
					
					RequestHelpers.runRequestWithProgressDialog(getActivity(), request, R.string.msg_sending_request, new RequestListener()
					{
						@Override
						public void onRequestSuccess(GenericMessage response)
						{
							for (CallHistoryAdapter adapter: m_adapters)
								adapter.clear();
							
							_updateHistoryStatusPanel();
						}
					});				
				}
			}));
		
		m_layoutMain = findViewById(R.id.layout_main);
		m_txtNoHistory = (TextView)findViewById(R.id.lbl_no_history);
		
		CustomLinearLayout customLinearLayout = (CustomLinearLayout)findViewById(R.id.layout_callhistory);
		// Keyboard changes are ignored unless call history is showing; while the keyboard is open
		// the activity tabs are hidden and the main layout switches to its keyboard-on parameters.
		customLinearLayout.setSoftKeyboardStateListener(isOpened ->
		{
			if (!_isVisible())
				return;
			
			if (G.D)
				Log.d(TAG,  "onSoftKeyboardState: " + isOpened);
			
			getActivity().showTabs(!isOpened);
			m_layoutMain.setLayoutParams(isOpened ? CustomLinearLayout.LP_KEYBOARD_ON : CustomLinearLayout.LP_KEYBOARD_OFF);
		});
	}

	/**
	 * Each tab is tagged with its history type name and gets a fresh adapter, added to m_adapters
	 * so that adapter index equals tab index, bound to the list with the shared scroll listener.
	 */
	private void _addTab(CallHistoryType type, int iconRes, int listId)
	{
		TabHost.TabSpec tabSpec = m_tabHost.newTabSpec(type.toString());
		ImageView indicatorView = (ImageView)getActivity().getLayoutInflater().inflate(R.layout.call_history_tab_button, m_tabHost.getTabWidget(), false);
		indicatorView.setImageResource(iconRes);
		indicatorView.setBackgroundResource(Global.isWhiteTheme() ? R.drawable.tab_bg_selector_white_dark : R.drawable.tab_bg_selector);
		
		tabSpec.setIndicator(indicatorView);

		CallHistoryAdapter adapter = new CallHistoryAdapter(type);
		m_adapters.add(adapter);
		
		ListView listView = (ListView) findViewById(listId);
		listView.setAdapter(adapter);		
		listView.setOnScrollListener(m_listScrollListener);
		
		tabSpec.setContent(listId);
		m_tabHost.addTab(tabSpec);
	}
	
	/**
	 * Uses the cached m_mfState, so it reflects the line state stored by onStart; any missed call
	 * selects the Missed tab or refreshes it.
	 */
	private void _checkMissedCalls()
	{
		if (m_mfState.getMyInfo().getMissedCallsCount() > 0)
		{
			if (G.D)
				Log.d(TAG, "_checkMissedCalls: have missed calls");				
			
			_setCurrentTab(TAB_IDX_MISSED_CALLS);
		}
		else
			if (G.D)
				Log.d(TAG, "_checkMissedCalls: no missed calls");			
	}
	
	/**
	 * The whole tab host is hidden unless the server connection is CONNECTED.
	 */
	private void _enableButtons(ConnectionState connState)
	{
		boolean isConnected = connState == ConnectionState.CONNECTED;
		m_tabHost.setVisibility(isConnected ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Name precedence: group member name, then the server's DN name when it differs from the
	 * number (the literal "Conference" becomes the localized title), then a local contact lookup,
	 * then a localized label for special DN types, and finally the raw number. E.g. an IVR party
	 * with no names and no contact shows the IVR string.
	 */
	private String _getCallPartyDisplayName(CallHistoryParty party)
	{
		String partyNumber = MessageHelpers.getCallHistoryPartyNumber(party);
		String groupMemberName = m_mfState.lookupGroupMemberName(partyNumber);
		
		if (StringUtils.isValid(groupMemberName))
			return groupMemberName;
		else if (StringUtils.isValid(party.getPartyDNName()) && !partyNumber.equals(party.getPartyDNName()))
			return party.getPartyDNName().equals("Conference") ? ResourceUtils.getString(R.string.title_conference) : party.getPartyDNName();
		
		ContactInfo contactInfo = new ContactInfo(); 
				
		Biz.Instance.getContactListHelper().resolveLocalContact(contactInfo, partyNumber, false);
		if (StringUtils.isValid(contactInfo.name))
			return contactInfo.name;
		if (party.getPartyDNType() == DnType.Conference)
			return ResourceUtils.getString(R.string.title_conference);
		else if (party.getPartyDNType() == DnType.IVR)
			return ResourceUtils.getString(R.string.ivr);
		else if (party.getPartyDNType() == DnType.Fax)
			return ResourceUtils.getString(R.string.fax);
		else if (party.getPartyDNType() == DnType.Parking)
			return ResourceUtils.getString(R.string.parking);
		else if (party.getPartyDNType() == DnType.SpecialMenu)
			return ResourceUtils.getString(R.string.special_menu);
		
		return partyNumber;
	}
	
	/**
	 * Returns null when there is no via number, which getView uses to hide the via label;
	 * otherwise group member name, via DN name, or the via number.
	 */
	private String _getCallPartyViaDisplayName(CallHistoryParty party)
	{
		String viaPartyNumber = MessageHelpers.getCallHistoryPartyViaNumber(party);
		if (!StringUtils.isValid(viaPartyNumber))
			return null;
		
		String groupMemberName = m_mfState.lookupGroupMemberName(viaPartyNumber);
		
		if (StringUtils.isValid(groupMemberName))
			return groupMemberName;
		if (StringUtils.isValid(party.getViaDNName()))
			return party.getViaDNName();
		
		return viaPartyNumber;
	}
	
	/**
	 * Engine and call events do not affect this view, so these interface callbacks are empty.
	 */
	@Override
	public void curSlotChanged(int newSlot)
	{
	}

	@Override
	public void engineReset()
	{
	}

	@Override
	public void configurationChanged()
	{
	}

	@Override
	public void engineInited(boolean success)
	{
	}

	@Override
	public void preMakeCall(int slot, String partyNumber)
	{
	}

	@Override
	public void makeCall(int slot, String phoneNumber)
	{
	}

	@Override
	public void newCall(int slot, ICall call)
	{
	}

	@Override
	public void registering(int slot)
	{
	}

	@Override
	public void dialing(int slot, ICall call)
	{
	}

	@Override
	public void registered(int slot, String caller)
	{
	}

	@Override
	public void unregistered(int slot, int cause)
	{
	}

	@Override
	public void callAnswered(int slot, ICall call)
	{
	}

	@Override
	public void ended(int slot, int cause)
	{
	}

	@Override
	public void allEnded()
	{
	}

	@Override
	public void replaced(int slot)
	{
	}

	@Override
	public void rerouted(Route route)
	{
	}

	@Override
	public void incallKeypadEnabled(int slot, boolean enabled)
	{
	}

	@Override
	public void messageWaiting(int slot)
	{
	}

	@Override
	public void RequestFailed(int requestId, int httpStatusCode,
			int internalErrorCode, String internalStatus)
	{
	}

	@Override
	public void hold(int slot, ICall call)
	{
	}

	@Override
	public void held(int slot, ICall call)
	{
	}

	@Override
	public void established(int slot, ICall call)
	{
	}
	
	@Override
	public void RemoteAttachedDataChanged(int slot, ICall call)
	{
	}

	@Override
	public void networkError(int slot)
	{
	}

	@Override
	public void tunnelStatusChanged(int status)
	{
	}

	@Override
	public void onConnectionState(Line line, ConnectionState state)
	{
		if (G.D)
			Log.d(TAG, "onConnectionState " + state);
		
		// Connect, disconnect and failure reload every tab; other states only update tab
		// visibility, as the switch has no default.
		switch (state)
		{
			case CONNECTION_FAILED:
			case CONNECTED:
			case DISCONNECTED:
				for (CallHistoryAdapter adapter: m_adapters)
					adapter.refreshCallHistory();
				break;
		}
		
		_enableButtons(state);
	}

	@Override
	public void onMyInfo(Line line, MyExtensionInfo info)
	{
		// Any missed call selects the Missed tab or refreshes it if already current; that refresh
		// can then reset the server's missed count.
		if (info.getMissedCallsCount() > 0)
		{
			if (G.D)
				Log.d(TAG, "onMyInfo: missed calls " + info.getMissedCallsCount() + ", cur type = " + m_curAdapter.getCallHistoryType());
			
			_setCurrentTab(TAB_IDX_MISSED_CALLS);
		}
	}


	@Override
	public void onFileProgress(Line line, NotificationChatFileProgress progress)
	{
	}

	@Override
	public void onExtensionsUpdated(Line line)
	{
	}

	@Override
	public void onGroupsInfo(Line line, Groups groups)
	{
	}
	
	@Override
	public void onQueuesInfo(Line line, Queues queues)
	{
	}

	@Override
	public void onActiveConferences(Line line, Conferences conferences)
	{
	}

	@Override
	public void onStart()
	{
		super.onStart();
		
		// Registration is paired with removal in onStop, so notifications arrive only while
		// started.
		Biz.Instance.addUiNotification(this);
		MyPhoneController.Instance.addUiNotification(this);
		
		MyPhoneState state = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine());
		// A different state object means the current line changed, so history cached for the
		// previous line is dropped before anything is shown.
		if (m_mfState != state)
		{
			m_mfState = state;
			for (CallHistoryAdapter adapter: m_adapters)
				adapter.clear();
		}
		
		// The missed-call check may switch tabs and start a load before tab visibility and the
		// status panel are updated.
		_checkMissedCalls();
		_enableButtons(m_mfState.getConnectionState());
		_updateHistoryStatusPanel();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		
		Biz.Instance.removeUiNotification(this);
		MyPhoneController.Instance.removeUiNotification(this);
	}

	@Override
	public void onChatTyping(Line line, ChatTyping typing)
	{
	}

	@Override
	public void onPreferenceChange(String key)
	{
	}

	@Override
	public void onMyChatMessages(Line line, ResponseMyMessages messages, boolean replaceOldMessages)
	{
	}

	@Override
	public void onMyChatPartiesUpdated(Line line)
	{
	}

	@Override
	public void onNetworkStateChange(NetworkState state, int slot)
	{
		// Network changes only affect the status text and which panel is shown.
		_updateHistoryStatusPanel();
	}

	@Override
	public void onTabExit()
	{
	}

	@Override
	public void onTabSelected()
	{
		if (G.D)
			Log.d(TAG, "callhistory onTabSelected: missed calls " + m_mfState.getMyInfo().getMissedCallsCount() + ", cur tab = " + m_tabHost.getCurrentTab());
		
		// Selecting this screen refreshes the current tab, rechecks the keyboard and dismisses the
		// missed-calls system notification.
		m_curAdapter.refreshCallHistory();
		CustomLinearLayout customLinearLayout = (CustomLinearLayout)findViewById(R.id.layout_callhistory);
		customLinearLayout.checkSoftKeyboard();
		AndroidNotifications.clearMissedCallsNotification();
	}

	@Override
	public void onSystemParameters(Line line,
			ResponseSystemParameters parameters)
	{
	}

	@Override
	public void contactResolved(int callId, ContactInfo contactInfo)
	{
	}
	
	@Override
	public void onAndroidContactsUpdated(List<AndroidContactInfo> contacts)
	{
	}

	@Override
	public void onContactsDbUpdated(Line line, ResponseContactChanged response)
	{
		// Display names are resolved in getView, so redrawing the visible list picks up changed
		// contacts without a new request.
		m_curAdapter.notifyDataSetChanged();
	}

	private boolean _isVisible()
	{
		// Visible means an activity exists and it reports the call history screen as shown.
		return getActivity() != null && getActivity().isInCallHistory();
	}
	
	@Override
	public void onUnreadChatParties(Line line,
			ResponseUnreadMessagesCount response)
	{
	}
	
	/**
	 * Selecting a different tab refreshes through the change listener; reselecting the current one
	 * would not fire it, so the refresh is called directly.
	 */
	private void _setCurrentTab(int tabIdx)
	{
		if (m_tabHost.getCurrentTab() != tabIdx)
			m_tabHost.setCurrentTab(tabIdx);
		else
			m_curAdapter.refreshCallHistory();
	}
	
	final void _updateHistoryStatusPanel()
	{
		// The main list is hidden only when every adapter is empty; the message priority is no
		// network, then no active profile, then no recent calls. With history present the text is
		// left as is, since its panel is hidden.
		boolean noNetwork = !Biz.Instance.hasNetworkConnection();
		Profile profile = Profile.findActiveProfile();
		boolean noProfile = profile == null;
		boolean emptyHistory = true;
		for (CallHistoryAdapter adapter: m_adapters)
			if (!adapter.isEmpty())
			{
				emptyHistory = false;
				break;
			}
		
		m_layoutMain.setVisibility(emptyHistory ? View.GONE : View.VISIBLE);
		m_layoutNoHistory.setVisibility(emptyHistory ? View.VISIBLE : View.GONE);
		
		if (noNetwork)
			m_txtNoHistory.setText(ResourceUtils.getString(R.string.status_no_network));
		else if (noProfile)
			m_txtNoHistory.setText(ResourceUtils.getString(R.string.no_active_profile));
		else if (emptyHistory)
			m_txtNoHistory.setText(ResourceUtils.getString(R.string.no_recent_calls));
	}
	
	/**
	 * One displayed row: a single party of a server record, so several items can share a record
	 * id.
	 */
	static class CallHistoryItem
	{
		private int m_recordId;
		/**
		 * Position of the item's record among the records in the merged list, set by
		 * _addNewCallHistory; 0 until then.
		 */
		private int m_offset;
		private CallHistoryParty m_party;
		
		public int getRecordId()
		{
			return m_recordId;
		}
		public CallHistoryParty getParty()
		{
			return m_party;
		}
		public int getOffset()
		{
			return m_offset;
		}
		/**
		 * A SpecialMenu party is treated as voicemail and getView appends " -> VM" to its name.
		 */
		public boolean isVoicemail()
		{
			return m_party.getPartyDNType() == DnType.SpecialMenu;
		}
		
		public void setOffset(int offset)
		{
			m_offset = offset;
		}			
		public CallHistoryItem(int recordId, CallHistoryParty party)
		{
			super();
			m_offset = 0;
			m_recordId = recordId;
			m_party = party;
		}
	}
	
	/**
	 * Flattens records into rows: parties whose DN is "MakeCall" are dropped, then if more than
	 * one party remains SpecialMenu parties are dropped too. E.g. [MakeCall, 101, SpecialMenu]
	 * becomes [101, SpecialMenu], then [101], giving one item; a record whose only party is
	 * SpecialMenu keeps it.
	 */
	static ArrayList<CallHistoryItem> getCallHistoryItems(ResponseCallHistory history)
	{
		ArrayList<CallHistoryItem> items = new ArrayList<CallHistoryItem>();
		
		for (CallHistoryRecord rec: history.getRecordsList())
		{
			List<CallHistoryParty> parties = rec.getConnections().getPartiesList();
			List<CallHistoryParty> correctedParties = new ArrayList<CallHistoryParty>();
			
			for (CallHistoryParty party: parties)
				if (!party.getPartyDN().equals("MakeCall"))
					correctedParties.add(party);
			
			if (correctedParties.size() > 1)
			{
				List<CallHistoryParty> originalCorrected = correctedParties;
				correctedParties = new ArrayList<CallHistoryParty>();
				for (CallHistoryParty party: originalCorrected)
					if (party.getPartyDNType() != DnType.SpecialMenu)
						correctedParties.add(party);
			}
			
			for (CallHistoryParty party : correctedParties)
				items.add(new CallHistoryItem(rec.getId(), party));
			
			Log.v(TAG, "record id " + rec.getId() + " produced " + correctedParties.size() + " items");
		}
		return items;
	}
	
	/**
	 * List data for one history type; the two loading flags keep at most one new-page and one
	 * old-page request in flight per line state.
	 */
	class CallHistoryAdapter extends BaseAdapter
	{
		private ArrayList<CallHistoryItem> m_callHistory;
		private CallHistoryType m_callHistoryType;
		private boolean m_isLoadingNew;
		private boolean m_isLoadingOld;
		/**
		 * True while older pages may exist; it also adds the progress row to the list count.
		 */
		private boolean m_canLoadMoreOld;
		/**
		 * Server offset reached by the loads; loadOldCallHistory requests from two records before
		 * it, and clear sets it to -1.
		 */
		private int m_lastLoadedOffset;
		
		public CallHistoryAdapter(CallHistoryType callHistoryType)
		{
			m_callHistory = new ArrayList<CallHistoryItem>();
			m_isLoadingNew = false;
			m_isLoadingOld = false;
			m_canLoadMoreOld = false;
			m_lastLoadedOffset = 0;
			m_callHistoryType = callHistoryType;
		}
		
		public CallHistoryType getCallHistoryType()
		{
			return m_callHistoryType;
		}
		
		/**
		 * Also hides the progress row, since m_canLoadMoreOld becomes false, and stops old loads
		 * until a refresh succeeds.
		 */
		public void clear()
		{
			m_callHistory.clear();
			m_canLoadMoreOld = false;
			m_lastLoadedOffset = -1;
			notifyDataSetChanged();
		}
		
		/**
		 * Merges a newer list in front of the cached one: new items are taken up to the first
		 * whose party id equals the first cached item's party id. E.g. cached [p7, p6] and new
		 * [p9, p8, p7, p6] give [p9, p8, p7, p6]. On the empty path offsets keep their constructor
		 * value of 0.
		 */
		private void _addNewCallHistory(ArrayList<CallHistoryItem> newItems)
		{
			if (m_callHistory.size() == 0)
			{
				m_callHistory = newItems;
				_updateHistoryStatusPanel();
				notifyDataSetChanged();
				return;
			}
			
			ArrayList<CallHistoryItem> mergedHistory = new ArrayList<CallHistoryItem>(newItems.size() + m_callHistory.size());
			int firstPartyId = m_callHistory.get(0).getParty().getId(); 
			
			for (CallHistoryItem newItem: newItems)
			{
				if (newItem.getParty().getId() == firstPartyId)
					break;
				
				mergedHistory.add(newItem);
			}
			
			mergedHistory.addAll(m_callHistory);
			
			// The offset increases whenever the record id changes, starting from -1 so the first
			// record gets 0. E.g. record ids 12, 12, 11, 10 give offsets 0, 0, 1, 2.
			int curRecId = -1;
			int curOffset = -1;
			
			for( CallHistoryItem item : mergedHistory )
			{
				if (item.getRecordId() != curRecId)
				{
					curRecId = item.getRecordId();
					curOffset++;
				}
				
				item.setOffset(curOffset);
			}
			
			m_callHistory = mergedHistory;
			_updateHistoryStatusPanel();
			notifyDataSetChanged();
			Log.v(TAG, "After merge call history, items count = " + m_callHistory.size() + ", items:");
			int i = 0;
			for (CallHistoryItem item: m_callHistory)
				Log.v(TAG, "#" + i++ + ": party name = " + item.getParty().getPartyDNName() + ": party DN = " + item.getParty().getPartyDN() + ", rec id = " + item.getRecordId() + ", party id = " + item.getParty().getId() + ", offset = " + item.getOffset());
		}
		
		/**
		 * Reuses the merge with roles swapped: the older page becomes the base and the previous
		 * list is prepended up to the older page's first party, so the overlapping items come from
		 * the older page.
		 */
		private void _addOldCallHistory(ArrayList<CallHistoryItem> olderItems)
		{
			ArrayList<CallHistoryItem> prevHistory = m_callHistory;
			m_callHistory = olderItems;
			_addNewCallHistory(prevHistory);
		}
		
		/**
		 * Fetches the newest page (offset 0). A second call while one is loading is ignored unless
		 * the line state changed, in which case a new request replaces the pending one.
		 */
		public void refreshCallHistory()
		{
			final Line line = Biz.Instance.getCurLine();
			final MyPhoneState state = MessageHelpers.getMyPhoneState(line);
			final Profile profile = Profile.getLineProfile(line);
								
			if (G.D)
				Log.d(TAG, "refreshCallHistory is loading new = " + m_isLoadingNew);
			
			if (m_isLoadingNew && m_mfState == state)
				return;
			
			m_isLoadingNew = true;
			m_mfState = state;
			
			MyPhoneController.Instance.requestCallHistory(line, m_callHistoryType, RECORDS_PER_REQUEST, 0, new AsyncRequestCallback()
			{
				@Override
				public void onRequestResult(GenericMessage response)
				{
					if (G.D)
						Log.d(TAG, "refreshCallHistory: got call history response: " + response);
					
					if (response.hasCallHistory())
					{
						if (G.D)
							Log.d(TAG, "refreshCallHistory: populating adapter");
						
						ArrayList<CallHistoryItem> items = getCallHistoryItems(response.getCallHistory());
						// Sorting by descending record id puts the newest record first, and its id
						// is stored as the profile's last loaded missed call id.
						Collections.sort(items, (i1, i2) -> i2.getRecordId() - i1.getRecordId());
						
						if (!items.isEmpty() && profile != null)
							profile.setLastLoadedMissedCallId(items.get(0).getRecordId());
						
						// Only the first load of an empty list decides whether older pages exist;
						// later refreshes keep the earlier decision.
						if (m_callHistory.size() == 0)
							m_canLoadMoreOld = response.getCallHistory().getRecordsCount() >= RECORDS_PER_REQUEST;
						
						_addNewCallHistory(items);
						// The offset becomes the size of this first page, e.g. 10, so the next old
						// load requests from offset 8.
						m_lastLoadedOffset = response.getCallHistory().getRecordsCount();
						Log.v(TAG, "Last offset now: " + m_lastLoadedOffset);
						
						// Missed calls are reset on the server only when this adapter is the
						// visible tab, its type is All or Missed, and the call history screen is
						// shown.
						if (CallHistoryAdapter.this == m_curAdapter &&
							(m_callHistoryType == CallHistoryType.AllCalls || 
							 m_callHistoryType == CallHistoryType.Missed) &&
							 _isVisible())
						{
							if (G.D)
								Log.d(TAG, "refreshCallHistory: resetting missed calls");
							MyPhoneController.Instance.runRequestAsync(
									line,
									RequestResetMyMissedCalls.newBuilder().build());
						}
					}
					else
						clear();
					
					// The flag clears only inside the callback; if no result arrives it stays set
					// and only a line change allows another refresh.
					m_isLoadingNew = false;
					
					if (G.D)
						Log.d(TAG, "refreshCallHistory: finished processing call history response");
				}
			});
		}
		
		public void loadOldCallHistory()
		{
			// Requests start two records before the loaded offset so the pages overlap and the
			// merge can find a shared party. E.g. offset 10 gives 8; after clear, -1 gives 0.
			int requestOffset = Math.max(m_lastLoadedOffset - 2, 0);
			
			if (G.D)
				Log.d(TAG, "loadOldCallHistory from " + requestOffset + ", can load: " + m_canLoadMoreOld + ", total items count = " + m_callHistory.size());
			
			if (!m_canLoadMoreOld)
				return;
			
			final Line line = Biz.Instance.getCurLine();
			MyPhoneState state = MessageHelpers.getMyPhoneState(line);
			
			if (m_isLoadingOld && m_mfState == state)
				return;
			
			m_isLoadingOld = true;
			m_mfState = state;
			
			if (G.D)
				Log.d(TAG, "loading old history of type " +  m_callHistoryType + " from " + requestOffset);
						
			MyPhoneController.Instance.requestCallHistory(line, m_callHistoryType, RECORDS_PER_REQUEST, requestOffset, new AsyncRequestCallback()
			{
				@Override
				public void onRequestResult(GenericMessage response)
				{
					if (G.D)
						Log.d2(TAG, "got old call history response: " + response + ", number of records: " + response.getCallHistory().getRecordsCount());
					
					if (response != null && response.hasCallHistory())
					{
						ArrayList<CallHistoryItem> items;
						items = getCallHistoryItems(response.getCallHistory());

						if (G.D)
							Log.d(TAG, "number of records: " + response.getCallHistory().getRecordsCount() + ", number of added items: " + items.size());
						
						// Fewer than ten records in this page ends paging and removes the progress
						// row.
						m_canLoadMoreOld = response.getCallHistory().getRecordsCount() >= RECORDS_PER_REQUEST;
						_addOldCallHistory(items);
						
						// The offset advances from the request offset, e.g. 8 + 10 = 18.
						m_lastLoadedOffset = requestOffset + response.getCallHistory().getRecordsCount();
						Log.v(TAG, "Last offset now: " + m_lastLoadedOffset);
					}
					
					// The flag is cleared even when the response carried no history, so scrolling
					// can retry.
					m_isLoadingOld = false;
				}
			});
		}
		
		@Override
		public int getCount()
		{
			// One extra row at the end holds the progress bar while older pages may exist.
			return m_callHistory.size() + (m_canLoadMoreOld ? 1 : 0);
		}

		@Override
		public CallHistoryItem getItem(int position)
		{
			// Returns null for the progress row and any out-of-range position.
			return position < 0 || position >= m_callHistory.size() ? null : m_callHistory.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public int getViewTypeCount()
		{
			return 2;
		}
		
		@Override
		public int getItemViewType(int position)
		{
			// Any position past the cached items, in practice the trailing extra row, is the
			// progress bar.
			if (position < 0 || position >= m_callHistory.size())
				return VIEWTYPE_PROGRESSBAR;
			else
				return VIEWTYPE_CALL_RECORD;
		}
		
		/**
		 * Progress rows are inflated once and reused unchanged; record rows are fully rebound on
		 * every call because convertView may hold another item's data.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			int viewType = getItemViewType(position);
			
			if (viewType == VIEWTYPE_PROGRESSBAR)
			{
				if (convertView == null)
				{					
					convertView = getActivity().getLayoutInflater().inflate(R.layout.call_history_progressbar, parent, false);
					convertView.setVisibility(View.VISIBLE);
				}
				return convertView;
			}
			
			boolean isMissed = false;
			if (convertView == null)
				convertView = getActivity().getLayoutInflater().inflate(R.layout.call_history_record, parent, false);
			
			convertView.setBackgroundColor(Global.isWhiteTheme() ? 0xffffffff : 0xff000000);
			
			CallHistoryItem item = getItem(position);			
			if (item == null)
				return convertView;
						
			convertView.setTag(item);
			
			TextView lblPartyInfo = (TextView)convertView.findViewById(R.id.lbl_party_info);
			TextView lblViaInfo = (TextView)convertView.findViewById(R.id.lbl_via_info);
			TextView lblCallInfo = (TextView)convertView.findViewById(R.id.lbl_call_info);
			View btnContactDetails = (View)convertView.findViewById(R.id.btn_contact_details);
			
			CallHistoryParty party = item.getParty();
			
			String name = _getCallPartyDisplayName(party);
			// Voicemail rows get " -> VM" before the number check below.
			if (item.isVoicemail())
				name = name + " -> VM";
			
			String partyNumber = MessageHelpers.getCallHistoryPartyNumber(party);
			
			// The number is appended unless the name already contains it, e.g. name "101" stays
			// "101", name "Reception" becomes "Reception 101".
			String partyInfo = name.indexOf(partyNumber) >= 0 ?
					name : name + " " + partyNumber;
					
			lblPartyInfo.setText(partyInfo);
			
			String via = _getCallPartyViaDisplayName(party);
			
			if (StringUtils.isValid(via))
			{
				String viaInfo = ResourceUtils.getString(R.string.call_history_via) + " " + via;
				String viaNumber = MessageHelpers.getCallHistoryPartyViaNumber(party);
				// The via number is likewise appended only if the via text does not already
				// contain it.
				viaInfo = viaInfo.indexOf(viaNumber) >= 0 ?
						 viaInfo : viaInfo + " " + viaNumber;
				lblViaInfo.setVisibility(View.VISIBLE);
				lblViaInfo.setText(viaInfo);
			}
			else
				lblViaInfo.setVisibility(View.GONE);
			
			ImageView imgCallType = null;
			
			// Icon by the party's call type; AllCalls shares the outgoing icon and only Missed
			// marks the row for stronger text color.
			switch (party.getCallType())
			{
				case Received:
					imgCallType = (ImageView)convertView.findViewById(R.id.img_call_type);
					imgCallType.setImageResource(Global.isWhiteTheme() ? R.drawable.call_history_incoming_call_w : R.drawable.call_history_incoming_call);
					break;
				case Outgoing:
				case AllCalls:
					imgCallType = (ImageView)convertView.findViewById(R.id.img_call_type);
					imgCallType.setImageResource(Global.isWhiteTheme() ? R.drawable.call_history_outgoing_call_w : R.drawable.call_history_outgoing_call);
					break;
				case Missed:
					imgCallType = (ImageView)convertView.findViewById(R.id.img_call_type);
					imgCallType.setImageResource(Global.isWhiteTheme() ? R.drawable.call_history_missed_call_w : R.drawable.call_history_missed_call);
					
					isMissed = true;
					
					break;
			}
			
			String startTime = MessageHelpers.formatDateTime(party.getStartTime());
			// Duration is shown only when both connected and ended times exist, and a negative
			// difference is clamped to 0.
			String callInfo = party.hasConnectedAt() && party.hasEndedAt() ?
					startTime + ",  " + StringUtils.formatDurationPretty((int)Math.max(0, MessageHelpers.diffDateTime(party.getEndedAt(), party.getConnectedAt())))  :
					startTime;
			
			int lblColor = ResourceUtils.getColor(isMissed ? (Global.isWhiteTheme() ? R.color.black : R.color.white) : (Global.isWhiteTheme() ? R.color.dark_grey : R.color.light_grey));
			lblViaInfo.setTextColor(lblColor);
			lblCallInfo.setTextColor(lblColor);
			
			lblCallInfo.setText(callInfo);
			
			btnContactDetails.setOnClickListener(m_contactDetailsOnClickListener);
			btnContactDetails.setTag(item);		
			
			// The click action is chosen at bind time from the dialer's transfer buttons, so rows
			// bound before a button press keep their old action until rebound.
			convertView.setOnClickListener(DesktopFragmented.Instance.getDialerFragment().transferPressed() ? m_contactBtnTransferOnClickListener : 
												DesktopFragmented.Instance.getDialerFragment().attTransferPressed() ? m_contactBtnAttendedTransferOnClickListener :
																												m_redialOnClickListener);
			
			// For external or untyped parties with no own name, or a name equal to the caller id,
			// a local contact matching the caller id replaces the label with just the contact
			// name.
			if ((party.getPartyDNType() == DnType.ExternalLine || party.getPartyDNType() == DnType.None) && 
				(!StringUtils.isValid(party.getPartyDNName()) || party.getPartyDNName().equals(party.getPartyCallerId())))
			{
				ContactInfo contactInfo = new ContactInfo();
				Biz.Instance.getContactListHelper().resolveLocalContact(contactInfo, party.getPartyCallerId(), false);
			
				if (StringUtils.isValid(contactInfo.name))
				{
					lblPartyInfo.setText(contactInfo.name);
				}
			}
			return convertView;	
		}
	}
}
