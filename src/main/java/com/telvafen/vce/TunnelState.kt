/*
 * Snapshot of a tunnel: connected, secured, and its MediaMode flags.
 */
package com.telvafen.vce

data class TunnelState(
  val connected: Boolean,
  val secured: Boolean,
  val mediaMode: MediaMode
)
