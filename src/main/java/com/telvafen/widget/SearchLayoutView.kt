package com.telvafen.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Spinner
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor14.R
import databinding.ViewSearchLayoutBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import com.jakewharton.rxbinding4.widget.textChanges
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.navigation.StyleableAttrs

@AndroidEntryPoint
class SearchLayoutView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0, 0) {

    interface ViewMode {
        /** The list stands switched off (an inactive tab): its items stay, the mode is not shown. */
        object Disabled : ViewMode

        companion object {
            /** The items themselves are shown (the same as [Content]). */
            val Results: ViewMode get() = Content

            /** A search that found nothing (the voicemail list's name for [NoResults]). */
            val Search: ViewMode get() = NoResults

            /** Nothing to show and no search (the voicemail list's name for the plain empty state). */
            val Empty: ViewMode get() = com.telvafen.widget.Empty

            /** The items are shown (the voicemail list's name for [Content]). */
            val Normal: ViewMode get() = Content

            /** The items are shown (the queue list's name for [Content]). */
            val Default: ViewMode get() = Content
        }
    }

    @Inject
    lateinit var schedulers: SchedulerProvider

    // What Hilt's generated view base did before the fields below are built: the injected field
    // comes from the application's component.
    init {
        (context.applicationContext as? app.desktop.BaseApplication)?.let { app ->
            schedulers = (app.getComponent() as app.desktop.AppComponent).schedulerProviderProvider.get() as SchedulerProvider
        }
    }

    private var viewModeSubscription: Disposable? = null

    /**
     * Starts as Content, so a first setViewMode(Content) returns early and leaves the
     * inflated defaults as they are.
     */
    private var viewMode: ViewMode = Content

    /** The mode now shown (set through [setViewMode]). */
    val currentViewMode: ViewMode get() = viewMode

    var noDataMessage: String = ""
        set(value) {
            field = value
            // The message is only pushed to the view while Empty is showing; otherwise it
            // is stored and applied on the next switch to Empty.
            if (viewMode == Empty)
                nullableBinding?.searchEmptyMessage?.setText(field)
        }

    // Emits once after a short delay; used to reveal the progress view while loading
    private val loadingDelay: Observable<Unit> = Observable.just(Unit)
        .delay(700L, TimeUnit.MILLISECONDS)
        .observeOn(schedulers.ui())

    // Stays null while the layout itself is being added in init
    private val nullableBinding: ViewSearchLayoutBinding?
    private val binding: ViewSearchLayoutBinding
        get() = nullableBinding!!

    private val placeholderDrawable: Drawable

    val searchTextStream get() = binding.searchInput.textInput.textChanges()
    val searchView: SearchInput get() = binding.searchInput
    val searchFilter: Spinner get() = binding.searchFilter
    val unarchiveButton: View get() = binding.searchUnarchiveButton
    val deleteButton: View get() = binding.searchDeleteButton
    val archiveButton: View get() = binding.searchArchiveButton

    init {
        // Passing false keeps the inflater from attaching the layout itself, so it goes through
        // addView while nullableBinding is still null.
        val layout = LayoutInflater.from(context).inflate(2131558679, this, false)
        addView(layout)
        nullableBinding = ViewSearchLayoutBinding.bind(layout)

        val ta = context.obtainStyledAttributes(attrs, StyleableAttrs.extendedFrameAttrIds, 0, 0)
        try {
            // Both the drawable and the string attributes are required; if either is missing,
            // construction fails with a NullPointerException.
            placeholderDrawable = ta.getDrawable(0)!!
            noDataMessage = ta.getString(1)!!

            val actions = ta.getBoolean(2, false)
            searchFilter.visibility = if (actions) VISIBLE else GONE
        } finally {
            ta.recycle()
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Before the binding exists, the only child is the inflated layout itself; later children,
        // such as those from XML, are placed inside binding.searchContent instead.
        if (nullableBinding == null) {
            super.addView(child, index, params)
            return
        }

        binding.searchContent.addView(child, index, params)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModeSubscription?.dispose()
    }

    /** Whether a search filter narrows the list; an empty list then reads as "no results". */
    var isSearchMode = false
        private set

    fun setIsSearchMode(searchMode: Boolean) {
        isSearchMode = searchMode
        if (searchMode && viewMode == Empty) setViewMode(NoResults)
        else if (!searchMode && viewMode == NoResults) setViewMode(Empty)
    }

    fun setViewMode(viewMode: ViewMode) {
        // A repeated mode is ignored, so a pending Loading delay is not restarted and
        // the same view state is not rebuilt.
        if (this.viewMode == viewMode)
            return

        // Cancels a delayed reveal from Loading so searchProgress cannot become visible after the
        // switch to another mode.
        viewModeSubscription?.dispose()
        if (viewMode == Content) {
            binding.searchBar.visibility = View.VISIBLE
            binding.searchContent.visibility = View.VISIBLE
            binding.searchArchiveMessage.visibility = View.GONE
            binding.searchEmptyMessage.visibility = View.GONE
            binding.searchProgress.visibility = View.GONE

        } else if (viewMode == Loading) {
            binding.searchBar.visibility = View.VISIBLE
            binding.searchArchiveMessage.visibility = View.GONE
            binding.searchEmptyMessage.visibility = View.GONE

            // searchProgress appears only after the 700 ms delay, so a load that finishes quickly moves on
            // without the progress view flashing.
            viewModeSubscription = loadingDelay
                .subscribe {
                    binding.searchProgress.visibility = View.VISIBLE
                }
        } else if (viewMode == Empty) {
            binding.searchBar.visibility = View.VISIBLE
            binding.searchContent.visibility = View.GONE
            binding.searchArchiveMessage.visibility = View.GONE
            binding.searchEmptyMessage.visibility = View.VISIBLE
            binding.searchEmptyMessage.setText(noDataMessage)
            binding.searchEmptyMessage.setImageDrawable(placeholderDrawable)
            binding.searchProgress.visibility = View.GONE

        } else if (viewMode == NoResults) {
            binding.searchBar.visibility = View.VISIBLE
            binding.searchContent.visibility = View.GONE
            binding.searchArchiveMessage.visibility = View.GONE
            binding.searchEmptyMessage.visibility = View.VISIBLE
            binding.searchEmptyMessage.setText(R.string.tcx_no_result_short)
            binding.searchEmptyMessage.setImageDrawable(placeholderDrawable)
            binding.searchProgress.visibility = View.GONE

        } else if (viewMode is ErrorMessage) {
            binding.searchBar.visibility = View.VISIBLE
            binding.searchContent.visibility = View.GONE
            binding.searchArchiveMessage.visibility = View.GONE
            binding.searchEmptyMessage.visibility = View.VISIBLE
            binding.searchEmptyMessage.setText(viewMode.message)
            binding.searchEmptyMessage.setImageDrawable(placeholderDrawable)
            binding.searchProgress.visibility = View.GONE

        } else if (viewMode == NoArchivedItems) {
            binding.searchBar.visibility = View.GONE
            binding.searchContent.visibility = View.GONE
            binding.searchEmptyMessage.visibility = View.GONE
            binding.searchArchiveMessage.visibility = View.VISIBLE
            binding.searchArchiveMessage.setText(R.string.tcx_no_archive_short)
            binding.searchArchiveMessage.setImageResource(R.drawable.ic_baseline_archive_24)
            binding.searchProgress.visibility = View.GONE
        }

        this.viewMode = viewMode
    }
}
