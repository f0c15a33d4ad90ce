package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.telvafen.syronor.R;

/**
 * The developer settings screen (DevFragment): the server address field, the update and scheduler
 * controls, the refresh interval, the switches for the tunnel, tracing, audio and certificate
 * options, the two audio sliders and the log buttons.
 */
public final class DevBinding implements ViewBinding {
    public final NestedScrollView root;
    public final TextInputLayout editTextLayout;
    public final Button updateButton;
    public final Switch updateBillingSchedulerButton;
    public final EditText refreshIntervalEditJobScheduler;
    public final Switch ringtoneCompatibilitySwitch;
    public final Switch showCertErrorsSwitch;
    public final Switch DiagnosticServicesButton;
    public final Switch tunnelSwitch;
    public final Switch tunnelEncryptionSwitch;
    public final Switch slowTunnelMediaIndicatorSwitch;
    public final Switch vceTracingSwitch;
    public final Switch tunnelTracingSwitch;
    /** The jitter buffer's maximum slider (jbMaxSizeSlider), under the name the screen writes it from. */
    public final Slider audioLevelSlider;
    public final Switch telecomAudioRoutingHacksSwitch;
    public final Switch oboeQuirksSwitch;
    public final Switch audioLoggingSwitch;
    public final Slider audioLoggingThresholdSlider;
    public final Switch aecSwitch;
    public final Switch nsSwitch;
    public final Switch agcSwitch;
    public final Button claimLogs;
    public final Button clearQueueLogs;

    // The names DevBindingConsumer (the settings values pushed back into the screen, by DevConsumer
    // kind) reads for the same views.
    /** Kind 7: settings.ringtone.compatibility_mode. */
    public final Switch optionSwitch4;
    /** Kind 8: settings.dev.show_cert_errors. */
    public final Switch optionSwitch5;
    /** Kind 9: settings.use_core_telecom_lib. */
    public final Switch optionSwitch6;
    /** Kind 12: settings.dev.slow_tnl_media_indicator. */
    public final Switch optionSwitch7;
    /** Kind 13: settings.vce.tracing. */
    public final Switch optionSwitch8;
    /** Kind 14: settings.tunnel.tracing. */
    public final Switch optionSwitch9;
    /** Kind 19: settings.use_hacks_for_tcom_audio_routing. */
    public final Switch optionSwitch10;
    /** Kind 22: settings.push.schedule_refresh_enabled. */
    public final Switch optionSwitch12;
    /** Kinds 3 and 23: the refresh interval in minutes, enabled with the scheduler switch. */
    public final EditText minutesInput;
    /** Kind 10: settings.tunnel_enabled, which gates the tunnel encryption switch. */
    public final Switch parentSwitch;
    /** Kind 11: settings.enableTunnelEncryption. */
    public final Switch childSwitch;
    /** Kind 10: the group of the refresh interval, hidden from DEFAULT_TIMEOUT on. */
    public final View scheduleRefreshMinutesGroup;
    /** Kind 23: settings.dev.notifications. */
    public final Switch notificationsSwitch;
    /** The video codec switches (settings.dev.video.codec_h264, _vp8, _vp9). */
    public final Switch h264Switch;
    public final Switch vp8Switch;
    public final Switch vp9Switch;
    /** Kinds 0, 1 and 2: the h264, vp8 and vp9 switches. */
    public final Switch optionSwitch1;
    public final Switch optionSwitch2;
    public final Switch optionSwitch3;
    /** Kind 21: settings.dev.notifications. */
    public final Switch optionSwitch11;
    /** Kind 4: the push subscriptions, one a line. */
    public final TextView pushSubscriptionsText;
    /** Kinds 5 and 6: the contacts sync status, its progress and the last syncs. */
    public final TextView syncStatusText;
    public final ProgressBar syncProgress;
    public final TextView syncStatsText;
    /** Kind 16: sampling rate, frames per buffer and ptime. */
    public final TextView audioParamsText;
    /** Kind 17: the memory usage. */
    public final TextView settingValueText;
    /** Kind 18: the jitter buffer's maximum size in ms, set with jbMaxSizeSlider. */
    public final TextView msValueText;
    public final Slider jbMaxSizeSlider;
    /** Kind 20: the last memory event. */
    public final TextView deviceInfoText;
    /** The scheduled background tasks. */
    public final TextView scheduledTasksText;
    /** The audio logging threshold's value beside its slider. */
    public final TextView logThresholdValueText;

