/*
 * Runs a connect or disconnect of a phone session for one profile as an Rx Action. Kind 0 logs the
 * request and drops the current connection. If no connection remains, it swaps in fresh
 * per-profile state and builds and starts a new connection. Any other kind disconnects only when
 * the given profile owns the active connection.
 */
package app.callflow

import app.chats.data.GroupsRepository
import app.chats.data.MyPhoneState
import app.desktop.LogLevel
import app.desktop.Profile
import app.session.MyPhoneConnection
import app.storage.ProfileStore
import io.reactivex.rxjava3.functions.Action

class ConnectTask(val manager: SessionRefCounter,
                  val profile: Profile,
                  val kind: Int
) : Action {

  override fun run() {
    when (kind) {
      0 ->
      {
        val b = manager
        val tag = SessionRefCounterTag.TAG
        val info = LogLevel.Info
        val log = b.log
        if (log.level <= info) {
          log.sink.write(info, tag, "reconnectMyphone - $profile")
        }

        val controller = b.controller
        // Disconnect comes first, so the null check below decides whether a session is still left.
        controller.disconnect()
        val controllerTag = MyPhoneControllerTag.TAG
        val debug = LogLevel.Debug
        val controllerLog = controller.log
        val sink = controllerLog.sink
        if (controllerLog.level <= debug) {
          sink.write(debug, controllerTag, "in connectToMyphone")
        }
        // If a connection is still present after disconnect, the task ends with only a debug log.
        if (controller.connection != null) {
          if (controllerLog.level <= debug) {
            sink.write(debug, controllerTag, "exit connect to Myphone: already connected")
          }
        } else {
          // State is rebuilt only when the profile changes, with a store keyed by the profile's
          // key and a new groups repository. It is published on stateUpdates so observers see the
          // new profile.
          if (controller.myPhoneState.profile != profile) {
            val store = ProfileStore(profile.key)
            val groups = GroupsRepository(controller.context, controller.schedulers)
            val state = MyPhoneState(profile, store, groups)
            controller.myPhoneState = state
            controller.stateUpdates.onNext(state)
          }
          // A profile without hosts gets its new state but no connection.
          if (!profile.getHosts().isEmpty()) {
            // builds the connection with the dependencies of the application component
            val component = controller.connectionFactory.component
            val context = component.appComponent.contextModule.applicationContext
            dagger.internal.Preconditions.checkNotNullFromProvides(context)
            val appComponent = component.appComponent
            val connection = MyPhoneConnection(
              context,
              appComponent.connectionConfigProvider.get() as app.session.DownloadClient,
              appComponent.authServiceProvider.get(),
              appComponent.schedulerProvider.get(),
              appComponent.authDataManagerProvider.get() as app.session.AuthDataManager,
              appComponent.connectionMonitorProvider.get(),
              appComponent.assertsProvider.get() as com.telvafen.util.asserts.Asserts,
              appComponent.resourceStringsProvider.get() as app.desktop.ResourceStrings,
              appComponent.loggerProvider.get() as com.telvafen.syronor.Logger,
              profile,
              controller,
              controller::onPbxValidity
            )
            // The connection is started before it is stored on the controller.
            connection.connect()
            controller.setConnection(connection)
          }
        }
      }
      else ->
      {
        val b = manager
        val controller = b.controller
        val connection = controller.connection
        // Active only when the controller's current connection belongs to a profile with the same
        // id; with no connection the left side is null.
        val active = (if (connection != null) connection.profile.id() else null) == profile.id()
        val log = b.log
        // An inactive profile is only logged as a warning, so this call leaves another profile's
        // session alone.
        if (!active) {
          val tag = SessionRefCounterTag.TAG
          val warning = LogLevel.Warning
          if (log.level <= warning) {
            log.sink.write(warning, tag, "Trying to disconnect inactive profile")
          }
        } else {
          val tag = SessionRefCounterTag.TAG
          val info = LogLevel.Info
          if (log.level <= info) {
            log.sink.write(info, tag, "disconnectFromMyphone - $profile")
          }
          controller.disconnect()
        }
      }
    }
  }
}
