package app.conference.schedule

/** The schedule list view model's name for its presenter (ScheduleListPresenter). */
typealias ListPresenterBase = com.telvafen.syronor.conference.IScheduleListPresenter
