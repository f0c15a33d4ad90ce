/*
 * Turns a list of chat entries into RecyclerView rows, choosing one of five holder classes per row
 * from an ordinal of the entry's details and wiring each holder to shared click, binder and
 * viewport-size helpers. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * layout and checks every child view it needs, and onBindViewHolder binds the entry, its selection
 * state and a fresh click listener. User actions flow out through PublishSubject pairs, a relay
 * and the same object under an events name. Three of them are consumed only while the adapter is
 * attached to a RecyclerView. A data observer turns each adapter change notification into an
 * updates emission, and document taps become open or download requests.
 */
package app.chat2

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import chatbinding.ItemChatReceivedBinding
import chatbinding.ItemChatSentBinding
import databinding.ItemChatSystemBinding
import bindings.ItemChatDocumentBinding
import app.chatlist.ChatItemSelectionPolicy
import app.chatlist.ViewModelFactoryLambda
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.viewholders.ChatAudioViewHolder
import com.telvafen.syronor.chats.viewholders.ChatDocumentViewHolder
import com.telvafen.syronor.chats.viewholders.ChatImageViewHolder
import com.telvafen.syronor.chats.viewholders.ChatTextViewHolder
import com.telvafen.syronor.chats.viewholders.ChatVideoViewHolder
import com.telvafen.syronor.chats.viewholders.ChatViewHolder
import com.telvafen.syronor.chats.widget.ChatMessageTimestampView
import com.telvafen.syronor.chats.widget.ChatMessageView
import com.telvafen.syronor.chats.widget.RepliedMessageView
import com.telvafen.syronor.dialer.SwitchConsumer
import com.telvafen.syronor.util.images.IPictureService
import com.telvafen.util.asserts.Asserts
import disposables.DisposableBag
import app.dispatch4.Feature2
import app.dispatch4.FeatureRegistry
import layouts.ItemChatImageBinding
import app.media2.ChatMediaViewModel
import app.notification.ChannelConfigurator
import observables.SubscriptionBuilder
import app.rx.RxSchedulers
import app.selection.SelectionAdapter
import app.selection.SelectionHost as SelectionProvider
import io.reactivex.rxjava3.subjects.PublishSubject
import app.tasks.ClickHandler
import app.shared.Disposables
import app.media2.accept
import app.shared.ViewFinder

/**
 * Of the constructor values, pictureService goes only to video holders, and log goes to audio and
 * video holders and back out through logger. featureRegistry is read each time a text holder is
 * created, and selectionProvider is asked on every bind whether the row's id is selected. All are
 * public vals, so holders given this adapter can reach them as well.
 */
