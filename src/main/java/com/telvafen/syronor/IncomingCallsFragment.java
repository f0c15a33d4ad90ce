/*
 * Shows the calls that are ringing in Biz's five call slots as a list whose rows offer answer,
 * reject and divert-to-voicemail buttons. CallAdapter.update() rebuilds the rows from the slots,
 * keeping RINGING calls not scheduled for voicemail or drop. It reruns on new-call, ended,
 * replaced and failed-request events, which arrive while the fragment is registered with Biz and
 * MyPhoneController between onStart and onStop. Contact callbacks patch the names and photos of
 * listed items in place. When the list becomes empty, or a call becomes established or held,
 * _finish() unregisters the listeners and the desktop switches to the dialer.
 */
package com.telvafen.syronor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.audio.Route;
import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.syronor.push.Push;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.NetworkStateNotifier;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.CallState;
import com.telvafen.vce.ICall;
import com.telvafen.vce.Line;
import com.telvafen.widget.FancyButton;
import com.telvafen.widget.UserImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint check for view classes without the standard view constructors; this class
 * defines just the Context constructor below.
 */
@SuppressLint("ViewConstructor")
public class IncomingCallsFragment extends TcxFragment implements IMyPhoneUiNotification, IHandsetListener, IUiNotification
{
	private static final String TAG = Global.tag("IncomingCallsFragment");

	/**
	 * One row of the list; the slot index is kept rather than the call, so each button handler
	 * fetches the call from Biz at click time.
	 */
	private class CallItem
	{
		public int						slot;
		public ContactListHelper.ContactInfo 		contactInfo;
	}

	/**
	 * Holds the rows shown in the list view; m_calls is also read directly by the fragment's
	 * contact callbacks, which change its items and then call notifyDataSetChanged().
	 */
	private class CallAdapter extends BaseAdapter
	{
		ArrayList<CallItem> m_calls = new ArrayList<CallItem>();
		
		/**
		 * One listener per button kind is shared by all rows; the clicked row is found from the
		 * CallItem stored as the button's tag in getView().
		 */
		private OnClickListener m_btnAnswerClick = new OnClickListener()
		{
			@Override public void onClick(View v)
			{
				btnAnswerClick(v);
			}
		};
		
		private OnClickListener m_btnDropClick = new OnClickListener()
		{
			@Override public void onClick(View v)
			{
				btnDropClick(v);
			}
		};

		private OnClickListener m_btnDivertToVoicemailClick = new OnClickListener()
		{
			@Override public void onClick(View v)
			{
				btnDivertToVoicemailClick(v);
			}
		};

		private void btnAnswerClick(View v)
		{
			if(G.D){ Log.d(TAG, "IncomingCallsFragment Answer clicked"); }
			// This guard stops a second tap, on this or another row, from answering again; only
			// onTabSelected() clears it.
			if(m_isFinishing){ return; }
	        m_isFinishing = true;
	        
			CallItem item = (CallItem)v.getTag();
	        // The dialer state is set before the answer request, so it already reads as
	        // established when the desktop later switches to the dialer.
	        if(DesktopFragmented.Instance != null)
	        	DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerFragment.DialerState.ESTABLISHED);
	        Biz.Instance.AnswerCall(Biz.Instance.getCallInSlotUnsafe(item.slot));

			// Rebuilding right away drops the call from the list once Biz no longer reports it as
			// RINGING, and finishes the fragment if no rows remain.
			update();
		}

		private void btnDivertToVoicemailClick(View v)
		{
			if(G.D){ Log.d(TAG, "IncomingCallsFragment Divert clicked"); }
			CallItem item = (CallItem)v.getTag();
			// Unlike answering, diverting has no m_isFinishing guard; update() hides the call once
			// Biz marks it as scheduled for voicemail.
			Biz.Instance.DivertCallToVoicemail(item.slot);
			update();
		}

		private void btnDropClick(View v)
		{
			if(G.D){ Log.d(TAG, "IncomingCallsFragment Drop clicked"); }
			CallItem item = (CallItem)v.getTag();
	        Biz.Instance.DropCall(Biz.Instance.getCallInSlotUnsafe(item.slot), false);
			// As with divert, the rebuild hides the call once it is scheduled for drop or no
			// longer ringing.
			update();
		}
		
		public void clear()
		{
			m_calls.clear();
		}

		@Override public int getCount()
		{
			return m_calls.size();
		}

		@Override public CallItem getItem(int position)
		{
			// Positions past the end yield null instead of throwing.
			return position < m_calls.size() ? m_calls.get(position) : null;
		}

