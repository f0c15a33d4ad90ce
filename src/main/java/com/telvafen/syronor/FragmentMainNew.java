/*
 * Runs the main dialer screen as a fragment that inflates its view once, keeps it across
 * re-creation and maps telephony and presence events onto a small dialer state machine. Engine
 * callbacks such as dialing, established, hold, ended, registration and request failures, and
 * button clicks, all funnel into setDialerState. That method runs the entry actions of each state,
 * such as clearing the number or starting the dial tone, then _updateDialerButtons re-skins the
 * shared aux, keypad and in-call buttons and _updateStatusText rewrites the status line. Every
 * action works on the call and line in Biz.Instance's current slot, so a slot switch must set that
 * slot first and then redraw slot buttons, caller info and status. The typed number lives in the
 * m_inp widget and is mirrored in m_curNumber through setNumber and onNumberChanged, which also
 * move between the no-number and have-number halves of each state.
 */
package com.telvafen.syronor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.myphone.ChatInfo;
import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.MyPhoneState;
import com.telvafen.myphone.proto.ChatMessage;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.ForwardingProfile;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.QueueAgents;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.RequestChangeStatus;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.NetworkChecker;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.Call;
import com.telvafen.vce.CallInfo;
import com.telvafen.vce.CallState;
import com.telvafen.vce.ICall;
import com.telvafen.vce.Line;

import java.util.List;
import java.util.Set;

