/*
 * A search field that inflates a layout holding an input, a clear button and a container, and
 * sends children added later into that container. The clear button is visible only while the text
 * is non-empty, and clicking it empties the field. Two text streams exist: raw changes mapped
 * through SelectionMapper.TO_STRING, and debounced changes from debouncedTextChanges. The
 * remaining query methods are aliases of these two.
 */
package com.telvafen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import com.telvafen.syronor14.R
import databinding.ViewSearchInputBinding
import disposables.DisposableHandler
import app.binding.TextChangeFlow
import app.rx.RxSchedulers
import app.selection.SelectionMapper
import app.shared.ViewFinder
import com.jakewharton.rxbinding4.widget.textChanges
import app.util.debouncedTextChanges

class SearchInput(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Null while init adds the inflated root; addView decides where a child goes by checking it.
     */
    private val _binding: ViewSearchInputBinding?

    internal val binding: ViewSearchInputBinding
        get() = _binding!!

    /**
     * Once the binding exists, children declared inside this view in XML go to the inner
     * container.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Until the binding exists, the inflated root itself is being added
        if (_binding == null) {
            super.addView(child, index, params)
        } else {
            binding.container.addView(child, index, params)
        }
    }

    /**
     * The debounced text of the input.
     */
    fun textChanges() = debouncedTextChanges(binding.searchInputSearch)

    /**
     * Every raw text change mapped to a string; RxBinding's textChanges also emits the current
     * text on subscribe.
     */
    fun focusChanges() = binding.searchInputSearch.textChanges().map(SelectionMapper.TO_STRING)

    val textInput: EditText
        get() = binding.searchInputSearch

    /** Each text of the field as typed, undebounced (the screens show or hide their filter on it). */
    fun observeQueryText() = focusChanges()

    /** The settled search text (debounced), which the screens search for. */
    fun observeQuerySubmit() = textChanges()

    /** The BLF panel's names for [observeQueryText] and [observeQuerySubmit]. */
    fun searchEvents() = observeQueryText()

    /**
     * The same stream as observeQuerySubmit.
     */
    fun backspaceEvents() = observeQuerySubmit()

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_search_input, this, false)
        // Runs while _binding is still null, so the root goes to the FrameLayout itself.
        addView(view)
        val clearButton = ViewFinder.requireView(view, R.id.clear_button) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clear_button))
        val contentView = ViewFinder.requireView(view, R.id.content_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_view))
        val container = ViewFinder.requireView(view, R.id.container) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.container))
        val searchInput = ViewFinder.requireView(view, R.id.search_input_search) as UserInput?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_input_search))
        view as LinearLayout
        _binding = ViewSearchInputBinding(clearButton, contentView, container, searchInput)
        // Because the current text is emitted at once, the button starts hidden for an empty
        // field.
        val disposable = binding.searchInputSearch.textChanges()
                .subscribe({ text: CharSequence ->
                    binding.clearButton.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                }, RxSchedulers.ON_ERROR_MISSING, RxSchedulers.EMPTY_ACTION)
        DisposableHandler(16).handle(disposable)
        binding.clearButton.setOnClickListener {
            // Clearing emits an empty text, which hides the button through the subscription above.
            binding.searchInputSearch.text!!.clear()
        }
    }

    companion object {
        /** Empties the search field (its clear button, ClickHandler kind 11). */
        @JvmStatic
        fun clearText(input: SearchInput) {
            // Goes through the same text-change path, so the clear button hides as well.
            input.textInput.setText("")
        }
    }
}
