/*
 * Builds a developer-options screen that shows stored settings, memory and process details,
 * account and sync state, push-renewal settings and audio parameters in switches, sliders, text
 * fields and a preset dropdown, and passes the user's edits on to handlers. onCreateView resolves
 * every child view into a FragmentDevBinding. onViewCreated attaches the button listeners, a work
 * observer and the dropdown adapter. onStart then creates all the reactive subscriptions and
 * registers each one with the inherited disposables collection through Logger.addDisposable. Most
 * preferences get two subscriptions: one that feeds the stored value to an indexed
 * DevFragmentConsumer, and one that turns widget events into an indexed DevFragmentFunction call.
 * onStart uses binding and the service fields directly, so they must already be set by the time it
 * runs.
 */
package com.telvafen.syronor.desktop;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import ab.SettingsService;

import app.desktop.AppLog;
import app.desktop.LogLevel;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.telvafen.myphone.BooleanPredicates;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.syronor.SchedulerProvider;

import da.SettingsExt;

import db.Logger;
import db.MemoryService;

import f7.MyPhoneStreams;

import fa.ValueMappers;

import ha.SyncContactsClickListener;

import ia.ItemSelectionObservable;
import ia.StreamMappers;

import io.reactivex.rxjava3.core.Observable;

import kb.FragmentDevBinding;

import kotlin.jvm.functions.Function1;

import la.AudioParamsCombiner;

import lc.k0_2;

import ma.CrashAppClickListener;
import ma.DevFragmentConsumer;
import ma.DevFragmentFunction;
import ma.DevFragmentObserver;
import ma.RxFragment;

import n9.CheckedStateObservable;

import o9.CheckedChangesObservable;

import ob.SliderExtensions;
import ob.SliderOnSubscribe;

import q9.AccountManager;


import r9.AudioParametersService;
import r9.FramesPerBurstMapper;

import sc.c_2;
import sc.h_2;

import t9.SyncStatService;

import zb.s_2;

/**
 * The DevFragment shows the list of developer options for the application
 */
public final class DevFragment extends RxFragment {

    public static final int zeroIndex = 0;

    /**
     * Assigned in onCreateView and read by every later callback. It is null until onCreateView
     * succeeds, which is why getPresetDropdown and the jitter-buffer lambda check it.
     */
    public FragmentDevBinding binding;

    /**
     * This class never assigns it, so it must be set from outside before onStart.
     * getSettingsService guards reads of it.
     */
    public SettingsService settingsService;

    /**
     * Supplies the memoryInfo and processInfo streams. onStart reads them without a null check, so
     * this field must be set before the fragment starts.
     */
    public MemoryService memoryService;

    /**
     * Passed to MyPhoneStreams.observe in onStart; it is not checked for null here.
     */
    public MyPhoneController myPhoneController;

    /**
     * Returns the injected service. When the field is null, the method never returns normally and
     * ends in a throw, so callers can rely on a non-null result.
     */
    public final SettingsService getSettingsService() {
        SettingsService settingsService = this.settingsService;
        if (settingsService != null) {
            return settingsService;
        }
        t.Intrinsics.t("settingsService");
        throw null;
    }

    /**
     * Source of framesPerBurst, sampleRate, audioApi, performanceMode and jbMaxSize. onStart
     * subscribes to several of these more than once, and each getter call goes through the null
     * guard below.
     */
    public AudioParametersService audioParametersService;

    /**
     * Its accountState stream is observed in onStart without a null check.
     */
    public AccountManager accountMgr;

    /**
     * Only checked for null in onStart before the account and sync subscriptions; its value is not
     * passed to either of them.
     */
    public SchedulerProvider schedulers;

    /**
     * statsProvider().get() supplies the sync statistics stream observed in onStart.
     */
    public SyncStatService syncStatService;

    /**
     * Same guard pattern as getSettingsService: returns the field, or ends in a throw when it is
     * null.
     */
    public final AudioParametersService getAudioParametersService() {
        AudioParametersService audioParametersService = this.audioParametersService;
        if (audioParametersService != null) {
            return audioParametersService;
        }
        t.Intrinsics.t("audioParametersService");
        throw null;
    }

