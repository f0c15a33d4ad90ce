/*
 * Lets the user create or edit a contact in a form backed by ContactEditViewModel. Services are
 * fetched from the app component once in onAttach. The view model is built lazily against an owner
 * resolved from the fragment's arguments, and the activity-result launchers for the picture are
 * registered at construction. onViewCreated fills the form from the contact and the optional
 * number in the arguments and tells the view model whether the contact is new. onStart then ties
 * button clicks, the save-enabled flag, request results and view-model streams to handler objects
 * built with this fragment and an index. The companion helpers add a trimmed field value to a
 * contact's communication list.
 */
package com.telvafen.syronor.contacts

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import androidx.fragment.app.createViewModelLazy
import callbacks.ResultCallback
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.SoftKeyboardHelper
import com.telvafen.syronor.util.images.IPictureService
import com.telvafen.util.asserts.Asserts
import contactform.ActivityResultHandler
import app.contacts2.FragmentArgsProvider
import app.contacts2.CommunicationType
import app.contacts2.ContactCategory
import contactform.ContactEditViewModel
import app.contacts2.ContactFormConsumer
import contactform.ContactFormFunctions
import contactform.ContactFormHandler
import contactform.ContactStateConsumer
import app.contacts2.ContactType2
import app.contacts2.ContactsService
import contracts.ModeResultContract
import contracts.SimpleResultContract
import app.desktop.BaseLogFragment as BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.ContactEditFormBinding
import app.notifications.VibrationController
import functions.ClickStateMapper
import handlers.FallbackHandlers
import javax.inject.Inject
import app.navigation.ContactEditArgs
import subjects.StateSubject
import app.shared.ClickObservables
import app.shared.CombineObservables
import app.shared.Disposables
import app.shared.FlowExtensions
import viewmodel.ViewModelFactoryProducer
import viewmodel.ViewModelOwnerProducer

@AndroidEntryPoint
class AddContactFragment : BaseFragment(2131361907) {
    @Inject
    lateinit var phoneController: IMyPhoneController

    @Inject
    lateinit var vibrationController: VibrationController

    @Inject
    lateinit var keyboardHelper: SoftKeyboardHelper

    @Inject
    lateinit var contactsService: ContactsService

    @Inject
    lateinit var pictureService: IPictureService

    @Inject
    lateinit var asserts: Asserts

    private var injected = false

    /** The hand-written component's injection (Hilt is not here): the fields above, once per instance. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Guards against a second attach of the same instance fetching the services again, so the
        // fields keep their first values.
        if (!injected) {
            injected = true
            // The generated component must be a FragmentComponent. Every provider result is also
            // cast to its field's type, so any mismatch throws ClassCastException here.
            val appComponent = (app.managers.ComponentManager(this).generatedComponent() as app.desktop.FragmentComponent).appComponent
            log = appComponent.loggerProvider.get() as com.telvafen.syronor.Logger
            phoneController = appComponent.myPhoneControllerProvider.get() as IMyPhoneController
            vibrationController = appComponent.vibrationControllerProvider.get() as VibrationController
            keyboardHelper = appComponent.softKeyboardHelperProvider.get() as SoftKeyboardHelper
            contactsService = appComponent.contactsServiceProvider.get() as ContactsService
            pictureService = appComponent.pictureServiceProvider.get() as IPictureService
            asserts = appComponent.assertsProvider.get() as Asserts
        }
    }

    var binding: ContactEditFormBinding? = null
    /**
     * First read in onViewCreated, so the arguments are parsed there, not at construction.
     */
    val contactArgs: ContactEditArgs by lazy { FragmentArgsProvider(this, 0)() as ContactEditArgs }

    // The view model is scoped to a lazily resolved owner
    val viewModel: ContactEditViewModel by run {
        val owner = lazy(FragmentArgsProvider(this, 1))
        createViewModelLazy(
            ContactEditViewModel::class,
            ViewModelOwnerProducer(owner, 23),
            ViewModelOwnerProducer(owner, 24),
            ViewModelFactoryProducer(this, 19, owner),
        )
    }

