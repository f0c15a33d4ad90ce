// Stand-in for a crash-report custom attribute (com.google.firebase.crashlytics.internal.model
// CrashlyticsReport.CustomAttribute, Firebase, not served here) under the name the code gives it in
// this package: a key and its value; reports list them sorted by key.
package app.dispatch

class AwayFwProfileCopy(val key: String, val value: String)
