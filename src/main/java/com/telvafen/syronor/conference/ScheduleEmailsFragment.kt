/*
 * Provides the email step of conference scheduling: the user types addresses or picks them from a
 * contacts dialog, and each valid one goes to the shared schedule view model, whose adapter fills
 * the list. The services are taken in onAttach, before any view exists. onViewCreated then fetches
 * the view model and wires the buttons. onStart enables the next button only while the connection
 * state is CONNECTED and keeps it in step with the bus stream. Typed text and contact picks that
 * fail their email check are rejected with an error tone, and the next button simply goes back
 * through the main activity.
 */
package com.telvafen.syronor.conference

import app.phone.ui.AppSettings
import app.phone.ui.BaseFragment
import app.util.DebugFlags
import app.desktop.AppLog as Logger
import app.desktop.Ringer
import app.phone.ui.dialogs.ContactEmailsDialog
import app.conference.schedule.ScheduleViewModel as ConferenceScheduleViewModel
import androidx.navigation.navGraphViewModels
import app.util.StringUtils
import app.phone.myphone.connection.ConnectionState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.IMyPhoneMessageBus
import com.telvafen.myphone.proto.ActionType
import com.telvafen.myphone.proto.ConferenceParticipants
import com.telvafen.syronor.SoftKeyboardHelper
import com.telvafen.syronor14.R
import com.telvafen.widget.CustomLinearLayout

class ScheduleEmailsFragment : BaseFragment(), ContactEmailsDialog.Listener {

    /**
     * Set in onViewCreated from the view model scoped to scheduleConferenceGraph, so it is shared
     * with other fragments in that navigation graph; it is null before then.
     */
    private var viewModel: ConferenceScheduleViewModel? = null

    /**
     * Null until onViewCreated; onStart and updateConnectionState dereference it with !!, so they
     * depend on the view having been created first.
     */
    private var nextButton: View? = null

    lateinit var ringer: Ringer

    lateinit var myPhoneController: IMyPhoneController

    lateinit var bus: IMyPhoneMessageBus

