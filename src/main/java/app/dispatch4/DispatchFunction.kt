/*
 * Runs one piece of work, chosen by an integer kind, against a single target. The work includes
 * the device brand lookup, per-feature rule sets picked by a Feature2's ordinal, fragment and
 * ViewModelStoreOwner accessors, a one-off Rx subscription, building a video player, and a
 * classpath scan. invoke casts the target to the type its kind expects, so a kind paired with the
 * wrong target fails with a ClassCastException. Several kinds wrap another DispatchFunction and
 * call it first, which chains results. For each manifest-bearing archive, the scan reads the end
 * of central directory, then any zip64 records, then the central directory, in that order.
 */
package app.dispatch4

import android.os.Build
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.common.util.Assertions
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ExoPlayerImpl

import app.chatlist.ChatSelectorProvider
import app.chat2.AddParticipantsNavigation
import app.chat2.ChatFragmentSupplier
import app.chat2.FragmentProvider
import com.telvafen.syronor.blf.BlfFragment
import com.telvafen.syronor.callhistory.CallHistoryFragment
import com.telvafen.syronor.callhistory.QualityReportDialog
import com.telvafen.syronor.chatlist.ChatListFragment
import com.telvafen.syronor.chatlist.ChooseProviderFragment
import com.telvafen.syronor.chats.ChatParticipantsFragment
import com.telvafen.syronor.chats.ShareFragment
import com.telvafen.syronor.chats.TransferChatFragment
import com.telvafen.syronor.chats.sms.CreateSmsFragment
import com.telvafen.syronor.chats.sms.SmsNumberDialog
import devicerules.DeviceRules
import io.reactivex.rxjava3.core.Single
import features.DefaultRuleSetFactory
import features.DefaultValues
import features.FeatureRule
import features.FeatureRuleSet
import features.VersionSelector
import app.callhistory.QualityReportDialogArgs
import app.desktop.AppComponent
import app.media2.ChatMediaViewModel
import app.media2.ChatVideoViewModel
import app.media2.RecordAction as MediaAction
import app.media2.PlayerErrorListener

import java.io.File
import java.io.IOException
import java.net.URI
import okio.Path.Companion.toOkioPath

import okio.buffer
import zip.EocdRecord

/**
 * Both properties are fixed at construction and nothing is stored between calls, so each invoke
 * repeats its work; any caching is left to whoever holds the instance.
 */
