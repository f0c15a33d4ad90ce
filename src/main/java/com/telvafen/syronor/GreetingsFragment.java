/*
 * Lets the user view and set voicemail greetings through six spinner rows: one default row and
 * five forwarding-profile rows. The rows share two adapters that are filled from the server's
 * greetings folder. A refresh chains two async requests, folder listing first and then the current
 * assignments. It refills the adapters, stores the assignments in m_curGreetingFiles and selects
 * the matching spinner items, while m_isUpdatingGreetings stops those selections from being sent
 * back. A manual selection sends RequestSetGreetings for that row and reverts on failure. The play
 * and record buttons send requests that play or record a greeting file on the phone.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection.AsyncRequestCallback;
import com.telvafen.myphone.MyPhoneConnection.ConnectionState;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.MyPhoneState;
import com.telvafen.myphone.proto.RequestDeleteVoiceMail;
import com.telvafen.myphone.proto.RequestSetVoiceMailHeard;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.GenericMessage;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.RequestGetFolder;
import com.telvafen.myphone.proto.RequestGetGreetings;
import com.telvafen.myphone.proto.RequestPlayVMGreetingOnPhone;
import com.telvafen.myphone.proto.RequestPlayVoiceMail;
import com.telvafen.myphone.proto.RequestRecordVMGreetingFromPhone;
import com.telvafen.myphone.proto.RequestSetGreetings;
import com.telvafen.myphone.proto.ResponseAcknowledge;
import com.telvafen.myphone.proto.ResponseGetFolder;
import com.telvafen.myphone.proto.ResponseGreetings;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.myphone.proto.UsersFolder;
import com.telvafen.myphone.proto.VoiceMail;
import com.telvafen.myphone.RequestHelpers;
import com.telvafen.myphone.RequestHelpers.RequestListener;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.Line;
import com.telvafen.widget.CustomLinearLayout;
import com.telvafen.widget.SimpleSpinner;
import com.telvafen.widget.SimpleSpinner.OnItemSelectedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Receives controller notifications only between onStart and onStop, and only onConnectionState
 * reacts to them; the other notification callbacks are empty.
 */
public class GreetingsFragment extends TcxFragment implements IMyPhoneUiNotification
{
	private static final String TAG = Global.tag("VoiceMailsFragment");

	/**
	 * Item 0 is always the placeholder text added by _fillDefaultGreetings, and file names from
	 * the server follow from index 1.
	 */
	private class GreetingsAdapter extends ArrayAdapter<String>
	{
		public GreetingsAdapter() { super(getActivity(), android.R.layout.simple_spinner_item); }

		// case-insensitive lookup of a file name
		@Override
		public int getPosition(String s)
		{
			// Starting at 1 means the placeholder text never matches. Example: items ["System
			// default", "hello.wav"] and s = "HELLO.WAV" return 1, while an absent name returns
			// -1, which callers turn into position 0.
			for (int i = 1; i < getCount(); ++i) // skip the default option
				if (getItem(i).equalsIgnoreCase(s))
					return i;

			return -1;
		}
	}

	/**
	 * The default adapter backs only the first spinner; the profile adapter is shared by the five
	 * profile spinners, so filling it once updates all five lists.
	 */
	private GreetingsAdapter m_defaultGreetingsAdapter, m_profileGreetingsAdapter;
	private View m_btnRecordGreeting;
	/**
	 * Server-assigned file per row in spinner order: default, available, away, out of office,
	 * custom1, custom2; null before any greetings response or after a refresh without a folder
	 * response.
	 */
	private String[] m_curGreetingFiles;

	/**
	 * Expects the clicked view's tag to hold a VoiceMail; the dialog item index "which" picks
	 * call, play, toggle heard or delete.
	 */
	private View.OnClickListener m_voiceMailOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			final VoiceMail vm = (VoiceMail) view.getTag();
			CustomAlert alert = new CustomAlert(getActivity());

