/*
 * A consumer that, given a chat id, builds ChatDirections from the stored chat address and that
 * id, then passes them on with the controller obtained from the stored view.
 */
package com.telvafen.syronor.contacts.badge;

import app.core.ui.ChatDirections;
import a.f.a.a.d.n.s.b;

import android.view.View;

import n.a.a.b.d;

import o.q.h;

import q.a.a0.e;

public final class ChatNavigator<T> implements e {
    public final View view;
    public final String chatAddress;

    public ChatNavigator(View view, String str) {
        this.view = view;
        this.chatAddress = str;
    }

    @Override
    public void accept(Object o1) {
        // The emitted value must be an Integer. Any other type throws ClassCastException.
        Integer chatId = (Integer) o1;
        h navController = d.a((View) this.view);
        s.z.c.h.a(navController, "Navigation.findNavController(view)");
        String address = this.chatAddress;
        s.z.c.h.a(chatId, "it");
        ChatDirections directions = b.a(address, chatId.intValue(), null);
        s.z.c.h.a(directions, "NavGraphDirections.switc…at(chatAddress, it, null)");
        b.a(navController, directions, null, null, 6);
    }
}
