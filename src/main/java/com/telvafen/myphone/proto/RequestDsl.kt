@file:JvmName("RequestDsl")

package com.telvafen.myphone.proto

/** Builds a RequestChangeStatus from the fields block sets. */
inline fun requestChangeStatus(block: RequestChangeStatusKt.Dsl.() -> Unit): RequestChangeStatus =
    RequestChangeStatusKt.Dsl(RequestChangeStatus.newBuilder()).apply { block() }._build()

/** Builds a RequestUpsertScheduledConference from the fields block sets. */
inline fun requestUpsertScheduledConference(block: RequestUpsertScheduledConferenceKt.Dsl.() -> Unit): RequestUpsertScheduledConference =
    RequestUpsertScheduledConferenceKt.Dsl(RequestUpsertScheduledConference.newBuilder()).apply { block() }.build()

/** Builds a RequestSetQueueCallData (a queue call's dealing status) from the fields block sets. */
inline fun requestSetQueueCallData(block: RequestSetQueueCallDataKt.Dsl.() -> Unit): RequestSetQueueCallData =
    RequestSetQueueCallDataKt.Dsl(RequestSetQueueCallData.newBuilder()).apply { block() }.build()
