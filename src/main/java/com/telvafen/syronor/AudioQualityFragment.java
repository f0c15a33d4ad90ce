/*
 * Shows audio statistics in a three-tab pager: a general overview page, then an output stream page
 * and an input stream page. The host fragment inflates a tab layout and view pager and installs
 * StatsPagerAdapter in onViewCreated. In onStart it subscribes to three DialerRepository streams
 * plus a 500 ms ticker and hands each combined emission to a StatsUpdateConsumer built around this
 * fragment. The adapter records the live page fragments as the pager instantiates them, so that
 * callers can reach them through pagerAdapter. Stream pages fill their text views from an
 * AudioStreamParams through updateParams, and the overview page fills its views from Build and
 * AudioEffect when its view is created. engineConfig must be set before onViewCreated and
 * dialerRepository before onStart, or each throws UninitializedPropertyAccessException.
 */
package com.telvafen.syronor;

import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.desktop.BaseLogFragment;

import com.google.android.material.tabs.TabLayout;
import com.telvafen.audio.AudioEngine;
import com.telvafen.syronor14.R;
import com.telvafen.vce.audio.AudioStreamParams;

import core.EngineConfig;
import core.StatsUpdateConsumer;

import databinding.AudioQualityBinding;
import databinding.OverviewBinding;
import databinding.StreamStatsBinding;

import dialer.DialerRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import app.util.RxUtils;

import stats.StatsMapper;

/**
 * This frag shows stats about audio streams.
 */
public final class AudioQualityFragment extends BaseLogFragment {
    
    /**
     * Page index 0, the position that StatsPagerAdapter titles "General" and fills with an
     * OverviewFragment.
     */
    public static final int DEFAULT_TAB = 0;

    public AudioEngine audioEngine;
    /**
     * Must be assigned before onViewCreated runs. It is handed to the pager adapter there, and a
     * null value makes onViewCreated throw instead of installing the adapter.
     */
    public EngineConfig engineConfig;
    /**
     * Read only through getDialerRepository, which throws if this is still null, so it must be
     * assigned before onStart subscribes.
     */
    public DialerRepository dialerRepository;

    /**
     * Assigned in onCreateView once both required child views are found. onViewCreated reads
     * viewPagerStats from it to attach the adapter.
     */
    public AudioQualityBinding binding;
    /**
     * Created in onViewCreated. Through it the overview, output and input page fragments can be
     * reached once the pager has instantiated them.
     */
    public StatsPagerAdapter pagerAdapter;

