// Stand-in for kotlinx.coroutines' cancellable continuation (the internal
// CancellableContinuationImpl, not public under this name in the served jar), under the short name
// the code uses: a continuation the waiting side resumes with resumeWith.
package B8

import kotlin.coroutines.Continuation

interface g_2<in T> : Continuation<T>
