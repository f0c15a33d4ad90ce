package navigation

import android.os.Bundle
import android.os.Parcelable

/**
 * The arguments of the two-button dialog (com.telvafen.syronor.util.TwoButtonsDialogFragment), under
 * the keys the screens that open it fill: the request key its answer is sent under, the title and
 * message string ids, the two button labels, and optional data handed back with the answer.
 */
class TwoButtonsDialogFragmentArgs(
    val requestKey: String,
    val titleRes: Int,
    val messageRes: Int,
    val positiveText: Int,
    val negativeText: Int,
    val data: Parcelable?,
) {
    /**
     * The arguments from a map under the bundle's keys (requestKey, title, message, positiveBtn,
     * negativeBtn, data), as the chat and dialer screens fill them; a missing id is 0.
     */
    constructor(map: Map<String, Any?>) : this(
        map["requestKey"] as String,
        map["title"] as Int? ?: 0,
        map["message"] as Int? ?: 0,
        map["positiveBtn"] as Int? ?: 0,
        map["negativeBtn"] as Int? ?: 0,
        map["data"] as Parcelable?,
    )

    fun toBundle(): Bundle = Bundle().apply {
        putString("requestKey", requestKey)
        putInt("title", titleRes)
        putInt("message", messageRes)
        putInt("positiveBtn", positiveText)
        putInt("negativeBtn", negativeText)
        putParcelable("data", data)
    }

    /** The builder form the queue screens fill the arguments in. */
    class Builder(
        private val requestKey: String,
        private var titleRes: Int,
        private var messageRes: Int,
        private var positiveText: Int,
        private var negativeText: Int,
    ) {
        private var data: Parcelable? = null

        /** The form the chat screen starts from: the request key alone, the texts set one by one. */
        constructor(requestKey: String) : this(requestKey, 0, 0, 0, 0)

        fun setTitle(titleRes: Int): Builder {
            this.titleRes = titleRes
            return this
        }

        fun setMessage(messageRes: Int): Builder {
            this.messageRes = messageRes
            return this
        }

        fun setPositiveBtn(positiveText: Int): Builder {
            this.positiveText = positiveText
            return this
        }

        fun setNegativeBtn(negativeText: Int): Builder {
            this.negativeText = negativeText
            return this
        }

        fun setData(data: Parcelable?): Builder {
            this.data = data
            return this
        }

        fun build(): TwoButtonsDialogFragmentArgs =
            TwoButtonsDialogFragmentArgs(requestKey, titleRes, messageRes, positiveText, negativeText, data)
    }

    companion object {
        /** Reads the arguments; a missing request key is an error of the caller, a missing id is 0. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): TwoButtonsDialogFragmentArgs {
            bundle.classLoader = TwoButtonsDialogFragmentArgs::class.java.classLoader
            val requestKey = bundle.getString("requestKey")
                ?: throw IllegalArgumentException("Required argument \"requestKey\" is missing")
            @Suppress("DEPRECATION")
            return TwoButtonsDialogFragmentArgs(
                requestKey,
                bundle.getInt("title"),
                bundle.getInt("message"),
                bundle.getInt("positiveBtn"),
                bundle.getInt("negativeBtn"),
                bundle.getParcelable("data"),
            )
        }
    }
}
