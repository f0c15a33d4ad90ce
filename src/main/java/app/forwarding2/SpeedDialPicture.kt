package app.forwarding2

import app.speeddial.SpeedDialEntry

/** The entry's picture URL, under the key the widget's JSON uses ("pic"). */
internal val SpeedDialEntry.pic: String get() = pictureUrl