class ChatAdapter(
    val pictureService: IPictureService,
    val selectionProvider: SelectionProvider,
    val log: Logger,
    val asserts: Asserts,
    val featureRegistry: FeatureRegistry
) : SelectionAdapter<ChatViewHolder>() {
    /**
     * Null until it is set from outside; viewportSize reads it through !!, so any read before
     * assignment throws NullPointerException.
     */
    var size: Size? = null;
    /** The list's size as the view holders lay out by it; read once the messages have set it. */
    val viewportSize: Size get() = size!!
    /**
     * Must be assigned, directly or through mediaViewModel, before the first ChatAudioViewHolder
     * is created. onCreateViewHolder reads it for type 3, and reading a lateinit before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var playerProvider: ChatMediaViewModel;

    /**
     * Each relay is paired with an events alias that is the very same subject, so emitting on the
     * relay reaches subscribers of the alias. A PublishSubject keeps nothing, so items sent before
     * a subscription never reach that subscriber.
     */
    val selectionRelay = PublishSubject.create<Any>();
    val selectionEvents = selectionRelay;
    /**
     * While attached, items pushed here go to the FileImageLoader subscribed in
     * onAttachedToRecyclerView.
     */
    val playbackRelay = PublishSubject.create<Any>();
    val playbackEvents = playbackRelay;
    /**
     * While attached, consumed by the SwitchConsumer built with 23 and this adapter.
     */
    val deleteRelay = PublishSubject.create<Any>();
    val deleteEvents = deleteRelay;
    /**
     * Typed to ChatEntryBase. onViewAttachedToWindow emits an entry here when its holder attaches
     * and the entry's info is active, and visibleMessages exposes the same stream.
     */
    val stateRelay = PublishSubject.create<ChatEntryBase>();
    val stateEvents = stateRelay;
    /**
     * Exposed again, unfiltered, as fullscreenClicks.
     */
    val mediaRelay = PublishSubject.create<Any>();
    val mediaEvents = mediaRelay;
    val voteRelay = PublishSubject.create<Any>();
    val voteEvents = voteRelay;
    val forwardRelay = PublishSubject.create<Any>();
    val forwardEvents = forwardRelay;
    /**
     * Has no events alias; the only reader in this class is selectionState.
     */
    val selectionSubject = PublishSubject.create<Any>();
    val viewStateRelay = PublishSubject.create<Any>();
    val viewStateEvents = viewStateRelay;
    /**
     * linkClicks reads this through clickEvents and passes on only String items; items of any
     * other type are seen only by direct subscribers of clickEvents.
     */
    val clickRelay = PublishSubject.create<Any>();
    val clickEvents = clickRelay;
    /**
     * Each selectionSubject event is mapped and then flat-mapped through SelectionEventWrapper bound to
     * this adapter.
     */
    val selectionState = selectionSubject
        .map(SelectionEventWrapper(this))
        .flatMap(SelectionEventWrapper(this));
    /**
     * Holds the three subscriptions made in onAttachedToRecyclerView until
     * onDetachedFromRecyclerView clears it.
     */
    val disposables = DisposableBag(0);
    /**
     * Built with this adapter and 1, and handed out unchanged as keyProvider.
     */
    val listener = ChatItemSelectionPolicy(this, 1)

    /**
     * This must stay in the first init block because RecyclerView.Adapter.setHasStableIds throws
     * IllegalStateException once observers are registered, and the later init block registers one.
     * With stable ids on, getItemId must give each entry an id that stays the same across list
     * changes.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * One instance of each, shared by every holder onCreateViewHolder builds. itemBinder and
     * actionHandler go to all five holder classes, and replyHandler goes only to
     * ChatTextViewHolder. Video holders also get a ClickCallback of their own, built with 1.
     */
    val itemBinder = ChannelConfigurator(7, this);
    val actionHandler = ClickCallback(this, 0);
    val replyHandler = ClickCallback(this, 2);

    /**
     * Builds a holder for one viewType: it inflates that type's layout, looks up by id every child
     * the binding needs, casts each into the binding, then wraps the binding with the shared
     * helpers. Every branch fails fast. The first child not found throws NullPointerException
     * naming its resource, and a child of the wrong view class throws ClassCastException at its
     * cast, so a layout and its binding must be changed together.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ChatViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is whatever getItemViewType returned, an ordinal of the entry's details. 0 and
        // 5 both build a ChatTextViewHolder, 1 a ChatImageViewHolder, 2 a ChatDocumentViewHolder,
        // 3 a ChatAudioViewHolder and 4 a ChatVideoViewHolder. Any other value reaches the else
        // branch and throws IllegalArgumentException.
        return when (viewType) {
            0, 5 -> {
                // This flag is read when the holder is created, not on bind. A change to it
                // therefore reaches only holders created afterwards, and rows already built keep
                // the value they were given.
                val linkifyEnabled = featureRegistry.isEnabled(Feature2.LinkifyWithCustomSpan)
                // Each branch builds its own ViewportSizeGetter from this adapter and a branch
                // number from 0 to 4; types 0 and 5 share 0 because they share this branch.
                val bindViewportSizeGetter = ViewportSizeGetter(this, 0);
                // attachToRoot is false, so the view takes its layout params from parent without
                // being added to it. RecyclerView adds the item view itself; with true, inflate
                // would attach the view and return parent instead of the item view.
                val targetView = inflater.inflate(2131558442, parent, false)
                val catId = 2131362378;
                // A null from ViewFinder.find counts as a missing view. The checks nest so that
                // the first id not found decides which throw runs, and every id must be present
                // before any cast happens.
                val findTargetView = ViewFinder.find(targetView, catId);
                if (findTargetView != null) {
                    val getTimestampText = ViewFinder.find(targetView, 2131362456);
                    if (getTimestampText != null) {
                        val getTimestampForScreenReader = ViewFinder.find(targetView, 2131362478);
                        if (getTimestampForScreenReader != null) {
                            val getTimestampRelativeText = ViewFinder.find(targetView, 2131362502);
                            if (getTimestampRelativeText != null) {
                                val getTimestampRoom = ViewFinder.find(targetView, 2131362562);
                                if (getTimestampRoom != null) {
                                    val observeTimestampVisibility = ViewFinder.find(targetView, 2131362610);
                                    if (observeTimestampVisibility != null) {
                                        val updateTimestampStyle = ViewFinder.find(targetView, 2131362611);
                                        if (updateTimestampStyle != null) {
                                            val updateTimestampVisibility = ViewFinder.find(targetView, 2131362612);
                                            if (updateTimestampVisibility != null) {
                                                val notifyTimestampChanged = ViewFinder.find(targetView, 2131362787);
                                                if (notifyTimestampChanged != null) {
                                                    val findTimestampOverlay = ViewFinder.find(targetView, 2131363083);
                                                    if (findTimestampOverlay != null) {
                                                        // This binding is filled field by field rather than
                                                        // through a constructor, so each found view is
                                                        // paired with its field by name alone. Its root must
                                                        // be a LinearLayout.
                                                        val binding = ItemChatDocumentBinding()
                                                        binding.root = targetView as LinearLayout
                                                        binding.iconView = findTargetView as ImageView
                                                        binding.headerText = getTimestampText as TextView
                                                        binding.detailText = getTimestampForScreenReader as TextView
                                                        binding.listView = getTimestampRelativeText as RecyclerView
                                                        binding.contentLayout = getTimestampRoom as LinearLayout
                                                        binding.messageView = observeTimestampVisibility as ChatMessageView
                                                        binding.bodyText = updateTimestampStyle as TextView
                                                        binding.footerText = updateTimestampVisibility as TextView
                                                        binding.repliedMessageView = notifyTimestampChanged as RepliedMessageView
                                                        binding.statusText = findTimestampOverlay as TextView
                                                        // Only the text holder receives replyHandler, and
                                                        // only it gets the linkify flag read above.
                                                        return ChatTextViewHolder(linkifyEnabled, bindViewportSizeGetter, binding, itemBinder, actionHandler, replyHandler);
                                                    }
                                                    // Each throw sits right after the if for the id it
                                                    // reports, so reading down, the throws come
                                                    // innermost first. getResourceName turns the numeric
                                                    // id into the resource name shown in the message.
                                                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363083));
                                                }
                                                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362787));
                                            }
                                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362612));
                                        }
                                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362611));
                                    }
                                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362610));
                                }
                                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362562));
                            }
                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362502));
                        }
                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362478));
                    }
                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362456));
                }
                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(catId));
            }
            1 -> {
                // Unlike the text branch, this branch builds its binding through a constructor.
                // The holder also takes this adapter itself as its second argument, besides
                // itemBinder and actionHandler.
                val bindViewportSizeGetter = ViewportSizeGetter(this, 1);
                val targetView = inflater.inflate(2131558440, parent, false)
                val catId = 2131362365;
                val findTargetView = ViewFinder.find(targetView, catId);
                if (findTargetView != null) {
                    val getTimestampText = ViewFinder.find(targetView, 2131362456);
                    if (getTimestampText != null) {
                        val getTimestampRelativeText = ViewFinder.find(targetView, 2131362502);
                        if (getTimestampRelativeText != null) {
                            val getTimestampRoom = ViewFinder.find(targetView, 2131362526);
                            if (getTimestampRoom != null) {
                                val updateTimestampVisibility = ViewFinder.find(targetView, 2131362610);
                                if (updateTimestampVisibility != null) {
                                    val showTimestampText = ViewFinder.find(targetView, 2131362611);
                                    if (showTimestampText != null) {
                                        val checkTimestampCondition = ViewFinder.find(targetView, 2131362759);
                                        if (checkTimestampCondition != null) {
                                            val shouldUpdateTimestamp = ViewFinder.find(targetView, 2131362761);
                                            if (shouldUpdateTimestamp != null) {
                                                val updateTimestampText = ViewFinder.find(targetView, 2131362787);
                                                if (updateTimestampText != null) {
                                                    val getTimestampDuration = ViewFinder.find(targetView, 2131362986);
                                                    if (getTimestampDuration != null) {
                                                        val timestampRecordedElapsed = ViewFinder.find(targetView, 2131363094);
                                                        if (timestampRecordedElapsed != null) {
                                                            val timestampEvent = ViewFinder.find(targetView, 2131363110);
                                                            if (timestampEvent != null) {
                                                                // The arguments must follow the ItemChatSystemBinding
                                                                // constructor order exactly; the view found with id
                                                                // 2131362526 is passed as a LinearLayout.
                                                                return ChatImageViewHolder(bindViewportSizeGetter, this, ItemChatSystemBinding(targetView as LinearLayout, findTargetView as ShapeableImageView, getTimestampText as TextView, getTimestampRelativeText as RecyclerView, getTimestampRoom as LinearLayout, updateTimestampVisibility as ChatMessageView, showTimestampText as TextView, checkTimestampCondition as ProgressBar, shouldUpdateTimestamp as LinearProgressIndicator, updateTimestampText as RepliedMessageView, getTimestampDuration as ChatMessageTimestampView, timestampRecordedElapsed as TextView, timestampEvent as TextView), itemBinder, actionHandler);
                                                            }
                                                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363110));
                                                        }
                                                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363094));
                                                    }
                                                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362986));
                                                }
                                                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362787));
                                            }
                                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362761));
                                        }
                                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362759));
                                    }
                                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362611));
                                }
                                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362610));
                            }
                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362526));
                        }
                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362502));
                    }
                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362456));
                }
                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(catId));
            }
            2 -> {
                // The two leading ids are kept in locals, catId and targetId, so the outer throws
                // can name them. The holder takes this adapter as its first argument.
                val bindViewportSizeGetter = ViewportSizeGetter(this, 2);
                val targetView = inflater.inflate(2131558439, parent, false)
                val catId = 2131362367;
                val findTargetView = ViewFinder.find(targetView, catId);
                if (findTargetView != null) {
                    val targetId = 2131362375
                    val findTargetBtn = ViewFinder.find(targetView, targetId);
                    if (findTargetBtn != null) {
                        val getTimestampText = ViewFinder.find(targetView, 2131362456);
                        if (getTimestampText != null) {
                            val getTimestampForScreenReader = ViewFinder.find(targetView, 2131362478);
                            if (getTimestampForScreenReader != null) {
                                val getTimestampRelativeText = ViewFinder.find(targetView, 2131362502);
                                if (getTimestampRelativeText != null) {
                                    // This view is fetched and checked as a ConstraintLayout but
                                    // is never passed to ItemChatReceivedBinding; only its presence is
                                    // required.
                                    val getTimestampRoom = ViewFinder.find(targetView, 2131362533) as ConstraintLayout?;
                                    // The cast to ConstraintLayout? happened at lookup, so a view
                                    // of another class has already thrown ClassCastException
                                    // before this null check runs.
                                    if (getTimestampRoom != null) {
                                        val observeTimestampVisibility = ViewFinder.find(targetView, 2131362562);
                                        if (observeTimestampVisibility != null) {
                                            val updateTimestampVisibility = ViewFinder.find(targetView, 2131362610);
                                            if (updateTimestampVisibility != null) {
                                                val checkTimestampCondition = ViewFinder.find(targetView, 2131362759);
                                                if (checkTimestampCondition != null) {
                                                    val shouldUpdateTimestamp = ViewFinder.find(targetView, 2131362761);
                                                    if (shouldUpdateTimestamp != null) {
                                                        val updateTimestampText = ViewFinder.find(targetView, 2131362787);
                                                        if (updateTimestampText != null) {
                                                            val updateTimestampTextVisibility = ViewFinder.find(targetView, 2131363026);
                                                            if (updateTimestampTextVisibility != null) {
                                                                val showTimestamp = ViewFinder.find(targetView, 2131363044);
                                                                if (showTimestamp != null) {
                                                                    val findTimestampOverlay = ViewFinder.find(targetView, 2131363083);
                                                                    if (findTimestampOverlay != null) {
                                                                        val updateFileSizeText = ViewFinder.find(targetView, 2131363094);
                                                                        if (updateFileSizeText != null) {
                                                                            val syncFileSizeTextVisibility = ViewFinder.find(targetView, 2131363098);
                                                                            if (syncFileSizeTextVisibility != null) {
                                                                                // The binding's arguments must follow its
                                                                                // constructor order. Several neighbouring parameters
                                                                                // share the TextView type, so a swap would still
                                                                                // compile but would bind the wrong view. Two views
                                                                                // are cast to ProgressBar and
                                                                                // LinearProgressIndicator.
                                                                                return ChatDocumentViewHolder(this, bindViewportSizeGetter, ItemChatReceivedBinding(targetView as LinearLayout, findTargetView as ImageView, findTargetBtn as ImageView, getTimestampText as TextView, getTimestampForScreenReader as TextView, getTimestampRelativeText as RecyclerView, observeTimestampVisibility as LinearLayout, updateTimestampVisibility as ChatMessageView, checkTimestampCondition as ProgressBar, shouldUpdateTimestamp as LinearProgressIndicator, updateTimestampText as RepliedMessageView, updateTimestampTextVisibility as TextView, showTimestamp as TextView, findTimestampOverlay as TextView, updateFileSizeText as TextView, syncFileSizeTextVisibility as TextView), itemBinder, actionHandler);
                                                                            }
                                                                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363098));
                                                                        }
                                                                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363094));
                                                                    }
                                                                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363083));
                                                                }
                                                                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363044));
                                                            }
                                                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363026));
                                                        }
                                                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362787));
                                                    }
                                                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362761));
                                                }
                                                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362759));
                                            }
                                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362610));
                                        }
                                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362562));
                                    }
                                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362533));
                                }
                                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362502));
                            }
                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362478));
                        }
                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362456));
                    }
                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(targetId));
                }
                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(catId));
            }
            3 -> {
                // ChatAudioViewHolder is the only holder that reads playerProvider, so the media
                // view model must be set before the first row of type 3 is created. As in the
                // document branch, id 2131362533 must exist as a ConstraintLayout but is not
                // passed on.
                val bindViewportSizeGetter = ViewportSizeGetter(this, 3);
                val targetView = inflater.inflate(2131558437, parent, false)
                val catId = 2131362367;
                val findTargetView = ViewFinder.find(targetView, catId);
                if (findTargetView != null) {
                    val getTimestampText = ViewFinder.find(targetView, 2131362456);
                    if (getTimestampText != null) {
                        val getTimestampForScreenReader = ViewFinder.find(targetView, 2131362478);
                        if (getTimestampForScreenReader != null) {
                            val getTimestampRelativeText = ViewFinder.find(targetView, 2131362502);
                            if (getTimestampRelativeText != null) {
                                val getTimestampRoom = ViewFinder.find(targetView, 2131362533) as ConstraintLayout?;
                                if (getTimestampRoom != null) {
                                    val observeTimestampVisibility = ViewFinder.find(targetView, 2131362562);
                                    if (observeTimestampVisibility != null) {
                                        val updateTimestampVisibility = ViewFinder.find(targetView, 2131362610);
                                        if (updateTimestampVisibility != null) {
                                            val checkTimestampCondition = ViewFinder.find(targetView, 2131362743);
                                            if (checkTimestampCondition != null) {
                                                val shouldUpdateTimestamp = ViewFinder.find(targetView, 2131362787);
                                                if (shouldUpdateTimestamp != null) {
                                                    val targetId = 2131362832
                                                    val updateCallTimer = ViewFinder.find(targetView, targetId);
                                                    if (updateCallTimer != null) {
                                                        val updateDurationText = ViewFinder.find(targetView, 2131363026);
                                                        if (updateDurationText != null) {
                                                            val updateCallDurationVisibility = ViewFinder.find(targetView, 2131363038);
                                                            if (updateCallDurationVisibility != null) {
                                                                val findTimestampOverlay = ViewFinder.find(targetView, 2131363083);
                                                                if (findTimestampOverlay != null) {
                                                                    val getTimestampStringId = ViewFinder.find(targetView, 2131363086);
                                                                    if (getTimestampStringId != null) {
                                                                        // 2131362743 is passed as an ImageView and
                                                                        // 2131362832 as an AppCompatSeekBar, so a layout
                                                                        // giving other view classes for these ids fails with
                                                                        // ClassCastException here. log goes only to this
                                                                        // holder and the video holder.
                                                                        return ChatAudioViewHolder(bindViewportSizeGetter, ItemChatSentBinding(targetView as LinearLayout, findTargetView as ImageView, getTimestampText as TextView, getTimestampForScreenReader as TextView, getTimestampRelativeText as RecyclerView, observeTimestampVisibility as LinearLayout, updateTimestampVisibility as ChatMessageView, checkTimestampCondition as ImageView, shouldUpdateTimestamp as RepliedMessageView, updateCallTimer as AppCompatSeekBar, updateDurationText as TextView, updateCallDurationVisibility as TextView, findTimestampOverlay as TextView, getTimestampStringId as TextView), playerProvider, itemBinder, actionHandler, log);
                                                                    }
                                                                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363086));
                                                                }
                                                                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363083));
                                                            }
                                                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363038));
                                                        }
                                                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363026));
                                                    }
                                                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(targetId));
                                                }
                                                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362787));
                                            }
                                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362743));
                                        }
                                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362610));
                                    }
                                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362562));
                                }
                                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362533));
                            }
                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362502));
                        }
                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362478));
                    }
                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362456));
                }
                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(catId));
            }
            // This branch finds every view before it builds its ViewportSizeGetter, so a failed
            // lookup creates none. 2131362743 is cast to ImageView? at lookup: its presence and
            // class are checked, but it does not go into ItemChatImageBinding.
            4 -> {
                val number = ChatVideoViewHolder.instanceCount;
                val targetView = inflater.inflate(2131558444, parent, false)
                val catId = 2131362456;
                val findTargetView = ViewFinder.find(targetView, catId);
                if (findTargetView != null) {
                    val getTimestampRelativeText = ViewFinder.find(targetView, 2131362502);
                    if (getTimestampRelativeText != null) {
                        val updateTimestampVisibility = ViewFinder.find(targetView, 2131362610);
                        if (updateTimestampVisibility != null) {
                            val showTimestampText = ViewFinder.find(targetView, 2131362611);
                            if (showTimestampText != null) {
                                val checkTimestampCondition = ViewFinder.find(targetView, 2131362743) as ImageView?;
                                if (checkTimestampCondition != null) {
                                    val updateTimestampText = ViewFinder.find(targetView, 2131362787);
                                    if (updateTimestampText != null) {
                                        val getTimestampDuration = ViewFinder.find(targetView, 2131362986);
                                        if (getTimestampDuration != null) {
                                            val observeDurationVisibility = ViewFinder.find(targetView, 2131363107);
                                            if (observeDurationVisibility != null) {
                                                val timestampId = ViewFinder.find(targetView, 2131363139);
                                                if (timestampId != null) {
                                                    val bindViewportSizeGetter = ViewportSizeGetter(this, 4);
                                                    // Each video holder gets a new ClickCallback built
                                                    // with 1, while itemBinder and actionHandler stay
                                                    // the shared instances.
                                                    return ChatVideoViewHolder(ItemChatImageBinding(targetView as LinearLayout, findTargetView as TextView, getTimestampRelativeText as RecyclerView, updateTimestampVisibility as ChatMessageView, showTimestampText as TextView, updateTimestampText as RepliedMessageView, getTimestampDuration as ChatMessageTimestampView, observeDurationVisibility as TextView, timestampId as ShapeableImageView), bindViewportSizeGetter, log, pictureService, ClickCallback(this, 1), itemBinder, actionHandler);
                                                }
                                                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363139));
                                            }
                                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131363107));
                                        }
                                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362986));
                                    }
                                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362787));
                                }
                                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362743));
                            }
                            throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362611));
                        }
                        throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362610));
                    }
                    throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(2131362502));
                }
                throw NullPointerException("Missing required view with ID: " + targetView.getResources().getResourceName(catId));
            }
            else -> throw IllegalArgumentException("Unknown type of a view")
        }
    }

    /**
     * Maps a position to a view type. It returns the ordinal of the entry's details, or the
     * ordinal of MessageKind.Text when the position is out of range or the entry has no details.
     * The result must be one that onCreateViewHolder accepts, 0 to 5.
     */
    override fun getItemViewType(position: Int) : Int {
        // A position outside 0 until items.size gives null instead of throwing; with three items,
        // positions -1 and 3 both fall through to the Text ordinal. An element that is not a
        // ChatEntryBase throws ClassCastException here.
        val item = if (position >= 0 && position < items.size) items[position] as ChatEntryBase else null;
        if (item != null) {
            val type = item.details;
            if (type != null) {
                // Using the ordinal ties the view type to the declaration order of the details
                // enum. Reordering or inserting constants changes which branch of
                // onCreateViewHolder builds each row, and an ordinal above 5 would throw there.
                return type.ordinal;
            }
        }
        return MessageKind.Text.ordinal;
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        // An out-of-range position returns before the holder is touched, so the holder keeps
        // whatever it showed last.
        val item = if (position >= 0 && position < items.size) items[position] as ChatEntryBase else null;
        if (item == null) {
            return;
        }
        val id = item.id;
        // Selection is looked up by the entry's id on every bind, so a recycled holder takes the
        // new row's activation rather than keeping the old one's.
        val selected = selectionProvider.isSelected(id);
        holder.selectableView.setActivated(selected);
        holder.bind(item);
        // Every bind replaces the previous listener with a new one that captures this item. Taps
        // therefore act on the entry the holder shows now, not the one it showed before it was
        // recycled.
        val caseFactory = ViewModelFactoryLambda(this, 5, item);
        val callback = ClickHandler(9, caseFactory);
        (holder.itemView as View).setOnClickListener(callback);
    }

    /**
     * While attached, three relays are consumed: playbackEvents by FileImageLoader,
     * selectionEvents by UrlImageLoader and deleteEvents by the SwitchConsumer built with 23. All
     * three share the error handler and completion action from RxSchedulers. Because these are
     * PublishSubjects, anything emitted on them before this runs reaches none of the three
     * consumers.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val factory = FileImageLoader(this)
        val errorCallback = RxSchedulers.errorHandler;
        val defaultTime = RxSchedulers.completeAction;
        val subscription = SubscriptionBuilder(playbackEvents, factory, errorCallback, defaultTime).subscribe();
        disposables.add(subscription);
        val imageSubscription = UrlImageLoader(this)
        val subscription2 = SubscriptionBuilder(selectionEvents, imageSubscription, errorCallback, defaultTime).subscribe();
        disposables.add(subscription2);
        val deleteMessageService = SwitchConsumer<Any>(23, this)
        val subscription3 = SubscriptionBuilder(deleteEvents, deleteMessageService, errorCallback, defaultTime).subscribe();
        disposables.add(subscription3);
    }

    /**
     * Pairs with onAttachedToRecyclerView: the subscriptions added there are handed back through
     * disposables.clear().
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposables.clear();
    }

    /**
     * When a holder's view attaches, its current entry goes out on stateRelay, and so on
     * visibleMessages, only if the entry is non-null and its info is active; an unbound holder
     * reports nothing. The holder's onRecycled is then called whether or not anything was
     * reported.
     */
    override fun onViewAttachedToWindow(holder: ChatViewHolder) {
        val item = holder.currentItem;
        if (item != null && item.info.isActive) {
            stateRelay.accept(item);
        }
        holder.onRecycled();
    }

    /**
     * Delegates to the holder's onDetach, the counterpart of the attach hook above.
     */
    override fun onViewDetachedFromWindow(holder: ChatViewHolder) {
        holder.onDetach();
    }

    /**
     * Nothing is released on recycle; the only per-holder teardown in this class runs through
     * onViewDetachedFromWindow.
     */
    override fun onViewRecycled(holder: ChatViewHolder) {
        // No-op
    }

    /** The media view model, under the name the chat screen gives it by. */
    var mediaViewModel: ChatMediaViewModel
        get() = playerProvider
        set(value) { playerProvider = value }

    /** Taps on a failed download's retry: the download requests to run again. */
    val retryRequests = PublishSubject.create<Any>()

    /** Requests to view a downloaded file (the file with the name to show it under). */
    val downloadRequests = PublishSubject.create<Any>()

    /** The messages whose views come on screen, as the screen marks them read. */
    val visibleMessages: io.reactivex.rxjava3.core.Observable<ChatEntryBase> get() = stateEvents

    /** Taps on a phone number in a message's text. */
    val linkClicks: io.reactivex.rxjava3.core.Observable<Any> get() = clickEvents.filter { it is String }

    /** The ids of the messages a reaction is asked for, as the emoji picker opens for them. */
    val itemActions = PublishSubject.create<Any>()

    /** Taps on a video, to be played full screen. */
    val fullscreenClicks: io.reactivex.rxjava3.core.Observable<Any> get() = mediaEvents

    /** Which messages the selection tracker may select. */
    val keyProvider: ChatItemSelectionPolicy get() = listener

    /**
     * The private source behind updates. Only the data observer registered below feeds it, one
     * Unit per change notification.
     */
    private val updateRelay = PublishSubject.create<Any>()

    /** The list's items as they stand on subscription, then after each change (the emoji picker opens and follows on them). */
    val updates: io.reactivex.rxjava3.core.Observable<Any> get() = updateRelay.startWithItem(Unit)

    /**
     * This block registers an observer, so it must run after the earlier init has turned stable
     * ids on. Each notification emits one Unit whatever its range, so notifyItemRangeInserted(4,
     * 10) yields a single emission. Payload changes arrive too, because the payload form of
     * onItemRangeChanged calls the two-argument form by default.
     */
    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updateRelay.onNext(Unit)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = updateRelay.onNext(Unit)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateRelay.onNext(Unit)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateRelay.onNext(Unit)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = updateRelay.onNext(Unit)
        })
    }

    /** The logger, under the name the message list's consumer reads it by. */
    val logger: Logger get() = log

    /** The shown messages: the adapter's items, replaced as a whole by the message list's consumer. */
    @Suppress("UNCHECKED_CAST")
    var messages: List<Any?>
        get() = items as List<Any?>
        set(value) {
            // The list is swapped as a whole, and getItemViewType and onBindViewHolder then read
            // it by position and cast each element to ChatEntryBase. Any other element type throws
            // ClassCastException when its row's type is asked for or when it is bound.
            items = value
        }

    /** A tap on a document already on the device: the screen opens it, shown as [fileName] (downloadRequests). */
    fun openFile(storage: StorageFile, fileName: String) = downloadRequests.onNext(Pair(storage.file, fileName))

    /**
     * A tap on a document still on the server: the screen downloads message [fileId]'s file of chat
     * [chatId] from [link] (retryRequests), into the app's cache directory under [fileName].
     */
    fun download(fileName: String, chatId: Int, link: String, fileId: Int) = retryRequests.onNext(
        app.contacts.ChatDownloadRequest(chatId, fileId, link, java.io.File(System.getProperty("java.io.tmpdir"), java.io.File(fileName).name))
    )

    companion object {
        // @JvmField exposes TAG to Java as the plain static field ChatAdapter.TAG, with no
        // companion getter.
        @JvmField
        val TAG: String = "3CXPhone." + "ChatAdapter";
    }

    /**
     * A file message's open request (ActionLambda case 16): the file still on the server is
     * downloaded as a tap on a document row does it (download).
     */
    val openFile: io.reactivex.rxjava3.subjects.PublishSubject<chatevents.OpenFileEvent> =
        io.reactivex.rxjava3.subjects.PublishSubject.create<chatevents.OpenFileEvent>().also { requests ->
            requests.subscribe { download(it.fileName, it.conversationId, it.url, it.messageId) }
        }
}
