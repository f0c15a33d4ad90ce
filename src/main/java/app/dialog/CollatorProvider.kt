/*
 * Supplies lazy initial values by kind: kind 0 yields Unit, and any other kind yields a US-locale
 * collator.
 */
package app.dialog

import java.text.Collator
import java.util.Locale
import kotlin.jvm.internal.Lambda

class CollatorProvider(arity: Int, val kind: Int) : Lambda<Any>(arity), Function0<Any> {
  override fun invoke(): Any = when (kind) {
    0 -> Unit
    else -> {
      val collator = Collator.getInstance(Locale.US)
      // Primary strength compares base letters only, ignoring accents and case.
      collator.strength = Collator.PRIMARY
      collator
    }
  }
  companion object {
    @JvmField
    val UNIT_PROVIDER : CollatorProvider = CollatorProvider(0, 0)
    @JvmField
    val COLLATOR_PROVIDER : CollatorProvider = CollatorProvider(0, 1)
  }
}
