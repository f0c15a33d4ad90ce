/*
 * Turns inputs from the setup view model into effects or states, and an integer kind chooses one
 * of four branches. The view model's profile stream feeds pairs of an issues list and a profile
 * list into the default branch. That branch returns an Observable of SetupState values, which may
 * in turn map the next state-subject value through kind 1 or the next action list through kind 2.
 * Kind 0 receives selection indices and returns a Completable that publishes a registry change.
 * Every branch casts its input to the type it expects, so the wrong kind for an input fails with
 * ClassCastException.
 */
package app.speeddial

import app.tasks.DispatchRunnable
import app.desktop.LogLevel
import app.desktop.Profile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Mapping steps of [SpeedDialSetupViewModel], selected by [kind]:
 * 0 saves a selection, 1 sets up a widget without a style,
 * 2 handles the setup subject, anything else maps the profile state.
 */
internal class SetupMapper(private val viewModel: SpeedDialSetupViewModel, private val kind: Int) : Function<Any, Any> {

    // The profile only selects this step; the step itself does not read it.
    constructor(viewModel: SpeedDialSetupViewModel, profile: Profile) : this(viewModel, 2)

    override fun apply(input: Any): Any {
        when (kind) {
            0 -> {
                val index = input as Int
                // A non-negative index publishes a change for that index with an empty Optional;
                // any negative index publishes Change.EMPTY instead.
                val completable = if (index >= 0) {
                    val registry = viewModel.speedDialRegistry as SpeedDialRegistryImpl
                    registry.publish(Change(index, Optional.empty()))
                } else {
                    val registry = viewModel.speedDialRegistry as SpeedDialRegistryImpl
                    registry.publish(Change.EMPTY)
                }
                // The dispatch runnable runs only after the publish completes, not when it fails.
                return completable.doOnComplete { DispatchRunnable(20, viewModel).run() }
            }
            1 -> {
                val updater = viewModel.widgetUpdater as SpeedDialWidgetUpdater
                val widgetId = input as Int
                // Passing a null style builds the widget's views without a style.
                val views = updater.buildRemoteViews(widgetId, null)
                val log = updater.log
                if (log.minLevel <= LogLevel.Info) {
                    log.output.write(LogLevel.Info, SpeedDialWidgetUpdater.TAG, "setup #$widgetId null")
                }
                updater.appWidgetManager.updateAppWidget(widgetId, views)
                return SetupState.SetupComplete
            }
            2 -> {
                val list = input as List<*>
                val log = viewModel.log
                val tag = SpeedDialSetupViewModel.TAG
                if (log.minLevel <= LogLevel.Verbose) {
                    log.output.write(LogLevel.Verbose, tag, "setupSubject --> stateStream, $list")
                }
                // No element can have the expected type, so any non-null one fails the cast.
                for (item in list) {
                    if (item != null) {
                        throw ClassCastException()
                    }
                }
                return SetupState.SetupComplete
            }
            else -> {
                val (first, second) = input as Pair<*, *>
                val issues = first as List<*>?
                val profiles = second as List<*>
                var activeProfile: Profile? = null
                // Takes the first active profile; every element must be a Profile, or the cast
                // throws.
                for (item in profiles) {
                    if ((item as Profile).isActive) {
                        activeProfile = item
                        break
                    }
                }
                val stateObservable: Observable<*>
                // The checks run in this order, so issues win over an empty list, which wins over
                // a missing active profile; for example, non-null issues with no profiles still
                // give ProfileIssues.
                if (issues != null) {
                    stateObservable = Observable.just(SetupState.ProfileIssues)
                } else if (profiles.isEmpty()) {
                    stateObservable = Observable.just(SetupState.NoProfiles)
                } else if (activeProfile == null) {
                    // With no active profile, takes one stateSubject value as a widget id and sets
                    // that widget up without a style.
                    stateObservable = viewModel.stateSubject.take(1L).map(SetupMapper(viewModel, 1))
                } else {
                    val actionState = SetupAction(activeProfile.speedDialStyle)
                    val actionsObservable = viewModel.actionSubject.map(SetupMapper(viewModel, activeProfile)).take(1L)
                    // Emits the SetupAction first, then the result of mapping the first action
                    // list through kind 2.
                    stateObservable = Observable.concat(Observable.just(actionState), actionsObservable)
                }
                return stateObservable
            }
        }
    }
}