		@Override public long getItemId(int position)
		{
			return position;
		}

		/**
		 * A new row is inflated on every call and convertView is never reused, because the layout
		 * depends on the row count: one call gets the single-call layout, two or more get the
		 * compact one. Any exception while filling is logged, and the view built so far, or the
		 * passed-in convertView if inflating failed, is returned.
		 */
		@SuppressWarnings("deprecation")
		@Override public View getView(int position, View convertView, ViewGroup parent)
		{
			try
			{
				if (getCount() == 1)
				{
					convertView = getActivity().getLayoutInflater().inflate(R.layout.incoming_calls_item_single, parent, false);
					// A single call fills the whole list height
					convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, parent.getHeight()));
				}
				else
					convertView = getActivity().getLayoutInflater().inflate(R.layout.incoming_calls_item, parent, false);
				convertView.setBackgroundResource(Global.isWhiteTheme() ? R.drawable.tab_bg_unselected_white : R.drawable.tab_bg_unselected);

				CallItem item = getItem(position);
				UserImage ui = (UserImage)convertView.findViewById(R.id.user_image);
				ui.resolvePhoto(item.contactInfo.image);
				TextView textView = (TextView)convertView.findViewById(R.id.number);
				textView.setText(item.contactInfo.number);
				textView.setTextColor(ResourceUtils.getColor(Global.isWhiteTheme() ? R.color.black : R.color.label_text));
				textView = (TextView)convertView.findViewById(R.id.name);
				String name = item.contactInfo.name;
				// A percent-encoded double quote (%22) in the name is turned back into a quote
				// character; an invalid name shows as empty text.
				textView.setText(StringUtils.isValid(name) ? name.replace("%22", "\"") : "");
				textView.setTextColor(ResourceUtils.getColor(Global.isWhiteTheme() ? R.color.black : R.color.label_text));
				// Selected state lets a TextView run marquee scrolling when its layout asks for
				// it, so long names can scroll.
				textView.setSelected(true);

				FancyButton button = (FancyButton)convertView.findViewById(R.id.aux_incoming_answer);
				button.setTextColor(ResourceUtils.getColor(android.R.color.white));
				button.setOnClickListener(m_btnAnswerClick);
				button.setTag(item);

				button = (FancyButton)convertView.findViewById(R.id.aux_incoming_reject);
				button.setTextColor(ResourceUtils.getColor(android.R.color.white));
				button.setOnClickListener(m_btnDropClick);
				button.setTag(item);

