/*
 * Runs one of many blocking jobs, chosen by kind, against the target object and returns the job's
 * result from call(). Each branch casts target to the type its job needs, so a kind paired with
 * the wrong target fails with ClassCastException. The jobs include preparing the notification
 * cache folder, finding or creating the contacts sync account, handing out alarm ids, reading JSON
 * raw resources, capturing this process's logcat and loading the library list. Every branch stores
 * its result in building, and building is returned at the end unless the branch threw.
 */
package app.notifications

import telecom.TcConnection2

import android.accounts.Account
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Bundle
import android.telecom.CallAudioState
import android.util.Log

import androidx.work.impl.WorkDatabase

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.installations.FirebaseInstallations
import com.telvafen.myphone.connection.NotConnectedException
import com.telvafen.vce.Call

import app.desktop.LogLevel
import app.desktop.ShortcutsManager

import app.chat2.ChatInfo
import app.chat2.ChatUnchanged
import app.chat2.ChatAttachment
import app.chat2.NewChatInfo

import app.dispatch3.MenuPopupWrapper
import androidx.work.impl.model.Preference
import app.dispatch3.SwitchDispatcher

import app.session.MyPhoneConnection

import app.shared.LibraryListReader
import app.shared.formatErrorMessage

import app.util.FileUtils
import app.shared.ViewFinder

import app.account.SyncAccountManager

import app.call2.DndNotifier
import app.call2.EmergencyNumbersService

import app.ringtone.RingerManagerImpl

import app.call4.BluetoothDeviceMatcher
import app.licenses.LicenseEntry
import app.model.LibraryCatalog
import app.model.LibraryComparator
import app.parsing.LibraryMapper
import app.permissions.Permissions
import app.settings.EntryFormatter
import app.settings.SharedPrefsStore
import app.work.AlarmIdGenerator

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Optional
import java.util.concurrent.Callable

import org.json.JSONException
import org.json.JSONObject

