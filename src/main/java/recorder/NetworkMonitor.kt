package recorder

import io.reactivex.rxjava3.core.Observable

/**
 * The voice-note record controller as the main screen, the component and the chat media model
 * hold it (implemented by [RecordControllerImpl]).
 */
interface NetworkMonitor {
    /** True while a voice note is being recorded. */
    val state: Observable<Boolean>
}
