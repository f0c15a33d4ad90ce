package channels

import io.reactivex.rxjava3.functions.Function

/**
 * Gives a channel's current id from its stored version: "<baseId>-<version>", the form
 * NotificationChannels.verifyChannel creates channels under. Kind 2 maps a version number;
 * [keepBase] set gives the bare base id for version 0.
 */
class ChannelDescriber(
    private val kind: Int,
    private val baseId: String,
    private val keepBase: Boolean,
) : Function<Any, String> {

    override fun apply(version: Any): String {
        val number = (version as Number).toInt()
        if (keepBase && number == 0) return baseId
        return "$baseId-$number"
    }
}
