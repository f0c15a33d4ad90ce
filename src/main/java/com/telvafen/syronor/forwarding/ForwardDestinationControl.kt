/*
 * Shows and edits one call-forwarding destination for a single rule of a forwarding profile.
 * showForwardProfile reads the destination from the profile and sets the mode spinner, the
 * extension spinners, the number field and the checkboxes to match. getForwardDestination goes the
 * other way and builds a ForwardDestination from the current widget state. The mode spinner's item
 * ids are string resource ids: the listeners and both methods above switch on them to decide which
 * input groups are visible and how the destination is encoded. The two extension lists are filled
 * from the shared DnRegistry state and refilled whenever the message bus reports a change, until
 * dispose() is called.
 */
package com.telvafen.syronor.forwarding

import app.shared.common.AppComponentImpl
import app.util.DebugFlags
import app.shared.common.LogConfig
import app.desktop.AppLog as Logger
import app.util.StringUtils
import app.shared.registry.DnRegistry
import app.shared.registry.ForwardRuleType
import app.shared.registry.ForwardingHelper
import app.shared.registry.state.DnStateLog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView

import com.telvafen.myphone.IMyPhoneMessageBus
import com.telvafen.myphone.proto.DnType
import com.telvafen.myphone.proto.ExtensionInfo
import com.telvafen.myphone.proto.ForwardDestination
import com.telvafen.myphone.proto.ForwardDestinationType
import com.telvafen.myphone.proto.ForwardingProfile
import com.telvafen.syronor.App
import com.telvafen.syronor14.R

import java.util.Collections

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Inflates its layout, wires the listeners and fills the extension lists in init. This happens
 * before any profile is shown, so showForwardProfile can select entries right away.
 */
class ForwardDestinationControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Input groups are toggled between VISIBLE and GONE by ModeSelectionListener to show only the
     * inputs that the selected mode uses.
     */
    internal var extensionGroup: View
    internal var systemExtensionGroup: View
    internal var numberGroup: View
    internal var reboundGroup: View
    internal var use302Group: View
    internal var vmailGroup: View
    internal var forwardModeSelector: Spinner
    internal var extensionSelector: Spinner
    internal var systemExtensionSelector: Spinner
    internal var editExternalNumber: EditText
    internal var chkRebound: CheckBox
    internal var chkUse302: CheckBox
    internal var chkVmail: CheckBox
    /**
     * One list holds plain extensions only and the other holds system extensions, in which ring
     * groups and queues each take two adjacent slots.
     */
    private val extensionAdapter : ExtensionAdapter
    private val systemExtensionAdapter : ExtensionAdapter
    /**
     * Fetched from the app component at the end of init and then used to watch for registry
     * changes.
     */
    lateinit var bus: IMyPhoneMessageBus

    /**
     * Holds the subscription created in init; its callback repopulates both extension lists.
     */
    private val disposables: Disposable
    /**
     * Rule type of the profile entry being shown. The mode listener reads it to show the 302
     * option only for AwayExternal.
     */
    private var currentType = ForwardRuleType.AvailableBusyExternal

    init {
        View.inflate(context, R.layout.forward_destination, this)

        extensionGroup = findViewById(R.id.group_extension)
        systemExtensionGroup = findViewById(R.id.group_system_extension)
        numberGroup = findViewById(R.id.group_number)
        reboundGroup = findViewById(R.id.group_rebound)
        use302Group = findViewById(R.id.group_use302)
        vmailGroup = findViewById(R.id.group_vmail)

        forwardModeSelector = findViewById<Spinner>(R.id.forward_mode_selector)
        forwardModeSelector.onItemSelectedListener = ModeSelectionListener()

        extensionSelector = findViewById<Spinner>(R.id.extension_selector)
        extensionAdapter = ExtensionAdapter(context)
        extensionAdapter.setDropDownViewResource(R.layout.fwd_extension_item)
        extensionSelector.adapter = extensionAdapter
        extensionSelector.onItemSelectedListener = ExtensionSelectionListener()

        systemExtensionSelector = findViewById(R.id.special_extension_selector)
        systemExtensionAdapter = ExtensionAdapter(context)
        systemExtensionAdapter.setDropDownViewResource(R.layout.fwd_extension_item)
        systemExtensionSelector.adapter = systemExtensionAdapter
        systemExtensionSelector.onItemSelectedListener = ExtensionSelectionListener()

        editExternalNumber = findViewById(R.id.edit_external_number)
        chkRebound = findViewById<CheckBox>(R.id.chk_rebound)
        chkUse302 = findViewById<CheckBox>(R.id.chk_use_302)
        // Rebound and 302 are kept mutually exclusive; kind 0 is the rebound box and kind 1 is the
        // 302 box.
        chkRebound.setOnCheckedChangeListener(CheckedChangeListener(0, this))
        chkUse302.setOnCheckedChangeListener(CheckedChangeListener(1, this))

        chkVmail = findViewById<CheckBox>(R.id.chk_vmail)

        // Fills the lists before bus is assigned; populateExtensions does not need the bus.
        populateExtensions()

        bus = (App.instance.component as AppComponentImpl).messageBusProvider.get()
        
        disposables = CompositeDisposable(
                bus.observeChanges().c({ reloadExtensions() })
        )
    }

    /**
     * The owner has to call this when the control goes away, or the change subscription stays
     * alive.
     */
    fun dispose() {
        disposables.dispose()
    }

    private fun reloadExtensions() {
        populateExtensions()
    }

    /**
     * If no profile has profileId, or the profile has no destination for fdType, only the mode
     * list is rebuilt and the other widgets keep their old values.
     */
    fun showForwardProfile(profileId: Int, fdType: ForwardRuleType) {
        currentType = fdType

        val v = ForwardingHelper.getMyExtensionInfo()
        // A fresh adapter is installed first, because the selectForwardMode calls below look up
        // indexes in the list built for this fdType.
        forwardModeSelector.adapter = FwdModeAdapter(context, fdType)
        var profile: ForwardingProfile? = null

        // Linear scan; the first profile with a matching id wins.
        for (fp in v.myProfiles.profilesList) {
            if (fp.id == profileId) {
                profile = fp
                break
            }
        }

        if (profile != null) {

            val fd = ForwardingHelper.getDestination(profile!!, fdType)
            if (fd != null) {
                // Clears all three checkboxes so only the flags that this destination sets remain
                // checked.
                chkVmail.isChecked = false
                chkRebound.isChecked = false
                chkUse302.isChecked = false
                when (fd.type) {
                    ForwardDestinationType.FD_Disconnect -> selectForwardMode(R.string.fwd_mode_send_busy)
                    ForwardDestinationType.FD_Internal -> {
                        // Internal targets are split by registry type: a plain Extension goes to
                        // the extension spinner, and anything else goes to the system list without
                        // the voicemail slot.
                        val extType = DnRegistry.instance().state.getDnType(fd.number)
                        selectForwardMode(if (extType == DnType.Extension) R.string.fwd_mode_extension else R.string.fwd_mode_system_extension)
                        if (extType == DnType.Extension)
                            selectExtension(fd.number)
                        else
                            selectSystemExtension(fd.number, false)
                    }
                    ForwardDestinationType.FD_VoiceMail -> {
                        // Equal to the user's own voicemail number means the not-mine-voicemail
                        // mode; otherwise the voicemail belongs to an extension or group. For a
                        // group, vmail=true picks its second slot.
                        if (v.voiceMailNumber == fd.number)
                            selectForwardMode(R.string.fwd_mode_not_mine_voicemail)
                        else {
                            val extType = DnRegistry.instance().state.getDnType(fd.number)
                            selectForwardMode(if (extType == DnType.Extension) R.string.fwd_mode_extension
                                else R.string.fwd_mode_system_extension)
                            if (extType == DnType.Extension)
                                selectExtension(fd.number)
                            else
                                selectSystemExtension(fd.number, true)
                        }
                        chkVmail.isChecked = true
                    }
                    ForwardDestinationType.FD_External,
                    ForwardDestinationType.FD_Rebound,
                    ForwardDestinationType.FD_Deflect -> {
                        // Matching the user's mobile number selects the my-mobile mode. The number
                        // is copied into the text field in both cases, but getForwardDestination
                        // reads the field only in external-number mode.
                        if (v.mobileNumber == fd.number)
                            selectForwardMode(R.string.fwd_mode_my_mobile)
                        else
                            selectForwardMode(R.string.external_number)
                        editExternalNumber.setText(fd.number)
                        // FD_External leaves both boxes cleared, so a plain external number
                        // round-trips as FD_External.
                        when (fd.type) {
                            ForwardDestinationType.FD_Rebound -> chkRebound.isChecked = true
                            ForwardDestinationType.FD_Deflect -> chkUse302.isChecked = true
                        }
                    }
                    else -> {}
                }

                with (profile!!) {
                    val ashCall = when (fdType) {
                        ForwardRuleType.AvailableNoAnswerInternal -> available.noAnswerAllCalls
                        ForwardRuleType.AvailableBusyInternal -> available.busyAllCalls
                        else -> false
                    }
                    // For the two internal rule types, a set all-calls flag moves the selection to
                    // position 0, which FwdModeAdapter fills with fwd_same_as_all_calls for
                    // exactly those types.
                    if (ashCall) {
                        val adapter = forwardModeSelector.adapter as FwdModeAdapter
                        val i = adapter.indexOfItem(R.string.fwd_same_as_all_calls)
                        if (i >= 0) forwardModeSelector.setSelection(0)
                    }
                }
            }
        }
    }

    /**
     * Sorts the shared registry list once, in place, and sets isSorted so later calls skip the
     * sort. When the comparator is null, Collections.sort falls back to natural ordering.
     */
    private fun populateExtensions() {
        val dnRegistry = DnRegistry.instance()
        val state = dnRegistry.state
        if (!state.isSorted) {
            if (DebugFlags.enabled) Logger.log(DnStateLog.TAG, "sort extensions")

            val comparator = state.comparator
            val extensions = state.extensions
            Collections.sort(extensions, if (comparator != null) Comparator(comparator) else null)
            state.isSorted = true
        }

        // Both adapters are cleared and rebuilt from scratch, so calling this repeatedly does not
        // pile up duplicates beyond the deliberate group pairs.
        val extensions = state.extensions
        extensionAdapter.clear()
        // Only numbers that the registry types as Extension go into the plain list.
        for (ext in extensions) {
            if (state.getDnType(ext.number) == DnType.Extension) extensionAdapter.add(ext)
        }
        systemExtensionAdapter.clear()
        for (ext in extensions) {
            val extType = state.getDnType(ext.number)
            when (extType) {
                DnType.Conference,
                DnType.IVR,
                DnType.ExternalLine,
                DnType.Fax,
                DnType.Parking,
                DnType.SpecialMenu -> systemExtensionAdapter.add(ext)
                // Ring groups and queues appear twice; the second entry stands for the group voicemail
                DnType.RingGroup,
                DnType.Queue -> {
                    systemExtensionAdapter.add(ext)
                    systemExtensionAdapter.add(ext)
                }
                else -> continue
            }
        }
    }

    /**
     * An unknown resource id gives index -1, which is passed straight to setSelection.
     */
    fun selectForwardMode(nameResourceId: Int) {
        val adapter = forwardModeSelector.adapter as FwdModeAdapter
        forwardModeSelector.setSelection(adapter.indexOfItem(nameResourceId))
    }

    /**
     * Selects the first entry with that number; if there is none, the spinner keeps its current
     * selection.
     */
    fun selectExtension(number: String) {
        val adapter = extensionAdapter
        val count = adapter.count
        for (i in 0..count - 1) {
            val dnInfo = adapter.getItem(i)
            if (dnInfo!!.number == number) {
                extensionSelector.setSelection(i)
                break
            }
        }
    }

    fun selectSystemExtension(number: String, vmail: Boolean) {
        val adapter = systemExtensionAdapter
        val count = adapter.count
        // For a ring group at positions 3 and 4, the number matches first at 3. With vmail true
        // and 4 < count, position 4 (the voicemail slot) is selected. Without the bounds check, a
        // trailing match would use position i.
        for (i in 0..count - 1) {
            val dnInfo = adapter.getItem(i)
            if (dnInfo!!.number == number) {
                if (vmail && i+1 < count) {
                    systemExtensionSelector.setSelection(i + 1)
                } else {
                    systemExtensionSelector.setSelection(i)
                }
                break
            }
        }
    }

    /**
     * Returns null when the mode is unknown, including fwd_same_as_all_calls, or when no valid
     * extension is selected. The mode is read from selectedItemId, which FwdModeAdapter sets to
     * the string resource id.
     */
    fun getForwardDestination(): ForwardDestination? {
        val v = ForwardingHelper.getMyExtensionInfo()
        val builder = ForwardDestination.getDefaultInstance().q() as ForwardDestination.Builder
        when (forwardModeSelector.selectedItemId.toInt()) {
            R.string.external_number -> {
                when {
                    // Rebound is checked before 302; the checkbox listener normally keeps only one
                    // of them on.
                    chkRebound.isChecked -> builder.setType(ForwardDestinationType.FD_Rebound)
                    chkUse302.isChecked -> builder.setType(ForwardDestinationType.FD_Deflect)
                    else -> builder.setType(ForwardDestinationType.FD_External)
                }
                val number = editExternalNumber.text.toString()
                builder.setNumber(number.trim())
            }
            R.string.fwd_mode_extension -> {
                // An out-of-range position, such as INVALID_POSITION when the list is empty,
                // throws from getItem and is turned into a null result.
                val dnInfo = try {
                    extensionAdapter.getItem(extensionSelector.selectedItemPosition) ?: return null
                } catch (e: Exception) {
                    return null
                }
                // Voicemail is chosen only when the selected entry's own type is Extension and the
                // vmail box is checked; otherwise the destination is internal.
                builder.setType(if (dnInfo.type == DnType.Extension && chkVmail.isChecked)
                    ForwardDestinationType.FD_VoiceMail else ForwardDestinationType.FD_Internal
                )
                builder.setNumber(dnInfo.number)
            }
            R.string.fwd_mode_system_extension -> {
                var selected = systemExtensionSelector.selectedItemPosition
                val dnInfo = try {
                    systemExtensionAdapter.getItem(selected) ?: return null
                } catch (e: Exception) {
                    return null
                }
                // The second of two equal adjacent ring group or queue entries means group
                // voicemail. For the list [IVR 800, RingGroup 801, RingGroup 801], position 2
                // gives FD_VoiceMail for 801, and position 1 gives FD_Internal.
                builder.setType(if ((dnInfo.type == DnType.RingGroup ||
                               dnInfo.type == DnType.Queue) && selected > 0 &&
                                systemExtensionAdapter.getItem(selected-1) == dnInfo)
                    ForwardDestinationType.FD_VoiceMail else ForwardDestinationType.FD_Internal
                )
                builder.setNumber(dnInfo.number)
            }
            R.string.fwd_mode_my_mobile -> {
                if (chkRebound.isChecked) {
                    builder.setType(ForwardDestinationType.FD_Rebound)
                } else if (chkUse302.isChecked) {
                    builder.setType(ForwardDestinationType.FD_Deflect)
                } else {
                    builder.setType(ForwardDestinationType.FD_External)
                }
                // Uses the stored mobile number, not the text field, with the same
                // rebound/302/external choice as external-number mode.
                builder.setNumber(v.mobileNumber.trim())
            }
            R.string.fwd_mode_not_mine_voicemail -> {
                builder.setType(ForwardDestinationType.FD_VoiceMail)
                builder.setNumber(v.voiceMailNumber)
            }
            R.string.fwd_mode_send_busy -> {
                // Busy mode sets only the type and leaves the number unset.
                builder.setType(ForwardDestinationType.FD_Disconnect)
            }
            else -> return null
        }

        return builder.g()
    }

    /**
     * When one box is checked, the other is unchecked. That change fires this listener again with
     * isChecked false, which does nothing, so there is no loop.
     */
    class CheckedChangeListener(private val kind: Int,
                                private val control: ForwardDestinationControl) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(checkBox: CompoundButton, isChecked: Boolean) {
            when (kind) {
                0 -> if (isChecked) control.chkUse302.isChecked = false
                1 -> if (isChecked) control.chkRebound.isChecked = false
            }
        }
    }

    /**
     * Uses the selected item's id, a string resource id, to decide which input groups to show.
     */
    inner class ModeSelectionListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            // Hidden up front so that only the external-number and my-mobile branches can bring it
            // back, and only for AwayExternal.
            use302Group.visibility = View.GONE
            when (id.toInt()) {
                R.string.external_number -> {
                    extensionGroup.visibility = View.GONE
                    systemExtensionGroup.visibility = View.GONE
                    numberGroup.visibility = View.VISIBLE
                    reboundGroup.visibility = View.VISIBLE
                    vmailGroup.visibility = View.GONE
                    if (currentType == ForwardRuleType.AwayExternal)
                        use302Group.visibility = View.VISIBLE
                }
                R.string.fwd_mode_extension -> {
                    extensionGroup.visibility = View.VISIBLE
                    systemExtensionGroup.visibility = View.GONE
                    numberGroup.visibility = View.GONE
                    reboundGroup.visibility = View.GONE
                    // Must run after extensionGroup's visibility is set, because
                    // updateVmailVisibility reads it. In system-extension mode extensionGroup is
                    // GONE, so the vmail box is hidden.
                    updateVmailVisibility(this@ForwardDestinationControl)
                }
                R.string.fwd_mode_system_extension -> {
                    extensionGroup.visibility = View.GONE
                    systemExtensionGroup.visibility = View.VISIBLE
                    numberGroup.visibility = View.GONE
                    reboundGroup.visibility = View.GONE
                    updateVmailVisibility(this@ForwardDestinationControl)
                }
                R.string.fwd_mode_my_mobile -> {
                    extensionGroup.visibility = View.GONE
                    systemExtensionGroup.visibility = View.GONE
                    numberGroup.visibility = View.GONE
                    reboundGroup.visibility = View.VISIBLE
                    vmailGroup.visibility = View.GONE
                    if (currentType == ForwardRuleType.AwayExternal)
                        use302Group.visibility = View.VISIBLE
                }
                R.string.fwd_mode_not_mine_voicemail,
                R.string.fwd_mode_send_busy -> {
                    extensionGroup.visibility = View.GONE
                    systemExtensionGroup.visibility = View.GONE
                    numberGroup.visibility = View.GONE
                    reboundGroup.visibility = View.GONE
                    vmailGroup.visibility = View.GONE
                }
                else -> {
                    extensionGroup.visibility = View.GONE
                    systemExtensionGroup.visibility = View.GONE
                    numberGroup.visibility = View.GONE
                    reboundGroup.visibility = View.GONE
                    vmailGroup.visibility = View.GONE
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
        }

    }

    /**
     * Items are string resource ids in a fixed order. For AvailableBusyInternal with a mobile
     * number, the list is [same_as_all_calls, not_mine_voicemail, extension, my_mobile, external,
     * system_extension, send_busy], 7 items. For AwayExternal without a mobile number, it has 5
     * items.
     */
    class FwdModeAdapter (val context: Context, fdType: ForwardRuleType) : BaseAdapter() {

        private val items = ArrayList<Int>()

        init {
            val v = ForwardingHelper.getMyExtensionInfo()
            if (fdType == ForwardRuleType.AvailableNoAnswerInternal || fdType == ForwardRuleType.AvailableBusyInternal)
                items.add(R.string.fwd_same_as_all_calls)
            items.add(R.string.fwd_mode_not_mine_voicemail)
            items.add(R.string.fwd_mode_extension)
            val my = v.mobileNumber
            // The my-mobile mode is offered only when a non-blank mobile number is set, so
            // indexOfItem for it can return -1.
            if (!my.isNullOrBlank())
                items.add(R.string.fwd_mode_my_mobile)
            items.add(R.string.external_number)
            items.add(R.string.fwd_mode_system_extension)
            items.add(R.string.fwd_mode_send_busy)
        }

        /**
         * Returns the position of the first matching resource id, or -1 when the mode is not
         * offered for this rule type.
         */
        fun indexOfItem(resourceId: Int): Int {
            items.forEachIndexed { index, item ->
                if (item == resourceId) {
                    return index
                }
            }

            return -1
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(i: Int): Any {
            return items[i]
        }

        /**
         * The id is the resource id itself, which is what the mode listener and
         * getForwardDestination switch on.
         */
        override fun getItemId(i: Int): Long {
            return items[i].toLong()
        }

        override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
            val resourceId = items.get(position)

            // Reuses the recycled view when one is given; the parent is only needed to inflate a
            // new row.
            val retval = view ?: LayoutInflater.from(parent!!.context).
                    inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)

            retval.findViewById<TextView>(android.R.id.text1).setText(context.getText(resourceId))
            return retval
        }
    }

    /**
     * Rows show a display label in text1 and the number in text2. getView and getDropDownView
     * build them the same way.
     */
    inner class ExtensionAdapter(context: Context) : ArrayAdapter<ExtensionInfo>(
        context, R.layout.fwd_extension_item, android.R.id.text1 ) {
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val retval = super.getDropDownView(position, convertView, parent)
            with (getItem(position)!!) {
                val registry = DnRegistry.instance().state
                val dnType = registry.getDnType(number)
                var name = number
                // With no first or last name, the label is the type name from ForwardingHelper.
                // Group-like types (ring group, queue, fax, IVR, conference) use firstName alone,
                // and other types append a space and lastName.
                val num = if (!StringUtils.hasText(firstName) && !StringUtils.hasText(lastName))
                        ForwardingHelper.getDnTypeName(dnType)
                    else
                        firstName + if (dnType == DnType.RingGroup ||
                                        dnType == DnType.Queue ||
                                        dnType == DnType.Fax ||
                                        dnType == DnType.IVR ||
                                        dnType == DnType.Conference) ""
                                            else " " + lastName
                // The second slot of a ring group or queue pair equals the entry before it, so its
                // number gets the group voicemail suffix. For example, 801 at position 2 after 801
                // shows "801 [Group Voicemail]".
                if (position > 0 && getItem(position-1) == this)
                    name = "$name [Group Voicemail]"
                retval.findViewById<TextView>(android.R.id.text1).setText(num)
                retval.findViewById<TextView>(android.R.id.text2).setText(name)
            }

            return retval
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val retval = super.getView(position, convertView, parent)
            with (getItem(position)!!) {
                val registry = DnRegistry.instance().state
                val dnType = registry.getDnType(number)
                var name = number
                val num = if (!StringUtils.hasText(firstName) && !StringUtils.hasText(lastName))
                        ForwardingHelper.getDnTypeName(dnType)
                    else
                        firstName + if (dnType == DnType.RingGroup ||
                                        dnType == DnType.Queue ||
                                        dnType == DnType.Fax ||
                                        dnType == DnType.IVR ||
                                        dnType == DnType.Conference) ""
                                            else " " + lastName
                if (position > 0 && getItem(position-1) == this)
                    name = "$name [Group Voicemail]"
                retval.findViewById<TextView>(android.R.id.text1).setText(num)
                retval.findViewById<TextView>(android.R.id.text2).setText(name)
            }

            return retval
        }
    }

    /**
     * The vmail box is shown only while the plain extension spinner is visible and its selected
     * entry's type is Extension.
     */
    private fun updateVmailVisibility(control: ForwardDestinationControl) {
        if (control.extensionGroup.visibility != View.VISIBLE) {
            control.vmailGroup.visibility = View.GONE
        } else {
            val dnInfo = control.extensionSelector.selectedItem as ExtensionInfo?
            control.vmailGroup.visibility = if (dnInfo != null && dnInfo.type == DnType.Extension)
                View.VISIBLE else View.GONE
        }
    }

    /**
     * Selection changes in either extension spinner re-check whether the vmail box applies.
     */
    inner class ExtensionSelectionListener : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            updateVmailVisibility(this@ForwardDestinationControl)
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
            updateVmailVisibility(this@ForwardDestinationControl)
        }

    }

   /**
    * Registers the class name with LogConfig once, when the companion object is first initialised.
    */
   companion object {

       init {
           LogConfig.instance.register("ForwardDestinationControl")
       }

   }
}
