/*
 * Returns the fragment it was built with, whatever its kind.
 */
package app.chat2

import com.telvafen.syronor.chats.CreateChatFragment

class FragmentProvider(val fragment: CreateChatFragment, val kind: Int) : Function0<Any?> {

	override operator fun invoke(): Any? {
		when (kind) {
			0 -> {
				return fragment
			}
			else -> {
				return fragment
			}
		}
	}
}
