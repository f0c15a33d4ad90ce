/*
 * Shows the current line's voicemail box as a list sorted newest first, with a menu on each row to
 * call back, play, toggle heard or delete, each sent as a request. onStart registers for MyPhone
 * notifications and fills the adapter, and onStop unregisters. onMyInfo and onConnectionState
 * refresh the list through _getVoiceMailBox, which also stores the line's MyPhoneState in
 * m_mfState for caller-name lookup. Each adapter update re-runs _updateVoicemailStatusPanel, which
 * picks between the list and a message about no network, no active profile or no voicemails. Most
 * of the interface callbacks have empty bodies.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.audio.Route;
import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.MyPhoneState;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.RequestDeleteVoiceMail;
import com.telvafen.myphone.proto.RequestPlayVoiceMail;
import com.telvafen.myphone.proto.RequestSetVoiceMailHeard;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.myphone.proto.VoiceMail;
import com.telvafen.myphone.proto.VoiceMails;
import com.telvafen.myphone.RequestHelpers;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.NetworkStateNotifier;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.ICall;
import com.telvafen.vce.Line;
import com.telvafen.widget.CustomLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VoiceMailsFragment extends TcxFragment implements IMyPhoneUiNotification, IUiNotification
{
	private static final String TAG = Global.tag("VoiceMailsFragment");
	/**
	 * Stateless, so one static instance is shared by every adapter sort.
	 */
	private static final VoiceMailComparatorByDate m_voiceMailComparatorByDate = new VoiceMailComparatorByDate();
	private View m_layoutNoVoicemails;
	private TextView m_txtNoVoicemails;
	private ListView m_list;
	/**
	 * A long press opens the same menu as a tap. Returning true consumes the long press, so no tap
	 * is delivered after it.
	 */
	private View.OnLongClickListener m_voiceMailOnLongClickListener = new View.OnLongClickListener()
	{	
		@Override
		public boolean onLongClick(View view) {
			m_voiceMailOnClickListener.onClick(view);
			return true;
		}
	};
	
	private View.OnClickListener m_voiceMailOnClickListener = new View.OnClickListener()
	{	
		@Override
		public void onClick(View view) {
			// getView stores the row's VoiceMail as the view tag, so the menu acts on the item
			// that was bound when the row was last drawn.
			final VoiceMail vm = (VoiceMail)view.getTag();
			CustomAlert alert = new CustomAlert(getActivity());
			// The heard state is taken when the menu opens. It sets the label of the third item
			// and the value that item sends.
			final boolean isNew = vm.getIsNew();
			alert.setItems(new CharSequence[] { 
					ResourceUtils.getString(R.string.voicemail_call) + " " + _getVoiceMailShortName(vm),
					ResourceUtils.getString(R.string.play),
					ResourceUtils.getString(isNew ? R.string.voicemail_mark_as_heard : R.string.voicemail_mark_as_unheard),
					ResourceUtils.getString(R.string.delete)
					}, 
					new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The value of which is the index into the items array above, so
								// the case numbers must follow that order.
								switch (which)
								{
								case 0: // Call
									getActivity().switchToDialer();
									// The dialer tab is shown first, then the caller id is
									// dialled. The completion callback does nothing with the call.
									Biz.Instance.MakeCallAsync(vm.getCallerId(), call -> {
									});
									break;
									
								case 1: // Play
									RequestHelpers.runRequestWithProgressDialog(
										getActivity(),
										RequestPlayVoiceMail.newBuilder()
											.setId(vm.getId())
											.build(),
										R.string.msg_sending_request);
									// Playing a voicemail that is still new also marks it heard on
									// the current line. This second request runs without a
									// progress dialog.
									if (isNew)
									{
										MyPhoneController.Instance.runRequestAsync(
											Biz.Instance.getCurLine(),
											RequestSetVoiceMailHeard.newBuilder()
												.setId(vm.getId())
												.setIsHeard(true)
												.build());
									}
									break;
									
								case 2: // Mark as [un]heard
									RequestHelpers.runRequestWithProgressDialog(
										getActivity(),
										RequestSetVoiceMailHeard.newBuilder()
										.setId(vm.getId())
										.setIsHeard(isNew)
										.build(),
										R.string.msg_sending_request);
									break;
									
								case 3: // Delete
									RequestHelpers.runRequestWithProgressDialog(
										getActivity(),
										RequestDeleteVoiceMail.newBuilder()
											.setId(vm.getId())
											.build(),
										R.string.msg_sending_request);
									break;
									
								default:
									break;
								}
							}
						});
			alert.show();
		}
	};

	/**
	 * Starts as the default state and is replaced inside _getVoiceMailBox. _getVoiceMailName
	 * resolves group-member names against it, so names only resolve once a box has been fetched.
	 */
	private MyPhoneState m_mfState = MyPhoneState.DEFAULT_INSTANCE;

	private VoiceMailsAdapter m_adapter = new VoiceMailsAdapter();

	private MediaPlayer m_mediaPlayer = null;

	private CustomMediaController m_mediaController = null;

	/**
	 * Returns null when Global reports no root. Otherwise it makes sure the voicemails subfolder
	 * exists; the result of mkdirs is not checked.
	 */
	private static File _getRoot()
	{
		if (!Global.isRootAvailable())
			return null;
		File f = new File(Global.getRoot(), "voicemails");
		f.mkdirs();
		return f;
	}
	
	/**
	 * Keeps m_mfState on the state of the line being shown, so the names drawn in getView use the
	 * same line's group members. It then returns that line's voicemail box.
	 */
	private VoiceMails _getVoiceMailBox(Line line)
	{
		final MyPhoneState mps = MessageHelpers.getMyPhoneState(line);
		if (m_mfState != mps)
		{
			m_mfState = mps;
		}
		return MessageHelpers.getMyPhoneState(line).getMyInfo().getVoiceMailBox();
	}
	/**
	 * Used for the row title. A name of "Alice" with caller id "101" gives "Alice 101", and an
	 * empty name gives just "101".
	 */
	private String _getVoiceMailFullName(VoiceMail vm)
	{
		String name = _getVoiceMailName(vm);
		return !StringUtils.isValid(name) 
			? vm.getCallerId()
			: name + " " + vm.getCallerId();
	}
	
	/**
	 * When the voicemail carries a caller name and a group member matches the caller id, it passes
	 * the name (with "%22" turned into a quote) to StringUtils.replace with the caller id and
	 * member name. A caller name alone is returned as is. With only a member match it returns that
	 * name, and with neither it returns "".
	 */
	private String _getVoiceMailName(VoiceMail vm)
	{
		Log.v(TAG, "_getVoiceMailDisplayName for " + vm);
		String name = m_mfState.lookupGroupMemberName(vm.getCallerId());
		if (StringUtils.isValid(vm.getCallerName()))
		{
			return StringUtils.isValid(name) 
				? StringUtils.replace(vm.getCallerName().replace("%22", "\""), vm.getCallerId(), name) 
				: vm.getCallerName();
		}
		return StringUtils.isValid(name) 
			? name
			: "";
	}
	/**
	 * Used in the "call" menu label; it falls back to the bare caller id when no name resolves.
	 */
	private String _getVoiceMailShortName(VoiceMail vm)
	{
		String name = _getVoiceMailName(vm);
		return !StringUtils.isValid(name) 
			? vm.getCallerId()
			: name;
	}

	
	/**
	 * Inflates the layout into this view, applies the theme background and splash icon, and
	 * attaches the adapter before any data arrives. The list stays empty until onStart.
	 */
	public VoiceMailsFragment(Context context)
	{
		super(context);
		if (G.D) Log.d(TAG, "voicemails fragment " + this);
		getActivity().getLayoutInflater().inflate(R.layout.fragment_voice_mails, this, true);
		setBackgroundResource(Global.isWhiteTheme() ? R.drawable.very_very_light_grey : R.drawable.black);
		m_layoutNoVoicemails = findViewById(R.id.lt_no_voicemails);
		m_txtNoVoicemails = (TextView)findViewById(R.id.lbl_no_voicemails);
		((ImageView)m_layoutNoVoicemails.findViewById(R.id.no_voicemails_icon)).setImageResource(Global.isWhiteTheme() ? R.drawable.voicemail_splash_w : R.drawable.voicemail_splash);
		m_list = (ListView)findViewById(android.R.id.list);
		m_list.setAdapter(m_adapter);
		
		final VoiceMailsFragment thisFrag = this;
		final View mainLayout = findViewById(R.id.layout_main);
		CustomLinearLayout layoutVM = (CustomLinearLayout)findViewById(R.id.layout_voicemails);
		layoutVM.setSoftKeyboardStateListener(new ISoftKeyboardStateListener()
		{	
			@Override
			public void stateChanged(boolean isOn) 
			{
				// Keyboard changes are ignored unless the voicemails tab is showing. With the
				// keyboard up, the tabs are hidden and the main layout switches to the keyboard-on
				// parameters.
				if (!thisFrag._isVisible())
					return;
				thisFrag.getActivity().showTabs(!isOn);
				mainLayout.setLayoutParams(isOn ? CustomLinearLayout.LP_KEYBOARD_ON : CustomLinearLayout.LP_KEYBOARD_OFF);
			}
		});
	}


	private boolean _isVisible() {
		// getActivity is checked for null before asking which tab is active.
		return getActivity() != null && getActivity().isInVoiceMails();
	}

	@Override
	public void messageWaiting(int newMessages) {
	}

	@Override
	public void contactResolved(int line, ContactListHelper.ContactInfo contact) {
	}

	@Override
	public void tunnelStatusChanged(int status) {
	}

	@Override
	public void registering(int line) {
	}

	@Override
	public void registered(int line, String message) {
	}

	@Override
	public void unregistered(int line, int reason) {
	}

	@Override
	public void dialing(int line, ICall call) {
	}

	@Override
	public void callAnswered(int line, ICall call) {
	}

	@Override
	public void established(int line, ICall call) {
	}

	@Override
	public void ended(int line, int callId) {
	}

	@Override
	public void hold(int line, ICall call) {
	}

	@Override
	public void held(int line, ICall call) {
	}

	@Override
	public void RemoteAttachedDataChanged(int line, ICall call) {
	}

	@Override
	public void preMakeCall(int line, String number) {
	}

	@Override
	public void allEnded() {
	}

	@Override
	public void newCall(int line, ICall call) {
	}

	@Override
	public void rerouted(Route newRoute) {
	}

	@Override
	public void networkError(int errorCode) {
	}

	@Override
	public void configurationChanged() {
	}

	@Override
	public void replaced(int line) {
	}

	@Override
	public void engineReset() {
	}

	@Override
	public void engineInited(boolean success) {
	}

	@Override
	public void makeCall(int line, String number) {
	}

	@Override
	public void curSlotChanged(int newSlot) {
	}
	@Override
	public void incallKeypadEnabled(int line, boolean value) {
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode)
		{
		// Request code 0 deletes every file in the voicemails folder. Any exception is swallowed,
		// including the one raised when _getRoot returns null.
		case 0:
			try
			{
				File[] files = _getRoot().listFiles();
				for (File file : files)
					file.delete();
			} catch (Exception ex) {} // silent
			break;
			
		default:
			break;
		}
	}


	@Override
	public void onMyChatMessages(Line line, ResponseMyMessages my_messages, boolean clear) {
	}



	@Override
	public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount unreadMessagesCount) {
	}



	@Override
	public void onMyInfo(Line line, MyExtensionInfo myInfo) {
		// Refreshes only when the info carries a voicemail box, and it does so for whatever line
		// the notification names.
		if (myInfo.hasVoiceMailBox())
			m_adapter.update(_getVoiceMailBox(line));
	}

	  @Override
	  public void onQueuesInfo(Line line, Queues queues) {
	  }
	  
	  @Override
	  public void onGroupsInfo(Line line, Groups groups) {
	  }
	  
	  @Override
	  public void onSystemParameters(Line line, ResponseSystemParameters systemParameters) {
	  }
	  
	  @Override
	  public void	onConnectionState(Line line, MyPhoneConnection.ConnectionState connectionState) {
		Log.v(TAG, "onConnectionState " + connectionState);
		// Matched by reference, so state changes on other lines do not replace the list.
		if (line == Biz.Instance.getCurLine())
			m_adapter.update(_getVoiceMailBox(line));
	  }
	
	
	@Override
	public void onExtensionsUpdated(Line line) {
	}

	@Override
	public void onChatTyping(Line line, ChatTyping message) {
		
	}

	@Override
	public void onFileProgress(Line line, NotificationChatFileProgress message) {
		
	}

	@Override
	public void onContactsDbUpdated(Line line, ResponseContactChanged groupMembers) {
		// Redraws the rows so caller names are looked up again against the updated group members.
		m_adapter.notifyDataSetChanged();
	}

	@Override
	public void onAndroidContactsUpdated(List<AndroidContactInfo> list) {
	}

	@Override
	public void onActiveConferences(Line line, Conferences conferences) {
	}

	  @Override
	  public void onPreferenceChange(String key) { }
	
	@Override
	public void onNetworkStateChange(NetworkStateNotifier.NetworkState ns, int networkId) {
		// The network state only affects the status panel, so the list data is left alone.
		_updateVoicemailStatusPanel();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering before the first fill means any later box change reaches onMyInfo.
		MyPhoneController.Instance.addUiNotification(this);
		m_adapter.update(_getVoiceMailBox(Biz.Instance.getCurLine()));
		_updateVoicemailStatusPanel();
	}



	@Override
	public void onStop() {
		super.onStop();
		MyPhoneController.Instance.removeUiNotification(this);
	}

	@Override
	public void onTabSelected() {
		((CustomLinearLayout)findViewById(R.id.layout_voicemails)).checkSoftKeyboard();
	}

	@Override
	public void onTabExit() {
		// Leaving the tab stops any playback and hides the media controller.
		closeMediaController();
	}

	/**
	 * The list is hidden only when empty. The message panel shows whenever the list is empty,
	 * there is no network, or there is no active profile. Its text follows that priority: network,
	 * then profile, then empty. For example, with three voicemails and no network, both the list
	 * and the "no network" panel are visible.
	 */
	private void _updateVoicemailStatusPanel() {
		final boolean noNetwork = !Biz.Instance.hasNetworkConnection();
		Profile ap = Profile.findActiveProfile();
		final boolean noActiveProfile = ap == null;
		final boolean adapterEmpty = m_adapter.isEmpty(); 
		m_list.setVisibility(adapterEmpty ? View.GONE : View.VISIBLE);
		m_layoutNoVoicemails.setVisibility(!adapterEmpty && !noNetwork && !noActiveProfile ? View.GONE : View.VISIBLE);
		if (noNetwork)
			m_txtNoVoicemails.setText(ResourceUtils.getString(R.string.status_no_network));
		else
		if (noActiveProfile)
			m_txtNoVoicemails.setText(ResourceUtils.getString(R.string.no_active_profile));
		else
		if (adapterEmpty)
			m_txtNoVoicemails.setText(ResourceUtils.getString(R.string.no_voicemails));
	}

	/**
	 * Each step is skipped when its object is null, so this can run before playback was ever set
	 * up.
	 */
	public void closeMediaController() {
		if (m_mediaPlayer != null)
			m_mediaPlayer.reset();
		if (m_mediaController != null)
			m_mediaController.realHide();
	}

	private class VoiceMailsAdapter extends BaseAdapter
	{
		/**
		 * Replaced as a whole by update, not edited item by item.
		 */
		private List<VoiceMail> m_voiceMails = new ArrayList<VoiceMail>(); 
		
		public VoiceMailsAdapter() {}
		
		@Override
		public int getCount() {
			return m_voiceMails.size();
		}

		@Override
		public VoiceMail getItem(int position) {
			// Out-of-range positions return null, and getView then returns the row without binding
			// it.
			return position < 0 || position >= m_voiceMails.size()
				? null
				: m_voiceMails.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The list position is used as the id, so ids move when the list is re-sorted.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused; only new ones are inflated.
			if (convertView == null)
				convertView = getActivity().getLayoutInflater().inflate(R.layout.voice_mail, parent, false);
			final VoiceMail vm = getItem(position);
			if (vm == null)
				return convertView;
			final boolean isNew = vm.getIsNew();
			ImageView logo = (ImageView)convertView.findViewById(R.id.img_contact);
			logo.setImageResource(Global.isWhiteTheme() ? R.drawable.voicemail_icon_w : R.drawable.voicemail_icon);
			TextView tv = (TextView)convertView.findViewById(R.id.txt_user_name);
			// New voicemails get bold text and the stronger black or white name colour. Heard ones
			// use the grey of the current theme.
			tv.setTypeface(isNew ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			tv.setTextColor(ResourceUtils.getColor(isNew ? 
					Global.isWhiteTheme() ? android.R.color.black : android.R.color.white : 
					Global.isWhiteTheme() ? R.color.dark_grey : R.color.light_grey));
			tv.setText(_getVoiceMailFullName(vm));
			
			int color = ResourceUtils.getColor(Global.isWhiteTheme() ? R.color.dark_grey : R.color.light_grey);

			tv = (TextView)convertView.findViewById(R.id.txt_received_at);
			tv.setTypeface(isNew ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			tv.setTextColor(color);
			tv.setText(MessageHelpers.formatDateTime(vm.getReceivedAt()) + ",");

			tv = (TextView)convertView.findViewById(R.id.txt_duration);
			tv.setTextColor(color);
			// The duration is divided by 1000 before formatting, so 65000 becomes 65.
			tv.setText(StringUtils.formatDurationPretty(vm.getDuration() / 1000));

			convertView.setOnClickListener(m_voiceMailOnClickListener);
			convertView.setOnLongClickListener(m_voiceMailOnLongClickListener);
			// Read back by m_voiceMailOnClickListener; it is reset on every bind so a recycled row
			// never points at its old item.
			convertView.setTag(vm);

			return convertView;
		}
		
		/**
		 * Calls makeModifiable, takes the items list and sorts it in place newest first. It then
		 * notifies the list and recomputes the status panel, so every refresh path also updates
		 * the empty and no-network message.
		 */
		public void update(VoiceMails vms)
		{
			vms.makeModifiable();
			m_voiceMails = vms.getItemsList();
			Collections.sort(m_voiceMails, m_voiceMailComparatorByDate);
			notifyDataSetChanged();
			_updateVoicemailStatusPanel();
		}		
	}
	private static class VoiceMailComparatorByDate implements Comparator<VoiceMail>
	{
		// Newest first
		@Override
		public int compare(VoiceMail lhs, VoiceMail rhs) {
			// The arguments are swapped (rhs, lhs) so that later dates sort before earlier ones.
			return MessageHelpers.compareDateTime(rhs.getReceivedAt(), lhs.getReceivedAt());
		}
		
	}



}
