package O3

/**
 * The code's short name for vinnie's SyntaxStyle (served with biweekly): the OLD (vCal 1.0) or NEW
 * (iCalendar 2.0) property syntax that the VCALENDAR syntax registry records per version.
 */
typealias a_2 = com.github.mangstadt.vinnie.SyntaxStyle