				View view = convertView.findViewById(R.id.aux_incoming_vmail);
				view.setOnClickListener(m_btnDivertToVoicemailClick);
				view.setTag(item);
			}
			catch(Exception ex)
			{
				Log.e(TAG, "failed filling view", ex);
			}
			return convertView;
		}

		/**
		 * Rescans slots 0 to 4 and keeps calls that are RINGING and not scheduled for voicemail or
		 * drop. For example, a ringing call in slot 1 plus a ringing call in slot 3 already
		 * scheduled to drop yield one row, so the title becomes status_ringing and getView() uses
		 * the single-call layout.
		 */
		protected void update()
		{
			m_calls.clear();

			for(int slot = 0; slot < 5; ++slot)
			{
				ICall c = Biz.Instance.getCallInSlotUnsafe(slot);
				if(c != null)
				{
					boolean isScheduledToClose = c.isScheduledVoicemail() || c.isScheduledDrop();

					if(c.getState() == CallState.RINGING && !isScheduledToClose)
					{
						CallItem item = new CallItem();
						item.slot = slot;
						item.contactInfo = Biz.Instance.getContactInfo(slot);
	
						m_calls.add(item);
					}
				}

			}

        	// The title is set from the new count before the list is notified, so it matches the
        	// rows drawn next.
        	_updateTitle();
        	
			notifyDataSetChanged();

			// With no ringing call left, the fragment unregisters its listeners and hands the
			// screen back to the dialer.
			if(m_calls.isEmpty())
			{
				_finish();
				if(DesktopFragmented.Instance != null)
					DesktopFragmented.Instance.switchToDialer();
			}
		}
	}
	
	private CallAdapter m_adapter = new CallAdapter();
	/**
	 * Set on the first Answer click so further clicks are ignored; reset when the tab is selected
	 * again.
	 */
	private boolean m_isFinishing = false;

	@Override public void RemoteAttachedDataChanged(int slot, ICall c)
	{
	}

	@Override public void RequestFailed(int reqType, int sipCode, int statusCode, String responseReason)
	{
		// Any failed request triggers a rebuild from the slots, whatever request type or code it
		// reports.
		m_adapter.update();
	}

	@Override public void allEnded()
	{
	}

	@Override public void callAnswered(int slot, ICall c)
	{
	}

	@Override public void configurationChanged()
	{
	}

	/**
	 * Merges a late contact lookup into the listed item for the slot: a valid name replaces a
	 * different one, and a photo is taken only if the item has none. The list is redrawn only when
	 * something changed, the scan stops at the first item with that slot, and slots not listed are
	 * ignored.
	 */
	@Override public void contactResolved(int slot, ContactListHelper.ContactInfo contactInfo)
	{
		for(CallItem ci : m_adapter.m_calls)
		{
			if(ci.slot == slot)
			{
				boolean changed = false;

				if(StringUtils.isValid(contactInfo.name) && !contactInfo.name.equals(ci.contactInfo.name))
				{
					ci.contactInfo.name = contactInfo.name;
					changed = true;
				}
				if(ci.contactInfo.image == null && contactInfo.image != null)
				{
					ci.contactInfo.image = contactInfo.image;
					changed = true;
				}
				if(changed)
					m_adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override public void curSlotChanged(int slot)
	{
	}

	@Override public void dialing(int slot, ICall c)
	{
	}

	@Override public void ended(int slot, int sipCode)
	{
		m_adapter.update();
	}

	@Override public void engineInited(boolean result)
	{
	}

	@Override public void engineReset()
	{
	}

	@Override public void established(int slot, ICall c)
	{
		// Establishing, holding or being held all mean the call has left the ringing state, and
		// each of them ends this screen.
		_onCallBecameOngoing(slot);
	}

	@Override public void held(int slot, ICall c)
	{
		_onCallBecameOngoing(slot);
	}

	@Override public void hold(int slot, ICall c)
	{
		_onCallBecameOngoing(slot);
	}

	@Override public void incallKeypadEnabled(int slot, boolean enabled)
	{
	}

	@Override public void makeCall(int slot, String number)
	{
	}
	
	@Override public void messageWaiting(int reqId)
	{
	}

	@Override public void networkError(int reqId)
	{
	}

	@Override public void newCall(int slot, ICall c)
	{
		m_adapter.update();
	}
	
	@Override public void onActiveConferences(Line withLine, Conferences body)
	{
	}

	@Override public void onAndroidContactsUpdated(List<AndroidContactInfo> contacts)
	{
	}

	@Override public void onChatTyping(Line withLine, ChatTyping body)
	{
	}

	@Override public void onConnectionState(Line withLine, MyPhoneConnection.ConnectionState state)
	{
	}

	@Override public void onContactsDbUpdated(Line withLine, ResponseContactChanged resp)
	{
		// Only updates for the current line are applied, since the name lookup below uses that
		// line's state.
		if(withLine != Biz.Instance.getCurLine())
			return;
		Log.i(TAG, "onContactsDbUpdated");
		for(CallItem ci : m_adapter.m_calls)
		{
			// Items that already have a name are kept; nameless ones are looked up by number among
			// group members, and the list is redrawn for each name found.
			if(!StringUtils.isValid(ci.contactInfo.name))
			{
				String name = MessageHelpers.getMyPhoneState(withLine).lookupGroupMemberName(ci.contactInfo.number);
				if(StringUtils.isValid(name))
				{
					ci.contactInfo.name = name;
					m_adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override public void onExtensionsUpdated(Line withLine)
	{
	}

	@Override public void onFileProgress(Line withLine, NotificationChatFileProgress body)
	{
	}

	@Override public void onGroupsInfo(Line withLine, Groups body)
	{
	}

	@Override public void onHandsetDown()
	{
	}

	@Override public void onHandsetUp()
	{
		// Lifting the handset answers Biz's current call, not a particular listed row.
		Biz.Instance.AnswerCall(Biz.Instance.getCurCall());
	}

	@Override public void onMyChatMessages(Line withLine, ResponseMyMessages body, boolean first)
	{
	}

	@Override public void onMyChatPartiesUpdated(Line withLine)
	{
	}

	@Override public void onMyInfo(Line withLine, MyExtensionInfo body)
	{
	}

	@Override public void onNetworkStateChange(NetworkStateNotifier.NetworkState state, int connectionType)
	{
	}

	@Override public void onPreferenceChange(String key)
	{
	}

	@Override public void onQueuesInfo(Line withLine, Queues body)
	{
	}

	@Override public void onStart()
	{
		if(G.D){ Log.d(TAG, "onStart"); }

		super.onStart();

		// Listeners are registered before the scan, so events arriving during it still reach this
		// fragment.
		Biz.Instance.addUiNotification(this);
		MyPhoneController.Instance.addUiNotification(this);

		boolean hadCalls = false;
		// This check counts every RINGING call, including ones scheduled for voicemail or drop
		// that update() later leaves out; each one found triggers newCall(), which rebuilds the
		// whole list.
		for(int slot = 0; slot < 5; ++slot)
		{
			ICall c = Biz.Instance.getCallInSlotUnsafe(slot);
			if(c != null && c.getState() == CallState.RINGING)
			{
				hadCalls = true;
				if(G.D){ Log.d(TAG, "add call " + c + ", in slot " + slot); }
				newCall(slot, c);
			}
		}
		if(!hadCalls)
		{
			if(G.D){ Log.d(TAG, "started with no calls, finish"); }
			_finish();
			DesktopFragmented.Instance.switchToDialer();
		}
		
		m_adapter.update();
	}

	@Override public void onStop()
	{
		if(G.D){ Log.d(TAG, "onStop"); }
		super.onStop();
		// Unregistering mirrors the registration done in onStart().
		MyPhoneController.Instance.removeUiNotification(this);
		Biz.Instance.removeUiNotification(this);
		Push.startedFromPUSH = false;
	}

	@Override public void onSystemParameters(Line withLine, ResponseSystemParameters body)
	{
	}

	@Override public void onTabExit()
	{
		// Leaving the tab silences the ringer.
		Biz.Instance.getRinger().stopRinging();
	}

	@Override public void onTabSelected()
	{
		// Reselecting the tab re-arms the Answer button before the screen is acquired.
		m_isFinishing = false;

		Biz.Instance.getScreenManager().acquireScreen();
		
		// Ring while the engine is not initialised; use a short tone during a GSM call
		if(!Biz.Instance.isEngineInited())
		{
			if(Biz.Instance.isInGsmCall())
				Biz.Instance.getRinger().startTweeting();
			else
				Biz.Instance.getRinger().startRinging();
		}
	}

	@Override public void onUnreadChatParties(Line withLine, ResponseUnreadMessagesCount body)
	{
	}

	@Override public void preMakeCall(int slot, String number)
	{
	}

	@Override public void registered(int reqId, String server)
	{
	}

	@Override public void registering(int reqId)
	{
	}

	@Override public void replaced(int reqId)
	{
		m_adapter.update();
	}

	@Override public void rerouted(Route route)
	{
	}

	@Override public void tunnelStatusChanged(int status)
	{
	}

	@Override public void unregistered(int reqId, int sipCode)
	{
	}

	public IncomingCallsFragment(Context context)
	{
		super(context);
		if(G.D){ Log.d(TAG, "incoming calls fragment " + this); }
		
		// With attachToRoot set to true, the inflated layout becomes a child of this fragment
		// view, which findViewWithTag then searches.
		getActivity().getLayoutInflater().inflate(R.layout.incoming_calls_fragment, this, true);
		
		m_adapter.clear();
		ListView lv = (ListView)findViewWithTag("incoming_calls_list_view");
		lv.setAdapter(m_adapter);
		lv.setSelectionAfterHeaderView();
		
		DesktopFragmented.Instance.scheduleInitTab(DialerFragment.class, 3000);
	}
	
	/**
	 * Only clears the call notification and unregisters the listeners; callers switch to the
	 * dialer themselves.
	 */
	private void _finish()
	{
		if(G.D){ Log.d(TAG, "finish"); }
		
		AndroidNotifications.clearCallNotification();
		MyPhoneController.Instance.removeUiNotification(this);
		Biz.Instance.removeUiNotification(this);
	}

	private void _onCallBecameOngoing(int slot)
	{
		// Slot -1 is ignored. The finish is posted to the main looper, so the UI change runs on
		// the main thread and not inside the notifying call.
		if(slot == -1)
			return;

		new Handler(DesktopFragmented.Instance.getMainLooper()).post(new Runnable()
		{
			@Override public void run()
			{
				_finish();
				DesktopFragmented.Instance.switchToDialer();
			}
		});
	}
	
	private void _updateTitle()
	{
		// One call gives the singular ringing title; zero or several calls give the plural title.
		getActivity().setTitle(m_adapter.getCount() == 1 ? R.string.status_ringing : R.string.incoming_calls);
	}
}
