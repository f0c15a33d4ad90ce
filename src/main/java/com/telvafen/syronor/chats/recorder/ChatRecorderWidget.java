/*
 * Inflates the chat recorder layout, looks up its buttons, panels, seekbar and recorded-time text,
 * and wraps them in adapters that an AudioPlayerBinder drives through the PlayerViewSource
 * getters. setMode switches which of the record and playback panels is visible. On attach the view
 * posts a runnable tagged with a token, and on detach it removes anything posted with that token
 * and releases the current binder. Setting a new player controller releases the previous binder
 * before creating one bound to this view and the current logger.
 */
package com.telvafen.syronor.chats.recorder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.telvafen.audio.AudioPlayerController;
import com.telvafen.audio.AudioPlayerView;
import com.telvafen.audio.AudioPlayerViewSeekbar;
import com.telvafen.syronor.Logger;

import viewclick.ClickObservable;

import handlercompat.HandlerPosting;

import rxutil.ResourceSet;

import io.reactivex.rxjava3.core.Observable;

import recording.RecorderWidgetBase;

import audioview.AudioPlayerBinder;
import audioview.PlayPauseButtonAdapter;
import audioview.PlayerViewSource;
import audioview.PositionDurationAdapter;
import audioview.SeekbarAdapter;

import disposable.DisposableGroup;

import runtime.UnitValue;

import runnables.IndexedRunnable;

import app.shared.ViewFinder;

import rxextensions.ViewStreams;

import bindings.RecorderBinding;

public final class ChatRecorderWidget extends RecorderWidgetBase implements PlayerViewSource {
  public static final String TAG = "Softphone.".concat("ChatRecorderWidget");

  public final RecorderBinding binding;
  public final String audioPlayerViewTag;
  public final SeekbarAdapter seekbar;
  public final PositionDurationAdapter positionDuration;
  public final PlayPauseButtonAdapter playPauseButton;
  public final ClickObservable deleteRecordStream;
  /**
   * Tags the runnable posted in onAttachedToWindow so that onDetachedFromWindow can cancel it with
   * removeCallbacksAndMessages.
   */
  public final UnitValue callbackToken;
  /**
   * Each new binder replaces the old one only after the old one has been released.
   */
  public AudioPlayerBinder playbackController;
  /**
   * Read when a binder is created, so setLogger must be called before setAudioPlayerController if
   * the binder is to get a non-null logger.
   */
  public Logger logger;

  public ChatRecorderWidget(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // The inflated root is later cast to RelativeLayout for the binding, so the layout's root view
    // must be of that type.
    View root = LayoutInflater.from(context).inflate(com.telvafen.syronor14.R.layout.widget_chat_recorder, this, false);

    addView(root);
    // Each lookup stores its id before searching, so when a view is missing, id still names that
    // view for the exception below; the nested checks stop at the first missing view.
    int id = com.telvafen.syronor14.R.id.btn_delete;
    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChild(root, id);
    if (appCompatImageView != null) {
      id = com.telvafen.syronor14.R.id.btn_play;
      AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChild(root, id);
      if (appCompatImageView2 != null) {
        id = com.telvafen.syronor14.R.id.img_rec;
        ImageView imageView = (ImageView) ViewFinder.findChild(root, id);
        if (imageView != null) {
          id = com.telvafen.syronor14.R.id.panel_playback;
          RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChild(root, id);
          if (relativeLayout != null) {
            id = com.telvafen.syronor14.R.id.panel_record;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChild(root, id);
            if (linearLayout != null) {
              id = com.telvafen.syronor14.R.id.seekbar;
              AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewFinder.findChild(root, id);
              if (appCompatSeekBar != null) {
                id = com.telvafen.syronor14.R.id.txt_recorded_time;
                TextView textView = (TextView) ViewFinder.findChild(root, id);
                if (textView != null) {
                  this.binding = new RecorderBinding((RelativeLayout) root, appCompatImageView, appCompatImageView2, imageView,
                      relativeLayout, linearLayout, appCompatSeekBar, textView);
                  // Safe to call before the remaining final fields are set, because setMode and
                  // setRecordTime use only binding, which is already assigned.
                  setMode(Mode.Record);
                  this.audioPlayerViewTag = TAG;
                  this.seekbar = new SeekbarAdapter(appCompatSeekBar);
                  this.positionDuration = new PositionDurationAdapter(textView);
                  this.playPauseButton = new PlayPauseButtonAdapter(appCompatImageView2);
                  // Clicks on the delete button become the stream that getDeleteRecordStream
                  // returns.
                  this.deleteRecordStream = ViewStreams.clicks(appCompatImageView);
                  this.callbackToken = UnitValue.INSTANCE;

                  return;
                }
              }
            }
          }
        }
      }
    }

    // Reached only when a lookup returned null; getResourceName turns the last id tried into a
    // readable name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public String getAudioPlayerViewTag() {
    return this.audioPlayerViewTag;
  }

