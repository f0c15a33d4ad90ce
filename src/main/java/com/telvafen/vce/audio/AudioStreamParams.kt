/*
 * Holds an immutable snapshot of an audio stream's settings and counters, such as direction,
 * sharing mode, sample rate, buffer sizes, frames read and written, and xrun count;
 * NativeAudioStreams.getAudioStreamParams returns these as an array.
 */
package com.telvafen.vce.audio

/**
 * Every property has a default (empty string, 0 or false), so an instance can be built with no
 * arguments.
 */
data class AudioStreamParams(

  val direction:                  String = "",
  val audio_api:                  String = "",
  val performance_mode:           String = "",
  val sharing_mode:               String = "",
  val state:                      String = "",
  val format:                     String = "",
  val session_id:                 String = "",
  val deviceId:                   Int    = 0,
  val channel_count:              Int    = 0,
  val sample_rate:                Int    = 0,
  val bytes_per_frame:            Int    = 0,
  val bytes_per_sample:           Int    = 0,
  val buffer_capacity_in_frames:  Int    = 0,
  val buffer_size_in_frames:      Int    = 0,
  val frames_per_burst:           Int    = 0,
  val frames_read:                Long   = 0,
  val frames_written:             Long   = 0,
  val is_xrun_supported:          Boolean = false,
  val xrun_count:                 Int    = 0
)
