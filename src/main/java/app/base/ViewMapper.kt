package app.base

import android.view.View
import databinding.DialogBinding
import app.shared.ClickObservables
import app.widgets.ItemSelectionObservable
import app.rx.functions.Function

// Kind picks what is pulled out of the input: spinner selections, the spinner itself, or view clicks.
class ViewMapper(val kind: Int) : Function<Any?, Any?> {

  override fun apply(it: Any?): Any? {
    when (kind) {
      0 -> {
        val spinner = (it as DialogBinding).spinner
        // skip(1) drops the selection emitted right on subscribe, so only later choices pass.
        return ItemSelectionObservable(spinner, 0).skip(1)
      }
      1 -> return (it as DialogBinding).spinner
      // Kinds 2 and 3 map the same way.
      2 -> return ClickObservables.clicks(it as View)
      else -> return ClickObservables.clicks(it as View)
    }
  }

  companion object {
    @JvmField val spinnerItemSelections = ViewMapper(0)
    @JvmField val spinners = ViewMapper(1)
    @JvmField val viewClicks = ViewMapper(2)
    @JvmField val viewClickEvents = ViewMapper(3)
  }
}
