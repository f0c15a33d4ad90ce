// Stand-in for WorkManager's work launcher (androidx.work.impl.WorkLauncherImpl, AndroidX, served
// only from Google's repository) under the name the code gives it: holds the processor work is
// started on. Only the calls the code makes are here.
package app.tokens

open class TokenRequestHandler(val workProcessor: Any?)