  /** The binder that drives playback of the recorded note; null until a controller is set. */
  public final AudioPlayerBinder getAudioPlayer() {
    return this.playbackController;
  }

  public Observable getDeleteRecordStream() {
    return this.deleteRecordStream;
  }

  public final Logger getLogger() {
    return this.logger;
  }

  @Override
  public AudioPlayerView.PlayPauseButton getPlayPauseButton() {
    return this.playPauseButton;
  }

  @Override
  public AudioPlayerView.PositionDuration getPositionDuration() {
    return this.positionDuration;
  }

  @Override
  public AudioPlayerViewSeekbar getSeekbar() {
    return this.seekbar;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    Handler handler = this.getHandler();
    IndexedRunnable runnable = new IndexedRunnable(15, this);
    // From Android P the runnable is posted with the token through the compat helper; below P a
    // Message carrying the token as obj is sent with a 500 ms delay. Both paths carry the same
    // token, so detach can remove either one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      HandlerPosting.postWithToken(handler, runnable, this.callbackToken);
    } else {
      Message message = Message.obtain(handler, runnable);
      message.obj = this.callbackToken;
      handler.sendMessageDelayed(message, (long) 500);
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Drops the attach runnable if it has not run yet, matched by the same token.
    this.getHandler().removeCallbacksAndMessages(this.callbackToken);
    AudioPlayerBinder binder = this.playbackController;
    if (binder != null) {
      // Reads the binder's pending subscriptions under its lock.
      DisposableGroup disposables = binder.disposables;
      if (!disposables.disposed) {
        synchronized (disposables) {
          if (!disposables.disposed) {
            ResourceSet resources = (ResourceSet) disposables.resources;
          }
        }
      }
      // Releases the binder's playback subscriptions so they do not outlive the detached view.
      binder.release();
    }
  }

  /**
   * The previous binder is released before the new one is built, so only the newest binder stays
   * referenced.
   */
  public final void setAudioPlayerController(AudioPlayerController playerController) {
    AudioPlayerBinder it = this.playbackController;
    if (it != null) {
      it.release();
    }

    this.playbackController = new AudioPlayerBinder(this, this.getLogger(), playerController);
  }

  public final void setLogger(Logger logger) {
    this.logger = logger;
  }

  public final void setMode(ChatRecorderWidget.Mode mode) {
    // Ordinal 0 is Record and 1 is Playback.
    switch (mode.ordinal()) {
      // Entering Record clears the recorded-time text; entering Playback leaves whatever text was
      // there.
      case 0:
        this.setRecordTime("");
        this.binding.panelPlayback.setVisibility(View.GONE);
        this.binding.panelRecord.setVisibility(View.VISIBLE);
        break;
      case 1:
        this.binding.panelPlayback.setVisibility(View.VISIBLE);
        this.binding.panelRecord.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Returns the text view's current content, which is empty right after Record mode is set.
   */
  public String getRecordTime() {
    return ((TextView) this.binding.txtRecordedTime).getText().toString();
  }

  public void setRecordTime(String recordedTime) {
    ((TextView) this.binding.txtRecordedTime).setText(recordedTime);
  }

  /**
   * setMode switches on ordinal, so reordering these constants would swap which panel each mode
   * shows.
   */
  public static enum Mode {
    Record,
    Playback;

  }
}
