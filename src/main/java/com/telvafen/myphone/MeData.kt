package com.telvafen.myphone

/**
 * The own extension's numbering as the session knows it: whether calls to bridged parties use
 * full numbers (null when the server did not say, which counts as full numbers).
 */
data class MeData(val usesFullNumbers: Boolean?)
