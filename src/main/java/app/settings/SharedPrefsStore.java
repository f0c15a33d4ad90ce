package app.settings;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import app.dispatch.ReleasableHandle;
import app.forwarding2.ForwardStateLoader;
import app.forwarding3.IdPredicateFunction;
import app.observable.DeferredObservable;
import app.rx.RxSchedulers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Wraps the app's default SharedPreferences and relays each changed key through changeRelay, so
 * flows can react to writes.
 */
public final class SharedPrefsStore implements SharedPreferences.OnSharedPreferenceChangeListener, SettingsMarker {

    public SharedPrefsStore(Context context) {
        // Registering here keeps this store subscribed for as long as the preferences hold it.
        this.prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        changeRelay = PublishSubject.create();
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Returns null when the key is absent, so a missing value stays distinct from a stored false.
     */
    public final Boolean getBooleanOrNull(String key) {
        SharedPreferences prefs = this.prefs;
        return prefs.contains(key) ? prefs.getBoolean(key, false) : null;
    }

    /** Read under this name by the boolean flow: the stored value, or null when absent. */
    public final Boolean getBoolean(String key) {
        return getBooleanOrNull(key);
    }

    public final boolean getBoolean(String key, boolean default_) {
        return prefs.getBoolean(key, default_);
    }

    /** Writes the value when subscribed, like putBoolean. */
    public final Completable setBoolean(String key, boolean value) {
        return putBoolean(key, value);
    }

    /** Stores a boolean setting (the launcher's silent mode and PBX warning answers); the same as setBoolean. */
    public final Completable put(String key, boolean value) {
        return setBoolean(key, value);
    }

    /** The same as observeString, under the name the launcher reads its sticky errors by. */
    public final Observable<String> stringFlow(String key, String default_) {
        return observeString(key, default_);
    }

    /** The stored string of key as an Optional (empty when absent), then each later change; read by the ringtone code. */
    public final DeferredObservable stringFlow(String key) {
        return stringKeyFlow(key);
    }

    /** Writes a string setting when subscribed, like putString (the ringtone migration's form). */
    public final Completable set(String key, String value) {
        return putString(key, value);
    }

    /** Writes a string setting when subscribed, like putString (the settings screen's form). */
    public final Completable setRaw(String key, String value) {
        return putString(key, value);
    }

    /** The same as observeBoolean, under the name the launcher's view model reads. */
    public final Observable<Boolean> getBooleanFlow(String key, boolean default_) {
        return observeBoolean(key, default_);
    }

    /** The stored value (or the default) first, then each later change of the key. */
    @SuppressWarnings("unchecked")
    public final Observable<Boolean> observeBoolean(String key, boolean default_) {
        return (Observable<Boolean>) (Observable<?>) booleanFlow(key, default_);
    }

    /** The stored int (or the default) and its later changes; value first, like putInt. */
    @SuppressWarnings("unchecked")
    public final Observable<Integer> observeInt(int default_, String key) {
        return (Observable<Integer>) mappedFlow(default_, key);
    }

    @SuppressWarnings("unchecked")
    public final Observable<String> observeString(String key, String default_) {
        return (Observable<String>) stringFlowOrDefault(key, default_);
    }

    /** The relay of changed keys, read under this name by the flows. */
    public final PublishSubject getChanges() {
        return changeRelay;
    }

    public final DeferredObservable booleanFlow(String key, boolean default_) {
                return new DeferredObservable(6, new ForwardStateLoader(this,key,default_,1));
    }

    public final Observable mappedFlow(int i, String key) {
        return new DeferredObservable(6, new PreferenceValueSource(this, key, 1)).map(new IdPredicateFunction(i, 6)).subscribeOn(RxSchedulers.io);
    }

    public final DeferredObservable stringKeyFlow(String key) {
                return new DeferredObservable(6,new PreferenceValueSource(this,key,0));
    }

    public final Observable stringFlowOrDefault(String key, String default_) {
        return stringKeyFlow(key).map(value -> ((java.util.Optional<Object>) value).orElse(default_)).subscribeOn(RxSchedulers.io);
    }

    /**
     * A null value removes the key rather than storing null; if the key is absent nothing is
     * written and no change is reported.
     */
    public final void putValue(String key, Object value, kotlin.jvm.functions.Function2<String, Object, ?> putter) {

        if(value==null){
            SharedPreferences prefs = this.prefs;
            if(prefs.contains(key)){
                // То нужно просто удалить это значение вместо замены null и уведомить слушателей
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(key);
                editor.apply();
            }
        }
        else
        {
            // Non-null values are written by the supplied putter, which picks the typed put call.
            putter.invoke(key,value);
        }
    }

    public final Completable putBoolean(String key, Boolean value) {
        return Completable.create(new ReleasableHandle(this,key,value,3));
    }

    /**
     * The parameter order here is value then key, unlike putBoolean and putString.
     */
    public final Completable putInt(Integer value, String key) {
        return Completable.create(new ReleasableHandle(this,key,value,4));
    }

    public final Completable putString(String key, String value) {
        return Completable.create(new ReleasableHandle(this,key,value,5));
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The listener may be given a null key, so it is relayed as an empty string to keep the
        // relay non-null.
        changeRelay.onNext(key != null ? key : "");
    }

    public final SharedPreferences prefs;
    public final PublishSubject changeRelay;
}
