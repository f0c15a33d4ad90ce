package app.chat2

import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.input.InputFunction
import app.rx.RxHelpers
import app.state.StateDefaults
import io.reactivex.rxjava3.core.Observable

/**
 * Holds two texts: a draft, and a separate edit text used while a message is selected.
 */
class ChatInputState {

    val draftText = BehaviorSubject.createDefault("")
    val draftTextFlow = this.draftText.distinctUntilChanged()
    val editText = BehaviorSubject.createDefault("")
    /** The draft text, as the chat screen clears it. */
    val text: BehaviorSubject<String> get() = draftText
    val editTextState = editText.distinctUntilChanged().replay(1).refCount()
    /**
     * -1 means no message is selected.
     */
    val selectedIndex = BehaviorSubject.createDefault(-1)
    private val editTextFlow = selectedIndex.map(ChatFunction.mapIndex)
        .distinctUntilChanged()
    private val draftFlagFlow = this.draftTextFlow
        .map(ChatFunction.mapText)
        .distinctUntilChanged()
    val actionSubject = PublishSubject.create<Any>()
    val currentTextFlow = this.editTextFlow
        .switchMap(InputFunction(13, this))
        .distinctUntilChanged()

    init {
        Observable
            .combineLatest(this.editTextFlow, this.draftFlagFlow, ChatFunction.combineStates)
            .distinctUntilChanged()
    }

    val stateSource = RxHelpers.observeOn(this.draftTextFlow, StateDefaults.DEFAULT)
    val uiState = actionSubject.filter(ChatFunction.mapAction)

    /** The draft text, once per change, as the Java chat view model reads the input's state. */
    @JvmField val stateChanges: Observable<String> = draftText.distinctUntilChanged()

    /** The submitted edits (selected index and text), as the Java chat view model handles them. */
    @JvmField val actions: Observable<Any> = actionSubject

    fun sendText(text: String) {
        when {
            // A non-negative index routes input to the edit text, so the draft is left as it was
            // while editing.
            selectedIndex.value!!.toInt() >= 0 -> { this.editText.onNext(text) }
            else ->
                this.draftText.onNext(text)
        }
    }
}
