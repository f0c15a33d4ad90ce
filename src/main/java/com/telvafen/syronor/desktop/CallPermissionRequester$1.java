package com.telvafen.syronor.desktop;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import calling.CallPermissionProcessor;
import calling.PermissionRequester;

import disposables.SubscriptionHandle;

import extensions.DisposableExt;

import platform.PermissionRequestHandler;

/**
 * Lifecycle observer that listens for permission requests only between start and stop of its
 * owner.
 */
public final class CallPermissionRequester$1 implements DefaultLifecycleObserver {
    public final PermissionRequester $requester;

    public CallPermissionRequester$1(PermissionRequester requester) {
        this.$requester = requester;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        PermissionRequester requester = this.$requester;
        CallPermissionProcessor processor = requester.processor;
        // The requester must already have a processor when the owner starts; otherwise this throws
        // IllegalArgumentException.
        if (processor == null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        PermissionRequestHandler handler = new PermissionRequestHandler(28, requester);
        // The subscription is added to the requester's disposables so that onStop ends it.
        SubscriptionHandle subscription = processor.permissionRequests.subscribe(handler);
        DisposableExt.add(requester.disposables, subscription);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // Disposing the bag ends every subscription added in onStart.
        this.$requester.disposables.dispose();
    }
}
