/*
 * Search view mode that carries an error text to show.
 */
package com.telvafen.widget

data class ErrorMessage(val message: String) : SearchLayoutView.ViewMode
