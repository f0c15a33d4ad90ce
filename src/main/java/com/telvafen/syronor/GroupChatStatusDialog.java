/*
 * Dialog listing the participants of a group chat, each with a status icon and a display name,
 * that listens to phone-controller notifications while started. The adapter reads participants
 * from the ChatInfo given at construction and resolves names through MyPhoneState on each draw, so
 * onGroupsInfo only needs to ask the list to redraw. A connection state other than CONNECTED
 * cancels the dialog through Biz's task queue. Tapping a row whose participant has no group member
 * record vibrates and shows a toast; the other callbacks are empty.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.myphone.ChatInfo;
import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.MyPhoneState;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.GroupMember;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.Line;

import java.util.List;

class GroupChatStatusDialog extends DialogHelper.RegisteringDialog implements IMyPhoneUiNotification
{
	private ListView m_list;
	private GroupChatStatusAdapter m_adapter;
	private MyPhoneState m_mfState;
	private Context m_context;
	
	public GroupChatStatusDialog(Context context, MyPhoneState mfState, ChatInfo chat)
	{
		super(new ContextThemeWrapper(context, Global.isWhiteTheme() ? R.style.MyDialogWhite : R.style.MyDialog));

		// Keeps the unwrapped context, which is used for the toast on row taps.
		m_context = context;
		m_mfState = mfState;

		setContentView(R.layout.dialog_group_chat_status);
		
		m_list = (ListView) findViewById(android.R.id.list);

		m_adapter = new GroupChatStatusAdapter(chat);
		m_list.setAdapter(m_adapter);
	}

	@Override
	public void onMyInfo(Line line, MyExtensionInfo info)
	{
		
	}

	@Override
	public void onConnectionState(Line line, MyPhoneConnection.ConnectionState state)
	{
		if (state != MyPhoneConnection.ConnectionState.CONNECTED)
		{
			// The cancel runs later as a task queued on Biz, not inside the notification callback
			// itself.
			Biz.Instance.enqueueTask(new Runnable()
			{				
				@Override
				public void run()
				{
					cancel();
					
				}
			});
		}
	}

	@Override
	public void onActiveConferences(Line line, Conferences confs)
	{		

	}

	@Override
	public void onMyChatMessages(Line line, ResponseMyMessages that, boolean smsMessages)
	{

	}

	@Override
	public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount that)
	{
		
	}

	@Override
	public void onMyChatPartiesUpdated(Line line)
	{
		
	}

	@Override
	public void onChatTyping(Line line, ChatTyping that)
	{
		
	}

	@Override
	public void onFileProgress(Line line, NotificationChatFileProgress that)
	{
		
	}

	@Override
	public void onExtensionsUpdated(Line line)
	{
		
	}

	@Override
	public void onSystemParameters(Line line, ResponseSystemParameters that)
	{
		
	}

	@Override
	public void onGroupsInfo(Line line, Groups that)
	{
		// No data is copied from the groups message; a redraw re-reads names and members from
		// m_mfState.
		m_adapter.notifyDataSetChanged();
	}

	@Override
	public void onQueuesInfo(Line line, Queues that)
	{
		
	}

	@Override
	public void onAndroidContactsUpdated(List<AndroidContactInfo> myAndroidContacts)
	{
		
	}

	@Override
	public void onContactsDbUpdated(Line line, ResponseContactChanged that)
	{
		
	}
	
	/**
	 * A valid bridge whose remote groups name a valid PBX gives "@" plus that name; an invalid
	 * bridge or name gives "". For example extension "101" with a bridge whose PBX is "pbx2" is
	 * shown as "101@pbx2".
	 */
	private String _getChatParticipantBridgeSuffix(String bridge)
	{
		String remoteDomainName = null;

		if (StringUtils.isValid(bridge))
		{
			remoteDomainName = m_mfState.getRemoteGroups(bridge).getRemotePbx();
		}

		return StringUtils.isValid(remoteDomainName) ? "@" + remoteDomainName : "";
	}
	
	/**
	 * One listener serves every row; it relies on getView storing the participant as the clicker's
	 * tag.
	 */
	private View.OnClickListener m_itemOnClickListener = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			ChatInfo.ChatParticipantInfo info = (ChatInfo.ChatParticipantInfo) v.getTag();
			GroupMember gm = m_mfState.lookupGroupMember(info.key);
			if (gm == null)
			{
				Biz.Instance.getRinger().shortVibrate();
				Toast.makeText(m_context, R.string.group_chat_msg_no_contact_information, Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Reads the participant list live from m_chat, so a change in the chat shows after the next
	 * notifyDataSetChanged.
	 */
	private class GroupChatStatusAdapter extends BaseAdapter
	{
		private ChatInfo m_chat;

		public GroupChatStatusAdapter(ChatInfo chat)
		{
			m_chat = chat;
		}
		
		/**
		 * A known group member shows its display name, ordered last-first when the system
		 * parameters say so, or its extension number if that name is empty; an unknown participant
		 * shows its extension number plus any bridge suffix.
		 */
		private String _getParticipantName(ChatInfo.ChatParticipantInfo cpi)
		{
			GroupMember gm = m_mfState.lookupGroupMember(cpi.key);
			if (gm != null)
			{
				boolean isLastFirst = m_mfState.getSystemParameters().getIsLastFirst();
				String res = MessageHelpers.getGroupMemberDisplayName(gm, isLastFirst);
				
				if (!StringUtils.isValid(res))
					res = gm.getExtensionNumber();
				
				return res;
			}

			return cpi.getExtNumber() + _getChatParticipantBridgeSuffix(cpi.getBridgeNumber());
		}
		
		@Override
		public int getCount()
		{
			return m_chat.getParticipants().size();
		}

		@Override
		public ChatInfo.ChatParticipantInfo getItem(int position)
		{
			return (ChatInfo.ChatParticipantInfo) m_chat.getParticipants().get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Ids are just positions, so they carry no identity across changes to the list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v;
			
			// Recycled views are reused, and icon, name, tag and listener are all set again below,
			// so no data from an earlier row remains.
			if (convertView == null)
			{
				// The dialog's inflater uses the themed context passed to the super constructor.
				LayoutInflater inflater = getLayoutInflater();
				v = inflater.inflate(R.layout.group_chat_status_member, parent, false);
			}
			else
			{
				v = convertView;
			}
			
			ChatInfo.ChatParticipantInfo cpi = getItem(position);
			
			ImageView imgContact = (ImageView) v.findViewById(R.id.img_contact);
			imgContact.setImageResource(ChatsFragment.getContactIcon(cpi.getChatStatus()));
			
			TextView txtParticipantName = (TextView) v.findViewById(R.id.txt_participant_name);
			txtParticipantName.setText(_getParticipantName(cpi));
			
			View clicker = v.findViewById(R.id.clicker);
			clicker.setTag(cpi);
			clicker.setOnClickListener(m_itemOnClickListener);
			
			return v;
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Subscribing here and unsubscribing in onStop limits updates and the auto-cancel to the
		// time the dialog is started.
		MyPhoneController.Instance.addUiNotification(this);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		MyPhoneController.Instance.removeUiNotification(this);
	}
}
