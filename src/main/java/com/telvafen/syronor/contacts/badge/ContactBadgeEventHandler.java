/*
 * Carries out actions offered on a contact badge: calling an extension, calling the voicemail
 * number looked up for it, opening a chat by its address, writing an email and showing a
 * placeholder toast. Actions that wait on asynchronous results keep their subscriptions in one
 * shared disposables object. That object is acted on by the method marked with the lifecycle's
 * ON_STOP event. All four constructor arguments are required, and a null one throws.
 */
package com.telvafen.syronor.contacts.badge;

import app.core.sip.chats.ChatsService;
import app.core.sip.chats.ChatsServiceImpl;
import a.f.a.a.d.n.s.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.telvafen.myphone.IMyPhoneController;
import com.telvafen.syronor.dialer.IDialerService;

import o.n.g;
import o.n.j;
import o.n.r_2;

import q.a.a0.e;
import q.a.b0.i.d;
import q.a.y.a_2;

import s.z.c.h;

public final class ContactBadgeEventHandler implements j {
    public final Context context;
    public final ChatsService chatsService;
    /**
     * Shared by callVoicemail and openChatFromBadge. The ON_STOP method acts on this same object.
     */
    public final a_2 disposables;
    public final IDialerService dialerService;
    public final IMyPhoneController myPhoneController;

    public ContactBadgeEventHandler(Context context, IMyPhoneController iMyPhoneController, IDialerService iDialerService, ChatsService chatsService) {
        if (context == null) {
            h.a("context");
            throw null;
        }
        if (iMyPhoneController == null) {
            h.a("myPhoneController");
            throw null;
        }
        if (iDialerService == null) {
            h.a("dialerService");
            throw null;
        }
        if (chatsService == null) {
            h.a("chatsService");
            throw null;
        }
        this.context = context;
        this.myPhoneController = iMyPhoneController;
        this.dialerService = iDialerService;
        this.chatsService = chatsService;
        this.disposables = new a_2();
    }

    /**
     * Private but reached through its ON_STOP lifecycle annotation, so no code here calls it.
     */
    @r_2(g.a_2.ON_STOP)
    private final void release() {
        this.disposables.c();
    }

    public final void call(String str) {
        if (str == null) {
            h.a("extensionNumber");
            throw null;
        }
        b.a(this.dialerService, str, null, null, false, 14, null);
    }

    public final void callVoicemail(String str) {
        if (str == null) {
            h.a("extensionNumber");
            throw null;
        }
        a_2 disposables = this.disposables;
        // Each number that b.c emits for the extension goes to the dialer the same way call does.
        q.a.y.b disposable = b.c(this.myPhoneController, str).c(new e() {
            @Override
            public void accept(Object o1) {
                String number = (String) o1;
                IDialerService iDialerService = ContactBadgeEventHandler.this.dialerService;
                h.a((Object) number, "it");
                b.a(iDialerService, number, null, null, false, 14, null);
            }
        });
        h.a((Object) disposable, "myPhoneController.voicem…ce.makeCall(it)\n        }");
        d.a(disposables, disposable);
    }

    public final void openChatFromBadge(View view, String str) {
        if (view == null) {
            h.a("view");
            throw null;
        }
        if (str == null) {
            h.a("chatAddress");
            throw null;
        }
        // The cast requires ChatsServiceImpl, so any other ChatsService throws ClassCastException.
        // A found id goes to ChatNavigator, and a lookup error goes to ErrorIgnorer and is
        // dropped.
        this.disposables.c(((ChatsServiceImpl) this.chatsService).getChatId(str).a(new ChatNavigator(view, str), ErrorIgnorer.INSTANCE));
    }

    public final void sendEmail(String str) {
        if (str == null) {
            h.a("email");
            throw null;
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
        Intent flags = new Intent("android.intent.action.VIEW", Uri.parse("mailto:" + str)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no app handles mailto URIs, and this
        // method does not catch it.
        this.context.startActivity(flags);
    }

    public final void showNotImplemented(String str) {
        if (str == null) {
            h.a("extensionNumber");
            throw null;
        }
        // The extension number is only checked for null and is otherwise unused.
        Toast makeText = Toast.makeText(this.context, "not implemented", Toast.LENGTH_LONG);
        makeText.show();
        h.a((Object) makeText, "Toast\n        .makeText(…         show()\n        }");
    }
}
