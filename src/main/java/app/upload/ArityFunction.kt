/*
 * Abstract base constructed with a zero count and null arguments, with that zero arity exposed as
 * a constant.
 */
package app.upload

import k8.t_2

public abstract class ArityFunction protected constructor() :
    kotlin.jvm.internal.h(0, null, null, null, 0), t_2 {

    companion object {

        public const val DEFAULT_ARITY: Int = 0
    }
}
