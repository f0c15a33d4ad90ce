/*
 * Lists the users' recordings folder, newest first, and lets the user play or delete an entry. On
 * resume the fragment subscribes to connection and phonebook changes, then requests the folder.
 * The response fills RecordingsAdapter, which turns each file name into a RecordingInfo and sorts
 * the list. Tapping a row opens a two-item dialog that sends a play or delete request. A confirmed
 * delete removes the row locally without fetching the folder again. The loading flag allows one
 * folder request at a time, and ownNumber, taken from the active profile just before each request,
 * decides whether a parsed recording counts as inbound or outbound.
 */
package com.telvafen.syronor

import app.core.common.BaseFragment
import app.util.DebugFlags
import app.core.common.ListDialog
import app.core.common.LogTag
import app.desktop.AppLog as Logger
import app.core.common.util.StringResources
import app.core.common.util.StringUtils
import app.core.model.DateTimeUtils
import app.core.model.connection.ConnectionState
import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.IMyPhoneMessageBus
import com.telvafen.myphone.proto.DateTime
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.RequestDeleteFile
import com.telvafen.myphone.proto.RequestGetFolder
import com.telvafen.myphone.proto.RequestPlayRecording
import com.telvafen.myphone.proto.UsersFolder
import com.telvafen.syronor14.R
import com.telvafen.widget.CustomLinearLayout
import java.util.Collections
import java.util.Comparator
import java.util.regex.Pattern
import q.a.a0.e

class RecordingsFragment : BaseFragment() {

    /**
     * getView stores each row's RecordingInfo in its view tag, so this one listener serves every
     * row.
     */
    private val itemClickListener = View.OnClickListener { v -> itemClicked(v.tag as RecordingInfo) }
    private var mediaController: CustomMediaController? = null

    private val adapter = RecordingsAdapter()
    /**
     * Shown or hidden by RecordingsAdapter.updateEmptyView. buildView must set it before any
     * adapter update, or the !! there throws.
     */
    private var noRecordingsView: View? = null
    /**
     * Set when a folder request is sent and cleared by both its response and error handlers. While
     * it is set, refreshRecordings returns at once.
     */
    private var loading: Boolean = false
    /**
     * Compared with the caller number in each file name to tell outbound recordings from inbound
     * ones.
     */
    private var ownNumber: String = ""
    /**
     * The order matters: the dialog handler in itemClicked maps index 0 to play and index 1 to
     * delete.
     */
    private var menuItems: Array<CharSequence>? = null
    private var listView: ListView? = null
    private lateinit var bus: IMyPhoneMessageBus
    private lateinit var profileRegistry: ProfileRegistry
    private lateinit var myPhoneController: IMyPhoneController

    fun getMyPhoneController(): IMyPhoneController {
        return myPhoneController
    }

    init {
        if (DebugFlags.enabled) {
            Logger.info(TAG, "recordings fragment " + this)
        }
    }

    override fun onResumed() {
        super.onResumed()
        // A phonebook change only redraws the rows, because getView looks display names up on
        // every bind. A connection change fetches the folder again through
        // onConnectionStateChanged.
        disposables.addAll(
            bus.connectionStateChanges().c(e<Any> { onConnectionStateChanged(it as ConnectionState) }),
            bus.phonebookChanges().c(e<Any> { notifyRecordingsChanged() })
        )

        refreshRecordings()

        // Assumes buildView has already produced the fragment view, since a null view throws here.
        val v = currentView()!!
        val vg = v.findViewById<View>(R.id.layout_recordings) as CustomLinearLayout
        vg.refreshKeyboardState()
    }