    /**
     * Empty until onViewCreated copies the caller's number from the arguments.
     */
    var number = ""
    var initials = ""
    /**
     * Stays 0 when there is no contact or the contact is Temporary, and onViewCreated reports that
     * to the view model as a new contact.
     */
    var contactId = 0;
    var phonebookType: ContactCategory? = null
    val requestSubject = StateSubject.create()
    /**
     * Built at construction but idle until subscribed in onStart. Items on requestSubject that
     * pass REQUEST_MAPPER are turned into a Single by the ContactFormConsumer function.
     * switchMapSingle disposes the Single still pending for an older item once a newer one
     * arrives, so only the latest request's result reaches RESULT_MAPPER.
     */
    val requestResults = requestSubject.filter(ContactFormFunctions.REQUEST_MAPPER).switchMapSingle(ContactFormConsumer(this, 0) as Function<Any, SingleSource<Any>>)
        .map(ContactFormFunctions.RESULT_MAPPER)
    /**
     * AndroidX requires activity-result launchers to be registered before the fragment is created,
     * which is why both are field initializers rather than being set up in onStart or
     * onViewCreated.
     */
    val modeResultLauncher = registerForActivityResult(ModeResultContract(2), ActivityResultHandler(this))
    val simpleResultLauncher = registerForActivityResult(SimpleResultContract(), ResultCallback(4, this))
    /**
     * Created with a default of false, and read by the ContactFormConsumer subscribed in onStart.
     */
    val saveEnabledSubject = StateSubject.createDefault(false)

    // The same members under the names the form's handlers read them by.

    /** Opens the image picker (the user picture's click). */
    val pictureLauncher get() = modeResultLauncher

    /** Opens the cropper with a picked image. */
    val cropLauncher get() = simpleResultLauncher

    /** Holds an Optional crop failure until it is shown. */
    @Suppress("UNCHECKED_CAST")
    val cropRequest get() = requestSubject as io.reactivex.rxjava3.subjects.Subject<java.util.Optional<Any>>
    /**
     * The same object as cropRequest and requestSubject, so a value pushed here is filtered and
     * handled by requestResults like any other request.
     */
    val queryRelay get() = cropRequest

    /** A number given by the caller; while set, only the short form is shown. */
    val presetNumber get() = number

