/*
 * Holds one text value that starts as an empty string and exposes it with consecutive duplicates
 * dropped, so writing the same text twice in a row gives one emission.
 */
package com.telvafen.syronor.dialer;

import io.reactivex.rxjava3.core.Observable;

import com.telvafen.util.asserts.Asserts;

import app.shared.Checks;

import viewmodels.BaseViewModel;

import subjects.ValueSubject;

public final class IncallFragmentVm extends BaseViewModel {
    public final ValueSubject textSubject = ValueSubject.withDefault("");
    public final Observable textObservable = textSubject.distinctUntilChanged();

    public IncallFragmentVm(Asserts asserts) {
        super(asserts);
        Checks.checkNotNull(asserts, "asserts");
    }
}
