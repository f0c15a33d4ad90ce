package app.conference.schedule

/**
 * What joining a meeting leads to: JoinConf dials the conference number, OpenExternalUrl opens
 * a web meeting in the browser.
 */
interface ConferenceAction2
