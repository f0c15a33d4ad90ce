/*
 * Shows a searchable, paged contact list and a long-press menu of the current contact's regular
 * phone numbers. onCreateView builds the CreateSmsBinding. onStart wires four streams from the
 * list and the view model into the inherited disposables. onStop saves the list state into the
 * view model, and onDestroyView drops the binding, so onStart and onStop must run while the view
 * exists. Contact clicks, items pushed into contactSubject and raw input triggers all meet in one
 * merged stream. The ContactsViewModel is created lazily in this fragment's own ViewModelStore.
 */
package com.telvafen.syronor.chats;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;

import ac.ResourceDisposer;
import ac.Subscription;

import ba.ContactMenuClickListener;

import bc.Action;
import bc.Consumer;

import bd.Lazy;

import com.telvafen.syronor.contacts.CommunicationInfo;
import com.telvafen.syronor.contacts.ContactList;
import com.telvafen.syronor.contacts.ContactsViewModel;
import com.telvafen.syronor.contacts.ImmutableContact;
import com.telvafen.syronor14.R;

import db.Logger;

import dc.Functions;

import ea.SearchTextFunctions;

import fa.BaseFragment;
import fa.FragmentBinding;
import fa.FragmentEventHandler;
import fa.FragmentMapper;

import ia.CollectionHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.Iterator;
import java.util.Objects;

import kb.CreateSmsBinding;

import lc.TransformObservable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import q1.TransitionInflater;

import androidx.viewbinding.ViewBindings;

import sd.PhoneCollection;

import t.Intrinsics;
import t.TextJoiner;

import yc.PublishSubject;

public final class CreateSMSFragment extends BaseFragment {
    /**
     * Created on first getValue, in the store that ViewModelStoreProvider pulls from this fragment
     * through FragmentOwnerProvider; the null argument leaves the factory at its default.
     */
    public final Lazy viewModel;

    public FragmentBinding binding;
    /**
     * Set in onCreateView and cleared in onDestroyView; onStart and onStop assert it is non-null,
     * so they fail if called outside that window.
     */
    public CreateSmsBinding binding2;

    /**
     * Read only when a context menu opens; while it is null, onCreateContextMenu adds no phone
     * items.
     */
    public ImmutableContact contact;
    /**
     * Merged in onStart with contact clicks and raw input triggers, so values emitted into it take
     * the same mapping and handling path as a clicked contact.
     */
    public final PublishSubject<String> contactSubject;

