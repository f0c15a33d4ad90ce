/*
 * One tunnel endpoint; LineCfg compares arrays of these by value.
 */
package com.telvafen.vce

data class TunnelCfg (var host: String, var port: Int)
