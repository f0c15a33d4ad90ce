/*
 * Collects small top-level helpers: a bit mask from an ordinal, work-state and code-to-name
 * lookups, protobuf size sums and tags, one step of a multiply-and-add hash, RxJava wrappers that
 * pick schedulers, string joining and formatting, and Bundle and Resources lookups. No function
 * keeps state of its own between calls. The later part repeats earlier helpers under other names,
 * each delegating directly, so changing an original helper changes every alias that calls it.
 * @file:JvmName fixes the class name that Java callers use for these functions.
 */
@file:JvmName("MiscUtilsKt")

package app.dispatch

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import java.util.Arrays
import java.util.Locale
import java.util.Optional
import java.util.Queue

import kotlin.jvm.internal.Intrinsics
import proto.SizeCalculator
import util.StringFormatter

/**
 * Sets the single bit at StringFormatter.ordinal(value), so an ordinal of 3 gives 8. Kotlin's shl
 * uses only the low five bits of the distance, so an ordinal of 32 gives 1 again.
 */
fun toBitMask(value: Int): Int = 1 shl StringFormatter.ordinal(value)

// States 3, 4 and 6 are SUCCEEDED, FAILED and CANCELLED
fun isFinishedState(state: Int): Boolean = state == 3 || state == 4 || state == 6

/**
 * Adds the encoded size of a field tag to two sizes the caller has already computed.
 */
fun sizeWithTag(fieldNumber: Int, first: Int, second: Int): Int =
    SizeCalculator.tagSize(fieldNumber) + first + second

/**
 * The same kind of sum, but with the varint size of value in place of a tag size.
 */
fun sizeWithVarint(value: Int, first: Int, second: Int, third: Int): Int =
    SizeCalculator.varintSize(value) + first + second + third

/**
 * One step of a multiply-and-add hash. Boolean.hashCode is 1231 for true and 1237 for false, so
 * hash 0, true and multiplier 31 give 38161. Int arithmetic wraps on overflow.
 */
fun hashWithBoolean(hash: Int, value: Boolean, multiplier: Int): Int =
    (value.hashCode() + hash) * multiplier

/**
 * Long.hashCode folds the high and low 32 bits together with XOR, so 5 with hash 1 and multiplier
 * 31 gives (5 + 1) * 31 = 186.
 */
fun hashWithLong(value: Long, hash: Int, multiplier: Int): Int =
    (value.hashCode() + hash) * multiplier

fun <T : Any> createWrapper(owner: ObservableSource<T>, source: ObservableSource<T>): Observable<T> {
    return Observable.wrap(source)
}

/** The one-stream form: the stream itself as an Observable. */
fun <T : Any> ObservableSource<T>.createWrapper(): Observable<T> = createWrapper(this, this)

/**
 * Only the operators after this point, and the subscriber, receive items on the provider's ui
 * scheduler. Work upstream keeps its own thread.
 */
fun <T : Any> observeOnUi(provider: SchedulerProvider, stream: Observable<T>): Observable<T> =
    stream.observeOn(provider.ui())

/** Subscribes [source] on [scheduler]; what follows in the chain runs where it is observed. */
fun <T : Any> subscribeOnScheduler(scheduler: Scheduler, source: Single<T>): Single<T> =
    source.subscribeOn(scheduler)

/** Subscribes [source] on the provider's io scheduler; the item type is the one the caller expects. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> subscribeOnScheduler(provider: SchedulerProvider, source: io.reactivex.rxjava3.core.SingleSource<*>): Single<T> =
    (Single.wrap(source) as Single<T>).subscribeOn(provider.io())

/**
 * createConfigurationContext returns a new context and leaves context as it was, so only the
 * returned Resources use the overrides in localizedConfiguration.
 */
fun localizedResources(
    configuration: Configuration,
    locale: Locale,
    context: Context,
    localizedConfiguration: Configuration
): Resources {
    configuration.setLocale(locale)
    return context.createConfigurationContext(localizedConfiguration).resources
}

/**
 * Attaches a protobuf tag property to the field being built, then builds the descriptor.
 */
fun fieldWithTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
    builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()

/**
 * For 3, 4, "v", "." and "!" the result is "v3.4!".
 */
fun formatTwoInts(first: Int, second: Int, prefix: String, middle: String, suffix: String): String =
    StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()

fun append(first: String, second: String): String = first + second

fun concatThree(first: String, second: String, third: String): String = first + second + third

fun concatThreeStrings(first: String, second: String, third: String): String = concatThree(first, second, third)

fun appendBoolean(prefix: String, value: Boolean): String =
    StringBuilder(prefix).append(value).toString()

/**
 * Only the first count arguments are passed to the format: with three args and count 2, only the
 * first two are used. A count above args.size pads with nulls, and a negative count throws
 * NegativeArraySizeException. The null check throws with message if the lookup returns null.
 */
