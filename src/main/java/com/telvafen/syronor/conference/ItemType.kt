package com.telvafen.syronor.conference

/**
 * The schedule list's item kind under its older name; the same enum as the meeting kind.
 */
typealias ItemType = app.conference.schedule.ScheduledMeetingType
