/*
 * Drives a phone dialer screen. One fragment class keeps a DialerState for the current call slot
 * and turns it into button layouts, status text and caller details. It also reacts to call-engine,
 * MyPhone, handset and network events. User clicks and engine callbacks mostly funnel into
 * setDialerState, which clears the number or starts or stops the dial tone, then rebuilds the
 * button rows through _updateDialerButtons and the status line through _updateStatusText. Slot,
 * line and call data are read from the shared Biz.Instance at each use rather than cached here.
 * Number edits pass through setNumber and onNumberChanged, which schedule delayed contact lookups
 * whose results return through onUserResolved. onStart registers for engine and MyPhone
 * notifications and starts a recurring quality poll; onStop unregisters from MyPhoneController.
 */
package com.telvafen.syronor;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.audio.IRouter;
import com.telvafen.audio.Route;
import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.MyPhoneState;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.ForwardingProfile;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.qr.ZXScannerActivity;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.NetworkStateNotifier;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.Call;
import com.telvafen.vce.CallInfo;
import com.telvafen.vce.CallState;
import com.telvafen.vce.ICall;
import com.telvafen.vce.Line;
import com.telvafen.widget.FancyButton;
import com.telvafen.widget.FancyLabel;
import com.telvafen.widget.UserImage;
import com.telvafen.widget.UserInput;

import java.util.List;

public class DialerFragment extends TcxFragment implements IMyPhoneUiNotification, ContactListHelper.Callback, IHandsetListener, IUiNotification
{
    private static final String TAG = Global.tag("DialerFragment");

    /**
     * Delays that resolveUser passes to enqueueTaskDelayed, picked by the length of the typed
     * number. A one-digit prefix waits longest and two digits a little less, so lookups for short,
     * ambiguous prefixes are held back while the user keeps typing. Three or four digits use the
     * shortest delay, and five or more use a slightly longer one.
     */
    private static final int CONTACT_LOOKUP_DELAY_1 = 1500;
    private static final int CONTACT_LOOKUP_DELAY_2 = 1000;
    private static final int CONTACT_LOOKUP_DELAY_3 = 300;
    private static final int CONTACT_LOOKUP_DELAY_5 = 450;

    /**
     * Burst-message durations in milliseconds, since _setBurstStatus hands them to postDelayed.
     * The short one follows ended calls and failed requests; the long one follows unregistration.
     */
    private static final int BURST_SHORT = 2000;
    private static final int BURST_LONG = 5000;

    /**
     * Self-rescheduling poll that shows a signal-quality icon while the current call is
     * ESTABLISHED and hides the icon in every other case.
     */
    private Runnable m_checkQualityRating = new Runnable()
    {
        @Override public void run()
        {
            ICall call = Biz.Instance.getCurCall();

            if (call != null && call.getState() == CallState.ESTABLISHED)
            {
                double rating = getQualityRating(call);

                if (G.D)
                    Log.d(TAG, "signal quality: " + rating);
                
                // getQualityRating returns NaN when no stream had a reliable rating, which shows
                // the no-signal icon. Otherwise, for example, 0.95 gives the full icon, 0.80 gives
                // medium, and 0.66 or below gives low, because both comparisons are strict.
                if (Double.isNaN(rating))
                    m_imgQualityStatus.setImageResource(R.drawable.signal_no);
                else if (rating > 0.90)
                    m_imgQualityStatus.setImageResource(R.drawable.signal_full);
                else if (rating > 0.66)
                    m_imgQualityStatus.setImageResource(R.drawable.signal_med);
                else
                    m_imgQualityStatus.setImageResource(R.drawable.signal_low);
                
                m_imgQualityStatus.setVisibility(View.VISIBLE);
            }
            else
            {
                m_imgQualityStatus.setVisibility(View.GONE);
            }
            
            // The run reschedules itself whatever branch ran, so once onStart enqueues it the icon
            // keeps being refreshed every 500 while the process runs.
            Biz.Instance.enqueueTaskDelayed(m_checkQualityRating, 500, true);
        }
    };
    
    /**
     * True while a temporary message occupies the status line. _updateStatusText returns early
     * while it is set, so ordinary status text cannot overwrite the burst until
     * m_burstFinishCallback or _cancelBurstMessage clears it.
     */
    private boolean m_showingBurstMsg;

    /**
     * The error dialog is shared by networkError and unregistered, and a non-null value blocks
     * networkError from opening a second one. The dismiss listener resets it to null. The profile
     * dialog is reused by showNoProfileDialog2 and dropped by configurationChanged once profiles
     * exist.
     */
    private AlertDialog m_networkErrorDialog = null;
    private AlertDialog m_noProfileDialog = null;

    /**
     * Looks up the user's own extension for the empty-number display. It is queued by resolveUser,
     * and the returned task is kept so a later resolveUser can cancel it. It quietly does nothing
     * when no profile is active.
     */
    private final Runnable m_resolveMyUser = new Runnable()
    {
        @Override public void run()
        {
            Profile profile = Profile.findActiveProfile();
            if (profile == null)
                return;

            // Passing this as the callback routes the result to onUserResolved, which matches it
            // against m_myNumber when the input is empty.
            m_resolveMyUserTask = Biz.Instance.getContactListHelper().resolveUserAsync(profile.getExtension(), profile.getExtension(), profile.getName(),false, DialerFragment.this);
        }
    };

    /**
     * Looks up whatever number is in the input, carrying the SIP display name stored by setNumber
     * as a fallback name. resolveUser cancels the pending copy before queueing a new one, so only
     * the latest number is looked up.
     */
    private final Runnable m_resolveUser = new Runnable()
    {
        @Override public void run()
        {
            m_resolveUserTask = Biz.Instance.getContactListHelper().resolveUserAsync(getCurNumber(), getCurNumber(), m_nameFromSip, false, DialerFragment.this);
        }
    };
    /**
     * Builds the whole view tree at construction time through _init, so every view field is set
     * before any lifecycle or engine callback can arrive.
     */
    public DialerFragment(Context context)
    {
        super(context);

        if (G.D)
            Log.d(TAG, "create fragment " + this);

        _init();
    }

    /**
     * Turns a button into the speaker toggle for the route currently active on the router, and
     * wires the click to btnSpeakerClick. It reads router, so it must not run before _init has
     * assigned it at its end.
     */
    private void CustomizeForSpeaker(FancyButton btn)
    {
        CustomizeForSpeaker(btn, router.route());
        btn.setOnClickListener(m_btnSpeakerClick);
        btn.setText(R.string.btn_speaker);
        btn.setEnabled(true);
    }

    /**
     * Picks the blue background only when audio is on the loudspeaker; any other route gets the
     * plain theme background. It also precomputes route_next, so the next tap moves to the
     * following route in Biz's list.
     */
    private void CustomizeForSpeaker(FancyButton btn, Route route)
    {
        int drawableIcon = R.drawable.speaker;
        int drawableBg = R.drawable.digit_bg_blue;

        switch(route)
        {
            case LOUDSPEAKER:
                if(Global.isWhiteTheme())
                    drawableIcon = R.drawable.speaker_w;

                drawableBg = R.drawable.digit_bg_blue;
                break;

            default:
                if(Global.isWhiteTheme())
                    drawableIcon = R.drawable.speaker_w;

                drawableBg = Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg;
                break;
        }

        btn.customize(drawableIcon, drawableBg);
        route_next = GetNext(route);
        Log.d(TAG, String.format("CustomizeForSpeaker route=%s, route_next=%s", route, route_next));
    }

    /**
     * Cycles through the routes Biz offers. With three routes and the current one at index 2, it
     * returns index 0. When the current route is not in the list, it falls back to the first
     * route, or to Route.DEFAULT if the list is empty.
     */
    private static Route GetNext(Route curr_route)
    {
        Route[] routes = Biz.Instance.routes();

        for(int i = 0; i < routes.length; i++)
        {
            if(routes[i] == curr_route)
                return routes[i + 1 >= routes.length ? 0 : i + 1];
        }

        return routes.length > 0 ? routes[0] : Route.DEFAULT;
    }

    /**
     * Target of the next speaker tap. CustomizeForSpeaker refreshes it each time the button is
     * re-customized, including from rerouted.
     */
    private Route route_next = Route.DEFAULT;

