/*
 * Acts as an RxJava consumer for a ScheduleViewModel, with its behavior picked by the mode given
 * at construction. Mode 0 takes Boolean values, and other modes take ConferenceAction values for
 * logging.
 */
package app.conference.schedule;

import app.desktop.LogLevel;
import com.telvafen.syronor.Logger;
import io.reactivex.rxjava3.functions.Consumer;

public final class ConferenceStateConsumer implements Consumer {
    public final int mode;
    public final ScheduleViewModel viewModel;

    public ConferenceStateConsumer(ScheduleViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        switch(this.mode) {
          case 0: {
                // A false value emits Boolean.FALSE on recurrenceRequests; true is dropped.
                if(!(((Boolean)o).booleanValue())) {
                    this.viewModel.recurrenceRequests.emit(Boolean.FALSE);
                }

                return;
            }
          default: {
                ConferenceAction action = (ConferenceAction)o;
                ScheduleViewModel scheduleViewModel = this.viewModel;
                Logger logger = scheduleViewModel.log;
                String tag = scheduleViewModel.getLogTag();
                LogLevel level = LogLevel.Verbose;
                // Writes only when the logger's level compares at or below Verbose, so the message
                // string is not built otherwise.
                if(logger.level.compareTo(level) <= 0) {
                    logger.writer.write(level, tag, "args - " + action);
                }

                return;
            }
        }
    }
}
