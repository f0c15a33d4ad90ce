/*
 * Builds the reactive state for chat media playback and recording. Player events come from two
 * merged sources: values pushed into the publish subject, and record events derived from the app's
 * foreground state combined with the recorder's record state. The merged stream is shared and
 * split into a playback selection and a media selection that is given a default value, and the
 * media state is then combined with filtered call states. The constructor keeps what it subscribes
 * in one disposable group, which onCleared disposes last, after releasing the audio player, the
 * video player and the recorder.
 */
package com.telvafen.syronor.chats.player;

import rxsingle.CallableSingle;
import rxsingle.MappedSingle;
import rxsingle.ScheduledSingle;

import androidx.fragment.app.g_2;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.ViewModel;

import rxobservable.ChainedObservable;
import rxobservable.FilteredObservable;
import rxobservable.MapObservable;
import rxobservable.PublishedObservable;
import rxobservable.ReplayingObservable;
import rxops.SharedObservable;

import rxmixed.MappedStream;

import com.telvafen.audio.AudioPlayerController;
import com.telvafen.syronor.AppStateHandler;
import com.telvafen.syronor.Logger;
import com.telvafen.syronor.SchedulerProvider;

import mediastate.StateSelectors;

import statefilter.StateFilters;

import mediaplayer.ChatMediaContract;
import mediaplayer.MediaPlayerFactory;
import mediaplayer.MediaStateDefault;
import mediaplayer.PlaybackMappers;
import mediaplayer.VideoController;
import mediaplayer.VideoControllerImpl;
import mediaplayer.ViewModelFunction;

import io.reactivex.rxjava3.core.Observable;

import recording.RecordCommand;
import recording.AudioRecorder;
import recording.RecordControllerImpl;
import recording.RecordStateMapper;

import audioview.Combiners;

import io.reactivex.rxjava3.subjects.PublishSubject;
import playerengine.IndexedCallable;
import playerengine.PlayerEngine;

import scheduler.TaskScheduler;

import mainthread.MainSchedulers;

import disposable.DisposableGroup;

import runtime.LazyValue;

import rxextensions.PlayerState;
import app.util.RxDisposables;
import rxextensions.StreamCombiners;
import rxextensions.StreamFilters;
import rxextensions.Subscriptions;

import telephony.Telephony;
import telephony.TelephonyImpl;

public final class ChatMediaViewModel extends ViewModel implements ChatMediaContract {
  public static final String TAG = "Softphone.".concat("ChatMediaViewModel");

  public final MediaPlayerFactory mediaPlayerFactory;
  public final AudioRecorder audioRecorder;
  public final Logger log;
  public final VideoController videoController;
  /**
   * Read only through getAudioPlayerController, which casts the held value to
   * AudioPlayerController; onCleared reads it the same way to release it.
   */
  public final LazyValue audioPlayerController;
  public final PlayerState playerState;
  public final DisposableGroup disposables;
  /**
   * Events pushed here are merged with the recorder-driven events before the view-model function
   * is applied.
   */
  public final PublishSubject subject;
  public final MappedStream playbackState;
  public final SharedObservable mediaState;
  public final ChainedObservable mediaStream;
  public final FilteredObservable telephonyStream;
  public final ChainedObservable positionStream;

