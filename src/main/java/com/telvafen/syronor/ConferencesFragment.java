/*
 * Shows the user's conferences in an expandable list, adds participants to a running conference
 * from contacts or a typed number, and walks through a multi-step wizard that creates or edits a
 * scheduled conference. The State enum drives the screen: _setState switches which layouts and
 * buttons are visible, and before each switch it calls Schedule.onStateChanged so the one contact
 * list shared by two wizard steps saves and restores its selection. Server data arrives through
 * the IMyPhoneUiNotification callbacks, which are registered in onStart and removed in onStop.
 * Each update refreshes m_mfState and the adapters, then _updateState decides whether to leave for
 * the dialer or open the schedule wizard. ActiveConferencesAdapter turns group positions into
 * header rows or per-conference ConferenceAdapter instances, and user actions are sent through
 * MyPhoneController.Instance.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.MyPhoneState;
import com.telvafen.myphone.proto.ActionType;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.ConferenceParticipant;
import com.telvafen.myphone.proto.ConferenceParticipantStatus;
import com.telvafen.myphone.proto.ConferenceParticipants;
import com.telvafen.myphone.proto.ConferenceState;
import com.telvafen.myphone.proto.ConferenceStateOrBuilder;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.RequestUpsertScheduledConference;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.Line;
import com.telvafen.widget.CustomLinearLayout;
import com.telvafen.widget.FancyButton;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class ConferencesFragment extends TcxFragment implements IMyPhoneUiNotification, ContactsEmailsDialog.Listener {
    static final String TAG = Global.tag("ConferencesFragment");
    /**
     * Marker objects compared by reference with a recycled view's tag, so a convertView is reused
     * only if it was inflated from the same layout; header and participant rows share one
     * expandable list and would otherwise be mixed up.
     */
    private static final Object VIEW_TAG_CONF_HEADER = new Object();
    private static final Object VIEW_TAG_CONF_PARTICIPANT = new Object();
    /**
     * One pattern serves both directions: _parseServerDate reads server start and end strings with
     * it, and scheduleConference writes start and end strings with it; the pattern holds no zone,
     * so the code shifts by the default zone offset itself.
     */
    private static final SimpleDateFormat m_dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Empty participant list with a FullUpdate action, given to the private conference adapter
     * when not in active-only mode so that the private group has no rows and is not counted.
     */
    private static final ConferenceParticipants m_emptyConferenceParticipants;

    static {
        ConferenceParticipants.Builder confInfo = ConferenceParticipants.newBuilder();
        confInfo.setAction(ActionType.FullUpdate);
        m_emptyConferenceParticipants = confInfo.build();
    }

    /**
     * Static, so the mode set by showActiveConferencesOnly is shared by every instance of this
     * fragment; true lists active conferences plus the private one, false lists only non-active
     * (scheduled) conferences and makes the plus button open the schedule wizard.
     */
    private static boolean m_showActiveConferencesOnly = false;
    /**
     * Wizard data for the schedule steps; its text views and checkbox are assigned in the
     * constructor after inflation, so reset must not run before that.
     */
    Schedule m_schedule;
    private View.OnClickListener m_btnConfDeleteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View btn) {
            // The delete button's tag is the ConferenceAdapter set in getGroupView; the id is
            // captured now because the adapter list can be rebuilt while the confirmation dialog
            // is open.
            final ConferenceAdapter confAdapter = (ConferenceAdapter) btn.getTag();
            final int confId = confAdapter.getConfState().getId();

            DialogHelper.showYesNoDialog(
                    getActivity(),
                    ResourceUtils.getString(R.string.conf_delete_confirm),
                    new DialogHelper.OnYesNo() {
                        @Override
                        public void onYes() {
                            ConferenceStateOrBuilder confState = null;
                            // For non-private conferences the state is looked up again by id in
                            // m_mfState, since the list may have changed during the dialog; if the
                            // conference is gone, onYes does nothing.
                            if (confAdapter != m_adapterConferences.getPrivateConferenceAdapter()) {
                                for (ConferenceState cs : m_mfState.getActiveConferences().getItemsList()) {
                                    if (cs.getId() == confId) {
                                        confState = cs;
                                        break;
                                    }
                                }
                            } else {
                                // The private conference has no server entry, so its adapter's own
                                // builder, kept current by ConferenceAdapter.update, is used
                                // directly.
                                confState = confAdapter.getConfState();
                            }

                            if (confState == null)
                                return;

                            if (G.D)
                                Log.d(TAG, "Stopping conference " + confState.getName() +
                                        ", id = " + confState.getId() +
                                        ", pin = " + confState.getPinCode() +
                                        ", is scheduled: " + confState.getIsScheduled() +
                                        ", schedule id = " + confState.getScheduleID());
                            // Ends the conference by dropping each participant in turn; a
                            // scheduled entry with a schedule id is then also deleted on the
                            // server, and the reply is ignored.
                            _stopConference(confState.getParticipants(), confState.getPinCode());
                            if (confState.getIsScheduled() && confState.hasScheduleID()) {
                                MyPhoneController.Instance.deleteScheduledConference(
                                        Biz.Instance.getCurLine(),
                                        confState.getScheduleID(),
                                        confState.getPinCode(),
                                        message -> { }
                                );
                            }
                        }
                    }
            );
        }
    };
    private View.OnClickListener m_btnConfEditScheduleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View btn) {
            // Same tag as the delete button; schedule id and pin identify the scheduled conference
            // to fetch.
            final ConferenceAdapter confAdapter = (ConferenceAdapter) btn.getTag();
            final ConferenceStateOrBuilder confState = confAdapter.getConfState();
            MyPhoneController.Instance.getScheduledConference(
                    Biz.Instance.getCurLine(),
                    confState.getScheduleID(),
                    confState.getPinCode(),
                    message -> {
                        // A reply without a schedule request is logged and the wizard is not
                        // opened.
                        if (!message.hasScheduleConferenceRequest()) {
                            Log.e(TAG, "no conference schedule in result");
                            return;
                        }

                        // reset with true loads name, description, start, moderators, participants
                        // and emails from the server's request before step 1 is shown.
                        m_schedule.reset(message.getScheduleConferenceRequest(), true);
                        _setState(State.ScheduleSetParams);
                    }
            );

        }
    };
    private ActiveConferencesAdapter m_adapterConferences;
    private StringsAdapter m_adapterNumbers;
    /**
     * Target conference of the AddContacts and AddNumbers flows; updateActiveConferences re-points
     * it to the rebuilt adapter with the same id, and _updateState leaves for the dialer when it
     * is null in those states.
     */
    private ConferenceAdapter m_curAddConferenceAdapter;
    State m_state;
    /**
     * Line last passed to _updatePrivateConference; null until then, and _stopConference does
     * nothing while it is null.
     */
    private Line m_line;
    /**
     * Snapshot of the phone state taken in _updatePrivateConference; display names, the delete
     * lookup and the conference lists all read from it.
     */
    private MyPhoneState m_mfState;
    private final ConferenceParticipantComparator m_confParticipantComparator;
    private final ConferenceStateComparator m_conferenceStateComparator;
    private View.OnClickListener m_btnAddOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View btn) {
            // In active-only mode the button's tag is the adapter of the most recently drawn
            // conference header (see getGroupView), and the add flow opens only if that conference
            // is active.
            if (m_showActiveConferencesOnly) {
                m_curAddConferenceAdapter = (ConferenceAdapter) btn.getTag();
                if (m_curAddConferenceAdapter.getConfState().getIsActive()) {
                    _setState(State.AddContacts);
                }
            } else
                showScheduleDialog();
        }
    };
    private View.OnClickListener m_btnDropOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View btn) {
            // Participant row buttons carry a ConferenceParticipantAndPin tag set in
            // ConferenceAdapter.getView; a missing tag is ignored.
            ConferenceParticipantAndPin cp = (ConferenceParticipantAndPin) btn.getTag();
            if (cp != null)
                MyPhoneController.Instance.dropFromConference(m_line, cp.pin, cp.conferenceParticipant);
        }
    };
    private View.OnClickListener m_btnRedialOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View btn) {
            ConferenceParticipantAndPin cp = (ConferenceParticipantAndPin) btn.getTag();
            // Redial adds the participant again by number into the conference identified by the
            // pin.
            if (cp != null)
                MyPhoneController.Instance.addToConference(m_line, cp.pin, cp.conferenceParticipant.getNumber());
        }
    };
    private View.OnClickListener m_btnMuteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View btn) {
            ConferenceParticipantAndPin cp = (ConferenceParticipantAndPin) btn.getTag();
            // Mute and unmute share one button; getView chooses which of the two listeners to
            // attach from the participant's current status.
            if (cp != null)
                MyPhoneController.Instance.muteConferenceParticipant(m_line, cp.pin, cp.conferenceParticipant, true);
        }
    };
    private View.OnClickListener m_btnUnmuteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View btn) {
            ConferenceParticipantAndPin cp = (ConferenceParticipantAndPin) btn.getTag();
            if (cp != null)
                MyPhoneController.Instance.muteConferenceParticipant(m_line, cp.pin, cp.conferenceParticipant, false);
        }
    };
    /**
     * In step 1 the small done button is reused as "edit moderators" and opens step 1.1.
     */
    private View.OnClickListener m_btnScheduleEditModeratorsOnClickListener = view -> _setState(State.ScheduleAddModerators);
    private View.OnClickListener m_btnScheduleDoneOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View btn) {
            // Used by the Done buttons of steps 2 and 3; scheduleConference itself checks that
            // there is someone to invite.
            m_schedule.scheduleConference();
        }
    };
    private View.OnClickListener m_btnScheduleSaveModeratorsOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Leaving step 1.1 needs at least one selected moderator; the selection itself is
            // saved by Schedule.onStateChanged when _setState leaves ScheduleAddModerators.
            if (m_scheduleContacts.getSelectedEntries().size() == 0) {
                Biz.Instance.getRinger().shortVibrate();
                Toast.makeText(getActivity(), R.string.conf_schedule_error_no_moderators, Toast.LENGTH_LONG).show();
                return;
            }
            _setState(State.ScheduleSetParams);
        }
    };
    private View m_layoutConfStatus;
    private ExpandableListView m_listConferences;
    private View m_layoutConfAdd;
    private ContactList m_layoutConfAddContacts;
    private View m_layoutConfAddNumbers;
    private TextView m_confAddTitle;
    private TextView m_txtNumber;
    private TextView m_btnStartConference;
    private View m_btnStartNext;
    private View m_layoutSchedule;
    private TextView m_btnScheduleDone;
    private TextView m_btnScheduleDoneBig;
    private View m_btnScheduleNext;
    private View m_layoutScheduleSetParams;
    private TextView m_lblScheduleStartDate;
    private View m_layoutScheduleAddContacts;
    private TextView m_lblScheduleAddContactsTitle;
    /**
     * One contact list serves both the moderator step and the internal participant step;
     * Schedule.onStateChanged swaps its selection in and out on each state change.
     */
    private ContactList m_scheduleContacts;
    private View m_layoutScheduleAddEmails;
    private TextView m_txtScheduleEmail;
    private View m_btnCreate;

    /**
     * Adapters and the Schedule are created before inflation because the email list is bound to
     * m_schedule.adapterEmails and the schedule's fields are filled from the inflated views;
     * visibility for the initial ShowingStatus state is applied later by the forced _setState in
     * onStart.
     */
    public ConferencesFragment(Context context) {
        super(context);

        m_adapterConferences = new ActiveConferencesAdapter();
        m_adapterNumbers = new StringsAdapter();
        m_curAddConferenceAdapter = null;
        m_schedule = new Schedule();
        m_state = State.ShowingStatus;
        m_line = null;
        m_mfState = MyPhoneState.DEFAULT_INSTANCE;
        m_confParticipantComparator = new ConferenceParticipantComparator();
        m_conferenceStateComparator = new ConferenceStateComparator();

        if (G.D)
            Log.d(TAG, "conferences fragment " + this);
        // Inflates into this view itself, so every findViewById below searches the fragment's own
        // layout.
        getActivity().getLayoutInflater().inflate(R.layout.fragment_conferences, this, true);
        setBackgroundResource(Global.isWhiteTheme() ? R.drawable.very_very_light_grey : R.drawable.black);

        m_layoutConfStatus = findViewById(R.id.layout_conf_status);
        m_listConferences = (ExpandableListView) m_layoutConfStatus.findViewById(R.id.list_conferences);
        m_listConferences.setAdapter(m_adapterConferences);
        m_listConferences.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming group clicks stops groups from collapsing; getGroupView also expands
                // each group as it draws it.
                return true;
            }
        });

        m_layoutConfAdd = findViewById(R.id.layout_conf_add);
        m_layoutConfAddContacts = (ContactList) findViewById(R.id.add_conf_contacts);
        m_layoutConfAddNumbers = findViewById(R.id.add_conf_numbers);
        m_confAddTitle = (TextView) findViewById(R.id.lbl_conf_add_title);
        m_confAddTitle.setBackgroundColor(Global.isWhiteTheme() ? Color.WHITE : Color.TRANSPARENT);
        ((ListView) findViewById(R.id.list_numbers)).setAdapter(m_adapterNumbers);
        m_txtNumber = (TextView) findViewById(R.id.txt_number);
        findViewById(R.id.btn_add_one_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so " 101 " and "101" count as the same number in the duplicate
                // checks.
                String number = m_txtNumber.getText().toString().trim();
                // Refused with a vibration when the text is empty, already in the pending list, or
                // there is no target conference.
                if (!StringUtils.isValid(number) ||
                        m_adapterNumbers.getPosition(number) >= 0 ||
                        m_curAddConferenceAdapter == null) {
                    Biz.Instance.getRinger().shortVibrate();
                    return;
                }
                // A number that already belongs to the target conference is also refused; for the
                // private conference this list comes from the builder that update keeps current.
                for (ConferenceParticipant cp : m_curAddConferenceAdapter.getConfState().getParticipants().getItemsList())
                    if (cp.getNumber().equals(number)) {
                        Biz.Instance.getRinger().shortVibrate();
                        return;
                    }
                m_adapterNumbers.add(number);
                m_txtNumber.setText("");
            }
        });

        m_btnStartConference = (TextView) findViewById(R.id.btn_start_conference);
        m_btnStartConference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both start buttons run the same add step; _setState shows only one of them,
                // depending on whether contacts or numbers are on screen.
                _addParticipantsToCurrentConference();
            }
        });

        m_btnStartNext = findViewById(R.id.btn_start_next);
        m_btnStartNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _addParticipantsToCurrentConference();
            }
        });

        m_layoutSchedule = findViewById(R.id.layout_schedule);
        m_btnScheduleDone = (TextView) m_layoutSchedule.findViewById(R.id.btn_schedule_done);
        m_btnScheduleDoneBig = (TextView) m_layoutSchedule.findViewById(R.id.btn_schedule_done_big);
        m_btnScheduleNext = m_layoutSchedule.findViewById(R.id.btn_schedule_next);
        m_btnScheduleNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next moves forward in the wizard: step 1 to 2, step 1.1 to 2, step 2 to 3; the
                // button is hidden in step 3.
                if (m_state == State.ScheduleSetParams) {
                    Calendar now = Calendar.getInstance();
                    // Adding one second refuses a start in the current second as well; at
                    // 10:00:00.400 the limit becomes 10:00:01.400, so a start of 10:00:01.000 is
                    // refused and the picker is reopened.
                    now.add(Calendar.SECOND, 1);
                    if (m_schedule.startDate.before(now)) {
                        Toast.makeText(getActivity(), R.string.conf_time_passed, Toast.LENGTH_LONG).show();
                        m_layoutScheduleSetParams.findViewById(R.id.clicker_schedule_start_date).callOnClick();
                        return;
                    }
                    // The name is required and is checked after trimming, so a name of only spaces
                    // is refused.
                    if (!StringUtils.isValid(m_schedule.txtName.getText().toString().trim())) {
                        Biz.Instance.getRinger().shortVibrate();
                        Toast.makeText(getActivity(), R.string.conf_schedule_error_no_name, Toast.LENGTH_LONG).show();
                        return;
                    }

                    _setState(State.ScheduleAddInternalParticipants);
                } else if (m_state == State.ScheduleAddModerators) {
                    if (m_scheduleContacts.getSelectedEntries().size() == 0) {
                        Biz.Instance.getRinger().shortVibrate();
                        Toast.makeText(getActivity(), R.string.conf_schedule_error_no_moderators, Toast.LENGTH_LONG).show();
                        return;
                    }
                    _setState(State.ScheduleAddInternalParticipants);
                } else if (m_state == State.ScheduleAddInternalParticipants) {
                    _setState(State.ScheduleAddEmails);
                }
            }
        });

        m_layoutScheduleSetParams = m_layoutSchedule.findViewById(R.id.layout_schedule_set_params);
        m_schedule.txtName = (TextView) m_layoutScheduleSetParams.findViewById(R.id.txt_schedule_name);
        m_schedule.txtDescription = (TextView) m_layoutScheduleSetParams.findViewById(R.id.txt_schedule_description);
        m_schedule.chkEnableAnnouncements = (CheckBox) m_layoutScheduleSetParams.findViewById(R.id.chk_schedule_enable_announcements);
        m_lblScheduleStartDate = (TextView) m_layoutScheduleSetParams.findViewById(R.id.lbl_schedule_start_date_value);
        m_layoutScheduleSetParams.findViewById(R.id.clicker_schedule_start_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimePickerDialog.create(
                        getActivity(),
                        ResourceUtils.getString(R.string.conf_schedule_start_date),
                        m_schedule.startDate,
                        new DateTimePickerDialog.ApplyListener() {
                            @Override
                            public void onDateTimeSelected(Calendar c) {
                                // The chosen calendar replaces the start date, and the label gets
                                // the local zone's short name appended by _getTimeZoneStr.
                                m_schedule.startDate = c;
                                m_lblScheduleStartDate.setText(MessageHelpers.formatCalendarDateTime(m_schedule.startDate) +
                                        _getTimeZoneStr(m_schedule.startDate));
                            }
                        });
            }
        });

        m_layoutScheduleAddContacts = m_layoutSchedule.findViewById(R.id.layout_schedule_add_contacts);
        m_lblScheduleAddContactsTitle = (TextView) m_layoutScheduleAddContacts.findViewById(R.id.lbl_schedule_add_contacts_title);
        m_lblScheduleAddContactsTitle.setBackgroundColor(Global.isWhiteTheme() ? Color.WHITE : Color.TRANSPARENT);
        m_scheduleContacts = (ContactList) m_layoutScheduleAddContacts.findViewById(R.id.schedule_contacts);

        m_layoutScheduleAddEmails = m_layoutSchedule.findViewById(R.id.layout_schedule_add_emails);
        ((ListView) m_layoutScheduleAddEmails.findViewById(R.id.list_schedule_emails)).
                setAdapter(m_schedule.adapterEmails);
        m_txtScheduleEmail = (TextView) m_layoutScheduleAddEmails.findViewById(R.id.txt_schedule_email);
        m_layoutScheduleAddEmails.findViewById(R.id.btn_schedule_add_email_from_contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog reports the picked address back through onEmailSelected, which this
                // fragment implements.
                new ContactsEmailsDialog(getActivity(), m_mfState, ConferencesFragment.this).
                        show();
            }
        });
        m_layoutScheduleAddEmails.findViewById(R.id.btn_schedule_add_one_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed field is cleared only when addEmail accepts the address, so a refused
                // entry stays for editing.
                if (m_schedule.addEmail(m_txtScheduleEmail.getText().toString().trim()))
                    m_txtScheduleEmail.setText("");
            }
        });

        final View layoutMain = findViewById(R.id.layout_main);
        ((CustomLinearLayout) findViewById(R.id.layout_conferences)).setSoftKeyboardStateListener(new CustomLinearLayout.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardState(boolean isVisible) {
                // Keyboard changes are ignored unless the activity is showing the conference
                // screen.
                if (!_isVisible())
                    return;
                if (G.D)
                    Log.d(TAG, "onSoftKeyboardState: " + isVisible);
                // While the keyboard is up the tabs are hidden and the main layout switches
                // params; both contact lists are told as well so they can adjust too.
                getActivity().showTabs(!isVisible);
                layoutMain.setLayoutParams(isVisible ? CustomLinearLayout.LP_KEYBOARD_ON : CustomLinearLayout.LP_KEYBOARD_OFF);
                m_layoutConfAddContacts.onSoftKeyboardState(isVisible);
                m_scheduleContacts.onSoftKeyboardState(isVisible);
            }
        });

        m_btnCreate = findViewById(R.id.btn_add_conference);
        m_btnCreate.setBackgroundResource(Global.isWhiteTheme() ? R.drawable.plus_w : R.drawable.plus);
        // The same listener serves both modes; see m_btnAddOnClickListener for how it chooses
        // between adding contacts and scheduling.
        m_btnCreate.setOnClickListener(m_btnAddOnClickListener);

    }

    /**
     * Sends add requests for the selected contacts, or for the search text if none were sent, then
     * leaves the add screen; getCount is zero for an inactive or empty conference, so such a
     * target is refused with a vibration.
     */
    private void _addParticipantsToCurrentConference() {
        if ((m_layoutConfAddContacts.getSelectedEntries().size() == 0 && m_layoutConfAddContacts.getSearchText().length() == 0) ||
                m_curAddConferenceAdapter == null ||
                m_curAddConferenceAdapter.getCount() == 0) {
            Biz.Instance.getRinger().shortVibrate();
            return;
        }

        // Read once before queuing so every queued task carries the same pin even if the adapter
        // changes afterwards.
        String pin = m_curAddConferenceAdapter.getConfState().getPinCode();
        SoftKeyboardHelper.hideKeyboard(findViewById(R.id.layout_conferences));
        boolean addedSome = false;
        boolean addedAll = true;
        // Each valid selected number is queued on its own; for a selection of an empty entry and
        // "102", addedSome ends true and addedAll false, so the status view shows and the
        // partial-failure toast appears.
        for (String number : m_layoutConfAddContacts.getSelectedEntries()) {
            if (G.D)
                Log.d(TAG, "adding number");
            boolean added = false;
            if (StringUtils.isValid(number))
                added = _scheduleAddToConference(pin, number);
            addedSome |= added;
            addedAll &= added;
        }
        // When nothing selected was queued, the search text is tried as one number, so typing a
        // number without selecting a contact still adds it.
        if (!addedSome) {
            boolean added = addedSome = _scheduleAddToConference(pin, m_layoutConfAddContacts.getSearchText());
            addedSome |= added;
            addedAll &= added;
        }

        // Selection and pending numbers are cleared whether or not anything was sent, so the next
        // visit starts empty.
        m_layoutConfAddContacts.clearSelection();
        m_adapterNumbers.clear();

        if (addedSome) {
            _setState(State.ShowingStatus);
            // Clearing the parameter ends the "first_time" exception in _updateState, so an empty
            // list later leads back to the dialer.
            m_fragmentParam = null;
        } else {
            _exitOut();
        }

        if (!addedAll) {
            Biz.Instance.getRinger().shortVibrate();
            Toast.makeText(getActivity(), R.string.conf_error_coudnt_add_some_participants, Toast.LENGTH_LONG).show();
        }
    }

    private void _exitOut() {
        getActivity().switchToDialer();
    }

    /**
     * Falls back in order: the participant's display name, a group member name from m_mfState for
     * the number, then the raw number.
     */
    private String _getConferenceParticipantDisplayName(ConferenceParticipant conferenceParticipant) {
        if (StringUtils.isValid(conferenceParticipant.getDisplayName()))
            return conferenceParticipant.getDisplayName();
        String name = m_mfState.lookupGroupMemberName(conferenceParticipant.getNumber());
        if (StringUtils.isValid(name))
            return name;
        return conferenceParticipant.getNumber();
    }

    private boolean _isAlive(ConferenceParticipant proposedCps) {
        // Compares the status's numeric proto value with 4; update uses this to decide which entry
        // for a number is kept.
        return proposedCps.getStatus().getNumber() < 4;
    }

    private boolean _isVisible() {
        // Guards keyboard actions so they run only while the activity is showing the conference
        // screen.
        return getActivity() != null && getActivity().isInConference();
    }

    /**
     * Returns true as soon as a valid number is queued through Biz.Instance.enqueueTask; the
     * server result is not awaited, so true means queued, not added.
     */
    private boolean _scheduleAddToConference(final String pin, final String number) {
        if (G.D)
            Log.d(TAG, "scheduling number " + number + " for conference");
        if (!StringUtils.isValid(number))
            return false;

        Biz.Instance.enqueueTask(new Runnable() {
            @Override
            public void run() {
                // The line is read when the task runs, not when it is queued.
                MyPhoneController.Instance.addToConference(Biz.Instance.getCurLine(), pin, number);
            }
        });

        return true;
    }

    final void _setState(State state) {
        // Without force, asking for the current state changes nothing.
        _setState(state, false);
    }

    /**
     * force re-applies the views for the current state, which onStart needs after the fragment is
     * shown again.
     */
    private void _setState(State state, boolean force) {
        if (state == m_state && !force)
            return;
        Log.v(TAG, "_setState " + state + ", cur state = " + m_state +
                ", num numbers = " + m_adapterNumbers.getCount());
        // Runs before m_state changes so the schedule sees both the state being left and the one
        // being entered; this is what saves and restores selections in the shared contact list.
        m_schedule.onStateChanged(m_state, state);
        m_state = state;

        switch (m_state) {
            case ShowingStatus:
                // Each case sets all four top-level views; the plus button becomes INVISIBLE
                // rather than GONE outside the status view, so it keeps its space.
                m_btnCreate.setVisibility(View.VISIBLE);
                m_layoutConfStatus.setVisibility(View.VISIBLE);
                m_layoutConfAdd.setVisibility(View.GONE);
                m_layoutSchedule.setVisibility(View.GONE);
                break;
            case AddContacts:
                m_btnCreate.setVisibility(View.INVISIBLE);
                m_layoutConfStatus.setVisibility(View.GONE);
                m_layoutConfAdd.setVisibility(View.VISIBLE);
                m_layoutSchedule.setVisibility(View.GONE);

                m_layoutConfAddContacts.setVisibility(View.VISIBLE);
                // post defers loading until the list has been attached and laid out.
                m_layoutConfAddContacts.post(() -> m_layoutConfAddContacts.loadSomeContactsIfNeeded());
                m_layoutConfAddContacts.cancelSearch();
                m_layoutConfAddNumbers.setVisibility(View.GONE);
                m_confAddTitle.setText(R.string.conf_add_participants_or_enter_number);
                m_btnStartConference.setVisibility(View.VISIBLE);
                m_btnStartNext.setVisibility(View.GONE);
                break;

            case AddNumbers:
                m_btnCreate.setVisibility(View.INVISIBLE);
                m_layoutConfStatus.setVisibility(View.GONE);
                m_layoutConfAdd.setVisibility(View.VISIBLE);
                m_layoutSchedule.setVisibility(View.GONE);

                m_layoutConfAddContacts.setVisibility(View.GONE);
                m_layoutConfAddNumbers.setVisibility(View.VISIBLE);
                m_confAddTitle.setText(R.string.conf_add_participants_or_enter_number);
                m_btnStartConference.setVisibility(View.GONE);
                m_btnStartNext.setVisibility(View.VISIBLE);

                // popup soft keyboard
                if (_isVisible()) {
                    m_txtNumber.requestFocus();
                    SoftKeyboardHelper.showKeyboard(m_txtNumber);
                }
                break;

            case ScheduleSetParams: // step 1
                m_btnCreate.setVisibility(View.INVISIBLE);
                m_layoutConfStatus.setVisibility(View.GONE);
                m_layoutConfAdd.setVisibility(View.GONE);
                m_layoutSchedule.setVisibility(View.VISIBLE);

                m_layoutScheduleSetParams.setVisibility(View.VISIBLE);
                m_layoutScheduleAddContacts.setVisibility(View.GONE);
                m_layoutScheduleAddEmails.setVisibility(View.GONE);

                m_btnScheduleDone.setVisibility(View.VISIBLE);
                // In step 1 the small button opens the moderator step instead of finishing.
                m_btnScheduleDone.setText(R.string.conf_schedule_edit_moderators);
                m_btnScheduleDone.setOnClickListener(m_btnScheduleEditModeratorsOnClickListener);
                m_btnScheduleDoneBig.setVisibility(View.GONE);
                m_btnScheduleNext.setVisibility(View.VISIBLE);

                // The label is rebuilt from m_schedule.startDate on each entry, so dates loaded by
                // reset or chosen in the picker appear.
                m_lblScheduleStartDate.setText(MessageHelpers.formatCalendarDateTime(m_schedule.startDate)
                        + _getTimeZoneStr(m_schedule.startDate));
                break;

            case ScheduleAddModerators: // step 1.1
                m_btnCreate.setVisibility(View.INVISIBLE);
                m_layoutConfStatus.setVisibility(View.GONE);
                m_layoutConfAdd.setVisibility(View.GONE);
                m_layoutSchedule.setVisibility(View.VISIBLE);

                m_layoutScheduleSetParams.setVisibility(View.GONE);
                m_layoutScheduleAddContacts.setVisibility(View.VISIBLE);
                // Step 1.1 reuses the shared contact list; its selection was set to the moderators
                // by Schedule.onStateChanged just before this runs.
                m_scheduleContacts.post(() -> m_scheduleContacts.loadSomeContactsIfNeeded());
                m_layoutScheduleAddEmails.setVisibility(View.GONE);

                m_btnScheduleDone.setVisibility(View.GONE);
                m_btnScheduleDoneBig.setVisibility(View.VISIBLE);
                m_btnScheduleDoneBig.setText(R.string.ok);
                // OK returns to step 1 only when at least one moderator is selected.
                m_btnScheduleDoneBig.setOnClickListener(m_btnScheduleSaveModeratorsOnClickListener);
                m_btnScheduleNext.setVisibility(View.GONE);

                m_lblScheduleAddContactsTitle.setText(R.string.conf_schedule_select_moderators);
                m_scheduleContacts.cancelSearch();
                break;

            case ScheduleAddInternalParticipants: // step 2
                m_btnCreate.setVisibility(View.INVISIBLE);
                m_layoutConfStatus.setVisibility(View.GONE);
                m_layoutConfAdd.setVisibility(View.GONE);
                m_layoutSchedule.setVisibility(View.VISIBLE);

                m_layoutScheduleSetParams.setVisibility(View.GONE);
                m_layoutScheduleAddContacts.setVisibility(View.VISIBLE);
                // Step 2 uses the same list with the internal participants selected; Done
                // schedules now and Next goes on to emails.
                m_scheduleContacts.post(() -> m_scheduleContacts.loadSomeContactsIfNeeded());
                m_layoutScheduleAddEmails.setVisibility(View.GONE);

                m_btnScheduleDone.setVisibility(View.VISIBLE);
                m_btnScheduleDone.setText(R.string.done);
                m_btnScheduleDone.setOnClickListener(m_btnScheduleDoneOnClickListener);
                m_btnScheduleDoneBig.setVisibility(View.GONE);
                m_btnScheduleNext.setVisibility(View.VISIBLE);

                m_lblScheduleAddContactsTitle.setText(R.string.conf_schedule_select_internal_participants);
                m_scheduleContacts.cancelSearch();
                break;

            case ScheduleAddEmails: // step 3
                m_btnCreate.setVisibility(View.INVISIBLE);
                m_layoutConfStatus.setVisibility(View.GONE);
                m_layoutConfAdd.setVisibility(View.GONE);
                m_layoutSchedule.setVisibility(View.VISIBLE);

                m_layoutScheduleSetParams.setVisibility(View.GONE);
                m_layoutScheduleAddContacts.setVisibility(View.GONE);
                m_layoutScheduleAddEmails.setVisibility(View.VISIBLE);

                m_btnScheduleDone.setVisibility(View.GONE);
                m_btnScheduleDoneBig.setVisibility(View.VISIBLE);
                m_btnScheduleDoneBig.setText(R.string.done);
                // In step 3 only the big Done button remains; it schedules the conference.
                m_btnScheduleDoneBig.setOnClickListener(m_btnScheduleDoneOnClickListener);
                m_btnScheduleNext.setVisibility(View.GONE);

                if (_isVisible()) {
                    m_txtScheduleEmail.requestFocus();
                    SoftKeyboardHelper.showKeyboard(m_txtScheduleEmail);
                }
                break;
        }

        // The keyboard is hidden in every state except the two that put focus in a text field.
        if (m_state != State.AddNumbers && m_state != State.ScheduleAddEmails)
            SoftKeyboardHelper.hideKeyboard(findViewById(R.id.layout_conferences));
    }

    /**
     * Ends a conference by dropping each participant with the given pin; needs m_line to have been
     * set by _updatePrivateConference.
     */
    private void _stopConference(ConferenceParticipants confParticipants, String pin) {
        if (m_line == null)
            return;

        for (ConferenceParticipant cp : confParticipants.getItemsList())
            MyPhoneController.Instance.dropFromConference(m_line, pin, cp);
    }

    /**
     * Buttons that send requests to the server are enabled only while the phone connection is
     * CONNECTED; called at the end of each _updateState.
     */
    private void _updateButtonsEnabledState() {
        boolean isConnected = m_mfState.getConnectionState() == MyPhoneConnection.ConnectionState.CONNECTED;
        m_btnStartConference.setEnabled(isConnected);
        m_btnScheduleDone.setEnabled(isConnected);
        m_btnScheduleDoneBig.setEnabled(isConnected);
        m_btnScheduleNext.setEnabled(isConnected);
    }

    /**
     * Refreshes m_line and the m_mfState snapshot from the line, and pushes the private conference
     * participants from my-info into the list; callers run _updateState after this.
     */
    private void _updatePrivateConference(Line line) {
        m_line = line;
        m_mfState = MessageHelpers.getMyPhoneState(line);
        ConferenceParticipants proposedConferenceParticipants = m_mfState.getMyInfo().getPrivateConference();
        m_adapterConferences.updatePrivateConference(proposedConferenceParticipants);

        if (G.D)
            Log.d(TAG, "updateConference num members = " + proposedConferenceParticipants.getItemsCount()
                    + ", state = " + m_state);
    }

    /**
     * Decides whether to leave or open the wizard after data changes: it exits when the add flow
     * has no target; otherwise, with an empty list, it opens the wizard in scheduled mode if not
     * already in it, or exits from the status view unless the parameter is "first_time".
     */
    private void _updateState() {
        boolean shouldExitOut = false;
        if ((m_curAddConferenceAdapter == null && (m_state == State.AddContacts || m_state == State.AddNumbers)))
            shouldExitOut = true;

        if (!shouldExitOut) {
            // Example: scheduled mode, no scheduled conferences, state ShowingStatus, so the
            // wizard request is sent; in active-only mode under the same conditions with no
            // parameter, the fragment exits to the dialer.
            if (m_adapterConferences.getGroupCount() == 0 &&
                    !m_showActiveConferencesOnly &&
                    m_state != State.ScheduleSetParams &&
                    m_state != State.ScheduleAddEmails &&
                    m_state != State.ScheduleAddInternalParticipants &&
                    m_state != State.ScheduleAddModerators) {
                showScheduleDialog();
            } else if (m_adapterConferences.getGroupCount() == 0 &&
                    m_state == State.ShowingStatus &&
                    !"first_time".equals(m_fragmentParam))
                shouldExitOut = true;
        }

        if (shouldExitOut)
            _exitOut();

        _updateButtonsEnabledState();
    }

    /**
     * Maps each listed participant status to its display string; any other status gives an empty
     * string.
     */
    private String getStatusString(ConferenceParticipantStatus cps) {
        int res;
        switch (cps) {
            case CONNECTED:
                res = R.string.conf_status_connected;
                break;
            case MUTED:
                res = R.string.conf_status_muted;
                break;
            case HELDBYCONFERENCE:
                res = R.string.conf_status_on_hold_by_conference;
                break;
            case HELDBYPARTICIPANT:
                res = R.string.conf_status_on_hold_by_participant;
                break;
            case JOINING:
                res = R.string.conf_status_joining;
                break;
            case FAILEDTOREACH:
                res = R.string.conf_status_failed_to_reach;
                break;
            case DISCONNECTED:
                res = R.string.conf_status_disconnected;
                break;
            default:
                return "";
        }

        return ResourceUtils.getString(res);
    }

    /**
     * Takes effect at the next list rebuild, since updateActiveConferences and
     * updatePrivateConference read the flag when they run.
     */
    public static void showActiveConferencesOnly(boolean showActiveConferencesOnly) {
        m_showActiveConferencesOnly = showActiveConferencesOnly;
    }

    /**
     * Parses a server time string as if it were local and then adds the default zone offset,
     * turning UTC wall time into local time; with a zone at UTC+2, "12:00:00" becomes 14:00 local.
     */
    private static Calendar _parseServerDate(String serverDate) {
        Calendar ret = Calendar.getInstance();
        // ParsePosition makes a parse failure return null instead of throwing; the result is then
        // left at the current time.
        Date date = m_dateTimeFormat.parse(serverDate.trim(), new ParsePosition(0));
        if (date != null) {
            ret.setTime(date);
            ret.add(Calendar.MILLISECOND, TimeZone.getDefault().getOffset(ret.getTimeInMillis()));
        }
        return ret;
    }

    /**
     * Appends the zone's short name after a space, choosing the daylight name when the given
     * instant falls in daylight time.
     */
    private static String _getTimeZoneStr(Calendar ldt) {
        TimeZone tz = ldt.getTimeZone();
        return " " + tz.getDisplayName(tz.inDaylightTime(ldt.getTime()), TimeZone.SHORT);
    }

    public void activateSearch() {
        if (G.D)
            Log.d(TAG, "activateSearch");
        // Search applies only in the three states that show a contact list; AddContacts uses the
        // add list, the two wizard steps use the shared schedule list.
        if (m_state == State.AddContacts ||
                m_state == State.ScheduleAddModerators ||
                m_state == State.ScheduleAddInternalParticipants)
            (m_state == State.AddContacts ? m_layoutConfAddContacts : m_scheduleContacts).activateSearch();
    }

    /**
     * True in all four wizard states; false in the status and add flows.
     */
    public boolean isInScheduleConferenceDialog() {
        return m_state == State.ScheduleSetParams ||
                m_state == State.ScheduleAddModerators ||
                m_state == State.ScheduleAddInternalParticipants ||
                m_state == State.ScheduleAddEmails;
    }

    @Override
    public void onActiveConferences(Line curLine, Conferences conferences) {
        Log.v(TAG, "onActiveConferences " + conferences);
        // Rebuilds from m_mfState's active conferences; the conferences argument is only logged.
        m_adapterConferences.updateActiveConferences(m_mfState.getActiveConferences());
        _updateState();
    }

    @Override
    public void onAndroidContactsUpdated(List<AndroidContactInfo> contacts) { }

    @Override
    public boolean onBackPressed() {
        Log.v(TAG, "onBackPressed, state = " + m_state);
        // Cleared so a later empty-list check in _updateState can leave for the dialer.
        m_fragmentParam = null;
        State newState;
        // Back goes one step: AddNumbers to AddContacts, step 3 to step 2, steps 1.1 and 2 to step
        // 1, step 1 to the status view; from AddContacts it exits if there are no conferences.
        switch (m_state) {
            case ShowingStatus: {
                _exitOut();
                return true;
            }
            case AddContacts:
                if (m_adapterConferences.isEmpty()) {
                    _exitOut();
                } else {
                    _setState(State.ShowingStatus);
                }
                return true;
            case AddNumbers:
                newState = State.AddContacts;
                break;
            case ScheduleSetParams:
                newState = State.ShowingStatus;
                break;
            case ScheduleAddModerators:
            case ScheduleAddInternalParticipants:
                newState = State.ScheduleSetParams;
                break;
            case ScheduleAddEmails:
                newState = State.ScheduleAddInternalParticipants;
                break;
            default:
                return false;
        }
        _setState(newState);
        return true;
    }

    @Override
    public void onChatTyping(Line curLine, ChatTyping chatTyping) {

    }

    @Override
    public void onConnectionState(Line curLine, MyPhoneConnection.ConnectionState state) {
        // Updates for lines other than the current one are ignored.
        if (curLine != Biz.Instance.getCurLine())
            return;
        _updatePrivateConference(curLine);
        _updateState();

        // Contacts may have failed to load while disconnected, so both lists retry once the
        // connection is up.
        if (state == MyPhoneConnection.ConnectionState.CONNECTED) {
            m_layoutConfAddContacts.loadSomeContactsIfNeeded();
            m_scheduleContacts.loadSomeContactsIfNeeded();
        }
    }

    @Override
    public void onContactsDbUpdated(Line curLine, ResponseContactChanged remoteContacts) {
        // Remote contact changes are merged only into the list that is on screen.
        switch (m_state) {
            case AddContacts:
                m_layoutConfAddContacts.mergeRemoteContacts(remoteContacts);
                break;
            case ScheduleAddModerators:
            case ScheduleAddInternalParticipants:
                m_scheduleContacts.mergeRemoteContacts(remoteContacts);
                break;
        }
        // Redraws the conference list; participant names come from m_mfState at draw time.
        m_adapterConferences.notifyDataSetChanged();

        _updateState();
    }

    @Override
    public void onEmailSelected(String email) {
        // An empty address means the chosen contact had none, so a specific toast is shown instead
        // of addEmail's plain vibration.
        if (!StringUtils.isValid(email)) {
            Biz.Instance.getRinger().shortVibrate();
            Toast.makeText(getActivity(), R.string.conf_schedule_error_contact_has_no_email, Toast.LENGTH_LONG).show();
            return;
        }

        m_schedule.addEmail(email);
    }

    @Override
    public void onExtensionsUpdated(Line line) {

    }

    @Override
    public void onFileProgress(Line line, NotificationChatFileProgress notificationChatFileProgress) {

    }

    @Override
    public void onGroupsInfo(Line line, Groups groups) {

    }

    @Override
    public void onMyChatMessages(Line line, ResponseMyMessages myMessages, boolean switchTabIfNeeded) {

    }

    @Override
    public void onMyChatPartiesUpdated(Line line) {

    }

    @Override
    public void onMyInfo(Line curLine, MyExtensionInfo myInfo) {
        // Same line filter as onConnectionState; private conference data comes from my-info.
        if (curLine != Biz.Instance.getCurLine())
            return;
        _updatePrivateConference(curLine);
        _updateState();
    }

    @Override
    public void onQueuesInfo(Line line, Queues queues) {

    }

    @Override
    public void onStart() {
        super.onStart();

        // Order matters: the private conference is refreshed first because it also sets m_mfState,
        // which the active list is read from next.
        _updatePrivateConference(Biz.Instance.getCurLine());
        m_adapterConferences.updateActiveConferences(m_mfState.getActiveConferences());
        _updateState();

        if (G.D)
            Log.d(TAG, "conferences onStart: num conferences = " + m_adapterConferences.getGroupCount());
        // showConferenceStatus moves to the status state if needed, then the forced _setState
        // re-applies visibility even when the state did not change.
        showConferenceStatus();
        _setState(m_state, true);
        DesktopFragmented.Instance.registerAndroidContactsObserver(m_layoutConfAddContacts);
        DesktopFragmented.Instance.registerAndroidContactsObserver(m_scheduleContacts);
        m_layoutConfAddContacts.post(() -> m_layoutConfAddContacts.loadSomeContactsIfNeeded());
        m_scheduleContacts.post(() -> m_scheduleContacts.loadSomeContactsIfNeeded());
        // Registered last, so callbacks arrive only after the lists and views have been prepared.
        MyPhoneController.Instance.addUiNotification(this);
        Log.v(TAG, "onStart done");
    }

    @Override
    public void onStop() {
        // Undoes the registrations from onStart, so no server callbacks reach a stopped fragment.
        super.onStop();

        if (G.D)
            Log.d(TAG, "conferences onStop");
        DesktopFragmented.Instance.unregisterAndroidContactsObserver(m_layoutConfAddContacts);
        DesktopFragmented.Instance.unregisterAndroidContactsObserver(m_scheduleContacts);
        MyPhoneController.Instance.removeUiNotification(this);
    }

    @Override
    public void onSystemParameters(Line line, ResponseSystemParameters systemParameters) {
        // Both contact lists follow the server's name-order setting.
        m_layoutConfAddContacts.setIsLastFirst(systemParameters.getIsLastFirst());
        m_scheduleContacts.setIsLastFirst(systemParameters.getIsLastFirst());
    }

    @Override
    public void onTabExit() {
        // Leaving the tab empties both contact lists; they reload through loadSomeContactsIfNeeded
        // on the next start or state change.
        m_layoutConfAddContacts.clear();
        m_scheduleContacts.clear();
    }

    @Override
    public void onTabSelected() {
        // In scheduled mode every tab selection requests a new schedule template, which opens step
        // 1 once the reply arrives.
        if (!m_showActiveConferencesOnly)
            showScheduleDialog();
        // The "first_time" parameter opens the add flow for the private conference.
        if ("first_time".equals(m_fragmentParam))
            showAddPrivateConferenceDialog();

        CustomLinearLayout layoutConfAdd = (CustomLinearLayout) findViewById(R.id.layout_conferences);
        layoutConfAdd.checkSoftKeyboard();
    }

    @Override
    public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount responseUnreadMessagesCount) {

    }

    /**
     * Targets the private conference, whose adapter is never replaced by list rebuilds.
     */
    public void showAddPrivateConferenceDialog() {
        m_curAddConferenceAdapter = m_adapterConferences.getPrivateConferenceAdapter();
        _setState(State.AddContacts);
    }

    public void showConferenceStatus() {
        _setState(State.ShowingStatus);
    }

    /**
     * Asynchronous: the reply's template resets the wizard as a new conference and opens step 1; a
     * reply without a template is only logged.
     */
    public void showScheduleDialog() {
        MyPhoneController.Instance.prepareConference(
                Biz.Instance.getCurLine(),
                message -> {
                    if (!message.hasScheduleConferenceRequest()) {
                        Log.e(TAG, "no conference template in result");
                        return;
                    }

                    m_schedule.reset(message.getScheduleConferenceRequest(), false);
                    _setState(State.ScheduleSetParams);
                }
        );

    }

    /**
     * Order of the wizard: ScheduleSetParams (step 1), ScheduleAddModerators (step 1.1, reached
     * from step 1), ScheduleAddInternalParticipants (step 2), ScheduleAddEmails (step 3).
     */
    enum State {
        ShowingStatus,
        AddContacts,
        AddNumbers,
        ScheduleSetParams,
        ScheduleAddModerators,
        ScheduleAddInternalParticipants,
        ScheduleAddEmails,
    }

    /**
     * Holds the wizard's data between steps: contact entries for moderators and internal
     * participants, the email list, the start time in local time, and the server template the
     * request is built on.
     */
    class Schedule {
        public Calendar startDate = Calendar.getInstance();
        public Set<String> moderators = new HashSet<String>();
        public Set<String> internalParticipants = new HashSet<String>();
        public StringsAdapter adapterEmails = new StringsAdapter();
        public TextView txtName;
        public TextView txtDescription;
        public CheckBox chkEnableAnnouncements;
        private RequestUpsertScheduledConference m_confTemplate = RequestUpsertScheduledConference.getDefaultInstance();
        /**
         * For a new conference, the first move from step 1 to step 2 preselects the moderators as
         * internal participants; this flag marks that the copy is still pending.
         */
        private boolean m_shouldCopyModerators = false;
        private boolean m_isExisting = false;
        /**
         * Kept so the "add participants" toast is not shown again while the previous one is still
         * on screen.
         */
        private Toast m_toast = null;

        private Schedule() { }

        /**
         * Accepts only a valid address not already listed; a refusal vibrates and returns false so
         * the caller keeps the typed text.
         */
        public boolean addEmail(String email) {
            if (StringUtils.isValidEmail(email) && adapterEmails.getPosition(email) < 0) {
                adapterEmails.add(email);
                return true;
            } else {
                Biz.Instance.getRinger().shortVibrate();
                return false;
            }
        }

        public void onStateChanged(final State origin, final State newState) {
            // First saves the selection of the step being left from the shared contact list.
            switch (origin) {
                case ScheduleAddModerators:
                    setModerators(m_scheduleContacts.getSelectedEntries());
                    break;

                case ScheduleAddInternalParticipants:
                    setInternalParticipants(m_scheduleContacts.getSelectedEntries());
                    break;
            }
            // Then loads the selection for the step being entered into the same list.
            switch (newState) {
                case ScheduleSetParams:
                case ScheduleAddEmails:
                    break;

                case ScheduleAddModerators:
                    m_scheduleContacts.setSelectedEntries(moderators);
                    break;

                case ScheduleAddInternalParticipants:
                    // Copies the moderators only on the step 1 to step 2 move and only while the
                    // flag is set; a new conference that goes 1, 1.1, 1, 2 gets the moderators
                    // chosen in 1.1 as participants.
                    if (origin == State.ScheduleSetParams && m_shouldCopyModerators) {
                        setInternalParticipants(moderators);
                        m_shouldCopyModerators = false;
                    }
                    m_shouldCopyModerators = false;
                    m_scheduleContacts.setSelectedEntries(internalParticipants);
                    break;

                default:
                    // Any non-wizard state re-arms the copy for new conferences and disarms it for
                    // existing ones.
                    m_shouldCopyModerators = !m_isExisting;
                    break;
            }
        }

        /**
         * Loads the wizard from a server request: existing conferences fill every field from it,
         * new ones start blank with a start time rounded down to the minute and moved 15 minutes
         * ahead, so 10:07:42 becomes 10:22:00.
         */
        public void reset(RequestUpsertScheduledConference confTemplate, boolean isExisting) {
            m_confTemplate = confTemplate;
            m_isExisting = isExisting;
            m_shouldCopyModerators = !m_isExisting;

            internalParticipants.clear();

            if (isExisting) {
                txtName.setText(confTemplate.getName().trim());
                txtDescription.setText(confTemplate.getDescription().trim());
                startDate = _parseServerDate(confTemplate.getStartAtUTC());
                // The checkbox shows the inverse of the server's disableUserInteractions flag;
                // scheduleConference inverts it back.
                chkEnableAnnouncements.setChecked(!confTemplate.getDisableUserInteractions());
            } else {
                txtName.setText("");
                txtDescription.setText("");
                startDate = Calendar.getInstance();
                startDate.set(Calendar.SECOND, 0);
                startDate.add(Calendar.MINUTE, 15);
                chkEnableAnnouncements.setChecked(false);
            }

            // Moderators come from the template in both cases, so a new conference starts with the
            // server's default moderators.
            ContactList.fromCommaSeparated(moderators, confTemplate.getModerators());

            if (isExisting)
                ContactList.fromCommaSeparated(internalParticipants, confTemplate.getInternalParticipants());

            adapterEmails.clear();
            if (isExisting) {
                String[] emails = confTemplate.getEmails().trim().split(",");
                for (String email : emails) {
                    email = email.trim();
                    if (StringUtils.isValid(email))
                        adapterEmails.add(email);
                }
            }
        }

        public void scheduleConference() {
            // Passing the current state as both origin and target saves the shared contact list's
            // selection into the set of the visible step.
            onStateChanged(m_state, m_state);

            // Refuses to schedule with no internal participants and no emails; moderators alone
            // are not enough.
            if (internalParticipants.isEmpty() && adapterEmails.isEmpty()) {
                if (m_toast == null ||
                    m_toast.getView() == null ||
                    !m_toast.getView().isShown()) {
                    m_toast = Toast.makeText(getActivity(), R.string.add_participants_to_conference, Toast.LENGTH_LONG);
                    m_toast.show();
                }
                return;
            }

            // Subtracts the local zone offset to turn local time back into UTC, the reverse of
            // _parseServerDate; at UTC+2, 14:00 local is sent as "12:00:00" with an end one hour
            // later, "13:00:00".
            Date startDate = new Date(this.startDate.getTimeInMillis() - TimeZone.getDefault().getOffset(this.startDate.getTimeInMillis()));
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(startDate);
            endCalendar.add(Calendar.HOUR, 1);
            Date endDate = endCalendar.getTime();

            MyPhoneController.Instance.scheduleConference(
                    Biz.Instance.getCurLine(),

                    m_confTemplate,

                    m_dateTimeFormat.format(startDate),
                    m_dateTimeFormat.format(endDate),

                    txtName.getText().toString().trim(),
                    txtDescription.getText().toString().trim(),

                    ContactList.toCommaSeparated(moderators, Biz.Instance.getCurLine().getConfiguration().user),
                    ContactList.toCommaSeparated(internalParticipants, null),

                    m_confTemplate.getExternalNumberOfConference(),

                    _toCommaSeparated(adapterEmails),
                    !chkEnableAnnouncements.isChecked(),

                    message -> { }
            );
            // Returns to the status view right away; the server reply is ignored and the list
            // refreshes through the usual callbacks.
            _setState(State.ShowingStatus);
        }

        /**
         * Joins the adapter's items with commas and no spaces; ["a", "b"] gives "a,b" and an empty
         * adapter gives "".
         */
        private String _toCommaSeparated(StringsAdapter adapter) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < adapter.getCount(); ++i)
                (i > 0 ? sb.append(",") : sb).append(adapter.getItem(i));
            return sb.toString();
        }

        /**
         * Replaces the contents but keeps the same set object, so selections already given to the
         * contact list from it stay tied to it.
         */
        public void setInternalParticipants(Collection<String> internalParticipants) {
            this.internalParticipants.clear();
            this.internalParticipants.addAll(internalParticipants);
        }

        public void setModerators(Collection<String> moderators) {
            this.moderators.clear();
            this.moderators.addAll(moderators);
        }
    }

    /**
     * Group positions are laid out as: active header, private conference if it has rows, active
     * conferences, scheduled header, scheduled conferences. With the private conference, two
     * active and none scheduled, the active header is at 0, the scheduled header at 4 and the
     * group count is 4, so the scheduled header is never shown.
     */
    private class ActiveConferencesAdapter extends BaseExpandableListAdapter {
        private ConferenceAdapter m_adapterPrivateConference = new ConferenceAdapter(true);
        /**
         * Holds the conferences kept by the mode filter, whether active or not, sorted active
         * first.
         */
        private List<ConferenceState> m_activeConferences = new ArrayList<ConferenceState>();
        private List<ConferenceAdapter> m_adaptersOtherConferences = new ArrayList<ConferenceAdapter>();
        private int m_numActiveConferences = 0;
        private int m_numScheduledConferences = 0;
        private int m_activeHeaderPos = -1;
        private int m_scheduledHeaderPos = -1;

        /**
         * Returns null for the two header rows; otherwise it removes the headers that come before
         * the position; in scheduled mode with the scheduled header at 0, position 1 maps to
         * conference index 0.
         */
        private ConferenceAdapter _getAdapter(int groupPosition) {
            if (groupPosition == m_activeHeaderPos || groupPosition == m_scheduledHeaderPos)
                return null;

            int realGroupPosition = groupPosition;
            if (m_activeHeaderPos >= 0)
                realGroupPosition--;
            if (groupPosition > m_scheduledHeaderPos)
                realGroupPosition--;
            if (G.D)
                Log.d(TAG, "_getAdapter groupPosition = " + groupPosition + ", realGroupPosition = " + realGroupPosition);
            return _getAdapterRegardlessSeparators(realGroupPosition);
        }

        private ConferenceAdapter _getAdapterRegardlessSeparators(int groupPosition) {
            int privateConfIncrement = _getPrivateConfIncrement();

            // Index 0 is the private conference only when it has visible rows; otherwise indexes
            // go straight to the other conferences.
            if (groupPosition == 0 && privateConfIncrement == 1)
                return m_adapterPrivateConference;
            else
                return m_adaptersOtherConferences.get(groupPosition - privateConfIncrement);
        }

        private int _getPrivateConfIncrement() {
            // 1 when the private conference contributes a group, that is when its adapter reports
            // rows.
            return m_adapterPrivateConference.getCount() > 0 ? 1 : 0;
        }

        private void _refreshHeaderPositions() {
            boolean hasPrivateConference = _getPrivateConfIncrement() > 0;
            int realNumActive = m_numActiveConferences + (hasPrivateConference ? 1 : 0);
            // -1 marks that there is no active header; the scheduled header follows the active
            // header and all active groups, so with no active groups it lands at 0.
            m_activeHeaderPos = realNumActive > 0 ? 0 : -1;
            m_scheduledHeaderPos = m_activeHeaderPos + realNumActive + 1;
            if (G.D)
                Log.d(TAG, "_refreshHeaderPositions: real num active = " + realNumActive +
                        ", num scheduled = " + m_numScheduledConferences +
                        ", m_activeHeaderPos = " + m_activeHeaderPos +
                        ", m_scheduledHeaderPos = " + m_scheduledHeaderPos);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Headers have no children; past the adapter's count it returns null.
            if (groupPosition == m_activeHeaderPos || groupPosition == m_scheduledHeaderPos)
                return null;

            ConferenceAdapter conferenceAdapter = _getAdapter(groupPosition);

            if (childPosition < conferenceAdapter.getCount())
                return conferenceAdapter.getItem(childPosition);
            else
                return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are positions and hasStableIds is false, so the list does not rely on ids across
            // rebuilds.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
            // Only called for conference groups, since header rows report zero children.
            ConferenceAdapter conferenceAdapter = _getAdapter(groupPosition);

            return conferenceAdapter.getView(childPosition, view, viewGroup);
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            if (groupPosition == m_activeHeaderPos || groupPosition == m_scheduledHeaderPos)
                return 0;

            ConferenceAdapter conferenceAdapter = _getAdapter(groupPosition);
            return conferenceAdapter.getCount();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public int getGroupCount() {
            // Counts the other conferences, the private conference if present, and each header
            // that has at least one group under it.
            boolean hasPrivateConference = _getPrivateConfIncrement() > 0;
            int realNumActive = m_numActiveConferences + (hasPrivateConference ? 1 : 0);
            return m_adaptersOtherConferences.size() +
                    (hasPrivateConference ? 1 : 0) +
                    (realNumActive > 0 ? 1 : 0) +
                    (m_numScheduledConferences > 0 ? 1 : 0);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
            View ret;
            // A recycled view is reused only when it carries the header tag; participant rows from
            // the same list are not reused here.
            if (view == null || view.getTag() != VIEW_TAG_CONF_HEADER) // not our view, so ignore
                ret = getActivity().getLayoutInflater().
                        inflate(R.layout.conference_header, viewGroup, false);
            else
                ret = view;

            // Expands each group as it is drawn; along with the consuming click listener this
            // keeps all participant rows visible.
            m_listConferences.expandGroup(groupPosition);
            TextView txtTitle = (TextView) ret.findViewById(R.id.lbl_conf_name);
            TextView txtDescr = (TextView) ret.findViewById(R.id.lbl_conf_descr);
            TextView txtDetails = (TextView) ret.findViewById(R.id.lbl_conf_details);
            View btnDelete = ret.findViewById(R.id.btn_delete);
            View btnEditSchedule = ret.findViewById(R.id.btn_edit_schedule);
            float scale = getActivity().getResources().getDisplayMetrics().density;

            if (groupPosition == m_activeHeaderPos || groupPosition == m_scheduledHeaderPos) {
                txtTitle.setText(groupPosition == m_activeHeaderPos ? R.string.conf_active_title : R.string.conf_scheduled_title);
                txtDescr.setVisibility(View.GONE);
                txtDetails.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                btnEditSchedule.setVisibility(View.GONE);
                ((ViewGroup) ret).setPadding((int) (4f * scale), 0, 0, 0);
                // In active-only mode the header title is hidden and only a dark strip shows.
                if (m_showActiveConferencesOnly) {
                    ret.setBackgroundResource(R.color.very_dark_grey);
                    txtTitle.setVisibility(View.GONE);
                } else {
                    ret.setBackgroundResource(R.color.conference_header_bg);
                    txtTitle.setVisibility(View.VISIBLE);
                }
            } else {
                ConferenceAdapter conferenceAdapter = _getAdapter(groupPosition);
                ConferenceStateOrBuilder confState = conferenceAdapter.getConfState();
                // The private conference's builder is created without a pin, so a missing pin
                // identifies it.
                if (!confState.hasPinCode()) { // private
                    txtTitle.setText(R.string.conf_private_conference_title);
                    txtDescr.setVisibility(View.GONE);
                    txtDetails.setVisibility(View.GONE);
                } else {
                    txtTitle.setText(confState.getName());

                    if (StringUtils.isValid(confState.getDescription())) {
                        txtDescr.setVisibility(View.VISIBLE);
                        txtDescr.setText(confState.getDescription());
                    } else {
                        txtDescr.setVisibility(View.GONE);
                    }

                    if (confState.getIsScheduled()) {
                        // Server times are converted to local time before display; the end is
                        // formatted relative to the start.
                        Calendar start = _parseServerDate(confState.getStartAt());
                        Calendar end = _parseServerDate(confState.getEndAt());

                        txtDetails.setVisibility(View.VISIBLE);
                        txtDetails.setText(String.format(
                                        ResourceUtils.getString(R.string.conf_schedule_dates),
                                        MessageHelpers.formatCalendarDateTime(start),
                                        MessageHelpers.formatCalendar(end, start)
                                )
                        );
                    } else {
                        txtDetails.setVisibility(View.GONE);
                    }
                }

                boolean isActive = confState.getIsActive();
                ret.setBackgroundResource(R.drawable.conference_item_bg);
                ((ViewGroup) ret).setPadding(0, 0, 0, 0);

                btnDelete.setTag(conferenceAdapter);
                btnDelete.setOnClickListener(m_btnConfDeleteOnClickListener);
                btnDelete.setVisibility(View.VISIBLE);

                btnEditSchedule.setTag(conferenceAdapter);
                btnEditSchedule.setOnClickListener(m_btnConfEditScheduleOnClickListener);
                // Edit is offered only for a non-active scheduled conference that has a schedule
                // id, which getScheduledConference needs.
                btnEditSchedule.setVisibility(
                        (!isActive &&
                                confState.getIsScheduled() &&
                                confState.hasScheduleID()) ?
                                View.VISIBLE :
                                View.GONE
                );

                // Each conference header drawn sets the plus button's tag, so it ends up holding
                // the adapter of the last conference header drawn.
                m_btnCreate.setTag(conferenceAdapter);
            }
            ret.setTag(VIEW_TAG_CONF_HEADER);
            return ret;
        }

        public ConferenceAdapter getPrivateConferenceAdapter() {
            return m_adapterPrivateConference;
        }

        public boolean hasScheduledConferences() {
            return m_numScheduledConferences > 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Rebuilds the conference groups: active-only mode keeps active conferences and the other
         * mode keeps non-active ones, so one of the two counters stays zero in each mode.
         */
        public void updateActiveConferences(Conferences conferences) {
            conferences.makeModifiable();
            List<ConferenceState> conferencesConfStates = conferences.getItemsList();
            m_activeConferences = new ArrayList<ConferenceState>(conferencesConfStates.size());
            for (ConferenceState cs : conferencesConfStates)
                if ((m_showActiveConferencesOnly && cs.getIsActive()) ||
                        ((!m_showActiveConferencesOnly) && !cs.getIsActive()))
                    m_activeConferences.add(cs);
            Collections.sort(m_activeConferences, m_conferenceStateComparator);
            int oldConfId = -1;
            // The id of the current add target is kept so the target survives the rebuild; a
            // private target is kept as it is.
            if (m_curAddConferenceAdapter != null)
                oldConfId = m_curAddConferenceAdapter.getConfState().getId();
            if (m_curAddConferenceAdapter != m_adapterPrivateConference)
                m_curAddConferenceAdapter = null;

            m_adaptersOtherConferences.clear();

            m_numActiveConferences = 0;
            m_numScheduledConferences = 0;

            for (ConferenceState cs : m_activeConferences) {
                if (cs.getIsActive())
                    m_numActiveConferences++;
                else
                    m_numScheduledConferences++;
                ConferenceAdapter ca = new ConferenceAdapter(false);
                ca.setConfState(cs);
                m_adaptersOtherConferences.add(ca);
                // The first new adapter with the old id becomes the target again; if the
                // conference is gone the target stays null and _updateState then exits the add
                // flow.
                if (m_curAddConferenceAdapter == null &&
                        cs.getId() == oldConfId) {
                    if (G.D)
                        Log.d(TAG, "reassigning currently edited adapter, id = " + oldConfId);
                    m_curAddConferenceAdapter = ca;
                }
            }

            // Header positions depend on the counts just computed and on the private conference,
            // so they are recomputed before the list is notified.
            _refreshHeaderPositions();

            this.notifyDataSetChanged();
        }

        public void updatePrivateConference(ConferenceParticipants conferenceParticipants) {
            // Outside active-only mode the private conference gets the empty list, so it has no
            // rows and no group.
            m_adapterPrivateConference.update(!m_showActiveConferencesOnly ?
                    m_emptyConferenceParticipants : conferenceParticipants);

            _refreshHeaderPositions();

            this.notifyDataSetChanged();
        }
    }

    /**
     * Tag object for participant row buttons: the participant with the pin of its conference,
     * which the controller needs to drop, mute or redial.
     */
    private static class ConferenceParticipantAndPin {
        public ConferenceParticipant conferenceParticipant;
        public String pin;

        public ConferenceParticipantAndPin(ConferenceParticipant participant, String pin) {
            conferenceParticipant = participant;
            this.pin = pin;
        }
    }

    /**
     * Rows for one conference's participants; the private conference keeps its own state builder,
     * while others hold the server's ConferenceState given in setConfState.
     */
    class ConferenceAdapter extends BaseAdapter {
        private List<ConferenceParticipant> m_cps = new ArrayList<ConferenceParticipant>();
        private List<ConferenceParticipant> m_cpsAlive = new ArrayList<ConferenceParticipant>();
        private ConferenceStateOrBuilder m_confState = null;
        private boolean m_isForPrivateConference = false;

        public ConferenceAdapter(boolean isForPrivateConference) {
            m_isForPrivateConference = isForPrivateConference;
            // The private conference's builder has no pin or id; getGroupView and the delete
            // handler rely on the missing pin and on this adapter's identity to recognize it.
            if (m_isForPrivateConference)
                m_confState = ConferenceState.newBuilder().
                        setIsActive(true). // private conference is always active
                        setIsScheduled(false)
                ;
        }

        public ConferenceStateOrBuilder getConfState() {
            return m_confState;
        }

        @Override
        public int getCount() {
            // Zero for an inactive conference or no state, so scheduled conferences show no
            // participant rows.
            return m_confState != null && m_confState.getIsActive() ? m_cps.size() : 0;
        }

        @Override
        public ConferenceParticipant getItem(int i) {
            return m_cps.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ConferenceParticipant cp = getItem(i);
            View ret;
            // Reuses a recycled view only when it was inflated as a participant row.
            if (view == null || view.getTag() != VIEW_TAG_CONF_PARTICIPANT) // not our view, so ignore
                ret = getActivity().getLayoutInflater().inflate(R.layout.conference_member, viewGroup, false);
            else
                ret = view;

            ((TextView) ret.findViewById(R.id.user_name)).setText(_getConferenceParticipantDisplayName(cp));
            ((TextView) ret.findViewById(R.id.user_status)).setText(getStatusString(cp.getStatus()));

            boolean showConnecting = false;

            // Disconnected or unreachable participants show a redial button instead of drop and
            // mute.
            switch (cp.getStatus()) {
                case DISCONNECTED:
                case FAILEDTOREACH:
                    showConnecting = true;
                    break;
            }
            Log.v(TAG, "getView pos = " + i + ", can redial = " + showConnecting);

            ConferenceParticipantAndPin cpp = new ConferenceParticipantAndPin(cp, m_confState.getPinCode());

            View btnDrop = ret.findViewById(R.id.btn_drop);
            btnDrop.setVisibility(showConnecting ? View.GONE : View.VISIBLE);
            btnDrop.setTag(cpp);
            btnDrop.setOnClickListener(m_btnDropOnClickListener);

            View btnRedial = ret.findViewById(R.id.btn_redial);
            btnRedial.setVisibility(showConnecting ? View.VISIBLE : View.GONE);
            btnRedial.setTag(cpp);
            btnRedial.setOnClickListener(m_btnRedialOnClickListener);

            FancyButton btnMute = (FancyButton) ret.findViewById(R.id.btn_mute);
            btnMute.setVisibility(showConnecting ? View.GONE : View.VISIBLE);
            btnMute.setTag(cpp);
            // A muted participant gets the highlighted button and the unmute listener; any other
            // status gets mute.
            if (cp.getStatus() == ConferenceParticipantStatus.MUTED) {
                btnMute.customize(R.drawable.mute_on, R.drawable.digit_bg_blue);
                btnMute.setOnClickListener(m_btnUnmuteOnClickListener);
            } else {
                btnMute.customize(R.drawable.mute_off, 0);
                btnMute.setOnClickListener(m_btnMuteOnClickListener);
            }

            ret.setTag(VIEW_TAG_CONF_PARTICIPANT);
            return ret;
        }

        public void setConfState(ConferenceState confState) {
            m_confState = confState;
            // Cleared so that update does not cast the server's immutable state to a builder.
            m_isForPrivateConference = false;

            update(confState.getParticipants());
        }

        public void update(ConferenceParticipants confParticipants) {
            // For the private conference the builder's participants are replaced, so getConfState
            // reflects the latest list for the delete and duplicate checks.
            if (m_isForPrivateConference)
                ((ConferenceState.Builder) m_confState).setParticipants(confParticipants);

            confParticipants.makeModifiable();
            List<ConferenceParticipant> items = confParticipants.getItemsList();
            // Sorted by id, so a number's row position is where it first appears in id order.
            Collections.sort(items, m_confParticipantComparator);

            // Gives each distinct number one row index; a number with several entries still shows
            // as a single row.
            Map<String, Integer> numbers2Ids = new HashMap<String, Integer>();
            int numIds = 0;
            for (ConferenceParticipant conferenceParticipant : items) {
                if (!numbers2Ids.containsKey(conferenceParticipant.getNumber()))
                    numbers2Ids.put(conferenceParticipant.getNumber(), numIds++);
            }

            m_cps.clear();
            m_cpsAlive.clear();
            for (int i = 0; i < numIds; ++i) {
                m_cps.add(null);
                m_cpsAlive.add(null);
            }

            // once alive, keep alive

            for (ConferenceParticipant conferenceParticipant : items) {
                int id = numbers2Ids.get(conferenceParticipant.getNumber());
                int proposedStatusInt = conferenceParticipant.getStatus().getNumber();

                // Without a kept alive entry, the last entry in id order for a number is the one
                // shown.
                m_cps.set(id, conferenceParticipant);

                // Among alive or joining entries for one number, the one with the lowest status
                // value is kept, and on a tie the earlier one; it then replaces whatever non-alive
                // entry came later.
                if (_isAlive(conferenceParticipant) ||
                        conferenceParticipant.getStatus() == ConferenceParticipantStatus.JOINING) {
                    ConferenceParticipant alreadyAlive = m_cpsAlive.get(id);
                    if (alreadyAlive != null &&
                            (proposedStatusInt >= alreadyAlive.getStatus().getNumber()))
                        continue;
                    m_cpsAlive.set(id, conferenceParticipant);
                }
            }
            // Kept alive entries override the plain last entry, so one alive entry is enough for
            // the number to show as alive.
            for (int i = 0; i < numIds; ++i) {
                if (m_cpsAlive.get(i) != null)
                    m_cps.set(i, m_cpsAlive.get(i));
            }

            this.notifyDataSetChanged();
        }
    }

    private static class ConferenceParticipantComparator implements Comparator<ConferenceParticipant> {
        @Override
        public int compare(ConferenceParticipant conferenceParticipant, ConferenceParticipant t1) {
            // Orders participants by ascending id.
            return conferenceParticipant.getId() - t1.getId();
        }
    }

    private static class ConferenceStateComparator implements Comparator<ConferenceState> {
        @Override
        public int compare(ConferenceState confActive, ConferenceState confScheduled) {
            // Active conferences sort before non-active ones, then by ascending id.
            boolean active = confActive.getIsActive();
            if (active != confScheduled.getIsActive())
                return active ? -1 : 1;
            return confActive.getId() - confScheduled.getId();
        }
    }

    /**
     * Plain string list with a remove button on each row; used for typed numbers and for the
     * schedule's emails.
     */
    private class StringsAdapter extends ArrayAdapter<String> {
        public StringsAdapter() {
            super(App.Instance, R.layout.add_conf_numbers_member, R.id.txt_number);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View ret = super.getView(i, view, viewGroup);
            View btnRemove = ret.findViewById(R.id.btn_remove_number);
            // The row's value is captured when the row is bound, and remove deletes it by value,
            // which the duplicate checks make unique.
            String number = getItem(i);
            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    remove(number);
                }
            });
            return ret;
        }
    }
}
