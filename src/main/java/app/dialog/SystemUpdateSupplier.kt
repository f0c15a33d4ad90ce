/*
 * Builds, on demand, one of two Completables chosen by a private task code that the two public
 * constructors fix together with the owner's type. Task 0 logs an OS API change and activates the
 * telecom provider in a hard or soft mode. Task 1 sends a forward-chat request built from the two
 * ints and completes without using the reply.
 */
package app.dialog

import app.chat2.ChatsService
import app.desktop.LogLevel
import app.telecom.ActivationMode
import app.dispatch4.AndroidVersion
import app.dispatch4.DeviceBrand
import com.telvafen.myphone.proto.RequestForwardChatMessage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

/**
 * firstValue and secondValue mean previous and current API level for task 0, and message and
 * conversation ids for task 1.
 */
class SystemUpdateSupplier private constructor(
    val taskNumber: Int,
    val firstValue: Int,
    val secondValue: Int,
    val owner: Any,
) : Supplier<Completable> {

    constructor(firstValue: Int, secondValue: Int, chatsService: ChatsService) :
        this(1, firstValue, secondValue, chatsService)

    constructor(migration: MigrationService, previousSdkInt: Int, currentSdkInt: Int) :
        this(0, previousSdkInt, currentSdkInt, migration)

    /**
     * When wrapped in Completable.defer, this work runs again on every subscription.
     */
    override fun get(): Completable = when (taskNumber) {
        0 -> {
            val migration = owner as MigrationService
            val level = LogLevel.Warning
            val log = migration.log
            if (log.logLevel <= level) {
                log.sink.write(
                    level,
                    MigrationService.TAG,
                    "onSystemUpdate - previousApi=$firstValue, currentApi=$secondValue"
                )
            }

            // Google devices coming from Android 14 to 15 or newer get the hard mode.
            val mode = when {
                (migration.brandRetriever.get() == DeviceBrand.Google &&
                        firstValue == AndroidVersion.A14.value &&
                        secondValue >= AndroidVersion.A15.value) -> ActivationMode.Hard

                else -> ActivationMode.Soft
            }

            // Example: a Google device moving from A14 to A15 gets Hard. The same device moving
            // from A13, or any other brand, gets Soft.
            migration.tcProvider.activate(mode)
        }

        else -> {
            val chatsService = owner as ChatsService
            val message = RequestForwardChatMessage.newBuilder()
                .setMessageId(firstValue)
                .setConversationId(secondValue)
                .build()
            // The send's reply is discarded, so the Completable only reports success or error.
            chatsService.client.send(message).ignoreElement()
        }
    }
}

/** The device's maker, as the update handling reads it from the brand retriever. */
private fun app.dispatch4.BrandRetriever.get(): DeviceBrand? = resolveBrand()

/** The chats service sends its requests through the phone-system controller. */
private val ChatsService.client get() = myPhoneController