    /**
     * Rebinds the visible rows without a new folder request, so names can change but the set of
     * rows stays the same.
     */
    fun notifyRecordingsChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun buildView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_recordings, container, false)
        listView = v.findViewById(android.R.id.list)
        listView!!.adapter = adapter
        // Builds the dialog entries once per view, in the index order that itemClicked relies on.
        menuItems = arrayOf<CharSequence>(StringResources.get(R.string.play), StringResources.get(R.string.delete))

        val tlh = v.findViewById<View>(R.id.layout_recordings) as CustomLinearLayout
        tlh.setSoftKeyboardStateListener { parentScreen.onSoftKeyboardChanged() }

        noRecordingsView = v.findViewById(R.id.lt_no_recordings)
        return v
    }

    /**
     * Both requests name the file by rec.fileName, but only the delete request also names
     * REC_FOLDER.
     */
    private fun itemClicked(rec: RecordingInfo) {
        val b = ListDialog(currentContext()!!)
        b.setItems(menuItems!!, DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                0 -> { // play
                    // The play response and error are only logged, and the list is left as it is.
                    disposables.add(
                        myPhoneController.sendRequestWithProgress(
                            currentContext()!!,
                            RequestPlayRecording.newBuilder().setFile(rec.fileName).g(),
                            R.string.msg_sending_request
                        ).a(
                            e<Any> { response ->
                                if (DebugFlags.enabled) {
                                    Logger.debug(TAG, "onMenuItemClick: " + response)
                                }
                            },
                            e<Throwable> { error ->
                                if (DebugFlags.enabled) {
                                    Logger.debug(TAG, "onMenuItemClick: play '" + rec.fileName + "' failed: " + error)
                                }
                            }
                        ))
                }

                1 -> { // delete
                    disposables.add(
                        myPhoneController.sendRequestWithProgress(
                            currentContext()!!,
                            RequestDeleteFile.newBuilder().setFolder(REC_FOLDER).setFile(rec.fileName).g(),
                            R.string.msg_sending_request
                        ).a(
                            e<Any> { response ->
                                if (DebugFlags.enabled) {
                                    Logger.debug(TAG, "onMenuItemClick: " + response)
                                }
                                // The row goes only after a response arrives, so a failed delete
                                // leaves it visible. No folder refetch follows.
                                adapter.deleteItem(rec.fileName)
                            },
                            e<Throwable> { error ->
                                if (DebugFlags.enabled) {
                                    Logger.debug(TAG, "onMenuItemClick: delete '" + rec.fileName + "' failed: " + error)
                                }
                            }
                        ))
                }
            }
        })
        b.show()
    }

    /**
     * When a player is prepared, this wraps it in MediaPlayerControlAdapter and anchors the
     * controller to the list. Enabling and showing the controller are posted to the fragment
     * view's queue, so they run after this callback returns.
     */
    private val onPreparedListener = object : MediaPlayer.OnPreparedListener {

        override fun onPrepared(mp: MediaPlayer) {
            mediaController!!.setCustomMediaPlayer(MediaPlayerControlAdapter(mp))
            mediaController!!.apply {
                setAnchorView(listView)
                requestFocus()
            }
            currentView()!!.post {
                mediaController!!.setEnabled(true)
                mediaController!!.show(0);
            }
        }
    }

    /**
     * Holds the parsed recordings, keeps them sorted by RECORDING_ORDER and drives the empty-list
     * view.
     */
    inner class RecordingsAdapter : BaseAdapter() {
        val items: MutableList<RecordingInfo> = ArrayList<RecordingInfo>()

        /**
         * A null list means the response held no folder listing. The rows are cleared and the
         * empty view is shown. For example, ["a","b"] becomes two RecordingInfo entries, sorted
         * before the list redraws.
         */
        internal fun setItems(files: List<String>?) {
            items.clear()
            if (files == null) {
                notifyDataSetChanged()
                updateEmptyView()
                return
            }
            if (DebugFlags.enabled) {
                Logger.info(TAG, "update recordings: count = " + files.size)
            }
            for (fileName in files) {
                items.add(RecordingInfo(fileName))
            }
            // The list is sorted once here. deleteItem only removes entries, so the order holds
            // afterwards.
            Collections.sort(items, RECORDING_ORDER)
            updateEmptyView()
            notifyDataSetChanged()
        }

        // remove item by file name
        internal fun deleteItem(fileName: String) {
            if (DebugFlags.enabled) {
                Logger.debug(TAG, "deleteItem '$fileName'")
            }
            val count = items.size
            var i = 0
            while (i < count) {
                val item = items[i];
                if (DebugFlags.enabled) {
                    Logger.debug(TAG, "deleteItem: check '" + item)
                }
                if (item.fileName == fileName) {
                    if (DebugFlags.enabled) {
                        Logger.debug(TAG, "deleteItem: FOUND - REMOVE")
                    }
                    items.removeAt(i)
                    break
                }
                i++
            }
            updateEmptyView()
            notifyDataSetChanged()
        }

        internal fun updateEmptyView() {
            if (items.isEmpty()) {
                noRecordingsView!!.visibility = View.VISIBLE
            } else {
                noRecordingsView!!.visibility = View.GONE
            }
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): RecordingInfo? {
            // An out-of-range position gives null instead of throwing. getView then returns the
            // view without binding it.
            return if (position < 0 || position >= items.size) (null) else items[position]
        }

        override fun getItemId(position: Int): Long {
            // Ids are plain positions, so they change for later rows after a delete.
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

            // A recycled row view is reused, and a new one is inflated only when none is offered.
            var itemView = convertView
            if (itemView == null) {
                // create view
                val inflater = LayoutInflater.from(currentContext())
                itemView = inflater.inflate(R.layout.recording, parent, false)
            }

            val item = getItem(position)
            if (item != null) {

                val img_in = itemView!!.findViewById<View>(R.id.img_contact_inbound)
                // Exactly one of the two direction icons is visible, chosen by item.inbound.
                img_in.visibility = if (item.inbound) View.VISIBLE else View.GONE
                val img_out = itemView.findViewById<View>(R.id.img_contact_outbound)
                img_out.visibility = if (item.inbound) View.GONE else View.VISIBLE

                val txtUserName = itemView.findViewById<TextView>(R.id.txt_user_name)
                val sb = StringBuilder()

                if (DebugFlags.enabled) {
                    Logger.debug(TAG, "getOtherPartyDisplayName number = " + item.number)
                }
                // There are four cases. A phonebook name plus a name from the file name gives
                // formatDisplayName of both. A phonebook name alone is used as is. A file-name
                // name alone is used as is. With neither, the number itself becomes the name.
                var displayName = myPhoneController.state.findDisplayName(item.number)
                if (StringUtils.hasText(displayName)) {
                    // name from phonebook found
                    if (StringUtils.hasText(item.displayName)) {
                        // name from file name available, too
                        displayName = StringUtils.formatDisplayName(item.displayName, item.number, displayName)
                    }
                } else {
                    // no name from phonebook available
                    // use name from file name, if available
                    displayName = if (StringUtils.hasText(item.displayName)) {
                        item.displayName
                    } else {
                        // fallback: use numbers
                        item.number
                    }
                }

                // append phone number
                sb.append(displayName).append(" ").append(item.number)
                // The number is always appended, so in the fallback case a row for 201 reads "201
                // 201".
                txtUserName.text = sb.toString()

                val txtTimeStamp = itemView.findViewById<TextView>(R.id.txt_timestamp)
                // A file name that did not parse keeps DateTime's default instance, which is
                // formatted here as it is.
                txtTimeStamp.text = DateTimeUtils.format(item.dateTime)

                // The tag is read back by itemClickListener, so both must be set on every bind of
                // a recycled view.
                itemView.setOnClickListener(itemClickListener)
                itemView.tag = item
            }

            return itemView
        }

    }

    fun refreshRecordings() {
        val vCard = profileRegistry.activeProfile
        // Any call made while a request is pending is dropped, not queued.
        if (loading) {
            // already loading
            return
        }
        // ownNumber is set before the request, so RecordingInfo objects built in the response
        // handler compare against this value.
        if (vCard == null) {
            ownNumber = ""
        } else {
            ownNumber = vCard.number
        }

        loading = true
        disposables.add(myPhoneController.sendRequest(RequestGetFolder.newBuilder().setFolder(REC_FOLDER).g()).a(
            e<Any> { response ->
                if (DebugFlags.enabled) {
                    Logger.debug(TAG, "refreshRecordings: got response: " + response)
                }
                // A response without a folder listing clears the list. The error handler below
                // leaves the current rows untouched.
                if ((response as GenericMessage).hasGetFolderResponse()) {
                    if (DebugFlags.enabled) {
                        Logger.debug(TAG, "refreshRecordings: populating adapter")
                    }
                    adapter.setItems(response.getFolderResponse.filesList)
                } else {
                    adapter.setItems(null);
                }
                // Both handlers clear loading, so a later refresh can proceed whatever the
                // outcome.
                loading = false
            },
            e<Throwable> { error ->
                if (DebugFlags.enabled) {
                    Logger.debug(TAG, "refreshRecordings: failed: " + error)
                }
                loading = false
            }
        ))
    }

    fun onConnectionStateChanged(connectionState: ConnectionState) {
        // All other connection states are ignored.
        when (connectionState) {
            ConnectionState.CONNECTION_FAILED,
            ConnectionState.CONNECTED,
            ConnectionState.DISCONNECTED -> refreshRecordings()
        }
    }

    /**
     * Parses a file name of the form "[name]_from-to_" followed by a four-digit year and then two
     * digits each for month, day, hour, minute and second. For "[Desk 201]_201-305_..." with
     * ownNumber "305", from differs, so the recording is inbound with number "201" and name "Desk
     * 201". With ownNumber "201" it is outbound to "305" and has no name.
     */
    inner class RecordingInfo internal constructor(fileName: String) {
        var fileName: String
        var inbound: Boolean = false
        var number: String = ""
        var displayName: String = ""
        var dateTime: DateTime = DateTime.getDefaultInstance()

        init {
            this.fileName = fileName
            val matcher = FILE_NAME_PATTERN.matcher(fileName)
            if (DebugFlags.enabled) {
                Logger.debug(TAG, "construct RecordingInfo fileName = '$fileName'")
            }
            // The pattern is anchored with ^, so only a match at the start counts. Any text after
            // the seconds is ignored.
            if (matcher.find(0)) {
                val numberFrom = matcher.group(2)
                val numberTo = matcher.group(3)
                if (DebugFlags.enabled) {
                    Logger.debug(TAG, "construct RecordingInfo from = '" + numberFrom + "', to = '" + numberTo + "'")
                }
                // Outbound recordings never take the bracketed name. getView resolves their name
                // from the phonebook or falls back to the number.
                if (numberFrom == ownNumber) {
                    inbound = false
                    number = StringUtils.sanitize(numberTo)
                    this.displayName = ""
                } else {
                    inbound = true
                    number = StringUtils.sanitize(numberFrom)
                    val displayName = matcher.group(1)
                    // The bracketed name is kept only if it contains the caller number, so "[Desk
                    // 201]" is kept for caller 201 but dropped for caller 202.
                    if (displayName.contains(numberFrom)) {
                        this.displayName = StringUtils.sanitize(displayName)
                    } else {
                        this.displayName = ""
                    }
                }
                // Each group is a fixed count of digits, so parseInt receives digits only. The
                // values are not range-checked, so a month of 13 passes through.
                dateTime = DateTime.newBuilder()
                    .setYear(Integer.parseInt(matcher.group(4)))
                    .setMonth(Integer.parseInt(matcher.group(5)))
                    .setDay(Integer.parseInt(matcher.group(6)))
                    .setHour(Integer.parseInt(matcher.group(7)))
                    .setMinute(Integer.parseInt(matcher.group(8)))
                    .setSecond(Integer.parseInt(matcher.group(9))).g()
            } else {
                if (DebugFlags.enabled) {
                    Logger.info(TAG, "couldn't parse $fileName")
                }
                // An unparsed file is still listed, as outbound with an empty number and the
                // default DateTime.
                inbound = false
                number = ""
                displayName = ""
            }
        }
    }

    internal class RecordingComparator : Comparator<RecordingInfo> {
        override fun compare(rec1: RecordingInfo, rec2: RecordingInfo): Int {
            // The arguments are swapped so that later recordings sort first.
            return DateTimeUtils.compare(rec2.dateTime, rec1.dateTime)
        }
    }

    companion object {
        private val REC_FOLDER = UsersFolder.RecordingFolder
        private val TAG = LogTag.create("RecordingsFragment")
        /**
         * Group 1 is the bracketed name and groups 2 and 3 are the from and to numbers around the
         * hyphen. Groups 4 to 9 are the year, month, day, hour, minute and second.
         */
        private val FILE_NAME_PATTERN = Pattern.compile(
            "^\\[([^\\]]*)\\]_([^-]+)-([^_]+)_(\\d{4})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})"
        )
        internal val RECORDING_ORDER = RecordingComparator()
    }

}
