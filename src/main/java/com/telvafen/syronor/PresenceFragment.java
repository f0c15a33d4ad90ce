/*
 * Shows the groups and group members of the current line with their presence state, and lets the
 * user search them, call them, transfer a call to them or open their details. In onStart the
 * fragment registers with Biz and MyPhoneController, reads the own extension number and builds the
 * group list from the line's local and remote group sets. After that, onGroupsInfo and
 * onConnectionState push data into PresenceAdapter.update, which either rebuilds and re-sorts all
 * sections or redraws only the rows it can find. Text typed into the search box drives
 * PresenceFilter, whose flat, de-duplicated result list switches the adapter into a single-section
 * mode. onStop empties the list and unregisters both listeners.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvafen.audio.Route;
import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.proto.ActionType;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.ForwardDestinationType;
import com.telvafen.myphone.proto.Group;
import com.telvafen.myphone.proto.GroupMember;
import com.telvafen.myphone.proto.GroupMembers;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.NetworkStateNotifier;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.CallState;
import com.telvafen.vce.ICall;
import com.telvafen.vce.Line;
import com.telvafen.widget.CustomLinearLayout;
import com.telvafen.widget.HeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PresenceFragment extends TcxFragment implements IMyPhoneUiNotification, IUiNotification
{
	private static final String TAG = Global.tag("PresenceFragment");
	
	/**
	 * Stateless, so one static instance is shared by every fragment; used by
	 * PresenceAdapter._assignGroups to order the sections.
	 */
	private final static GroupComparator			m_groupComparator		= new GroupComparator();
	
	private       HeaderListView					m_list;
	private       View								m_layoutNoPresence;
	private       View								m_progress;
	private       TextView							m_searchBox;
	/**
	 * Per instance because it reads m_myNumber to put the user's own entry at the top of each
	 * group.
	 */
	private final GroupMemberComparator				m_groupMemberComparator	= new GroupMemberComparator();
	private       PresenceAdapter					m_adapter				= new PresenceAdapter();
	/**
	 * Refreshed in onStart and onMyInfo; until then it is empty, so the comparator's own-number
	 * test matches only members whose extension is empty.
	 */
	private       String							m_myNumber				= "";

	/**
	 * The view tag is the Pair of group and member that _setupGroupMemberView sets on the details
	 * button, so this listener only works on views prepared there.
	 */
	private View.OnClickListener m_groupMemberDetailsOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(final View v)
		{
			final Pair<GroupInfo, GroupMember> pair        = (Pair<GroupInfo, GroupMember>) v.getTag();
			final GroupInfo                                  group       = pair.first;
			final GroupMember                  groupMember = pair.second;
			if (groupMember != null && group != null)
			{
				// Hides the search cursor before the dialog opens so it does not keep blinking
				// behind it.
				m_searchBox.setCursorVisible(false);

				// display contact details
				final DesktopFragmented fragmented = getActivity();
				// The group's prefix and bridge number are passed on as the dialog's login and PBX
				// arguments.
				final String            act_login  = group.prefix;
				final String            pbx        = group.bridgeNumber;
                //tcx home profile transfer
				int addMode=0;
				// addMode is 0 for plain details, 1 when the dialer has transfer pressed and 2
				// when it has attended transfer pressed; if both are pressed, transfer wins
				// because it is tested first.
				if(DesktopFragmented.Instance.getDialerFragment().transferPressed())
					addMode=1;
                //att transfer
				else if(DesktopFragmented.Instance.getDialerFragment().attTransferPressed())
					addMode=2;

				ContactInfoDialog.create(fragmented, groupMember, act_login, pbx,addMode);
			}
		}
	};
	/**
	 * A tap on a member row calls that member, or transfers the current call to them, depending on
	 * which transfer button the dialer has pressed.
	 */
	private View.OnClickListener m_groupMemberCallOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(final View v)
        {
            // Moves focus to the tapped row, as touch input does not do so by itself.
            v.requestFocusFromTouch();
            final Pair<GroupInfo, GroupMember> pair = (Pair<GroupInfo, GroupMember>) v.getTag();
            final GroupInfo info                            = pair.first;
            final GroupMember groupMember = pair.second;
            // Members without a valid extension number are ignored, so tapping them does nothing.
            if (groupMember != null && StringUtils.isValid(groupMember.getExtensionNumber()))
            {
                SoftKeyboardHelper.hideKeyboard(m_searchBox);
                // Dial string is the group prefix followed by the extension; for example prefix
                // "9" and extension "101" give "9101", and with no valid prefix the extension
                // alone is used.
                final String number = StringUtils.isValid(info.prefix) ? info.prefix + groupMember.getExtensionNumber() : groupMember.getExtensionNumber();
                //tcx home profile transfer
                if(DesktopFragmented.Instance.getDialerFragment().transferPressed())
                {
                    // Blind transfer acts on the call in the current slot: a ringing call is
                    // diverted, a held call is transferred, and in any other state, or with no
                    // call, nothing happens beyond switching to the dialer.
                    getActivity().switchToDialer();
                    ICall call = Biz.Instance.getCallInSlot(Biz.Instance.getCurSlot());
                    if(call == null)
                        return;
                    CallState state = call.getState();
                    if(state == CallState.RINGING)
                    {
                        Biz.Instance.DivertCall(call, number);
                        DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerFragment.DialerState.NO_CALL_NO_NUMBER);
                    }
                    else if(state == CallState.HOLD)
                    {
                        Log.i(TAG,"Transfering to " + number);
                        Biz.Instance.TransferCall(call,number);
                        DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerFragment.DialerState.DIALING_TRANSFER);
                    }
                }
                //att transfer
                else if(DesktopFragmented.Instance.getDialerFragment().attTransferPressed())
                {
                    getActivity().switchToDialer();

                    // Attended transfer only starts a new call when the current slot is free; if
                    // the slot already has a call, only the switch to the dialer happens.
                    int slot = Biz.Instance.getCurSlot();
                    if(Biz.Instance.getCallInSlot(slot) == null)
                    {
                        Line line = Biz.Instance.getLineInSlot(slot);
                        // With no line or an unregistered line the user gets a short vibration and
                        // no call is attempted.
                        if(line == null || !line.IsRegistered())
                        {
                            Biz.Instance.getRinger().shortVibrate();
                            return;
                        }
                        // The dialer moves to DIALING only once the asynchronous call object
                        // exists; a null result leaves the dialer state as it was.
                        Biz.Instance.MakeCallAsync(slot, number, icall ->
                        {
                            if(null != icall)
                                DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerFragment.DialerState.DIALING);
                        });
                    }
                }
                else
                {
                    getActivity().switchToDialer();
                    // Plain call without a transfer; the number is built the same way as above and
                    // the completion callback does nothing.
                    Biz.Instance.MakeCallAsync(StringUtils.isValid(info.prefix) ? info.prefix + groupMember.getExtensionNumber() : groupMember.getExtensionNumber(), icall -> {});
                }
            }

        }
    };
	
	/**
	 * Builds the view tree and wires the search box and the keyboard listener. The list and search
	 * box start hidden and become visible only when _assignGroups receives a non-empty group list.
	 */
	public PresenceFragment(final Context ctx)
	{
		super(ctx);
		if (G.D) Log.d(TAG, "creating PresenceFragment");
		getActivity().getLayoutInflater().inflate(R.layout.fragment_presence, this, true);
		setBackgroundResource(Global.isWhiteTheme() ? R.drawable.very_very_light_grey : R.drawable.black);
		
		// init controls
		m_list = (HeaderListView) findViewWithTag("HeaderListView");
		m_list.setAdapter(m_adapter);
		m_searchBox = (TextView) findViewById(R.id.search);
		m_searchBox.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
			{
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
			{
			}

			@Override
			public void afterTextChanged(final Editable s)
			{
				// The text is trimmed only to decide whether a search is active; the filter itself
				// gets the untrimmed text, and whitespace-only input cancels the search.
				final String search = s.toString().trim();
				if (search.length() > 0)
				{
					// The search flag must be set before filtering starts, because publishResults
					// drops results while the flag is false.
					m_adapter.startSearch();
					m_adapter.getFilter().filter(s);
				}
				else
				{
					m_adapter.cancelSearch();
				}
			}
		});
		
		final View layoutMain = findViewById(R.id.layout_main);
		((CustomLinearLayout) findViewById(R.id.layout_presence)).setSoftKeyboardStateListener(new CustomLinearLayout.SoftKeyboardStateListener()
		{	
			@Override
			public void onSoftKeyboardState(final boolean shown)
			{
				// Keyboard changes are ignored while the presence tab is not the one shown, so
				// other tabs keep their layout.
				if (!_isVisible())
				{
					return;
				}
				
				if (G.D) Log.d(TAG, "onSoftKeyboardState: " + shown);
				
				// While the keyboard is up the tab bar is hidden and the main layout switches to
				// its keyboard-on parameters; both are restored when it closes.
				getActivity().showTabs(!shown);
				layoutMain.setLayoutParams(shown ? CustomLinearLayout.LP_KEYBOARD_ON : CustomLinearLayout.LP_KEYBOARD_OFF);
				
				if (shown)
				{
					m_searchBox.setHint("");
					m_searchBox.setCursorVisible(true);
				}
				else
				{
					m_searchBox.setHint(ResourceUtils.getString(R.string.search_hint));
					m_searchBox.setCursorVisible(false);
				}
			}
		});
		
		m_layoutNoPresence = findViewById(R.id.layout_no_presence);
		((ImageView) m_layoutNoPresence.findViewById(R.id.no_presence_icon)).setImageResource(Global.isWhiteTheme() ? R.drawable.presence_splash_w : R.drawable.presence_splash);
		m_progress = findViewById(R.id.progress);
		// The spinner is only meaningful while data can still arrive, which needs a network
		// connection and an active profile.
		m_progress.setVisibility(Biz.Instance.hasNetworkConnection() && Profile.findActiveProfile() != null ? VISIBLE : GONE);
		
		m_list.setVisibility(GONE);
		m_searchBox.setVisibility(GONE);
		findViewById(R.id.layout_main).setBackgroundColor(Global.isWhiteTheme() ? 0xFFFFFFFF : 0xFF000000);
		m_searchBox.setBackgroundColor(Global.isWhiteTheme() ? 0xFFf5f5f5 : 0);
		m_searchBox.setTextColor(Global.isWhiteTheme() ? 0xFF000000 : 0xFFFFFFFF);
		m_searchBox.setHintTextColor(Global.isWhiteTheme() ? 0xFF000000 : 0xFFa1a1a1);
		m_searchBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(Global.isWhiteTheme() ? R.drawable.search_icon_w : R.drawable.search_icon), null, null, null);
	}
	
	private        boolean _isVisible()
	{
		// True only when an activity exists and it reports the presence tab as current.
		return getActivity() != null && getActivity().isInPresence(); 
	}
	
	@Override
	public void onTabSelected()
	{
		Log.i(TAG, "presence onTabSelected");
		// Refreshes the placeholder and spinner, then re-checks the keyboard so the tab bar and
		// layout match its current state.
		_updateStatusScreen();
		
		((CustomLinearLayout) findViewById(R.id.layout_presence)).checkSoftKeyboard();
	}
	
	@Override
	public void onTabExit()
	{
	}

	@Override
	public void contactResolved(final int ns, final ContactListHelper.ContactInfo contact)
	{
	}

	@Override
	public void messageWaiting(final int ns)
	{
	}

	@Override
	public void newCall(final int ns, final ICall call)
	{
	}

	@Override
	public void RemoteAttachedDataChanged(final int ns, final ICall call)
	{
	}

	@Override
	public void dialing(final int ns, final ICall call)
	{
	}

	@Override
	public void callAnswered(final int ns, final ICall call)
	{
	}

	@Override
	public void replaced(final int ns)
	{
	}

	@Override
	public void hold(final int ns, final ICall call)
	{
	}

	@Override
	public void held(final int ns, final ICall call)
	{
	}

	@Override
	public void established(final int ns, final ICall call)
	{
	}

	@Override
	public void ended(final int ns, final int err)
	{
	}

	@Override
	public void makeCall(final int ns, final String phoneNumber)
	{
	}

	@Override
	public void preMakeCall(final int ns, final String phoneNumber)
	{
	}

	@Override
	public void RequestFailed(final int ns, final int requestId, final int errorCode, final String reason)
	{
	}

	@Override
	public void registering(final int ns)
	{
	}

	@Override
	public void registered(final int ns, final String aorUri)
	{
	}

	@Override
	public void unregistered(final int ns, final int errorCode)
	{
	}

	@Override
	public void networkError(final int ns)
	{
	}

	@Override
	public void incallKeypadEnabled(final int ns, final boolean enabled)
	{
	}

	@Override
	public void allEnded()
	{
	}

	@Override
	public void curSlotChanged(final int slot)
	{
	}

	@Override
	public void onPreferenceChange(final String preferenceName)
	{
	}

	@Override
	public void onAndroidContactsUpdated(final List<AndroidContactInfo> contacts)
	{
	}

	@Override
	public void configurationChanged()
	{
	}

	@Override
	public void engineInited(final boolean success)
	{
	}

	@Override
	public void engineReset()
	{
	}

	@Override
	public void tunnelStatusChanged(final int status)
	{
	}

	@Override
	public void rerouted(final Route route)
	{
	}

	@Override
	public void onNetworkStateChange(final NetworkStateNotifier.NetworkState networkState, final int connectionState)
	{
		// Network changes alter only the placeholder and spinner; the list itself is refreshed by
		// connection and group events.
		_updateStatusScreen();
	}

	@Override
	public void onConnectionState(final Line line, final MyPhoneConnection.ConnectionState connectionState)
	{
		// All connection states end in the same full rebuild below; only events for the current
		// line have any effect.
		switch (connectionState)
		{
			case NOT_CONNECTED:
				break;
			case EVENTS_ONLY:
				break;
			case CONNECTED:
				break;
		}
		// Events for lines other than the current one are ignored, as the list shows only the
		// current line.
		if (line != Biz.Instance.getCurLine())
		{
			return;
		}
		m_adapter.update(_getGroups(line), null, ActionType.FullUpdate);
	}

	@Override
	public void onSystemParameters(final Line line, final ResponseSystemParameters message)
	{
	}

	@Override
	public void onMyInfo(final Line line, final MyExtensionInfo info)
	{
		// The number is read back from the line's stored phone state rather than from the info
		// argument.
		m_myNumber = MessageHelpers.getMyPhoneState(line).getMyInfo().getNumber();
	}

	@Override
	public void onMyChatMessages(final Line line, final ResponseMyMessages message, final boolean defaultParty)
	{
	}

	@Override
	public void onExtensionsUpdated(final Line line)
	{
	}

	@Override
	public void onQueuesInfo(final Line line, final Queues response)
	{
	}

	@Override
	public void onGroupsInfo(final Line line, final Groups response)
	{
		// Group updates for a line that is not current would mix foreign groups into the list, so
		// they are dropped.
		if (line != Biz.Instance.getCurLine())
		{
			return;
		}
		
		final boolean fromLocalPbx = MessageHelpers.isFromLocalPbx(response);
		final String  bridgeNumber = fromLocalPbx ? null : response.getBridgeNumber();

		final boolean bridgeDeleted = !fromLocalPbx && ((response.getAction() == ActionType.Deleted) || (response.hasIsAllowed() && !response.getIsAllowed()));
		
		if (G.D)
		{
			Log.d(TAG, "onGroupsInfo fromLocal = "+ MessageHelpers.isFromLocalPbx(response) +", action = "+ response.getAction() +", bridgeNumber = "+ bridgeNumber +", bridgeDeleted = "+ bridgeDeleted);
		}
		
		// Each changed group is wrapped with the prefix, bridge number and remote PBX name of the
		// message that carried it.
		final List<GroupInfo> changed = new ArrayList<GroupInfo>();
		for (Group group: response.getItemsList())
		{
			changed.add(new GroupInfo(group, response.getPrefix(), response.getBridgeNumber(), response.getRemotePbx()));
		}
		
		// The full group list is always passed along, so the adapter can rebuild everything when a
		// partial redraw is not possible; the message's action decides which path is taken.
		m_adapter.update(_getGroups(line), changed, response.getAction());
	}

	@Override
	public void onMyChatPartiesUpdated(final Line line)
	{
	}

	@Override
	public void onUnreadChatParties(final Line line, final ResponseUnreadMessagesCount response)
	{
	}

	@Override
	public void onChatTyping(final Line line, final ChatTyping ind)
	{
	}

	@Override
	public void onFileProgress(final Line line, final NotificationChatFileProgress response)
	{
	}

	@Override
	public void onContactsDbUpdated(final Line line, final ResponseContactChanged phonebookChanged)
	{
	}

	@Override
	public void onActiveConferences(final Line line, final Conferences info)
	{
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (G.D) Log.d(TAG, "presence onStart: count = "+ m_adapter.getCount());
		// Registration happens here and is undone in onStop, so no events reach the fragment while
		// it is stopped.
		Biz.Instance.addUiNotification(this);
		MyPhoneController.Instance.addUiNotification(this);
		
		// build full list
		final Line line = Biz.Instance.getCurLine();
		// The own number must be set before update sorts members, since the member comparator
		// reads it.
		m_myNumber = MessageHelpers.getMyPhoneState(line).getMyInfo().getNumber();
		m_adapter.update(_getGroups(line), null, ActionType.FullUpdate);
		// Drops any pinned section header left from before, so it does not show stale group names
		// over the new list.
		m_list.clearHeader();
		m_adapter.notifyDataSetChanged();
		m_list.requestFocus();
	}
	
	@Override
	public void onStop()
	{
		// Passing an empty list takes _assignGroups down its empty branch, which hides the list
		// and search box until the next onStart.
		super.onStop();
		if (G.D) Log.d(TAG, "presence onStop");
		
		// clear everything
		m_adapter.update(new ArrayList<GroupInfo>(), null, ActionType.FullUpdate);
		Biz.Instance.removeUiNotification(this);
		MyPhoneController.Instance.removeUiNotification(this);
	}
	
	private void _updateStatusScreen()
	{
		boolean hasNetworkConnection = Biz.Instance.hasNetworkConnection();
		// The "no presence" placeholder is shown whenever there is no network connection or no
		// active profile.
		m_layoutNoPresence.setVisibility(hasNetworkConnection && Profile.findActiveProfile() != null ? GONE : VISIBLE);
		// The spinner is shown only while the adapter has no groups but data can still arrive; as
		// soon as groups exist it is hidden.
		m_progress.setVisibility(m_adapter.isEmpty() && hasNetworkConnection && Profile.findActiveProfile() != null ? VISIBLE : GONE);
	}
	
	public void activateSearch()
	{
		if (G.D) Log.d(TAG, "activateSearch");
		// Focusing the box and opening the keyboard triggers onSoftKeyboardState, which hides the
		// tabs and the hint.
		m_searchBox.requestFocus();
		SoftKeyboardHelper.showKeyboard(m_searchBox);
		
		m_searchBox.setCursorVisible(true);
	}
	
	/**
	 * Example: with a favourites group, a bridged "Sales", a local "Support" and a local
	 * "DEFAULT", the order is favourites, DEFAULT, Support, Sales. The favourites test runs before
	 * the bridge test, so a bridged favourites group still comes first.
	 */
	private static class GroupComparator implements Comparator<GroupInfo>
    {
		@Override
		public int compare(final GroupInfo lhs, final GroupInfo rhs)
		{
			// Favourites always come first. Next, local groups with no bridge number come before
			// bridged ones, then DEFAULT, then the rest by name. Two favourites groups, or two
			// DEFAULT groups, are ordered by name.
			if (lhs.group.getName().startsWith("___FAVORITES___"))
			{
				return rhs.group.getName().startsWith("___FAVORITES___") ? lhs.group.getName().compareTo(rhs.group.getName()) : -1;
			}
			else if (rhs.group.getName().startsWith("___FAVORITES___"))
			{
				return 1;
			}
			else if (StringUtils.isEmpty(lhs.bridgeNumber) && !StringUtils.isEmpty(rhs.bridgeNumber))
			{
				return -1;
			}
			else if (!StringUtils.isEmpty(lhs.bridgeNumber) && StringUtils.isEmpty(rhs.bridgeNumber))
			{
				return 1;
			}
			else if (lhs.group.getName().equals("DEFAULT"))
			{
				return rhs.group.getName().equals("DEFAULT") ? 0 : -1;
			}
			else if (rhs.group.getName().equals("DEFAULT"))
			{
				return 1;
			}
			else
			{
				return lhs.group.getName().compareTo(rhs.group.getName());
			}
		}
	};
	
	/**
	 * Compares myself with other group members
	 */
	private class GroupMemberComparator implements Comparator<GroupMember>
    {
		@Override
		public int compare(final GroupMember lhs, final GroupMember rhs)
		{
			if (lhs.getExtensionNumber().equals(m_myNumber))
			{
				if (rhs.getExtensionNumber().equals(m_myNumber)) {
					return 0;
				}
				return -1;
			}
			else if (rhs.getExtensionNumber().equals(m_myNumber))
			{
				return 1;
			}
			else
			{
				return lhs.getExtensionNumber().compareTo(rhs.getExtensionNumber());
			}
		}
	};

	/**
	 * Builds a new list on each call: local groups first, then each remote group set in the order
	 * the phone state returns them. Every group is tagged with the prefix, bridge number and
	 * remote PBX name of its own set.
	 */
	private List<GroupInfo> _getGroups(final Line line)
	{
		final List<GroupInfo> result = new ArrayList<GroupInfo>();
		
		// get local groups
		Groups localGroups = MessageHelpers.getMyPhoneState(line).getLocalGroups();
		for (Group group: localGroups.getItemsList())
		{
			result.add(new GroupInfo(group, localGroups.getPrefix(), localGroups.getBridgeNumber(), localGroups.getRemotePbx()));
		}
		
		// get remote groups
		for (Groups groups: MessageHelpers.getMyPhoneState(line).getAllRemoteGroups())
		{
			for (Group group: groups.getItemsList())
			{
				result.add(new GroupInfo(group, groups.getPrefix(), groups.getBridgeNumber(), groups.getRemotePbx()));
			}
		}
		return result;
	}
	
	/**
	 * Pairs a Group with routing data from the message it came from: the prefix is put in front of
	 * extension numbers when dialing, bridgeNumber tells local from bridged groups when sorting
	 * and de-duplicating, and pbxName is shown after "@" in the section header.
	 */
	private class GroupInfo
    {
		public final Group				group;
		public final String								prefix;
		public final String 							bridgeNumber;
		public final String								pbxName;
		
		GroupInfo(final Group group, final String prefix, final String bridgeNumber, final String pbxName)
		{
			this.group = group;
			this.prefix = prefix;
			this.bridgeNumber = bridgeNumber;
			this.pbxName = pbxName;
		}
	};
	
	/**
	 * Serves two layouts. In normal mode each entry of m_groups is a section and its members are
	 * rows. In search mode, which is on while m_searchResults is non-null, there is one section
	 * holding the filtered members.
	 */
	private class PresenceAdapter extends HeaderListView.SectionAdapter implements Filterable
	{
		/**
		 * Guarded by the adapter's monitor in _assignGroups, getRowItem and the filter, because
		 * filtering reads it on a worker thread.
		 */
		private List<GroupInfo>				m_groups					= null;
		private ArrayList<GroupAndPos>		m_searchResults				= null;
		/**
		 * True between startSearch and cancelSearch; it makes publishResults drop results that
		 * arrive after a cancel.
		 */
		private boolean						m_searchStarted				= false;
		private Filter						m_filter					= null;
		private RelativeLayout.LayoutParams	m_lpExtNumberAlignTop		= null;
		private RelativeLayout.LayoutParams	m_lpExtNumberAlignCenter	= null;
		private RelativeLayout.LayoutParams	m_lpUserNameAlignTop		= null;
		private RelativeLayout.LayoutParams	m_lpUserNameAlignCenter		= null;
		
		/**
		 * Prepares top-aligned and vertically centred placements for the extension number and the
		 * user name, each placed relative to the status icon, the number and the details button.
		 */
		PresenceAdapter()
		{
			m_lpExtNumberAlignCenter = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			m_lpExtNumberAlignCenter.addRule(RelativeLayout.RIGHT_OF, R.id.img_reg_status);
			m_lpExtNumberAlignCenter.addRule(RelativeLayout.CENTER_VERTICAL);
			
			m_lpExtNumberAlignTop = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			m_lpExtNumberAlignTop.addRule(RelativeLayout.RIGHT_OF, R.id.img_reg_status);
			m_lpExtNumberAlignTop.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			
			m_lpUserNameAlignCenter = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			m_lpUserNameAlignCenter.addRule(RelativeLayout.RIGHT_OF, R.id.extension_number);
			m_lpUserNameAlignCenter.addRule(RelativeLayout.LEFT_OF, R.id.btn_contact_details);
			m_lpUserNameAlignCenter.addRule(RelativeLayout.CENTER_VERTICAL);
			
			m_lpUserNameAlignTop = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			m_lpUserNameAlignTop.addRule(RelativeLayout.RIGHT_OF, R.id.extension_number);
			m_lpUserNameAlignTop.addRule(RelativeLayout.LEFT_OF, R.id.btn_contact_details);
			m_lpUserNameAlignTop.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		}

		/**
		 * Synchronized so the filter's worker thread never walks the list while it is being pruned
		 * or sorted. It removes empty groups from the caller's list in place, then sorts the
		 * groups and each group's members.
		 */
		private synchronized void _assignGroups(final List<GroupInfo> groups)
		{
			Log.v2(TAG, "_assignGroups: " + groups);
			
			m_groups = groups;
			if (m_groups == null || m_groups.isEmpty())
			{
				// An empty or null list hides the list and search box; the spinner stays only
				// while a network connection and an active profile exist.
				m_progress.setVisibility(!Biz.Instance.hasNetworkConnection() || Profile.findActiveProfile() == null ? GONE : VISIBLE);
				m_list.setVisibility(GONE);
				m_searchBox.setVisibility(GONE);
			}
			else
			{
				// remove empty groups
				for (Iterator<GroupInfo> i = m_groups.iterator(); i.hasNext(); )
				{
					GroupInfo info = i.next();
					if (info.group.getMembers().getItemsCount() == 0)
					{
						i.remove();
					}
				}
				
				m_progress.setVisibility(GONE);
				m_list.setVisibility(VISIBLE);
				m_searchBox.setVisibility(VISIBLE);
			}
			
			// A null list has already updated the visibility above, and there is nothing to sort.
			if (m_groups == null)
			{
				return;
			}
			
			// sort the stuff
			Log.v(TAG, "sorting groups");
			Collections.sort(m_groups, m_groupComparator);
			for (GroupInfo group: m_groups)
			{
				// makeModifiable is called on each group before its member list is sorted in
				// place.
				group.group.makeModifiable();
				Collections.sort(group.group.getMembers().getItemsList(), m_groupMemberComparator);
			}
		}
		
		private boolean _isSearchMode()
		{
			// Search mode depends on published results, not on m_searchStarted, so the normal
			// sections stay visible until the first filter result arrives.
			return m_searchResults != null;
		}
		
		/**
		 * Fills one member row. When the member's status is temporarily changed, the override
		 * profile, forward type, number, status and duration are used instead of the regular ones.
		 * DND replaces the status text, and an unregistered member shows "not registered" instead
		 * of a profile name.
		 */
		private void _setupGroupMemberView(final View view, final GroupInfo groupInfo, final GroupMember groupMember)
		{
			final boolean userStatusChange = groupMember.getStatusTemporarilyChanged();
			final String profile = userStatusChange ? groupMember.getOverrideCurrentProfileInternalName() : groupMember.getCurrentProfileInternalName();
			final String profileDisplayName = userStatusChange ? groupMember.getOverrideCurrentProfile() : groupMember.getCurrentProfile();
			final ForwardDestinationType fwdDest = userStatusChange ? groupMember.getOverrideFwdType() : groupMember.getAwayFwdType();
			final String fwdNumberOrName = userStatusChange ? groupMember.getOverrideNumber() : groupMember.getAwayNumber();
			final String fwdDuration = userStatusChange ? groupMember.getOverrideAttachedData() : "";
			final String currentStatus = groupMember.getIsDnd() ? ResourceUtils.getString(R.string.presence_dnd) : userStatusChange ? groupMember.getOverrideCurrentStatus().trim() : groupMember.getCurrentStatus().trim();
			// Only the away and out-of-office profiles count as away, and only then is a forward
			// destination shown.
			final boolean isAway = MessageHelpers.isFwdProfileAway(profile) || MessageHelpers.isFwdProfileOutOfOffice(profile);

			final String userName = MessageHelpers.getGroupMemberDisplayName(groupMember, false);
			// The shown number carries the group prefix: prefix "7" with extension "12" is shown
			// as "712".
			final String extensionNumber = !StringUtils.isValid(groupInfo.prefix) ? groupMember.getExtensionNumber() : groupInfo.prefix + groupMember.getExtensionNumber(); 
			((ImageView) view.findViewById(R.id.img_reg_status)).setImageResource(_getGroupMemberIcon(groupMember, profile, isAway));

			((TextView) view.findViewById(R.id.extension_number)).setText(extensionNumber);
			((TextView) view.findViewById(R.id.txt_status)).setText(!groupMember.getIsRegistered() ? ResourceUtils.getString(R.string.notification_not_registered) : MessageHelpers.getForwardingProfileDisplayName(Biz.Instance.getCurLine().getMyPhoneState(), profile, profileDisplayName));
			
			// forward destination is visible only if away
			String forwardDestination = null;
			// DND suppresses the forward line even for an away profile; a disconnect forward is
			// shown as "sends busy" instead of a destination.
			if (isAway && !groupMember.getIsDnd())
			{
				if (fwdDest == ForwardDestinationType.FD_Disconnect)
				{
					forwardDestination = ResourceUtils.getString(R.string.presence_sends_busy);
				}
				else
				{
					forwardDestination = MessageHelpers.getForwardDestinationDisplayName(getActivity(), groupMember.getExtensionNumber(), groupMember.getMobileNumber(), fwdDest, fwdNumberOrName, false);
				}
			}
			
            final GroupItemMaster master = new GroupItemMaster(view, userName, extensionNumber);
            master.CustomStatus = currentStatus;
            master.ForwardDestination = forwardDestination;
            // Only a temporary status change supplies a duration; otherwise the empty string is
            // mapped.
            master.OverrideTime = ResourceUtils.overrideTimeMinutesMapping(fwdDuration);
			master.applyLayout();

			// The same Pair is set as tag on the row and on its details button, so each click
			// listener can get the group and member back from the clicked view.
			final Pair<GroupInfo, GroupMember> pair = new Pair<GroupInfo, GroupMember>(groupInfo, groupMember);
			View itemView = view.findViewById(R.id.btn_contact_details);
			itemView.setOnClickListener(m_groupMemberDetailsOnClickListener);
			itemView.setTag(pair);
			view.setTag(pair);
			view.setOnClickListener(m_groupMemberCallOnClickListener);
		}
		
		private long _getUniqueGroupMemberTag(final Group group, final GroupMember groupMember)
		{
			// Group id in the high 32 bits plus member id: group 3, member 5 gives 3 × 2^32 + 5 =
			// 12884901893.
			return ((long) group.getId() << 32) + groupMember.getId();
		}
		
		/**
		 * Chooses the icon by priority: not registered, then busy, then DND, then the forwarding
		 * profile, then available. FWD_PROFILE_NAMES and MYPHONE_FORWARDING_PROFILE_ICONS are read
		 * by the same index, so the two arrays must stay in the same order.
		 */
		private int _getGroupMemberIcon(final GroupMember member, final String profile, boolean isAway)
		{
			if (!member.getIsRegistered()) 
			{
				return R.drawable.status_not_connected;
			}
			
			if (member.getIsBusy())
			{
				return R.drawable.status_busy; 
			}
			
			if (member.getIsDnd())
			{
				return R.drawable.status_dnd;
			}
			
			for (int k = 0; k < MessageHelpers.FWD_PROFILE_NAMES.length; ++k)
			{
				if (profile.equalsIgnoreCase(MessageHelpers.FWD_PROFILE_NAMES[k]))
				{
					return Global.MYPHONE_FORWARDING_PROFILE_ICONS[k];
				}
			}
			return R.drawable.status_available;
		}
		
		/**
		 * A partial redraw needs all of these: groups already held, the very same list object as
		 * before, a list of changed groups, an Updated action, and Updated marks on every changed
		 * group and member.
		 */
		private boolean _shouldDoFullUpdate(final List<GroupInfo> groups, final List<GroupInfo> update, final ActionType action)
		{
			return m_groups == null || m_groups != groups || update == null || action != ActionType.Updated || !_canDoPartialUpdate(update);
		}
		
		private boolean _isValidGroup(final Group group)
		{
			// A group counts as valid when it has a members object and either a usable name or at
			// least one member.
			return group.getMembers() != null && (StringUtils.isValid(group.getName()) || group.getMembers().getItemsCount() > 0);
		}
		
		/**
		 * Any group or member marked with something other than Updated (added, deleted, full
		 * update) changes row counts, so a redraw in place is refused; groups without a members
		 * object are skipped.
		 */
		private boolean _canDoPartialUpdate(final List<GroupInfo> myGroups)
		{
			for (GroupInfo groupInfo: myGroups)
			{
				if (groupInfo.group.getAction() != ActionType.Updated) 
				{
					return false;
				}
				final GroupMembers members = groupInfo.group.getMembers();
				if (members == null)
				{
					continue;
				}
				for (GroupMember groupMember: members.getItemsList())
				{
					if (groupMember.getAction() != ActionType.Updated)
					{
						return false;
					}
				}
			}
			return true;
		}
		
		/**
		 * Entry point for all data changes; it chooses between a full rebuild and redrawing only
		 * the changed rows.
		 */
		public void update(final List<GroupInfo> groups, final List<GroupInfo> myGroups, final ActionType action)
		{
			if (G.D) Log.d2(TAG, "update: count = "+ getCount() +", cur groups = "+ m_groups +", conn groups "+ groups +", new groups "+ myGroups);
			if (_shouldDoFullUpdate(groups, myGroups, action))
			{
				// do full update
				if (G.D) Log.d(TAG, "performing full refresh of the list");
				// After a rebuild in search mode the filter runs again on the current search text,
				// so the results point at the new group objects rather than the replaced ones.
				_assignGroups(groups);
				if (!_isSearchMode())
				{
					notifyDataSetChanged();
				}
				else
				{
					getFilter().filter(m_searchBox.getText().toString());
				}
			}
			else
			{
				// do update of only changed fields
				Log.v(TAG, "performing partial refresh of the list");
				// Changed groups that are not valid are skipped; each member of the others is
				// looked up among the rows currently on screen.
				for (GroupInfo myGroup: myGroups)
				{
					if (!_isValidGroup(myGroup.group))
					{
						continue;
					}
					
					for (GroupMember groupMember: myGroup.group.getMembers().getItemsList())
					{
						// find corresponding item view
						View itemView = m_list.findViewWithTag(_getUniqueGroupMemberTag(myGroup.group, groupMember));
						// A row found on screen is refilled in place without touching the adapter.
						if (itemView != null)
						{
							_setupGroupMemberView(itemView, myGroup, groupMember);
						}
						else
						{
							// Outside search mode a missing row means the list must be redrawn as
							// a whole, and the loop stops there; in search mode a missing row is
							// skipped.
							if (!_isSearchMode())
							{
								// item view not found, refresh the whole list
								Log.v(TAG,  "couldn't find view with tag "+ groupMember.getId() +", performing refresh");
								notifyDataSetChanged();
								return;
							}
						}
					}
				}
			}
		}
		
		// SectionAdapter overrides

		@Override
		public boolean hasSectionHeaderView(final int section)
		{
			// The flat search list has no group headers.
			return !_isSearchMode();
		}
		
		@Override
		public View getSectionHeaderView(final int section, final View convertView, final ViewGroup parent)
		{
			// The section index maps directly into m_groups; any exception is logged and the
			// unfilled or recycled view is returned.
			if (_isSearchMode())
			{
				return null;
			}
			
			View view = convertView;
			try
			{
				final GroupInfo group = m_groups.get(section);
				if (view == null)
				{
					view = getActivity().getLayoutInflater().inflate(R.layout.presence_group_header, parent, false);
				}
				view.setBackgroundResource(Global.isWhiteTheme() ? R.color.light_grey : R.color.dark_grey);
				((TextView)view).setTextColor(Global.isWhiteTheme() ? ResourceUtils.getColor(R.color.dark_grey) : ResourceUtils.getColor(R.color.light_grey));
				// Groups whose name starts with the favourites marker get the localised
				// "Favorites" label; a remote PBX name is appended, e.g. "Sales@" followed by the
				// PBX name.
				String groupName =  group.group.getName().startsWith("___FAVORITES___") ? ResourceUtils.getString(R.string.Favorites) : group.group.getName();
				((TextView)view).setText(groupName + (StringUtils.isEmpty(group.pbxName) ? "" : "@" + group.pbxName));
			}
			catch (Exception ex)
			{
				// sometimes fails for some reason
				Log.e(TAG, "failed filling view", ex);
			}
			return view;
		}

		@Override
		public View getRowView(final int section, final int row, final View convertView, final ViewGroup parent)
		{
			View view = convertView;
			try
			{
				// In search mode the section is ignored and the row indexes the flat result list;
				// otherwise the section picks the group and the row picks its member.
				final GroupInfo group = _isSearchMode() ? m_searchResults.get(row).group : m_groups.get(section);
				final GroupMember groupMember = _isSearchMode() ? m_searchResults.get(row).getGroupMember() : group.group.getMembers().getItems(row);

				if (view == null)
				{
					view = getActivity().getLayoutInflater().inflate(R.layout.presence_group_member, parent, false);
				}
				
				_setupGroupMemberView(view, group, groupMember);
			}
			catch (Exception ex)
			{
				// sometimes fails for some reason
				Log.e(TAG, "failed filling view", ex);
			}
			return view;
		}
		
		@Override
		public GroupMember getRowItem(final int section, final int row)
		{
			// In search mode only section 0 exists and rows outside the result list give null. In
			// normal mode null comes back when there are no groups or the group is not valid; the
			// row index is passed through unchecked.
			if (_isSearchMode())
			{
				// single section
				if (section == 0)
				{
					if (row >= 0 && row < m_searchResults.size())
					{
						return m_searchResults.get(row).getGroupMember();
					}
					else
					{
						return null;
					}
				}
				else
				{
					return null;
				}
			}
			
			synchronized (this)
			{
				if (m_groups == null) return null;
				
				GroupInfo group = m_groups.get(section);
				if (!_isValidGroup(group.group))
				{
					return null;
				}
				return group.group.getMembers().getItems(row);
			}
		}
		
		@Override
		public long getItemId(final int position)
		{
			// The row position is used as the id, so ids are not stable across rebuilds.
			return position;
		}
		
		@Override
		public boolean isEmpty()
		{
			// Reflects only the group list, not search results; _updateStatusScreen uses it to
			// decide whether to show the spinner.
			return m_groups.isEmpty();
		}

		@Override
		public int numberOfSections()
		{
			// Search mode always reports one section, even when it has no results.
			return _isSearchMode() ? 1 : (m_groups == null ? 0 : m_groups.size());
		}

		@Override
		public int numberOfRows(final int section)
		{
			// search mode
			if (_isSearchMode())
			{
				return section == 0 ? m_searchResults.size() : 0;
			}
			
			// regular mode
			if (m_groups == null || section < 0 || m_groups.size() <= section)
			{
				return 0;
			}
			else
			{
				GroupInfo group = m_groups.get(section);
				if (!_isValidGroup(group.group))
				{
					return 0;
				}
				else
				{
					return group.group.getMembers().getItemsCount();
				}
			}
		}
		
		@Override
		public Filter getFilter()
		{
			// One filter instance is created lazily and reused, so consecutive searches go through
			// the same Filter.
			if (m_filter == null)
			{
				m_filter = new PresenceFilter();
			}
			return m_filter;
		}
		
		/**
		 * m_searchResults is left unchanged here; the list switches to flat mode when
		 * publishResults delivers.
		 */
		public void startSearch()
		{
			m_searchStarted = true;
			m_list.clearHeader();
		}
		
		/**
		 * Clearing the flag makes any filter pass still running have its results dropped in
		 * publishResults.
		 */
		public void cancelSearch()
		{
			m_searchResults = null;
			m_searchStarted = false;
			notifyDataSetChanged();		// restore normal list view
		}
		
		/**
		 * performFiltering runs on the Filter's worker thread and builds the results;
		 * publishResults runs on the UI thread and installs them.
		 */
		private class PresenceFilter extends Filter
		{
			@Override
			protected FilterResults performFiltering(final CharSequence searchString)
			{
				FilterResults searchResult = new FilterResults();
				if (searchString != null && searchString.length() != 0)
				{
					// Names are compared ignoring case, while extension and mobile numbers are
					// compared as they are.
					String filterString = searchString.toString().toLowerCase();
					List<GroupAndPos> filterables = new ArrayList<GroupAndPos>();

					// collect all members of valid groups
					synchronized (PresenceAdapter.this)
					{
						for (GroupInfo groupInfo: m_groups)
						{
							if (!_isValidGroup(groupInfo.group))
							{
								continue; 
							}
							
							GroupMembers members = groupInfo.group.getMembers();
							final int count = members.getItemsCount();
							// Positions are 1-based to match GroupAndPos.getGroupMember, which
							// subtracts one.
							for (int k = 1; k <= count; ++k)
							{
								filterables.add(new GroupAndPos(groupInfo, k));
							}
						}
					
					// filter, ignore case
					List<GroupAndPos> fullMatch = new ArrayList<GroupAndPos>();
					List<GroupAndPos> partMatch = new ArrayList<GroupAndPos>();
					for (GroupAndPos pair: filterables)
					{
						GroupMember groupMember = pair.getGroupMember();
						// Both "First Last" and "Last First" are tested, so "smi" matches John
						// Smith as a prefix (full match), while "ohn s" only appears inside "John
						// Smith" (partial match).
						String name = (groupMember.getFirstName() + " " + groupMember.getLastName()).trim();
						String nameReverse = (groupMember.getLastName() + " " + groupMember.getFirstName()).trim();
						String ext = StringUtils.isValid(pair.group.prefix) ? pair.group.prefix + groupMember.getExtensionNumber() : groupMember.getExtensionNumber();  
						String mobile = groupMember.getMobileNumber();

						// A prefix hit on name, reversed name, extension or mobile counts as a
						// full match; a hit anywhere else counts as a partial match.
						if (StringUtils.startsWithIgnoreCase(name, filterString) || StringUtils.startsWithIgnoreCase(nameReverse, filterString) || ext.startsWith(filterString) || mobile.startsWith(filterString))
						{	
							fullMatch.add(pair);
						}
						else if (StringUtils.containsIgnoreCase(name, filterString) || StringUtils.containsIgnoreCase(nameReverse, filterString) || ext.contains(filterString) || mobile.contains(filterString))
						{
							partMatch.add(pair);
						}
					}
					
					// sort search results. First all starting with given string, then all containing given string.
					fullMatch.addAll(partMatch);
					
					// leave only unique group members according to number
					final ArrayList<GroupAndPos> unique = new ArrayList<GroupAndPos>(fullMatch.size());
					final Set<String>       seen   = new HashSet<String>();
					for (GroupAndPos pair: fullMatch)
					{
						GroupMember groupMember = pair.getGroupMember();
						// The key is bridge number plus "@" plus extension, so a member listed in
						// several groups of the same PBX is kept once, at its first and
						// best-ranked position.
						if (!seen.contains(pair.group.bridgeNumber + "@" + groupMember.getExtensionNumber()))
						{
							// this user wasn't added yet
							seen.add(pair.group.bridgeNumber + "@" + groupMember.getExtensionNumber());
							unique.add(pair);
						}
					}
					
					// reassign result list
					searchResult.values = unique;
					searchResult.count = unique.size();
					}
				}
				else
				{
					// An empty query publishes null results, which takes the adapter back to the
					// normal grouped mode if the search is still flagged as started.
					searchResult.values = null;
					searchResult.count = 0;
				}
				return searchResult;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(final CharSequence searchString, final FilterResults searchResult)
			{
				// ignore results for cancelled search
				if (!m_searchStarted)
				{
					return;
				}
				
				m_searchResults = (ArrayList<GroupAndPos>) searchResult.values;
				// Zero results invalidate the data set instead of only reporting a change.
				if (searchResult.count > 0)
				{
					notifyDataSetChanged();
				}
				else
				{
					notifyDataSetInvalidated();
				}
			}
		}

		/**
		 * Refers to a member by its group and 1-based position rather than holding the member, so
		 * the member is read from the group when the row is drawn. A position of zero or less
		 * yields no member.
		 */
		private class GroupAndPos
        {
			public final GroupInfo group;
			public final int position;
			
			public GroupAndPos(GroupInfo groups, final int pos)
			{
				group = groups;
				position = pos;
			}
			
			public GroupMember getGroupMember()
			{
				if (position <= 0)
				{
					return null;
				}
				else
				{
					return group.group.getMembers().getItems(position - 1);
				}
			}
		}

		/**
		 * Gathers the texts for one member row and writes them into the row's views; the
		 * custom-status, forward-to and override-time rows are shown only when their text is
		 * valid.
		 */
		private class GroupItemMaster
        {
            private static final float MIN_EMS = 3.1f;

			public String UserName;
			public String ExtensionNumber;
            public String CustomStatus;
            public String ForwardDestination;
            public String OverrideTime;

			protected View ItemView;
			private TextView m_userNameControl;
			private TextView m_extensionNumberControl;

            protected ViewGroup m_CustomStatusRow;
            protected ViewGroup m_OverrideTimeRow;
            protected ViewGroup m_ForwardToRow;

			private TextView m_customStatusControl;
			private TextView m_forwardDestinationControl;
			private TextView m_overrideTimeControl;

			public GroupItemMaster(final View itemView, final String userName, final String displayNumber)
			{
                ItemView = itemView;
                UserName = userName;
                ExtensionNumber = displayNumber;

                m_userNameControl = (TextView)itemView.findViewById(R.id.user_name);
                m_extensionNumberControl = (TextView)itemView.findViewById(R.id.extension_number);
                m_CustomStatusRow = (ViewGroup)itemView.findViewById(R.id.layout_custom_status);
                m_OverrideTimeRow = (ViewGroup)itemView.findViewById(R.id.layout_override_time);
                m_ForwardToRow = (ViewGroup)itemView.findViewById(R.id.layout_forward_to);
                m_customStatusControl = (TextView) m_CustomStatusRow.findViewById(R.id.txt_custom_status);
                m_forwardDestinationControl = (TextView) m_ForwardToRow.findViewById(R.id.txt_forward_to);
                m_overrideTimeControl = (TextView) m_OverrideTimeRow.findViewById(R.id.txt_override_time);
			}
			
			private void _setupRow(final ViewGroup row, final TextView column, final String value)
			{
				// The row is hidden when the value is not valid, and the text is set to "" for
				// null so a recycled row never shows an older member's value.
				row.setVisibility(IsNotEmpty(value) ? VISIBLE : GONE);
				column.setText(value == null ? "" : value);
			}
			
			public boolean IsNotEmpty(final String value)
			{
				return StringUtils.isValid(value);
			}

			public void applyLayout()
			{
                // The row's views are found once in the constructor, so every call writes into the
                // same row.
                m_userNameControl.setText(UserName);
                m_extensionNumberControl.setText(ExtensionNumber);
                _setupRow(m_CustomStatusRow, m_customStatusControl, CustomStatus);
                _setupRow(m_ForwardToRow, m_forwardDestinationControl, ForwardDestination);
                _setupRow(m_OverrideTimeRow, m_overrideTimeControl, OverrideTime);
			}
		}
	}
}
