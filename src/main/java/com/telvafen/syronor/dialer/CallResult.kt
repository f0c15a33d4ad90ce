package com.telvafen.syronor.dialer

/**
 * What the no-calls keypad's Call press comes to (the view model's status stream): an error to
 * show, a number to hand to the system dialer (emergency numbers), or a number with its name to
 * call here.
 */
sealed class CallResult

class ErrorResult(@JvmField val reason: Throwable) : CallResult()

class SystemResult(@JvmField val number: String) : CallResult()

class SuccessResult(@JvmField val number: String, @JvmField val name: String?) : CallResult()