class BackgroundTask(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Callable<Any?> {

    /**
     * Exceptions not caught inside a branch propagate to whoever runs the Callable. These include
     * the IOException and JSONException declared here, IllegalArgumentException,
     * IllegalStateException and NotConnectedException.
     */
    @Throws(IOException::class, JSONException::class)
    override fun call(): Any? {
        val building: Any?

        when (kind) {
            0 -> {
                val notificationDataProviderImpl = target as NotificationDataProviderImpl
                // Kind 0: the folder sits under the app's cache directory and is returned as a
                // File.
                val filesDir = File(notificationDataProviderImpl.context.cacheDir, "notifications/")
                FileUtils.ensureDirectory(filesDir)
                building = filesDir
            }
            1 -> {
                // Kind 1: the selected entry of the current channel state, wrapped so that nothing
                // selected gives an empty Optional.
                building = Optional.ofNullable((target as RingerManagerImpl).channels.currentState().selected)
            }
            2 -> {
                val synchroniser = target as SyncAccountManager
                // Kind 2 needs both READ_CONTACTS and WRITE_CONTACTS. If either is missing, it
                // logs at verbose level and returns an empty Optional without touching any
                // account.
                val perm1: Int = Permissions.check(
                    synchroniser.context,
                    "android.permission.READ_CONTACTS"
                )
                val tag: String = SyncAccountManager.TAG
                if (perm1 == PackageManager.PERMISSION_GRANTED && Permissions.check(
                        synchroniser.context,
                        "android.permission.WRITE_CONTACTS"
                    ) == PackageManager.PERMISSION_GRANTED
                ) { // Permission is granted; go ahead.
                    var existAccount: Account? = null
                    try {
                        // Only the first account of the repository's account type is reused. A
                        // SecurityException here ends the job with an empty Optional, and no
                        // account is created.
                        val accounts: Array<Account> = synchroniser.accountManager.getAccountsByType(synchroniser.repository.accountType as String)
                        if (accounts.isNotEmpty()) {
                            existAccount = accounts[0]
                        }
                    } catch (exception1: SecurityException) {
                        if (synchroniser.logger.level <= LogLevel.Error) {
                            synchroniser.logger.sink.log(LogLevel.Error, tag, formatErrorMessage(exception1, "Cannot get the account", false))
                        }
                        return Optional.empty<Any>()
                    }

                    val result: Optional<Account>
                    if (existAccount != null) {
                        if (synchroniser.logger.level <= LogLevel.Verbose) {
                            synchroniser.logger.sink.log(LogLevel.Verbose, tag, "Account is OK")
                        }
                        result = Optional.of(existAccount)
                    } else {
                        if (synchroniser.logger.level <= LogLevel.Debug) {
                            synchroniser.logger.sink.log(LogLevel.Debug, tag, "Creating account")
                        }
                        try {
                            // The account object comes from the repository's Kotlin Lazy, so it is
                            // built on first access and reused afterwards.
                            val account: Account? =
                                (synchroniser.repository.lazyAccount as Lazy<*>).value as Account?
                            if (synchroniser.accountManager.addAccountExplicitly(
                                    account,
                                    null,
                                    null
                                )
                            ) {
                                ContentResolver.setIsSyncable(
                                    account,
                                    "com.android.contacts",
                                    1
                                )
                                ContentResolver.setSyncAutomatically(
                                    account,
                                    "com.android.contacts",
                                    true
                                )
                                // The periodic sync interval is in seconds, so 90000 means one
                                // sync every 25 hours (90000 / 3600).
                                ContentResolver.addPeriodicSync(
                                    account,
                                    "com.android.contacts",
                                    Bundle(0),
                                    90000L
                                )
                                // Asks for one sync right away, so contacts do not wait for the
                                // first periodic run.
                                ContentResolver.requestSync(account, "com.android.contacts", Bundle(0))
                                if (synchroniser.logger.level <= LogLevel.Info) {
                                    synchroniser.logger.sink.log(LogLevel.Info, tag, "An account successfully created")
                                }
                                existAccount = account
                            } else {
                                if (synchroniser.logger.level <= LogLevel.Error) {
                                    synchroniser.logger.sink.log(
                                        LogLevel.Error,
                                        tag,
                                        "Cannot create an account!"
                                    )
                                }
                            }
                        } catch (exception1: SecurityException) {
                            if (synchroniser.logger.level <= LogLevel.Error) {
                                synchroniser.logger.sink.log(
                                    LogLevel.Error,
                                    tag,
                                    formatErrorMessage(exception1, "Cannot create an account, permissions problem", false)
                                )
                            }
                        }

                        // A failed creation and a SecurityException both leave existAccount null,
                        // so both give an empty Optional.
                        result = Optional.ofNullable(existAccount)
                    }
                    building = result
                } else {
                    if (synchroniser.logger.level <= LogLevel.Verbose) {
                        synchroniser.logger.sink.log(
                            LogLevel.Verbose,
                            SyncAccountManager.TAG,
                            "Not enough permissions for phonebook syncing"
                        )
                    }
                    building = Optional.empty<Any>()
                }
            }
            3 -> {
                val store = target as SharedPrefsStore
                val list = store.prefs.getAll().entries.asSequence()

                // Kind 3: each stored preference becomes one line through
                // EntryFormatter.FORMATTER, and the lines are joined with newlines in the order
                // getAll() returns them.
                building = list.joinToString("\n", transform = EntryFormatter.FORMATTER)
            }
            // Kind 4: a missing identifier becomes an empty Optional instead of null.
            4 -> building = Optional.ofNullable((target as Call).sipDialogIdentifier)
            5 -> {
                val matcher = target as BluetoothDeviceMatcher
                val callState = matcher.connection as TcConnection2
                val callAudioState: CallAudioState? = callState.callAudioState
                // Kind 5: the connection's audio state may be null and is passed to mapAudioState
                // as it is.
                building = matcher.mapAudioState(callAudioState)
            }
            6 -> {
                val database: WorkDatabase = (target as AlarmIdGenerator).workDatabase
                // Kind 6 hands out alarm ids in sequence. It returns the stored id, or 0 when none
                // is stored, and saves the one after it. For example, a stored 41 returns 41 and
                // stores 42.
                val value: Long? = database.preferenceDao().getLongValue("next_alarm_manager_id")
                val nextAlarmManagerId: Int = value?.toInt() ?: 0
                // Integer.MAX_VALUE wraps to 0, so 1 + nextAlarmManagerId can never overflow into
                // a negative id.
                val next: Int = if (nextAlarmManagerId == Integer.MAX_VALUE) 0 else 1 + nextAlarmManagerId
                database.preferenceDao().insertPreference(Preference("next_alarm_manager_id", next.toLong()))
                building = nextAlarmManagerId
            }
            7 -> {
                val activeSession = (target as MyPhoneConnection).session
                // Kind 7: with no session the job fails with NotConnectedException rather than
                // returning null.
                if (activeSession == null) {
                    throw NotConnectedException()
                }
                building = activeSession
            }
            8 -> building = CrashlyticsCore.b(target as CrashlyticsCore)
            9 -> building = FirebaseInstallations.a(target as FirebaseInstallations)
            10 -> building = (target as DndNotifier).getDndState()
            11 -> {
                val serviceObj = target as EmergencyNumbersService

                // Kind 11 reads a JSON object from a raw resource. use closes the reader, and with
                // it the stream, after reading even if reading throws.
                val inputStream: InputStream = serviceObj.context.resources.openRawResource(2131951617)
                val content: String = InputStreamReader(inputStream, Charsets.UTF_8).use { it.readText() }

                val json = JSONObject(content)
                // LinkedHashMap keeps the keys in the order the JSON iterator gave them.
                val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
                val iterator = json.keys()
                while (iterator.hasNext()) {
                    // Each key is upper-cased with Locale.US, so the result does not depend on the
                    // device locale. Its value is split on commas into a set, so "112,911" under
                    // "us" gives "US" -> {"112", "911"}. Spaces around commas are kept. Keys that
                    // differ only in case overwrite each other, and the later one wins.
                    val number = iterator.next()
                    val sports: String = json.getString(number)
                    val nsrs = sports.splitToSequence(',').toSet()
                    val key: String = number.uppercase(Locale.US)
                    map[key] = nsrs
                }

                building =  map
            }
            12 -> {
                val value: Any? = (target as ShortcutsManager).shortcutManager.value
                // Kind 12: the holder's value is cast to ShortcutManager. The result is true when
                // at least one dynamic shortcut exists.
                val shortcuts: List<ShortcutInfo> = (value as ShortcutManager).dynamicShortcuts
                building = shortcuts.size > 0 || false
            }
            13 -> {
                val fileInfo = target as ChatAttachment
                // Kind 13 needs the attachment to be available by status and to have a storage
                // file. If either check fails it throws IllegalArgumentException, so a file and
                // its name are returned only for local files.
                if (!fileInfo.status.isAvailable()) {
                    throw IllegalArgumentException("File is not locally available")
                }
                val file: File = fileInfo.storageFile?.file ?: throw IllegalArgumentException("File is not locally available")
                val fileName: String = fileInfo.fileName
                building = Pair<File?, String>(file, fileName)
            }
            14 -> {
                val dispatcher = target as MenuPopupWrapper
                // Kind 14: an archived chat is replaced by a copy with isArchived false. The copy
                // is stored back into dispatcher.current and reported as NewChatInfo. A chat that
                // is not archived is left alone and ChatUnchanged is returned.
                val chat = dispatcher.current as ChatInfo
                val copy: ChatInfo?
                val info: ChatInfo?
                if (chat.isArchived) {
                    copy = chat.copy(isArchived = false)
                    info = copy
                } else {
                    copy = null
                    info = copy
                }

                building = if (info != null) {
                    dispatcher.current = info
                    NewChatInfo(info)
                } else {
                    ChatUnchanged
                }
            }
            15 -> {
                // Kind 15 asks logcat for the last 5000 lines (-t 5000) of this process only
                // (--pid myPid).
                val command: List<String> = arrayListOf<String>(
                    "logcat",
                    "-t",
                    "5000",
                    "--pid",
                    android.os.Process.myPid().toString()
                )

                // redirectErrorStream merges stderr into stdout, so a single read of inputStream
                // collects all output and neither pipe is left unread.
                val process = ProcessBuilder(*arrayOfNulls<String>(0)).command(command).redirectErrorStream(true).start()
                building = try {
                    val inputStream = process.inputStream
                    // The buffer starts at the larger of the default size and the bytes already
                    // available, and it grows as copyTo reads until logcat closes its output.
                    val outputStream = ByteArrayOutputStream(Math.max(DEFAULT_BUFFER_SIZE, inputStream.available()))
                    inputStream.copyTo(outputStream)
                    val byteArray = outputStream.toByteArray()
                    String(byteArray, Charsets.UTF_8)
                } finally {
                    // destroy runs whether reading succeeded or threw, so the logcat process is
                    // not left running.
                    process.destroy()
                }
            }
            else -> {
                val context = target as Context
                var data: String? = null
                // Last branch: the raw resource is looked up by name at run time. A missing
                // resource gives id 0, which makes openRawResource throw, and the catch below
                // handles that.
                val id: Int = context.resources.getIdentifier("aboutlibraries", "raw", context.packageName)
                try {
                    data = BufferedReader(InputStreamReader(context.resources.openRawResource(id), Charsets.UTF_8), 8192).use { it.readText() }
                } catch (e: Throwable) {
                    Log.e(
                        "AboutLibraries",
                        "Unable to retrieve library information given the `raw` resource identifier. \nPlease make sure either the gradle plugin is properly set up, or the file is manually provided. "
                    )
                    println("Could not retrieve libraries")
                }
                // Any read failure leaves data null, and the job then ends with
                // IllegalStateException.
                if (data == null) {
                    throw IllegalStateException(
                        "Please provide the required library data via the available APIs.\n" +
                            "Depending on the platform this can be done for example via `LibsBuilder().withJson()`.\n" +
                            "For Android there exists an `LibsBuilder.withContext()`, " +
                            "automatically loading the `aboutlibraries.json` file from the `raw` resources folder.\n" +
                            "When using compose or other parent modules, please check their corresponding APIs."
                    )
                }
                val result: SwitchDispatcher = try {
                    val jsonObject = JSONObject(data)
                    val licenses = LibraryListReader.readObjects(jsonObject.getJSONObject("licenses"))
                    // Licenses are indexed by hash for LibraryMapper. If two licenses share a
                    // hash, associateBy keeps the last one.
                    val licensesByHash = licenses.associateBy { (it as LicenseEntry).hash }
                    val libraries = LibraryListReader.mapArray(jsonObject.getJSONArray("libraries"), LibraryMapper(licensesByHash, 1))
                    SwitchDispatcher(libraries, 15, licenses)
                } catch (e: Throwable) {
                    Log.e("AboutLibraries", "Failed to parse the meta data *.json file: $e")
                    val empty = emptyList<Any>()
                    SwitchDispatcher(empty, 15, empty)
                }
                // Libraries are sorted with LibraryComparator and made immutable. Only this sorted
                // list becomes the job's result.
                val libraries = ViewFinder.asImmutableList((result.primary as List<Any?>).sortedWith(LibraryComparator(0)))
                val licenses = ViewFinder.asImmutableSet(result.secondary as Collection<Any?>)
                LibraryCatalog(libraries, licenses)
                building = libraries
            }
        }

        return building
    }
}