    val softKeyboardHelper get() = keyboardHelper
    val myPhoneController get() = phoneController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ContactEditFormBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onStart() {
        super.onStart()
        // Every start subscribes anew and adds each subscription to the inherited disposables
        // container.
        val extraClicks = FlowExtensions.subscribeBy(
            ClickObservables.clicks(binding!!.extraButton),
            ContactFormHandler(this, 5),
            ContactFormHandler(this, 6),
            2,
        )
        Disposables.plusAssign(disposables, extraClicks)
        disposables.add(saveEnabledSubject.subscribe(ContactFormConsumer(this, 1)))
        // firstElement().ignoreElement() turns the click stream into a Completable that completes
        // on the first click, so only one secondary-button click is handled per start.
        disposables.add(
            FlowExtensions.subscribeFirst(
                ClickObservables.clicks(binding!!.secondaryButton).firstElement().ignoreElement(),
                ContactFormHandler(this, 7),
                ContactFormHandler(this, 8),
            ),
        )
        disposables.add(
            FlowExtensions.subscribeBy(
                ClickObservables.clicks(binding!!.userImage),
                ContactFormHandler(this, 9),
                ContactFormHandler(this, 10),
                2,
            ),
        )
        disposables.add(viewModel.messages.subscribe(ContactStateConsumer(this)))
        disposables.add(requestResults.subscribe(ContactFormConsumer(this, 2)))
        disposables.add(
            FlowExtensions.subscribeBy(
                viewModel.contactState,
                ContactFormHandler(this, 0),
                ContactFormHandler(this, 1),
                2,
            ),
        )
        // Primary-button clicks are combined with the contact state. concatMapCompletable runs the
        // ClickStateMapper's Completable for one combined item at a time and queues later items
        // until it completes.
        disposables.add(
            FlowExtensions.subscribeWithFallback(
                CombineObservables.combine(ClickObservables.clicks(binding!!.primaryButton), viewModel.contactState)
                    .concatMapCompletable(ClickStateMapper(11, this) as Function<Any, CompletableSource>),
                ContactFormHandler(this, 2),
                FallbackHandlers.DEFAULT,
            ),
        )
        disposables.add(
            FlowExtensions.subscribeBy(
                viewModel.updates.map(ContactFormFunctions.UPDATE_MAPPER),
                ContactFormHandler(this, 3),
                ContactFormHandler(this, 4),
                2,
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no contact in the arguments, the form stays empty apart from the number below, and
        // contactId stays 0.
        val contact = contactArgs.contact
        if (contact != null) {
            // A Temporary contact still fills the form, but it leaves contactId at 0 and
            // phonebookType null, so the view model is told the contact is new.
            if (contact.contactType != ContactType2.Temporary) {
                contactId = contact.id
                // Phonebook category matching the contact's type and origin
                val category = ContactCategory.types.firstOrNull {
                    it.contactType == contact.contactType && it.addedBy == contact.addedBy
                }
                // If asserts.fail returns, phonebookType is still assigned and ends up null for an
                // unmatched type and origin.
                if (category == null) {
                    asserts.fail(logTag, "Unexpected phonebook type: ${contact.contactType} ${contact.addedBy}")
                }
                phonebookType = category
            }
            initials = contact.initials
            // Each value is trimmed, so leading or trailing spaces stored on the contact never
            // reach the edit fields.
            binding!!.mobilePhone.setText(contact.getPhoneNumber(CommunicationType.MOBILE).trim())
            binding!!.firstName.setText(contact.firstName.trim())
            binding!!.lastName.setText(contact.lastName.trim())
            binding!!.company.setText(contact.company.trim())
            binding!!.department.setText(contact.department.trim())
            binding!!.jobTitle.setText(contact.title.trim())
            binding!!.mobilePhone2.setText(contact.getPhoneNumber(CommunicationType.MOBILE2).trim())
            binding!!.homePhone.setText(contact.getPhoneNumber(CommunicationType.HOME).trim())
            binding!!.businessPhone.setText(contact.getPhoneNumber(CommunicationType.BUSINESS).trim())
            binding!!.businessPhone2.setText(contact.getPhoneNumber(CommunicationType.BUSINESS2).trim())
            binding!!.email.setText(contact.mainEmail.trim())
            binding!!.otherPhone.setText(contact.getPhoneNumber(CommunicationType.OTHER).trim())
            binding!!.businessFax.setText(contact.getPhoneNumber(CommunicationType.BUSINESS_FAX).trim())
            viewModel.pictureUri.onNext(Uri.parse(contact.pictureUrl))
        }
        // Example: a non-Temporary contact with id 42 sends false, while no contact or a Temporary
        // one leaves contactId at 0 and sends true.
        viewModel.isNewContact.onNext(contactId == 0)
        val number = contactArgs.number
        this.number = number
        // This runs after the contact fields are filled, so a preset number overwrites the
        // contact's mobile number. For example, "5551234" replaces whatever the contact had and
        // hides the extra button, while an empty number changes nothing.
        if (number.length > 0) {
            binding!!.mobilePhone.setText(this.number)
            binding!!.extraButton.visibility = View.GONE
        }
        // The base class's onViewCreated runs only after the form fields and view-model inputs are
        // set.
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        @JvmStatic
        fun addCommunicationIfPresent(contact: Contact, text: EditText, type: CommunicationType) {
            val value = text.text.toString().trim()
            if (value.length > 0) {
                contact.communication += CommunicationInfo(value, type)
            }
        }

        /**
         * Behaves the same under a second name and only delegates.
         */
        @JvmStatic
        fun addCommunication(contact: Contact, text: EditText, type: CommunicationType) =
            addCommunicationIfPresent(contact, text, type)
    }
}