    /**
     * Wires the keypad and the auxiliary rows. It leaves the three-button row visible and the
     * two-button, big and incoming-call rows hidden, then forces offline mode so the dialer starts
     * disabled until changeOnlineMode turns it on.
     */
    private void InitDialerButtons()
    {
        m_btnLeft = (FancyButton)findViewById(R.id.aux_left);

        if (G.D)
            Log.d(TAG, "m_btnLeft width = " + m_btnLeft.getWidth() + ", height = " + m_btnLeft.getHeight());

        m_btnMiddle = (FancyButton)findViewById(R.id.aux_middle);
        m_btnRight = (FancyButton)findViewById(R.id.aux_right);

        // Every digit id is tried, and ids that the inflated layout lacks are skipped rather than
        // failing.
        for (final int key : Digit.DIGITS.keySet())
        {
            final FancyButton digitButton = (FancyButton) findViewById(key);
            if (digitButton == null)
                continue;

            digitButton.init(Digit.DIGITS.get(key));

            digitButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // In an active call, a press only counts when the state is ESTABLISHED and a
                    // line is present: the digit is echoed into the input and sent as DTMF. In
                    // idle or transfer-entry states, the press edits the number and first drops
                    // any burst message so the status returns to normal.
                    if (!noCall() && !transferPressed() && !attTransferPressed())
                    {
                        ICall curCall = getCurCall();
                        Line line = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());

                        if (curCall != null && line != null && m_dialerState == DialerState.ESTABLISHED)
                        {
                            changeNumber(digitButton.digit());
                            // The first character of the digit's index is sent, using the DTMF
                            // type configured for the line in the current slot.
                            curCall.sendDTMF(digitButton.digit().getIndex().charAt(0), 200, line.getConfiguration().dtmfType);
                        }
                    }
                    else
                    {
                        _cancelBurstMessage();
                        changeNumber(digitButton.digit());
                    }
                }
            });

            // Only the 0 key gets a long press. Outside a call it appends "+" instead of "0", and
            // during a call it consumes the press without doing anything, so no "+" is typed over
            // a live call.
            if (key == R.id.d_0)
            {
                digitButton.setOnLongClickListener(new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View view)
                    {
                        if (!noCall() && !transferPressed() && !attTransferPressed())
                            return true;

                        changeNumber(digitButton.digit(), "+");
                        return true;
                    }
                });
            }
        }

        m_auxThreeButtons = findViewById(R.id.aux_three_buttons);
        m_auxThreeButtons.setVisibility(VISIBLE);

        m_auxTwoButtons = findViewById(R.id.aux_three_buttons2);
        m_auxTwoButtons.setVisibility(GONE);

        m_auxBtn2Slots = (FancyButton)findViewById(R.id.aux_2slot);
        m_auxBtn1Slot = (FancyButton)findViewById(R.id.aux_1slot);
        m_auxBtn0Slot = (FancyButton)findViewById(R.id.aux_0slot);
        // The leftmost auxiliary button opens the add-contact dialog, prefilled with the typed
        // number whenever the input is not empty.
        m_auxBtn0Slot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { 
                String number = m_inp.getText().toString();
                if(number.length() > 0)
                    AddContactDialog.createWithPhone(getActivity(), number);
                else
                    AddContactDialog.create(getActivity());
            }
            
        });
        m_auxBtn1Slot.setOnClickListener(m_btnBackpaceClick);
        m_auxBtn1Slot.setOnLongClickListener(m_btnBackpaceLongClick);

        m_auxBigButton = (FancyButton)findViewById(R.id.aux_big_button);
        m_auxBigButton.setVisibility(GONE);

        m_auxIncomingCallButtons = findViewById(R.id.aux_incoming_call_buttons);
        m_auxIncomingCallButtons.setVisibility(GONE);
        
        findViewById(R.id.aux_incoming_answer).setOnClickListener(m_btnAnswerClick);
        findViewById(R.id.aux_incoming_reject).setOnClickListener(m_btnDropClick);
        findViewById(R.id.aux_incoming_vmail).setOnClickListener(m_btnDivertToVoicemailClick);

        // This calls onOnlineModeChange directly rather than changeOnlineMode, so the dialer is
        // disabled even though m_prevOnlineMode already holds false.
        onOnlineModeChange(false);
    }

    @SuppressWarnings("deprecation")
    private void UpdateLineName()
    {
        String profileName = ResourceUtils.getString(R.string.profiles);
        String userName = profileName;

        if (Biz.Instance.getCurSlot() != -1)
        {
            Line line = Biz.Instance.isEngineInited() ? Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot()) : null;

            if (line != null)
            {
                if (G.D)
                    Log.d(TAG, "UpdateLineName: taking from line");

                profileName = line.getConfiguration().profileName;
                userName = profileName + " (" + line.getConfiguration().user + ")";
            }
            else
            {
                if (G.D)
                    Log.d(TAG, "UpdateLineName: taking from profile, lineIdx = " + Biz.Instance.getLineIdxInSlot(Biz.Instance.getCurSlot()));

                Profile profile = Profile.findActiveProfile();
                if (profile != null)
                {
                    profileName = profile.getName();
                    userName = profileName + " (" + profile.getExtension() + ")";
                }
            }
        }

        m_tvLineName.setText(profileName);
        getActivity().getUserName().setText(userName);
    }

    /**
     * Refreshes everything that depends on the current slot: buttons, status, caller details (only
     * for a call that has not ended), line name and MyPhone status. The last call forces both the
     * indicators and the status labels to update.
     */
    private void UpdateUI()
    {
        _updateDialerButtons();
        _updateStatusText();

        ICall call = getCurCall();

        if (call != null && !call.isEnded())
            UpdateUserInfo(call);

        UpdateLineName();
        _updateUserStatus();
        _updateMyPhoneStatus(Biz.Instance.getCurLine(), true, true, false);
    }

    /**
     * A null call clears the number. For a live call, the number and display name come from the
     * call's SIP info, except while a transfer target is being typed or dialed, so the typed
     * target is not replaced by the other party's number.
     */
    private void UpdateUserInfo(ICall call)
    {
        if (G.D)
            Log.d(TAG, "******** UpdateUserInfo **********");
        
        if (call == null)
            setNumber("", null);
        else if(!transferPressed() && m_dialerState != DialerState.DIALING_TRANSFER)
        {
            CallInfo info = call.getCallInfo();
            setNumber(info.otherSIPIDNumber, info.otherSIPIDDisplayName());
        }
    }
    
    /**
     * Clears only the flag. The posted m_burstFinishCallback stays queued and still runs later,
     * which redraws the normal status at that point.
     */
    private void _cancelBurstMessage()
    {
        if (m_showingBurstMsg)
            Log.i(TAG, "cancelBurstMessage");

        m_showingBurstMsg = false;
    }

    private void _cancelNetworkErrorDialog()
    {
        if (m_networkErrorDialog != null)
        {
            m_networkErrorDialog.cancel();
            m_networkErrorDialog = null;
        }
    }

    /**
     * Tying the reset to dismissal keeps m_networkErrorDialog null after any close path, including
     * a back press or a cancel from elsewhere. The identity check stops a late dismissal of a
     * replaced dialog from clearing its replacement.
     */
    private void _clearNetworkErrorDialogOnDismiss(final AlertDialog dlg)
    {
        // Registered with DialogHelper.registerDialog, so this listener unregisters the dialog too.
        final Context context = getActivity();
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override public void onDismiss(DialogInterface dialog)
            {
                DialogHelper.unregisterDialog(context, dialog);
                if (m_networkErrorDialog == dlg)
                    m_networkErrorDialog = null;
            }
        });
    }

    private void _customizeForAttendantTransfer(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.attxfer_w : R.drawable.attxfer, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
        btn.setOnClickListener(m_btnAttendedTransferInitClick);
        btn.setText(R.string.btn_att_transfer);
        btn.setEnabled(!isConferenceCall());
    }

    private void _customizeForBackspace(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.backspace_w : R.drawable.backspace, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
        btn.setOnClickListener(m_btnBackpaceClick);
        btn.setOnLongClickListener(m_btnBackpaceLongClick);
    }

    private void _customizeForBlindTransfer(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.bxfer_w : R.drawable.bxfer, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
        btn.setOnClickListener(m_btnTransferInitClick);
        btn.setText(R.string.btn_transfer);
        btn.setEnabled(!isConferenceCall());
    }

    /**
     * An icon id of -1 is passed, so the green call button carries only its text.
     */
    private void _customizeForCall(FancyButton btn)
    {
        btn.customize(-1, R.drawable.digit_bg_green);
        btn.setOnClickListener(m_btnCallClick);
        btn.setText(R.string.btn_call);
    }

    /**
     * The conference button is usable only when MyPhone is connected and a conference gateway is
     * known, and then only if this is not already a conference call or the user has conference
     * calls of their own.
     */
    private void _customizeForConference(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.conference_w : R.drawable.conference, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
        btn.setOnClickListener(m_btnConferenceClick);
        btn.setText(R.string.btn_conference);

        MyPhoneState state = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine());
        btn.setEnabled(state.getConnectionState() == MyPhoneConnection.ConnectionState.CONNECTED
                && StringUtils.isValid(state.getConferenceGateway())
                && (!isConferenceCall() || Biz.Instance.hasMyConferenceCalls()));
    }

    private void _customizeForContacts(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.tab_contacts_w : R.drawable.tab_contacts, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
        btn.setOnClickListener(m_btnContactsClick);
    }

    private void _customizeForDivert(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.bxfer_w : R.drawable.bxfer, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
        btn.setOnClickListener(m_btnDivertClick);
        btn.setText(R.string.btn_divert);
        btn.setEnabled(true);
    }

    private void _customizeForDrop(FancyButton btn, boolean showText)
    {
        btn.customize(R.drawable.call_end, R.drawable.digit_bg_red);
        btn.setTextColor(ResourceUtils.getColor(android.R.color.white));
        btn.setOnClickListener(m_btnDropClick);

        if (showText)
            btn.setText(R.string.btn_drop);
        else
            btn.setText("");
    }

    private void _customizeForHideKeypad(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.back_w : R.drawable.back, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
        btn.setOnClickListener(m_btnHideKeypadClick);
        btn.setOnLongClickListener(null);
    }

    private void _customizeForHistory(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.tab_call_history_w : R.drawable.tab_call_history, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
        btn.setOnClickListener(m_btnHistoryClick);
    }

    private void _customizeForHold(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.hold_w : R.drawable.hold, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
        btn.setOnClickListener(m_btnHoldClick);
        btn.setText(R.string.btn_hold);
        btn.setEnabled(true);
    }

    private void _customizeForKeypad(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.keypad_w : R.drawable.keypad, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
        btn.setOnClickListener(m_btnShowKeypadClick);
        btn.setText(R.string.btn_keypad);
        btn.setEnabled(true);
    }

    /**
     * Picks the button face from the call's current mute flag. Without a current call the button
     * is left as it was.
     */
    private void _customizeForMute(FancyButton btn)
    {
        ICall call = getCurCall();
        if (call == null)
            return;

        if (call.isMicrophoneMuted())
            _customizeForMuteOff(btn);
        else
            _customizeForMuteOn(btn);
    }

    /**
     * Face for a muted microphone: blue background, and a click that unmutes and flips the face
     * back.
     */
    private void _customizeForMuteOff(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.mute_on_w : R.drawable.mute_on, R.drawable.digit_bg_blue);
        btn.setOnClickListener(m_btnMuteOffClick);
        btn.setText(R.string.btn_mute);
        btn.setEnabled(true);
    }

    private void _customizeForMuteOn(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.mute_off_w : R.drawable.mute_off, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
        btn.setOnClickListener(m_btnMuteOnClick);
        btn.setText(R.string.btn_mute);
        btn.setEnabled(true);
    }

    /**
     * The blue face means recording is on; the red icon on a plain background means it is off.
     * Whether the button can be pressed depends on the MyPhone permission to control one's own
     * recordings.
     */
    private void _customizeForRecording(FancyButton btn)
    {
        if (Biz.Instance.isCallRecorded(Biz.Instance.getCurSlot()))
            btn.customize(Global.isWhiteTheme() ? R.drawable.recording_w : R.drawable.recording, R.drawable.digit_bg_blue);
        else
            btn.customize(R.drawable.recording_red, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);

        btn.setOnClickListener(m_btnRecordingClick);
        btn.setText(R.string.btn_recording);
        btn.setEnabled(MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).isAllowControlOwnRecordings());
    }

    private void _customizeForRedial(FancyButton btn)
    {
        btn.customize(-1, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
        btn.setTextColor(ResourceUtils.getColor(Global.isWhiteTheme() ? R.color.dark_grey : R.color.white));
        btn.setOnClickListener(m_btnRedialClick);
        btn.setText(R.string.btn_call);
    }

    private void _customizeForRetrieve(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.resume_w : R.drawable.resume, R.drawable.digit_bg_blue);
        btn.setOnClickListener(m_btnRetrieveClick);
        btn.setText(R.string.btn_resume);
        btn.setEnabled(true);
    }

    private void _customizeForTransferCancel(FancyButton btn)
    {
        btn.customize(Global.isWhiteTheme() ? R.drawable.cancel_transfer_w : R.drawable.cancel_transfer, R.drawable.digit_bg_red);
        btn.setOnClickListener(m_btnAttendedTransferCancelClick);
        btn.setEnabled(true);
    }
    
    /**
     * Inflates the layout into this view, applies theme backgrounds, finds every view, and
     * attaches listeners. The order at the end matters: the current slot and network state are set
     * first, then the keypad, then the in-call buttons, and the audio router last.
     */
    private void _init()
    {
        DesktopFragmented.Instance.getLayoutInflater().inflate(R.layout.fragment_dialer, this, true);
        setBackgroundResource(Global.isWhiteTheme() ? R.drawable.very_very_light_grey : R.drawable.black);
        findViewById(R.id.dialer_layout).setBackgroundResource(Global.isWhiteTheme() ? R.drawable.very_light_grey : R.drawable.black);
        findViewById(R.id.dialer_aux_layout).setBackgroundResource(Global.isWhiteTheme() ? R.drawable.very_light_grey : R.drawable.black);
        findViewById(R.id.slots_layout).setBackgroundResource(Global.isWhiteTheme() ? R.drawable.very_light_grey : R.drawable.black);

        m_inp = (UserInput)findViewById(R.id.user_input);
        
        // Every text change reaches onNumberChanged as a callback, which ignores it while
        // setNumber is writing the input itself, so programmatic and typed edits are not handled
        // twice.
        m_inp.addTextChangedListener(new TextWatcher()
        {
            @Override public void afterTextChanged(Editable s)
            {
                onNumberChanged(true);
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
        });
        
        m_tvConferenceCall = (TextView)findViewById(R.id.txt_conference_call);
        m_userImage = (UserImage)findViewById(R.id.user_image);
        m_tvUserName = (TextView)findViewById(R.id.user_name);

        m_btnSlot1 = (FancyButton)findViewById(R.id.s_slot1);
        m_btnSlot2 = (FancyButton)findViewById(R.id.s_slot2);
        m_btnSlot3 = (FancyButton)findViewById(R.id.s_slot3);
        m_btnSlot4 = (FancyButton)findViewById(R.id.s_slot4);
        m_btnSlot5 = (FancyButton)findViewById(R.id.s_slot5);

        View.OnClickListener slotClick = new View.OnClickListener() { @Override public void onClick(View v) { onSlotButtonClicked(v); } };

        m_btnSlot1.setOnClickListener(slotClick);
        m_btnSlot2.setOnClickListener(slotClick);
        m_btnSlot3.setOnClickListener(slotClick);
        m_btnSlot4.setOnClickListener(slotClick);
        m_btnSlot5.setOnClickListener(slotClick);

        View.OnLongClickListener infoScreenLongClickListener = new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                CustomAlert dlg = new CustomAlert(getActivity());
                dlg.setItems(new CharSequence[]{ResourceUtils.getString(R.string.paste)},
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                CharSequence cs = clipboardManager.getText();

                                if (cs != null)
                                {
                                    // clean up
                                    String res = cs.toString().replaceAll("[^+0-9]", "");

                                    boolean startsWithPlus = res.startsWith("+");
                                    res = (startsWithPlus ? "+" : "") + res.replaceAll("\\+", "");

                                    // The pasted part is capped at 15 characters including any
                                    // plus, and it is appended to what is already typed, not put
                                    // in its place.
                                    if (res.length() > 15)
                                        res = res.substring(0, 15);

                                    m_inp.setText(m_inp.getText() + res);
                                    m_inp.setSelection(m_inp.length());
                                }
                            }
                        });
                dlg.show();
                return true;
            }
        };

        View.OnLongClickListener myPhoneProfileLongClickListener = new View.OnLongClickListener()
        {
            @Override public boolean onLongClick(View v)
            {
                DesktopFragmented.Instance.onMyPhoneProfileButtonLongClick();
                return true;
            }
        };


        m_txtMyPhoneProfile = (FancyLabel) findViewById(R.id.txt_myphone_profile);
        m_txtMyPhoneProfile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DesktopFragmented.Instance.onMyPhoneProfileButtonClicked();
            }
        });
        m_txtMyPhoneCustomStatus = (FancyLabel) findViewById(R.id.txt_myphone_custom_status);
        m_txtMyPhoneCustomStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DesktopFragmented.Instance.onMyPhoneProfileButtonClicked();
            }
        });


        m_userImage.setEnabled(true);
        m_userImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DesktopFragmented.Instance.onMyPhoneProfileButtonClicked();
            }
        });

        m_userImage.setOnLongClickListener(myPhoneProfileLongClickListener);
        m_tvLineName = (TextView)findViewById(R.id.profile_status);

        View profileStatusClicker = findViewById(R.id.profile_status_clicker);

        profileStatusClicker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onLineNameClicked();
            }
        });

        profileStatusClicker.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override public boolean onLongClick(View v)
            {
                onLineNameLongClick();
                return true;
            }
        });

        m_tvLineStatus = (TextView)findViewById(R.id.line_status);

        m_tvCallTimer = (TextView)findViewById(R.id.call_timer);
        CallTimer.setTextView(m_tvCallTimer);
        
        m_imgQualityStatus = (ImageView)findViewById(R.id.quality_status);

        m_infoScreen = findViewById(R.id.info_screen);
        m_infoScreen.setBackgroundResource(Global.isWhiteTheme() ? R.drawable.very_white_selector : R.drawable.very_black_selector);
        // Tapping the info area brings up the soft keyboard only when a number may be typed, that
        // is while entering a transfer target or when the current slot has no call.
        m_infoScreen.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                if (isInTransfer() || Biz.Instance.getCallInSlot(Biz.Instance.getCurSlot()) == null)
                {
                    m_inp.requestFocus();
                    m_inp.performClick();
                    m_inp.setPressed(true);
                    m_inp.invalidate();

                    InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                    mgr.showSoftInput(m_inp, InputMethodManager.SHOW_FORCED);

                    m_inp.setSelection(m_inp.getText().length());
                }
            }
        });
        
        m_infoScreen.setOnLongClickListener(infoScreenLongClickListener);

        // Starts on the first slot, which getCallSlotByButtonId maps to index 0.
        Biz.Instance.setCurSlot(getCallSlotByButtonId(R.id.s_slot1));
        m_curNetworkState = Biz.Instance.getNetworkState();
        m_dialerButtons = (ViewGroup)findViewById(R.id.buttons_dialer);
        m_incallButtons = findViewById(R.id.buttons_incall);
        InitDialerButtons();
        _initIncallButtons();
        router = Biz.Instance.router();
    }

    private IRouter router;

    private void _initIncallButtons()
    {
        m_btnIncall1 = (FancyButton)findViewById(R.id.incall1);
        m_btnIncall2 = (FancyButton)findViewById(R.id.incall2);
        m_btnIncall3 = (FancyButton)findViewById(R.id.incall3);
        m_btnIncall4 = (FancyButton)findViewById(R.id.incall4);
        m_btnIncall5 = (FancyButton)findViewById(R.id.incall5);
        m_btnIncall6 = (FancyButton)findViewById(R.id.incall6);
        m_btnIncall7 = (FancyButton)findViewById(R.id.incall7);
        m_btnIncall8 = (FancyButton)findViewById(R.id.incall8);
    }

    /**
     * Refused with a short vibration during a call or before the engine is initialised. With
     * showNoProfileDialog set, it shows the no-profile dialog and returns before any activity is
     * started. Otherwise it opens the settings of the current slot's profile when
     * selectLastActiveProfile holds and a line exists, or else the profile list.
     */
    private void _manageProfiles(boolean selectLastActiveProfile, boolean showNoProfileDialog)
    {
        if(!noCall() || !Biz.Instance.isEngineInited())
        {
            Biz.Instance.getRinger().shortVibrate();
            return;
        }

        String profileKey = "";

        if (selectLastActiveProfile)
        {
            // A slot of -1 or a slot without a line drops back to opening the profile list,
            // because there is no profile key to pass.
            if (Biz.Instance.getCurSlot() == -1)
                selectLastActiveProfile = false;
            else
            {
                Line line = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());
                if (line != null)
                    profileKey = line.getProfileKey();
                else
                    selectLastActiveProfile = false;
            }
        }
        if(showNoProfileDialog)
        {
            showNoProfileDialog2();
            return;
        }

        Intent intent = new Intent(getActivity(),
                selectLastActiveProfile ? ProfileSettingsActivity.class : ProfilesActivity.class);

        if (selectLastActiveProfile)
            intent.putExtra("profileKey", profileKey);

        intent.putExtra("fromDesktop", true);

        // The result comes back through onActivityResult, which only logs it.
        startActivityForResult(intent, 14145);
    }
    /**
     * Shows a temporary status message for duration milliseconds. It is skipped when the activity
     * is not showing the dialer. An empty message just redraws the normal status.
     */
    private void _setBurstStatus(String msg, int duration)
    {
        if(!getActivity().isInDialer())
            return;

        if (m_tvLineStatus == null)
            return;

        if (!StringUtils.isValid(msg))
        {
            _updateStatusText();
            return;
        }
        
        Log.i(TAG, "setBurstStatus: " + msg);

        m_tvLineStatus.setText(msg);

        // Removing the pending callback first lets a newer burst get its full duration instead of
        // being cut short by the timer of an older one.
        m_tvLineStatus.removeCallbacks(m_burstFinishCallback);
        m_showingBurstMsg = true;
        m_tvLineStatus.postDelayed(m_burstFinishCallback, duration);
        _updateIndicators();
    }
    
    /**
     * 1 shows the single big button, 2 the two-button row, and 3 the three-button row, and each of
     * these also hides the incoming-call row. 4 shows only the incoming-call row and returns
     * early. Any other value leaves every row as it is.
     */
    private void _showAuxButtons(int type)
    {
        switch (type)
        {
        case 1:
            m_auxBigButton.setVisibility(VISIBLE);
            m_auxTwoButtons.setVisibility(GONE);
            m_auxThreeButtons.setVisibility(GONE);
            break;

        case 2:
            m_auxBigButton.setVisibility(GONE);
            m_auxTwoButtons.setVisibility(VISIBLE);
            m_auxThreeButtons.setVisibility(GONE);
            break;

        case 3:
            m_auxBigButton.setVisibility(GONE);
            m_auxTwoButtons.setVisibility(GONE);
            m_auxThreeButtons.setVisibility(VISIBLE);
            break;
            
        case 4:
            m_auxBigButton.setVisibility(GONE);
            m_auxTwoButtons.setVisibility(GONE);
            m_auxThreeButtons.setVisibility(GONE);
            m_auxIncomingCallButtons.setVisibility(VISIBLE);
            return;  
            
        default:
            return;
        }

        m_auxIncomingCallButtons.setVisibility(GONE);
    }

    /**
     * Showing the in-call page customizes all eight buttons and then disables them. Each state
     * case in _updateDialerButtons then re-customizes only the buttons it needs, and most
     * customizers enable the button again, so any button a state does not touch stays greyed out.
     */
    private void _showIncallButtons(boolean show)
    {
        if (show)
        {
            m_dialerButtons.setVisibility(GONE);
            m_incallButtons.setVisibility(VISIBLE);

            _customizeForHold(m_btnIncall1);
            m_btnIncall1.setEnabled(false);
            _customizeForBlindTransfer(m_btnIncall2);
            m_btnIncall2.setEnabled(false);
            _customizeForKeypad(m_btnIncall3);
            m_btnIncall3.setEnabled(false);
            _customizeForMute(m_btnIncall4);
            m_btnIncall4.setEnabled(false);
            CustomizeForSpeaker(m_btnIncall5);
            m_btnIncall5.setEnabled(false);
            _customizeForAttendantTransfer(m_btnIncall6);
            m_btnIncall6.setEnabled(false);
            // The seventh button is only disabled here. Its face and click come from
            // _customizeForConference in the HOLD and ESTABLISHED cases or from the MyPhone
            // callbacks.
            m_btnIncall7.setEnabled(false);
            _customizeForRecording(m_btnIncall8);
            m_btnIncall8.setEnabled(false);
        }

        else
        {
            m_dialerButtons.setVisibility(VISIBLE);
            m_incallButtons.setVisibility(GONE);

            // Going back to the keypad re-enables the main two-slot button only in online mode,
            // since offline mode disabled it.
            if (m_onlineMode)
                m_auxBtn2Slots.setEnabled(true);
        }
    }

    DialerState m_prevDialerState = DialerState.NO_CALL_NO_NUMBER;

    /**
     * Maps m_dialerState onto the button layout, then updates proximity tracking. States that
     * imply a call hide the activity tabs, but only while the dialer tab is showing. Idle states
     * show either the keypad rows or the open-line contacts, drop and history row.
     */
    private void _updateDialerButtons()
    {
        if (G.D)
            Log.d(TAG, "updateDialerButtons: dialer state = " + m_dialerState);

        if(!m_dialerState.equals(m_prevDialerState))
            m_prevDialerState = m_dialerState;

        switch (m_dialerState)
        {
        case NO_CALL_NO_NUMBER:
        {
            if(DesktopFragmented.Instance.isInDialer())
                getActivity().showTabs(true);

            _showIncallButtons(false);
            _showAuxButtons(2);
            _customizeForRedial(m_auxBtn2Slots);
            break;
        }

        case NO_CALL_LINE_OPEN:
        {
            _showIncallButtons(false);
            _showAuxButtons(3);
            _customizeForContacts(m_btnLeft);
            _customizeForDrop(m_btnMiddle, false);
            _customizeForHistory(m_btnRight);
            break;
        }

        case NO_CALL_LINE_OPEN_HAVE_NUMBER:
        {
            _showIncallButtons(false);
            _showAuxButtons(2);
            _customizeForCall(m_auxBtn2Slots);
            break;
        }

        case NO_CALL_HAVE_NUMBER:
        {
            _showIncallButtons(false);
            _showAuxButtons(2);
            _customizeForCall(m_auxBtn2Slots);
            _customizeForBackspace(m_auxBtn1Slot);
            break;
        }

        case DIALING:
        {
            
            if(DesktopFragmented.Instance.isInDialer())
                getActivity().showTabs(false);

            // When the in-call keypad is enabled, the keypad stays on screen with drop and
            // hide-keypad buttons. Otherwise the in-call page appears, with only keypad and
            // speaker re-enabled while dialing.
            if (Biz.Instance.isIncallKeypadEnabled())
            {
                _showIncallButtons(false);
                _showAuxButtons(2);
                _customizeForDrop(m_auxBtn2Slots, true);
                _customizeForHideKeypad(m_auxBtn1Slot);
            }
            else
            {
                _showIncallButtons(true);
                _showAuxButtons(1);
                _customizeForDrop(m_auxBigButton, true);
                _customizeForKeypad(m_btnIncall3);

                CustomizeForSpeaker(m_btnIncall5);
            }
            break;
        }

        case DIALING_TRANSFER:
        {
            if(DesktopFragmented.Instance.isInDialer())
                getActivity().showTabs(false);

            _showIncallButtons(false);
            _showAuxButtons(1);
            _customizeForDrop(m_auxBigButton, true);
            break;
        }

        case RINGING:
        {
            if(DesktopFragmented.Instance.isInDialer())
                getActivity().showTabs(false);

            _showIncallButtons(false);
            _showAuxButtons(4);
            break;
        }

        // ANSWERING shows the in-call page with every in-call button still disabled from
        // _showIncallButtons, and the big button is shown without being re-customized here.
        case ANSWERING:
        {
            if(DesktopFragmented.Instance.isInDialer())
                getActivity().showTabs(false);

            _showIncallButtons(true);
            _showAuxButtons(1);
            break;
        }

        case HOLD:
        {
            if(DesktopFragmented.Instance.isInDialer())
                getActivity().showTabs(false);

            _showIncallButtons(true);
            _showAuxButtons(1);
            _customizeForDrop(m_auxBigButton, true);

            int attXferSlot = Biz.Instance.getAttendedTransferToSlot(Biz.Instance.getCurSlot());
            ICall attXferCall = Biz.Instance.getCallInSlot(attXferSlot);
            CallState attXferState = attXferCall != null ? attXferCall.getState() : CallState.UNKNOWN;

            _customizeForRetrieve(m_btnIncall1);

            // Blind transfer comes back only when no attended-transfer partner is active or the
            // partner is established or on hold. Attended transfer comes back only when there is
            // no partner slot or the partner call has ended. For example, a partner still dialing
            // leaves both disabled.
            if(!isConferenceCall())
            {
                if (attXferCall == null || Call.isEndedState(attXferState) || attXferState == CallState.ESTABLISHED || attXferState == CallState.HOLD)
                    _customizeForBlindTransfer(m_btnIncall2);

                if (attXferSlot == -1 || Call.isEndedState(attXferState))
                    _customizeForAttendantTransfer(m_btnIncall6);

                _customizeForConference(m_btnIncall7);
            }

            break;
        }

        case HELD:
        {
            if(DesktopFragmented.Instance.isInDialer())
                getActivity().showTabs(false);

            _showIncallButtons(true);
            _showAuxButtons(1);
            _customizeForDrop(m_auxBigButton, true);

            _customizeForMute(m_btnIncall4);
            CustomizeForSpeaker(m_btnIncall5);

            break;
        }

        case ESTABLISHED:
        {
            if(DesktopFragmented.Instance.isInDialer())
                DesktopFragmented.Instance.showTabs(false);

            // The ESTABLISHED case uses the same keypad choice as DIALING, but its drop button has
            // no text. The in-call page additionally re-enables hold, mute and recording.
            if (Biz.Instance.isIncallKeypadEnabled())
            {
                _showIncallButtons(false);
                _showAuxButtons(2);
                _customizeForDrop(m_auxBtn2Slots, false);
                _customizeForHideKeypad(m_auxBtn1Slot);
            }

            else
            {
                _showIncallButtons(true);
                _showAuxButtons(1);
                _customizeForDrop(m_auxBigButton, true);

                int attXferSlot = Biz.Instance.getAttendedTransferToSlot(Biz.Instance.getCurSlot());
                ICall attXferCall = Biz.Instance.getCallInSlot(attXferSlot);
                CallState attXferState = attXferCall != null ? attXferCall.getState() : CallState.UNKNOWN;

                _customizeForHold(m_btnIncall1);
                _customizeForKeypad(m_btnIncall3);
                _customizeForMute(m_btnIncall4);
                CustomizeForSpeaker(m_btnIncall5);

                if (!isConferenceCall())
                {
                    if (attXferCall == null || Call.isEndedState(attXferState) || attXferState == CallState.ESTABLISHED || attXferState == CallState.HOLD)
                        _customizeForBlindTransfer(m_btnIncall2);

                    if (attXferSlot == -1 || Call.isEndedState(attXferState))
                        _customizeForAttendantTransfer(m_btnIncall6);
                }
                // Unlike HOLD, the conference button is customized even for a conference call,
                // where _customizeForConference enables it only if the user has conference calls
                // of their own.
                _customizeForConference(m_btnIncall7);

                _customizeForRecording(m_btnIncall8);
            }

            break;
        }

        case TRANSFER_PRESSED_NO_NUMBER:
        {
            if(DesktopFragmented.Instance.isInDialer())
                getActivity().showTabs(false);

            _showIncallButtons(false);
            _showAuxButtons(3);
            _customizeForContacts(m_btnLeft);
            // The middle button becomes a cancel button whose click goes to btnRetrieveClick, so
            // leaving a blind transfer takes the held call back.
            m_btnMiddle.customize(Global.isWhiteTheme() ? R.drawable.cancel_transfer_w : R.drawable.cancel_transfer, R.drawable.digit_bg_red);
            m_btnMiddle.setOnClickListener(m_btnRetrieveClick);
            _customizeForHistory(m_btnRight);
            break;
        }
            
        case TRANSFER_PRESSED_HAVE_NUMBER:
        {
            if(DesktopFragmented.Instance.isInDialer())
                getActivity().showTabs(false);

            _showIncallButtons(false);
            _showAuxButtons(2);

            m_auxBtn2Slots.customize(Global.isWhiteTheme() ? R.drawable.transfer_w : R.drawable.transfer, R.drawable.digit_bg_green);
            m_auxBtn2Slots.setOnClickListener(m_btnTransferCommitClick);
            // In online mode, commit is enabled only once the hold has succeeded, which
            // btnTransferInitClick sets for a call already on hold and the hold callback sets
            // otherwise.
            if (m_onlineMode) // can do transfer only in online mode
                m_auxBtn2Slots.setEnabled(m_transferHoldSucceeded);

            // The same button diverts a call that is still ringing and transfers any other.
            ICall curCall = getCurCall();
            if (curCall != null && curCall.getState() == CallState.RINGING)
                m_auxBtn2Slots.setText(R.string.btn_divert);
            else
                m_auxBtn2Slots.setText(R.string.btn_transfer);

            _customizeForBackspace(m_auxBtn1Slot);
            break;
        }

        case ATT_TRANSFER_PRESSED_NO_NUMBER:
        {
            if(DesktopFragmented.Instance.isInDialer())
                getActivity().showTabs(false);

            _showIncallButtons(false);
            _showAuxButtons(3);
            _customizeForContacts(m_btnLeft);
            _customizeForTransferCancel(m_btnMiddle);
            _customizeForHistory(m_btnRight);
            break;
        }

        case ATT_TRANSFER_PRESSED_HAVE_NUMBER:
        {
            if(DesktopFragmented.Instance.isInDialer())
                getActivity().showTabs(false);

            _showIncallButtons(false);
            _showAuxButtons(2);
            _customizeForCall(m_auxBtn2Slots);
            _customizeForBackspace(m_auxBtn1Slot);
            break;
        }

        }

        // Runs after every layout change, so proximity tracking follows state changes whatever
        // state was entered.
        _updateProximity();
    }

    private void _updateProximity()
    {
        if (Biz.Instance.shouldActivateProximity())
            Biz.Instance.getCallProximityManager().startTracking();
        else
            Biz.Instance.getCallProximityManager().stopTracking();
    }

    /**
     * The current slot is plain when idle with no number and green otherwise. Another slot is
     * plain when it has no call or the call has ended, red while ringing, and yellow for any other
     * live state, with the state colour passed as an extra layer over the normal background.
     */
    private void _updateSlotButton(int slot)
    {
        FancyButton btnSlot = getSlotButtonBySlot(slot);
        if (btnSlot == null)
            return;

        int curSlot = Biz.Instance.getCurSlot();

        if (slot == curSlot)
        {
            if (m_dialerState == DialerState.NO_CALL_NO_NUMBER)
                btnSlot.customize(-1, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
            else
                btnSlot.customize(-1, R.drawable.digit_bg_green);
        }
        else
        {
            ICall call = Biz.Instance.getCallInSlot(slot);
            if (call == null)
            {
                btnSlot.customize(-1, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
                return;
            }

            CallState state = call.getState();

            Log.v(TAG, "_updateSlotButton slot " + slot + ": current call state = " + state);
            
            if (Call.isEndedState(state))
            {
                btnSlot.customize(-1, Global.isWhiteTheme() ? R.drawable.digit_bg_white : R.drawable.digit_bg);
                return;
            }

            int bg;
            switch (state)
            {
            case RINGING:
                bg = R.drawable.digit_bg_red;
                break;
            default:
                bg = R.drawable.digit_bg_yellow;
                break;
            }

            btnSlot.customize(-1, R.drawable.digit_bg, bg);
        }
    }

    private void _updateSlotButtons()
    {
        if (G.D)
            Log.d(TAG, "in _updateSlotButtons");

        // Five slots, 0 to 4, matching the five slot buttons that getSlotButtonBySlot knows.
        for (int slot = 0; slot < 5; ++slot)
        {
            _updateSlotButton(slot);
        }
    }
    
    /**
     * Builds the normal status line from engine state, dialer state and registration. It returns
     * at once while a burst message is showing, and it also refreshes the call-timer visibility.
     */
    private void _updateStatusText()
    {
        if (m_tvLineStatus == null)
            return;

        if (m_showingBurstMsg)
            return;
        
        if (G.D)
            Log.d(TAG, "in _updateStatusText, dialer state = " + m_dialerState + ", network state: " +  m_curNetworkState + ", engine inited: " + Biz.Instance.isEngineInited());

        String text = "";

        if (!Biz.Instance.isEngineInited())
        {
            text = ResourceUtils.getString(R.string.status_initializing);
        }
        else
        {
            switch (m_dialerState)
            {
            case NO_CALL_NO_NUMBER:
            {
                // With no network the idle status is blank; the MyPhone labels explain the reason
                // instead.
                switch (m_curNetworkState)
                {
                case NONE:
                {
                    text = "";
                    break;
                }

                default:
                {
                    Line line = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());
                    if (line == null)
                    {
                        if (G.D)
                            Log.d(TAG, "in _updateStatusText, no line in slot " + Biz.Instance.getCurSlot() + ", line idx: " + Biz.Instance.getLineIdxInSlot(Biz.Instance.getCurSlot()));
                        break;
                    }
                    
                    if (G.D)
                        Log.d(TAG, "in _updateStatusText, dialer state = " + m_dialerState + ", line registered: " + line.IsRegistered() + ", reg active: " +  line.IsRegisteringActive() + ", network state: " + m_curNetworkState);

                    if (line.IsRegistered())
                        text = ResourceUtils.getString(R.string.status_onhook);
                    else
                    {
                        // A last code of 407 shows the unsupported-PBX text and any other code of
                        // 400 or more shows registration failed. A lower code shows not registered
                        // only when no registration attempt is running; otherwise the text stays
                        // empty.
                        if (line.getLastCode() == 407)
                            text = ResourceUtils.getString(R.string.status_unsupported_pbx);
                        else if (line.getLastCode() >= 400)
                            text = ResourceUtils.getString(R.string.status_registration_failed);
                        else
                        {
                            if (!line.IsRegisteringActive())
                                text = ResourceUtils.getString(R.string.notification_not_registered);
                        }
                    }

                    break;
                }
                }

                break;
            }

            case NO_CALL_LINE_OPEN:
            case NO_CALL_HAVE_NUMBER:
            case NO_CALL_LINE_OPEN_HAVE_NUMBER:
            {
                text = ResourceUtils.getString(R.string.status_enter_number);
                break;
            }

            case DIALING:
            case DIALING_TRANSFER:
            {
                text = ResourceUtils.getString(R.string.status_dialing);
                break;
            }

            case RINGING:
            {
                text = ResourceUtils.getString(R.string.status_ringing);
                break;
            }

            case ANSWERING:
            {
                text = ResourceUtils.getString(R.string.status_ringing);
                break;
            }

            case ESTABLISHED:
            {
                text = ResourceUtils.getString(R.string.status_established);
                break;
            }

            case HOLD:
            {
                text = ResourceUtils.getString(R.string.status_hold);
                break;
            }

            case HELD:
            {
                text = ResourceUtils.getString(R.string.status_held);
                break;
            }

            case TRANSFER_PRESSED_NO_NUMBER:
            case TRANSFER_PRESSED_HAVE_NUMBER:
            {
                ICall call = getCurCall();

                if (call != null && call.getState() == CallState.RINGING)
                    text = ResourceUtils.getString(R.string.status_divert);
                else
                    text = ResourceUtils.getString(R.string.status_transfer);

                break;
            }

            case ATT_TRANSFER_PRESSED_NO_NUMBER:
            case ATT_TRANSFER_PRESSED_HAVE_NUMBER:
            {
                text = ResourceUtils.getString(R.string.status_transfer);
                break;
            }
            }
        }

        m_tvLineStatus.setText(text);

        Log.i(TAG, "status text now: " + text);

        _updateIndicators();
    }

    private void _updateUserStatus()
    {
    }

    /**
     * The state is set to ESTABLISHED straight away rather than waiting for the established
     * callback, which then finds the state unchanged.
     */
    private void btnAnswerClick()
    {
        Biz.Instance.AnswerCall(getCurCall());
        setDialerState(DialerState.ESTABLISHED);
    }

    /**
     * cancelAttendedTransfer returns the slot to go back to, or -1, in which case nothing changes.
     * The state of the call found there picks the new dialer state: HOLD and HELD are kept and
     * anything else counts as established.
     */
    private void btnAttendedTransferCancelClick()
    {
        int attendedTransferSlot = Biz.Instance.cancelAttendedTransfer(Biz.Instance.getCurSlot());
        
        if(attendedTransferSlot == -1)
            return;

        Biz.Instance.setCurSlot(attendedTransferSlot);

        ICall curCall = getCurCall();
        DialerState newDialerState = DialerState.ESTABLISHED;

        if (curCall != null)
        {
            CallState curCallState = curCall.getState();

            switch (curCallState)
            {
            case HOLD:
            {
                Log.i(TAG, "*********** UI RETRIEVE CALL FROM ATTENDED TRANSFER CANCEL *************");
                newDialerState = DialerState.HOLD;
                break;
            }
            case HELD:
            {
                newDialerState = DialerState.HELD;
                break;
            }

            default:
            {
                break;
            }
            }

            // The state is set before the retrieve is requested, so the buttons already show the
            // held layout while the retrieve is pending.
            setDialerState(newDialerState);

            // only a held call needs to be retrieved
            if (newDialerState != DialerState.ESTABLISHED)
                Biz.Instance.RetrieveCall(curCall);
        }

        else
            setDialerState(DialerState.NO_CALL_NO_NUMBER);

        _updateSlotButtons();
        UpdateUserInfo(curCall);
        UpdateLineName();
        _updateStatusText();
        _updateUserStatus();
    }

    /**
     * On success the UI moves to the new empty slot in the attended-transfer state, where the user
     * types the second number while the first call stays in its own slot.
     */
    private void btnAttendedTransferInitClick()
    {
        int attendedTransferSlot = Biz.Instance.initiateAttendedTransfer(Biz.Instance.getCurSlot());
        
        if(attendedTransferSlot != -1)
        {
            Biz.Instance.setCurSlot(attendedTransferSlot);
            _updateSlotButtons();
            setDialerState(DialerState.ATT_TRANSFER_PRESSED_NO_NUMBER);
        }
    }
    
    /**
     * m_fragmentParam is cleared first because setNumber ignores an empty number while that
     * parameter is set, which would otherwise block deleting the last digit.
     */
    private void btnBackspaceClick()
    {
        m_fragmentParam = null;
        CharSequence txt = m_inp.getText();

        if (txt.length() == 0)
            return;

        if (txt.length() > 0)
            setNumber(txt.subSequence(0, txt.length() - 1).toString(), null);
    }

    private void btnBackspaceLongClick()
    {
        m_fragmentParam = null;
        if (m_inp.getText().length() > 0)
            setNumber("", null);
    }

    /**
     * Dials only when the engine is ready, the current slot has no call and its line is
     * registered; otherwise the phone vibrates. The callback moves to DIALING on success and
     * clears the number when no call was created.
     */
    private void btnCallClick()
    {
        if (!Biz.Instance.isEngineInited())
        { 
        	Biz.Instance.getRinger().shortVibrate();
            return;
        }

        if (getCurCall() != null)
            return;

        Line line = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());
        if (line == null || !line.IsRegistered())
        {
        	Biz.Instance.getRinger().shortVibrate();
            return;
        }

        final String number = m_inp.getText().toString();
        Biz.Instance.MakeCallAsync(Biz.Instance.getCurSlot(), number, res ->
        {
            if (res != null)
                setDialerState(DialerState.DIALING);
            else
                setNumber("", null);
        });
    }

    /**
     * Starting a conference transfers the current call to the private conference number, written
     * into the input first so the transfer reads it back from there. Either way, the switch to the
     * conference screen is posted to the main looper rather than run inside the click.
     */
    private void btnConferenceClick()
    {
        final boolean startConferenceCall = !isConferenceCall();

        if (startConferenceCall)
        {
            ICall curCall = getCurCall();
            if (curCall == null)
                return;

            final String confNumber = Biz.Instance.getCurLine().getPrivateConfNumber();

            if (!StringUtils.isValid(confNumber))
            {
                Biz.Instance.getRinger().shortVibrate();
                Toast.makeText(getActivity(), R.string.conf_gateway_not_set , Toast.LENGTH_SHORT).show();
                return;
            }

            setNumber(confNumber, null);
            Biz.Instance.TransferCall(curCall, m_inp.getText().toString());
            setDialerState(DialerState.DIALING_TRANSFER);
        }

        new Handler(getActivity().getMainLooper()).post(new Runnable()
        {
            @Override public void run()
            {
                getActivity().switchToConference(true, startConferenceCall);
            }
        });
    }

    private void btnContactsClick()
    {
        if (!Biz.Instance.isEngineInited())
        {
        	Biz.Instance.getRinger().shortVibrate();
            return;
        }

        getActivity().switchToContacts();
    }

    /**
     * Divert works only on a ringing call. The state moves to transfer entry before the hold
     * request and goes back to RINGING if Biz reports the hold failed.
     */
    private void btnDivertClick()
    {
        ICall curCall = getCurCall();
        if (curCall == null)
            return;

        if (curCall.getState() != CallState.RINGING)
            return;

        setDialerState(DialerState.TRANSFER_PRESSED_NO_NUMBER);

        if (!Biz.Instance.HoldCall(curCall))
            setDialerState(DialerState.RINGING);
    }

    /**
     * The dialer resets only if Biz reports that the divert to voicemail was accepted.
     */
    private void btnDivertToVoicemailClick()
    {            
        if (Biz.Instance.DivertCallToVoicemail(Biz.Instance.getCurSlot()))        
            setDialerState(DialerState.NO_CALL_NO_NUMBER);
    }
    
    /**
     * With a call, the ended-call message is built from the established time before the drop, and
     * the state change is left to the ended callback. Without a call, the press just resets the
     * idle screen.
     */
    private void btnDropClick()
    {
        ICall call = getCurCall();
        if (call != null)    
        {
            long ended = Biz.Instance.getCallEstablishedTime(Biz.Instance.getCurSlot());
            _setBurstStatus(Messages.getMessageForEndedCall(ended), BURST_SHORT);
            Biz.Instance.DropCall(call);
        }
        else
        {
            setDialerState(DialerState.NO_CALL_NO_NUMBER);
            UpdateUserInfo(null);
            _updateUserStatus();
        }
    }
    
    private void btnHideKeypadClick()
    {
        Biz.Instance.enableIncallKeypad(false);
    }
    
    private void btnHistoryClick()
    {
        if(!Biz.Instance.isEngineInited())
        {
        	Biz.Instance.getRinger().shortVibrate();
            return;
        }

        getActivity().switchToCallHistory();
    }

    /**
     * Only the request is sent here; the hold callback updates the state once the call is actually
     * on hold.
     */
    private void btnHoldClick()
    {
        Biz.Instance.HoldCall(getCurCall());
    }

    /**
     * Unmutes and swaps the button to the unmuted face, whose next click mutes again.
     */
    private void btnMuteOffClick(FancyButton btn)
    {
        ICall call = getCurCall();
        if (call == null)
            return;

        call.muteMicrophone(false);
        _customizeForMuteOn(btn);
    }

    private void btnMuteOnClick(FancyButton btn)
    {
        ICall call = getCurCall();
        if (call == null)
            return;

        call.muteMicrophone(true);
        _customizeForMuteOff(btn);
    }

    /**
     * Toggles recording from Biz's current flag, then redraws the button. The button reads the
     * flag again, so it shows whatever Biz reports right after the request.
     */
    private void btnRecordingClick(FancyButton btn)
    {
        Biz.Instance.RecordCall(getCurCall(), !Biz.Instance.isCallRecorded(Biz.Instance.getCurSlot()));
        _customizeForRecording(btn);
    }

    /**
     * Acts only when idle with no number. A remembered number is put back into the input, and
     * onNumberChanged then moves to NO_CALL_HAVE_NUMBER. Without one, the line opens and plays a
     * dial tone.
     */
    private void btnRedialClick()
    {
        if(m_dialerState != DialerState.NO_CALL_NO_NUMBER)
            return;

        _cancelBurstMessage();

        if (StringUtils.isValid(m_lastDialedNumber))
        {
            setNumber(m_lastDialedNumber, null);
            return;
        }

        setDialerState(DialerState.NO_CALL_LINE_OPEN);
        _updateSlotButtons();
    }

    private void btnRetrieveClick()
    {
        ICall curCall = getCurCall();
        if (curCall != null)
        {
            setDialerState(curCall.getState() == CallState.RINGING ? DialerState.RINGING : DialerState.HOLD);
            UpdateUserInfo(curCall);
            Biz.Instance.RetrieveCall(curCall);
        }
    }
    
    private void btnShowKeypadClick()
    {
        Biz.Instance.enableIncallKeypad(true);
    }
    
    /**
     * The button ignores clicks for 100 ms to absorb double taps. The new route is reported back
     * through rerouted, which redraws the button and recomputes route_next.
     */
    private void btnSpeakerClick(final FancyButton btn)
    {
        btn.setClickable(false);
        btn.postDelayed(new Runnable()
        {
            @Override public void run()
            {
                btn.setClickable(true);
            }
        }, 100);

        router.Switch(route_next);
    }

    /**
     * Commits the typed target: a ringing call is diverted and the screen goes idle, while a held
     * call is transferred and the screen shows DIALING_TRANSFER. Other call states are ignored.
     */
    private void btnTransferCommitClick()
    {
        ICall curCall = getCurCall();
        DialerState newDialerState;

        if (curCall == null)
            return;
        
        CallState curCallState = curCall.getState();

        if (curCallState == CallState.RINGING)
        {
            Biz.Instance.DivertCall(curCall, m_inp.getText().toString());
            newDialerState = DialerState.NO_CALL_NO_NUMBER;
        }
        
        else if(curCallState == CallState.HOLD)
        {
            Log.i(TAG, "Transfering to " + m_inp.getText());
            Biz.Instance.TransferCall(curCall, m_inp.getText().toString());
            newDialerState = DialerState.DIALING_TRANSFER;
        }
        else
        {
            return;
        }

        setDialerState(newDialerState);
    }

    /**
     * Accepts only established or held calls. When an attended-transfer partner slot already holds
     * a call, the click completes that attended transfer instead and leaves the state alone; a
     * failure is only logged.
     */
    private void btnTransferInitClick()
    {
        ICall curCall = getCurCall();
        if (curCall == null)
            return;
    
        CallState curCallState = curCall.getState();

        if(curCallState != CallState.ESTABLISHED && curCallState != CallState.HOLD)
            return;

        int attendedTransferToSlot = Biz.Instance.getAttendedTransferToSlot(Biz.Instance.getCurSlot());
        
        if(attendedTransferToSlot != -1)
        {
            ICall call = Biz.Instance.getCallInSlot(attendedTransferToSlot);
            
            if(call != null)
            {
                if (!call.transferAttendant(curCall))
                {
                    if(G.D)
                        Log.d(TAG, "onSlotButtonClicked: transfer failed");
                }
                return;
            }
        }
        
        // A call already on hold can be transferred at once. An established call is put on hold,
        // and if Biz refuses the hold the screen goes back to ESTABLISHED.
        m_transferHoldSucceeded = curCallState == CallState.HOLD;
        setDialerState(DialerState.TRANSFER_PRESSED_NO_NUMBER);

        if(curCallState == CallState.ESTABLISHED && !Biz.Instance.HoldCall(curCall))
            setDialerState(DialerState.ESTABLISHED);
    }

    private void changeNumber(Digit digit)
    {
        changeNumber(digit, null);
    }

    /**
     * A null digit deletes the last character. A valid strDigit replaces the digit's own
     * character, which is how the long press on 0 types "+".
     */
    private void changeNumber(Digit digit, String strDigit)
    {
        String number = m_inp.getText().toString();

        if (digit != null)
            number += StringUtils.isValid(strDigit) ? strDigit : digit.getIndex();
        else
            if (number.length() > 0)
                number = number.substring(0, number.length() - 1);
        
        setNumber(number, null);
    }

    /**
     * Active calls keep the dialer online even when the caller reports offline. The dialer is only
     * reconfigured when the computed mode differs from the last one applied.
     */
    private void changeOnlineMode(boolean online)
    {
        m_onlineMode = online || Biz.Instance.hasActiveCalls();
        
        if (m_onlineMode == m_prevOnlineMode)
            return;

        m_prevOnlineMode = m_onlineMode;
        onOnlineModeChange(m_onlineMode);
    }
    
    /**
     * Maps the five slot buttons to slots 0 to 4, and any other id to -1.
     */
    private static int getCallSlotByButtonId(int buttonId)
    {
        switch (buttonId)
        {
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
        default:
            return -1;
        }
    }

    private ICall getCurCall()
    {
        return Biz.Instance.getCallInSlot(Biz.Instance.getCurSlot());
    }

    private String getCurNumber()
    {
        return m_inp.getText().toString();
    }

    private Profile getCurProfile()
    {
        Line line = Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot());

        if (line == null)
            return null;
        
        return Profile.getProfile(line.getProfileKey());
    }

    /**
     * Averages per-stream ratings. For each stream, a direction whose reliability is 0.3 or less
     * is ignored, and the lower of the remaining directions counts. For example, a stream with
     * incoming value 0.8 at reliability 0.5 and outgoing reliability 0.2 counts 0.8. A stream with
     * both directions unreliable is skipped, and with no counted stream the result is NaN.
     */
    private static double getQualityRating(ICall call)
    {
        ICall.StreamStatistics[] stats = call.GetStreamStatistics();
        double sum = 0.0;
        int cnt  = 0;
            
        for(ICall.StreamStatistics s: stats ) 
        {
            ICall.QualityRating.Stream incoming = s.rating.incoming;
            ICall.QualityRating.Stream outgoing = s.rating.outgoing;

            final double REQUIRED_RELIABILITY = 0.3;

            double incoming_val = (incoming.reliability > REQUIRED_RELIABILITY) ? incoming.value : Double.POSITIVE_INFINITY;
            double outgoing_val = (outgoing.reliability > REQUIRED_RELIABILITY) ? outgoing.value : Double.POSITIVE_INFINITY;
            double rating = Math.min(incoming_val, outgoing_val);

            if (!Double.isInfinite(rating))
            {
                sum += rating;
                cnt++;
            }
        }

        if (cnt > 0)
        {
            return sum / cnt;
        }

        return Double.NaN;
    }

    private FancyButton getSlotButtonBySlot(int slot)
    {
        switch (slot)
        {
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

        default:
            return null;
        }
    }

    /**
     * A call counts as a conference when the conference gateway is known and the remote number
     * equals it or starts with it followed by "**". With gateway "700", both "700" and "700**5"
     * match.
     */
    private boolean isConferenceCall()
    {
        MyPhoneState mpState = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine());
        String confNumber = mpState.getConferenceGateway();

        ICall call = getCurCall();
        if(call == null)
            return false;

        CallInfo info = call.getCallInfo();
        String to = info.otherSIPIDNumber;

        return StringUtils.isValid(confNumber) && (to.equals(confNumber) || to.startsWith(confNumber + "**"));
    }
    
    private boolean noCall()
    {
        return m_dialerState == DialerState.NO_CALL_NO_NUMBER || m_dialerState == DialerState.NO_CALL_LINE_OPEN || m_dialerState == DialerState.NO_CALL_HAVE_NUMBER || m_dialerState == DialerState.NO_CALL_LINE_OPEN_HAVE_NUMBER;
    }
    
    private void onFocusChanged(boolean focused)
    {
        if (focused)
            FancyButton.resumeBlinkingAll();
        else
            FancyButton.pauseBlinkingAll();
    }
    
    private void onLineNameClicked()
    {
        _manageProfiles(false, false);
    }
    
    private void onLineNameLongClick()
    {
        _manageProfiles(false, false);
    }

    /**
     * Called by the text watcher, with fromCallback true, and by setNumber, with false. It ignores
     * the watcher while setNumber is writing, and it ignores changes while the view is hidden
     * unless they were set from code. It then updates the MyPhone labels, starts a lookup, and
     * moves between the no-number and have-number variants of the idle and transfer states.
     */
    private void onNumberChanged(boolean fromCallback)
    {
        if (G.D)
            Log.d(TAG, "onNumberChanged: is shown = " + isShown() + ", from callback: " + fromCallback + ", number set manually: " + m_numberIsSetManually);

        if (fromCallback && m_numberIsSetManually)
            return;

        if(!m_numberIsSetManually && !isShown())
            return;

        boolean haveText = getCurNumber().length() > 0;

        m_txtMyPhoneProfile.setVisibility(haveText ? GONE : VISIBLE);
        m_txtMyPhoneCustomStatus.setVisibility(haveText ? GONE : VISIBLE);

        resolveUser();

        if (G.D)
            Log.d(TAG, "number changed, state = " + m_dialerState + ", haveText = " + haveText + ", text = " + getCurNumber() + ", is shown: " + isShown());

        // During a conference call the number shown is the gateway, so editing it must not change
        // the dialer state.
        if (isConferenceCall())
            return;

        DialerState newState;

        if (haveText)
        {
            switch (m_dialerState)
            {
            case NO_CALL_NO_NUMBER:
            {
                Biz.Instance.setCurSlot(Biz.Instance.getCurSlot());
                newState = DialerState.NO_CALL_HAVE_NUMBER;
                break;
            }

            case NO_CALL_LINE_OPEN:
            {
                newState = DialerState.NO_CALL_LINE_OPEN_HAVE_NUMBER;
                break;
            }

            case TRANSFER_PRESSED_NO_NUMBER:
            {
                newState = DialerState.TRANSFER_PRESSED_HAVE_NUMBER;
                break;
            }

            case ATT_TRANSFER_PRESSED_NO_NUMBER:
            {
                newState = DialerState.ATT_TRANSFER_PRESSED_HAVE_NUMBER;
                break;
            }

            default:
            {
                return;
            }

            }
        }

        else
        {
            switch (m_dialerState)
            {
            
            case NO_CALL_HAVE_NUMBER:
            {
                newState = DialerState.NO_CALL_NO_NUMBER;
                break;
            }

            case NO_CALL_LINE_OPEN_HAVE_NUMBER:
            {
                newState = DialerState.NO_CALL_LINE_OPEN;
                break;
            }

            case TRANSFER_PRESSED_HAVE_NUMBER:
            {
                newState = DialerState.TRANSFER_PRESSED_NO_NUMBER;
                break;
            }

            case ATT_TRANSFER_PRESSED_HAVE_NUMBER:
            {
                newState = DialerState.ATT_TRANSFER_PRESSED_NO_NUMBER;
                break;
            }

            default:
            {
                return;
            }

            }
        }

        setDialerState(newState);
    }

    private void onOnlineModeChange(boolean online)
    {
        if (!online)
            setDialerState(DialerState.NO_CALL_NO_NUMBER);

        setDialerEnabled(online);
    }

    /**
     * Tapping the current slot opens the line when idle, or, when the slot has no call, moves the
     * slot to its next line. Tapping another slot switches to it, answers a ringing call or
     * retrieves a dialing or held one, and picks the matching state. The switch is refused with a
     * vibration while a transfer is being entered, or while an attended transfer from this slot is
     * still dialing.
     */
    private void onSlotButtonClicked(View button)
    {
        if (!Biz.Instance.isEngineInited())
        {
        	Biz.Instance.getRinger().shortVibrate();
            return;
        }

        _cancelBurstMessage();

        int newSlot = getCallSlotByButtonId(button.getId());
        int prevSlot = Biz.Instance.getCurSlot();

        if (G.D)
            Log.d(TAG, "onSlotButtonClicked prevSlot = " + prevSlot + ", newSlot = " + newSlot + ", dialer state = " + m_dialerState);

        DialerState newDialerState;
        ICall call = getCurCall();

        if (newSlot == Biz.Instance.getCurSlot())
        {
            if (m_dialerState == DialerState.NO_CALL_NO_NUMBER)
                setDialerState(DialerState.NO_CALL_LINE_OPEN);
            
            else
            {
                if (call == null)
                {
                    Biz.Instance.NextLineInSlot(Biz.Instance.getCurSlot());
                    UpdateUI();
                }
            }
        }

        else
        {
            ICall call2 = Biz.Instance.getCallInSlot(newSlot);

            if (!transferPressed() && !attTransferPressed() && (Biz.Instance.getAttendedTransferToSlot(prevSlot) == -1 || call == null || call.getState() != CallState.DIALING))
            {
                Biz.Instance.setCurSlot(newSlot);

                if (call2 != null)
                {
                    CallState state = call2.getState();
                    switch (state)
                    {
                    case DIALING:
                    {
                        setDialerState(DialerState.DIALING);
                        Biz.Instance.RetrieveCall(call2);
                        break;
                    }

                    case RINGING:
                    {
                        setDialerState(DialerState.ANSWERING);
                        Biz.Instance.AnswerCall(call2);
                        break;
                    }

                    case HELD:
                    {
                        setDialerState(DialerState.HELD);
                        Biz.Instance.RetrieveCall(call2);
                        break;
                    }

                    case HOLD:
                    {
                        setDialerState(DialerState.HOLD);
                        break;
                    }
                    
                    default:
                    {
                        setDialerState(DialerState.ESTABLISHED);
                        break;
                    }
                    }
                }
                else
                {
                    // An empty slot that is the target of an attended transfer reopens the
                    // attended-transfer entry; any other empty slot opens its line.
                    if (Biz.Instance.getAttendedTransferToSlot(newSlot) != -1)
                        newDialerState = DialerState.ATT_TRANSFER_PRESSED_NO_NUMBER;
                    else
                        newDialerState = DialerState.NO_CALL_LINE_OPEN;

                    setDialerState(newDialerState);
                }
            }
            else
                Biz.Instance.getRinger().shortVibrate();

            UpdateUserInfo(getCurCall());
            UpdateLineName();
            _updateStatusText();
            _updateUserStatus();
            _updateDialerButtons();
        }

        _updateSlotButtons();
    }
    
    private DialerState m_dialerState = DialerState.NO_CALL_NO_NUMBER;

    private boolean m_transferHoldSucceeded = false;

    private NetworkStateNotifier.NetworkState m_curNetworkState = NetworkStateNotifier.NetworkState.NONE;
    private String m_lastResolvedNumber = "";
    private boolean m_lastRegState = false;

    /**
     * Chooses between three displays. A conference number shows a conference label and an
     * anonymous image. An empty input looks up the user's own extension after a delay. Any other
     * number shows the input and looks up the number with a delay that depends on its length.
     * Pending lookups of the same kind are cancelled first, so only the latest input is resolved.
     */
    private void resolveUser()
    {
        com.telvafen.vce.Line line = Biz.Instance.getCurLine();
        MyPhoneState mpState = MessageHelpers.getMyPhoneState(line);
        String confNumber = mpState.getConferenceGateway();
        boolean regState = (line != null) && line.IsRegistered();

        if (StringUtils.isValid(confNumber) && (getCurNumber().startsWith(confNumber + "**") || getCurNumber().equals(confNumber)))
        {
            if (G.D)
                Log.d(TAG, "resolveUser conference");

            if (getCurCall() == null)
            {

                m_inp.setVisibility(VISIBLE);
                m_tvConferenceCall.setVisibility(GONE);
                m_tvUserName.setVisibility(VISIBLE);
                m_tvUserName.setText(R.string.title_conference);
            }
            else
            {
                m_inp.setVisibility(GONE);
                m_tvConferenceCall.setVisibility(VISIBLE);
                m_tvUserName.setVisibility(GONE);
            }

            m_userImage.setImageResource(R.drawable.anonymous);
        }
        else
        if (StringUtils.isEmpty(getCurNumber()))
        {
            if (G.D)
                Log.d(TAG, "resolveUser myself");

            m_tvUserName.setVisibility(GONE);
            m_inp.setVisibility(GONE);
            m_tvConferenceCall.setVisibility(GONE);

            // The image is reset only when the number or the registration state changed since the
            // last call, which avoids flicker on repeated refreshes. An unregistered user gets
            // image 0 rather than the anonymous picture.
            if (!getCurNumber().equals(m_lastResolvedNumber) || regState != m_lastRegState)
                m_userImage.setImageResource(regState ? R.drawable.anonymous : 0);

            Biz.Instance.cancelTask(m_resolveMyUser);
            if (m_resolveMyUserTask != null)
            {
                m_resolveMyUserTask.cancel(true);
                m_resolveMyUserTask = null;
            }

            Biz.Instance.enqueueTaskDelayed(m_resolveMyUser, 300);
        }
        else
        {
            if (G.D)
                Log.d(TAG, "resolveUser " + getCurNumber());

            boolean namePresent = StringUtils.isValid(getCurNumber());

            m_tvUserName.setVisibility(namePresent ? VISIBLE : GONE);
            m_inp.setVisibility(VISIBLE);
            m_tvConferenceCall.setVisibility(GONE);

            if (!getCurNumber().equals(m_lastResolvedNumber))
                m_userImage.setImageResource(R.drawable.anonymous);

            Biz.Instance.cancelTask(m_resolveUser);
            if (m_resolveUserTask != null)
            {
                m_resolveUserTask.cancel(true);
                m_resolveUserTask = null;
            }

            int delay;
            int len = getCurNumber().length();

            // For example, "5" waits CONTACT_LOOKUP_DELAY_1, "55" waits _2, "555" and "5555" wait
            // _3, and "55555" or longer waits _5.
            if (len == 1)
                delay = CONTACT_LOOKUP_DELAY_1;
            else if (len == 2)
                delay = CONTACT_LOOKUP_DELAY_2;
            else if (len <= 4)
                delay = CONTACT_LOOKUP_DELAY_3;
            else
                delay = CONTACT_LOOKUP_DELAY_5;

            Biz.Instance.enqueueTaskDelayed(m_resolveUser, delay);
        }
        
        // These values are what setNumber and the next resolveUser compare against to tell whether
        // the number or the registration changed.
        m_lastResolvedNumber = getCurNumber();
        m_lastRegState = regState;
    }

    /**
     * Enables or disables the direct children of parent and their children, two levels deep only;
     * deeper views keep their own state.
     */
    private static void setEnabled(ViewGroup parent, boolean enabled)
    {
        for (int i = 0; i < parent.getChildCount(); ++i)
        {
            View child = parent.getChildAt(i);
            child.setEnabled(enabled);

            if (child instanceof ViewGroup)
            {
                ViewGroup childVg = (ViewGroup)child;
                for (int j = 0; j < childVg.getChildCount(); ++j) 
                {
                    childVg.getChildAt(j).setEnabled(enabled);
                }
            }
        }
    }

    /**
     * An existing dialog that is still showing is kept, and a hidden one is dismissed before a new
     * one is built. The dialog cannot be cancelled by the user, so it stays up until a QR scan
     * starts or configurationChanged dismisses it once profiles exist.
     */
    private void showNoProfileDialog2()
    {
        if (m_noProfileDialog != null)
            if (m_noProfileDialog.isShowing())
                return;
            else
                m_noProfileDialog.dismiss();

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_no_profiles, null, /* root= */false);

        v.setBackgroundResource(Global.isWhiteTheme() ? R.drawable.bg_white_gradient : R.drawable.bg_black_gradient);

        TextView btnScanQR = (TextView)v.findViewById(R.id.btn_scan_qr);
        btnScanQR.setTextColor(ResourceUtils.getColor(Global.isWhiteTheme() ? R.color.blue3cx : android.R.color.white));
        btnScanQR.setPadding(16,16,16,16);
        btnScanQR.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // Scanning needs a network, so without one the dialog stays open and a message
                // explains why.
                if (Biz.Instance.getNetworkState() == NetworkStateNotifier.NetworkState.NONE)
                {
                    if (G.D)
                        Log.d(TAG, "Before QR scanning: no network");

                    DialogHelper.showMessageDialog(getActivity(), ResourceUtils.getString(R.string.network_unavailable));
                    return;
                }

                // The dialog is closed before the permission request. The scanner starts only once
                // the camera permission is granted, and the redirect-to-settings prompt explains
                // the permission when it is refused.
                m_noProfileDialog.cancel();

                getActivity().requestPermission(getActivity(), "android.permission.CAMERA", new Runnable()
                {
                    @Override public void run()
                    {
                        Intent intent = new Intent(getActivity(), ZXScannerActivity.class);
                        getActivity().startActivityForResult(intent, 12123);
                    }
                }, getActivity().redirectToSettings(R.string.cancel, null, Html.fromHtml("<b><font color=\"#258DCC\">"
                                + ResourceUtils.getString(R.string.recommended_permission)
                                + "</font></b><br><br>" + ResourceUtils.getString(R.string.needs_permission_camera)))
                );
            }
        });

        m_noProfileDialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), Global.isWhiteTheme() ? R.style.MyThemeWhite : R.style.MyTheme), Global.isWhiteTheme() ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK)
            .setView(v)
            .setCancelable(false)
            .create();

        DialogHelper.makeDialogRegistering(getActivity(), m_noProfileDialog);

        if (!getActivity().isFinishing())
            m_noProfileDialog.show();
    }


    /**
     * Only changes to the current slot's call redraw the caller details and buttons.
     */
    @Override public void RemoteAttachedDataChanged(int slot, ICall call)
    {
        Log.i(TAG, "******** UI RemoteAttachedDataChanged in slot " + slot);
        if (slot == Biz.Instance.getCurSlot())
        {
            UpdateUserInfo(call);
            _updateDialerButtons();
        }
    }

    /**
     * Logs the failure, then updates the UI by request type. For type 0, a failed outgoing call,
     * the current slot goes idle, or the buttons are redrawn when the failed slot's transfer
     * partner is the current slot. The current slot gets a burst message unless the type is 4. A
     * type 1 failure leaves transfer entry on the current slot, or cancels the attended transfer
     * when it hit the partner slot.
     */
    @Override public void RequestFailed(int slot, int type, int status, String reason)
    {
        m_fragmentParam = null;
        _updateUserStatus();
        _updateSlotButtons();

        Log.i(TAG, "******** UI RequestFailed *****, type: " + type + ", code: " + status + ", text: " + reason + ", slot = " + slot + ", cur slot = " + Biz.Instance.getCurSlot());

        if (type == 0)
        {
            if (G.D)
                Log.d(TAG, "UI removing call in slot " + slot + ": failed to make call, code " + status);
            
            if (slot == Biz.Instance.getCurSlot())
            {
                UpdateUserInfo(null);
                setDialerState(DialerState.NO_CALL_NO_NUMBER);
            }
            else if (Biz.Instance.getAttendedTransferToSlot(slot) == Biz.Instance.getCurSlot())
            {
                _updateDialerButtons();
            }
        }
        
        else
        if (type == 3)
        {
            if (G.D)
                Log.d(TAG, "UI slot " + slot + ": failed to transfer call, retrieving...");
        }

        else
        {
            if (G.D)
                Log.d(TAG, "UI slot " + slot + ": request failed: type = " + type + ", code = " + status);
        }

        // Failures on other slots, and type 4, only refresh the status line; failures on the
        // current slot show a short-lived explanation instead.
        if (slot != Biz.Instance.getCurSlot() || type == 4)
            _updateStatusText();
        else
            _setBurstStatus(Messages.getMessageForFailedRequest(type, status, reason), BURST_SHORT);

        if (type == 1)
        {
            if (slot == Biz.Instance.getCurSlot())
            {
                if (transferPressed())
                    setDialerState(DialerState.ESTABLISHED);
            }
            
            else if (attTransferPressed() && slot == Biz.Instance.getAttendedTransferToSlot(Biz.Instance.getCurSlot()))
                btnAttendedTransferCancelClick();

        }
    }

    /**
     * Keeps the call timer visible during burst messages and calls. When idle it hides the timer,
     * and if the current slot also has no line it stops all blinking.
     */
    void _updateIndicators()
    {
        if (m_showingBurstMsg)
            m_tvCallTimer.setVisibility(VISIBLE);
        else
        {
            if (noCall())
            {
                m_tvCallTimer.setVisibility(GONE);

                if (Biz.Instance.getLineInSlot(Biz.Instance.getCurSlot()) == null)
                    if(DesktopFragmented.Instance != null)
                        DesktopFragmented.Instance.stopBlinkingAll();

                return;
            }
        
            m_tvCallTimer.setVisibility(VISIBLE);
        }
    }
    
    /**
     * Fills the two MyPhone labels under the caller area, and hides them whenever a number is
     * typed. Without a registered line it explains why: no network, mobile data not allowed, no
     * account, registration failed or in progress. With a registered line it shows the MyPhone
     * forwarding profile and custom message. callIndicators, statusIndicators and forceResolve
     * choose which parts run.
     */
    void _updateMyPhoneStatus(Line line, boolean callIndicators, boolean statusIndicators, boolean forceResolve)
    {
        if (line == null || !line.IsRegistered())
        {
            if (StringUtils.isValid(getCurNumber()))
            {
                m_txtMyPhoneProfile.setVisibility(GONE);
                m_txtMyPhoneCustomStatus.setVisibility(GONE);
                m_txtMyPhoneProfile.setText("");
                return;
            }
            else
            {
                m_txtMyPhoneProfile.setVisibility(VISIBLE);
                m_txtMyPhoneCustomStatus.setVisibility(VISIBLE);
            }

            switch (m_curNetworkState)
            {
            case NONE:
            {
                // Biz reporting MOBILE while this fragment recorded NONE is shown as mobile data
                // not being allowed.
                if (Biz.Instance.getNetworkState() == NetworkStateNotifier.NetworkState.MOBILE)
                    m_txtMyPhoneProfile.setText(R.string.status_3g_not_allowed);
                else
                    m_txtMyPhoneProfile.setText(R.string.status_no_network);

                break;
            }

            default:
            {
                String unregStatus = ResourceUtils.getString(R.string.notification_not_registered);

                if (line == null)
                {
                    if (G.D)
                        Log.d(TAG, "in _updateMyPhoneStatus, no line in slot " + Biz.Instance.getCurSlot() + ", line idx: " + Biz.Instance.getLineIdxInSlot(Biz.Instance.getCurSlot()));

                    // we really have no lines in this slot
                    if(Profile.findActiveProfile() != null)
                        m_txtMyPhoneProfile.setText(unregStatus);
                    else                  
                        m_txtMyPhoneProfile.setText(R.string.activate_account); 
                        
                    break;
                }

                if(G.D)
                    Log.d(TAG, "in _updateMyPhoneStatus, dialer state = " + m_dialerState + ", line registered: " + line.IsRegistered() + ", reg active: " +  line.IsRegisteringActive() + ", network state: " + m_curNetworkState);
                
                if (line.IsRegistered())
                    m_txtMyPhoneProfile.setText(R.string.status_onhook);
                else
                {
                    if (line.getLastCode() == 407)
                        m_txtMyPhoneProfile.setText(R.string.status_unsupported_pbx);
                    else if (line.getLastCode() >= 400)
                        m_txtMyPhoneProfile.setText(R.string.status_registration_failed);
                    else
                    {
                        if (line.IsRegisteringActive())
                            m_txtMyPhoneProfile.setText(R.string.status_registering);
                        else
                            m_txtMyPhoneProfile.setText(unregStatus);
                    }
                }
            }
            }

            m_txtMyPhoneCustomStatus.setText("");
            return;
        }
    
        m_txtMyPhoneProfile.setVisibility(StringUtils.isValid(getCurNumber())? GONE : VISIBLE);
        m_txtMyPhoneCustomStatus.setVisibility(StringUtils.isValid(getCurNumber())? GONE : VISIBLE);

        MyPhoneState state = MessageHelpers.getMyPhoneState(line);
        MyPhoneConnection.ConnectionState connectionState = state.getConnectionState();

        MyExtensionInfo info = state.getMyInfo();

        // A new own number from MyPhone, or a forced request, triggers a fresh lookup so the
        // user's own picture and name follow the server.
        if (forceResolve || (!StringUtils.isEmpty(info.getNumber()) && !info.getNumber().equals(m_myNumber)))
        {
            m_myNumber = info.getNumber();
            resolveUser();
        }
        
        if(callIndicators)
        {
            _updateIndicators();
        }

        if(!statusIndicators)
            return;

        // Only a connected MyPhone with a forwarding profile fills the labels. Disconnected and
        // failed states show the disconnected text, and connecting shows the registering text.
        switch (connectionState)
        {
        case CONNECTED:
        {
            ForwardingProfile curProfile = state.getCurFwdProfile();
            
            if (curProfile == null)
            {
                Log.e(TAG, "MyPhone is connected, but ForwardingProfile is null");
                m_txtMyPhoneProfile.setText("");
                return;
            }
            
            final String profileStatus = MessageHelpers.getForwardingProfileDisplayName(state, curProfile);
            
            if (G.D)
                Log.d(TAG, "onMyInfo: current profile = " + curProfile.getName() + " (" + profileStatus + ")");
            
            String customMsg = curProfile.getCustomMessage().trim();
            if (StringUtils.isValid(customMsg))
            {
                m_txtMyPhoneProfile.setText(profileStatus);
                m_txtMyPhoneCustomStatus.setText(customMsg);
            }
            else
            {
                m_txtMyPhoneProfile.setText(profileStatus);
                m_txtMyPhoneCustomStatus.setText("");
            }

            break;
        }

        case DISCONNECTED: 
        case DISCONNECTING:
        case UNINITIALIZED:
        case CONNECTION_FAILED:
        {
            m_txtMyPhoneProfile.setText(R.string.myphone_disconnected);
            m_txtMyPhoneCustomStatus.setText("");
            break;
        }

        case CONNECTING:
        {
            m_txtMyPhoneProfile.setText(R.string.status_registering);
            break;
        }

        default:
            break;
        }
    }

    private boolean m_isRunning;

    @Override public void allEnded()
    {
    }

    public boolean attTransferPressed()
    {
        return m_dialerState == DialerState.ATT_TRANSFER_PRESSED_HAVE_NUMBER || m_dialerState == DialerState.ATT_TRANSFER_PRESSED_NO_NUMBER;
    }

    /**
     * Syncs the state with the current slot's call, not with newCall. Unhandled call states leave
     * the state alone, and a missing call resets the screen only if it was not already idle.
     */
    @Override public void callAnswered(int slot, ICall newCall)
    {
        ICall call = Biz.Instance.getCallInSlot(Biz.Instance.getCurSlot());
    
        if (G.D)
            Log.d(TAG, "slot = " + Biz.Instance.getCurSlot() + ", call = " + call);

        DialerState newState;
    
        if (call != null)
        {
            if (G.D)
                Log.d(TAG, "call not null, state: " + call.getState());

            switch (call.getState())
            {
            case DIALING:
                newState = DialerState.DIALING;
                break;
            case ESTABLISHED:
                newState = DialerState.ESTABLISHED;
                break;
            case HELD:
                newState = DialerState.HELD;
                break;
            case HOLD:
            case RETRIEVEREQUESTED:
                newState = DialerState.HOLD;
                break;
            default:
                return;
            }
        }
        else if (!noCall())
        {
            newState = DialerState.NO_CALL_NO_NUMBER;
        }
        else
            return;

        setDialerState(newState);
    }

    /**
     * Once profiles exist, the no-profile dialog is no longer needed. The whole UI is then
     * refreshed, since the lines may have changed.
     */
    @Override public void configurationChanged()
    {
        Log.i(TAG, "configurationChanged");

        if (m_noProfileDialog != null && Profile.hasProfiles())
        {
            m_noProfileDialog.dismiss();
            m_noProfileDialog = null;
        }

        UpdateUI();
    }
    
    @Override public void contactResolved(int token, ContactListHelper.ContactInfo contact)
    {
    }

    /**
     * Only the slot colours depend on the current slot here; the rest is refreshed by whoever
     * changed the slot.
     */
    @Override public void curSlotChanged(int slot)
    {
        if (G.D)
            Log.d(TAG, "curSlotChanged " + slot);

        _updateSlotButtons();
    }

    /**
     * A dialing call in another slot only recolours its slot button.
     */
    @Override public void dialing(int slot, ICall call)
    {
        Log.i(TAG, "******** UI DIALING CALL in slot " + slot + ", cur slot = " + Biz.Instance.getCurSlot());

        if (slot == Biz.Instance.getCurSlot())
        {
            setDialerState(DialerState.DIALING);
            UpdateUserInfo(call);
        }
        _updateSlotButtons();
    }

    /**
     * An end on the current slot goes idle, except for a conference call whose transfer succeeded,
     * and it shows the call length unless the reason is 3. An end on a slot whose transfer partner
     * is the current slot either moves the UI to the ended slot, when the current slot is empty,
     * or just redraws the buttons.
     */
    @Override public void ended(int slot, int reason)
    {
        Log.i(TAG, "******** UI CALL ENDED in slot " + slot + ", cur slot = " + Biz.Instance.getCurSlot() + ", activity: " + getActivity());

        if (slot == Biz.Instance.getCurSlot())
        {
            ICall curCall = getCurCall();
            if (!isConferenceCall() || curCall == null || curCall.getState() != CallState.TRANSFER_SUCCEED)
                setDialerState(DialerState.NO_CALL_NO_NUMBER);

            UpdateUserInfo(null);
            if (reason != 3)
                _setBurstStatus(Messages.getMessageForEndedCall(Biz.Instance.getCallEstablishedTime(slot)), BURST_SHORT);
        }

        else
        {
            if(Biz.Instance.getAttendedTransferToSlot(slot) == Biz.Instance.getCurSlot())
            {
                if (getCurCall() == null)
                {
                    setDialerState(DialerState.NO_CALL_NO_NUMBER);
                    Biz.Instance.setCurSlot(slot);
                    _setBurstStatus(Messages.getMessageForEndedCall(Biz.Instance.getCallEstablishedTime(slot)), BURST_SHORT);
                }
                else // another slot involved in transfer
                {
                    _updateDialerButtons();
                }
            }

            _updateSlotButtons();
        }

        _updateProximity();
    }

    private boolean m_isFirstTimeEngineInited = true;

    /**
     * The status is refreshed on every call, but the first successful init also checks for
     * profiles and shows the no-profile dialog when there are none.
     */
    @Override public void engineInited(boolean ok)
    {
        Log.i(TAG, "engineInited: " + ok + ", cur inited = " + Biz.Instance.isEngineInited());
        UpdateLineName();
        _updateStatusText();
        
        if (!ok || !m_isFirstTimeEngineInited)
            return;

        if (G.D)
            Log.d(TAG, "engine inited first time, inited = " + ok + ", showing license if needed");

        m_isFirstTimeEngineInited = false;

        if (!Profile.hasProfiles())
            _manageProfiles(false, true);
    }

    /**
     * The number is cleared, and setNumber keeps it while a fragment parameter is pending. In that
     * case the state becomes NO_CALL_HAVE_NUMBER, so a number handed in from elsewhere survives
     * the reset.
     */
    @Override public void engineReset()
    {
        Log.i(TAG, "engineReset");

        setNumber("", null);
        setDialerState(m_fragmentParam != null && StringUtils.isValid(getCurNumber()) ? DialerState.NO_CALL_HAVE_NUMBER : DialerState.NO_CALL_NO_NUMBER);

        UpdateUserInfo(null);
        _updateSlotButtons();
    }

    /**
     * The current slot moves to ESTABLISHED and shows the caller. A partner slot in an attended
     * transfer only redraws the buttons, so transfer completion becomes available. Either way, the
     * dialer goes online.
     */
    @Override public void established(int slot, ICall call)
    {
        Log.i(TAG, "******** UI CALL ESTABLISHED in slot " + slot + ", cur slot = " + Biz.Instance.getCurSlot());

        if (G.D)
            Log.d(TAG, "call info: " + call.getCallInfo());

        DialerState curDialerState = m_dialerState;

        if (slot == Biz.Instance.getCurSlot())
        {
            setDialerState(DialerState.ESTABLISHED);
            UpdateUserInfo(call);
        }
        else
        if(slot == Biz.Instance.getAttendedTransferToSlot(Biz.Instance.getCurSlot()))
        {
        	_updateDialerButtons();
        }

        changeOnlineMode(true);
    }

    @Override public void held(int slot, ICall call)
    {
        Log.i(TAG, "******** UI CALL HELD in slot " + slot);

        if(slot == Biz.Instance.getCurSlot())
            setDialerState(DialerState.HELD);
    }

    /**
     * A hold on the current slot during transfer entry means the transfer can now be committed, so
     * the commit button is enabled instead of switching to HOLD. A hold on another slot recolours
     * it and redraws the buttons when it is the attended-transfer partner.
     */
    @Override public void hold(int slot, ICall call)
    {
        Log.i(TAG, "********** UI HOLD in slot " + slot);

        if (slot == Biz.Instance.getCurSlot())
        {
            if (transferPressed())
            {
                m_transferHoldSucceeded = true;
                _updateDialerButtons();
            }
            else
                setDialerState(DialerState.HOLD);
        }
        else
        {
            _updateSlotButtons();

            if (slot == Biz.Instance.getAttendedTransferToSlot(Biz.Instance.getCurSlot()))
            {
                _updateDialerButtons();
            }
        }
    }

    /**
     * Only DIALING and ESTABLISHED have a keypad-versus-in-call layout choice, so other states
     * ignore the toggle.
     */
    @Override public void incallKeypadEnabled(int slot, boolean enabled)
    {
        Log.i(TAG, "******** UI incallKeypadEnabled in slot " + slot);

        if (m_dialerState == DialerState.DIALING || m_dialerState == DialerState.ESTABLISHED)
            _updateDialerButtons();

    }
    
    public boolean isInTransfer()
    {
        return transferPressed() || attTransferPressed();
    }

    public boolean isRunning()
    {
        return m_isRunning;
    }

    /**
     * Biz reports every outgoing call here. The number is remembered for redial, and an idle
     * dialer follows the call to its slot.
     */
    @Override public void makeCall(int slot, String number)
    {
        if (m_dialerState == DialerState.NO_CALL_NO_NUMBER && slot != Biz.Instance.getCurSlot())
            Biz.Instance.setCurSlot(slot);

        m_lastDialedNumber = number;
    }

    @Override public void messageWaiting(int slot)
    {
        if (slot == Biz.Instance.getCurSlot())
            _updateIndicators();
    }

    /**
     * Opens at most one error dialog. "Try again" reinitialises the engine, and both buttons close
     * it through _cancelNetworkErrorDialog.
     */
    @Override public void networkError(int slot)
    {
        Log.i(TAG, "networkError");

        if (m_networkErrorDialog != null)
            return;

        TextView tv = Global.createStandardDialogView(getActivity());
        tv.setText(R.string.msg_unable_to_connect);

        m_networkErrorDialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), Global.isWhiteTheme() ? R.style.MyDialogWhite : R.style.MyDialog), Global.isWhiteTheme() ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK)
            .setView(tv)
            .setPositiveButton(ResourceUtils.getString(R.string.try_again), new DialogInterface.OnClickListener()
            {
                @Override public void onClick(DialogInterface dialog, int which)
                {
                    Biz.Instance.reinitEngine();
                    _cancelNetworkErrorDialog();
                }
            })
            .setNegativeButton(ResourceUtils.getString(R.string.close), new DialogInterface.OnClickListener()
            {
                @Override public void onClick(DialogInterface dialog, int which)
                {
                    _cancelNetworkErrorDialog();
                }
            })
            .create();

        _clearNetworkErrorDialogOnDismiss(m_networkErrorDialog);

        DialogHelper.registerDialog(getActivity(), m_networkErrorDialog);

        if (!getActivity().isFinishing())
            m_networkErrorDialog.show();
    }
    @Override public void newCall(int slot, ICall call)
    {
        Log.i(TAG, "******** UI newCall in slot " + slot);
    }

    @Override public void onActiveConferences(Line line, Conferences conferences)
    {
        _updateDialerButtons();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (G.D)
            Log.d(TAG, "onActivityResult:" + requestCode + " result:" + resultCode + " data:" + data);
    }

    @Override public void onAndroidContactsUpdated(List< AndroidContactInfo > ac)
    {
    }

    @Override public void onChatTyping(Line line, ChatTyping musgProcessed)
    {
    }

    /**
     * The conference button depends on the MyPhone connection, so it is refreshed for any line. A
     * new connection may bring contact data, so the current number is looked up again.
     */
    @Override public void onConnectionState(Line line, MyPhoneConnection.ConnectionState connectionState)
    {
        if (line == Biz.Instance.getCurLine())
            _updateMyPhoneStatus(line, true, true, false);

        _customizeForConference(m_btnIncall7);

        if (connectionState == MyPhoneConnection.ConnectionState.CONNECTED)
            resolveUser();
    }

    @Override public void onContactsDbUpdated(Line line, ResponseContactChanged phonebook)
    {
        resolveUser();
    }

    @Override public void onExtensionsUpdated(Line line)
    {
        _customizeForConference(m_btnIncall7);
    }

    @Override public void onFileProgress(Line line, NotificationChatFileProgress msg)
    {
    }

    @Override public void onGroupsInfo(Line line, Groups groups)
    {
    }

    /**
     * Putting the handset down ends the current call only while audio is on the earpiece and the
     * call is neither on hold nor being put on hold.
     */
    @Override public void onHandsetDown()
    {
        ICall curCall = getCurCall();
        if(curCall != null && curCall.getState() != CallState.HOLDREQUESTED && curCall.getState() != CallState.HOLD && router.route().earpiece())
            Biz.Instance.DropCall(curCall);
    }

    /**
     * Lifting the handset dials only in states where a number is already typed.
     */
    @Override public void onHandsetUp()
    {
        if(m_dialerState == DialerState.NO_CALL_HAVE_NUMBER || m_dialerState == DialerState.NO_CALL_LINE_OPEN_HAVE_NUMBER || m_dialerState == DialerState.ATT_TRANSFER_PRESSED_HAVE_NUMBER)
            btnCallClick();
    }

    @Override public void onMyChatMessages(Line line, ResponseMyMessages msg, boolean isRead)
    {
        _updateIndicators();
    }

    @Override public void onMyChatPartiesUpdated(Line line)
    {
    }

    /**
     * Only the current line matters. The info flags decide which parts of the MyPhone status are
     * redrawn, and a new contact image forces a fresh lookup.
     */
    @Override public void onMyInfo(Line line, MyExtensionInfo info)
    {
        if(line == Biz.Instance.getCurLine())
        {
            _updateDialerButtons();
            _updateMyPhoneStatus(line, info.hasQueueStatus(), MessageHelpers.IsProfileInfoChanged(info), info.hasContactImage());
        }
    }

    /**
     * The network state is kept so status texts can mention it. Losing the network closes any
     * error dialog, since retrying cannot help.
     */
    @Override public void onNetworkStateChange(NetworkStateNotifier.NetworkState state, int networkType)
    {
        Log.i(TAG, "onNetworkStateChange, state = " + state);

        m_curNetworkState = state;

        if (m_curNetworkState == NetworkStateNotifier.NetworkState.NONE)
            _cancelNetworkErrorDialog();

        _updateStatusText();
    }

    @Override public void onPause()
    {
        super.onPause();
        onFocusChanged(false);

        if (G.D)
            Log.d(TAG, "Fragment pause");
    }

    @Override public void onPreferenceChange(String key)
    {
    }

    @Override public void onQueuesInfo(Line line, Queues queues)
    {
    }

    @Override public void onResume()
    {
        super.onResume();

        if (G.D)
            Log.d(TAG, "Fragment resume");

        setDialerState(m_dialerState);
        resolveUser();
        onFocusChanged(true);
    }

    /**
     * A ringing call takes the user to the incoming-call screen and returns before anything is
     * registered. Otherwise this registers for engine events, syncs the state with the current
     * slot's call, restores the number, refreshes the UI, registers with MyPhone, sets online mode
     * from the registered lines and starts the quality poll. The no-profile dialog is shown last
     * when no profile exists.
     */
    @Override public void onStart()
    {
        super.onStart();
        m_isRunning = true;

        if(Biz.Instance.isCallRinging())
        {
            DesktopFragmented.Instance.switchToIncomingCall();
            return;
        }

        boolean added = Biz.Instance.addUiNotification(this);
        m_curNetworkState = Biz.Instance.getNetworkState();
        
        if (G.D)
            Log.d(TAG, "main fragment start slot = " + Biz.Instance.getCurSlot() + ", just added: " + added);

        ICall call = Biz.Instance.getCallInSlot(Biz.Instance.getCurSlot());
    
        if (G.D)
            Log.d(TAG, "slot = " + Biz.Instance.getCurSlot() + ", call = " + call);
    
        if (call != null)
        {
            if (G.D)
                Log.d(TAG, "call not null, state: " + call.getState());

            DialerState newState = null;
    
            switch (call.getState())
            {
            case DIALING:
                newState = DialerState.DIALING;
                break;
            case ESTABLISHED:
                newState = DialerState.ESTABLISHED;
                break;
            case HELD:
                newState = DialerState.HELD;
                break;
            case HOLD:
            case RETRIEVEREQUESTED:
                newState = DialerState.HOLD;
                break;
            default:
                break;
            }
    
            if (newState != null)
                setDialerState(newState);
        }
    
        else if (noCall())
        {
            // An idle dialer with no call asks the current line to connect to MyPhone.
            Line line = Biz.Instance.getCurLine();
            if (line != null)
                line.connectToMyphone();
        }
        else
            setDialerState(attTransferPressed() ? DialerState.ATT_TRANSFER_PRESSED_NO_NUMBER : DialerState.NO_CALL_NO_NUMBER);

        // force keeps m_fragmentParam set while the input is refilled from it, and an empty
        // parameter re-applies the current text.
        setNumber(StringUtils.isValid(m_fragmentParam) ? m_fragmentParam : getCurNumber(), null, true);
        UpdateUI();
        _updateSlotButtons();

        if (m_dialerState == DialerState.NO_CALL_LINE_OPEN || m_dialerState == DialerState.ATT_TRANSFER_PRESSED_NO_NUMBER)
        	Biz.Instance.getRinger().startDialTone();

        MyPhoneController.Instance.addUiNotification(this);

        changeOnlineMode(Biz.Instance.hasRegisteredLines());

        Biz.Instance.enqueueTaskDelayed(m_checkQualityRating, 500, true);

        if (!Profile.hasProfiles())
            _manageProfiles(false, true);
    }

    /**
     * m_fragmentParam is cleared so a number handed in once is not restored on the next start. The
     * dial tone is stopped only when Biz reports the desktop as initialised.
     */
    @Override public void onStop()
    {
        m_isRunning = false;
        m_fragmentParam = null;

        if(G.D)
            Log.d(TAG, "main fragment stop");

        if(Biz.Instance.desktopInited())
            Biz.Instance.getRinger().stopDialTone();

        MyPhoneController.Instance.removeUiNotification(this);
        Digit.stopPlay(Biz.Instance.getRinger());
        super.onStop();
    }

    @Override public void onSystemParameters(Line line, ResponseSystemParameters params)
    {
        if (line == Biz.Instance.getCurLine())
            _updateMyPhoneStatus(line, true, true, false);
    }

    @Override public void onTabExit()
    {
    }

    /**
     * Moves space between the info screen and its two spacers as the tab panel opens and closes.
     * If the resources held 3 and 2, an open panel gives the info screen weight 3 and the
     * anti-stub 5, and a closed panel swaps them and shows the stub.
     */
    @Override public void onTabPanelState(boolean opened)
    {
        final int SHOWN_WEIGHT = getContext().getResources().getInteger(R.integer.dialer_info_screen_weight);
        final int HIDDEN_WEIGHT = getContext().getResources().getInteger(R.integer.main_tabs_weight);
        
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) m_infoScreen.getLayoutParams();
        lp.weight = opened ? SHOWN_WEIGHT : SHOWN_WEIGHT + HIDDEN_WEIGHT;
        findViewById(R.id.info_screen_stub).setVisibility(opened ? GONE : VISIBLE);
        
        lp = (LinearLayout.LayoutParams) findViewById(R.id.info_screen_antistub).getLayoutParams();
        lp.weight = opened ? SHOWN_WEIGHT + HIDDEN_WEIGHT : SHOWN_WEIGHT;
    }

    /**
     * Re-applies the current dialer state when the dialer tab is selected again.
     */
    @Override public void onTabSelected()
    {
        if (G.D)
            Log.d(TAG, "main onTabSelected");

        setDialerState(m_dialerState);
    }

    @Override public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount count)
    {
    }

    /**
     * Accepts a result only for the number now typed, or for the user's own number while the input
     * is empty, so late results for older input are dropped. The token check keeps a result from
     * one lookup off a number that merely matches. With an image it shows the photo; without one
     * it shows the anonymous picture, or none when the user is not registered.
     */
    @Override public void onUserResolved(Object token, ContactListHelper.ContactInfo contact)
    {
        if (!(StringUtils.isEmpty(getCurNumber()) && m_myNumber.equals(contact.number)) && !getCurNumber().equals(contact.number))
            return;

        if(G.D)
            Log.d(TAG, "onUserResolved: token = " + token + ", cur number = " + getCurNumber());

        boolean noCall = StringUtils.isEmpty(getCurNumber());

        if (contact.image != null)
        {
            if (noCall)
            {
                if (!StringUtils.isEmpty(getCurNumber()))
                    return;

                m_userImage.resolvePhoto(contact.image);
                getActivity().getUserImage().resolvePhoto(contact.image);
            }
            else
            {
                if (!getCurNumber().equals(token))
                    return;

                m_userImage.resolvePhoto(contact.image);
            }
        }
        else
        {
            if (noCall)
            {
                if (!StringUtils.isEmpty(getCurNumber()))
                    return;

                com.telvafen.vce.Line line = Biz.Instance.getCurLine();

                m_userImage.setImageResource(line != null && line.IsRegistered() ? R.drawable.anonymous : 0);
                getActivity().getUserImage().setImageResource(line != null && line.IsRegistered() ? R.drawable.anonymous : 0);
            }
            else
            {
                if (!getCurNumber().equals(token))
                    return;

                m_userImage.setImageResource(R.drawable.anonymous);
            }
        }

        // The contact name is shown only for a typed number; the own-user display keeps the name
        // label blank.
        m_tvUserName.setText(StringUtils.isValid(contact.name) && !StringUtils.isEmpty(getCurNumber()) ? contact.name : "");
    }

    @Override public void preMakeCall(int slot, String number)
    {
    }

    /**
     * Ignored for slots without a line. A registration on the current slot refreshes the status
     * and the user's own lookup, and any registration puts the dialer online.
     */
    @Override public void registered(int slot, String registrationName)
    {
        if (Biz.Instance.getLineInSlot(slot) == null)
            return;

        Log.i(TAG, "*********** UI LINE REGISTERED in slot " + slot + ", cur slot = " + Biz.Instance.getCurSlot());

        if (slot == Biz.Instance.getCurSlot())
        {
            _updateStatusText();
        }

        if (G.D)
            Log.d(TAG, "UA = " + registrationName);

        if (slot == Biz.Instance.getCurSlot())
            resolveUser();

        changeOnlineMode(true);
    }

    @Override public void registering(int slot)
    {
        Log.i(TAG, "*********** UI LINE REGISTERING in slot " + slot);

        if (slot == Biz.Instance.getCurSlot())
            _updateStatusText();
    }

    @Override public void replaced(int slot)
    {
        Log.i(TAG, "******** UI replaced call in slot " + slot);
    }

    /**
     * The router reports the actual route, which redraws the speaker button and recomputes the
     * route after it.
     */
    @Override public void rerouted(Route route)
    {
        CustomizeForSpeaker(m_btnIncall5, route);
    }

    /**
     * Enables or disables the slot buttons, keypad and two-button row together, each only two view
     * levels deep.
     */
    void setDialerEnabled(boolean enabled)
    {
        setEnabled((ViewGroup)findViewById(R.id.slots_layout), enabled);
        setEnabled(m_dialerButtons, enabled);
        setEnabled((ViewGroup)findViewById(R.id.aux_three_buttons2), enabled);
    }

    /**
     * The single entry point for state changes. An unchanged state returns at once. The new state
     * is stored before any side effect, so nested calls through setNumber and onNumberChanged
     * already see it. The in-call keypad is switched off outside DIALING and ESTABLISHED, and
     * buttons and status are redrawn last.
     */
    void setDialerState(DialerState newState)
    {
        if (G.D)
            Log.d(TAG, "setDialerState " + newState + ", isShown: " + isShown() + ", cur slot = " + Biz.Instance.getCurSlot() + ", cur state = " + m_dialerState);

        if (m_dialerState == newState)
            return;

        m_dialerState = newState;

        // The cases fall through on purpose. Idle with no number clears the input, updates the
        // slots and stops the dial tone. The listed states update the slots and stop the tone. Any
        // state without its own label only stops the tone. Open-line states clear the input and
        // start the tone, and blind-transfer entry only clears the input.
        switch (m_dialerState)
        {
        case NO_CALL_NO_NUMBER:
        {
            setNumber("", null);
            // fall through
        }
        case NO_CALL_HAVE_NUMBER:
        case NO_CALL_LINE_OPEN_HAVE_NUMBER:
        case DIALING:
        case ESTABLISHED:
        case HOLD:
        case HELD:
        case ATT_TRANSFER_PRESSED_HAVE_NUMBER:
        {
            _updateSlotButtons();
            // fall through
        }
        default:
        	Biz.Instance.getRinger().stopDialTone();
            break;

        case NO_CALL_LINE_OPEN:
        case ATT_TRANSFER_PRESSED_NO_NUMBER:
            setNumber("", null);
        	Biz.Instance.getRinger().startDialTone();
            break;

        case TRANSFER_PRESSED_NO_NUMBER:
        {
            setNumber("", null);
        }
        }

        if(m_dialerState != DialerState.DIALING && m_dialerState != DialerState.ESTABLISHED)
            Biz.Instance.enableIncallKeypad(false);

        _updateDialerButtons();
        _updateStatusText();
    }

    void setNumber(String txt, String strUserName)
    {
        setNumber(txt, strUserName, false);
    }

    /**
     * Writes a number into the input from code. It is ignored when empty while a fragment
     * parameter is pending, and a non-empty number clears that parameter unless force is set. The
     * manual flag makes the text watcher skip its own callback, so onNumberChanged runs exactly
     * once, here.
     */
    void setNumber(String txt, String strUserName, boolean force)
    {
        if (m_fragmentParam != null && !StringUtils.isValid(txt))
            return;

        if (!force && StringUtils.isValid(txt))
            m_fragmentParam = null;

        if (G.D)
            Log.d(TAG, "setNumber: number = " + txt + ", name = " + strUserName);

        m_nameFromSip = strUserName;

        if (!txt.equals(getCurNumber()))
        {
            m_numberIsSetManually = true;

            // When the last resolved number differs from the input, edits are carried over onto
            // it. With input "55", resolved "555" and new text "556", the result is "5556". With
            // input "555", resolved "5551" and new text "55", one character is removed, giving
            // "555", or an empty string when too many characters are cut.
            if (StringUtils.isValid(m_lastResolvedNumber) && !m_lastResolvedNumber.equals(getCurNumber()))
            {
                if (txt.startsWith(getCurNumber()))
                    txt = m_lastResolvedNumber + txt.substring(getCurNumber().length());
                else
                    if (getCurNumber().startsWith(txt))
                    {
                        int diff = getCurNumber().length() - txt.length();
                        txt = m_lastResolvedNumber.substring(0, diff < m_lastResolvedNumber.length() ? m_lastResolvedNumber.length() - diff : 0);
                    }
            }
            
            m_inp.setText(txt);
            onNumberChanged(false);
            m_numberIsSetManually = false;
        }
    }

    public boolean transferPressed()
    {
        return m_dialerState == DialerState.TRANSFER_PRESSED_HAVE_NUMBER || m_dialerState == DialerState.TRANSFER_PRESSED_NO_NUMBER;
    }

    @Override public void tunnelStatusChanged(int slot)
    {
        if (slot == Biz.Instance.getCurSlot())
            _updateStatusText();
    }

    /**
     * A current-slot unregistration shows the long burst message. Code 407 replaces any open error
     * dialog with the incompatible-PBX notice. When no registered line is left, the dialer goes
     * offline, which resets it to idle and disables it.
     */
    @Override public void unregistered(int slot, int code)
    {
    	if (slot == Biz.Instance.getCurSlot())
            _setBurstStatus(Messages.getMessageForUnregisteredAccount(code), BURST_LONG);

        if (code == 407)
        {
            if(m_networkErrorDialog != null)
                m_networkErrorDialog.cancel();

            TextView tv = Global.createStandardDialogView(getActivity());
            tv.setText(R.string.not_compatible_pbx);

            m_networkErrorDialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), Global.isWhiteTheme() ? R.style.MyDialogWhite : R.style.MyDialog), Global.isWhiteTheme() ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK)
                .setView(tv)
                .setPositiveButton(ResourceUtils.getString(R.string.ok), null)
                .create();

            _clearNetworkErrorDialogOnDismiss(m_networkErrorDialog);

            DialogHelper.registerDialog(getActivity(), m_networkErrorDialog);

            if (!getActivity().isFinishing())
                m_networkErrorDialog.show();
        }

        if (!Biz.Instance.hasRegisteredLines())
            changeOnlineMode(false);
    }

    /**
     * The idle states differ by whether the line is open and a number is typed. Call states follow
     * the engine's call states. The transfer states mark blind and attended transfer entry, each
     * with and without a typed number.
     */
    enum DialerState
    {
        NO_CALL_NO_NUMBER,
        NO_CALL_LINE_OPEN,
        NO_CALL_HAVE_NUMBER,
        DIALING,
        DIALING_TRANSFER,
        RINGING,
        ANSWERING,
        ESTABLISHED,
        HOLD,
        HELD,
        TRANSFER_PRESSED_NO_NUMBER,
        TRANSFER_PRESSED_HAVE_NUMBER,
        ATT_TRANSFER_PRESSED_NO_NUMBER,
        ATT_TRANSFER_PRESSED_HAVE_NUMBER,
        NO_CALL_LINE_OPEN_HAVE_NUMBER
    }

    /**
     * The click listeners below are fields so the customize methods can reattach the same instance
     * whenever a button changes role; each one forwards to its matching btn method.
     */
    private final View.OnClickListener m_btnRedialClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnRedialClick();
        }
    };

    // main page buttons
    private final View.OnClickListener m_btnCallClick = new View.OnClickListener()
    {

        @Override public void onClick(View v)
        {
            btnCallClick();
        }
    };

    private final View.OnClickListener m_btnAnswerClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnAnswerClick();
        }
    };

    private final View.OnClickListener m_btnDropClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnDropClick();
        }
    };

    private final View.OnClickListener m_btnHoldClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnHoldClick();
        }
    };

    private final View.OnClickListener m_btnTransferInitClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnTransferInitClick();
        }
    };

    private final View.OnClickListener m_btnTransferCommitClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnTransferCommitClick();
        }
    };

    private final View.OnClickListener m_btnAttendedTransferInitClick = new View.OnClickListener()
    {

        @Override public void onClick(View v)
        {
            btnAttendedTransferInitClick();
        }
    };

    private final View.OnClickListener m_btnAttendedTransferCancelClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnAttendedTransferCancelClick();
        }
    };

    private final View.OnClickListener m_btnRetrieveClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnRetrieveClick();
        }
    };

    private final View.OnClickListener m_btnContactsClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnContactsClick();
        }
    };

    private final View.OnClickListener m_btnBackpaceClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnBackspaceClick();
        }
    };

    private final View.OnLongClickListener m_btnBackpaceLongClick = new View.OnLongClickListener()
    {
        @Override 
        public boolean onLongClick(View view)
        {
            btnBackspaceLongClick();
            return true;
        }
    };    

    private final View.OnClickListener m_btnHistoryClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnHistoryClick();
        }
    };

    private final View.OnClickListener m_btnShowKeypadClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnShowKeypadClick();
        }
    };

    private final View.OnClickListener m_btnHideKeypadClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnHideKeypadClick();
        }
    };

    private final View.OnClickListener m_btnSpeakerClick = new View.OnClickListener()
    {
        @Override  public void onClick(View v)
        {
            btnSpeakerClick((FancyButton)v);
        }
    };

    private final View.OnClickListener m_btnMuteOnClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnMuteOnClick((FancyButton)v);
        }
    };

    private final View.OnClickListener m_btnMuteOffClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnMuteOffClick((FancyButton)v);
        }
    };

    private final View.OnClickListener m_btnConferenceClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnConferenceClick();
        }
    };
    
    private final View.OnClickListener m_btnRecordingClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnRecordingClick((FancyButton)v);
        }
    };
    
    private final View.OnClickListener m_btnDivertClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnDivertClick();
        }
    };
    
    private final View.OnClickListener m_btnDivertToVoicemailClick = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            btnDivertToVoicemailClick();
        }
    };
    
    /**
     * Ends a burst message and puts the normal status back.
     */
    private final Runnable m_burstFinishCallback = new Runnable()
    {
        @Override public void run()
        {
            m_showingBurstMsg = false;
            _updateStatusText();
        }
    };

    // main page views
    private UserInput m_inp;
    /**
     * View references found once in _init and reused by every update.
     */
    private TextView m_tvConferenceCall;
    private UserImage m_userImage;
    private TextView m_tvUserName;
    private FancyLabel m_txtMyPhoneProfile;
    private FancyLabel m_txtMyPhoneCustomStatus;

    private TextView m_tvLineName;
    private TextView m_tvLineStatus;
    private TextView m_tvCallTimer;
    private ImageView m_imgQualityStatus;
    private View m_infoScreen = null;
    private ViewGroup m_dialerButtons;
    
    private View m_auxThreeButtons;
    private View m_auxTwoButtons;
    private View m_auxIncomingCallButtons;
    /**
     * The two-slot button changes role with the state, as call, redial, drop or transfer commit.
     * The one-slot button acts as backspace or hide-keypad, and the zero-slot button adds a
     * contact.
     */
    private FancyButton m_auxBtn2Slots;
    private FancyButton m_auxBtn1Slot;
    private FancyButton m_auxBtn0Slot;
    private FancyButton m_auxBigButton;
    private View m_incallButtons;
    
    private FancyButton m_btnLeft;
    private FancyButton m_btnMiddle;
    private FancyButton m_btnRight;

    // incall page buttons
    private FancyButton m_btnIncall1;
    private FancyButton m_btnIncall2;
    private FancyButton m_btnIncall3;
    private FancyButton m_btnIncall4;
    private FancyButton m_btnIncall5;
    private FancyButton m_btnIncall6;
    private FancyButton m_btnIncall7;
    private FancyButton m_btnIncall8;

    private FancyButton m_btnSlot1;
    private FancyButton m_btnSlot2;
    private FancyButton m_btnSlot3;
    private FancyButton m_btnSlot4;
    private FancyButton m_btnSlot5;

    /**
     * The user's own number from MyPhone, compared by onUserResolved and _updateMyPhoneStatus.
     */
    private String m_myNumber = "";

    /**
     * SIP display name from the last setNumber, used as the fallback name by m_resolveUser.
     */
    private String m_nameFromSip = null;

    /**
     * True only while setNumber writes the input, so the text watcher's callback is skipped.
     */
    private boolean m_numberIsSetManually = false;

    /**
     * Last number reported by makeCall, which btnRedialClick puts back into the input.
     */
    private String m_lastDialedNumber = "";

    private AsyncTask<Void, Void, Boolean> m_resolveUserTask;
    private AsyncTask<Void, Void, Boolean> m_resolveMyUserTask;

    /**
     * The mode last applied through changeOnlineMode and the value it is compared against; both
     * start offline.
     */
    private boolean m_onlineMode = false;
    private boolean m_prevOnlineMode = false;
}
