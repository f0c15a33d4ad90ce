package ui

import android.view.Menu
import app.dispatch4.ErrorDialogs

/** Adds an entry titled [title] to this menu that runs [action] when picked. */
fun Menu.addItem(title: CharSequence, action: () -> Any?) = ErrorDialogs.addMenuItem(this, title, action)
