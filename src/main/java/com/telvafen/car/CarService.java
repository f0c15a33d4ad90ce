package com.telvafen.car;

import app.car.CallState2;

import android.content.pm.ApplicationInfo;

import androidx.car.app.CarAppService;
import androidx.car.app.Session;
import androidx.car.app.validation.HostValidator;

import app.desktop.CallSubcomponent;

import managers.LazyComponentHolder;

import app.contract.FwFragmentContract;

import com.telvafen.syronor.R;

import app.di.ProviderSupplier;

public final class CarService extends CarAppService implements FwFragmentContract {
    public volatile LazyComponentHolder component;
    public final Object componentLock = new Object();
    public ProviderSupplier entryPoint;
    public boolean initialized = false;

    @Override
    public final Object generatedComponent() {
        return getComponent();
    }

    // Lazily creates the component holder with double-checked locking
    public final Object getComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new LazyComponentHolder(this);
                }
            }
        }
        return this.component.getComponent();
    }

    @Override
    public final void onCreate() {
        if (!this.initialized) {
            this.initialized = true;
            this.entryPoint = ((CallSubcomponent) ((CallState2) getComponent())).storageProvider;
        }
        super.onCreate();
    }

    // The session comes from the call scope's storage provider (SwitchingProvider group 1, id 1),
    // which builds a CarSession over the car screen factory.
    @Override
    public final Session onCreateSession() {
        return (Session) this.entryPoint.get();
    }

    // A debuggable build lets any car host bind; a release build only the allow-listed hosts, each
    // known by its package name and signing-certificate digest.
    @Override
    public final HostValidator createHostValidator() {
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return HostValidator.ALLOW_ALL_HOSTS_VALIDATOR;
        }
        return new HostValidator.Builder(getApplicationContext()).addAllowedHosts(R.array.hosts_allowlist_sample).build();
    }
}