    /**
     * Entries of the preset dropdown. values() gives them in declaration order, so HardwareBased
     * is item 0 and Low is item 1.
     */
    public enum AudioPreset {
        HardwareBased("Hardware based"),
        /**
         * The label reads as a sample rate, a buffer size and a duration that agree with each
         * other: 320 samples at 16,000 samples per second is 320 / 16000 = 0.02 s, which is 20 ms.
         */
        Low("16kHz/320samples/20ms");

        public final String label;

        AudioPreset(String label) {
            this.label = label;
        }

        /**
         * ArrayAdapter shows each item's toString(), so returning the label makes the dropdown
         * display the readable text instead of the constant name.
         */
        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Returns the editable field inside the predefined_audio_settings_list TextInputLayout, but
     * only when it is an AutoCompleteTextView. Otherwise it returns null, and both callers skip
     * the dropdown setup in that case. It ends in a throw if binding is not yet set.
     */
    public final AutoCompleteTextView getPresetDropdown() {
        FragmentDevBinding fragmentDevBinding = this.binding;
        if (fragmentDevBinding != null) {
            EditText editText = fragmentDevBinding.predefinedAudioSettingsList.getEditText();
            if (editText instanceof AutoCompleteTextView) {
                return (AutoCompleteTextView) editText;
            }
            return null;
        }
        t.Intrinsics.t("binding");
        throw null;
    }

