/*
 * Edit text that can be made non-typing through a layout attribute and that accepts committed
 * image content from the keyboard. The cursor is shown when the view is clicked and hidden on
 * Next, Done or Back.
 */
package com.telvafen.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import app.services.DispatchingCallback
import inputmethod.CommitContentInputConnection

class UserInput(
	context: Context,
	attrs: AttributeSet
) : AppCompatEditText(context, attrs, android.R.attr.editTextStyle) {

	init {
		// Reads the un-namespaced "keyboard" attribute, defaulting to true. When it is false, the
		// raw input type is set to TYPE_NULL and the view is made non-focusable.
		val inputEnabled = attrs.getAttributeBooleanValue(null, "keyboard", true)
		if (!inputEnabled) {
			setRawInputType(InputType.TYPE_NULL)
			isFocusable = false
		}
	}

	override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
		val ic = super.onCreateInputConnection(editorInfo)
		editorInfo.contentMimeTypes = arrayOf("image/*")
		ic ?: return null
		return CommitContentInputConnection(ic, DispatchingCallback(19, this))
	}

	override fun onEditorAction(actionCode: Int) {
		if (actionCode == EditorInfo.IME_ACTION_NEXT || actionCode == EditorInfo.IME_ACTION_DONE) {
			isCursorVisible = false
		}
		super.onEditorAction(actionCode)
	}

	override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
		if (event.keyCode == KeyEvent.KEYCODE_BACK) {
			isCursorVisible = false
		}
		return super.onKeyPreIme(keyCode, event)
	}

	override fun performClick(): Boolean {
		isCursorVisible = true
		return super.performClick()
	}

	companion object {
		const val DEFAULT_FLAGS = 0
	}
}
