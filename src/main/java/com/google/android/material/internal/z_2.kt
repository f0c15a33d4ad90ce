package com.google.android.material.internal

/**
 * The short name several callers use for [MultiFunction] (same `(kind, target)` constructor and
 * kinds: 2, 4, 8, 9, 16, 23, 25, 29); one class under two names.
 */
typealias z_2 = MultiFunction
