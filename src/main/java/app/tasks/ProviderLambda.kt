/*
 * Acts as a lazy factory: each instance pairs an index with one captured object and, when invoked,
 * builds or returns the value that index names from that object. Results include view-model store
 * owners, fragment arguments, a database open helper, a media cache, serialization descriptors and
 * a shared RxJava stream. Indices 6, 9, 13, 15 and 23 wrap another ProviderLambda and cast its
 * result to ViewModelStoreOwner, so instances can chain, for example with an inner one returning a
 * fragment through index 5 or 8. The class keeps no state beyond its two fields, so each invoke
 * builds its objects anew.
 */
package app.tasks

import app.pairs.PairCombiner
import app.rx.RxSchedulers
import android.accounts.Account
import android.content.ClipboardManager
import android.database.sqlite.SQLiteOpenHelper
import android.media.RingtoneManager
import android.os.Handler
import androidx.lifecycle.ViewModelStoreOwner
import androidx.preference.SwitchPreference
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.dispatch3.ContactsAccountConfig
import app.audio.ExoCacheProvider
import app.dispatch4.OwnerProducer
import app.call.CallPipelineMapper
import app.call.SipCallManager
import app.call.ValueConverter
import app.forwarding2.ForwardingCallbacks
import app.forwarding.FragmentValueProvider
import app.queues.QueueCopyHelper
import app.ringtone.RingtoneServiceImpl
import app.sync2.Database
import com.telvafen.contacts.SyncStatDatabase_Impl
import com.telvafen.contacts.StatDao_Impl
import com.telvafen.syronor.dialer.keypad.KeypadScreen
import com.telvafen.syronor.forwarding.editfwprofile.EditAvailableFwProfileFragment
import com.telvafen.syronor.forwarding.editfwprofile.EditAwayFwProfileFragment
import com.telvafen.syronor.forwarding.fwprofileslist.TemporaryStatusDialog
import com.telvafen.syronor.presence.PresenceFragment
import com.telvafen.syronor.push.FcmService
import com.telvafen.syronor.queues.QueueListFragment
import com.telvafen.syronor.queues.QueueManagementFragment
import com.telvafen.syronor.storage.StorageFragment
import io.reactivex.rxjava3.core.Observable
import java.io.File
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import serialization.ContextDescriptor
import serialization.EnumDescriptor
import serialization.EnumSerializer
import serialization.ObjectSerializer
import serialization.PluginGeneratedSerialDescriptor
import serialization.SerialDescriptorImpl