fun getString(args: Array<out Any?>, count: Int, resources: Resources, resId: Int, message: String): String {
    val string = resources.getString(resId, *Arrays.copyOf(args, count))
    Intrinsics.checkNotNullExpressionValue(string, message)
    return string
}

/**
 * Returns the builder itself so the caller can keep appending.
 */
fun appendAndReturn(prefix: String, value: Int, suffix: String): StringBuilder =
    StringBuilder(prefix).append(value).append(suffix)

fun createBuilder(s1: String, s2: String): StringBuilder {
    val sb = StringBuilder()
    sb.append(s1)
    sb.append(s2)
    return sb
}

/**
 * Wraps state in a present Optional before queueing it. On a capacity-limited queue that is full,
 * add throws IllegalStateException.
 */
fun <T : Any> dispatchWrapped(state: T, queue: Queue<Optional<T>>) {
    queue.add(Optional.of(state))
}

/**
 * The AssertionError is only created and handed to report, never thrown, so execution continues
 * after the call.
 */
fun reportAssertion(message: String, asserts: Asserts, tag: String, details: String) {
    asserts.report(AssertionError(message), tag, details)
}

fun hasExtraField(bundle: Bundle, key: String, clazz: Class<*>): Boolean {
    // Setting the class loader before the lookup lets the bundle resolve classes through clazz's
    // loader when it unparcels its contents. The bundle keeps this loader afterwards.
    bundle.classLoader = clazz.classLoader
    return bundle.containsKey(key)
}

/**
 * Int.hashCode is the value itself, so 2 with hash 3 and multiplier 31 gives 155.
 */
fun hashWithInt(value: Int, hash: Int, multiplier: Int): Int =
    (value.hashCode() + hash) * multiplier

fun appendAfter(prefix: String, mid: String, suffix: String): String {
    val b = StringBuilder(prefix)
    b.append(mid)
    b.append(suffix)
    return b.toString()
}

// ── Channel overflow strategy name ──
fun getOverflowStrategyName(strategy: Int): String = when (strategy) {
    // Codes outside 1..3 yield the four-letter string "null", not a null reference.
    1 -> "SUSPEND"
    2 -> "DROP_OLDEST"
    3 -> "DROP_LATEST"
    else -> "null"
}

fun getNetworkTypeName(type: Int): String = when (type) {
    // As with the overflow strategies, codes outside 1..6 map to the string "null".
    1 -> "NOT_REQUIRED"
    2 -> "CONNECTED"
    3 -> "UNMETERED"
    4 -> "NOT_ROAMING"
    5 -> "METERED"
    6 -> "TEMPORARILY_UNMETERED"
    else -> "null"
}

// ── State name mapping ──
fun getWorkStateName(state: Int): String = when (state) {
    // Codes outside 1..6 map to the string "null"; 3, 4 and 6 are the codes isFinishedState
    // accepts.
    1 -> "ENQUEUED"
    2 -> "RUNNING"
    3 -> "SUCCEEDED"
    4 -> "FAILED"
    5 -> "BLOCKED"
    6 -> "CANCELLED"
    else -> "null"
}

// ── The same helpers, under the names callers use ──
fun hasBundleKey(bundle: Bundle, key: String, clazz: Class<*>): Boolean = hasExtraField(bundle, key, clazz)

/**
 * Delegates to hasExtraField, so it too leaves clazz's class loader set on the bundle.
 */
fun hasArgument(bundle: Bundle, key: String, clazz: Class<*>): Boolean = hasExtraField(bundle, key, clazz)

fun containsArgument(bundle: Bundle, key: String, clazz: Class<*>): Boolean = hasExtraField(bundle, key, clazz)

/**
 * The argument order differs from combineIntHash: hash comes first here and second there.
 */
fun combineBooleanHash(hash: Int, value: Boolean, multiplier: Int): Int = hashWithBoolean(hash, value, multiplier)

fun combineIntHash(value: Int, hash: Int, multiplier: Int): Int = hashWithInt(value, hash, multiplier)

fun buildFormattedString(first: Int, second: Int, prefix: String, middle: String, suffix: String): String =
    formatTwoInts(first, second, prefix, middle, suffix)

fun concatWithBuilder(prefix: String, mid: String, suffix: String): String = appendAfter(prefix, mid, suffix)

/**
 * Delegates unchanged, so count trims args exactly as in getString.
 */
fun getFormattedString(args: Array<out Any?>, count: Int, resources: Resources, resId: Int, message: String): String =
    getString(args, count, resources, resId, message)

/** The string [resId] in the context's language, formatted with all of [args]. */
fun getFormattedString(args: Array<out Any?>, context: Context, resId: Int): String =
    context.getString(resId, *args)

/**
 * The value a stream holds now, as a Single: the first item of [source] ([owner] is the same
 * stream, as the callers pass it twice), or an error when it ends without one.
 */
fun createWrapper(source: ObservableSource<*>, owner: Any?): Single<Any> =
    common.SingleHelpers.toSingle(source, owner)
