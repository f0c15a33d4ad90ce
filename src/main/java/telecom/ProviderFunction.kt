package telecom

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/**
 * TelecomProvider's steps over the optional use_telecom_api setting, by kind, done by SettingsGate:
 * as a filter it passes a setting that may be changed; as a function 1 turns telecom off softly and
 * any other kind writes the provider's default value.
 */
class ProviderFunction(val owner: TelecomProvider, val kind: Int) : Predicate<Any>, Function<Any, CompletableSource> {
    @Suppress("UNCHECKED_CAST")
    override fun test(value: Any): Boolean = SettingsGate(owner, kind).test(value as Optional<Boolean>)

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): CompletableSource =
        SettingsGate(owner, kind).apply(value as Optional<Boolean>) as CompletableSource
}

/** The error step of TelecomProvider's default-setting write (ResultHandler's kind 0 logs it). */
typealias ProviderStateHandler = ResultHandler