    private DevBinding(NestedScrollView root, TextInputLayout editTextLayout, Button updateButton,
            Switch updateBillingSchedulerButton, EditText refreshIntervalEditJobScheduler,
            Switch ringtoneCompatibilitySwitch, Switch showCertErrorsSwitch, Switch DiagnosticServicesButton,
            Switch tunnelSwitch, Switch tunnelEncryptionSwitch, Switch slowTunnelMediaIndicatorSwitch,
            Switch vceTracingSwitch, Switch tunnelTracingSwitch, Slider audioLevelSlider,
            Switch telecomAudioRoutingHacksSwitch, Switch oboeQuirksSwitch, Switch audioLoggingSwitch,
            Slider audioLoggingThresholdSlider, Switch aecSwitch, Switch nsSwitch, Switch agcSwitch,
            Button claimLogs, Button clearQueueLogs, View scheduleRefreshMinutesGroup,
            Switch notificationsSwitch, Switch h264Switch, Switch vp8Switch, Switch vp9Switch,
            TextView pushSubscriptionsText, TextView syncStatusText, ProgressBar syncProgress,
            TextView syncStatsText, TextView audioParamsText, TextView settingValueText,
            TextView msValueText, Slider jbMaxSizeSlider, TextView deviceInfoText,
            TextView scheduledTasksText, TextView logThresholdValueText) {
        this.root = root;
        this.editTextLayout = editTextLayout;
        this.updateButton = updateButton;
        this.updateBillingSchedulerButton = updateBillingSchedulerButton;
        this.refreshIntervalEditJobScheduler = refreshIntervalEditJobScheduler;
        this.ringtoneCompatibilitySwitch = ringtoneCompatibilitySwitch;
        this.showCertErrorsSwitch = showCertErrorsSwitch;
        this.DiagnosticServicesButton = DiagnosticServicesButton;
        this.tunnelSwitch = tunnelSwitch;
        this.tunnelEncryptionSwitch = tunnelEncryptionSwitch;
        this.slowTunnelMediaIndicatorSwitch = slowTunnelMediaIndicatorSwitch;
        this.vceTracingSwitch = vceTracingSwitch;
        this.tunnelTracingSwitch = tunnelTracingSwitch;
        this.audioLevelSlider = audioLevelSlider;
        this.telecomAudioRoutingHacksSwitch = telecomAudioRoutingHacksSwitch;
        this.oboeQuirksSwitch = oboeQuirksSwitch;
        this.audioLoggingSwitch = audioLoggingSwitch;
        this.audioLoggingThresholdSlider = audioLoggingThresholdSlider;
        this.aecSwitch = aecSwitch;
        this.nsSwitch = nsSwitch;
        this.agcSwitch = agcSwitch;
        this.claimLogs = claimLogs;
        this.clearQueueLogs = clearQueueLogs;
        this.optionSwitch4 = ringtoneCompatibilitySwitch;
        this.optionSwitch5 = showCertErrorsSwitch;
        this.optionSwitch6 = DiagnosticServicesButton;
        this.optionSwitch7 = slowTunnelMediaIndicatorSwitch;
        this.optionSwitch8 = vceTracingSwitch;
        this.optionSwitch9 = tunnelTracingSwitch;
        this.optionSwitch10 = telecomAudioRoutingHacksSwitch;
        this.optionSwitch12 = updateBillingSchedulerButton;
        this.minutesInput = refreshIntervalEditJobScheduler;
        this.parentSwitch = tunnelSwitch;
        this.childSwitch = tunnelEncryptionSwitch;
        this.scheduleRefreshMinutesGroup = scheduleRefreshMinutesGroup;
        this.notificationsSwitch = notificationsSwitch;
        this.h264Switch = h264Switch;
        this.vp8Switch = vp8Switch;
        this.vp9Switch = vp9Switch;
        this.optionSwitch1 = h264Switch;
        this.optionSwitch2 = vp8Switch;
        this.optionSwitch3 = vp9Switch;
        this.optionSwitch11 = notificationsSwitch;
        this.pushSubscriptionsText = pushSubscriptionsText;
        this.syncStatusText = syncStatusText;
        this.syncProgress = syncProgress;
        this.syncStatsText = syncStatsText;
        this.audioParamsText = audioParamsText;
        this.settingValueText = settingValueText;
        this.msValueText = msValueText;
        this.jbMaxSizeSlider = jbMaxSizeSlider;
        this.deviceInfoText = deviceInfoText;
        this.scheduledTasksText = scheduledTasksText;
        this.logThresholdValueText = logThresholdValueText;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    public static DevBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.dev, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static DevBinding bind(View rootView) {
        return new DevBinding(
                (NestedScrollView) rootView,
                (TextInputLayout) require(rootView, R.id.edit_text_layout),
                (Button) require(rootView, R.id.update_button),
                (Switch) require(rootView, R.id.update_billing_scheduler_button),
                (EditText) require(rootView, R.id.refresh_interval_edit_job_scheduler),
                (Switch) require(rootView, R.id.ringtone_compatibility_switch),
                (Switch) require(rootView, R.id.show_cert_errors_switch),
                (Switch) require(rootView, R.id.diagnostic_services_button),
                (Switch) require(rootView, R.id.tunnel_switch),
                (Switch) require(rootView, R.id.tunnel_encryption_switch),
                (Switch) require(rootView, R.id.slow_tunnel_media_indicator_switch),
                (Switch) require(rootView, R.id.vce_tracing_switch),
                (Switch) require(rootView, R.id.tunnel_tracing_switch),
                (Slider) require(rootView, R.id.jb_max_size_slider),
                (Switch) require(rootView, R.id.telecom_audio_routing_hacks_switch),
                (Switch) require(rootView, R.id.oboe_quirks_switch),
                (Switch) require(rootView, R.id.audio_logging_switch),
                (Slider) require(rootView, R.id.audio_logging_threshold_slider),
                (Switch) require(rootView, R.id.aec_switch),
                (Switch) require(rootView, R.id.ns_switch),
                (Switch) require(rootView, R.id.agc_switch),
                (Button) require(rootView, R.id.claim_logs),
                (Button) require(rootView, R.id.clear_queue_logs),
                require(rootView, R.id.schedule_refresh_minutes_group),
                (Switch) require(rootView, R.id.notifications_switch),
                (Switch) require(rootView, R.id.h264_switch),
                (Switch) require(rootView, R.id.vp8_switch),
                (Switch) require(rootView, R.id.vp9_switch),
                (TextView) require(rootView, R.id.push_subscriptions_txt),
                (TextView) require(rootView, R.id.sync_title),
                (ProgressBar) require(rootView, R.id.sync_progress),
                (TextView) require(rootView, R.id.contacts_sync_details_txt),
                (TextView) require(rootView, R.id.audio_mode_description),
                (TextView) require(rootView, R.id.memory_details_txt),
                (TextView) require(rootView, R.id.jb_max_size_value_txt),
                (Slider) require(rootView, R.id.jb_max_size_slider),
                (TextView) require(rootView, R.id.process_details_txt),
                (TextView) require(rootView, R.id.schedule_details_txt),
                (TextView) require(rootView, R.id.audio_dev_log_threshold_txt));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /** The audio logging switch under the name the developer screen's consumers read. */
    public Switch getLoggingSwitch() {
        return audioLoggingSwitch;
    }

    /** The noise suppressor (ns) switch under the name the developer screen's consumers read. */
    public Switch getNoiseSuppressorSwitch() {
        return nsSwitch;
    }

    /** The audio logging threshold slider under the name the developer screen's consumers read. */
    public Slider getAudioDevLogThresholdSlider() {
        return audioLoggingThresholdSlider;
    }
}
