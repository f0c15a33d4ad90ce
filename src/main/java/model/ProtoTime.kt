package model

import app.callflow.TimeUtils
import com.telvafen.myphone.proto.DateTime
import java.time.ZonedDateTime

/** A server time stamp as a date and time in the device's zone. */
fun protoToZoned(dateTime: DateTime): ZonedDateTime = TimeUtils.dateTimeToZoned(dateTime)
