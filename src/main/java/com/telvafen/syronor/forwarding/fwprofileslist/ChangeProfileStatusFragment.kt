/*
 * Shows a RecyclerView of profile statuses with a save button and routes three reactive sources to
 * separate ProfileStatusConsumer instances. onCreateView builds the ContactNameUpdater binding,
 * onViewCreated attaches the adapter and click handler through it, and onDestroyView drops it, so
 * binding is non-null only while the view exists. onStart subscribes statusSubject combined with
 * the fetched profile, then changeSubject, then presence updates, and adds each subscription to
 * disposables.
 */
package com.telvafen.syronor.forwarding.fwprofileslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import callbacks.ResultListener
import app.desktop.LogLevel
import app.forwarding2.EditFwProfilePresenter
import app.base.HiltFragmentBase
import app.base.ProfileStatusAdapter
import app.base.ProfileStatusConsumer
import javax.inject.Inject
import app.tasks.ClickHandler
import app.profiles.ProfileStatusPresenter
import app.callflow.PresenceRepository
import app.shared.ViewFinder
import app.shared.combine
import app.shared.plusAssign
import app.voicemail.ContactNameUpdater
import viewmodel.PublishSubject

class ChangeProfileStatusFragment : HiltFragmentBase(0) {

    @Inject
    lateinit var presenter: ProfileStatusPresenter

    @Inject
    lateinit var editPresenter: EditFwProfilePresenter
    private var binding: ContactNameUpdater? = null

    val adapter = ProfileStatusAdapter(this)

    val changeSubject = PublishSubject<Any>()
    val statusSubject = PublishSubject<Any>()

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        // The level check skips the write when debug output is filtered out.
        if (logger.minLevel <= LogLevel.Debug)
            logger.sink.write(LogLevel.Debug, logTag, "onCreate")
        super.onCreate(savedInstanceState)

        // Registered on the child fragment manager with this fragment as lifecycle owner, so only
        // results that child fragments set under this key reach the listener, and only while this
        // fragment is at least started.
        childFragmentManager.setFragmentResultListener("req_temp_change_status", this, ResultListener(3, this))
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (logger.minLevel <= LogLevel.Debug)
            logger.sink.write(LogLevel.Debug, logTag, "onCreateView")

        val view = inflater.inflate(2131558505, container, false)
        // id of the view being looked up, reported if it is missing
        var missingId = 2131362182
        val topView = ViewFinder.findChildViewById(view, 2131362182)
        if (topView != null) {
            missingId = 2131362496
            val recycler = ViewFinder.findChildViewById(view, 2131362496) as RecyclerView?
            if (recycler != null) {
                val root = view as FrameLayout
                missingId = 2131362565
                val saveButton = ViewFinder.findChildViewById(view, 2131362565) as LinearLayout?
                if (saveButton != null) {
                    binding = ContactNameUpdater(root, topView, recycler, saveButton, 11)
                    return root
                }
            }
        }
        // Reached when any lookup fails, and missingId then holds the id that failed; for example,
        // a found top view with no recycler leaves 2131362496 in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no view references after its view is gone; the !! in
        // onViewCreated depends on onCreateView having set it again.
        binding = null
    }

    @Override
    override fun onStart() {
        super.onStart()
        // Each subscription gets its own ProfileStatusConsumer, told apart only by the int
        // argument.
        disposables += statusSubject.combine(editPresenter.fetchProfile())
            .subscribe(ProfileStatusConsumer(this, 0))
        disposables += changeSubject.subscribe(ProfileStatusConsumer(this, 1))
        // The cast throws ClassCastException if presenter.secondary is not a PresenceRepository.
        disposables += (presenter.secondary as PresenceRepository).observePresence()
            .subscribe(ProfileStatusConsumer(this, 2))
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (logger.minLevel <= LogLevel.Debug)
            logger.sink.write(LogLevel.Debug, logTag, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        (binding!!.contactsRecycler as RecyclerView).adapter = adapter
        (binding!!.saveButton as LinearLayout).setOnClickListener(ClickHandler(2, this))
    }
}
