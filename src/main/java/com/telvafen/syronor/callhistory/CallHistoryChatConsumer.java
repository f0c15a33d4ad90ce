/*
 * Handles each value from an RxJava stream by treating it as a numeric conversation id. It passes
 * that id, the name from the stored Chat action and the fragment's NavController to
 * ImageDialogsKt.configureImageDialog, with UserImageData.EmptyCircle as the image.
 */
package com.telvafen.syronor.callhistory;

import com.telvafen.widget.UserImageData;

import androidx.navigation.NavController;
import app.shared.ImageDialogsKt;
import io.reactivex.rxjava3.functions.Consumer;

public final class CallHistoryChatConsumer implements Consumer {
    public final CallHistoryFragment fragment;
    public final CallHistoryContract.Action.Chat action;

    public CallHistoryChatConsumer(CallHistoryFragment callHistoryFragment, CallHistoryContract.Action.Chat chat) {
        this.fragment = callHistoryFragment;
        this.action = chat;
    }

    @Override
    public final void accept(Object obj) {
        // A value that is not a Number throws ClassCastException here, and a Long or Double is
        // narrowed by intValue.
        int conversationId = ((Number) obj).intValue();
        // The name is read from the action on every call, so each call sees the action's current
        // value.
        String name = action.getName();
        NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
        ImageDialogsKt.configureImageDialog(navController, conversationId, name, UserImageData.EmptyCircle);
    }
}
