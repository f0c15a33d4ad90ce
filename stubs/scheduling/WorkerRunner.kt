// Stand-in for the work library's worker wrapper (androidx.work.impl.WorkerWrapper; AndroidX work,
// served only from Google's repository): the work spec it runs.
package scheduling

import app.shared.WorkSpec

class WorkerRunner(@JvmField val workSpec: WorkSpec)
