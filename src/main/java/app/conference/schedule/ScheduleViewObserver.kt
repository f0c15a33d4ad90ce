/*
 * For case 0, copies the schedule link to the clipboard. For any other caseIndex, enables or
 * disables the next button from a Boolean.
 */
package app.conference.schedule

import app.functions.ValueConsumer
import com.telvafen.syronor.conference.ScheduleFragment

class ScheduleViewObserver(
    val scheduleFragment: ScheduleFragment,
    val caseIndex: Int,
) : ValueConsumer<Any> {

    override fun accept(t: Any) {
        when (caseIndex) {
            0 -> {
                // t is ignored; the text is whatever the link field shows at the moment of the
                // event.
                scheduleFragment.clipboardService.also {
                    val text = scheduleFragment.binding!!.txtLink.text.toString()
                    it.copyText(text)
                }
            }
            else -> {
                (t as Boolean).also {
                    scheduleFragment.binding!!.btnScheduleNext.isEnabled = it
                }
            }
        }
    }

}