class DispatchFunction(
    val kind: Int,
    val target: Any,
) : Function0<Any?> {

    /**
     * No kind is rejected: every value without its own branch, negatives included, falls to the
     * last branch and is treated as an SmsNumberDialog target.
     */
    override fun invoke(): Any? = when (kind) {
        // Used lazily by BrandRetriever; yields null when Build.BRAND matches no DeviceBrand.
        0 -> BrandRetriever.brandFromName(Build.BRAND)
        // The ordinal picks the rule set, so reordering Feature2's entries changes which rules
        // each feature gets; ordinals above 39 throw NoWhenBranchMatchedException.
        1 -> {
            val feature = target as Feature2
            when (feature.ordinal) {
                0 -> FeatureRuleSet(DefaultValues.FALLBACK, DefaultRuleSetFactory.defaultRules() as List<FeatureRule>)
                1 -> DeviceRules.forVersion(AndroidVersion.A9)
                // This is the same rule set as ordinal 34: one enabled rule for any version,
                // limited by the Huawei brand rules, with DefaultValues.FALLBACK as the first
                // argument.
                2 -> FeatureRuleSet(
                    DefaultValues.FALLBACK,
                    listOf(
                        FeatureRule(
                            true,
                            DefaultValues.ANY_VERSION,
                            DeviceRules.brandRules(DeviceBrand.Huawei)
                        )
                    )
                )
                3 -> DeviceRules.forVersion(AndroidVersion.A9)
                4 -> DeviceRules.forVersion(AndroidVersion.A9)
                5 -> DeviceRules.forVersion(AndroidVersion.A10)
                6 -> DeviceRules.forVersion(AndroidVersion.A11)
                7 -> DeviceRules.forVersion(AndroidVersion.A8_1)
                8 -> DeviceRules.forVersion(AndroidVersion.A11)
                9 -> DeviceRules.forVersion(AndroidVersion.A15)
                10 -> DeviceRules.forVersion(AndroidVersion.A9)
                11 -> DeviceRules.forVersion(AndroidVersion.A9)
                12 -> DeviceRules.forVersion(AndroidVersion.A10)
                13 -> DeviceRules.forVersion(AndroidVersion.A9)
                14 -> DeviceRules.forVersion(AndroidVersion.A11)
                15 -> {
                    // enabled from the start version up to the version before the end one, disabled outside
                    val startAndroidVersion = AndroidVersion.A9
                    val endAndroidVersion = AndroidVersion.A16
                    // With a start level of 28 and an end level of 36, beforeStart is 27 and
                    // beforeEnd is 35. Versions 0..27 and 36..MAX_VERSION are disabled and 28..35
                    // are enabled. Each derived level is validated before use.
                    val beforeStart = startAndroidVersion.apiLevel - 1
                    ApiLevel.validate(beforeStart)
                    val disabledRules = listOf(
                        FeatureRule(
                            false,
                            VersionSelector(0, beforeStart),
                            DefaultValues.DEFAULT_ANY,
                        ),
                        FeatureRule(
                            false,
                            VersionSelector(endAndroidVersion.apiLevel, DefaultValues.MAX_VERSION),
                            DefaultValues.DEFAULT_ANY,
                        ),
                    )
                    // The two disabled ranges form the first argument, while the enabled range
                    // goes ahead of DefaultValues.FALLBACK in the second list.
                    val beforeEnd = endAndroidVersion.apiLevel - 1
                    ApiLevel.validate(beforeEnd)
                    FeatureRuleSet(
                        disabledRules,
                        listOf(
                            FeatureRule(
                                true,
                                VersionSelector(startAndroidVersion.apiLevel, beforeEnd),
                                DefaultValues.DEFAULT_ANY,
                            )
                        ) + DefaultValues.FALLBACK,
                    )
                }
                16 -> DeviceRules.forVersion(AndroidVersion.A10)
                17 -> DeviceRules.forVersion(AndroidVersion.A12)
                18 -> DeviceRules.forVersion(AndroidVersion.A12)
                19 -> DeviceRules.forVersion(AndroidVersion.A12)
                20 -> DeviceRules.brandFor(AndroidVersion.A12, DefaultRuleSetFactory.oldDeviceRules)
                21 -> DeviceRules.forVersion(AndroidVersion.A11)
                22 -> DeviceRules.forVersion(AndroidVersion.A10)
                23 -> DeviceRules.forVersion(AndroidVersion.A12)
                24 -> DeviceRules.forVersion(AndroidVersion.A13)
                25 -> DeviceRules.brandFor(AndroidVersion.A13, DefaultRuleSetFactory.newDeviceRules)
                26 -> DeviceRules.forVersion(AndroidVersion.A10)
                27 -> DeviceRules.forVersion(AndroidVersion.A14)
                28 -> DeviceRules.forVersion(AndroidVersion.A14)
                29 -> DeviceRules.forVersion(AndroidVersion.A10)
                30 -> DeviceRules.forVersion(AndroidVersion.A14)
                31 -> DeviceRules.forVersion(AndroidVersion.A14)
                32 -> DeviceRules.forVersion(AndroidVersion.A14)
                33 -> DeviceRules.forVersion(AndroidVersion.A15)
                34 -> FeatureRuleSet(
                    DefaultValues.FALLBACK,
                    listOf(
                        FeatureRule(
                            true,
                            DefaultValues.ANY_VERSION,
                            DeviceRules.brandRules(DeviceBrand.Huawei)
                        )
                    )
                )
                35 -> DeviceRules.forVersion(AndroidVersion.A15)
                36 -> DeviceRules.forVersion(AndroidVersion.A15)
                37 -> DeviceRules.forVersion(AndroidVersion.A15)
                38 -> DeviceRules.forVersion(AndroidVersion.A16)
                39 -> DeviceRules.forVersion(AndroidVersion.A13)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // invoke returns the Disposable from subscribe; values are passed to ResultHandlers.NO_OP
        // and errors to ResultHandlers.IGNORE_ERRORS.
        2 -> (target as Single<Any>).subscribe(ResultHandlers.NO_OP, ResultHandlers.IGNORE_ERRORS)
        // Kinds 3, 5, 8, 11, 19, 21, 27 and the final branch return the target itself, typed as
        // the fragment it must be.
        3 -> target as BlfFragment
        // Kinds 4, 6, 9, 12, 20, 22 and 28 invoke a nested DispatchFunction and need a non-null
        // ViewModelStoreOwner back; a null or differently typed result throws at the cast.
        4 -> (target as DispatchFunction).invoke() as ViewModelStoreOwner
        5 -> target as CallHistoryFragment
        6 -> (target as DispatchFunction).invoke() as ViewModelStoreOwner
        7 -> QualityReportDialogArgs.fromBundle((target as QualityReportDialog).requireArguments())
        8 -> target as ChatListFragment
        9 -> (target as DispatchFunction).invoke() as ViewModelStoreOwner
        // Kinds 10, 13, 15, 17 and 18 do the same with other supplier targets.
        10 -> (target as ChatSelectorProvider).invoke() as ViewModelStoreOwner
        11 -> target as ChooseProviderFragment
        12 -> (target as DispatchFunction).invoke() as ViewModelStoreOwner
        13 -> (target as AddParticipantsNavigation).invoke() as ViewModelStoreOwner
        // Unit is passed to the relay's notify and is also the value returned.
        14 -> Unit.also { (target as AnyValueRelay).notify(it) }
        15 -> (target as ChatFragmentSupplier).invoke() as ViewModelStoreOwner
        // Navigates from the participants fragment's nav controller using a fixed resource id.
        16 -> androidx.navigation.fragment.NavHostFragment.findNavController(target as ChatParticipantsFragment).navigate(2131362654)
        17 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
        18 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
        19 -> target as ShareFragment
        20 -> (target as DispatchFunction).invoke() as ViewModelStoreOwner
        21 -> target as TransferChatFragment
        22 -> (target as DispatchFunction).invoke() as ViewModelStoreOwner
        23 -> findZipEntries(target as j9.d_2)
        24 -> {
            // Looks up AppComponent through the service locator with the player factory's context
            // and returns its media sources.
            val vm = target as ChatMediaViewModel
            (app.util.ServiceLocator.get(vm.mediaPlayerFactory.context, AppComponent::class.java) as AppComponent)
                .mediaSources()
        }
        // Builds a label from the action's string form, such as "record action X".
        25 -> "record action ".plus(target as MediaAction)
        26 -> {
            val vm = target as ChatVideoViewModel
            val factory = vm.playerFactory
            val ctx = factory.context
            val builder = ExoPlayer.Builder(ctx)
            // The data source comes from the provider's lazy value and must be a
            // DefaultDataSource.Factory, or the cast throws.
            val dataSourceFactory = factory.exoDataSourceProvider.dataSource.value as DefaultDataSource.Factory
            val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
            // Each checkState fails if the builder was already marked as built. buildCalled is set
            // just before ExoPlayerImpl takes the builder, so the builder cannot be configured or
            // built again.
            Assertions.checkState(!builder.buildCalled)
            // mediaSourceFactory is passed to A1.o_2 with kind 1, and the result is stored as the
            // builder's supplier.
            builder.mediaSourceFactorySupplier = A1.o_2(1, mediaSourceFactory)
            Assertions.checkState(!builder.buildCalled)
            builder.buildCalled = true
            val session = ExoPlayerImpl(builder)
            // The error listener is attached with the view model before the player is returned.
            session.listeners.add(PlayerErrorListener(vm))
            session
        }
        27 -> target as CreateSmsFragment
        28 -> (target as DispatchFunction).invoke() as ViewModelStoreOwner
        else -> target as SmsNumberDialog
    }

    // classpath roots: plain directories plus the archives that hold a manifest
    private fun findZipEntries(source: j9.d_2): Any {

        // Only URLs with the file protocol become directory roots, each paired with source.c; URLs
        // with any other protocol are dropped here.
        val urls = source.b.getResources("").toList()
        val dirRoots = urls.mapNotNull { url ->
            if (url.protocol != "file") return@mapNotNull null
            val path = File(url.toURI()).toOkioPath()
            source.c to path
        }

        // Every manifest URL is checked. Those that do not point into an archive on disk are
        // skipped; each one that does is fully parsed and paired with j9.d_2.e.
        val metaDir = source.b.getResources("META-INF/MANIFEST.MF").toList()
            .mapNotNull { url ->
                val str = url.toString()

                // only "jar:file:<archive>!<entry>" URLs point at an archive on disk
                if (!str.startsWith("jar:file:")) {
                    return@mapNotNull null
                }
                val separator = str.indexOf("!")
                if (separator == -1) return@mapNotNull null
                // For jar:file:/a/b.jar!/META-INF/MANIFEST.MF this keeps file:/a/b.jar, which
                // URI.create and File turn into the archive path.
                val path = str.substring("jar:".length, separator)
                val uri = URI.create(path)
                val sourcePath = File(uri).toOkioPath()

                // use closes the handle once the result is built, and also when any parse step
                // throws.
                val zipFileSystem = source.c.openReadOnly(sourcePath).use { input ->
                    var endOfCentralDirectory = input.size() - 22 // 22: End of central directory is contains at least 22 bytes data
                    if (endOfCentralDirectory < 0L) {
                        throw IOException("not a zip: size=${input.size()}")
                    }
                    // The backward search stops 65536 bytes below the last possible start. A
                    // 100-byte file gives start 78 and stop 0; a 70000-byte file gives start 69978
                    // and stop 4442.
                    val stopOffset = maxOf(endOfCentralDirectory - 65536L, 0L)
                    // It is assigned just before the loop breaks, and otherwise the loop ends only
                    // by throwing, so it is always set when read below.
                    lateinit var record: EocdRecord
                    var commentByteCount = 0
                    // scan backwards for the end of central directory signature
                    while (true) {
                        // A new buffered source is opened at each candidate offset and closed in
                        // finally, so misses and exceptions leave no source open.
                        val eocd = input.source(endOfCentralDirectory).buffer()
                        try {
                            if (eocd.readIntLe() == 101010256) {
                                // Masking with 0xffff reads the 16-bit fields as unsigned, so a
                                // raw short of -1 becomes 65535.
                                val diskNumber = eocd.readShortLe().toInt() and 0xffff
                                val diskWithCentralDirectory = eocd.readShortLe().toInt() and 0xffff
                                val entryCount = (eocd.readShortLe().toInt() and 0xffff).toLong()
                                val totalEntryCount = (eocd.readShortLe().toInt() and 0xffff).toLong()
                                // Archives whose two entry counts differ, or that name a disk
                                // other than 0, are refused.
                                if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                // Skips the 4-byte field between the counts and the central
                                // directory offset.
                                eocd.skip(4L)
                                // Masking keeps the 32-bit offset unsigned inside a Long.
                                val centralDirectoryOffset = eocd.readIntLe().toLong() and 0xffffffffL
                                commentByteCount = eocd.readShortLe().toInt() and 0xffff
                                record = EocdRecord(commentByteCount, entryCount, centralDirectoryOffset)
                                eocd.readUtf8(commentByteCount.toLong())
                                break
                            }
                        } finally {
                            eocd.close()
                        }
                        // Each miss moves the candidate one byte earlier.
                        endOfCentralDirectory -= 1L
                        if (endOfCentralDirectory < stopOffset) {
                            throw IOException("not a zip: end of central directory signature not found")
                        }
                    }

                    // a zip64 locator, if present, sits right before the end of central directory record
                    val locatorOffset = endOfCentralDirectory - 20
                    // The locator is only looked for when the record starts more than 20 bytes
                    // into the file.
                    if (locatorOffset > 0L) {
                        input.source(locatorOffset).buffer().use { locator ->
                            if (locator.readIntLe() == 117853008) {
                                val diskWithCentralDirectory = locator.readIntLe()
                                val zip64Offset = locator.readLongLe()
                                // The locator must report exactly one disk and central directory
                                // disk 0, or the archive is refused.
                                if (locator.readIntLe() != 1 || diskWithCentralDirectory != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                input.source(zip64Offset).buffer().use { zip64 ->
                                    val signature = zip64.readIntLe()
                                    if (signature != 101075792) {
                                        throw IOException(
                                            "bad zip: expected " + j9.b_2.c(101075792) +
                                                " but was " + j9.b_2.c(signature)
                                        )
                                    }
                                    // Skips 12 bytes after the signature to reach the disk
                                    // numbers.
                                    zip64.skip(12L)
                                    val diskNumber = zip64.readIntLe()
                                    val diskWithCentralDirectoryStart = zip64.readIntLe()
                                    val entryCount = zip64.readLongLe()
                                    // As with the 16-bit record, both 64-bit counts must match and
                                    // both disk numbers must be 0.
                                    if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDirectoryStart != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    zip64.skip(8L)
                                    val centralDirectoryOffset = zip64.readLongLe()
                                    // The zip64 count and offset replace the earlier record, while
                                    // the comment length from the 16-bit record is kept.
                                    record = EocdRecord(commentByteCount, entryCount, centralDirectoryOffset)
                                }
                            }
                        }
                    }

                    val centralDirectoryOffset = record.centralDirectoryOffset
                    val entries = ArrayList<j9.e_2>()
                    input.source(centralDirectoryOffset).buffer().use { central ->
                        val entryCount = record.entryCount
                        var index = 0L
                        // Reads entryCount entries one after another through j9.b_2.d.
                        while (index < entryCount) {
                            val entry = j9.b_2.d(central)
                            // An entry whose e is at or past the central directory offset is
                            // rejected before filtering.
                            if (entry.e >= centralDirectoryOffset) {
                                throw IOException("bad zip: local file header offset >= central directory offset")
                            }
                            // Only entries for which s5.b_2.n(entry.a) is true are kept; the
                            // others are still read.
                            if (s5.b_2.n(entry.a)) {
                                entries.add(entry)
                            }
                            index += 1L
                        }
                    }
                    i9.I_2(sourcePath, source.c, j9.b_2.b(entries))
                }
                zipFileSystem to j9.d_2.e
            }

        // Directory roots come first, followed by archive roots in manifest URL order.
        return dirRoots + metaDir
    }
}