  public ChatMediaViewModel(
      MediaPlayerFactory mediaPlayerFactory,
      AudioRecorder audioRecorder,
      Logger log,
      VideoController videoController,
      Telephony telephony,
      AppStateHandler appStateHandler
  ) {
    super();
    this.mediaPlayerFactory = mediaPlayerFactory;
    this.audioRecorder = audioRecorder;
    this.log = log;
    this.videoController = videoController;
    this.audioPlayerController = new LazyValue(new r0_2(14, this));
    this.playerState = PlayerState.INITIAL;
    // Holds the two subscriptions made at the end of the constructor.
    this.disposables = new DisposableGroup(0);
    this.subject = PublishSubject.create();
    ChainedObservable foregroundChanges = appStateHandler.appStates;
    Observable foregroundStates = new MapObservable(foregroundChanges, PlaybackMappers.FOREGROUND, 0);
    // The casts assume the concrete implementations; any other AudioRecorder or Telephony
    // implementation throws ClassCastException here.
    RecordControllerImpl recorder = (RecordControllerImpl) audioRecorder;
    SharedObservable recordStates = recorder.recordState;
    // Pairs the foreground values with the recorder's record state through the APP_STATE combiner.
    ChainedObservable combined = foregroundStates.Z(recordStates, Combiners.APP_STATE);
    MapObservable recordEvents = new MapObservable(combined, PlaybackMappers.RECORD, 0);
    // Only record events that pass the RECORD filter join the subject's events; the merged stream
    // is then handed to p with the view-model function.
    MappedStream playerEvents = Observable.merge(this.subject, new FilteredObservable(recordEvents, StateFilters.RECORD, 2))
        .p(new ViewModelFunction(this, 2));
    // Both the playback selection and the media selection below read from this one shared stream.
    SharedObservable states = new SharedObservable(new PublishedObservable(playerEvents));
    this.playbackState = StreamFilters.select(states, StateSelectors.PLAYBACK);
    ReplayingObservable buffer = StreamFilters.select(states, StateSelectors.MEDIA).O(MediaStateDefault.INSTANCE).L();
    this.mediaState = new SharedObservable(buffer);
    this.mediaStream = this.mediaState.U(new ViewModelFunction(this, 0)).r();
    this.telephonyStream = new FilteredObservable(this.mediaStream, StateFilters.MEDIA, 2);
    TelephonyImpl telephonyImpl = (TelephonyImpl) telephony;
    SharedObservable callStates = telephonyImpl.callState;
    // combineLatest emits only once both the CALL-filtered call states and the media state have
    // produced a value, and then again on each later change of either.
    this.positionStream = Observable.combineLatest(new FilteredObservable(callStates, StateFilters.CALL, 2), this.mediaState,
        Combiners.CALL_STATE).r();
    RxDisposables.add(this.disposables, this.mediaState.P());
    ChainedObservable positionWithRecord = StreamCombiners.combine(this.positionStream, recordStates);
    // The call and media state, paired with the record state, are mapped by PlaybackMappers.CALL
    // and observed with the g_2 callback; the subscription is held until onCleared.
    RxDisposables.add(this.disposables, Subscriptions.observe(
        new MapObservable(positionWithRecord, PlaybackMappers.CALL, 0),
        null, new g_2(26, this), 3));
  }

  /**
   * Wraps a recorder callable as a single, wraps it with ScheduledSingle first for the background
   * scheduler and then for the main scheduler, and maps the result with a RecordStateMapper bound
   * to the same recorder.
   */
  public final MappedSingle buildPlaybackStream() {
    RecordControllerImpl recorder = (RecordControllerImpl) this.audioRecorder;
    CallableSingle source = new CallableSingle(0, new IndexedCallable(23, recorder));
    TaskScheduler background = SchedulerProvider.background();
    ScheduledSingle subscribed = new ScheduledSingle(source, background, 1);
    TaskScheduler main = MainSchedulers.main();
    ScheduledSingle observed = new ScheduledSingle(subscribed, main, 0);
    return new MappedSingle(observed, new RecordStateMapper(recorder, 0), 1);
  }

  /**
   * Tears down in a fixed order: audio player, then the video controller's subscriptions before
   * its player, then a silent stop sent to the recorder, and only then the constructor's
   * subscriptions. The player is cast to PlayerEngine, so any other player type throws
   * ClassCastException.
   */
  @Override
  public final void onCleared() {
    getAudioPlayerController().release();
    VideoControllerImpl videoControllerImpl = (VideoControllerImpl) this.videoController;
    videoControllerImpl.subscriptions.dispose();
    ((PlayerEngine) videoControllerImpl.getPlayer()).release();
    RecordControllerImpl recorder = (RecordControllerImpl) this.audioRecorder;
    recorder.commands.send(RecordCommand.StopSilently);
    this.disposables.dispose();
  }

  public final AudioPlayerController getAudioPlayerController() {
    return (AudioPlayerController) this.audioPlayerController.getValue();
  }
}