    /**
     * Inflates fragment_dev without attaching it to the parent, then resolves each required child
     * in a fixed order. The binding is built only when every lookup succeeds. The root view is
     * returned, and the framework later passes it to onViewCreated.
     */
    @Override public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        t.Intrinsics.i(layoutInflater, "inflater");
        View view = layoutInflater.inflate(com.telvafen.syronor14.R.layout.fragment_dev, viewGroup, false);
        // i always holds the ID of the view being looked up. If a lookup fails, the nesting ends
        // and i still names that view, so the exception below reports the first missing ID. For
        // example, a layout without crash_app_button leaves i at crash_app_button, and the message
        // carries that resource name.
        int i = com.telvafen.syronor14.R.id.audio_dev_aec;
        SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.audio_dev_aec);
        if (switchMaterial != null) {
            i = com.telvafen.syronor14.R.id.audio_dev_agc;
            SwitchMaterial switchMaterial2 = (SwitchMaterial) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.audio_dev_agc);
            if (switchMaterial2 != null) {
                i = com.telvafen.syronor14.R.id.audio_dev_extra_logging;
                SwitchMaterial switchMaterial3 = (SwitchMaterial) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.audio_dev_extra_logging);
                if (switchMaterial3 != null) {
                    i = com.telvafen.syronor14.R.id.audio_dev_log_threshold_slider;
                    Slider slider = (Slider) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.audio_dev_log_threshold_slider);
                    if (slider != null) {
                        i = com.telvafen.syronor14.R.id.audio_dev_log_threshold_txt;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.audio_dev_log_threshold_txt);
                        if (textView != null) {
                            i = com.telvafen.syronor14.R.id.audio_dev_ns;
                            SwitchMaterial switchMaterial4 = (SwitchMaterial) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.audio_dev_ns);
                            if (switchMaterial4 != null) {
                                i = com.telvafen.syronor14.R.id.audio_mode_description;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.audio_mode_description);
                                if (textView2 != null) {
                                    i = com.telvafen.syronor14.R.id.contacts_sync_details_txt;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.contacts_sync_details_txt);
                                    if (textView3 != null) {
                                        i = com.telvafen.syronor14.R.id.crash_app_button;
                                        Button button = (Button) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.crash_app_button);
                                        if (button != null) {
                                            // The root view is cast to LinearLayout, so
                                            // fragment_dev must have a LinearLayout as its root
                                            // element, or this cast throws ClassCastException.
                                            LinearLayout linearLayout = (LinearLayout) view;
                                            i = com.telvafen.syronor14.R.id.jb_max_size_slider;
                                            Slider slider2 = (Slider) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.jb_max_size_slider);
                                            if (slider2 != null) {
                                                i = com.telvafen.syronor14.R.id.jb_max_size_value_txt;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.jb_max_size_value_txt);
                                                if (textView4 != null) {
                                                    i = com.telvafen.syronor14.R.id.memory_details_txt;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.memory_details_txt);
                                                    if (textView5 != null) {
                                                        i = com.telvafen.syronor14.R.id.notifications_switch;
                                                        SwitchMaterial switchMaterial5 = (SwitchMaterial) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.notifications_switch);
                                                        if (switchMaterial5 != null) {
                                                            i = com.telvafen.syronor14.R.id.oboe_quirks_manager_checkbox;
                                                            SwitchMaterial switchMaterial6 = (SwitchMaterial) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.oboe_quirks_manager_checkbox);
                                                            if (switchMaterial6 != null) {
                                                                i = com.telvafen.syronor14.R.id.predefined_audio_settings_list;
                                                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.predefined_audio_settings_list);
                                                                if (textInputLayout != null) {
                                                                    i = com.telvafen.syronor14.R.id.process_details_txt;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.process_details_txt);
                                                                    if (textView6 != null) {
                                                                        i = com.telvafen.syronor14.R.id.push_renewal_interval;
                                                                        EditText editText = (EditText) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.push_renewal_interval);
                                                                        if (editText != null) {
                                                                            i = com.telvafen.syronor14.R.id.push_subscriptions_txt;
                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.push_subscriptions_txt);
                                                                            if (textView7 != null) {
                                                                                i = com.telvafen.syronor14.R.id.ringtone_compat_mode;
                                                                                SwitchMaterial switchMaterial7 = (SwitchMaterial) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.ringtone_compat_mode);
                                                                                if (switchMaterial7 != null) {
                                                                                    i = com.telvafen.syronor14.R.id.schedule_details_txt;
                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.schedule_details_txt);
                                                                                    if (textView8 != null) {
                                                                                        i = com.telvafen.syronor14.R.id.switch_push_renewal;
                                                                                        SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.switch_push_renewal);
                                                                                        if (switchCompat != null) {
                                                                                            i = com.telvafen.syronor14.R.id.sync_contacts_button;
                                                                                            Button button2 = (Button) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.sync_contacts_button);
                                                                                            if (button2 != null) {
                                                                                                i = com.telvafen.syronor14.R.id.sync_progress;
                                                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.sync_progress);
                                                                                                if (progressBar != null) {
                                                                                                i = com.telvafen.syronor14.R.id.sync_title;
                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.sync_title);
                                                                                                if (textView9 != null) {
                                                                                                i = com.telvafen.syronor14.R.id.use_routing_hacks;
                                                                                                SwitchMaterial switchMaterial8 = (SwitchMaterial) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.use_routing_hacks);
                                                                                                if (switchMaterial8 != null) {
                                                                                                i = com.telvafen.syronor14.R.id.use_tunnel_checkbox;
                                                                                                SwitchMaterial switchMaterial9 = (SwitchMaterial) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.use_tunnel_checkbox);
                                                                                                if (switchMaterial9 != null) {
                                                                                                i = com.telvafen.syronor14.R.id.use_tunnel_encryption_checkbox;
                                                                                                SwitchMaterial switchMaterial10 = (SwitchMaterial) ViewBindings.findChildViewById(view, com.telvafen.syronor14.R.id.use_tunnel_encryption_checkbox);
                                                                                                if (switchMaterial10 != null) {
                                                                                                // The root LinearLayout is passed twice: once as the
                                                                                                // binding root and once as a named member in the
                                                                                                // same argument position as the other child views.
                                                                                                // Argument order must match the FragmentDevBinding
                                                                                                // constructor exactly, because several neighbouring
                                                                                                // parameters share a type.
                                                                                                FragmentDevBinding fragmentDevBinding = new FragmentDevBinding(linearLayout, switchMaterial, switchMaterial2, switchMaterial3, slider, textView, switchMaterial4, textView2, textView3, button, linearLayout, slider2, textView4, textView5, switchMaterial5, switchMaterial6, textInputLayout, textView6, editText, textView7, switchMaterial7, textView8, switchCompat, button2, progressBar, textView9, switchMaterial8, switchMaterial9, switchMaterial10);
                                                                                                // Stored before returning, so onViewCreated and
                                                                                                // onStart can read this.binding directly.
                                                                                                this.binding = fragmentDevBinding;
                                                                                                t.Intrinsics.h(linearLayout, "binding.root");
                                                                                                return linearLayout;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null. getResourceName turns the numeric ID left in
        // i into its resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Wires every stream for the visible screen. Each subscription is created here and handed to
     * Logger.addDisposable together with this.disposables. Where a setting has both a reader and a
     * writer, the reader subscription is created first, then the one driven by the widget.
     */
    @Override
    public void onStart() {
        super.onStart();
        ac.b_2 resourceDisposer = this.disposables;
        // Reads the unlock flag, which defaults to false when it was never stored. The result is
        // paired with BooleanPredicates.IS_TRUE before DevFragmentFunction index 2 is attached, so
        // that handler is tied to the flag being true.
        s_2 unlockedSingle = this.getSettingsService().getBoolean("settings.dev.fragment_unlocked", false).A();
        jc.i_2 unlockedFilter = new jc.i_2<>(unlockedSingle, BooleanPredicates.IS_TRUE);
        DevFragmentFunction unlockAction = new DevFragmentFunction(this, 2);
        // onErrorMissing and emptyAction are passed as the error and completion arguments to most
        // of the subscriptions below, so these two values are shared by the whole method.
        bc.f_2<Throwable> onErrorMissing = dc.a_2.e;
        bc.a_2 emptyAction = dc.a_2.c;
        Logger.addDisposable(resourceDisposer, new jc.j_2<>(unlockedFilter, unlockAction).p());
        // Memory details go to DevFragmentConsumer index 9; the process details subscription below
        // uses index 12. The index is the only thing that tells these handler instances apart.
        Logger.addDisposable(this.disposables, this.memoryService.memoryInfo.V(new DevFragmentConsumer(this, 9), onErrorMissing, emptyAction));
        ac.b_2 resourceDisposer2 = this.disposables;
        SwitchMaterial switchMaterial = this.binding.notificationsSwitch;
        t.Intrinsics.h(switchMaterial, "binding.notificationsSwitch");
        // The notifications switch state flows through DevFragmentFunction index 8 and then index
        // 9. Both objects are built with the same fragment reference, so they can read the binding
        // and services.
        Logger.addDisposable(resourceDisposer2, new k0_2<>(new CheckedStateObservable(switchMaterial), new DevFragmentFunction(this, 8)).Z(new DevFragmentFunction(this, 9)).p());
        Logger.addDisposable(this.disposables, this.memoryService.processInfo.V(new DevFragmentConsumer(this, 12), onErrorMissing, emptyAction));
        // Observes the settings service as a whole through SettingsExt.observe and hands it to
        // consumer index 13. This is separate from the per-key reads that follow.
        Logger.addDisposable(this.disposables, SettingsExt.observe(this.getSettingsService()).z().l(new DevFragmentConsumer(this, 13)));
        // The push schedule-refresh flag defaults to true, and consumer index 14 receives it. The
        // switch subscription a few lines below reports user toggles of the same setting.
        Logger.addDisposable(this.disposables, this.getSettingsService().getBoolean("settings.push.schedule_refresh_enabled", true).z().l(new DevFragmentConsumer(this, 14)));
        ac.b_2 resourceDisposer3 = this.disposables;
        SwitchCompat switchCompat = this.binding.switchPushRenewal;
        t.Intrinsics.h(switchCompat, "binding.switchPushRenewal");
        // Toggles of the push-renewal switch pass consumer index 15 and then DevFragmentFunction
        // index 10. dc.a_2.d fills the second argument position here, whereas the read-only
        // subscriptions use onErrorMissing.
        Logger.addDisposable(resourceDisposer3, new CheckedChangesObservable(switchCompat).w(new DevFragmentConsumer(this, 15), dc.a_2.d, emptyAction, emptyAction).Z(new DevFragmentFunction(this, 10)).p());
        // The interval is stored in minutes and defaults to 1440, which is 24 hours (1440 / 60).
        // Consumer index 0 receives it for the interval field.
        Logger.addDisposable(this.disposables, this.getSettingsService().getInt("settings.push.schedule_refresh_minutes", 1440).z().l(new DevFragmentConsumer(this, 0)));
        EditText editText = this.binding.pushRenewalInterval;
        InputFilter[] filters = editText.getFilters();
        t.Intrinsics.h(filters, "binding.pushRenewalInterval.filters");
        // Appends a LengthFilter to the filters already on the field instead of replacing them, so
        // earlier filters keep working. With five characters the longest value that can be typed
        // is 99999.
        editText.setFilters(cd.ArraysKt.plus(filters, new InputFilter.LengthFilter(5)));
        ac.b_2 resourceDisposer4 = this.disposables;
        EditText editText2 = this.binding.pushRenewalInterval;
        t.Intrinsics.h(editText2, "binding.pushRenewalInterval");
        // skip(1L) drops the first item the text stream emits. Only later edits reach TEXT_MAPPER
        // and DevFragmentFunction index 0, so the first value is not handled as a user change.
        Observable intervalChanges = Logger.textChanges(editText2).skip(1L);
        ValueMappers textMapper = ValueMappers.TEXT_MAPPER;
        Logger.addDisposable(resourceDisposer4, new k0_2<>(intervalChanges, textMapper).u().Z(new DevFragmentFunction(this, 0)).p());
        // The phone controller state is mapped by MY_PHONE_MAPPER before consumer index 1 sees it.
        Logger.addDisposable(this.disposables, new k0_2<>(MyPhoneStreams.observe(this.myPhoneController), StreamMappers.MY_PHONE_MAPPER).V(new DevFragmentConsumer(this, 1), onErrorMissing, emptyAction));
        // When schedulers was never set, this branch ends in a throw, so no account or sync
        // subscription is created.
        if (this.schedulers == null) {
            t.Intrinsics.t("schedulers");
            throw null;
        }
        // Account state is delivered to consumer index 2 after passing through the value returned
        // by yb.b_2.a().
        Logger.addDisposable(this.disposables, this.accountMgr.accountState.O(yb.b_2.a()).V(new DevFragmentConsumer(this, 2), onErrorMissing, emptyAction));
        // statsProvider() is asked for a fresh stream on every start, and its items go to consumer
        // index 3.
        Observable syncStats = this.syncStatService.statsProvider().get();
        if (this.schedulers == null) {
            t.Intrinsics.t("schedulers");
            throw null;
        }
        Logger.addDisposable(this.disposables, syncStats.O(yb.b_2.a()).V(new DevFragmentConsumer(this, 3), onErrorMissing, emptyAction));
        // The ringtone reader is built as an observer object first, so that after it is subscribed
        // it can itself be registered as the disposable. Registering it only after the
        // subscription means the entry added is the live one.
        gc.g_2 ringtoneObserver = new gc.g_2<>(new DevFragmentConsumer(this, 4), onErrorMissing);
        // Compatibility mode defaults to true, and consumer index 4 receives the stored value.
        this.getSettingsService().getBoolean("settings.ringtone.compatibility_mode", true).A().d(ringtoneObserver);
        Logger.addDisposable(this.disposables, ringtoneObserver);
        ac.b_2 resourceDisposer5 = this.disposables;
        SwitchMaterial switchMaterial2 = this.binding.ringtoneCompatMode;
        t.Intrinsics.h(switchMaterial2, "binding.ringtoneCompatMode");
        // Toggles of the ringtone switch go to DevFragmentFunction index 1. That handler is
        // attached through a different call than the other switch writers, which use
        // index-numbered functions through the same call pattern.
        Logger.addDisposable(resourceDisposer5, new CheckedChangesObservable(switchMaterial2).q(new DevFragmentFunction(this, 1)).p());
        // The tunnel flag defaults to true. Consumer index 5 reads it, and DevFragmentFunction
        // index 3 receives toggles of the tunnel switch below.
        Logger.addDisposable(this.disposables, this.getSettingsService().getBoolean("settings.tunnel_enabled", true).V(new DevFragmentConsumer(this, 5), onErrorMissing, emptyAction));
        ac.b_2 resourceDisposer6 = this.disposables;
        SwitchMaterial switchMaterial3 = this.binding.useTunnelCheckbox;
        t.Intrinsics.h(switchMaterial3, "binding.useTunnelCheckbox");
        Logger.addDisposable(resourceDisposer6, new CheckedChangesObservable(switchMaterial3).Z(new DevFragmentFunction(this, 3)).p());
        // Tunnel encryption also defaults to true, and follows the same reader/writer pairing with
        // consumer index 6 and function index 4.
        Logger.addDisposable(this.disposables, this.getSettingsService().getBoolean("settings.enableTunnelEncryption", true).V(new DevFragmentConsumer(this, 6), onErrorMissing, emptyAction));
        ac.b_2 resourceDisposer7 = this.disposables;
        SwitchMaterial switchMaterial4 = this.binding.useTunnelEncryptionCheckbox;
        t.Intrinsics.h(switchMaterial4, "binding.useTunnelEncryptionCheckbox");
        Logger.addDisposable(resourceDisposer7, new CheckedChangesObservable(switchMaterial4).Z(new DevFragmentFunction(this, 4)).p());
        // combineLatest emits nothing until all four audio sources have emitted at least once.
        // After that it emits on any change, and AudioParamsCombiner merges the latest four values
        // for consumer index 7.
        Logger.addDisposable(this.disposables, Observable.combineLatest(this.getAudioParametersService().framesPerBurst(), this.getAudioParametersService().audioApi().F(), this.getAudioParametersService().sampleRate(), this.getAudioParametersService().performanceMode().F(), AudioParamsCombiner.INSTANCE).V(new DevFragmentConsumer(this, 7), onErrorMissing, emptyAction));
        // When the dropdown is not an AutoCompleteTextView, no preset subscription is created, and
        // onViewCreated likewise sets no adapter.
        AutoCompleteTextView presetDropdown = this.getPresetDropdown();
        if (presetDropdown != null) {
            // Selections are read from the dropdown and mapped by PRESET_MAPPER before
            // DevFragmentFunction index 5 receives them.
            lc.j_2 presetSelections = new lc.j_2<>(new ItemSelectionObservable(presetDropdown), 0);
            // Errors from the preset stream are not rethrown: this lambda logs them under the
            // fragment tag, and only when Error level is loggable. The message text comes from the
            // throwable.
            Logger.addDisposable(this.disposables, h_2.d(new k0_2<>(presetSelections, StreamMappers.PRESET_MAPPER).Z(new DevFragmentFunction(this, 5)), (Function1<Throwable, bd.Unit>) throwable -> {
                t.Intrinsics.i(throwable, "it");
                String tag = this.tag;
                if (AppLog.isLoggable(LogLevel.Error)) {
                    AppLog.log(LogLevel.Error, tag, "audio param preset stream failed - " + throwable.getMessage());
                }
                return bd.Unit.INSTANCE;
            }, null, 2));
        }
        // Fails early when the service was not injected
        this.getAudioParametersService();
        // Each getter call subscribes separately, so the service streams are read again here
        // rather than shared with the subscription above.
        Observable framesPerBurst = getAudioParametersService().framesPerBurst();
        Observable sampleRate = getAudioParametersService().sampleRate();
        t.Intrinsics.i(framesPerBurst, "framesPerBurstStream");
        FramesPerBurstMapper pairMapper = FramesPerBurstMapper.INSTANCE;
        // framesPerBurst and sampleRate are combined first, then mapped by FramesPerBurstMapper
        // into a derived value. That value waits until both sources have emitted once.
        Observable combinedBurst = new k0_2<>(Observable.combineLatest(framesPerBurst, sampleRate, c_2.a.a), pairMapper).u();
        Observable sampleRate2 = getAudioParametersService().sampleRate();
        Observable framesPerBurst2 = getAudioParametersService().framesPerBurst();
        t.Intrinsics.i(framesPerBurst2, "source2");
        // The outer combination pairs the raw sample rate and burst size with the derived stream
        // built above. Consumer index 8 therefore gets nothing until all three have emitted.
        Logger.addDisposable(this.disposables, Observable.combineLatest(sampleRate2, framesPerBurst2, combinedBurst, c_2.b.a).V(new DevFragmentConsumer(this, 8), onErrorMissing, emptyAction));
        ac.b_2 resourceDisposer8 = this.disposables;
        Slider slider = this.binding.jbMaxSizeSlider;
        t.Intrinsics.h(slider, "binding.jbMaxSizeSlider");
        // Slider events, built with mode 0 of SliderOnSubscribe, are mapped by SLIDER_VALUE_MAPPER
        // and go to DevFragmentFunction index 6, which makes this slider the writer for
        // jitter-buffer size.
        Logger.addDisposable(resourceDisposer8, new k0_2<>(new lc.g_2<>(new SliderOnSubscribe(slider, 0)).u(), ValueMappers.SLIDER_VALUE_MAPPER).Z(new DevFragmentFunction(this, 6)).p());
        // Moves the slider to the service's jitter-buffer value. The lambda checks binding itself
        // because it runs later, outside the direct flow of onStart.
        Logger.addDisposable(this.disposables, h_2.e(this.getAudioParametersService().jbMaxSize().A(), null, (Function1<Integer, bd.Unit>) integer -> {
            FragmentDevBinding fragmentDevBinding = this.binding;
            if (fragmentDevBinding == null) {
                t.Intrinsics.t("binding");
                throw null;
            }
            Slider jbMaxSizeSlider = fragmentDevBinding.jbMaxSizeSlider;
            t.Intrinsics.h(jbMaxSizeSlider, "binding.jbMaxSizeSlider");
            t.Intrinsics.h(integer, "it");
            SliderExtensions.setValue(jbMaxSizeSlider, integer);
            return bd.Unit.INSTANCE;
        }, 1));
        ac.b_2 resourceDisposer9 = this.disposables;
        // Observable.concat subscribes to its second source only after the first completes. Slider
        // events built with mode 1 therefore reach consumer index 10 only once this jbMaxSize
        // stream has finished.
        Observable jbMaxSizeUpdates = this.getAudioParametersService().jbMaxSize().c0(1L);
        Slider slider2 = this.binding.jbMaxSizeSlider;
        t.Intrinsics.h(slider2, "binding.jbMaxSizeSlider");
        Logger.addDisposable(resourceDisposer9, Observable.concat(jbMaxSizeUpdates, new k0_2<>(new lc.g_2<>(new SliderOnSubscribe(slider2, 1)).u(), StreamMappers.SLIDER_EVENT_MAPPER)).V(new DevFragmentConsumer(this, 10), onErrorMissing, emptyAction));
        // The routing-hacks flag defaults to true and passes consumer index 11. Failures are
        // logged under the fragment tag at Error level instead of being thrown.
        Logger.addDisposable(this.disposables, h_2.c(getSettingsService().getBoolean("settings.use_hacks_for_tcom_audio_routing", true).w(new DevFragmentConsumer(this, 11), dc.a_2.d, emptyAction, emptyAction), (Function1<Throwable, bd.Unit>) throwable -> {
            t.Intrinsics.i(throwable, "it");
            String tag = this.tag;
            if (AppLog.isLoggable(LogLevel.Error)) {
                AppLog.log(LogLevel.Error, tag, "Routing hacks switch stream failed - " + throwable.getMessage());
            }
            return bd.Unit.INSTANCE;
        }, null, null, 6));
        ac.b_2 resourceDisposer10 = this.disposables;
        SwitchMaterial switchMaterial5 = this.binding.useRoutingHacks;
        t.Intrinsics.h(switchMaterial5, "binding.useRoutingHacks");
        // Toggles of the routing-hacks switch go to DevFragmentFunction index 7. Errors are logged
        // with their own message so the reader and writer failures can be told apart in the log.
        Logger.addDisposable(resourceDisposer10, h_2.d(new CheckedChangesObservable(switchMaterial5).q(new DevFragmentFunction(this, 7)), (Function1<Throwable, bd.Unit>) throwable -> {
            t.Intrinsics.i(throwable, "it");
            String tag = this.tag;
            if (AppLog.isLoggable(LogLevel.Error)) {
                AppLog.log(LogLevel.Error, tag, "Routing hacks settings stream failed - " + throwable.getMessage());
            }
            return bd.Unit.INSTANCE;
        }, null, 2));
        // Extra audio logging defaults to false. Consumer index 16 reads it, and
        // DevFragmentFunction index 12 receives switch toggles.
        Logger.addDisposable(this.disposables, this.getSettingsService().getBoolean("settings.dev.audio_dev.logging", false).V(new DevFragmentConsumer(this, 16), onErrorMissing, emptyAction));
        ac.b_2 resourceDisposer11 = this.disposables;
        SwitchMaterial switchMaterial6 = this.binding.audioDevExtraLogging;
        t.Intrinsics.h(switchMaterial6, "binding.audioDevExtraLogging");
        Logger.addDisposable(resourceDisposer11, new CheckedChangesObservable(switchMaterial6).Z(new DevFragmentFunction(this, 12)).p());
        // The logging threshold is an int defaulting to 6000, and consumer index 18 receives it.
        Logger.addDisposable(this.disposables, this.getSettingsService().getInt("settings.dev.audio_dev.logging_threshold", 6000).V(new DevFragmentConsumer(this, 18), onErrorMissing, emptyAction));
        ac.b_2 resourceDisposer12 = this.disposables;
        Slider slider3 = this.binding.audioDevLogThresholdSlider;
        t.Intrinsics.h(slider3, "binding.audioDevLogThresholdSlider");
        // Unlike the jitter-buffer slider, these events go straight to DevFragmentFunction index
        // 13 with no mapper in between.
        Logger.addDisposable(resourceDisposer12, new lc.g_2<>(new SliderOnSubscribe(slider3, 0)).u().Z(new DevFragmentFunction(this, 13)).p());
        // The AEC, NS and AGC flags all default to true. They pair consumers 19, 20 and 21 with
        // functions 14, 15 and 16 respectively.
        Logger.addDisposable(this.disposables, this.getSettingsService().getBoolean("settings.dev.audio_dev.aec", true).V(new DevFragmentConsumer(this, 19), onErrorMissing, emptyAction));
        ac.b_2 resourceDisposer13 = this.disposables;
        SwitchMaterial switchMaterial7 = this.binding.audioDevAec;
        t.Intrinsics.h(switchMaterial7, "binding.audioDevAec");
        Logger.addDisposable(resourceDisposer13, new CheckedChangesObservable(switchMaterial7).Z(new DevFragmentFunction(this, 14)).p());
        Logger.addDisposable(this.disposables, this.getSettingsService().getBoolean("settings.dev.audio_dev.ns", true).V(new DevFragmentConsumer(this, 20), onErrorMissing, emptyAction));
        ac.b_2 resourceDisposer14 = this.disposables;
        SwitchMaterial switchMaterial8 = this.binding.audioDevNs;
        t.Intrinsics.h(switchMaterial8, "binding.audioDevNs");
        Logger.addDisposable(resourceDisposer14, new CheckedChangesObservable(switchMaterial8).Z(new DevFragmentFunction(this, 15)).p());
        Logger.addDisposable(this.disposables, this.getSettingsService().getBoolean("settings.dev.audio_dev.agc", true).V(new DevFragmentConsumer(this, 21), onErrorMissing, emptyAction));
        ac.b_2 resourceDisposer15 = this.disposables;
        SwitchMaterial switchMaterial9 = this.binding.audioDevAgc;
        t.Intrinsics.h(switchMaterial9, "binding.audioDevAgc");
        Logger.addDisposable(resourceDisposer15, new CheckedChangesObservable(switchMaterial9).Z(new DevFragmentFunction(this, 16)).p());
        // The quirks-manager flag defaults to false. It is read by consumer index 17 and written
        // from the switch through DevFragmentFunction index 11.
        Logger.addDisposable(this.disposables, this.getSettingsService().getBoolean("settings.dev.audio_dev.oboe_quirks_manager", false).V(new DevFragmentConsumer(this, 17), onErrorMissing, emptyAction));
        ac.b_2 resourceDisposer16 = this.disposables;
        SwitchMaterial switchMaterial10 = this.binding.oboeQuirksManagerCheckbox;
        t.Intrinsics.h(switchMaterial10, "binding.oboeQuirksManagerCheckbox");
        Logger.addDisposable(resourceDisposer16, new CheckedChangesObservable(switchMaterial10).Z(new DevFragmentFunction(this, 11)).p());
    }

    /**
     * Sets up the click handlers, observes the named work and fills the preset dropdown once per
     * view. Stream wiring happens later, in onStart.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        t.Intrinsics.i(view, "view");
        super.onViewCreated(view, bundle);
        // Listeners are attached once per created view. SyncContactsClickListener holds this
        // fragment, while CrashAppClickListener is a shared instance with no fragment reference.
        this.binding.syncContactsButton.setOnClickListener(new SyncContactsClickListener(this));
        this.binding.crashAppButton.setOnClickListener(CrashAppClickListener.INSTANCE);
        w1.WorkManager workManager = w1.WorkManager.getInstance(requireContext());
        t.Intrinsics.h(workManager, "getInstance(requireContext())");
        // The observer is bound to getViewLifecycleOwner() instead of the fragment, so its
        // registration follows the view rather than the fragment instance.
        workManager.e("3cx_worker").e(getViewLifecycleOwner(), new DevFragmentObserver(this));
        AudioPreset[] audioPresets = AudioPreset.values();
        // The adapter gets the enum array directly, so the list shows HardwareBased then Low, each
        // displayed by its label.
        ArrayAdapter adapter = new ArrayAdapter<>(requireContext(), com.telvafen.syronor14.R.layout.item_exposed_dropdown_menu, audioPresets);
        AutoCompleteTextView presetDropdown = getPresetDropdown();
        // Skipped when getPresetDropdown returns null, matching the same check in onStart.
        if (presetDropdown != null) {
            presetDropdown.setAdapter(adapter);
        }
    }
}
