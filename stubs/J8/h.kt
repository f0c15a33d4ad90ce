// Stand-in for kotlinx.coroutines' semaphore (the internal SemaphoreImpl, not public under this
// name in the served jar), under the short name the code uses: b gives back one permit.
package J8

interface h {
    fun b()
}
