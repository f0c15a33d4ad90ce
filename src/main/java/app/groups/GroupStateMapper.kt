package app.groups

import app.model.Option
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the group's current options into the group view's state: the title is the group's name,
 * only the options whose label holds [text] (ignoring case; all when it is empty) are kept, and
 * [enabled] passes on the view's flag.
 */
class GroupStateMapper(
    private val config: GroupConfig,
    private val viewModel: GroupViewModel,
    private val text: String,
    private val enabled: Boolean,
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        val options = (value as? List<*>)?.filterIsInstance<Option>()
            ?: config.members.map { Option(it.name, it.name, "") }
        val shown = if (text.isEmpty()) options else options.filter { it.label.contains(text, ignoreCase = true) }
        return GroupViewState(config.name, shown, enabled)
    }
}
