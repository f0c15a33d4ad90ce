/*
 * Adds phone numbers to an existing conference identified by the pin in the navigation arguments.
 * The user either selects contacts in the list or types a number into its search field. Clicking
 * the add button hides the keyboard and sends every non-email number of each selected contact
 * through addNumberToConference. If none was accepted, it falls back to the typed text. The screen
 * is then left, and a vibration plus a toast report that at least one number was rejected.
 * conferenceService, softKeyboardHelper and vibrator are not set in this class but are used on
 * click.
 */
package com.telvafen.syronor.conference;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import c.g.c.x;

import com.telvafen.myphone.proto.ActionType;
import com.telvafen.myphone.proto.ConferenceParticipants;
import com.telvafen.syronor.SoftKeyboardHelper;
import com.telvafen.syronor.contacts.CommunicationInfo;
import com.telvafen.syronor.contacts.ContactList;
import com.telvafen.syronor14.R;

import core.app.data.ConferenceHelper;
import core.app.data.ConferenceService;
import core.app.main.AppFlags;
import core.app.main.BaseFragment;
import core.app.main.Logger;
import core.app.main.conference.AddToConferenceCompleteAction;
import core.app.main.conference.AddToConferenceErrorConsumer;
import core.app.main.conference.ConferenceJoinContactsFragmentArgs;
import core.app.main.conference.ConferencesModel;
import app.contacts2.CommunicationType;
import core.app.main.contacts.SelectedContact;
import core.app.main.device.VibrationHelper;
import core.app.main.phone.PhoneNumbers;
import core.app.util.UiUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConferenceJoinContactsFragment extends BaseFragment {
    public static final String TAG = "Dialer." + "ConferenceJoinContactsFragment";
    public View addButton;
    public ContactList contactList;
    public ConferenceHelper conferenceHelper;
    public ConferenceService conferenceService;
    public SoftKeyboardHelper softKeyboardHelper;
    public VibrationHelper vibrator;
    /**
     * Empty until onViewCreated reads the pin from the fragment arguments.
     */
    public String pin = "";

    static {
        x.a builder = ConferenceParticipants.newBuilder();
        ActionType type = ActionType.FullUpdate;
        builder.m();
        ConferenceParticipants.setAction((ConferenceParticipants) builder.f_3, type);
        x message = builder.j();
        ConferenceParticipants participants = (ConferenceParticipants) message;
    }

    public ConferenceJoinContactsFragment() {
        if (AppFlags.DEBUG) {
            Logger.debug(TAG, "conferences fragment " + this);
        }
    }

    /**
     * Returns true once a valid number is scheduled, not once the conference accepts it. Later
     * failures go to AddToConferenceErrorConsumer and do not change this result. An invalid number
     * returns false and schedules nothing.
     */
    public final boolean addNumberToConference(String pin, String number) {
        if (AppFlags.DEBUG) {
            Logger.debug(TAG, "scheduling number " + number + " for conference");
        }
        if (!PhoneNumbers.isValid(number)) {
            return false;
        }
        // The request is deferred through UiUtils.schedule, and its subscription joins the
        // disposables field inherited from BaseFragment.
        UiUtils.schedule(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ConferenceJoinContactsFragment fragment = ConferenceJoinContactsFragment.this;
                CompositeDisposable disposables = fragment.disposables;
                ConferenceService service = fragment.conferenceService;
                Disposable subscription = service.addToConference(pin, number)
                        .subscribe(AddToConferenceCompleteAction.INSTANCE, new AddToConferenceErrorConsumer<>(this));
                disposables.add(subscription);
                return Unit.INSTANCE;
            }
        });
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates with the fragment's context and attachToRoot false, so the container attaches
        // the view itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_join_contacts, viewGroup, false);
    }

    @Override
    public void onSessionEnd() {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (AppFlags.DEBUG) {
            Logger.debug(TAG, "onStart");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // requireArguments throws when the fragment has no arguments, so navigation must always
        // supply the pin.
        ConferenceJoinContactsFragmentArgs fromBundle = ConferenceJoinContactsFragmentArgs.fromBundle(requireArguments());
        String pin = fromBundle.getPin();
        this.pin = pin;
        ConferencesModel model = new ViewModelProvider(requireActivity()).get(ConferencesModel.class);
        this.contactList = (ContactList) view.findViewById(R.id.add_conf_contacts);
        View findViewById = view.findViewById(R.id.btn_add);
        this.addButton = findViewById;
        findViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ConferenceJoinContactsFragment fragment = ConferenceJoinContactsFragment.this;
                ContactList list = fragment.contactList;
                // nothing selected and nothing typed
                if (list.getSelection().size() == 0) {
                    if (fragment.contactList.getSearchText().length() == 0) {
                        VibrationHelper.vibrate(fragment.vibrator, 0L, 1);
                        return;
                    }
                }
                // softKeyboardHelper must be set by the time of the click, since hiding uses the
                // layout_conferences view found from the fragment root.
                SoftKeyboardHelper keyboardHelper = fragment.softKeyboardHelper;
                View layout = fragment.requireView().findViewById(R.id.layout_conferences);
                keyboardHelper.hide(layout);
                Iterator<SelectedContact> iterator = fragment.contactList.getSelection().iterator();
                // allAdded starts true and anyAdded false. An empty selection therefore leaves
                // anyAdded false, which sends control to the typed-text fallback.
                boolean allAdded = true;
                boolean anyAdded = false;
                while (iterator.hasNext()) {
                    for (CommunicationInfo info : iterator.next().communicationInfos) {
                        if (info.getType() == CommunicationType.EMAIL) {
                            continue;
                        }
                        if (AppFlags.DEBUG) {
                            Logger.debug(ConferenceJoinContactsFragment.TAG, "adding number");
                        }
                        boolean added;
                        // An empty value counts as a failure without calling
                        // addNumberToConference. For example, a contact with one valid and one
                        // empty number ends with anyAdded true and allAdded false: no fallback
                        // runs, but the error toast shows.
                        if (info.getValue().length() > 0) {
                            added = fragment.addNumberToConference(fragment.pin, info.getValue());
                        } else {
                            added = false;
                        }
                        anyAdded |= added;
                        allAdded &= added;
                    }
                }
                // no selected number could be added, so try the typed text
                if (!anyAdded) {
                    // The fallback also runs when the selection holds only email entries, and its
                    // result can only lower allAdded. Typed text that PhoneNumbers.isValid rejects
                    // gives false, which leads to the toast.
                    String conferencePin = fragment.pin;
                    ContactList searchList = fragment.contactList;
                    allAdded &= fragment.addNumberToConference(conferencePin, searchList.getSearchText());
                }
                // The selection is cleared and the screen left before any feedback. getContext can
                // return null once the fragment is detached, which the check below guards.
                fragment.contactList.clearSelection();
                fragment.getHostActivity().onBackPressed();
                if (!allAdded) {
                    VibrationHelper.vibrate(fragment.vibrator, 0L, 1);
                    Context context = fragment.getContext();
                    if (context != null) {
                        UiUtils.toast(context, R.string.conf_error_coudnt_add_some_participants);
                    }
                }
            }
        });
    }
}