    /**
     * Inflates the tab-and-pager layout and builds the binding by hand, looking up each required
     * child in turn and failing fast with the first missing ID. This runs before onViewCreated,
     * which depends on the binding it stores.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would make that later add fail, since the
        // view would already have a parent.
        View view = inflater.inflate(R.layout.fragment_audio_quality, container,
                false /* attach to root */);
        // id is reassigned before each lookup, so when a lookup returns null the variable still
        // names the view that was missing.
        int id = R.id.tab_layout;
        TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, id);
        if (tabs != null) {
            id = R.id.view_pager_stats;
            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, id);
            if (pager != null) {
                // The cast requires fragment_audio_quality to have a LinearLayout as its root. Any
                // other root type throws ClassCastException here.
                binding = new AudioQualityBinding((LinearLayout) view, tabs, pager);
                LinearLayout root = binding.getRoot();
                return root;
            }
        }
        
        // Example: if tab_layout is found but view_pager_stats is not, id holds
        // R.id.view_pager_stats and the message ends with that view's full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds the live statistics subscription each time the fragment starts. getDialerRepository
     * throws here if dialerRepository was never set.
     */
    @Override
    public void onStart() {
        super.onStart();

        CompositeDisposable disposables = getDisposables();
        Observable<Optional<Double>> qualityObservable = getDialerRepository().qualityObservable;
        Observable<Integer> checkpointObservable = getDialerRepository().checkpointObservable;
        // Poll every 500 ms and deliver the mapped values on the main thread
        Observable taps = Observable.interval(0L, 500L, TimeUnit.MILLISECONDS,
                Schedulers.computation());
        // StatsMapper.INSTANCE serves as the map function applied to each tick count the interval
        // emits.
        StatsMapper mapper = StatsMapper.INSTANCE;
        // observeOn moves only the delivery of mapped values to the main thread, where views may
        // be touched. The map itself still runs on the computation scheduler that drives the
        // interval.
        Observable statesObservable = taps.map(mapper).observeOn(
                AndroidSchedulers.mainThread());
        // The four streams, including this per-call quality stream, are passed to
        // RxUtils.combineLatest. Each combined emission goes to a StatsUpdateConsumer given this
        // fragment, and the subscription is registered through RxUtils.addDisposable in the
        // composite returned by getDisposables.
        Observable callQualityObservable = getDialerRepository().callQualityObservable;
        RxUtils.addDisposable(disposables,
                RxUtils.combineLatest(qualityObservable, checkpointObservable,
                        statesObservable, callQualityObservable)
                        .subscribe(new StatsUpdateConsumer(this), Functions.ON_ERROR_MISSING,
                                Functions.EMPTY_ACTION));
    }

    /**
     * Connects the pager to a new StatsPagerAdapter after onCreateView has produced the binding.
     * Both engineConfig and binding must be non-null, and each missing one is reported by name.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The child fragment manager is used because the page fragments are nested inside this
        // fragment, so their lifecycle follows this fragment's lifecycle.
        FragmentManager fragManager = getChildFragmentManager();
        EngineConfig engineConfig = this.engineConfig;
        if (engineConfig != null) {
            StatsPagerAdapter adapter = new StatsPagerAdapter(fragManager, engineConfig);
            pagerAdapter = adapter;
            AudioQualityBinding binding = this.binding;
            if (binding != null) {
                ((ViewPager) binding.viewPagerStats).setAdapter(adapter);
                return;
            }
            // Reached only when binding is null, meaning onCreateView did not complete. The call
            // throws, so the adapter is built but never attached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        
        // Reached only when engineConfig was never assigned before the view was created.
        Intrinsics.throwUninitializedPropertyAccessException("engineConfig");
    }

    /**
     * Returns the repository, or throws UninitializedPropertyAccessException naming the field when
     * it is unset.
     */
    public final DialerRepository getDialerRepository() {
        DialerRepository repository = dialerRepository;
        if (repository != null) {
            return repository;
        } else {
            // throwUninitializedPropertyAccessException always throws, so the null return after it
            // is never reached; it only completes the method for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("dialerRepository");
            return null;
        }
    }

   /**
    * Supplies three pages to the ViewPager and keeps a typed reference to each page fragment as it
    * is instantiated. Callers can therefore push data into the overview, output and input pages
    * without looking them up in the fragment manager.
    */
   public static final class StatsPagerAdapter extends FragmentPagerAdapter {

        public final EngineConfig engineConfig;
        /**
         * Assigned in instantiateItem for position 1, and null until the pager has instantiated
         * that page.
         */
        public StreamStatsFragment outputFragment;
        /**
         * Assigned in instantiateItem for position 2, and null until the pager has instantiated
         * that page.
         */
        public StreamStatsFragment inputFragment;
        
        /**
         * Assigned in instantiateItem for position 0, and null until the pager has instantiated
         * that page.
         */
        public OverviewFragment overviewFragment;

        public StatsPagerAdapter(FragmentManager manager, EngineConfig engineConfig) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches RESUMED.
            // Neighbouring pages kept in memory stay at STARTED.
            super(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.engineConfig = engineConfig;
            
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Fixed at three pages. getPageTitle, getItem and instantiateItem all key on positions
            // 0 to 2.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;

            // "General" is preset so that case 0 only needs to break. Positions outside 0 to 2 get
            // an empty title.
            title = "General";
            switch (position) {
                case 0:
                    break;
                case 1:
                    title = "Output";
                    break;
                case 2:
                    title = "Input";
                    break;
                default:
                    title = "";
                    break;
            }
            
           return title;
        }

       /**
        * The superclass calls this only when no fragment for the position already exists in the
        * fragment manager. Positions 1 and 2 both get a plain StreamStatsFragment, told apart only
        * by the field instantiateItem stores them in.
        */
       @Override
       public Fragment getItem(int position) {
           // the first page is the overview, the others show a single stream
           if (position == 0) {
               return new OverviewFragment();
           }
           return new StreamStatsFragment();
       }

       @Override
       public Object instantiateItem(ViewGroup container, int position) {
           // The superclass first looks for a fragment already attached under this position's tag,
           // such as one restored after recreation, and calls getItem only when none exists.
           // Recording the result here rather than in getItem makes the fields point to the
           // fragment actually shown.
           Fragment fragmentByTransl = (Fragment) super.instantiateItem(container, position);

           // Example: position 0 stores the page in overviewFragment, 1 in outputFragment and 2 in
           // inputFragment. The casts match the types getItem creates for those positions.
           if (position != 0) {
               if (position != 1) {
                   if (position == 2) {
                       this.inputFragment = (StreamStatsFragment) fragmentByTransl;
                   }
               } else {
                   this.outputFragment = (StreamStatsFragment) fragmentByTransl;
               }
           } else {
               this.overviewFragment = (OverviewFragment) fragmentByTransl;
           }
           return fragmentByTransl;
       }
    }


    /**
     * Displays the parameters of one audio stream as text. The view is built in onCreateView, and
     * updateParams then fills every field from an AudioStreamParams while the view exists.
     */
    public static final class StreamStatsFragment extends Fragment {

        public StreamStatsBinding binding;

        /**
         * Looks up nineteen TextViews in a fixed order, then builds the binding only if all of
         * them exist. Otherwise it throws, naming the first ID that was not found.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_audio_quality_stream, container,
                    false /* attach to root */);
            int id = R.id.audio_api;
            TextView audioApi = (TextView) ViewBindings.findChildViewById(view, id);
            if (audioApi != null) {
                id = R.id.buffer_capacity_in_frames;
                TextView bufferCapacity = (TextView) ViewBindings.findChildViewById(view, id);
                if (bufferCapacity != null) {
                    id = R.id.buffer_size_in_frames;
                    TextView bufferSize = (TextView) ViewBindings.findChildViewById(view, id);
                    if (bufferSize != null) {
                        id = R.id.bytes_per_frame;
                        TextView bytesPerFrame = (TextView) ViewBindings.findChildViewById(view, id);
                        if (bytesPerFrame != null) {
                            id = R.id.bytes_per_sample;
                            TextView bytesPerSample = (TextView) ViewBindings.findChildViewById(view, id);
                            if (bytesPerSample != null) {
                                id = R.id.channel_count;
                                TextView channelCount = (TextView) ViewBindings.findChildViewById(view, id);
                                if (channelCount != null) {
                                    id = R.id.data_format;
                                    TextView dataFormat = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (dataFormat != null) {
                                        id = R.id.device_id;
                                        TextView deviceId = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (deviceId != null) {
                                            id = R.id.direction;
                                            TextView direction = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (direction != null) {
                                                id = R.id.frames_per_burst;
                                                TextView framesPerBurst = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (framesPerBurst != null) {
                                                    id = R.id.frames_read;
                                                    TextView framesRead = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (framesRead != null) {
                                                        id = R.id.frames_written;
                                                        TextView framesWritten = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (framesWritten != null) {
                                                            id = R.id.is_xrun_supported;
                                                            TextView xRunSupported = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (xRunSupported != null) {
                                                                id = R.id.performance_mode;
                                                                TextView performanceMode = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (performanceMode != null) {
                                                                    id = R.id.sample_rate;
                                                                    TextView sampleRate = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (sampleRate != null) {
                                                                        id = R.id.session_id_strategy;
                                                                        TextView sessionIdStrategy = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (sessionIdStrategy != null) {
                                                                            id = R.id.sharing_mode;
                                                                            TextView sharingMode = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (sharingMode != null) {
                                                                                id = R.id.stream_state;
                                                                                TextView streamState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (streamState != null) {
                                                                                    id = R.id.xrun_count;
                                                                                    TextView xrunCount = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (xrunCount != null) {
                                                                                        // The layout's root must be a NestedScrollView, or
                                                                                        // this cast throws ClassCastException.
                                                                                        NestedScrollView root = (NestedScrollView)view;
                                                                                        this.binding = new StreamStatsBinding(root, audioApi, bufferCapacity, bufferSize, bytesPerFrame, bytesPerSample, channelCount, dataFormat, deviceId, direction, framesPerBurst, framesRead, framesWritten, xRunSupported, performanceMode, sampleRate, sessionIdStrategy, sharingMode, streamState, xrunCount);
                                                                                        return root;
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

            // id holds the first lookup that returned null. For example, it is R.id.frames_read
            // when every view before it was found but that one was not.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        /**
         * Copies each field of params into its text view, with text fields set directly and
         * numeric or boolean fields converted to strings first. Calls are expected on the main
         * thread, since they touch views.
         */
        public final void updateParams(AudioStreamParams params) {
            // Returns without doing anything while the fragment has no view, such as before
            // onCreateView or after the view is destroyed. The method may therefore be called for
            // a page whose view does not exist.
            if (getView() != null) {
                StreamStatsBinding binding = this.binding;
                if (binding != null) {
                    ((TextView)binding.direction).setText(params.getDirection());
                    // binding is re-read before every setter. If it is null at any step, the
                    // nested checks fall through to the throw at the end instead of skipping only
                    // that field.
                    binding = this.binding;
                    if (binding != null) {
                        ((TextView)binding.audioApi).setText(params.getAudio_api());
                        binding = this.binding;
                        if (binding != null) {
                            ((TextView)binding.performanceMode).setText(params.getPerformance_mode());
                            binding = this.binding;
                            if (binding != null) {
                                ((TextView)binding.sharingMode).setText(params.getSharing_mode());
                                binding = this.binding;
                                if (binding != null) {
                                    ((TextView)binding.streamState).setText(params.getState());
                                    binding = this.binding;
                                    if (binding != null) {
                                        ((TextView)binding.dataFormat).setText(params.getFormat());
                                        binding = this.binding;
                                        if (binding != null) {
                                            ((TextView)binding.sessionIdStrategy).setText(params.getSession_id());
                                            binding = this.binding;
                                            // String.valueOf matters for numeric values: passing
                                            // an int to setText would select the resource-ID
                                            // overload and look the number up as a string resource
                                            // instead of showing it.
                                            if (binding != null) {
                                                ((TextView)binding.deviceId).setText(String.valueOf(params.getDeviceId()));
                                                binding = this.binding;
                                                if (binding != null) {
                                                    ((TextView)binding.channelCount).setText(String.valueOf(params.getChannel_count()));
                                                    binding = this.binding;
                                                    if (binding != null) {
                                                        ((TextView)binding.sampleRate).setText(String.valueOf(params.getSample_rate()));
                                                        binding = this.binding;
                                                        if (binding != null) {
                                                            ((TextView)binding.bytesPerFrame).setText(String.valueOf(params.getBytes_per_frame()));
                                                            binding = this.binding;
                                                            if (binding != null) {
                                                                ((TextView)binding.bytesPerSample).setText(String.valueOf(params.getBytes_per_sample()));
                                                                binding = this.binding;
                                                                if (binding != null) {
                                                                    ((TextView)binding.bufferCapacityInFrames).setText(String.valueOf(params.getBuffer_capacity_in_frames()));
                                                                    binding = this.binding;
                                                                    if (binding != null) {
                                                                        ((TextView)binding.bufferSizeInFrames).setText(String.valueOf(params.getBuffer_size_in_frames()));
                                                                        binding = this.binding;
                                                                        if (binding != null) {
                                                                            ((TextView)binding.framesPerBurst).setText(String.valueOf(params.getFrames_per_burst()));
                                                                            binding = this.binding;
                                                                            if (binding != null) {
                                                                                ((TextView)binding.framesRead).setText(String.valueOf(params.getFrames_read()));
                                                                                binding = this.binding;
                                                                                if (binding != null) {
                                                                                    ((TextView)binding.framesWritten).setText(String.valueOf(params.getFrames_written()));
                                                                                    binding = this.binding;
                                                                                    if (binding != null) {
                                                                                        ((TextView)binding.isXrunSupported).setText(String.valueOf(params.is_xrun_supported()));
                                                                                        binding = this.binding;
                                                                                        if (binding != null) {
                                                                                            ((TextView)binding.xrunCount).setText(String.valueOf(params.getXrun_count()));
                                                                                            return;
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

                // Reached when binding is null at any check above. The call throws rather than
                // leaving the remaining fields stale.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
        }
    }

    /**
     * Shows device and app details plus the list of audio effects the platform reports. All of
     * these are written once, when the view is created.
     */
    public static final class OverviewFragment extends Fragment {

        public OverviewBinding binding;

        /**
         * Looks up ten TextViews in order and builds the binding only when every one exists.
         * Otherwise it throws with the resource name of the first missing ID.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_audio_quality_overview, container,
                    false /* attach to root */);
            int id = R.id.android_version;
            TextView androidVersion = (TextView) ViewBindings.findChildViewById(view, id);
            if (androidVersion != null) {
                id = R.id.app_version;
                TextView appVersion = (TextView) ViewBindings.findChildViewById(view, id);
                if (appVersion != null) {
                    id = R.id.available_effects_txt;
                    TextView availableEffectsText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (availableEffectsText != null) {
                        id = R.id.input_devices;
                        TextView inputDevices = (TextView) ViewBindings.findChildViewById(view, id);
                        if (inputDevices != null) {
                            id = R.id.output_devices;
                            TextView outputDevices = (TextView) ViewBindings.findChildViewById(view, id);
                            if (outputDevices != null) {
                                id = R.id.phone_model;
                                TextView phoneModel = (TextView) ViewBindings.findChildViewById(view, id);
                                if (phoneModel != null) {
                                    id = R.id.stat_audio_subsystem;
                                    TextView statAudioSubsystem = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (statAudioSubsystem != null) {
                                        id = R.id.stat_duration;
                                        TextView statDuration = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (statDuration != null) {
                                            id = R.id.stat_encryption;
                                            TextView statEncryption = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (statEncryption != null) {
                                                id = R.id.stat_quality;
                                                TextView statQuality = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (statQuality != null) {
                                                    // The overview layout's root must be a
                                                    // NestedScrollView for this cast to succeed.
                                                    NestedScrollView root = (NestedScrollView)view;
                                                    this.binding = new OverviewBinding(root, androidVersion, appVersion, availableEffectsText, inputDevices, outputDevices, phoneModel, statAudioSubsystem, statDuration, statEncryption, statQuality);
                                                    return root;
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

            // Example: if phone_model is missing while the five views before it exist, id is
            // R.id.phone_model when this message is built.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

      /**
       * Fills the static fields once per view creation, since nothing here re-runs while the view
       * lives. The binding from onCreateView is required, and its absence ends in a throw.
       */
      @Override
      public void onViewCreated( View view, Bundle savedInstanceState) {
         super.onViewCreated(view, savedInstanceState);
        OverviewBinding binding = this.binding;
        if (binding != null) {
            // RELEASE is the user-visible Android release string of the device the app runs on.
            binding.androidVersion.setText(Build.VERSION.RELEASE.toString());
            // Example: a BRAND of "acme" and a MODEL of "X1" give the text "acme (X1)".
            String phoneModel = Build.BRAND + " (" + Build.MODEL + ")";
            binding = this.binding;
            if (binding != null) {
                ((TextView) binding.phoneModel).setText(phoneModel);
                binding = this.binding;
                if (binding != null) {
                    // Fixed text, not read from the package information at run time.
                    binding.appVersion.setText("18.1.2");
                    binding = this.binding;
                    if (binding != null) {
                        TextView desc = binding.availableEffectsTxt;
                        // queryEffects returns a descriptor for each audio effect the device's
                        // audio framework reports as available.
                        AudioEffect.Descriptor[] descriptors = AudioEffect.queryEffects();
                        // Joins the effect names one per line, with no prefix or suffix. The limit
                        // of -1 disables truncation, so the "..." marker is never appended.
                        // Example: two effects named A and B give "A", a newline, then "B".
                        desc.setText(ArraysKt.joinToString(descriptors, "\n",
                                "", "", -1,
                                "...", descriptor -> descriptor.name));
                        return;
                    }
                }
            }
        }

        // Reached when binding is null at any of the checks above, meaning onCreateView did not
        // set it. None of the fields are filled in that case.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
      }
    }
}
