/*
 * Shows a form for creating or editing a contact and sends the entered names, email, phone numbers
 * and company-phonebook flag to ContactsService. Views are looked up by hand into an
 * AddContactBinding in onCreateView, and onViewCreated fills them from the navigation arguments
 * and wires the buttons and the avatar menu. A picked image goes through two chained result
 * launchers, and the final URI is kept in pictureUri. Closing happens in finishEdit, which runs on
 * Cancel, or from onStart's subscriptions once the contacts stream reports a Response or the
 * profile stream emits.
 */
package com.telvafen.syronor

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController

import c.f_2

import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.contacts.ContactType
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.contacts.PhoneType
import com.telvafen.syronor14.R
import com.telvafen.widget.UserImage

import common.AddContactFragmentArgs
import common.AppConfig
import common.AppLog
import common.BaseFragment

import databinding.AddContactBinding

import events.EventHelper

import io.reactivex.rxjava3.kotlin.plusAssign

import services.ContactsService

import util.showDialog

class AddContactFragment : BaseFragment() {

    /**
     * Must be assigned before onStart, which subscribes to its profile stream.
     */
    lateinit var profileRegistry: ProfileRegistry
    lateinit var eventHelper: EventHelper
    lateinit var softKeyboardHelper: SoftKeyboardHelper
    lateinit var phoneController: IMyPhoneController
    /**
     * Must be assigned before onStart and before any button is tapped, since it backs the save,
     * delete-picture and contacts-stream calls.
     */
    lateinit var contactsService: ContactsService
    /**
     * Only valid between onCreateView and onDestroyView; the code after onCreateView reads it with
     * !!.
     */
    var binding: AddContactBinding? = null
    /**
     * Contact being edited, taken from the navigation arguments; null means a new contact is being
     * created.
     */
    var contact: ImmutableContact? = null
    /**
     * Set only when the second picture launcher returns a URI; it makes the avatar menu offer
     * Remove even for a contact without a stored picture.
     */
    var pictureUri: Uri? = null

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is created. A null URI, meaning nothing was picked, is dropped in cropPicture.
     */
    val pictureLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent(), ::cropPicture)

    /**
     * Its callback receives a Result, so a failure arrives as an exception rather than being
     * thrown.
     */
    val cropPictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(f_2(1), ::onPictureCropped)

    init {
        if (AppConfig.debug)
            AppLog.debug(logTag, "add contact fragment $this")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment host attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.fragment_add_contact, container, false)
        val btnApply = view.findViewById<Button>(R.id.btn_apply) ?: missingView(view, R.id.btn_apply)
        val btnCancel = view.findViewById<Button>(R.id.btn_cancel) ?: missingView(view, R.id.btn_cancel)
        val imgAvatar = view.findViewById<UserImage>(R.id.img_avatar) ?: missingView(view, R.id.img_avatar)
        val lblMore = view.findViewById<Button>(R.id.lbl_more) ?: missingView(view, R.id.lbl_more)
        val ltButtons = view.findViewById<LinearLayout>(R.id.lt_buttons) ?: missingView(view, R.id.lt_buttons)
        val swAddToCompanyPhoneBook = view.findViewById<SwitchCompat>(R.id.sw_add_to_company_phonebook)
            ?: missingView(view, R.id.sw_add_to_company_phonebook)
        val txtBusiness = view.findViewById<EditText>(R.id.txt_business) ?: missingView(view, R.id.txt_business)
        val txtBusiness2 = view.findViewById<EditText>(R.id.txt_business_2) ?: missingView(view, R.id.txt_business_2)
        val txtBusinessFax = view.findViewById<EditText>(R.id.txt_business_fax) ?: missingView(view, R.id.txt_business_fax)
        val txtCompany = view.findViewById<EditText>(R.id.txt_company) ?: missingView(view, R.id.txt_company)
        val txtEmail = view.findViewById<EditText>(R.id.txt_email) ?: missingView(view, R.id.txt_email)
        val txtFirstName = view.findViewById<EditText>(R.id.txt_first_name) ?: missingView(view, R.id.txt_first_name)
        val txtHome = view.findViewById<EditText>(R.id.txt_home) ?: missingView(view, R.id.txt_home)
        val txtHome2 = view.findViewById<EditText>(R.id.txt_home_2) ?: missingView(view, R.id.txt_home_2)
        val txtHomeFax = view.findViewById<EditText>(R.id.txt_home_fax) ?: missingView(view, R.id.txt_home_fax)
        val txtLastName = view.findViewById<EditText>(R.id.txt_last_name) ?: missingView(view, R.id.txt_last_name)
        val txtMobile = view.findViewById<EditText>(R.id.txt_mobile) ?: missingView(view, R.id.txt_mobile)
        val txtMobile2 = view.findViewById<EditText>(R.id.txt_mobile_2) ?: missingView(view, R.id.txt_mobile_2)
        val txtOther = view.findViewById<EditText>(R.id.txt_other) ?: missingView(view, R.id.txt_other)
        // The root is cast to RelativeLayout because that is the type the binding's first
        // parameter takes.
        binding = AddContactBinding(
            view as RelativeLayout, btnApply, btnCancel, imgAvatar, lblMore, ltButtons,
            swAddToCompanyPhoneBook, txtBusiness, txtBusiness2, txtBusinessFax, txtCompany,
            txtEmail, txtFirstName, txtHome, txtHome2, txtHomeFax, txtLastName, txtMobile, txtMobile2,
            txtOther
        )
        return view
    }

    // Every bound view is required; a layout without one of them is an error.
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that it does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Saving is asynchronous: Apply only calls updateContact, and the screen closes as changed
        // when the contacts stream emits a RequestEvents.Response. Stream errors are only logged.
        disposables += contactsService.observeContacts().subscribe({
            if (it is RequestEvents.Response)
                finishEdit(true)
        }, {
            AppLog.error(logTag, it.message, it)
        })
        // Any profile emission closes the form as changed, whatever the profile value is.
        disposables += profileRegistry.observeProfile().subscribe {
            finishEdit(true)
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard when the fragment stops, so it does not stay open over the next
        // screen.
        softKeyboardHelper.hideKeyboard(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragArgs = AddContactFragmentArgs.fromBundle(requireArguments())
        contact = fragArgs.contact
        binding!!.apply {
            imgAvatar.defaultDrawable(R.drawable.take_photo, 0)
            val phoneNumber = fragArgs.phoneNumber

            // Keeps lblMore and ltButtons in opposite states. Passing VISIBLE shows the extra
            // fields and hides the More label.
            fun setVisibility(
                visibility: Int = View.VISIBLE,
                startAnimation: Animation? = null
            ) {
                lblMore.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                ltButtons.visibility = visibility
                startAnimation?.let {
                    ltButtons.startAnimation(it)
                }
            }
            lblMore.setOnClickListener {
                fun animation(startOffset: Long = 0, duration: Long = 1000) =
                    AlphaAnimation(0.0f, 1.0f).apply {
                        this.startOffset = startOffset
                        this.duration = duration
                        fillAfter = true
                    }
                // startOffset comes from repeat and interval: above SDK 18 it is (2 - 1) * 500 =
                // 500 ms, otherwise 0. The fade from 0 to 1 alpha then runs for 1000 ms, and
                // fillAfter holds the opaque end state.
                val repeat = if (android.os.Build.VERSION.SDK_INT > 18) 2 else 1
                val interval: Long = 500
                val startOffset = (repeat - 1) * interval

                setVisibility(View.VISIBLE, animation(startOffset))
            }
            // Prefills the fields from the existing contact with each value trimmed.
            contact?.let {
                txtMobile.setText(it.getPhoneNumber(PhoneType.MOBILE).trim())
                txtFirstName.setText(it.firstName.trim())
                txtLastName.setText(it.lastName.trim())
                txtCompany.setText(it.company.trim())
                txtMobile2.setText(it.getPhoneNumber(PhoneType.MOBILE2).trim())
                txtHome.setText(it.getPhoneNumber(PhoneType.HOME).trim())
                txtHome2.setText(it.getPhoneNumber(PhoneType.HOME2).trim())
                txtBusiness.setText(it.getPhoneNumber(PhoneType.BUSINESS).trim())
                txtBusiness2.setText(it.getPhoneNumber(PhoneType.BUSINESS2).trim())
                txtEmail.setText(it.mainEmail.trim())
                txtOther.setText(it.getPhoneNumber(PhoneType.OTHER).trim())
                txtBusinessFax.setText(it.getPhoneNumber(PhoneType.BUSINESS_FAX).trim())
                txtHomeFax.setText(it.getPhoneNumber(PhoneType.HOME_FAX).trim())
            }
            // Runs after the prefill, so a phone number passed in the arguments replaces the
            // contact's mobile number.
            if (!phoneNumber.isNullOrEmpty()) {
                txtMobile.setText(phoneNumber)
            }
            if (!contact?.pictureUrl.isNullOrEmpty())
                imgAvatar.setPicture(contact?.pictureUrl)

            btnApply.setOnClickListener {
                try {
                    // The contact may be null here, and field texts are sent untrimmed. The switch
                    // maps to Profile.Flags.Friend or None. A synchronous exception is shown in a
                    // dialog and the form stays open.
                    contactsService.updateContact(
                        contact,
                        ContactsService.PhoneNumbers(
                            mobile = txtMobile.text.toString(),
                            mobile2 = txtMobile2.text.toString(),
                            home = txtHome.text.toString(),
                            home2 = txtHome2.text.toString(),
                            business = txtBusiness.text.toString(),
                            business2 = txtBusiness2.text.toString(),
                            homeFax = txtHomeFax.text.toString(),
                            businessFax = txtBusinessFax.text.toString(),
                            other = txtOther.text.toString()
                        ),
                        txtFirstName.text.toString(),
                        txtLastName.text.toString(),
                        txtCompany.text.toString(),
                        txtEmail.text.toString(),
                        if (swAddToCompanyPhoneBook.isChecked) Profile.Flags.Friend else Profile.Flags.None
                    )
                } catch (e: Exception) {
                    showDialog(activity!!, e.message)
                }
            }

            btnCancel.setOnClickListener {
                finishEdit(false)
            }

            imgAvatar.setOnClickListener {
                // With a picture present, either just picked or stored on the contact, the menu
                // offers Upload and Remove; otherwise only Upload.
                if (pictureUri != null || !contact?.pictureUrl.isNullOrEmpty()) {
                    PopupMenu(activity!!, imgAvatar).apply {
                        inflate(R.menu.user_picture)
                        setOnMenuItemClickListener {
                            when (it.itemId) {
                                R.id.upload -> {
                                    pictureLauncher.launch("image/*")
                                    true
                                }

                                R.id.remove -> {
                                    // The server-side picture is deleted only for a persistent
                                    // contact, meaning non-null and not Temporary. The avatar is
                                    // cleared locally in every case.
                                    if (isPersistent(contact))
                                        contactsService.deletePicture(contact!!)
                                    imgAvatar.clear()
                                    true
                                }

                                else -> false
                            }
                        }
                    }.show()
                } else {
                    PopupMenu(activity!!, imgAvatar).apply {
                        inflate(R.menu.add_picture)
                        setOnMenuItemClickListener {
                            when (it.itemId) {
                                R.id.upload -> {
                                    pictureLauncher.launch("image/*")
                                    true
                                }
                                else -> false
                            }
                        }
                    }.show()
                }
            }
        }
    }

    /**
     * Chains the two launchers: a non-null content URI from the picker is passed straight to the
     * second launcher.
     */
    private fun cropPicture(uri: Uri?) {
        if (uri != null) {
            cropPictureLauncher.launch(uri)
        }
    }

    /**
     * On success with a URI, stores it and shows it in the avatar. A success with a null URI
     * changes nothing. On failure it logs the error and shows a dialog only while a context is
     * attached.
     */
    private fun onPictureCropped(result: Result<Uri?>) {
        val error = result.exceptionOrNull()
        if (error == null) {
            val uri = result.getOrNull()
            if (uri != null) {
                pictureUri = uri
                binding!!.imgAvatar.setPicture(uri.toString())
            }
        } else {
            AppLog.error(logTag, "crop picture failed - " + error.message, error)
            context?.let {
                showDialog(it, error.message)
            }
        }
    }

    /**
     * Walks the back stack from the top. The first entry, this fragment, only sets
     * startDestinationReached, and NavGraph entries are skipped. The first real destination below
     * decides the outcome. Example: with a stack of list, contactBadgeFragment, this fragment and
     * changed true, the badge is popped inclusively, which also removes this fragment, and no
     * result is set. Any other case sets an EditContactRequest result carrying changed and pops
     * just this fragment.
     */
    fun finishEdit(changed: Boolean) {
        val navController = findNavController()
        var startDestinationReached = false

        // The top entry is this fragment; look at the first destination below it that is not a graph.
        for (navBackStackEntry in navController.backStack.descendingIterator())
            if (startDestinationReached &&
                navBackStackEntry.destination !is NavGraph){

                val id = navBackStackEntry.destination.id

                if (changed && id == R.id.contactBadgeFragment){
                    navController.popBackStack(id, true)
                    return
                }

                break
            } else
                startDestinationReached = true

        setFragmentResult("EditContactRequest", bundleOf("changed" to changed))
        navController.popBackStack()
    }

    /**
     * True for any non-null contact whose type is not Temporary; it gates the server delete in the
     * avatar menu.
     */
    fun isPersistent(contact: ImmutableContact?): Boolean =
        contact != null && contact.contactType != ContactType.Temporary

    companion object {
        const val INDEX = 0
    }
}
