package app.forwarding

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import kotlin.reflect.KClass

/**
 * The destination screen's navigation arguments, read on first use from the bundle its provider
 * hands out (ForwardServiceProvider's last kind, the fragment's arguments).
 */
class DestinationArgsLazy<Args : NavArgs>(
    argsClass: KClass<Args>,
    arguments: () -> Any,
) : Lazy<Args> by NavArgsLazy(argsClass, { arguments() as Bundle })