			// Captured once so the menu label and the value sent agree: a new message shows "mark
			// as heard" and sends setIsHeard(true).
			final boolean isNew = vm.getIsNew();
			alert.setItems(new CharSequence[] { ResourceUtils.getString(R.string.voicemail_call) + " " + _getVoiceMailShortName(vm),
				ResourceUtils.getString(R.string.play), ResourceUtils.getString(isNew ? R.string.voicemail_mark_as_heard : R.string.voicemail_mark_as_unheard),
				ResourceUtils.getString(R.string.delete) }, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					switch (which)
					{
						case 0: // call
							getActivity().switchToDialer();
							Biz.Instance.MakeCall(vm.getCallerId());
							return;

						case 1: // play
							RequestHelpers.runRequestWithProgressDialog(getActivity(), RequestPlayVoiceMail.newBuilder().setId(vm.getId()).build(),
								R.string.msg_sending_request);
							if (isNew)
							{
								// the disadvantage with this is that even if an error occurs, there will be no indication and the message will be marked
								// as heard.
								MyPhoneController.Instance.runRequestAsync(Biz.Instance.getCurLine(),
									RequestSetVoiceMailHeard.newBuilder().setId(vm.getId()).setIsHeard(true).build());
							}
							return;

						case 2: // toggle heard
							// Sends the inverse of the current state: a new message becomes heard,
							// a heard one becomes unheard.
							RequestHelpers.runRequestWithProgressDialog(getActivity(),
								RequestSetVoiceMailHeard.newBuilder().setId(vm.getId()).setIsHeard(isNew).build(),
								R.string.msg_sending_request);
							return;

						case 3: // delete
							RequestHelpers.runRequestWithProgressDialog(getActivity(), RequestDeleteVoiceMail.newBuilder().setId(vm.getId())
								.build(), R.string.msg_sending_request);
							return;
					}
				}
			});

			alert.show();
		}
	};

	/**
	 * Once the player is prepared, wraps it in the control interface the custom controller drives,
	 * anchors the controller to this fragment and posts the enable-and-show step to a later turn
	 * of the UI thread.
	 */
	private MediaPlayer.OnPreparedListener m_mediaPlayerOnPreparedListener = new MediaPlayer.OnPreparedListener()
	{
		@Override
		public void onPrepared(final MediaPlayer mp)
		{
			m_mediaController.setCustomMediaPlayer(new CustomMediaController.CustomMediaPlayerControl()
			{
				public void start()
				{
					mp.start();
				}

				public void pause()
				{
					mp.pause();
				}

				public void reset()
				{
					mp.reset();
				}

				public int getDuration()
				{
					return mp.getDuration();
				}

				public int getCurrentPosition()
				{
					return mp.getCurrentPosition();
				}

				public void seekTo(int i)
				{
					mp.seekTo(i);
				}

				public boolean isPlaying()
				{
					return mp.isPlaying();
				}

				// Playback reads a local file through a descriptor, so no buffering percentage is
				// reported.
				public int getBufferPercentage()
				{
					return 0;
				}

				public boolean canPause()
				{
					return true;
				}

				public boolean canSeekBackward()
				{
					return true;
				}

				public boolean canSeekForward()
				{
					return true;
				}

				@Override
				public int getAudioSessionId()
				{
					return 0;
				}
			});
			m_mediaController.setAnchorView(GreetingsFragment.this);
			m_mediaController.requestFocus();
			post(new Runnable()
			{
				public void run()
				{
					m_mediaController.setEnabled(true);
					m_mediaController.show(0);
				}
			});
		}
	};

	/**
	 * Builds the UI once: inflates the layout, picks the background for the theme, creates both
	 * adapters with the same drop-down row layout and wires the six greeting rows.
	 */
	public GreetingsFragment(Context context)
	{
		super(context);

		if (G.D)
			Log.d(TAG, "voicemails fragment " + this);

		getActivity().getLayoutInflater().inflate(R.layout.fragment_greetings, this, true);

		setBackgroundResource(Global.isWhiteTheme() ? R.drawable.very_very_light_grey : R.drawable.black);

		m_defaultGreetingsAdapter = new GreetingsAdapter();
		m_defaultGreetingsAdapter.setDropDownViewResource(R.layout.greeting_list_item);
		m_profileGreetingsAdapter = new GreetingsAdapter();
		m_profileGreetingsAdapter.setDropDownViewResource(R.layout.greeting_list_item);

		// Call order matters: each call appends to m_greetingSpinners and m_greetingPlayButtons,
		// so index 0 is the default row and index i lines up with m_curGreetingFiles[i].
		_setupGreetingSetter(R.id.greeting_default, -1);
		_setupGreetingSetter(R.id.greeting_available, 0);
		_setupGreetingSetter(R.id.greeting_away, 1);
		_setupGreetingSetter(R.id.greeting_ooo, 2);
		_setupGreetingSetter(R.id.greeting_custom1, 3);
		_setupGreetingSetter(R.id.greeting_custom2, 4);

		m_btnRecordGreeting = findViewById(R.id.btn_record_greeting);
		m_btnRecordGreeting.setOnClickListener(m_btnRecordGreetingOnClickListener);

		// While the voicemails section is shown, hides the tabs when the soft keyboard opens and
		// switches the main layout's params; the reverse happens when it closes.
		final View layoutMain = findViewById(R.id.layout_main);
		((CustomLinearLayout) findViewById(R.id.layout_voicemails)).setSoftKeyboardStateListener(new CustomLinearLayout.SoftKeyboardStateListener()
		{
			@Override
			public void onSoftKeyboardState(boolean keyboardOn)
			{
				if (!_isVisible())
					return;

				getActivity().showTabs(!keyboardOn);
				layoutMain.setLayoutParams(keyboardOn ? CustomLinearLayout.LP_KEYBOARD_ON : CustomLinearLayout.LP_KEYBOARD_OFF);
			}
		});
	}

	/**
	 * False when the fragment is not attached to an activity, so keyboard events are ignored then.
	 */
	private boolean _isVisible()
	{
		return getActivity() != null && getActivity().isInVoiceMails();
	}

	private void _enableButtons(ConnectionState connectionState)
	{
	}

	/**
	 * Resets both adapters to only their placeholder item; a refresh appends the folder's file
	 * names after it, which keeps file names at index 1 and up.
	 */
	private void _fillDefaultGreetings()
	{
		m_defaultGreetingsAdapter.clear();
		m_defaultGreetingsAdapter.add(ResourceUtils.getString(R.string.voicemail_greetings_system_default));

		m_profileGreetingsAdapter.clear();
		m_profileGreetingsAdapter.add(ResourceUtils.getString(R.string.voicemail_greetings_play_default));
	}

	/**
	 * Returns the "voicemails" directory under Global.getRoot(), creating it if missing, or null
	 * when no root is available.
	 */
	private static File _getRoot()
	{
		if (!Global.isRootAvailable())
			return null;

		File root = new File(Global.getRoot(), "voicemails");
		root.mkdirs();
		return root;
	}

	/**
	 * Prefers the caller name from the message, with the caller id inside it swapped for a
	 * matching group member name; then the group member name alone; otherwise an empty string.
	 */
	private String _getVoiceMailName(VoiceMail voiceMail)
	{
		Log.v(TAG, "_getVoiceMailDisplayName for " + voiceMail);
		String foundInGroup = m_mfState.lookupGroupMemberName(voiceMail.getCallerId());
		String callerName = voiceMail.getCallerName();
		if (StringUtils.isValid(callerName))
		{
			if (StringUtils.isValid(foundInGroup))
			{
				// replace "callerId" with the name found among group members
				callerName = StringUtils.replace(callerName, voiceMail.getCallerId(), foundInGroup);
			}

			return callerName;
		}
		else if (StringUtils.isValid(foundInGroup))
			return foundInGroup;
		else
			return "";
	}

	/**
	 * Falls back to the raw caller id when no name can be built, so the "call" menu item always
	 * has text after its label.
	 */
	private String _getVoiceMailShortName(VoiceMail voiceMail)
	{
		String res = _getVoiceMailName(voiceMail);
		if (StringUtils.isValid(res))
			return res;

		return voiceMail.getCallerId();
	}

	/**
	 * Parallel lists filled by _setupGreetingSetter; index 0 is always the default row.
	 */
	private List<SimpleSpinner> m_greetingSpinners = new ArrayList<SimpleSpinner>();
	private List<View> m_greetingPlayButtons = new ArrayList<View>();

	/**
	 * profileIndex -1 marks the default row: its icon is hidden and it uses the default adapter. 0
	 * to 4 pick an icon from MYPHONE_FORWARDING_PROFILE_ICONS and the shared profile adapter.
	 */
	private void _setupGreetingSetter(int containerId, final int profileIndex)
	{
		View greetingLayout = findViewById(containerId);
		final ImageView profileIcon = (ImageView) greetingLayout.findViewById(R.id.img_profile_icon);
		final SimpleSpinner cmbGreetings = (SimpleSpinner) greetingLayout.findViewById(R.id.cmb_filelist);
		m_greetingSpinners.add(cmbGreetings);
		final View btnPlay = greetingLayout.findViewById(R.id.btn_play);
		m_greetingPlayButtons.add(btnPlay);

		if (profileIndex == -1)
			profileIcon.setVisibility(View.INVISIBLE);
		else
			profileIcon.setImageResource(Global.MYPHONE_FORWARDING_PROFILE_ICONS[profileIndex]);

		final GreetingsAdapter adapter = profileIndex == -1 ? m_defaultGreetingsAdapter : m_profileGreetingsAdapter;
		cmbGreetings.setAdapter(adapter);
		cmbGreetings.setOnItemManuallySelectedListener(new OnItemSelectedListener()
		{
			// Last accepted position for this row, kept so a failed set request can put the
			// spinner back.
			private int m_curPosition = -1;

			@Override
			public void onItemSelected(SimpleSpinner parent, final int position, boolean manually)
			{
				// With only the placeholder, no file exists, so buttons keep their state and
				// nothing is sent.
				if (adapter.getCount() <= 1)
					return; // only the default item (=no greetings at all)

				// A row can play its own file or fall back to the default row's file. Changing the
				// default row therefore re-evaluates every button, for example default at 2 and a
				// profile at 0 still enables that profile's button.
				if (profileIndex == -1)
				{
					// update play buttons
					for (int i = 0; i < m_greetingPlayButtons.size(); ++i)
						m_greetingPlayButtons.get(i).setEnabled(position > 0 || m_greetingSpinners.get(i).getSelectedItemPosition() > 0);
				}
				else
				{
					// update this greeting's play button
					btnPlay.setEnabled(position > 0 || m_greetingSpinners.get(0).getSelectedItemPosition() > 0);
				}

				if (G.D)
				{
					Log.d(TAG, "onItemSelected profileIndex = " + profileIndex + ", position = " + position + ", manually = " + manually
						+ ", m_isUpdatingGreetings = " + m_isUpdatingGreetings);
				}

				// Programmatic selections, such as those from a refresh or a revert, only update
				// the remembered position.
				if (!manually)
				{
					m_curPosition = position;
					return;
				}

				if (m_isUpdatingGreetings)
					return; // this was a programmatic selection, not an event triggered by the user

				// Position 0 sends an empty name, which selects the placeholder meaning system
				// default or play default.
				String fileName = position > 0 ? (String) adapter.getItem(position) : "";
				RequestSetGreetings.Builder req = RequestSetGreetings.newBuilder();
				// Only the field for this row is set; the other greeting fields stay unset in the
				// request.
				switch (profileIndex)
				{
					case -1:
						req.setDefault(fileName);
						break;
					case 0:
						req.setAvailable(fileName);
						break;
					case 1:
						req.setAway(fileName);
						break;
					case 2:
						req.setOutOfOffice(fileName);
						break;
					case 3:
						req.setCustom1(fileName);
						break;
					case 4:
						req.setCustom2(fileName);
						break;
				}

				if (G.D)
					Log.d(TAG, "onItemSelected: running request " + req.build() + "(fileName = " + fileName + ")");

				// On success the new position becomes the fallback; on failure the spinner is set
				// back to the last accepted position, which arrives as a non-manual selection.
				RequestHelpers.runRequestWithProgressDialog(getActivity(), req.build(), -1, new RequestListener()
				{
					@Override
					public void onRequestSuccess(GenericMessage msg)
					{
						if (G.D)
							Log.d(TAG, "onItemSelected: request successful, setting cur position to " + position);
						m_curPosition = position;
					}

					@Override
					public void onRequestFailed(Context context, ResponseAcknowledge is)
					{
						super.onRequestFailed(context, is);
						if (G.D)
							Log.d(TAG, "onItemSelected: resetting selection for profileIndex = " + profileIndex + " to " + m_curPosition);
						parent.setSelection(m_curPosition);
					}
				});
			}

			@Override
			public void onNothingSelected(SimpleSpinner spinner)
			{
				// Clears the fallback position when the spinner loses its selection.
				m_curPosition = -1;
			}
		});

		// Plays this row's file, or the default row's file when this row is on the placeholder.
		// Example: profile at 0 and default at 3 plays the default's item 3; with both at 0
		// nothing is sent.
		btnPlay.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (cmbGreetings.getSelectedItemPosition() <= 0 && m_greetingSpinners.get(0).getSelectedItemPosition() <= 0)
					return;
				String fileName = (cmbGreetings.getSelectedItemPosition() > 0 ? cmbGreetings : m_greetingSpinners.get(0)).getSelectedItem().toString();
				RequestHelpers.runRequestWithProgressDialog(getActivity(), RequestPlayVMGreetingOnPhone.newBuilder().setFileName(fileName).build(), -1);
			}
		});
	}

	/**
	 * Applies m_curGreetingFiles to every spinner; rows without an entry, or every row when it is
	 * null, go to the placeholder.
	 */
	private void _setCorrectSelectedGreetings()
	{
		for (int i = 0; i < m_greetingSpinners.size(); ++i)
			_setSelectedGreeting(i, m_curGreetingFiles != null && m_curGreetingFiles.length > i ? m_curGreetingFiles[i] : null);
	}

	/**
	 * Row 0 looks up in the default adapter and the others in the profile adapter. An empty name
	 * or an unknown file (getPosition -1) selects position 0.
	 */
	private void _setSelectedGreeting(int idx, String fileName)
	{
		SimpleSpinner spinner = m_greetingSpinners.get(idx);

		Log.v(TAG, "_setSelectedGreeting idx " + idx + ", fileName = '" + fileName + "'");
		if (!StringUtils.isValid(fileName))
		{
			// default
			spinner.setSelection(0);
			return;
		}

		GreetingsAdapter adapter = idx == 0 ? m_defaultGreetingsAdapter : m_profileGreetingsAdapter;
		int pos = adapter.getPosition(fileName);
		if (G.D)
			Log.d(TAG, "setSelectedGreeting idx " + idx + ", fileName = '" + fileName + "' pos = " + pos);
		spinner.setSelection(pos > 0 ? pos : 0);
	}

	/**
	 * True from the start of a refresh until its last callback finishes, so selections made
	 * meanwhile are not sent to the server.
	 */
	private boolean m_isUpdatingGreetings = false;

	/**
	 * The assignments are fetched only after the folder listing, so the adapters hold the files
	 * before _setCorrectSelectedGreetings looks them up.
	 */
	private void _refreshGreetings()
	{
		m_isUpdatingGreetings = true;

		final Line line = Biz.Instance.getCurLine();
		RequestGetFolder req = RequestGetFolder.newBuilder().setFolder(UsersFolder.GreetingsFolder).build();
		MyPhoneController.Instance.runRequestAsync(line, req, new AsyncRequestCallback()
		{
			@Override
			public void onRequestResult(GenericMessage res)
			{
				// Without a folder response, both lists fall back to the placeholder and every row
				// shows it.
				if (!res.hasGetFolderResponse())
				{
					Log.v(TAG, "_refreshGreetings: clearing greetings");
					_fillDefaultGreetings();
					m_curGreetingFiles = null;
					_setCorrectSelectedGreetings();
					m_isUpdatingGreetings = false;
					return;
				}

				final ResponseGetFolder respAllGreetings = res.getGetFolderResponse();

				MyPhoneController.Instance.runRequestAsync(line, RequestGetGreetings.newBuilder().build(), new AsyncRequestCallback()
				{
					@Override
					public void onRequestResult(GenericMessage res)
					{
						Log.v(TAG, "_refreshGreetings: started repopulating controls, hasGreetings: " + res.hasGreetings());

						_fillDefaultGreetings();
						// The same files are appended to both adapters in the same order, so a
						// file has the same position in either.
						for (String fileName : respAllGreetings.getFilesList())
						{
							m_defaultGreetingsAdapter.add(fileName);
							m_profileGreetingsAdapter.add(fileName);
						}

						// When the response carries no greetings, m_curGreetingFiles keeps its
						// earlier value and those selections are applied again.
						if (res.hasGreetings())
						{
							ResponseGreetings greetings = res.getGreetings();
							m_curGreetingFiles = new String[] { greetings.getDefault(), greetings.getAvailable(), greetings.getAway(),
								greetings.getOutOfOffice(), greetings.getCustom1(), greetings.getCustom2() };
						}

						_setCorrectSelectedGreetings();

						Log.v(TAG, "_refreshGreetings: finished repopulating controls");
						m_isUpdatingGreetings = false;
					}
				});
			}
		});
	}

	/**
	 * Starts as the default state object, which _getVoiceMailName queries for group member names.
	 */
	private MyPhoneState m_mfState = MyPhoneState.DEFAULT_INSTANCE;

	/**
	 * Request code 0 deletes the files in the local voicemails directory; any exception, such as a
	 * null root when none is available, is ignored.
	 */
	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data)
	{
		switch (reqCode)
		{
			case 0:
				try
				{
					File root = _getRoot();
					for (File f : root.listFiles())
						f.delete();
				}
				catch (Exception e)
				{
					// cleanup is best effort
				}
		}
	}

	/**
	 * Registration here must be matched by the removal in onStop. Stored selections are re-applied
	 * because the spinners may not reflect them after a restart.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		MyPhoneController.Instance.addUiNotification(this);

		_setCorrectSelectedGreetings();

		ConnectionState connectionState = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getConnectionState();
		_enableButtons(connectionState);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		MyPhoneController.Instance.removeUiNotification(this);
	}

	@Override
	public void onMyChatMessages(Line line, ResponseMyMessages msgs, boolean isGroup)
	{

	}

	@Override
	public void onMyChatPartiesUpdated(Line line)
	{

	}

	@Override
	public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount msg)
	{

	}

	@Override
	public void onAndroidContactsUpdated(List<AndroidContactInfo> contacts)
	{
	}

	/**
	 * Every connection state change triggers a full greetings refresh for the current line.
	 */
	@Override
	public void onConnectionState(Line line, ConnectionState connectionState)
	{
		Log.v(TAG, "onConnectionState " + connectionState);

		_refreshGreetings();
		_enableButtons(connectionState);
	}

	@Override
	public void onMyInfo(Line line, MyExtensionInfo crd)
	{

	}

	@Override
	public void onActiveConferences(Line line, Conferences confs)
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
	public void onSystemParameters(Line line, ResponseSystemParameters r)
	{

	}

	@Override
	public void onExtensionsUpdated(Line line)
	{

	}

	@Override
	public void onContactsDbUpdated(Line line, ResponseContactChanged resp)
	{

	}

	@Override
	public void onChatTyping(Line line, ChatTyping msg)
	{

	}

	/**
	 * Re-checks the keyboard so the tab bar and layout match, then reloads greetings from the
	 * server.
	 */
	@Override
	public void onTabSelected()
	{
		((CustomLinearLayout) findViewById(R.id.layout_voicemails)).checkSoftKeyboard();
		_refreshGreetings();
	}

	/**
	 * Leaving the tab stops playback and hides the controller.
	 */
	@Override
	public void onTabExit()
	{
		closeMediaController();
	}

	@Override
	public void onFileProgress(Line l, NotificationChatFileProgress file)
	{
	}

	private MediaPlayer m_mediaPlayer = null;
	private CustomMediaController m_mediaController = null;

	/**
	 * Reuses the controller and player across calls, resetting an existing player before it gets a
	 * new data source. It then prepares synchronously and starts; errors are only logged.
	 */
	private void _initMediaController(File file)
	{
		if (m_mediaController == null)
			m_mediaController = new CustomMediaController(getActivity());
		m_mediaController.setPlayingFile(file);

		if (m_mediaPlayer == null)
			m_mediaPlayer = new MediaPlayer();
		else
			m_mediaPlayer.reset();

		m_mediaPlayer.setOnPreparedListener(m_mediaPlayerOnPreparedListener);
		m_mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mediaPlayer)
			{
				if (G.D)
					Log.d(TAG, "onCompletion");
				m_mediaController.realHide();
				// Dropping the finished player makes the next call create a new one instead of
				// resetting it.
				m_mediaPlayer = null;
			}
		});
		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream(file);

			// The player takes the file descriptor, so the stream can be closed in the finally
			// block once setup returns.
			m_mediaPlayer.setDataSource(fis.getFD());
			m_mediaPlayer.prepare();
			m_mediaPlayer.start();
		}
		catch (Exception e)
		{
			Log.e(TAG, "Could not open file " + file.getPath() + " for playback.", e);
		}
		finally
		{
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (IOException e)
				{
					// ignore
				}
			}
		}
	}

	/**
	 * Stops playback and hides the controller, skipping each step when its object was never
	 * created.
	 */
	public void closeMediaController()
	{
		if (m_mediaPlayer != null)
			m_mediaPlayer.reset();
		if (m_mediaController != null)
			m_mediaController.realHide();
	}

	private View.OnClickListener m_btnRecordGreetingOnClickListener = new View.OnClickListener()
	{
		// Rejects reserved device names (PRN, AUX, CLOCK$, NUL, CON, COM or LPT plus a digit),
		// with or without an extension, and names starting with a dot. It also rejects control
		// characters and any of \ < > ' ? * : " ; | /, matching case-insensitively.
		private final Pattern UNICODE_CHARS = Pattern.compile("^(?!^(PRN|AUX|CLOCK\\$|NUL|CON|COM" + "\\d|LPT\\d|\\..*)(\\..+)?$)[^\\x00-\\x1f\\\\<>'?*:\";|/]+$",
			Pattern.CASE_INSENSITIVE);

		@Override
		public void onClick(View v)
		{
			DialogHelper.showEnterTextDialog(getActivity(), R.string.voicemail_greetings_record, R.string.voicemail_greetings_record_message,
				InputType.TYPE_CLASS_TEXT, new DialogHelper.EnterTextListener()
				{
					@Override
					public String onOk(String text)
					{
						if (!UNICODE_CHARS.matcher(text).matches())
							return ResourceUtils.getString(R.string.voicemail_greetings_msg_invalid_file_name);

						// normalize the file extension to lower-case .wav
						String fileName = text.toLowerCase().endsWith(".wav") ? text.substring(0, text.length() - 4) + ".wav" : text + ".wav";

						// The lookup ignores case, so typing "Intro" matches an existing
						// "intro.wav"; after confirmation the stored spelling is used so the
						// existing file is replaced.
						final int pos = m_defaultGreetingsAdapter.getPosition(fileName);
						if (pos > 0)
						{
							// a greeting with that file name exists already
							DialogHelper.showYesNoDialog(getActivity(), String.format(ResourceUtils
								.getString(R.string.voicemail_greetings_replace_file_confirm), m_defaultGreetingsAdapter.getItem(pos)),
								new DialogHelper.OnYesNo()
								{
									@Override
									public void onYes()
									{
										_recordGreeting(m_defaultGreetingsAdapter.getItem(pos));
									}
								});
						}
						else
						{
							_recordGreeting(fileName);
						}

						return null;
					}
				});
		}

		private void _recordGreeting(String fileName)
		{
			RequestHelpers.runRequestWithProgressDialog(getActivity(), RequestRecordVMGreetingFromPhone.newBuilder().setFileName(fileName).build(), -1);
		}

	};
}
