package dialogs

import android.os.Bundle
import android.os.Parcelable

/**
 * The two-button dialog's arguments in the builder form the queue screens fill them: the request
 * key its answer comes back under, the title and message string ids, the two button labels and
 * optional data handed back with the answer. The bundle keys are those navigation's
 * TwoButtonsDialogFragmentArgs reads.
 */
class TwoButtonsDialogFragmentArgs private constructor(
    val requestKey: String,
    val titleRes: Int,
    val messageRes: Int,
    val positiveText: Int,
    val negativeText: Int,
    val data: Parcelable?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("requestKey", requestKey)
        putInt("title", titleRes)
        putInt("message", messageRes)
        putInt("positiveBtn", positiveText)
        putInt("negativeBtn", negativeText)
        putParcelable("data", data)
    }

    class Builder(
        private val requestKey: String,
        private val titleRes: Int,
        private val messageRes: Int,
        private val positiveText: Int,
        private val negativeText: Int,
    ) {
        private var data: Parcelable? = null

        fun setData(data: Parcelable?): Builder {
            this.data = data
            return this
        }

        fun build(): TwoButtonsDialogFragmentArgs =
            TwoButtonsDialogFragmentArgs(requestKey, titleRes, messageRes, positiveText, negativeText, data)
    }
}
