/*
 * Builds a screen from a layout holding one contact list and connects that list and two view
 * models through CreateChatConsumer, which is told by a kind number which stream each item came
 * from. Both view models live in the store of the owner that FragmentProvider gives and are made
 * by DefaultFactoryProvider, with one factory kind each. onCreate narrows the contact view model's
 * filter before any view exists. onStart, which runs after onCreateView, subscribes five streams
 * into the inherited disposables with one shared error consumer: presenter state (0), search text
 * (1), next-page requests (2), contact taps (3) and the chat view model's events (4).
 */
package com.telvafen.syronor.chats

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.chat2.CreateChatConsumer
import app.chat2.CreateChatViewModel
import app.chat2.DefaultFactoryProvider
import app.chat2.FragmentProvider
import app.contacts2.ContactListPresenter
import app.contract.FwFragmentContract
import app.desktop.BaseLogFragment
import app.desktop.FragmentComponent
import app.managers.ComponentManager
import app.managers.FragmentContextWrapper
import app.rx.RxSchedulers
import app.util.ViewModelFactoryHelper
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactList
import io.reactivex.rxjava3.core.Observable

/**
 * A new chat (the chat list's new chat button): the contacts to write to, searched by the list's
 * text field; a tap on one opens the chat with that contact, made on the server when there is none
 * yet.
 */
class CreateChatFragment : BaseLogFragment(), FwFragmentContract {

    /** The views of this screen: the contact list to pick from. */
    class Binding(val root: View, val contactsGroup: ContactList)

    /** Between onCreateView and onDestroyView. */
    var binding: Binding? = null

    /**
     * Written once, inside the lock in generatedComponent. It is volatile so that the unlocked
     * null check on another thread sees a fully set reference.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    /**
     * Limits the logger lookup to the first onAttach, so a later attach of the same instance does
     * not look it up again.
     */
    private var injected = false

    /**
     * Both view model delegates read this one lazy value, so they share a single view model store
     * and the owner lookup runs only once.
     */
    private val owner = lazy { FragmentProvider(this, 0).invoke() as ViewModelStoreOwner }

    /** The contacts offered. */
    val participantsViewModelDelegate: Lazy<ContactListPresenter> = ViewModelLazy(
        ContactListPresenter::class,
        { owner.value.viewModelStore },
        { DefaultFactoryProvider(this, owner, 0).invoke() }
    )

    /** Gets the chat of the picked contact. */
    val chatViewModelDelegate: Lazy<CreateChatViewModel> = ViewModelLazy(
        CreateChatViewModel::class,
        { owner.value.viewModelStore },
        { DefaultFactoryProvider(this, owner, 1).invoke() }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            // generatedComponent builds the component manager on its first call. The cast requires
            // that component to be a FragmentComponent.
            logger = (generatedComponent() as FragmentComponent).appComponent.loggerProvider.get() as Logger
        }
    }

    /**
     * Double-checked creation: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads that both saw null from each making one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(this) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        // The !! holds because the block above leaves the field non-null and this class never
        // clears it.
        return componentManager!!.generatedComponent()
    }

    /**
     * Lets the helper wrap the platform's default factory. The two delegates above pass their own
     * factories instead of using this one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelper.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned over a FragmentContextWrapper that holds the original inflater
        // and this fragment, so views inflated here get that wrapper as their context.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    /**
     * Runs before onCreateView, so the filter is set once per fragment instance rather than each
     * time the view is rebuilt. Reading value here is what creates the contact view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the colleagues and bridged contacts, the ones with a chat address (ImmutableContact.chatAddress)
        participantsViewModelDelegate.value.updateFilter(1, java.util.EnumSet.of(app.contacts2.ContactSource.Extension, app.contacts2.ContactSource.Bridged), true, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_create_chat, container, false)
        // requireViewById throws if the layout has no contact_list, so binding is never set with a
        // missing list.
        binding = Binding(view, view.requireViewById(R.id.contact_list))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held. The binding!! in onStart relies on
        // a view existing whenever onStart runs.
        binding = null
    }

    /**
     * The unchecked casts widen each stream to Observable<Any> for the shared consumer. A new
     * consumer is built for each item, and its kind says which stream the item came from.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onStart() {
        super.onStart()
        val onError = RxSchedulers.errorConsumer
        val list = binding!!.contactsGroup
        disposables.add((participantsViewModelDelegate.value.presenterState as Observable<Any>).subscribe({ CreateChatConsumer(this, 0).accept(it) }, onError))
        // The consumer gets toString() of whatever the search stream emits, never the emitted
        // object itself.
        disposables.add((list.searchTextStream as Observable<Any>).map { it.toString() }.subscribe({ CreateChatConsumer(this, 1).accept(it) }, onError))
        disposables.add((list.onNextPageStream as Observable<Any>).subscribe({ CreateChatConsumer(this, 2).accept(it) }, onError))
        disposables.add((list.onContactClickedStream as Observable<Any>).subscribe({ CreateChatConsumer(this, 3).accept(it) }, onError))
        // The chat view model's events are subscribed as they are, with no cast.
        disposables.add(chatViewModelDelegate.value.events.subscribe({ CreateChatConsumer(this, 4).accept(it) }, onError))
    }
}
