/*
 * Activity-scoped component that keeps the parent application component, a ScopedComponent and the
 * FragmentActivity, and exposes per-activity providers. The constructor sets every field. Each
 * store is a SwitchingProvider given the parent, this component and an id, then wrapped in
 * ScopedProvider.scoped, or in SingleCheckProvider.wrap for dialerViewModels. The permission
 * manager provider instead builds a PermissionManager from the activity. buildKeepClassNames
 * supplies a constant map of class-name keys to dagger's LazyClassKeyMap.
 */
package app.desktop;

import androidx.fragment.app.FragmentActivity;

import app.callsui.CallsUiListener;
import app.di.ProviderSupplier;
import app.di.ScopedProvider;
import app.di.SingleCheckProvider;
import app.results.ResultHandler;
import collect.ArrayBackedMap;
import collect.CollectionChecks;
import dagger.internal.LazyClassKeyMap;
import internal.FwCallbacks;
import managers.ScopeGroup;
import managers.ScopeSource;
import maps.MapBuilder;

import java.util.Map;

public final class AppComponent2 implements
        scope.ComponentScope,
        ResultHandler,
        ServiceMarker,
        ConnectionListener,
        NavigationListener,
        CallsUiListener,
        app.threading.ThreadingCallbacks,
        app.threading.ThreadingExecutor,
        ScopeGroup,
        ScopeSource,
        FwCallbacks {
    /** The activity this scope belongs to (SwitchingProvider id 3 hands it out as the FragmentActivity). */
    public final FragmentActivity config;
    /**
     * The application-level component this activity scope was created from; every
     * SwitchingProvider here receives it too.
     */
    public final AppComponent parentComponent;
    public final ProviderSupplier profileStore;
    public final ProviderSupplier sipStore;
    public final ProviderSupplier dialerViewModels;
    public final ProviderSupplier messageStore;
    public final ProviderSupplier contactsStore;
    public final ProviderSupplier callHistoryStore;
    public final ProviderSupplier settingsStore;
    public final ProviderSupplier notificationStore;
    /** The activity's one PermissionManager; its requester is the one whose pending requests the activity answers. */
    public final ProviderSupplier permissionMgrProvider;
    public final AppComponent2 self;
    public final ScopedComponent scopedComponent;

    public AppComponent2(
            AppComponent appComponent,
            ScopedComponent scopedComponent,
            FragmentActivity appConfig) {
        this.self = this;
        this.parentComponent = appComponent;
        this.scopedComponent = scopedComponent;
        this.config = appConfig;

        // Ids by field: profileStore 0, sipStore 1, messageStore 2, dialerViewModels 3,
        // contactsStore 4, callHistoryStore 5, settingsStore 6, notificationStore 7; the last
        // argument is 0 for all eight.
        this.profileStore = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 0, 0));
        this.sipStore = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 1, 0));
        // Only this provider uses SingleCheckProvider.wrap rather than ScopedProvider.scoped.
        this.dialerViewModels = SingleCheckProvider.wrap(new SwitchingProvider(appComponent, this, 3, 0));
        this.messageStore = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 2, 0));
        this.contactsStore = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 4, 0));
        this.callHistoryStore = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 5, 0));
        this.settingsStore = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 6, 0));
        this.notificationStore = ScopedProvider.scoped(new SwitchingProvider(appComponent, this, 7, 0));
        // The anonymous provider reads config only when get is called and passes the activity to
        // the PermissionManager constructor; like the stores, it is wrapped in
        // ScopedProvider.scoped.
        this.permissionMgrProvider = ScopedProvider.scoped(new ProviderSupplier() {
            @Override
            public Object get() {
                return new permissions.PermissionManager(config);
            }
        });
    }

    /**
     * Builds a fixed set of 30 class names, each mapped to TRUE, that is handed to LazyClassKeyMap.
     */
    public final Map buildKeepClassNames() {
        // 30 equals the number of put calls below.
        CollectionChecks.checkNonNegative(30, "expectedSize");
        MapBuilder builder = new MapBuilder(30);
        // Every key maps to the same Boolean.TRUE, so only the set of keys carries information.
        Boolean value = Boolean.TRUE;
        builder.put("t6.o", value);
        builder.put("O5.G", value);
        builder.put("com.telvafen.syronor.dialer.i", value);
        builder.put("g6.v", value);
        builder.put("h6.M", value);
        builder.put("i6.b0", value);
        builder.put("l6.k", value);
        builder.put("j6.r1", value);
        builder.put("Z6.b", value);
        builder.put("i6.n0", value);
        builder.put("u6.B", value);
        builder.put("t6.U0", value);
        builder.put("j6.X1", value);
        builder.put("x6.m", value);
        builder.put("x6.u", value);
        builder.put("y6.q", value);
        builder.put("com.telvafen.syronor.dialer.V0", value);
        builder.put("com.telvafen.syronor.dialer.KeypadFragmentViewModel", value);
        builder.put("J6.Q", value);
        builder.put("S6.V", value);
        builder.put("d6.l", value);
        builder.put("N6.w", value);
        builder.put("N6.O", value);
        builder.put("s6.e0", value);
        builder.put("s6.E0", value);
        builder.put("j6.F2", value);
        builder.put("n6.u", value);
        builder.put("Z6.v", value);
        builder.put("Q6.l", value);
        builder.put("Y6.B", value);
        // The built ArrayBackedMap is passed to LazyClassKeyMap.of, and the caller receives the
        // result as a plain Map.
        ArrayBackedMap map = builder.build();
        return LazyClassKeyMap.of(map);
    }
}