    lateinit var keyboardHelper: SoftKeyboardHelper

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The services come from the component of the hosting activity, as for the other schedule steps.
        (dagger.hilt.android.internal.managers.FragmentComponentManager(this).generatedComponent() as app.desktop.FragmentComponent).singletonComponent.let {
            ringer = it.ringerProvider.get() as Ringer
            myPhoneController = it.myPhoneControllerProvider.get() as IMyPhoneController
            // The bus is derived from the controller, so it must be assigned after
            // myPhoneController.
            bus = IMyPhoneMessageBus.of(myPhoneController)
            keyboardHelper = it.softKeyboardHelperProvider.get() as SoftKeyboardHelper
        }
    }

    /**
     * Runs at construction, before onAttach, when none of the lateinit services are set yet.
     */
    init {
        if (DebugFlags.DBG)
            Logger.info(TAG, "schedule add emails fragment $this")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context)
            .inflate(R.layout.fragment_schedule_emails, container, false)
    }

    override fun onBackPressed2(): Boolean
    {
        if (DebugFlags.DBG)
            Logger.debug(TAG, "onBackPressed")
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // The view model is scoped to the scheduleConferenceGraph navigation graph, so the added
        // emails outlive this fragment's view while that graph stays on the back stack.
        viewModel = navGraphViewModels<ConferenceScheduleViewModel>(R.id.scheduleConferenceGraph).value

        nextButton = view.findViewById(R.id.btn_schedule_next)
        // Listener id 0 makes this button call goBack.
        nextButton!!.setOnClickListener(EmailButtonClickListener(0, this))

        val emailsList = view.findViewById<ListView>(R.id.list_schedule_emails)!!
        emailsList.adapter = viewModel!!.emailsAdapter()

        val emailText = view.findViewById<EditText>(R.id.txt_schedule_email)!!

        val addFromContactsButton = view.findViewById<View>(R.id.btn_schedule_add_email_from_contacts)!!
        // Id 1 opens ContactEmailsDialog with this fragment as its listener, so a picked address
        // comes back through addEmail.
        addFromContactsButton.setOnClickListener(EmailButtonClickListener(1, this))

        val addEmailButton = view.findViewById<View>(R.id.btn_schedule_add_one_email)!!

        addEmailButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val emailStr = emailText.text.toString().trim()

                // Invalid input only plays the error tone and keeps the text, so the user can
                // correct it.
                if (!StringUtils.EmailFormat.matches(emailStr)) {
                    ringer.playErrorTone()
                } else {
                    viewModel!!.addEmail(emailStr)
                    // The field is cleared only after a successful add.
                    emailText.text.clear()
                }
            }
        })

        emailText.requestFocus()

        val layout = view.findViewById<View>(R.id.layout_conferences) as CustomLinearLayout

        // The listener only logs the keyboard state, and only while the activity is in the
        // foreground.
        layout.setSoftKeyboardStateListener(object: Function1<Boolean, Unit> {
            override fun invoke(state: Boolean)
            {
                if (isActivityResumed)
                {
                    if (DebugFlags.DBG)
                        Logger.info(TAG,  "onSoftKeyboardState: $state")
                }
            }
        })
    }

    /**
     * Called by ContactEmailsDialog. Unlike the typed path, it validates with StringUtils.isEmail
     * and also shows a toast about a contact without an email.
     */
    override fun addEmail(email: String)
    {
        if (!StringUtils.isEmail(email))
        {
            ringer.playErrorTone()
            val context = context
            // The context is null when the fragment is detached; the tone still plays, but no
            // toast is shown.
            if (context != null)
            {
                val errorMessageRes = R.string.conf_schedule_error_contact_has_no_email
                val toast = Toast.makeText(
                    context,
                    errorMessageRes, Toast.LENGTH_LONG
                )
                toast.show()
            }
            return
        }

        viewModel!!.addEmail(email)
    }

    /**
     * Any state other than CONNECTED disables the next button.
     */
    fun updateConnectionState(connectionState: ConnectionState)
    {
        val connected = connectionState == ConnectionState.CONNECTED
        nextButton!!.isEnabled = connected
    }

    override fun onStart()
    {
        super.onStart()
        if (DebugFlags.DBG)
            Logger.info(TAG,  "conferences onStart")

        // The button is set from the current state before subscribing, so it is correct even
        // before the stream emits.
        val connected = myPhoneController.connectionState() === ConnectionState.CONNECTED
        nextButton!!.isEnabled = connected

        // Each connection state emitted afterwards enables or disables the button again.
        subscriptions().addAll(bus.connectionStateStream().subscribe {
            updateConnectionState(it)
        })

        if (DebugFlags.DBG)
            Logger.debug(TAG,  "onStart done")

        (view!!.findViewById<View>(R.id.layout_conferences) as CustomLinearLayout).update()
    }

    companion object {
        val TAG = AppSettings.makeTag("ScheduleEmailsFragment")

        fun goBack(fragment: ScheduleEmailsFragment)
        {
            fragment.mainActivity().onBackPressed()
        }

        /**
         * A ConferenceParticipants message with only the FullUpdate action type set.
         */
        val defaultAddContactsCriteria: ConferenceParticipants =
            ConferenceParticipants.newBuilder().let { cb ->
                cb.setActionType(ActionType.FullUpdate)
                cb.build()
            }

        /**
         * Extension property: true while the main activity reports that it is in the foreground.
         */
        val ScheduleEmailsFragment.isActivityResumed
            get() = mainActivity().isInForeground()
    }

    /**
     * One listener class serves both buttons and chooses the action by buttonId; ids other than 0
     * and 1 do nothing.
     */
    private class EmailButtonClickListener(private val buttonId: Int, private val fragment: ScheduleEmailsFragment) : View.OnClickListener
    {
        override fun onClick(v: View)
        {
            when (buttonId)
            {
                0 -> goBack(fragment)

                1 ->
                {

                    ContactEmailsDialog(fragment.context!!, fragment).show()
                }
            }
        }
    }
}
