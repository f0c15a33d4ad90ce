/*
 * Holds two flags, fastTx and fastRx, carried inside TunnelState.
 */
package com.telvafen.vce

data class MediaMode(
  val fastTx: Boolean,
  val fastRx: Boolean
)
