// Stand-in for WorkManager's operation status holder (androidx.work.impl.OperationImpl; AndroidX work,
// served only from Google's repository): the live data its state is published on.
package work

import androidx.lifecycle.MutableLiveData

class StatusHolder {
    @JvmField
    val liveData: MutableLiveData<Any?> = MutableLiveData()
}
