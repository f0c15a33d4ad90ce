package app.session

import android.os.Looper
import app.callflow.MyPhoneController
import app.desktop.AppComponent
import app.desktop.Profile
import app.desktop.Provisioning
import com.telvafen.syronor.App
import com.telvafen.syronor.DesktopFragmented
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phoneserver.PhoneServer

/**
 * The running program logged in to a phone-system stand-in, for the tests of jobs that need a
 * session. [start] starts a PhoneServer on loopback, provisions its test account as the program
 * provisions one (a provisioning document through the component's Provisioning, with the
 * stand-in's address as the MyPhone server), and opens the launcher: the app comes to the
 * foreground, the startup pipeline starts Initables, and SessionRefCounter connects the active
 * profile (ConnectTask, MyPhoneConnection: token, session, event stream). Then it waits until
 * the connection is up. The licence is accepted first, on the wizard's licence page. Call [stop] at the end of the test.
 */
class LoggedInProgram(val server: PhoneServer, val component: AppComponent, val profile: Profile) {

    val controller: MyPhoneController get() = controllerOf(component)

    fun stop() = server.stop()

    companion object {
        fun component(): AppComponent = (RuntimeEnvironment.getApplication() as App).componentHolder.getComponent() as AppComponent

        fun controllerOf(component: AppComponent = component()): MyPhoneController =
            component.myPhoneControllerProvider.get() as MyPhoneController

        /** A provisioning document for the stand-in's test account, signing in with [password]. */
        fun provisioningXml(server: PhoneServer, password: String = PhoneServer.TEST_PASSWORD): String = """
            <?xml version="1.0" encoding="utf-8"?>
            <TcxProvision>
              <EXTGUID>guid-${PhoneServer.TEST_EXTENSION}</EXTGUID>
              <Extension>${PhoneServer.TEST_EXTENSION}</Extension>
              <AuthID>${PhoneServer.TEST_EXTENSION}</AuthID>
              <AuthPass>$password</AuthPass>
              <AccountName>Test ${PhoneServer.TEST_EXTENSION}</AccountName>
              <PBXPublicAddr>127.0.0.1</PBXPublicAddr>
              <MyPhoneServerPublicSSLAddr>${server.baseUrl()}</MyPhoneServerPublicSSLAddr>
            </TcxProvision>
        """.trimIndent()

        /**
         * Starts a stand-in, provisions its account (with [password]) as the active profile and
         * opens the launcher; with [waitConnected] it returns once the connection is up. Without
         * [licence] the caller has accepted the licence already.
         */
        fun start(password: String = PhoneServer.TEST_PASSWORD, waitConnected: Boolean = true, licence: Boolean = true): LoggedInProgram {
            val server = PhoneServer.startNew()
            val component = component()
            if (licence) acceptLicence()
            var profile: Profile? = null
            (component.networkMonitorProvider.get() as Provisioning).load(provisioningXml(server, password), true, null)
                .subscribe({ profile = it as Profile }, { throw it })
            idleUntil { profile != null }
            // The user ended the wizard (its last step's write), so the launcher opens at the dialer.
            (component.sharedPrefsStoreProvider.get() as app.settings.SharedPrefsStore).putBoolean("settings.show_wizard", false).blockingAwait()
            Robolectric.buildActivity(DesktopFragmented::class.java).setup()
            val program = LoggedInProgram(server, component, profile!!)
            if (waitConnected) idleUntil { program.controller.connectionStates.value is ConnectedState }
            return program
        }

        /** Accepts the licence as the user does: a fresh install's launcher shows the wizard's licence page, whose button accepts it. */
        fun acceptLicence() {
            val first = Robolectric.buildActivity(DesktopFragmented::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
            com.telvafen.syronor.tap(first.get().findViewById<android.view.View>(com.telvafen.syronor.R.id.button_permissions)!!)
            first.pause().stop().destroy()
        }

        /**
         * Stands in for the user on a phone: grants the app's permissions, which its telecom sink
         * needs for calls (the test class also takes [SelfManagedAccountsTelecom], which enables
         * the sink's phone account as the system does).
         */
        fun enableTelecom() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, 4096).requestedPermissions!!)
        }

        /** Runs the main looper (where the program takes the server's answers) until [done] holds. */
        fun idleUntil(timeoutMillis: Long = 20_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMillis
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