    public CreateSMSFragment() {
        final Function0 ownerProducer = new FragmentOwnerProvider(this);
        viewModel =
            FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ContactsViewModel.class),
                new ViewModelStoreProvider(ownerProducer),
                null);

        contactSubject = new PublishSubject<>();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TransitionInflater inflater = new TransitionInflater(requireContext());

        // Shared elements entering with this fragment animate with the platform move transition.
        setSharedElementEnterTransition(
            inflater.inflateTransition(android.R.transition.move));
    }

    /**
     * Adds one item per regular phone of the contact, labelled with the type's string, a colon,
     * two spaces and the value; for example, a type labelled Mobile and the value 123 give
     * "Mobile:  123".
     */
    @Override
    public void onCreateContextMenu(
        final ContextMenu menu,
        final View v,
        final ContextMenu.ContextMenuInfo menuInfo) {

        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(v, "v");

        super.onCreateContextMenu(menu, v, menuInfo);

        final ImmutableContact contact = this.contact;
        if (contact == null) return;

        final PhoneCollection phones =
            (PhoneCollection) CollectionHelper.asSequence(contact.getRegularPhones());
        for (final Iterator iterator = phones.iterator(); iterator.hasNext(); ) {
            final CommunicationInfo phone = (CommunicationInfo) iterator.next();
            // Every item gets group 0 and item id 0, so ids cannot tell the items apart; each
            // item's own ContactMenuClickListener carries its phone instead.
            final int groupId = 0;
            final int itemId = 0;
            final MenuItem item =
                menu
                    .add(groupId, itemId, 0,
                        TextJoiner.join(getString(phone.getType().getLabelRes()), ":  ", phone.getValue()));
            item.setOnMenuItemClickListener(new ContactMenuClickListener(this, phone));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
        final ViewGroup container,
        final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View root = inflater.inflate(R.layout.fragment_create_sms, container, false);
        final int id = R.id.contact_list;
        final ContactList contactList = (ContactList) ViewBindings.findChildViewById(root, id);
        // A layout without contact_list fails at once, with the missing view's resource name in
        // the message.
        if (contactList == null) {
            final String resourceName = root.getResources().getResourceName(id);
            final String message = "Missing required view with ID: ".concat(resourceName);
            throw new NullPointerException(message);
        }

        // The layout root must be a LinearLayout; it fills both the root slot and the second
        // LinearLayout slot of the binding.
        final LinearLayout ll = (LinearLayout) root;
        this.binding2 = new CreateSmsBinding(ll, contactList, ll, 3);
        final CreateSmsBinding createSmsBinding = this.binding2;
        Intrinsics.checkNotNull(createSmsBinding);
        final LinearLayout llRoot = createSmsBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(llRoot, "binding.root");

        return (llRoot);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding2 = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        final CreateSmsBinding binding = this.binding2;
        Intrinsics.checkNotNull(binding);

        // Each contact click is expanded through FragmentMapper variant 0, and the result joins
        // the merged stream built below.
        final Observable contacts =
            binding.contactList.getOnContactClickedStream()
                .flatMap(new FragmentMapper(this, 0));

        final ContactsViewModel viewModel = getViewModel();
        // The view model takes its request code before any of the subscriptions below start.
        final int requestCode = 458811;
        viewModel.setRequestCode(requestCode);

        final ResourceDisposer disposables = this.disposables;
        final Subscription[] subscriptions = new Subscription[4];
        // Contacts are observed with the contact source from the current settings, read afresh at
        // each onStart, and go to handler variant 0.
        final Observable contacts2 = Logger.asObservable(
            ContactsViewModel.observeContacts(getViewModel(), 2, true, false, false, false,
                getSettings().getContactSource(), 16));
        final FragmentEventHandler contactsHandler = new FragmentEventHandler(this, 0);
        final Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        final Action onComplete = Functions.EMPTY_ACTION;
        subscriptions[0] = contacts2.subscribe(contactsHandler, onError, onComplete);

        // Search text passes through SEARCH_TEXT_MAPPER before reaching handler variant 1.
        final Observable searchTextStream = binding.contactList.getSearchTextStream();
        final SearchTextFunctions searchTextMapper = SearchTextFunctions.SEARCH_TEXT_MAPPER;
        // Throws NullPointerException here, before wrapping, if the list returns no search text
        // stream.
        Objects.requireNonNull(searchTextStream);
        subscriptions[1] = new TransformObservable<>(searchTextStream, searchTextMapper)
            .subscribe(new FragmentEventHandler(this, 1), onError, onComplete);

        // Requests for the next page go to handler variant 2.
        subscriptions[2] = binding.contactList.getOnNextPageStream().subscribe(
            new FragmentEventHandler(this, 2), onError, onComplete);

        // Mapped clicks, contactSubject items and raw input triggers interleave as they arrive,
        // are mapped by FragmentMapper variant 1 and end in handler variant 3.
        subscriptions[3] = Observable
            .merge(contacts, contactSubject, binding.contactList.getOnRawInputTriggeredStream())
            .flatMap(new FragmentMapper(this, 1))
            .subscribe(new FragmentEventHandler(this, 3), onError, onComplete);

        // All four subscriptions join the inherited disposables together, and each onStart adds a
        // fresh set of four.
        disposables.addAll(subscriptions);
    }

    @Override
    public void onStop() {
        final CreateSmsBinding binding = this.binding2;
        Intrinsics.checkNotNull(binding);

        final ContactsViewModel viewModel = getViewModel();
        // The list's state is written into the view model's listState value before the superclass
        // stop runs, while the binding still holds the list.
        binding.contactList.saveState(viewModel.listState.value);

        super.onStop();
    }

    /**
     * Long-pressing the registered view then builds its menu through onCreateContextMenu.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // register the whole fragment view to have a context menu
        this.registerForContextMenu(view);
    }

    /**
     * The first call creates the view model through the lazy, and the store keeps that instance
     * for later calls.
     */
    public final ContactsViewModel getViewModel() {
        return (ContactsViewModel) this.viewModel.getValue();
    }
}