public class FragmentMainNew extends Fragment
		implements IMyPhoneUiNotification, ContactListHelper.Callback, ITabSelected, IUiNotification {
	/**
	 * Request code that onActivityResult matches when reading the number of a picked contact.
	 */
	private static final int ACTIVITY_CONTACT_LIST = 2;
	private static final String TAG = Global.tag("FragmentMainNew");

	/**
	 * Selectors for _showAuxButtons; each of the four makes exactly one aux button group visible
	 * and hides the other three.
	 */
	private static final int AUX_ONE = 1;
	private static final int AUX_THREE2 = 2;
	private static final int AUX_THREE = 3;
	private static final int AUX_INCOMING_CALL = 4;

	/**
	 * Burst status durations in milliseconds for _setBurstStatus: the short one follows dropped
	 * calls, ended calls and failed requests, the long one follows an account becoming
	 * unregistered.
	 */
	private static final int BURST_SHORT = 2000;
	private static final int BURST_LONG = 5000;

	/**
	 * Top button of the two-button aux group, reused as redial, call, drop or transfer-commit
	 * depending on the dialer state.
	 */
	private FancyButton m_auxTwoTop;

	/**
	 * The left button is switched between backspace and hide-keypad by state; the right one keeps
	 * the add-contact handler set in InitDialerButtons.
	 */
	private FancyButton m_auxThreeLeft;
	private FancyButton m_auxThreeRight;

	/**
	 * Single wide aux button shown with AUX_ONE; in the shown code it is only ever set up as a
	 * labelled drop button.
	 */
	private FancyButton m_auxBigButton;

	/**
	 * In-call grid. _showIncallButtons gives these fixed default roles (1 hold, 2 blind transfer,
	 * 3 keypad, 4 mute, 5 speaker, 6 attended transfer, 8 recording) and disables all eight; the
	 * state switch then re-enables those that apply.
	 */
	private FancyButton m_btnIncall1;
	private FancyButton m_btnIncall2;
	private FancyButton m_btnIncall3;
	private FancyButton m_btnIncall4;
	private FancyButton m_btnIncall5;
	private FancyButton m_btnIncall6;
	private FancyButton m_btnIncall7;
	private FancyButton m_btnIncall8;

	/**
	 * Button containers swapped by _showAuxButtons and _showIncallButtons; exactly one aux group
	 * and one of the dialer or in-call grids are meant to be visible at a time.
	 */
	private View m_auxTwoButtons;
	private View m_auxThreeButtons;
	private View m_dialerButtons;
	private View m_incallButtons;

	private View m_auxIncomingCallButtons;

	/**
	 * The line name label opens profile management on tap; the status line is what burst messages
	 * temporarily overwrite; the call timer view is handed to CallTimer in _init.
	 */
	private TextView m_tvLineName;
	private TextView m_tvLineStatus;
	private TextView m_tvCallTimer;

	private TextView m_tvUserName;
	private FancyLabel m_txtMyPhoneProfile;
	private FancyLabel m_txtMyPhoneCustomStatus;
	private UserImage m_userImage;
	/**
	 * The logo and m_userImage are toggled against each other by onUserResolved, so only one is
	 * visible once a lookup has completed.
	 */
	private View m_logo;

	private FancyImageView m_btnMyPhoneProfile;

	/**
	 * Five slot buttons, mapped to slots 0 to 4 by getCallSlotByButtonId and back by
	 * getSlotButtonBySlot.
	 */
	private FancyButton m_btnSlot1;
	private FancyButton m_btnSlot2;
	private FancyButton m_btnSlot3;
	private FancyButton m_btnSlot4;
	private FancyButton m_btnSlot5;

	/**
	 * Number entry widget. Its text is the number being dialed or used as a transfer target, and
	 * its TextWatcher calls onNumberChanged(true) on every edit.
	 */
	private UserInput m_inp;
	/**
	 * Tapping this area focuses m_inp and asks for the soft keyboard; a long press offers pasting
	 * digits.
	 */
	View m_infoScreen = null;

	private FancyButton m_btnLeft;
	private FancyButton m_btnMiddle;
	private FancyButton m_btnRight;

	/**
	 * Indicator row shown only with no call and no burst message: queue membership, waiting
	 * voicemail and unread chat.
	 */
	private View m_indicators;
	private ImageView m_queueIndicator;
	private ImageView m_mwiIndicator;
	private ImageView m_chiIndicator;

	DialerState m_prevDialerState = DialerState.NO_CALL_NO_NUMBER;
	/**
	 * Inflated once by _init and reused by every later onCreateView, so all view fields stay bound
	 * to this single tree.
	 */
	private View m_view = null;
	/**
	 * Hosting activity, assigned in onActivityCreated; used as the context for dialogs and intents
	 * and for switching tabs. It is null until then, which also keeps _isActive false.
	 */
	private DesktopFragmented m_df = null;

	/**
	 * Listeners are kept in fields so the _customizeFor helpers can attach one shared instance to
	 * whichever button currently plays that role.
	 */
	View.OnClickListener m_btnRedialClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnRedialClick();
		}
	};

	View.OnClickListener m_btnCallClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnCallClick();
		}
	};

	View.OnClickListener m_btnAnswerClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnAnswerClick();
		}
	};

	View.OnClickListener m_btnDropClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnDropClick();
		}
	};

	View.OnClickListener m_btnHoldClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnHoldClick();
		}
	};

	View.OnClickListener m_btnTransferInitClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnTransferInitClick();
		}
	};

	View.OnClickListener m_btnTransferCommitClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnTransferCommitClick();
		}
	};

	View.OnClickListener m_btnAttendedTransferInitClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnAttendedTransferInitClick();
		}
	};

	View.OnClickListener m_btnAttendedTransferCancelClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnAttendedTransferCancelClick();
		}
	};

	View.OnClickListener m_btnRetrieveClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnRetrieveClick();
		}
	};

	View.OnClickListener m_btnContactsClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnContactsClick();
		}
	};

	View.OnClickListener m_btnBackpaceClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnBackspaceClick();
		}
	};

	/**
	 * Returning true consumes the long press so Android does not also deliver a normal click,
	 * which would delete one more character.
	 */
	View.OnLongClickListener m_btnBackpaceLongClick = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			btnBackspaceLongClick();
			return true;
		}
	};

	View.OnClickListener m_btnHistoryClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnHistoryClick();
		}
	};

	View.OnClickListener m_btnSettingsClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnSettingsClick();
		}
	};

	View.OnClickListener m_btnShowKeypadClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnShowKeypadClick();
		}
	};

	View.OnClickListener m_btnHideKeypadClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnHideKeypadClick();
		}
	};

	/**
	 * Speaker, mute and recording handlers receive the clicked button so they can re-skin that
	 * same button right after toggling.
	 */
	View.OnClickListener m_btnSpeakerClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnSpeakerClick((FancyButton) v);
		}
	};

	View.OnClickListener m_btnMuteOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnMuteOnClick((FancyButton) v);
		}
	};

	View.OnClickListener m_btnMuteOffClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnMuteOffClick((FancyButton) v);
		}
	};

	View.OnClickListener m_btnConferenceClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnConferenceClick();
		}
	};

	View.OnClickListener m_btnRecordingClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnRecordingClick((FancyButton) v);
		}
	};

	View.OnClickListener m_btnDivertClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnDivertClick();
		}
	};

	View.OnClickListener m_btnDivertToVoicemailClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnDivertToVoicemailClick();
		}
	};

	/**
	 * Posted on the status view by _setBurstStatus; when it runs the burst flag drops and
	 * _updateStatusText restores the normal text for the current state.
	 */
	Runnable m_burstFinishCallback = new Runnable() {
		@Override
		public void run() {
			m_showingBurstMsg = false;
			_updateStatusText();
		}
	};

	/**
	 * While true, _updateStatusText leaves the status line untouched and _updateIndicators hides
	 * both the call timer and the indicator row.
	 */
	private boolean m_showingBurstMsg = false;

	/**
	 * Holds the one open network or PBX error dialog; networkError builds a new one only while
	 * this is null, and the dismiss listener clears it.
	 */
	private AlertDialog m_networkErrorDialog = null;

	private AlertDialog m_noProfileDialog = null;

	/**
	 * Mirror of the m_inp text, written by setNumber and onNumberChanged; an empty value means the
	 * screen shows the user's own identity instead of a callee.
	 */
	private String m_curNumber = "";
	/**
	 * Own extension number from presence info; an update carrying an empty number keeps the last
	 * known value.
	 */
	private String m_myNumber = "";
	/**
	 * SIP display name passed along with the number to contact resolution; setNumber replaces it
	 * each time.
	 */
	private String m_nameFromSip = null;
	/**
	 * True only while setNumber runs, so the widget's own change callback is skipped and the
	 * direct onNumberChanged(false) call is the one that counts.
	 */
	private boolean m_numberIsSetManually = false;

	/**
	 * Controls whether transfer-commit is enabled: set at once when blind transfer starts from a
	 * held call, or later by the hold callback when an established call finishes going on hold.
	 */
	private boolean m_transferHoldSucceeded = false;

	// dialer state
	private DialerState m_dialerState = DialerState.NO_CALL_NO_NUMBER;

	/**
	 * Last network state reported by the engine; _updateStatusText reads it only in
	 * NO_CALL_NO_NUMBER.
	 */
	private NetworkChecker.NetworkState m_curNetworkState = NetworkChecker.NetworkState.NONE;

	/**
	 * Set only by engineInited; while false, most buttons vibrate and return and the status line
	 * shows initializing.
	 */
	private boolean m_engineInited = false;

	/**
	 * Makes the no-profiles check after the first successful engine init run once per fragment
	 * instance.
	 */
	private boolean m_isFirstTimeEngineInited = true;

	/**
	 * Written only after MakeCall returns a call; the redial button refills the input with it.
	 */
	private String m_lastDialedNumber = "";

	public FragmentMainNew() {
		if (G.D) {
			Log.d(TAG, "create fragment " + this);
		}
	}

	/**
	 * The four NO_CALL_* values count as no call in noCall. TRANSFER_PRESSED_*,
	 * ATT_TRANSFER_PRESSED_* and the NO_CALL pairs differ only in whether a number has been typed,
	 * and onNumberChanged flips between the halves of each pair.
	 */
	enum DialerState {
		NO_CALL_NO_NUMBER, NO_CALL_LINE_OPEN, NO_CALL_HAVE_NUMBER, DIALING, DIALING_TRANSFER, RINGING, ANSWERING, ESTABLISHED, HOLD, HELD, TRANSFER_PRESSED_NO_NUMBER, TRANSFER_PRESSED_HAVE_NUMBER, ATT_TRANSFER_PRESSED_NO_NUMBER, ATT_TRANSFER_PRESSED_HAVE_NUMBER, NO_CALL_LINE_OPEN_HAVE_NUMBER
	}

	/**
	 * Binds the keypad and aux buttons inside m_view, so _init must have inflated the view first;
	 * it is called once from _init.
	 */
	private void InitDialerButtons() {
		m_btnLeft = (FancyButton) findView(R.id.aux_left);
		if (G.D) {
			Log.d(TAG, "m_btnLeft width = " + m_btnLeft.getWidth() + ", height = " + m_btnLeft.getHeight());
		}
		m_btnMiddle = (FancyButton) findView(R.id.aux_middle);
		m_btnRight = (FancyButton) findView(R.id.aux_right);

		// Digit buttons are found by the id keys of Digit.DIGITS; ids not present in this layout
		// give null and are skipped.
		Set<Integer> keys = Digit.DIGITS.keySet();
		for (final int id : keys) {
			final FancyButton digitButton = (FancyButton) findView(id);
			if (digitButton == null) {
				continue;
			}
			digitButton.init(Digit.DIGITS.get(id));
			digitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no call, or while entering a transfer target, the digit is appended to
					// the number. Otherwise it is appended and sent as DTMF only while ESTABLISHED
					// with both a call and a line present, and ignored in other call states.
					if (noCall() || transferPressed() || attTransferPressed()) {
						_cancelBurstMessage();
						changeNumber(digitButton.digit());
					} else {
						ICall call = getCurCall();
						Line curLine = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());
						if (call != null && curLine != null && m_dialerState == DialerState.ESTABLISHED) {
							changeNumber(digitButton.digit());
							// sendDTMF gets the first character of the digit's index string, a
							// duration of 200 and the DTMF type configured on the current line.
							call.sendDTMF(digitButton.digit().getIndex().charAt(0), 200,
									curLine.getConfiguration().dtmfType);
						}
					}
				}
			});
			// A long press on 0 appends "+" instead of the digit, and only while a number is being
			// entered.
			if (id == R.id.d_0) {
				digitButton.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (noCall() || transferPressed() || attTransferPressed()) {
							changeNumber(digitButton.digit(), "+");
						}
						return true;
					}
				});
			}
		}

		// Starting layout: three-button group visible, two-button group hidden;
		// _updateDialerButtons swaps them per state.
		m_auxThreeButtons = findView(R.id.aux_three_buttons);
		m_auxThreeButtons.setVisibility(View.VISIBLE);
		m_auxTwoButtons = findView(R.id.aux_three_buttons2);
		m_auxTwoButtons.setVisibility(View.GONE);

		m_auxTwoTop = (FancyButton) findView(R.id.aux_2slot);
		m_auxThreeLeft = (FancyButton) findView(R.id.aux_1slot);
		m_auxThreeRight = (FancyButton) findView(R.id.aux_0slot);
		m_auxThreeRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add-contact dialog is prefilled with the typed number when there is one.
				String num = m_inp.getText().toString();
				if (num.length() > 0) {
					AddContactDialog.createWithPhone(getActivity(), num);
				} else {
					AddContactDialog.create(getActivity());
				}
			}
		});
		m_auxThreeLeft.setOnClickListener(m_btnBackpaceClick);
		m_auxThreeLeft.setOnLongClickListener(m_btnBackpaceLongClick);

		m_auxBigButton = (FancyButton) findView(R.id.aux_big_button);
		m_auxBigButton.setVisibility(View.GONE);

		m_auxIncomingCallButtons = findView(R.id.aux_incoming_call_buttons);
		m_auxIncomingCallButtons.setVisibility(View.GONE);

		// Incoming-call group: answer, reject through the normal drop handler, and divert to
		// voicemail.
		findView(R.id.aux_incoming_answer).setOnClickListener(m_btnAnswerClick);

		findView(R.id.aux_incoming_reject).setOnClickListener(m_btnDropClick);

		findView(R.id.aux_incoming_vmail).setOnClickListener(m_btnDivertToVoicemailClick);

	}

	// update line name
	private void UpdateLineName() {
		// Falls back to the generic profiles label when no slot is current; otherwise it uses the
		// live line's profile name, or the matching active profile's name when there is no line
		// yet.
		String line_str = ResourceUtils.getString(R.string.profiles);
		if (Biz.Instance.getCurSlot() != -1) {
			// Before the engine is inited no line is looked up, so the name always comes from the
			// profile list.
			Line curLine = m_engineInited ? Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot()) : null;
			if (curLine != null) {
				if (G.D) {
					Log.d(TAG, "UpdateLineName: taking from line");
				}
				line_str = curLine.getConfiguration().profileName;
			} else {
				if (G.D) {
					Log.d(TAG, "UpdateLineName: taking from profile, lineIdx = "
							+ Biz.Instance.getLineIdxInSlot(Biz.Instance.getCurSlot()));
				}
				Profile profile = _getCurProfileSlow();
				if (profile != null) {
					line_str = profile.getName();
				}
			}
		}

		m_tvLineName.setText(line_str);
	}

	/**
	 * Full redraw used on start, configuration change and line switch: buttons, status, caller
	 * info for a live call, line name, presence status and the tab panel.
	 */
	private void UpdateUI() {
		_updateDialerButtons();
		_updateStatusText();

		ICall call = getCurCall();
		// Caller info is refreshed only for a live call; with no call or an ended call the current
		// number is left as it is.
		if (call == null || call.isEnded()) {
		} else {
			UpdateUserInfo(call);
		}

		UpdateLineName();
		_updateUserStatus();
		_updateMyPhoneStatus(Biz.Instance.getCurLine(), true, true);
		DesktopFragmented.Instance.refreshTabPanelState(this);
	}

	/**
	 * A null call clears the number. During blind-transfer entry or transfer dialing the typed
	 * target is kept, so the caller's number does not overwrite it.
	 */
	private void UpdateUserInfo(ICall call) {
		if (G.D) {
			Log.d(TAG, "******** UpdateUserInfo **********");
		}

		if (call == null) {
			setNumber("", null);
		} else {
			// show contact only if not in transfer
			if (!(transferPressed() || m_dialerState == DialerState.DIALING_TRANSFER)) {
				CallInfo ci = call.getCallInfo();
				setNumber(ci.otherSIPIDNumber, ci.otherSIPIDDisplayName);
			}
		}

	}

	/**
	 * Only clears the flag; the pending finish callback stays posted and will still run
	 * _updateStatusText when it fires.
	 */
	private void _cancelBurstMessage() {
		if (m_showingBurstMsg) {
			Log.i(TAG, "cancelBurstMessage");
		}
		m_showingBurstMsg = false;
	}

	/**
	 * Cancelling also fires the dismiss listener from _clearNetworkErrorDialogOnDismiss; the field
	 * is cleared here too so a new dialog can be built at once.
	 */
	private void _cancelNetworkErrorDialog() {
		if (m_networkErrorDialog != null) {
			m_networkErrorDialog.cancel();
			m_networkErrorDialog = null;
		}
	}

	// Registered with DialogHelper.registerDialog, so this listener unregisters the dialog too.
	private void _clearNetworkErrorDialogOnDismiss(final AlertDialog dlg) {
		// Unregisters from the same context the dialog was registered with. The field is cleared
		// only if it still points at this dialog, so a newer dialog that replaced it (as
		// unregistered does) is kept.
		final Context context = m_df;
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				DialogHelper.unregisterDialog(context, dialog);
				if (m_networkErrorDialog == dlg) {
					m_networkErrorDialog = null;
				}
			}
		});
	}

	/**
	 * The _customizeFor helpers re-skin a shared button in place: icon and background resources
	 * through customize, the matching shared click listener and a label. Whether they also enable
	 * the button varies per helper.
	 */
	private void _customizeForAttendantTransfer(FancyButton btn) {
		btn.customize(R.drawable.attxfer, R.drawable.digit_bg);
		btn.setOnClickListener(m_btnAttendedTransferInitClick);
		btn.setText(R.string.btn_att_transfer);
		btn.setEnabled(true);
	}

	/**
	 * Leaves the label and enabled state untouched; the long-press handler clears the whole
	 * number.
	 */
	private void _customizeForBackspace(FancyButton btn) {
		btn.customize(R.drawable.backspace, R.drawable.digit_bg);
		btn.setOnClickListener(m_btnBackpaceClick);
		btn.setOnLongClickListener(m_btnBackpaceLongClick);
	}

	private void _customizeForBlindTransfer(FancyButton btn) {
		btn.customize(R.drawable.bxfer, R.drawable.digit_bg);
		btn.setOnClickListener(m_btnTransferInitClick);
		btn.setText(R.string.btn_transfer);
		btn.setEnabled(true);
	}

	/**
	 * Does not touch the enabled state; btnCallClick itself refuses before engine init, with a
	 * call already in the slot, or on an unregistered line.
	 */
	private void _customizeForCall(FancyButton btn) {
		btn.customize(-1, R.drawable.digit_bg_green);
		btn.setOnClickListener(m_btnCallClick);
		btn.setText(R.string.btn_call);
	}

	private void _customizeForConference(FancyButton btn) {
		btn.customize(R.drawable.conference, R.drawable.digit_bg);
		btn.setOnClickListener(m_btnConferenceClick);
		btn.setText(R.string.btn_conference);
		// Enabled only while the presence connection of the current line is CONNECTED;
		// onConnectionState re-runs this for button 7 on every connection change.
		btn.setEnabled(MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine())
				.getConnectionState() == MyPhoneConnection.ConnectionState.CONNECTED);
	}

	private void _customizeForContacts(FancyButton btn) {
		btn.customize(R.drawable.tab_contacts, R.drawable.digit_bg);
		btn.setOnClickListener(m_btnContactsClick);
	}

	private void _customizeForDivert(FancyButton btn) {
		btn.customize(R.drawable.bxfer, R.drawable.digit_bg);
		btn.setOnClickListener(m_btnDivertClick);
		btn.setText(R.string.btn_divert);
		btn.setEnabled(true);
	}

	/**
	 * Text is omitted where the button sits in a small slot: the open-line middle button and the
	 * drop above the in-call keypad.
	 */
	private void _customizeForDrop(FancyButton btn, boolean withText) {
		btn.customize(R.drawable.call_end, R.drawable.digit_bg_red);
		btn.setOnClickListener(m_btnDropClick);
		if (withText) {
			btn.setText(R.string.btn_drop);
		} else {
			btn.setText("");
		}
	}

	/**
	 * Removes the long-click listener because the left aux button otherwise keeps backspace's
	 * long-press and would clear the number.
	 */
	private void _customizeForHideKeypad(FancyButton btn) {
		btn.customize(R.drawable.back, R.drawable.digit_bg);
		btn.setOnClickListener(m_btnHideKeypadClick);
		btn.setOnLongClickListener(null);
	}

	private void _customizeForHistory(FancyButton btn) {
		btn.customize(R.drawable.tab_call_history, R.drawable.digit_bg);
		btn.setOnClickListener(m_btnHistoryClick);
	}

	private void _customizeForHold(FancyButton btn) {
		btn.customize(R.drawable.hold, R.drawable.digit_bg);
		btn.setOnClickListener(m_btnHoldClick);
		btn.setText(R.string.btn_hold);
		btn.setEnabled(true);
	}

	private void _customizeForKeypad(FancyButton btn) {
		btn.customize(R.drawable.keypad, R.drawable.digit_bg);
		btn.setOnClickListener(m_btnShowKeypadClick);
		btn.setText(R.string.btn_keypad);
		btn.setEnabled(true);
	}

	/**
	 * Chooses the look from the call's current microphone state; with no call the button keeps its
	 * previous look and enabled state.
	 */
	private void _customizeForMute(FancyButton btn) {
		ICall call = getCurCall();
		if (call != null) {
			if (call.isMicrophoneMuted()) {
				_customizeForMuteOff(btn);
			} else {
				_customizeForMuteOn(btn);
			}
		}
	}

	/**
	 * Shown while muted: highlighted background, and a click that unmutes.
	 */
	private void _customizeForMuteOff(FancyButton btn) {
		btn.customize(R.drawable.mute_on, R.drawable.digit_bg_blue);
		btn.setOnClickListener(m_btnMuteOffClick);
		btn.setText(R.string.btn_mute);
		btn.setEnabled(true);
	}

	/**
	 * Shown while not muted: plain background, and a click that mutes.
	 */
	private void _customizeForMuteOn(FancyButton btn) {
		btn.customize(R.drawable.mute_off, R.drawable.digit_bg);
		btn.setOnClickListener(m_btnMuteOnClick);
		btn.setText(R.string.btn_mute);
		btn.setEnabled(true);
	}

	/**
	 * Highlighted while the current slot is being recorded; the click toggles recording and
	 * re-skins the button.
	 */
	private void _customizeForRecording(FancyButton btn) {
		if (Biz.Instance.isCallRecorded(Biz.Instance.getCurSlot())) {
			btn.customize(R.drawable.recording, R.drawable.digit_bg_blue);
		} else {
			btn.customize(R.drawable.recording_red, R.drawable.digit_bg);
		}
		btn.setOnClickListener(m_btnRecordingClick);
		btn.setText(R.string.btn_recording);
		btn.setEnabled(true);
	}

	/**
	 * Same label as the call button but with a plain background; its click refills the last dialed
	 * number instead of dialing.
	 */
	private void _customizeForRedial(FancyButton btn) {
		btn.customize(-1, R.drawable.digit_bg);
		btn.setOnClickListener(m_btnRedialClick);
		btn.setText(R.string.btn_call);
	}

	private void _customizeForRetrieve(FancyButton btn) {
		btn.customize(R.drawable.resume, R.drawable.digit_bg_blue);
		btn.setOnClickListener(m_btnRetrieveClick);
		btn.setText(R.string.btn_resume);
		btn.setEnabled(true);
	}

	/**
	 * Highlighted for SPEAKER, plain for EARPIECE; any other route keeps the previous look and
	 * only the listener, label and enabled state are reset.
	 */
	private void _customizeForSpeaker(FancyButton btn) {
		AudioRoute curRoute = Biz.Instance.getAudioRoute();
		switch (curRoute) {
		case SPEAKER:
			btn.customize(R.drawable.speaker, R.drawable.digit_bg_blue);
			break;
		case EARPIECE:
			btn.customize(R.drawable.speaker, R.drawable.digit_bg);
			break;
		}
		btn.setOnClickListener(m_btnSpeakerClick);
		btn.setText(R.string.btn_speaker);
		btn.setEnabled(true);
	}

	/**
	 * No label is set, so the button keeps whatever text it last had.
	 */
	private void _customizeForTransferCancel(FancyButton btn) {
		btn.customize(R.drawable.cancel_transfer, R.drawable.digit_bg_red);
		btn.setOnClickListener(m_btnAttendedTransferCancelClick);
		btn.setEnabled(true);
	}

	/**
	 * Treats the slot's line index as a position among active profiles only, in getProfileKeys
	 * order. E.g. keys A active, B inactive, C active with index 1 returns C. Returns null for
	 * index -1 or when no active profile sits at that position.
	 */
	private Profile _getCurProfileSlow() {
		int idx = Biz.Instance.getLineIdxInSlot(Biz.Instance.getCurSlot());
		if (idx == -1) {
			return null;
		}
		List<String> profileKeys = Profile.getProfileKeys();
		if (idx < profileKeys.size()) {
			int cnt = 0;
			for (String key : profileKeys) {
				Profile profile = Profile.getProfile(key);
				if (profile.isActive()) {
					if (cnt == idx) {
						return profile;
					}
					++cnt;
				}
			}
		}
		return null;
	}

	private void _initIncallButtons() {
		m_btnIncall1 = (FancyButton) findView(R.id.incall1);
		m_btnIncall2 = (FancyButton) findView(R.id.incall2);
		m_btnIncall3 = (FancyButton) findView(R.id.incall3);
		m_btnIncall4 = (FancyButton) findView(R.id.incall4);
		m_btnIncall5 = (FancyButton) findView(R.id.incall5);
		m_btnIncall6 = (FancyButton) findView(R.id.incall6);
		m_btnIncall7 = (FancyButton) findView(R.id.incall7);
		m_btnIncall8 = (FancyButton) findView(R.id.incall8);
	}

	// used when we need to check if fragment actually _displayed_ to user:
	// resumed, visible and the dialer is shown
	private boolean _isActive() {
		if (G.D) {
			Log.d(TAG, "_isActive: isResumed = " + isResumed() + ", isVisible = " + isVisible() + ", in dialer = "
					+ (m_df != null && m_df.isInDialer()));
		}
		// m_df is null before onActivityCreated, so until then the fragment never counts as
		// active.
		return !isResumed() || !isVisible() || m_df == null || !m_df.isInDialer() ? false : true;
	}

	/**
	 * Works only with no call and an inited engine, else a short vibrate. showProfile opens
	 * settings of the current line's profile, falling back when there is no slot or line; the
	 * fallback is the profiles list, or the no-profiles dialog when showDialogIfNoProfiles is
	 * true.
	 */
	private void _manageProfiles(boolean showProfile, boolean showDialogIfNoProfiles) {
		if (noCall() && m_engineInited) {
			String key = "";
			boolean showProfile_ = showProfile;
			if (showProfile_) {
				if (Biz.Instance.getCurSlot() == -1) {
					showProfile_ = false;
				} else {
					Line curLine = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());
					if (curLine == null) {
						showProfile_ = false;
					} else {
						key = curLine.getProfileKey();
					}
				}
			}

			// E.g. onLineNameClicked passes (true, false): settings with a line, profiles list
			// without. engineInited passes (false, true), which always ends in the dialog.
			if (showProfile_ || !showDialogIfNoProfiles) {
				Intent intent = new Intent(m_df, showProfile_ ? ProfileSettingsActivity.class : ProfilesActivity.class);
				intent.putExtra("profileKey", key);
				intent.putExtra("fromDesktop", true);
				startActivity(intent);

			} else if (showDialogIfNoProfiles) {
				showNoProfileDialog2();
			}
		} else {
			Biz.Instance.getRinger().shortVibrate();
		}
	}

	/**
	 * An empty or invalid message just refreshes the normal status. Otherwise the message is shown
	 * and the normal status returns after duration_ms, e.g. 2000 ms for BURST_SHORT.
	 */
	private void _setBurstStatus(String msg, int duration_ms) {
		if (m_tvLineStatus == null) {
			return;
		}
		if (!StringUtils.isValid(msg)) {
			_updateStatusText();
			return;
		}

		Log.i(TAG, "setBurstStatus: " + msg);
		m_tvLineStatus.setText(msg);
		// Removing any earlier finish callback first means a second burst gets its full duration
		// instead of being cut short by the first one's timer.
		m_tvLineStatus.removeCallbacks(m_burstFinishCallback);
		m_showingBurstMsg = true;
		m_tvLineStatus.postDelayed(m_burstFinishCallback, duration_ms);
		_updateIndicators();
	}

	/**
	 * Values other than the four AUX constants leave all visibility unchanged.
	 */
	private void _showAuxButtons(int what) {
		switch (what) {
		case AUX_ONE:
			m_auxBigButton.setVisibility(View.VISIBLE);
			m_auxTwoButtons.setVisibility(View.GONE);
			m_auxThreeButtons.setVisibility(View.GONE);
			m_auxIncomingCallButtons.setVisibility(View.GONE);
			break;

		case AUX_THREE2:
			m_auxBigButton.setVisibility(View.GONE);
			m_auxTwoButtons.setVisibility(View.VISIBLE);
			m_auxThreeButtons.setVisibility(View.GONE);
			m_auxIncomingCallButtons.setVisibility(View.GONE);
			break;

		case AUX_THREE:
			m_auxBigButton.setVisibility(View.GONE);
			m_auxTwoButtons.setVisibility(View.GONE);
			m_auxThreeButtons.setVisibility(View.VISIBLE);
			m_auxIncomingCallButtons.setVisibility(View.GONE);
			break;

		case AUX_INCOMING_CALL:
			m_auxBigButton.setVisibility(View.GONE);
			m_auxTwoButtons.setVisibility(View.GONE);
			m_auxThreeButtons.setVisibility(View.GONE);
			m_auxIncomingCallButtons.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Showing the grid resets all eight buttons to their default roles and disables them, so
	 * callers must re-enable the ones that apply afterwards. Hiding it restores the keypad and
	 * re-enables the top aux button.
	 */
	private void _showIncallButtons(boolean yes) {
		if (yes) {
			m_dialerButtons.setVisibility(View.GONE);
			m_incallButtons.setVisibility(View.VISIBLE);

			_customizeForHold(m_btnIncall1);
			m_btnIncall1.setEnabled(false);

			_customizeForBlindTransfer(m_btnIncall2);
			m_btnIncall2.setEnabled(false);

			_customizeForKeypad(m_btnIncall3);
			m_btnIncall3.setEnabled(false);

			_customizeForMute(m_btnIncall4);
			m_btnIncall4.setEnabled(false);

			_customizeForSpeaker(m_btnIncall5);
			m_btnIncall5.setEnabled(false);

			_customizeForAttendantTransfer(m_btnIncall6);
			m_btnIncall6.setEnabled(false);

			// Button 7 only gets disabled here; it becomes the conference button when the state
			// switch customizes it.
			m_btnIncall7.setEnabled(false);

			_customizeForRecording(m_btnIncall8);
			m_btnIncall8.setEnabled(false);

		} else {
			m_dialerButtons.setVisibility(View.VISIBLE);
			m_incallButtons.setVisibility(View.GONE);
			m_auxTwoTop.setEnabled(true);
		}
	}

	/**
	 * Maps m_dialerState to button layout and tab panel visibility, then updates proximity
	 * tracking. It changes no dialer state, so it can be re-run for the same state after any call
	 * event.
	 */
	private void _updateDialerButtons() {
		if (G.D) {
			Log.d(TAG, "updateDialerButtons: dialer state = " + m_dialerState);
		}

		if (!m_dialerState.equals(m_prevDialerState)) {
			// remember previous state
			m_prevDialerState = m_dialerState;

		}

		switch (m_dialerState) {
		// Only this state shows the tab panel; the other NO_CALL states leave it as it is, and all
		// call and transfer states hide it.
		case NO_CALL_NO_NUMBER:
			((DesktopFragmented) getActivity()).showTabPanel(this);
			_showIncallButtons(false);
			_showAuxButtons(AUX_THREE2);
			_customizeForRedial(m_auxTwoTop);
			break;

		// Open line with no number: contacts, drop without text to close the line, and call
		// history.
		case NO_CALL_LINE_OPEN:
			_showIncallButtons(false);
			_showAuxButtons(AUX_THREE);
			_customizeForContacts(m_btnLeft);
			_customizeForDrop(m_btnMiddle, false);
			_customizeForHistory(m_btnRight);
			break;

		case NO_CALL_HAVE_NUMBER:
			_showIncallButtons(false);
			_showAuxButtons(AUX_THREE2);
			_customizeForCall(m_auxTwoTop);
			_customizeForBackspace(m_auxThreeLeft);
			break;

		case NO_CALL_LINE_OPEN_HAVE_NUMBER:
			_showIncallButtons(false);
			_showAuxButtons(AUX_THREE2);
			_customizeForCall(m_auxTwoTop);
			break;

		// Incoming call shows only the answer, reject and voicemail group, over the digit keypad.
		case RINGING:
			((DesktopFragmented) getActivity()).hideTabPanel(this);
			_showIncallButtons(false);
			_showAuxButtons(AUX_INCOMING_CALL);
			break;

		// Slot switched onto a ringing call that is being answered: the in-call grid appears with
		// every button still disabled.
		case ANSWERING:
			((DesktopFragmented) getActivity()).hideTabPanel(this);
			_showIncallButtons(true);
			_showAuxButtons(AUX_ONE);
			break;

		// The in-call keypad flag picks the layout: keypad with labelled drop on top and
		// hide-keypad on the left, or the in-call grid where only keypad and speaker get enabled.
		case DIALING:
			((DesktopFragmented) getActivity()).hideTabPanel(this);

			if (Biz.Instance.isIncallKeypadEnabled()) {
				_showIncallButtons(false);
				_showAuxButtons(AUX_THREE2);
				_customizeForDrop(m_auxTwoTop, true);
				_customizeForHideKeypad(m_auxThreeLeft);

			} else {
				_showIncallButtons(true);
				_showAuxButtons(AUX_ONE);
				_customizeForKeypad(m_btnIncall3);
				_customizeForSpeaker(m_btnIncall5);
				_customizeForDrop(m_auxBigButton, true);
			}
			break;

		// Transfer in progress: only the large drop button is offered, over the digit keypad.
		case DIALING_TRANSFER:
			((DesktopFragmented) getActivity()).hideTabPanel(this);
			_showIncallButtons(false);
			_showAuxButtons(AUX_ONE);
			_customizeForDrop(m_auxBigButton, true);
			break;

		// Keypad variant uses an unlabelled drop above the keypad; the grid variant enables hold,
		// keypad, mute, speaker and recording, plus the transfer and conference buttons below.
		case ESTABLISHED:
			DesktopFragmented main = DesktopFragmented.Instance;
			main.hideTabPanel(this);

			if (Biz.Instance.isIncallKeypadEnabled()) {
				_showIncallButtons(false);
				_showAuxButtons(AUX_THREE2);
				_customizeForDrop(m_auxTwoTop, false);
				_customizeForHideKeypad(m_auxThreeLeft);

			} else {
				_showIncallButtons(true);
				_showAuxButtons(AUX_ONE);
				// Transfer buttons depend on the call in the attended-transfer partner slot: blind
				// transfer is enabled when there is no partner call or it is ended, established or
				// on hold; attended transfer only when there is no partner slot or its call ended.
				int slot = Biz.Instance.getAttendedTransferToSlot(Biz.Instance.getCurSlot());
				ICall call = Biz.Instance.getCallInSlot(slot);

				CallState state = call != null ? call.getState() : CallState.UNKNOWN;

				_customizeForHold(m_btnIncall1);
				_customizeForKeypad(m_btnIncall3);
				_customizeForMute(m_btnIncall4);
				_customizeForSpeaker(m_btnIncall5);

				// On a conference call, where the number starts with the conference gateway
				// prefix, both transfer buttons and conference stay disabled.
				if (!isConferenceCall()) {

					if (call == null || Call.isEndedState(state) || state == CallState.ESTABLISHED
							|| state == CallState.HOLD) {
						_customizeForBlindTransfer(m_btnIncall2);
					}

					if (slot == -1 || Call.isEndedState(state)) {
						_customizeForAttendantTransfer(m_btnIncall6);
					}

					_customizeForConference(m_btnIncall7);
				}
				_customizeForRecording(m_btnIncall8);

				_customizeForDrop(m_auxBigButton, true);
			}
			break;

		// On hold, button 1 becomes retrieve; keypad, mute, speaker and recording stay disabled,
		// and transfers follow the same partner-slot rule as ESTABLISHED.
		case HOLD:
			((DesktopFragmented) getActivity()).hideTabPanel(this);
			_showIncallButtons(true);
			_showAuxButtons(AUX_ONE);
			int slot = Biz.Instance.getAttendedTransferToSlot(Biz.Instance.getCurSlot());
			ICall call = Biz.Instance.getCallInSlot(slot);
			CallState state = call != null ? call.getState() : CallState.UNKNOWN;

			_customizeForRetrieve(m_btnIncall1);
			if (!isConferenceCall()) {

				if (call == null || Call.isEndedState(state) || state == CallState.ESTABLISHED
						|| state == CallState.HOLD) {
					_customizeForBlindTransfer(m_btnIncall2);
				}

				if (slot == -1 || Call.isEndedState(state)) {
					_customizeForAttendantTransfer(m_btnIncall6);
				}

				_customizeForConference(m_btnIncall7);
			}

			_customizeForDrop(m_auxBigButton, true);
			break;

		// Held by the remote side: only mute, speaker and drop are usable.
		case HELD:
			((DesktopFragmented) getActivity()).hideTabPanel(this);
			_showIncallButtons(true);
			_showAuxButtons(AUX_ONE);
			_customizeForMute(m_btnIncall4);
			_customizeForSpeaker(m_btnIncall5);
			_customizeForDrop(m_auxBigButton, true);
			break;

		// The middle button cancels blind-transfer entry by retrieving the held call, not through
		// the attended-transfer cancel handler.
		case TRANSFER_PRESSED_NO_NUMBER:
			((DesktopFragmented) getActivity()).hideTabPanel(this);
			_showIncallButtons(false);
			_showAuxButtons(AUX_THREE);
			_customizeForContacts(m_btnLeft);
			m_btnMiddle.customize(R.drawable.cancel_transfer, R.drawable.digit_bg_red);
			m_btnMiddle.setOnClickListener(m_btnRetrieveClick);
			_customizeForHistory(m_btnRight);
			break;

		// Commit stays disabled until the hold is confirmed. For a ringing call the same button
		// diverts instead of transferring and is labelled accordingly.
		case TRANSFER_PRESSED_HAVE_NUMBER:
			((DesktopFragmented) getActivity()).hideTabPanel(this);
			_showIncallButtons(false);
			_showAuxButtons(AUX_THREE2);
			m_auxTwoTop.customize(R.drawable.transfer, R.drawable.digit_bg_green);
			m_auxTwoTop.setOnClickListener(m_btnTransferCommitClick);
			m_auxTwoTop.setEnabled(m_transferHoldSucceeded);
			ICall curCallHavePressed = getCurCall();
			if (curCallHavePressed != null && curCallHavePressed.getState() == CallState.RINGING) {
				m_auxTwoTop.setText(R.string.btn_divert);
			} else {
				m_auxTwoTop.setText(R.string.btn_transfer);
			}
			_customizeForBackspace(m_auxThreeLeft);
			break;

		// Consultation slot with no number: the middle button cancels the attended transfer and
		// returns to the original slot.
		case ATT_TRANSFER_PRESSED_NO_NUMBER:
			((DesktopFragmented) getActivity()).hideTabPanel(this);
			_showIncallButtons(false);
			_showAuxButtons(AUX_THREE);
			_customizeForContacts(m_btnLeft);
			_customizeForTransferCancel(m_btnMiddle);
			_customizeForHistory(m_btnRight);
			break;

		// The call button dials the consultation call in the new slot; btnCallClick allows this
		// because that slot has no call yet.
		case ATT_TRANSFER_PRESSED_HAVE_NUMBER:
			((DesktopFragmented) getActivity()).hideTabPanel(this);
			_showIncallButtons(false);
			_showAuxButtons(AUX_THREE2);
			_customizeForCall(m_auxTwoTop);
			_customizeForBackspace(m_auxThreeLeft);
			break;
		}

		// Proximity tracking is re-evaluated after every layout change.
		_updateProximity();
	}

	/**
	 * updateQueue refreshes the queue icon and its Boolean tag, which onQueueIndicatorClicked
	 * reads; updateProfile refreshes the profile label, custom status and profile icon. Own-number
	 * resolution runs in every case.
	 */
	private void _updateMyPhoneStatus(Line line, boolean updateQueue, boolean updateProfile) {
		MyPhoneState myPhoneState = MessageHelpers.getMyPhoneState(line);

		MyExtensionInfo myInfo = myPhoneState.getMyInfo();

		boolean https = line != null && line.getMyPhoneConn().isUsingHttps();

		// An empty number in newer info keeps the last known own number.
		if (!StringUtils.isEmpty(myInfo.getNumber())) {
			m_myNumber = myInfo.getNumber();
		}
		resolveUser();

		if (updateQueue) {
			boolean isInQueues = false;
			if (myPhoneState.getConnectionState() == MyPhoneConnection.ConnectionState.CONNECTED
					&& myInfo.getQueueStatus()) {
				isInQueues = true;
			}
			m_queueIndicator.setImageResource(isInQueues ? R.drawable.queue_white : R.drawable.q_gray);
			m_queueIndicator.setTag(isInQueues);
		}

		if (updateProfile) {
			// Every state other than CONNECTED reads as disconnected or connecting; CONNECTED
			// without a current forwarding profile is still shown as connecting.
			switch (myPhoneState.getConnectionState()) {
			case UNINITIALIZED:
			case CONNECTION_FAILED:
			case DISCONNECTING:
			case DISCONNECTED:
				m_txtMyPhoneProfile.setText(R.string.myphone_disconnected);
				break;

			case CONNECTING:
				m_txtMyPhoneProfile.setText(R.string.myphone_connecting);
				break;

			case CONNECTED: {
				ForwardingProfile curProfile = myPhoneState.getCurFwdProfile();
				if (curProfile == null) {
					m_txtMyPhoneProfile.setText(R.string.myphone_connecting);
				} else {
					final String profileName = MessageHelpers.getForwardingProfileDisplayName(myPhoneState, curProfile);
					if (G.D) {
						Log.d(TAG, "onMyInfo: current profile = " + curProfile.getName() + " (" + profileName + ")");
					}
					// The custom message is trimmed, and a blank one clears the status label
					// instead of leaving old text.
					final String customStatus = curProfile.getCustomMessage().trim();
					if (StringUtils.isValid(customStatus)) {
						m_txtMyPhoneProfile.setText(profileName);
						m_txtMyPhoneCustomStatus.setText(customStatus);
					} else {
						m_txtMyPhoneProfile.setText(profileName);
						m_txtMyPhoneCustomStatus.setText("");
					}
				}
				break;
			}
			}

			// Defaults to the green icon. When the profile name matches an entry of
			// FWD_PROFILE_NAMES ignoring case, the icon at the same index of
			// MYPHONE_FORWARDING_PROFILE_ICONS is used, so both arrays must stay in the same
			// order.
			int profileIcon = R.drawable.notification_green;
			if (myPhoneState.getConnectionState() == MyPhoneConnection.ConnectionState.CONNECTED) {
				ForwardingProfile curProfile = myPhoneState.getCurFwdProfile();
				if (curProfile != null) {
					String curProfileName = curProfile.getName();
					for (int i = 0; i < MessageHelpers.FWD_PROFILE_NAMES.length; i++) {
						if (curProfileName.equalsIgnoreCase(MessageHelpers.FWD_PROFILE_NAMES[i])) {
							profileIcon = Global.MYPHONE_FORWARDING_PROFILE_ICONS[i];
							break;
						}
					}
				}
			}
			m_btnMyPhoneProfile.setImageResource(profileIcon);
		}
	}

	private void _updateProximity() {
		if (Biz.Instance.shouldActivateProximity()) {
			Biz.Instance.getCallProximityManager().startTracking();
		} else {
			Biz.Instance.getCallProximityManager().stopTracking();
		}
	}

	/**
	 * Current slot: plain while idle with no number, green otherwise. Other slots: plain when
	 * empty or ended; live calls get a second background, red for ringing and yellow for any other
	 * state.
	 */
	private void _updateSlotButton(int slotId) {
		FancyButton btn = getSlotButtonBySlot(slotId);
		if (btn == null) {
			return;
		}

		if (slotId == Biz.Instance.getCurSlot()) {
			if (m_dialerState == DialerState.NO_CALL_NO_NUMBER) {
				btn.customize(-1, R.drawable.digit_bg);
			} else {
				btn.customize(-1, R.drawable.digit_bg_green);
			}

		} else {
			ICall call = Biz.Instance.getCallInSlot(slotId);
			if (call == null) {
				btn.customize(-1, R.drawable.digit_bg);
			} else {
				CallState state = call.getState();
				Log.v(TAG, "_updateSlotButton slot " + slotId + ": current call state = " + state);

				if (Call.isEndedState(state)) {
					btn.customize(-1, R.drawable.digit_bg);

				} else {
					switch (state) {
					case RINGING:
						btn.customize(-1, R.drawable.digit_bg, R.drawable.digit_bg_red);
						break;

					default:
						btn.customize(-1, R.drawable.digit_bg, R.drawable.digit_bg_yellow);
						break;
					}
				}
			}
		}
	}

	/**
	 * Loops over the five slots 0 to 4 that have buttons.
	 */
	private void _updateSlotButtons() {
		if (G.D) {
			Log.d(TAG, "in _updateSlotButtons");
		}
		for (int i = 0; i < 5; ++i) {
			_updateSlotButton(i);
		}
	}

	/**
	 * Skipped before the view exists and while a burst message is up. Before engine init it shows
	 * initializing; otherwise the text follows the dialer state, and in NO_CALL_NO_NUMBER it
	 * depends on network and registration.
	 */
	private void _updateStatusText() {
		if (m_tvLineStatus == null) {
			return;
		}

		if (m_showingBurstMsg) {
			return;
		}

		if (G.D) {
			Log.d(TAG,
					"in _updateStatusText, dialer state = " + m_dialerState + ", network state: " + m_curNetworkState
							+ ", engine inited: " + m_engineInited);
		}

		if (!m_engineInited) {
			m_tvLineStatus.setText(R.string.status_initializing);
		} else {
			switch (m_dialerState) {
			case NO_CALL_NO_NUMBER: {
				switch (m_curNetworkState) {
				case NONE:
					// With no usable network, a real network state of THREE_G gets its own message
					// instead of the generic no-network text.
					if (NetworkChecker.Instance.getRealNetworkState() == NetworkChecker.NetworkState.THREE_G) {
						m_tvLineStatus.setText(R.string.status_3g_not_allowed);
					} else {
						m_tvLineStatus.setText(R.string.status_no_network);
					}
					break;

				case DISCOVER:
					m_tvLineStatus.setText(R.string.status_network_discovering);
					break;

				default: {
					Line curLine = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());
					if (curLine == null) {
						if (G.D) {
							Log.d(TAG, "in _updateStatusText, no line in slot " + Biz.Instance.getCurSlot()
									+ ", line idx: " + Biz.Instance.getLineIdxInSlot(Biz.Instance.getCurSlot()));
						}

						// No line in the slot: no matching active profile means no accounts at
						// all, otherwise the account is shown as not registered.
						Profile profile = _getCurProfileSlow();
						if (profile == null) {
							m_tvLineStatus.setText(R.string.status_no_accounts);
						} else {
							m_tvLineStatus.setText(R.string.notification_not_registered);
						}
					} else {
						if (G.D) {
							Log.d(TAG, "in _updateStatusText, dialer state = " + m_dialerState + ", line registered: "
									+ curLine.IsRegistered() + ", reg active: " + curLine.IsRegisteringActive()
									+ ", network state: " + m_curNetworkState);
						}
						// Checked in order: registered; last code 407 gives the unsupported-PBX
						// text; any other code of 400 or above gives registration failed; below
						// that, registering or not registered.
						if (curLine.IsRegistered()) {
							m_tvLineStatus.setText(R.string.status_onhook);
						} else if (curLine.getLastCode() == 407) {
							m_tvLineStatus.setText(R.string.status_unsupported_pbx);
						} else if (curLine.getLastCode() >= 400) {
							m_tvLineStatus.setText(R.string.status_registration_failed);
						} else {
							if (curLine.IsRegisteringActive()) {
								m_tvLineStatus.setText(R.string.status_registering);
							} else {
								m_tvLineStatus.setText(R.string.notification_not_registered);
							}
						}
					}
					break;
				}
				}

				break;
			}

			case NO_CALL_LINE_OPEN_HAVE_NUMBER:
			case NO_CALL_HAVE_NUMBER:
			case NO_CALL_LINE_OPEN: {
				m_tvLineStatus.setText(R.string.status_enter_number);
				break;
			}
			case DIALING:
			case DIALING_TRANSFER: {
				m_tvLineStatus.setText(R.string.status_dialing);
				break;
			}
			case RINGING:
			case ANSWERING: {
				m_tvLineStatus.setText(R.string.status_ringing);
				break;
			}
			case ESTABLISHED: {
				m_tvLineStatus.setText(R.string.status_established);
				break;
			}
			case HOLD: {
				m_tvLineStatus.setText(R.string.status_hold);
				break;
			}
			case HELD: {
				m_tvLineStatus.setText(R.string.status_held);
				break;
			}
			case TRANSFER_PRESSED_NO_NUMBER:
			case TRANSFER_PRESSED_HAVE_NUMBER: {
				// Blind-transfer entry on a ringing call reads as divert, matching the commit
				// button's label.
				ICall curCallDivert = getCurCall();
				if (curCallDivert != null && curCallDivert.getState() == CallState.RINGING) {
					m_tvLineStatus.setText(R.string.status_divert);
				} else {
					m_tvLineStatus.setText(R.string.status_transfer);
				}

				break;
			}
			case ATT_TRANSFER_PRESSED_NO_NUMBER:
			case ATT_TRANSFER_PRESSED_HAVE_NUMBER: {
				m_tvLineStatus.setText(R.string.status_transfer);
				break;
			}
			}
		}

		Log.i(TAG, "status text now: " + m_tvLineStatus.getText());

		_updateIndicators();
	}

	private void _updateUserStatus() {
	}

	/**
	 * During a burst both the timer and the indicator row are hidden; otherwise the row shows with
	 * no call and the call timer shows during a call.
	 */
	void _updateIndicators() {
		if (m_showingBurstMsg) {
			m_tvCallTimer.setVisibility(View.GONE);
			m_indicators.setVisibility(View.GONE);
		} else {
			if (noCall()) {
				m_tvCallTimer.setVisibility(View.GONE);
				m_indicators.setVisibility(View.VISIBLE);
				Line curLine = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());
				// The voicemail icon needs a line with a positive unread-message count.
				m_mwiIndicator.setVisibility(curLine != null && curLine.getUnreadMsg() > 0 ? View.VISIBLE : View.GONE);

				if (curLine != null) {
					MyPhoneState myPhoneState = MessageHelpers.getMyPhoneState(curLine);
					String myNumber = myPhoneState.getMyInfo().getNumber();
					// Hidden first, then shown on the first chat with unread messages not yet
					// loaded, or with a loaded new message from the remote side; the labelled
					// break stops the scan at the first hit. With no line the icon is left
					// unchanged.
					m_chiIndicator.setVisibility(View.GONE);
					gotChatWithUnreadMessages: {
						for (ChatInfo chat : myPhoneState.getChats().values()) {
							if (chat.getNumNotLoadedUnreadMessages() > 0) {
								m_chiIndicator.setVisibility(View.VISIBLE);
								break gotChatWithUnreadMessages;
							}

							for (ChatMessage msg : chat.getMessages()) {
								if (msg.getIsNew() && MessageHelpers.isValidRemoteChatMessage(msg, myNumber)) {
									m_chiIndicator.setVisibility(View.VISIBLE);
									break gotChatWithUnreadMessages;
								}
							}
						}
					}
				}
			} else {
				m_tvCallTimer.setVisibility(View.VISIBLE);
				m_indicators.setVisibility(View.GONE);

			}
		}

	}

	/**
	 * Every view lookup goes through the single inflated tree, so this must not run before _init.
	 */
	private View findView(int id) {
		return m_view.findViewById(id);
	}

	/**
	 * Moves to ESTABLISHED at once; when the engine's established callback arrives later,
	 * setDialerState sees the same state and does nothing.
	 */
	private void btnAnswerClick() {
		Biz.Instance.AnswerCall(getCurCall());
		setDialerState(DialerState.ESTABLISHED);
	}

	/**
	 * The engine returns the slot to switch back to, or -1, in which case nothing changes. A held
	 * or holding call there is retrieved after the state is set; no call returns to idle.
	 */
	private void btnAttendedTransferCancelClick() {
		int newSlot = Biz.Instance.cancelAttendedTransfer(Biz.Instance.getCurSlot());

		if (newSlot != -1) {
			Biz.Instance.setCurSlot(newSlot);
			ICall call = getCurCall();
			if (call != null) {
				CallState state = call.getState();
				switch (state) {
				case HELD:
					setDialerState(DialerState.HELD);

					Biz.Instance.RetrieveCall(call);
					break;

				case HOLD:
					Log.i(TAG, "*********** UI RETRIEVE CALL FROM ATTENDED TRANSFER CANCEL *************");

					setDialerState(DialerState.HOLD);
					Biz.Instance.RetrieveCall(call);
					break;

				default:
					setDialerState(DialerState.ESTABLISHED);
					break;
				}
			} else {
				setDialerState(DialerState.NO_CALL_NO_NUMBER);
			}

			_updateSlotButtons();
			UpdateUserInfo(call);
			UpdateLineName();
			_updateStatusText();
			_updateUserStatus();
		}
	}

	/**
	 * On success the engine returns a new slot for the consultation call. Entering
	 * ATT_TRANSFER_PRESSED_NO_NUMBER there clears the number and starts the dial tone.
	 */
	private void btnAttendedTransferInitClick() {
		int newSlot = Biz.Instance.initiateAttendedTransfer(Biz.Instance.getCurSlot());
		if (newSlot != -1) {
			Biz.Instance.setCurSlot(newSlot);
			_updateSlotButtons();
			setDialerState(DialerState.ATT_TRANSFER_PRESSED_NO_NUMBER);
		}
	}

	/**
	 * Removes the last character through setNumber, so state and contact lookup follow. E.g.
	 * "1234" becomes "123"; "1" becomes "", which moves a have-number state back to its no-number
	 * half.
	 */
	private void btnBackspaceClick() {
		CharSequence str = m_inp.getText();
		if (str.length() == 0) {
			return;
		}

		if (str.length() > 0) {
			String new_str = str.subSequence(0, str.length() - 1).toString();
			setNumber(new_str, null);
		}
	}

	/**
	 * Clearing through setNumber also moves the state back to its no-number half.
	 */
	private void btnBackspaceLongClick() {
		if (m_inp.getText().length() > 0) {
			setNumber("", null);
		}
	}

	/**
	 * Guards in order: engine inited, no call already in the slot, and a registered line in the
	 * current slot. The existing-call case returns silently; the others vibrate. A null result
	 * from MakeCall clears the number instead of entering DIALING.
	 */
	private void btnCallClick() {
		if (!m_engineInited) {
			Biz.Instance.getRinger().shortVibrate();
			return;
		}

		if (getCurCall() != null) {
			return;
		}

		Line curLine = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());
		if (curLine == null || !curLine.IsRegistered()) {
			Biz.Instance.getRinger().shortVibrate();
			return;
		}

		String number = m_inp.getText().toString();
		ICall call = Biz.Instance.MakeCall(Biz.Instance.getCurSlot(), number);
		if (call != null) {
			m_lastDialedNumber = number;
			setDialerState(DialerState.DIALING);
		} else {
			setNumber("", null);
		}
	}

	/**
	 * Needs the line's private conference number; without it the phone vibrates and a toast
	 * appears. Otherwise the current call is transferred to that number, the state becomes
	 * DIALING_TRANSFER and the conference view opens.
	 */
	private void btnConferenceClick() {
		ICall call = getCurCall();
		if (call != null) {
			Line curLine = Biz.Instance.getCurLine();
			String confNumber = curLine.getPrivateConfNumber();
			if (!StringUtils.isValid(confNumber)) {
				Biz.Instance.getRinger().shortVibrate();
				Toast.makeText(m_df, R.string.conf_gateway_not_set, 2000).show();
			} else {
				setNumber(confNumber, null);
				Biz.Instance.TransferCall(call, m_inp.getText().toString());
				setDialerState(DialerState.DIALING_TRANSFER);
				m_df.switchToConference(false);
			}
		}
	}

	private void btnContactsClick() {
		if (!m_engineInited) {
			Biz.Instance.getRinger().shortVibrate();
			return;
		}
		m_df.switchToContacts();
	}

	/**
	 * Only for a ringing call. Entering blind-transfer entry clears the number, then the call is
	 * put on hold; if HoldCall reports failure the state returns to RINGING.
	 */
	private void btnDivertClick() {
		ICall call = getCurCall();
		if (call == null) {
			return;
		}

		CallState state = call.getState();
		if (state == CallState.RINGING) {
			setDialerState(DialerState.TRANSFER_PRESSED_NO_NUMBER);
			if (!Biz.Instance.HoldCall(call)) {
				setDialerState(DialerState.RINGING);
			}
		}
	}

	/**
	 * Returns to idle only when the engine reports the divert succeeded.
	 */
	private void btnDivertToVoicemailClick() {
		if (Biz.Instance.DivertCallToVoicemail(Biz.Instance.getCurSlot())) {
			setDialerState(DialerState.NO_CALL_NO_NUMBER);
		}
	}

	/**
	 * The ended-call burst is set before DropCall and the state change, so the status refresh
	 * inside setDialerState leaves the message in place. Without a call it just resets to idle and
	 * clears caller info.
	 */
	private void btnDropClick() {
		ICall call = getCurCall();
		if (call != null) {
			_setBurstStatus(
					Messages.getMessageForEndedCall(Biz.Instance.getCallEstablishedTime(Biz.Instance.getCurSlot())),
					BURST_SHORT);
			Biz.Instance.DropCall(call);
			setDialerState(DialerState.NO_CALL_NO_NUMBER);
		} else {
			setDialerState(DialerState.NO_CALL_NO_NUMBER);
			UpdateUserInfo(null);
			_updateUserStatus();
		}
	}

	/**
	 * Only changes the engine flag; incallKeypadEnabled redraws the buttons when the state is
	 * DIALING or ESTABLISHED.
	 */
	private void btnHideKeypadClick() {
		Biz.Instance.enableIncallKeypad(false);
	}

	private void btnHistoryClick() {
		if (!m_engineInited) {
			Biz.Instance.getRinger().shortVibrate();
			return;
		}
		m_df.switchToCallHistory();
	}

	/**
	 * The switch to HOLD comes from the hold callback, not from here.
	 */
	private void btnHoldClick() {
		Biz.Instance.HoldCall(getCurCall());
	}

	private void btnMuteOffClick(FancyButton btn) {
		ICall call = getCurCall();
		if (call != null) {
			call.muteMicrophone(false);
			_customizeForMuteOn(btn);
		}
	}

	private void btnMuteOnClick(FancyButton btn) {
		ICall call = getCurCall();
		if (call != null) {
			call.muteMicrophone(true);
			_customizeForMuteOff(btn);
		}
	}

	/**
	 * Toggles recording from the slot's current recording flag, then re-skins the button from the
	 * new flag.
	 */
	private void btnRecordingClick(FancyButton btn) {
		Biz.Instance.RecordCall(getCurCall(),
				!Biz.Instance.isCallRecorded(Biz.Instance.getCurSlot()));
		_customizeForRecording(btn);
	}

	/**
	 * Works only from idle. A known last number refills the input and moves to
	 * NO_CALL_HAVE_NUMBER; otherwise the line opens with a dial tone.
	 */
	private void btnRedialClick() {
		if (m_dialerState != DialerState.NO_CALL_NO_NUMBER) {
			return;
		}

		_cancelBurstMessage();
		if (StringUtils.isValid(m_lastDialedNumber)) {
			setNumber(m_lastDialedNumber, null);
		} else {
			setDialerState(DialerState.NO_CALL_LINE_OPEN);
			_updateSlotButtons();
		}
	}

	/**
	 * Also ends blind-transfer entry: the state goes back to RINGING or HOLD and caller info is
	 * restored before the engine is asked to retrieve.
	 */
	private void btnRetrieveClick() {
		ICall call = getCurCall();
		if (call != null) {
			if (call.getState() == CallState.RINGING) {
				setDialerState(DialerState.RINGING);
			} else {
				setDialerState(DialerState.HOLD);
			}
			UpdateUserInfo(call);
			Biz.Instance.RetrieveCall(call);
		}
	}

	private void btnSettingsClick() {
		if (!m_engineInited) {
			Biz.Instance.getRinger().shortVibrate();
			return;
		}

		Intent i = new Intent(m_df, SettingsActivity.class);
		this.startActivity(i);
	}

	private void btnShowKeypadClick() {
		Biz.Instance.enableIncallKeypad(true);
	}

	/**
	 * Toggles between earpiece and speaker; other routes are left unchanged, and the button is
	 * re-skinned from the resulting route.
	 */
	private void btnSpeakerClick(FancyButton btn) {
		switch (Biz.Instance.getAudioRoute()) {
		case EARPIECE:
			Biz.Instance.setAudioRoute(AudioRoute.SPEAKER);
			break;

		case SPEAKER:
			Biz.Instance.setAudioRoute(AudioRoute.EARPIECE);
			break;
		}

		_customizeForSpeaker(btn);
	}

	/**
	 * A ringing call is diverted to the typed number and the UI returns to idle; a held call is
	 * transferred and the state becomes DIALING_TRANSFER. Other states do nothing.
	 */
	private void btnTransferCommitClick() {
		ICall call = getCurCall();
		if (call != null) {
			CallState state = call.getState();
			if (state == CallState.RINGING) {
				Biz.Instance.DivertCall(call, m_inp.getText().toString());
				setDialerState(DialerState.NO_CALL_NO_NUMBER);
			} else if (state == CallState.HOLD) {
				Log.i(TAG, "Transfering to " + m_inp.getText());
				Biz.Instance.TransferCall(call, m_inp.getText().toString());
				setDialerState(DialerState.DIALING_TRANSFER);
			}
		}
	}

	/**
	 * Only for established or held calls. If an attended-transfer partner call exists, the two
	 * calls are joined by transferAttendant and nothing else changes. Otherwise blind-transfer
	 * entry starts and an established call is put on hold; on a failed hold the state returns to
	 * ESTABLISHED.
	 */
	private void btnTransferInitClick() {
		ICall call = getCurCall();
		if (call == null) {
			return;
		}

		CallState state = call.getState();
		if (state == CallState.ESTABLISHED || state == CallState.HOLD) {
			int slot2 = Biz.Instance.getAttendedTransferToSlot(Biz.Instance.getCurSlot());
			if (slot2 != -1) {
				ICall call2 = Biz.Instance.getCallInSlot(slot2);
				if (call2 != null) {
					if (!call2.transferAttendant(call)) {
						if (G.D) {
							Log.d(TAG, "onSlotButtonClicked: transfer failed");
						}
					}
					return;
				}
			}

			m_transferHoldSucceeded = state == CallState.HOLD;

			setDialerState(DialerState.TRANSFER_PRESSED_NO_NUMBER);

			if (state == CallState.ESTABLISHED) {
				if (!Biz.Instance.HoldCall(call)) {
					setDialerState(DialerState.ESTABLISHED);
				}
			}
		}
	}

	private void changeNumber(Digit what) {
		changeNumber(what, null);
	}

	/**
	 * Appends addString when it is valid, else the digit's index; a null digit removes the last
	 * character. E.g. "12" with digit 3 gives "123", and with addString "+" gives "12+".
	 */
	private void changeNumber(Digit what, String addString) {
		String cur = m_inp.getText().toString();
		if (what != null) {
			cur += StringUtils.isValid(addString) ? addString : what.getIndex();
		} else {
			if (cur.length() > 0) {
				cur = cur.substring(0, cur.length() - 1);
			}
		}
		setNumber(cur, null);
	}

	/**
	 * Ids other than the five slot buttons give -1.
	 */
	private static int getCallSlotByButtonId(int id) {
		switch (id) {
		case R.id.s_slot1:
			return 0;

		case R.id.s_slot2:
			return 1;

		case R.id.s_slot3:
			return 2;

		case R.id.s_slot4:
			return 3;

		case R.id.s_slot5:
			return 4;
		}
		return -1;
	}

	private ICall getCurCall() {
		return Biz.Instance.getCallInSlot(Biz.Instance.getCurSlot());
	}

	/**
	 * Profile of the line in the current slot, or null when there is no line.
	 */
	private Profile getCurProfile() {
		Line line = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());
		return line == null ? null : Profile.getProfile(line.getProfileKey());
	}

	private FancyButton getSlotButtonBySlot(int slot) {
		switch (slot) {
		case 0:
			return m_btnSlot1;

		case 1:
			return m_btnSlot2;

		case 2:
			return m_btnSlot3;

		case 3:
			return m_btnSlot4;

		case 4:
			return m_btnSlot5;
		}
		return null;
	}

	/**
	 * True when the current number starts with the conference gateway prefix from presence; e.g.
	 * prefix "7" and number "7001" count as a conference call. An invalid prefix never matches.
	 */
	private boolean isConferenceCall() {
		String confPrefix = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getConferenceGateway();
		return StringUtils.isValid(confPrefix) && m_curNumber.startsWith(confPrefix);
	}

	private boolean noCall() {
		return m_dialerState == DialerState.NO_CALL_NO_NUMBER || m_dialerState == DialerState.NO_CALL_LINE_OPEN
				|| m_dialerState == DialerState.NO_CALL_HAVE_NUMBER
				|| m_dialerState == DialerState.NO_CALL_LINE_OPEN_HAVE_NUMBER;
	}

	/**
	 * Counts chats with at least one new remote message, remembering the first such message of the
	 * last matching chat. Only when exactly one chat matches is its key passed, so that chat opens
	 * directly; otherwise the key is empty.
	 */
	private void onChiIndicatorClicked() {
		Intent intent = new Intent(App.Instance.getChatAction(), null, App.Instance, DesktopFragmented.class);
		ChatMessage msgToOpen = null;
		Line line = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());
		MyPhoneState remoteServerMyphone = MessageHelpers.getMyPhoneState(line);
		String myExtension = Profile.getActiveExtension();
		int unreadCount = 0;
		for (ChatInfo chat : remoteServerMyphone.getChats().values()) {
			// only the first new message of each chat is counted
			for (ChatMessage msg : chat.getMessages()) {
				if (msg.getIsNew() && MessageHelpers.isValidRemoteChatMessage(msg, myExtension)) {
					unreadCount += 1;
					msgToOpen = msg;
					break;
				}
			}
		}
		String key = unreadCount == 1 ? MessageHelpers.getChatMessageKey(msgToOpen, myExtension) : "";
		intent.putExtra("key", key);
		startActivity(intent);
	}

	private void onLineNameClicked() {
		_manageProfiles(true, false);
	}

	private void onLineNameLongClick() {
		_manageProfiles(false, false);
	}

	/**
	 * When the presence connection is down and the profile has a voicemail number, a call to it is
	 * scheduled; otherwise the voicemail view opens.
	 */
	private void onMwiIndicatorClicked() {
		if (!m_engineInited) {
			Biz.Instance.getRinger().shortVibrate();
			return;
		}

		Line curLine = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());
		Profile profile = curLine != null ? Profile.getProfile(curLine.getProfileKey()) : null;
		if (profile == null) {
			Biz.Instance.getRinger().shortVibrate();
			return;
		}

		boolean callScheduled = false;
		MyPhoneState myPhoneState = MessageHelpers.getMyPhoneState(curLine);
		if (myPhoneState.getConnectionState() != MyPhoneConnection.ConnectionState.CONNECTED) {
			String voicemail = profile.getPrefs().getString("account.voicemail", "");
			if (StringUtils.isValid(voicemail)) {
				Biz.Instance.scheduleCall(voicemail, null);
				callScheduled = true;
			}
		}

		if (!callScheduled) {
			m_df.switchToVoiceMails();
		}

	}

	/**
	 * Opens the forwarding-profile picker for the current line.
	 */
	private void onMyPhoneProfileButtonClicked() {
		ChangeProfileStatusDialog.create(m_df, Biz.Instance.getCurLine());
	}

	/**
	 * Needs at least one profile and a current forwarding profile, else a vibrate. The dialog
	 * edits that profile's custom message, trimmed, and sends it on OK; both buttons hide the
	 * keyboard before closing.
	 */
	private void onMyPhoneProfileButtonLongClick() {
		final Line line = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());
		MyPhoneState myPhoneState = MessageHelpers.getMyPhoneState(line);
		if (myPhoneState.getMyInfo().getMyProfiles().getItemsCount() == 0 || myPhoneState.getCurFwdProfile() == null) {
			Biz.Instance.getRinger().shortVibrate();
			return;
		}

		LayoutInflater inflater = m_df.getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_myphone_profile_status, null, false);
		final TextView editStatus = (TextView) dialogView.findViewById(R.id.profile_status);
		final ForwardingProfile fp = myPhoneState.getCurFwdProfile();
		editStatus.setText(fp.getCustomMessage().trim());
		AlertDialog.Builder builder = new AlertDialog.Builder(m_df)
				.setView(dialogView)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						String msg = editStatus.getText().toString().trim();
						if (G.D) {
							Log.d(TAG, "setting new status: " + msg);
						}

						MyPhoneController.Instance.requestUpdateProfileMessage(line, fp.getId(), msg);
						SoftKeyboardHelper.hideKeyboard(editStatus);
						dialog.cancel();

					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						SoftKeyboardHelper.hideKeyboard(editStatus);
						dialog.cancel();
					}
				});

		AlertDialog dialog = builder.create();
		DialogHelper.makeDialogRegistering(m_df, dialog);
		dialog.show();

		editStatus.requestFocus();
	}

	/**
	 * Called from the TextWatcher and from setNumber. Widget callbacks during setNumber are
	 * skipped because setNumber calls this itself; outside it, widget edits count only while the
	 * fragment is active. E.g. setNumber("5") skips the widget callback, then handles "5" once.
	 */
	private void onNumberChanged(boolean callbackFromWidget) {
		if (G.D) {
			Log.d(TAG, "onNumberChanged: is active = " + _isActive() + ", from callback: " + callbackFromWidget
					+ ", number set manually: " + m_numberIsSetManually);
		}
		if ((callbackFromWidget && m_numberIsSetManually) || (!m_numberIsSetManually && !_isActive())) {
			return;
		}

		m_curNumber = m_inp.getText().toString();
		boolean haveText = m_curNumber.length() > 0;
		resolveUser();
		if (G.D) {
			Log.d(TAG, "number changed, state = " + m_dialerState + ", haveText = " + haveText + ", text = "
					+ m_curNumber + ", is resumed: " + isResumed() + ", is visible: " + isVisible());
		}
		// Flips between the halves of each state pair; call states keep their state when digits
		// are typed, since those digits go out as DTMF.
		if (haveText) {
			switch (m_dialerState) {
			case NO_CALL_NO_NUMBER:
				Biz.Instance.setCurSlot(Biz.Instance.getCurSlot());
				setDialerState(DialerState.NO_CALL_HAVE_NUMBER);
				break;

			case NO_CALL_LINE_OPEN:
				setDialerState(DialerState.NO_CALL_LINE_OPEN_HAVE_NUMBER);
				break;

			case TRANSFER_PRESSED_NO_NUMBER:
				setDialerState(DialerState.TRANSFER_PRESSED_HAVE_NUMBER);
				break;

			case ATT_TRANSFER_PRESSED_NO_NUMBER:
				setDialerState(DialerState.ATT_TRANSFER_PRESSED_HAVE_NUMBER);
				break;

			default:
				// do nothing
				break;
			}
		} else {
			switch (m_dialerState) {
			case NO_CALL_HAVE_NUMBER:
				setDialerState(DialerState.NO_CALL_NO_NUMBER);
				break;

			case NO_CALL_LINE_OPEN_HAVE_NUMBER:
				setDialerState(DialerState.NO_CALL_LINE_OPEN);
				break;

			case TRANSFER_PRESSED_HAVE_NUMBER:
				setDialerState(DialerState.TRANSFER_PRESSED_NO_NUMBER);
				break;

			case ATT_TRANSFER_PRESSED_HAVE_NUMBER:
				setDialerState(DialerState.ATT_TRANSFER_PRESSED_NO_NUMBER);
				break;

			default:
				// do nothing
				break;
			}
		}
	}

	/**
	 * The tag holds the last drawn queue membership, and the request asks for the opposite. The
	 * icon is not changed here.
	 */
	private void onQueueIndicatorClicked() {
		if (!m_engineInited) {
			Biz.Instance.getRinger().shortVibrate();
			return;
		}

		final boolean currentStatus = (Boolean) m_queueIndicator.getTag();
		final Line currentLine = Biz.Instance.getCurLine();
		MyPhoneController.Instance.runRequestAsync(currentLine,
				RequestChangeStatus.newBuilder()
						.setQueueStatus(!currentStatus)
						.build()

		);

	}

	/**
	 * Clicking the current slot opens the line when idle, or with no call moves to the next line
	 * in that slot. Clicking another slot is refused during transfer entry, or while a
	 * consultation call in the current slot is still dialing.
	 */
	private void onSlotButtonClicked(View slotBtn) {
		if (!m_engineInited) {
			Biz.Instance.getRinger().shortVibrate();
			return;
		}

		_cancelBurstMessage();

		int slot = getCallSlotByButtonId(slotBtn.getId());
		int currentSlot = Biz.Instance.getCurSlot();
		if (G.D) {
			Log.d(TAG, "onSlotButtonClicked prevSlot = " + currentSlot + ", newSlot = " + slot + ", dialer state = "
					+ m_dialerState);
		}

		ICall currentCall = getCurCall();

		if (slot == Biz.Instance.getCurSlot()) {
			if (m_dialerState == DialerState.NO_CALL_NO_NUMBER) {
				setDialerState(DialerState.NO_CALL_LINE_OPEN);
			} else {
				if (currentCall == null) {
					// if no current call, then pressing active slot switches
					// to next available line in profile.
					Biz.Instance.NextLineInSlot(Biz.Instance.getCurSlot());
					UpdateUI();
				}
			}
		} else {
			ICall call = Biz.Instance.getCallInSlot(slot);

			// Otherwise the slot becomes current and the state follows its call: dialing and held
			// calls are retrieved, ringing calls answered, and an empty slot opens the line or
			// resumes attended-transfer entry.
			if (transferPressed() || attTransferPressed()
					|| (Biz.Instance.getAttendedTransferToSlot(currentSlot) != -1 && currentCall != null
							&& currentCall.getState() == CallState.DIALING)) {

				Biz.Instance.getRinger().shortVibrate();

			} else {
				Biz.Instance.setCurSlot(slot);

				if (call != null) {
					CallState state = call.getState();
					switch (state) {
					case DIALING:
						setDialerState(DialerState.DIALING);
						Biz.Instance.RetrieveCall(call);
						break;

					case HELD:
						setDialerState(DialerState.HELD);
						Biz.Instance.RetrieveCall(call);
						break;

					case HOLD:
						setDialerState(DialerState.HOLD);
						break;

					case RINGING:
						setDialerState(DialerState.ANSWERING);
						Biz.Instance.AnswerCall(call);
						break;

					default:
						setDialerState(DialerState.ESTABLISHED);
						break;
					}
				} else {
					int attendedSlot = Biz.Instance.getAttendedTransferToSlot(slot);
					if (attendedSlot != -1) {
						setDialerState(DialerState.ATT_TRANSFER_PRESSED_NO_NUMBER);
					} else {
						setDialerState(DialerState.NO_CALL_LINE_OPEN);
					}
				}
			}

			// Runs even when the switch was refused, so a vibrate still leaves the screen in step
			// with the current slot.
			UpdateUserInfo(getCurCall());
			UpdateLineName();
			_updateStatusText();
			_updateUserStatus();
			_updateDialerButtons();
		}

		// switch the active slot button
		_updateSlotButtons();
	}

	/**
	 * With an empty number, the presence labels are shown and the user's own number is resolved
	 * for the photo. With a number, those labels are hidden and that number is resolved.
	 * onUserResolved then compares the returned token with the numbers held at that point.
	 */
	private void resolveUser() {
		if (StringUtils.isEmpty(m_curNumber)) {
			m_txtMyPhoneProfile.setVisibility(View.VISIBLE);
			m_txtMyPhoneCustomStatus.setVisibility(View.VISIBLE);
			m_tvUserName.setVisibility(View.GONE);
			Biz.Instance.getContactListHelper().resolveUserAsync(m_myNumber, m_myNumber, m_nameFromSip, false, true,
					this);

		} else {
			boolean valid = StringUtils.isValid(m_curNumber);
			m_txtMyPhoneProfile.setVisibility(View.GONE);
			m_txtMyPhoneCustomStatus.setVisibility(View.GONE);
			m_tvUserName.setVisibility(valid ? View.VISIBLE : View.GONE);
			if (valid) {
				Biz.Instance.getContactListHelper().resolveUserAsync(m_curNumber, m_curNumber, m_nameFromSip, false,
						true, this);
			}
		}
	}

	/**
	 * The manual flag must be reset after the direct onNumberChanged(false) call; if it stayed
	 * set, later keyboard edits would be ignored.
	 */
	private void setNumber(String number, String sipDisplayName) {
		if (G.D) {
			Log.d(TAG, "setNumber: number = " + number + ", name = " + sipDisplayName);
		}
		m_curNumber = number;
		m_nameFromSip = sipDisplayName;
		m_numberIsSetManually = true;
		m_inp.setText(number);
		onNumberChanged(false);
		m_numberIsSetManually = false;
	}

	/**
	 * Any earlier dialog is cancelled first, so only one is open; it cannot be dismissed except
	 * through OK.
	 */
	private void showNoProfileDialog2() {
		cancelNoProfileDialog();
		TextView textView = Global.createStandardDialogView(getActivity());
		textView.setText(String.format(ResourceUtils.getString(R.string.no_prof_autoprov),
				ResourceUtils.getString(R.string.app_name)));
		m_noProfileDialog = new AlertDialog.Builder(getActivity()).setView(textView).setCancelable(false)
				.setTitle(ResourceUtils.getString(R.string.auto_prov_noprof))
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).create();
		DialogHelper.makeDialogRegistering(getActivity(), m_noProfileDialog);
		m_noProfileDialog.show();
	}

	/**
	 * Only the current slot's caller info and buttons are refreshed.
	 */
	@Override
	public void RemoteAttachedDataChanged(final int slot, final ICall call) {
		Log.i(TAG, "******** UI RemoteAttachedDataChanged in slot " + slot);
		if (slot == Biz.Instance.getCurSlot()) {
			UpdateUserInfo(call);
			_updateDialerButtons();
		}
	}

	/**
	 * Type 0 in the current slot resets to idle; when the slot is the attended-transfer partner of
	 * the current one, only the buttons are redrawn.
	 */
	@Override
	public void RequestFailed(final int slot, final int type, final int code, final String text) {
		_updateUserStatus();
		_updateSlotButtons();
		Log.i(TAG,
				"******** UI RequestFailed *****, type: " + type + ", code: " + code + ", text: " + text + ", slot = "
						+ slot + ", cur slot = " + Biz.Instance.getCurSlot());
		if (type == 0) {
			if (G.D) {
				Log.d(TAG, "UI removing call in slot " + slot + ": failed to make call, code " + code);
			}
			if (slot == Biz.Instance.getCurSlot()) {
				UpdateUserInfo(null);
				setDialerState(DialerState.NO_CALL_NO_NUMBER);
			} else if (Biz.Instance.getAttendedTransferToSlot(slot) == Biz.Instance.getCurSlot()) {
				_updateDialerButtons();
			}

		} else if (type == 3) {
			if (G.D) {
				Log.d(TAG, "UI slot " + slot + ": failed to transfer call, retrieving...");
			}
		} else {
			if (G.D) {
				Log.d(TAG, "UI slot " + slot + ": request failed: type = " + type + ", code = " + code);
			}
		}

		// Every type except 4 shows a burst message when it concerns the current slot; the rest
		// just refresh the status.
		if (slot == Biz.Instance.getCurSlot() && type != 4) {
			_setBurstStatus(Messages.getMessageForFailedRequest(type, code, text),
					BURST_SHORT);
		} else {
			_updateStatusText();
		}

		// Type 1 in the current slot during blind-transfer entry returns to ESTABLISHED; in the
		// attended-transfer partner slot it cancels the attended transfer.
		if (type == 1) {
			if (slot == Biz.Instance.getCurSlot()) {
				if (transferPressed()) {
					setDialerState(DialerState.ESTABLISHED);
				}
			} else if (attTransferPressed() && slot == Biz.Instance.getAttendedTransferToSlot(Biz.Instance
					.getCurSlot())) {
				btnAttendedTransferCancelClick();
			}
		}
	}

	/**
	 * Builds the view tree once. Later calls detach the kept tree from its old parent and return
	 * it, because an Android view can have only one parent.
	 */
	@SuppressLint("InflateParams")
	View _init() {

		if (m_view != null) {
			if (m_view.getParent() instanceof ViewGroup) {
				ViewGroup parent = (ViewGroup) m_view.getParent();
				parent.removeView(m_view);
			}
			return m_view;
		}

		LayoutInflater layoutInflater = DesktopFragmented.Instance.getLayoutInflater();
		// Inflated against the view pager for layout parameters but not attached; the fragment
		// machinery attaches the returned view.
		m_view = layoutInflater.inflate(R.layout.fragment_main_new, DesktopFragmented.Instance.m_viewPager, false);
		m_inp = (UserInput) findView(R.id.user_input);
		m_inp.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				onNumberChanged(true);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		m_logo = (View) findView(R.id.logo);
		m_userImage = (UserImage) findView(R.id.user_image);
		m_tvUserName = (TextView) findView(R.id.user_name);

		m_btnSlot1 = (FancyButton) findView(R.id.s_slot1);
		m_btnSlot2 = (FancyButton) findView(R.id.s_slot2);
		m_btnSlot3 = (FancyButton) findView(R.id.s_slot3);
		m_btnSlot4 = (FancyButton) findView(R.id.s_slot4);
		m_btnSlot5 = (FancyButton) findView(R.id.s_slot5);

		View.OnClickListener btnSlotClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSlotButtonClicked(v);
			}
		};

		m_btnSlot1.setOnClickListener(btnSlotClick);
		m_btnSlot2.setOnClickListener(btnSlotClick);
		m_btnSlot3.setOnClickListener(btnSlotClick);
		m_btnSlot4.setOnClickListener(btnSlotClick);
		m_btnSlot5.setOnClickListener(btnSlotClick);

		m_btnMyPhoneProfile = (FancyImageView) findView(R.id.btn_myphone_profile);
		m_btnMyPhoneProfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMyPhoneProfileButtonClicked();
			}
		});
		m_btnMyPhoneProfile.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				onMyPhoneProfileButtonLongClick();
				return true;
			}
		});

		// Keeps only digits from the clipboard, at most 15, appended to the current input; e.g.
		// "ext 12-34" adds "1234". The setText fires the TextWatcher, which counts only while the
		// fragment is active.
		View.OnLongClickListener longClick = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				final CustomAlert dialog = new CustomAlert(getActivity());
				dialog.setItems(new CharSequence[] { "paste" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(
								Context.CLIPBOARD_SERVICE);
						CharSequence sequence = clipboard.getText();

						if (sequence != null) {
							String strVal = sequence.toString();
							strVal = strVal.replaceAll("[^0-9]", ""); // sanitize
							// clipboard
							// content
							if (strVal.length() > 15) {
								strVal = strVal.substring(0, 15);
							}
							m_inp.setText(m_inp.getText() + strVal);
							m_inp.setSelection(m_inp.length());
						}
					}
				});
				dialog.show();
				return true;
			}
		};

		m_txtMyPhoneProfile = (FancyLabel) findView(R.id.txt_myphone_profile);
		m_txtMyPhoneProfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMyPhoneProfileButtonClicked();
			}
		});

		m_txtMyPhoneCustomStatus = (FancyLabel) findView(R.id.txt_myphone_custom_status);
		m_txtMyPhoneCustomStatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMyPhoneProfileButtonClicked();
			}
		});

		m_logo.setEnabled(true);
		m_logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMyPhoneProfileButtonClicked();
			}
		});
		m_logo.setOnLongClickListener(longClick);

		m_userImage.setEnabled(true);
		m_userImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMyPhoneProfileButtonClicked();
			}
		});

		m_tvLineName = (TextView) findView(R.id.profile_status);
		m_tvLineName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLineNameClicked();
			}
		});
		m_tvLineName.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				onLineNameLongClick();
				return true;
			}
		});
		m_tvLineStatus = (TextView) findView(R.id.line_status);
		m_tvCallTimer = (TextView) findView(R.id.call_timer);
		// CallTimer draws into this view, which _updateIndicators shows only during a call.
		CallTimer.setTextView(m_tvCallTimer);

		m_infoScreen = (View) findView(R.id.info_screen);
		m_infoScreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_inp.requestFocus();
				m_inp.performClick();
				m_inp.setPressed(true);
				m_inp.invalidate();

				InputMethodManager inputMethodManager = (InputMethodManager) ((Activity) getActivity())
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(m_inp, 2);
			}
		});
		m_infoScreen.setOnLongClickListener(longClick);

		m_indicators = (View) findView(R.id.indicators);
		m_queueIndicator = (ImageView) findView(R.id.queue_indicator);
		m_queueIndicator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onQueueIndicatorClicked();
			}
		});
		// Seeds the tag, since onQueueIndicatorClicked unboxes it and a null tag would fail.
		m_queueIndicator.setTag(false);
		m_mwiIndicator = (ImageView) findView(R.id.mwi_indicator);
		m_mwiIndicator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMwiIndicatorClicked();
			}
		});

		m_chiIndicator = (ImageView) findView(R.id.chi_indicator);
		m_chiIndicator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onChiIndicatorClicked();
			}
		});

		// Every first view build makes slot 0 current.
		Biz.Instance.setCurSlot(getCallSlotByButtonId(R.id.s_slot1));

		m_curNetworkState = Biz.Instance.getNetworkState();

		m_dialerButtons = (View) findView(R.id.buttons_dialer);
		m_incallButtons = (View) findView(R.id.buttons_incall);

		InitDialerButtons();
		_initIncallButtons();

		return m_view;
	}

	@Override
	public void allEnded() {

	}

	public boolean attTransferPressed() {
		return m_dialerState == DialerState.ATT_TRANSFER_PRESSED_NO_NUMBER
				|| m_dialerState == DialerState.ATT_TRANSFER_PRESSED_HAVE_NUMBER;
	}

	/**
	 * Mirrors the current slot's call state, with RETRIEVEREQUESTED counting as HOLD; other call
	 * states leave the dialer state unchanged, and no call returns to idle.
	 */
	@Override
	public void callAnswered(int slot, ICall call) {
		ICall curCall = Biz.Instance.getCallInSlot(Biz.Instance.getCurSlot());
		if (G.D) {
			Log.d(TAG, "slot = " + Biz.Instance.getCurSlot() + ", call = " + curCall);
		}
		if (curCall != null) {
			if (G.D) {
				Log.d(TAG, "call not null, state: " + curCall.getState());
			}
			switch (curCall.getState()) {
			case DIALING:
				setDialerState(DialerState.DIALING);
				break;

			case ESTABLISHED:
				setDialerState(DialerState.ESTABLISHED);
				break;

			case HELD:
				setDialerState(DialerState.HELD);
				break;

			case HOLD:
			case RETRIEVEREQUESTED:
				setDialerState(DialerState.HOLD);
				break;
			}
		} else {
			if (!noCall()) {
				setDialerState(DialerState.NO_CALL_NO_NUMBER);
			}
		}
	}

	void cancelNoProfileDialog() {
		if (m_noProfileDialog != null) {
			m_noProfileDialog.cancel();
			m_noProfileDialog = null;
		}
	}

	@Override
	public void configurationChanged() {
		Log.i(TAG, "configurationChanged");
		UpdateUI();
	}

	@Override
	public void contactResolved(int messageWhatProcessed, ContactListHelper.ContactInfo cont) {

	}

	/**
	 * Slot buttons are redrawn only when the current slot actually changed.
	 */
	@Override
	public void curSlotChanged(int slot) {
		if (G.D) {
			Log.d(TAG, "curSlotChanged " + slot);
		}
		int prevSlot = Biz.Instance.getCurSlot();
		Biz.Instance.setCurSlot(slot);
		if (prevSlot != Biz.Instance.getCurSlot()) {
			_updateSlotButtons();
		}
	}

	/**
	 * Only the current slot changes the dialer state; slot buttons are redrawn for any slot.
	 */
	@Override
	public void dialing(int slot, ICall call) {
		Log.i(TAG, "******** UI DIALING CALL in slot " + slot + ", cur slot = " + Biz.Instance.getCurSlot());
		if (slot == Biz.Instance.getCurSlot()) {
			setDialerState(DialerState.DIALING);
			UpdateUserInfo(call);
		}
		_updateSlotButtons();
	}

	/**
	 * For the current slot the UI returns to idle with an ended-call burst unless reason is 3. If
	 * the slot's call then shows TRANSFER_SUCCEED to the private conference number, the conference
	 * is rejoined.
	 */
	@Override
	public void ended(final int slot, final int reason) {
		Log.i(TAG, "******** UI CALL ENDED in slot " + slot + ", cur slot = " + Biz.Instance.getCurSlot()
				+ ", activity: " + getActivity());

		float density = getActivity().getResources().getDisplayMetrics().density;
		if (slot == Biz.Instance.getCurSlot()) {
			setDialerState(DialerState.NO_CALL_NO_NUMBER);
			UpdateUserInfo(null);

			if (reason != 3) {
				String msg = Messages.getMessageForEndedCall(Biz.Instance.getCallEstablishedTime(slot));
				_setBurstStatus(msg, BURST_SHORT);
			}

			// a call transferred to the private conference number: rejoin
			// the conference slot or dial the conference again
			ICall call = getCurCall();
			// Rejoining means switching to a slot whose remote number is a prefix of the
			// conference number and retrieving it, or dialing the conference again; both are
			// queued with enqueueTask.
			Line curLine = Biz.Instance.getCurLine();
			if (call != null && curLine != null) {
				CallState state = call.getState();
				if (state == CallState.TRANSFER_SUCCEED) {
					String transferDest = Biz.Instance.getLastTransferDestination(slot);
					final String confNumber = curLine.getPrivateConfNumber();

					if (StringUtils.isValid(transferDest) && StringUtils.isValid(confNumber)
							&& transferDest.equals(confNumber)) {
						boolean foundConfSlot = false;

						Log.v(TAG, "searching for conf slot");

						for (int slot2 = 0; slot2 < 5; ++slot2) {
							ICall call2 = Biz.Instance.getCallInSlot(slot2);
							if (call2 == null) {
								continue;
							}

							String otherNumber = call2.getCallInfo().otherSIPIDNumber;
							// E.g. conference number "8001" matches a slot whose remote number is
							// "800".
							if (StringUtils.isValid(otherNumber) && confNumber.startsWith(otherNumber)) {
								foundConfSlot = true;
								Log.v(TAG, "conf slot found");
								final int confSlot = slot2;
								Biz.Instance.enqueueTask(new Runnable() {
									@Override
									public void run() {
										onSlotButtonClicked(getSlotButtonBySlot(confSlot));
										btnRetrieveClick();
									}
								});
								break;
							}
						}

						if (!foundConfSlot) {
							Log.v(TAG, "conf slot not found");
							Biz.Instance.enqueueTask(new Runnable() {
								@Override
								public void run() {
									setNumber(confNumber, null);
									btnCallClick();
								}
							});
						}
					}
				}
			}

		} else {
			// If the ended slot was the attended-transfer partner of the current one and the
			// current slot has no call, the UI moves back to the ended slot and shows its
			// ended-call message.
			int slot2 = Biz.Instance.getAttendedTransferToSlot(slot);
			if (slot2 == Biz.Instance.getCurSlot()) {
				if (getCurCall() == null) {
					setDialerState(DialerState.NO_CALL_NO_NUMBER);
					Biz.Instance.setCurSlot(slot);

					_setBurstStatus(
							Messages.getMessageForEndedCall(Biz.Instance.getCallEstablishedTime(slot)),
							BURST_SHORT);
				} else {
					_updateDialerButtons();
				}
			}

			_updateSlotButtons();
		}

		_updateProximity();

		AndroidNotifications.updateMissedCallsNotifications();
	}

	/**
	 * Acts only when the result differs from the stored flag. On the first successful init, no
	 * profiles and no provisioning start show the no-profiles dialog through
	 * _manageProfiles(false, true).
	 */
	@Override
	public void engineInited(boolean result) {
		Log.i(TAG, "engineInited: " + result + ", cur inited = " + m_engineInited);
		if (m_engineInited != result) {
			m_engineInited = result;
			_cancelNetworkErrorDialog();
			UpdateLineName();
			_updateStatusText();
			if (result && m_isFirstTimeEngineInited) {
				if (G.D) {
					Log.d(TAG, "engine inited first time, inited = " + result + ", showing license if needed");
				}
				m_isFirstTimeEngineInited = false;

				if (Profile.getNumProfiles() == 0 && !App.Instance.isStartedForProvisioning()) {
					_manageProfiles(false, true);
				}

			}

		}
	}

	/**
	 * Clears the number and resets the state to idle, dropping caller info and slot highlights.
	 */
	@Override
	public void engineReset() {
		Log.i(TAG, "engineReset");
		setNumber("", null);
		setDialerState(DialerState.NO_CALL_NO_NUMBER);
		UpdateUserInfo(null);
		_updateSlotButtons();
	}

	/**
	 * For another slot, buttons are redrawn only if it is the attended-transfer partner, since the
	 * transfer buttons depend on its state.
	 */
	@Override
	public void established(int slot, ICall call) {
		Log.i(TAG, "******** UI CALL ESTABLISHED in slot " + slot + ", cur slot = " + Biz.Instance.getCurSlot());
		if (G.D) {
			Log.d(TAG, "call info: " + call.getCallInfo());
		}
		if (slot == Biz.Instance.getCurSlot()) {
			setDialerState(DialerState.ESTABLISHED);
			UpdateUserInfo(call);
		} else {
			int attToSlot = Biz.Instance.getAttendedTransferToSlot(Biz.Instance.getCurSlot());
			if (attToSlot == slot) {
				_updateDialerButtons();
			}
		}
	}

	@Override
	public void held(final int slot, final ICall call) {
		Log.i(TAG, "******** UI CALL HELD in slot " + slot);
		if (slot == Biz.Instance.getCurSlot()) {
			setDialerState(DialerState.HELD);
		}
	}

	/**
	 * During blind-transfer entry the hold confirmation only enables commit; otherwise the state
	 * moves to HOLD.
	 */
	@Override
	public void hold(int slot, ICall call) {
		Log.i(TAG, "********** UI HOLD in slot " + slot);
		if (slot == Biz.Instance.getCurSlot()) {
			if (transferPressed()) {
				m_transferHoldSucceeded = true;
				_updateDialerButtons();
			} else {
				setDialerState(DialerState.HOLD);
			}
		} else {
			_updateSlotButtons();
			int attToSlot = Biz.Instance.getAttendedTransferToSlot(Biz.Instance.getCurSlot());
			if (attToSlot == slot) {
				_updateDialerButtons();
			}
		}
	}

	/**
	 * Only DIALING and ESTABLISHED have a keypad variant, so only they redraw.
	 */
	@Override
	public void incallKeypadEnabled(int slot, boolean enabled) {
		Log.i(TAG, "******** UI incallKeypadEnabled in slot " + slot);
		if (m_dialerState == DialerState.DIALING || m_dialerState == DialerState.ESTABLISHED) {
			_updateDialerButtons();
		}
	}

	public boolean isInTransfer() {
		return transferPressed() || attTransferPressed();
	}

	@Override
	public void makeCall(int messageWhatProcessed, String number) {

	}

	@Override
	public void messageWaiting(int slot) {
		if (slot == Biz.Instance.getCurSlot()) {
			_updateIndicators();
		}
	}

	/**
	 * Ignored while an error dialog is already open. Try again schedules an engine reinit; both
	 * buttons close the dialog.
	 */
	@Override
	public void networkError(final int slot) {
		Log.i(TAG, "networkError");
		if (m_networkErrorDialog == null) {
			TextView textView = Global.createStandardDialogView(m_df);
			textView.setText(R.string.msg_unable_to_connect);
			m_networkErrorDialog = new AlertDialog.Builder(m_df)
					.setView(textView)
					.setPositiveButton(ResourceUtils.getString(R.string.try_again),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									Biz.Instance.scheduleReinit();
									_cancelNetworkErrorDialog();
								}
							})
					.setNegativeButton(ResourceUtils.getString(R.string.close), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							_cancelNetworkErrorDialog();
						}
					}).create();
			_clearNetworkErrorDialogOnDismiss(m_networkErrorDialog);
			DialogHelper.registerDialog(m_df, m_networkErrorDialog);
			m_networkErrorDialog.show();
		}
	}

	@Override
	public void newCall(int slot, ICall call) {
		Log.i(TAG, "******** UI newCall in slot " + slot);
	}

	@Override
	public void onActiveConferences(Line line, Conferences response_conferences) {

	}

	/**
	 * setRetainInstance keeps this fragment across activity re-creation, which is why _init reuses
	 * m_view and onDestroyView detaches it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setRetainInstance(true);
		if (G.D) {
			Log.d(TAG, "onActivityCreated " + this);
		}
		m_df = (DesktopFragmented) this.getActivity();
		if (G.D) {
			Log.d(TAG, "exiting onActivityCreated()");
		}
	}

	/**
	 * A picked contact's number is adapted for SIP on the current line; blind-transfer entry
	 * commits at once, and attended-transfer entry dials at once.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		if (G.D) {
			Log.d(TAG, "onActivityResult:" + requestCode + " result:" + resultCode + " data:" + data);
		}

		switch (requestCode) {
		case ACTIVITY_CONTACT_LIST: {
			final String number = Biz.Instance.getContactListHelper().handleContactListResult(resultCode, data);
			if (StringUtils.isValid(number)) {
				final String extendedNumber = Calls.convertMobileNumberForSip(m_df,
						Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot()), number);
				if (transferPressed()) {
					setNumber(extendedNumber, null);
					btnTransferCommitClick();
				} else if (attTransferPressed()) {
					setNumber(extendedNumber, null);
					btnCallClick();
				} else {
					// Otherwise the user picks between calling through this app with the adapted
					// number, or handing the unadapted number to callByGsm.
					CharSequence[] items = { ResourceUtils.getString(R.string.call_by_3cxphone),
							ResourceUtils.getString(R.string.call_by_gsm),

					};
					CustomAlert dialog = new CustomAlert(m_df);
					dialog.setItems(
							items,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int item) {
									switch (item) {
									case 0:
										setNumber(extendedNumber, null);
										btnCallClick();
										break;

									case 1:
										Calls.callByGsm(FragmentMainNew.this, number);
										break;
									}
								}
							}
							);
					dialog.show();
				}
			}
		}
			break;
		}
	}

	@Override
	public void onAndroidContactsUpdated(List<AndroidContactInfo> uinf) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (G.D) {
			Log.d(TAG, "Attach to activity, this = " + this + ", isAdded = " + isAdded());
		}
	}

	/**
	 * The profile and queue display follow only the current line, but the conference button's
	 * enabled state is refreshed for any line.
	 */
	@Override
	public void onConnectionState(Line line, MyPhoneConnection.ConnectionState state) {
		if (line == Biz.Instance.getCurLine()) {
			_updateMyPhoneStatus(line, true, true);
		}

		_customizeForConference(m_btnIncall7);
	}

	@Override
	public void onContactsDbUpdated(Line line) {
	}

	@Override
	synchronized public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (G.D) {
			Log.d(TAG, "Create view");
		}
		return _init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (G.D) {
			Log.d(TAG, "Destroy fragment");
		}
	}

	/**
	 * Detaches the kept tree so the next onCreateView can attach it to a new parent.
	 */
	@Override
	public void onDestroyView() {
		if (m_view != null && m_view.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) m_view.getParent();
			parent.removeView(m_view);
		}
		super.onDestroyView();
	}

	/**
	 * Stops engine notifications; presence notifications are removed in onStop.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		if (G.D) {
			Log.d(TAG, "onDetach");
		}
		Biz.Instance.removeUiNotification(this);
	}

	@Override
	public void onExtensionsUpdated(Line line) {
	}

	/**
	 * Button blinking pauses while the window loses focus and resumes when it regains it.
	 */
	@Override
	public void onFocusChanged(boolean windowFocused) {
		if (windowFocused) {
			FancyButton.resumeBlinkingAll();
		} else {
			FancyButton.pauseBlinkingAll();
		}
	}

	@Override
	public void onGroupsInfo(Line line, Groups response_groups) {
	}

	@Override
	public void onMyChatMessages(Line line, ResponseMyMessages messages, boolean unreadPartiesLoaded,
			boolean messagesForAllPartiesLoaded) {
		_updateIndicators();
	}

	@Override
	public void onMyChatPartiesUpdated(Line line) {

	}

	/**
	 * Queue icon is refreshed only if the response carries queue status, and the profile display
	 * only if profile info changed.
	 */
	@Override
	public void onMyInfo(Line line, MyExtensionInfo response) {
		if (line == Biz.Instance.getCurLine()) {
			Boolean profileInfoChanged = MessageHelpers.IsProfileInfoChanged(response);
			_updateMyPhoneStatus(line, response.hasQueueStatus(), profileInfoChanged);
		}
	}

	/**
	 * Losing the network closes any error dialog; the status line then shows the network state.
	 */
	@Override
	public void onNetworkStateChanged(NetworkChecker.NetworkState state, int reconnectInSeconds) {
		Log.i(TAG, "onNetworkStateChanged, state = " + state);
		m_curNetworkState = state;
		if (m_curNetworkState == NetworkChecker.NetworkState.NONE) {
			_cancelNetworkErrorDialog();
		}
		_updateStatusText();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (G.D) {
			Log.d(TAG, "Fragment pause");
		}
	}

	/**
	 * Shows the queue icon when the line's configured user is listed as an agent in any queue,
	 * else hides it.
	 */
	@Override
	public void onQueuesInfo(Line line, Queues response) {
		Queues queues = line.getMyPhoneState().getQueues();
		for (int i = 0; i < queues.getItemsCount(); i++) {
			QueueAgents agents = queues.getItems(i).getAgents();

			for (int j = 0; j < agents.getItemsCount(); j++) {
				if (agents.getItems(j).getNumber().equals(line.getConfiguration().user)) {
					m_queueIndicator.setVisibility(View.VISIBLE);
					return;
				}
			}
		}
		m_queueIndicator.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (G.D) {
			Log.d(TAG, "Fragment resume");
		}

		setDialerState(m_dialerState);
		// Refreshes own or callee identity, since lookups are skipped while inactive.
		resolveUser();
	}

	/**
	 * If a call is ringing, it switches to the incoming-call screen on the main looper and
	 * registers nothing. Otherwise it registers for engine notifications and restores the dialer
	 * state from the current slot's call.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (Biz.Instance.isCallRinging()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					DesktopFragmented.Instance.switchToIncomingCall();
				}
			});
		} else {

			boolean added = Biz.Instance.addUiNotification(this);
			if (G.D) {
				Log.d(TAG, "main fragment start slot = " + Biz.Instance.getCurSlot() + ", just added: " + added);
			}

			ICall curCall = Biz.Instance.getCallInSlot(Biz.Instance.getCurSlot());
			if (G.D) {
				Log.d(TAG, "slot = " + Biz.Instance.getCurSlot() + ", call = " + curCall);
			}
			if (curCall != null) {
				if (G.D) {
					Log.d(TAG, "call not null, state: " + curCall.getState());
				}
				switch (curCall.getState()) {
				case DIALING:
					setDialerState(DialerState.DIALING);
					break;

				case ESTABLISHED:
					setDialerState(DialerState.ESTABLISHED);
					break;

				case HELD:
					setDialerState(DialerState.HELD);
					break;

				case HOLD:
				case RETRIEVEREQUESTED:
					setDialerState(DialerState.HOLD);
					break;
				}
			} else {
				if (!noCall()) {
					// With no call but a call state left over, attended-transfer entry is kept and
					// anything else returns to idle; when already idle, the line connects to the
					// presence server.
					if (attTransferPressed()) {
						setDialerState(DialerState.ATT_TRANSFER_PRESSED_NO_NUMBER);
					} else {
						setDialerState(DialerState.NO_CALL_NO_NUMBER);
					}
				} else {
					Line line = Biz.Instance.getCurLine();
					if (line != null) {
						line.connectToMyphone();
					}
				}
			}

			// Re-applies the kept number so the widget and the state's number half agree after
			// re-creation.
			setNumber(m_curNumber, null);

			UpdateUI();
			_updateSlotButtons();

			// States with an open line and no number get the dial tone back.
			if (m_dialerState == DialerState.NO_CALL_LINE_OPEN
					|| m_dialerState == DialerState.ATT_TRANSFER_PRESSED_NO_NUMBER) {
				Biz.Instance.getRinger().startDialTone();
			}

			MyPhoneController.Instance.addUiNotification(this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (G.D) {
			Log.d(TAG, "main fragment stop");
		}
		// The ringer is touched only if the desktop is inited, so stopping before init does not
		// reach it.
		if (Biz.Instance.desktopInited()) {
			Biz.Instance.getRinger().stopDialTone();
		}
		MyPhoneController.Instance.removeUiNotification(this);
	}

	/**
	 * System parameters refresh only the profile display, not the queue icon.
	 */
	@Override
	public void onSystemParameters(Line line, ResponseSystemParameters response) {
		if (line == Biz.Instance.getCurLine()) {
			_updateMyPhoneStatus(line, false, true);
		}
	}

	@Override
	public void onTabSelected() {
		if (G.D) {
			Log.d(TAG, "main onTabSelected");

		}
		setDialerState(m_dialerState);
	}

	/**
	 * The chat icon follows the count of unread parties, regardless of line.
	 */
	@Override
	public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount response) {
		m_chiIndicator.setVisibility(
				response.getItemsCount() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Drops stale results: the token must match the user's own number while the input is empty, or
	 * the typed number otherwise. With a photo it replaces the logo; without one the logo returns
	 * for the user's own identity and an anonymous picture shows for others.
	 */
	@Override
	public void onUserResolved(Object token, ContactListHelper.ContactInfo cont) {
		if (G.D) {
			Log.d(TAG, "onUserResolved: token = " + token + ", cur number = " + m_curNumber);
		}
		boolean isEmptyNumber = StringUtils.isEmpty(m_curNumber);
		if (cont.image != null) {
			if (isEmptyNumber) {
				if (!m_myNumber.equals(token)) {
					// number has already changed
					return;
				}
				m_userImage.resolvePhoto(cont.image);
				m_userImage.setVisibility(View.VISIBLE);
				m_logo.setVisibility(View.GONE);
			} else {
				if (!m_curNumber.equals(token)) {
					// number has already changed
					return;
				}

				m_userImage.resolvePhoto(cont.image);
				m_userImage.setVisibility(View.VISIBLE);
				m_logo.setVisibility(View.GONE);
			}
		} else {
			if (isEmptyNumber) {
				if (!m_myNumber.equals(token)) {
					// number has already changed
					return;
				}
				m_userImage.setVisibility(View.GONE);
				m_logo.setVisibility(View.VISIBLE);
			} else {
				if (!m_curNumber.equals(token)) {
					// number has already changed
					return;
				}
				m_userImage.setImageResource(R.drawable.anonymous);
				m_userImage.setVisibility(View.VISIBLE);
				m_logo.setVisibility(View.GONE);
			}
		}

		if (StringUtils.isValid(cont.name)) {
			m_tvUserName.setText(cont.name);
		} else {
			m_tvUserName.setText("");
		}
	}

	/**
	 * In transfer entry, the number commits or dials at once. Otherwise it takes the first free
	 * slot, with a vibrate if none, and switches there through the slot-click path. A conference
	 * PIN dials through MakePickupCall. It returns true on every path.
	 */
	@Override
	public boolean processScheduledCall(final String number, final String confPin) {
		if (transferPressed()) {
			setNumber(number, null);
			btnTransferCommitClick();
		} else if (attTransferPressed()) {
			setNumber(number, null);
			btnCallClick();
		} else {
			final int slot = Biz.Instance.getFirstFreeCallSlot();
			if (slot == -1) {
				Biz.Instance.getRinger().shortVibrate();
			} else {
				if (Biz.Instance.getCurSlot() != slot) {
					onSlotButtonClicked(getSlotButtonBySlot(slot));
				}
				// Dials only if the switch really happened, since onSlotButtonClicked can refuse
				// it.
				if (Biz.Instance.getCurSlot() == slot) {
					setNumber(number, null);
					if (StringUtils.isValid(confPin)) {
						ICall call = Biz.Instance.MakePickupCall(Biz.Instance.getCurSlot(), true, m_inp.getText()
								.toString(), confPin);
						if (call != null) {
							setDialerState(DialerState.DIALING);
						} else {
							setNumber("", null);
						}

					} else {
						btnCallClick();
					}
				}
			}
		}
		return true;
	}

	/**
	 * Only the current slot's status line is refreshed.
	 */
	@Override
	public void registered(int slot, String userAgent) {
		Log.i(TAG, "*********** UI LINE REGISTERED in slot " + slot + ", cur slot = " + Biz.Instance.getCurSlot());
		if (slot == Biz.Instance.getCurSlot()) {
			_updateStatusText();
		}

		if (G.D) {
			Log.d(TAG, "UA = " + userAgent);
		}
	}

	@Override
	public void registering(int slot) {
		Log.i(TAG, "*********** UI LINE REGISTERING in slot " + slot);
		if (slot == Biz.Instance.getCurSlot()) {
			_updateStatusText();
		}
	}

	@Override
	public void replaced(int slot) {
	}

	/**
	 * Does nothing if the state is unchanged. Otherwise it runs the new state's entry actions
	 * (clear the number, start or stop the dial tone, redraw slot buttons), turns the in-call
	 * keypad off outside DIALING and ESTABLISHED, then redraws buttons and status.
	 */
	void setDialerState(DialerState newState) {
		if (G.D) {
			Log.d(TAG,
					"setDialerState " + newState + ", isActive: " + _isActive() + ", cur slot = "
							+ Biz.Instance.getCurSlot() + ", cur state = " + m_dialerState);
		}

		if (m_dialerState != newState) {
			m_dialerState = newState;

			switch (m_dialerState) {
			case NO_CALL_NO_NUMBER:

				// The state field is already updated, so the nested onNumberChanged sees an empty
				// number in a no-number state and changes nothing.
				setNumber("", null);
				_updateSlotButtons();
				Biz.Instance.getRinger().stopDialTone();
				break;

			case NO_CALL_LINE_OPEN:

				setNumber("", null);
				Biz.Instance.getRinger().startDialTone();
				break;

			case NO_CALL_LINE_OPEN_HAVE_NUMBER:
			case NO_CALL_HAVE_NUMBER:
			case DIALING:
			case ESTABLISHED:
			case HOLD:
			case HELD:
				_updateSlotButtons();
				Biz.Instance.getRinger().stopDialTone();
				break;

			case TRANSFER_PRESSED_NO_NUMBER:

				setNumber("", null);
				break;

			case ATT_TRANSFER_PRESSED_NO_NUMBER:

				setNumber("", null);
				Biz.Instance.getRinger().startDialTone();
				break;

			case ATT_TRANSFER_PRESSED_HAVE_NUMBER:

				_updateSlotButtons();
				Biz.Instance.getRinger().stopDialTone();
				break;

			default:
				Biz.Instance.getRinger().stopDialTone();
				break;

			}

			// Leaving the two keypad-capable states always turns the in-call keypad flag off, so
			// it starts hidden on the next call.
			if (m_dialerState != DialerState.DIALING && m_dialerState != DialerState.ESTABLISHED) {
				Biz.Instance.enableIncallKeypad(false);
			}
			_updateDialerButtons();
			_updateStatusText();

		}
	}

	public boolean transferPressed() {
		return m_dialerState == DialerState.TRANSFER_PRESSED_NO_NUMBER
				|| m_dialerState == DialerState.TRANSFER_PRESSED_HAVE_NUMBER;
	}

	@Override
	public void tunnelStatusChanged(int slot) {
		if (slot == Biz.Instance.getCurSlot()) {
			_updateStatusText();
		}
	}

	/**
	 * The current slot gets a long burst message. Code 407 replaces any open error dialog with the
	 * incompatible-PBX notice, whatever the slot.
	 */
	@Override
	public void unregistered(final int slot, final int code) {
		if (slot == Biz.Instance.getCurSlot()) {
			_setBurstStatus(Messages.getMessageForUnregisteredAccount(code),
					BURST_LONG);
		}

		if (code == 407) {
			if (m_networkErrorDialog != null) {
				m_networkErrorDialog.cancel();
			}

			TextView textView = Global.createStandardDialogView(m_df);
			textView.setText(R.string.not_compatible_pbx);
			m_networkErrorDialog = new AlertDialog.Builder(m_df).setView(textView)
					.setPositiveButton(ResourceUtils.getString(R.string.ok), null).create();
			_clearNetworkErrorDialogOnDismiss(m_networkErrorDialog);
			DialogHelper.registerDialog(m_df, m_networkErrorDialog);
			m_networkErrorDialog.show();
		}
	}
}