// Value producer; [index] selects which value is built from [instance].
class ProviderLambda(
    @JvmField val index: Int,
    @JvmField val instance: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> KeypadScreen.getFontSizes(instance as KeypadScreen)
            1 -> (instance as FragmentValueProvider).invoke() as ViewModelStoreOwner
            2 -> {
                val factory = instance as FrameworkSQLiteOpenHelper
                val factoryName = factory.name
                val context = factory.context
                // The file goes under noBackupFilesDir only when a name is set and
                // factory.useNoBackupDirectory is true; otherwise factory.name is passed unchanged,
                // null included.
                val driver: SQLiteOpenHelper = if (factoryName != null && factory.useNoBackupDirectory) {
                    // A relative name is resolved against the no-backup directory; for example,
                    // name x.db becomes <noBackupFilesDir>/x.db and is passed as an absolute path.
                    val dbFile = File(context.noBackupFilesDir, factory.name)
                    FrameworkSQLiteOpenHelper.OpenHelper(
                        context, dbFile.absolutePath,
                        FrameworkSQLiteOpenHelper.DBRefHolder(),
                        factory.callback,
                        factory.allowDataLossOnRecovery
                    )
                } else {
                    FrameworkSQLiteOpenHelper.OpenHelper(
                        context,
                        factory.name,
                        FrameworkSQLiteOpenHelper.DBRefHolder(),
                        factory.callback,
                        factory.allowDataLossOnRecovery
                    )
                }
                // The write-ahead logging flag is applied after construction, so it takes effect
                // whichever branch built the helper.
                driver.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
                driver
            }

            3 -> {
                val args = (instance as EditAvailableFwProfileFragment).arguments
                // Null arguments throw IllegalStateException with a message naming the fragment;
                // otherwise the Bundle is returned as is.
                args ?: throw IllegalStateException("Fragment " + instance + " has null arguments")
            }

            4 -> {
                val args = (instance as EditAwayFwProfileFragment).arguments
                // Follows the same rule as index 3, applied to the away-profile editor.
                args ?: throw IllegalStateException("Fragment " + instance + " has null arguments")
            }

            5 -> instance as TemporaryStatusDialog
            // Delegates to the wrapped lambda; if its result is not a ViewModelStoreOwner, the
            // cast throws ClassCastException.
            6 -> (instance as ProviderLambda).invoke() as ViewModelStoreOwner
            7 -> RingtoneManager((instance as RingtoneServiceImpl).context)
            8 -> instance as PresenceFragment
            9 -> (instance as ProviderLambda).invoke() as ViewModelStoreOwner
            // The Handler is bound to the application's main looper, so work posted to it runs on
            // the main thread.
            10 -> Handler((instance as FcmService).applicationContext.mainLooper)
            11 -> {
                val holder = instance as ContactsAccountConfig
                // Both fields are cast to non-null String, so a null account name or type throws
                // instead of building an Account.
                Account(holder.accountName as String, holder.accountType as String)
            }

            12 -> instance as QueueListFragment
            13 -> (instance as ProviderLambda).invoke() as ViewModelStoreOwner
            14 -> instance as QueueManagementFragment
            15 -> (instance as ProviderLambda).invoke() as ViewModelStoreOwner
            16 -> {
                val factory = instance as QueueCopyHelper
                // getSystemService can return null, and the cast to ClipboardManager then throws
                // rather than passing null on.
                androidx.core.content.ContextCompat.getSystemService(factory.context, ClipboardManager::class.java) as ClipboardManager
            }

            17 -> {
                // The descriptor is built with PolymorphicKind.OPEN, an empty descriptor array,
                // and a ForwardingCallbacks tagged 7 that holds the serializer.
                val serializer = instance as N8.b_2<*>
                val descriptor = v4.b5_2.b(
                    "kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, arrayOf<SerialDescriptor>(),
                    ForwardingCallbacks(7, serializer)
                )
                // The descriptor name is the fixed string "kotlinx.serialization.Polymorphic"; it
                // is wrapped together with serializer.baseClass.
                ContextDescriptor(descriptor, serializer.baseClass)
            }

            18 -> (instance as OwnerProducer).invoke() as ViewModelStoreOwner
            19 -> {
                val factory = instance as ExoCacheProvider
                val context = factory.context
                // The cache lives in a player_cache subdirectory of the app cache directory, which
                // is created together with any missing parents.
                val cacheDir = File(context.cacheDir, "player_cache")
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                // NoOpCacheEvictor never evicts, so the cache has no size limit. Media3 allows
                // only one SimpleCache per directory at a time, so a second invoke while the first
                // cache is still unreleased fails.
                SimpleCache(
                    cacheDir,
                    NoOpCacheEvictor(),
                    StandaloneDatabaseProvider(context)
                )
            }

            20 -> {
                (instance as SwitchPreference).isChecked = true
                Unit
            }
            21 -> {
                val descriptor = instance as SerialDescriptorImpl
                R8.P_2.d(descriptor, descriptor.typeParametersDescriptors)
            }
            22 -> instance as StorageFragment
            23 -> (instance as ProviderLambda).invoke() as ViewModelStoreOwner
            24 -> {
                val db = instance as SyncStatDatabase_Impl
                // Each call wraps the database in a new DAO.
                StatDao_Impl(db)
            }

            25 -> {
                val factory = instance as EnumSerializer<*>
                val variants = factory.values
                // Adds one element per enum constant, in the order of values, passing false for
                // each; for example, three constants give a descriptor of size 3 whose elements
                // carry their names.
                val result: PluginGeneratedSerialDescriptor = EnumDescriptor(variants.size)
                for (value in variants) {
                    result.addElement(value.name, false)
                }
                result
            }

            26 -> {
                // Describes kotlin.Unit with StructureKind.OBJECT and an empty descriptor array,
                // handing the object serializer to a ForwardingCallbacks tagged 17.
                v4.b5_2.b(
                    "kotlin.Unit", StructureKind.OBJECT, arrayOf<SerialDescriptor>(),
                    ForwardingCallbacks(17, instance as ObjectSerializer<*>)
                )
            }

            // Returns a new array of the same length with every entry null; nothing from the
            // source array is copied.
            27 -> arrayOfNulls<Any>((instance as Array<*>).size)
            28 -> {
                // combineLatest emits only after both the mapped container changes and the engine
                // changes have produced a value. distinctUntilChanged then drops repeated results.
                // publish().refCount() lets every subscriber share one upstream subscription,
                // which connects on the first subscriber and is disposed when the last one leaves.
                val factory = instance as SipCallManager
                (Observable.combineLatest(
                        factory.callContainers.changes.map(ValueConverter.IS_NOT_EMPTY),
                        factory.vceEngine.changes,
                        PairCombiner.INSTANCE
                    ).map(CallPipelineMapper(factory, 1))
                        .distinctUntilChanged()
                        .publish()).refCount()
            }

            else -> instance as ViewModelStoreOwner
        }
    }
}
