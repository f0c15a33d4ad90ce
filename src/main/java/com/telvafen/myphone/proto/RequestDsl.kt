@file:JvmName("RequestDsl")

package com.telvafen.myphone.proto

/** Builds a RequestChangeStatus from the fields block sets. */
inline fun requestChangeStatus(block: RequestChangeStatusKt.Dsl.() -> Unit): RequestChangeStatus =
    RequestChangeStatusKt.Dsl(RequestChangeStatus.newBuilder()).apply { block() }._build()

/** Builds a RequestSetQueueStatusForAll (one queue's agents all logged in or out) from the fields block sets. */
inline fun requestSetQueueStatusForAll(block: RequestSetQueueStatusForAllKt.Dsl.() -> Unit): RequestSetQueueStatusForAll =
    RequestSetQueueStatusForAllKt.Dsl(RequestSetQueueStatusForAll.newBuilder()).apply { block() }.build()

/** Builds a RequestUpsertScheduledConference from the fields block sets. */
inline fun requestUpsertScheduledConference(block: RequestUpsertScheduledConferenceKt.Dsl.() -> Unit): RequestUpsertScheduledConference =
    RequestUpsertScheduledConferenceKt.Dsl(RequestUpsertScheduledConference.newBuilder()).apply { block() }.build()

/** Builds a RequestSetQueueCallData (a queue call's dealing status) from the fields block sets. */
inline fun requestSetQueueCallData(block: RequestSetQueueCallDataKt.Dsl.() -> Unit): RequestSetQueueCallData =
    RequestSetQueueCallDataKt.Dsl(RequestSetQueueCallData.newBuilder()).apply { block() }.build()

/** Builds a RequestCreateConversation (open or find a conversation) from the fields block sets. */
inline fun requestCreateConversation(block: RequestCreateConversationKt.Dsl.() -> Unit): RequestCreateConversation =
    RequestCreateConversationKt.Dsl(RequestCreateConversation.newBuilder()).apply { block() }.build()

/** Builds a RequestGetMyLastMessages (a page of a conversation's messages) from the fields block sets. */
inline fun requestGetMyLastMessages(block: RequestGetMyLastMessagesKt.Dsl.() -> Unit): RequestGetMyLastMessages =
    RequestGetMyLastMessagesKt.Dsl(RequestGetMyLastMessages.newBuilder()).apply { block() }.build()

/** Builds a RequestSendChatMessageToConversation from the fields block sets. */
inline fun requestSendChatMessageToConversation(block: RequestSendChatMessageToConversationKt.Dsl.() -> Unit): RequestSendChatMessageToConversation =
    RequestSendChatMessageToConversationKt.Dsl(RequestSendChatMessageToConversation.newBuilder()).apply { block() }.build()

/** Builds a RequestDeleteCallHistory (all of the history, or the listed ids) from the fields block sets. */
inline fun requestDeleteCallHistory(block: RequestDeleteCallHistoryKt.Dsl.() -> Unit): RequestDeleteCallHistory =
    RequestDeleteCallHistoryKt.Dsl(RequestDeleteCallHistory.newBuilder()).apply { block() }.build()

/** Builds a RequestCallQualityReport (one call's quality report) from the fields block sets. */
inline fun requestCallQualityReport(block: RequestCallQualityReportKt.Dsl.() -> Unit): RequestCallQualityReport =
    RequestCallQualityReportKt.Dsl(RequestCallQualityReport.newBuilder()).apply { block() }._build()

/** Builds a RequestMonitor (an extension's quality monitoring for a number of days) from the fields block sets. */
inline fun requestMonitor(block: RequestMonitorKt.Dsl.() -> Unit): RequestMonitor =
    RequestMonitorKt.Dsl(RequestMonitor.newBuilder()).apply { block() }.build()

/** Builds a RequestBlacklistAnonymous (blocks an anonymous chat party's number) from the fields block sets. */
inline fun requestBlacklistAnonymous(block: RequestBlacklistAnonymousKt.Dsl.() -> Unit): RequestBlacklistAnonymous =
    RequestBlacklistAnonymousKt.Dsl(RequestBlacklistAnonymous.newBuilder()).apply { block() }.build()

/** Builds a RequestDeleteVoiceMail (one voicemail by id) from the fields block sets. */
inline fun requestDeleteVoiceMail(block: RequestDeleteVoiceMailKt.Dsl.() -> Unit): RequestDeleteVoiceMail =
    RequestDeleteVoiceMailKt.Dsl(RequestDeleteVoiceMail.newBuilder()).apply { block() }._build()

/** Builds a RequestSetVoiceMailHeard (marks a voicemail heard or not) from the fields block sets. */
inline fun requestSetVoiceMailHeard(block: RequestSetVoiceMailHeardKt.Dsl.() -> Unit): RequestSetVoiceMailHeard =
    RequestSetVoiceMailHeardKt.Dsl(RequestSetVoiceMailHeard.newBuilder()).apply { block() }.build()

/** Builds a RequestLookupContactNew from the fields block sets. */
inline fun requestLookupContactNew(block: RequestLookupContactNewKt.Dsl.() -> Unit): RequestLookupContactNew =
    RequestLookupContactNewKt.Dsl(RequestLookupContactNew.newBuilder()).apply { block() }._build()

/** Builds a RequestGetTranscription (a recording's transcription) from the fields block sets. */
inline fun requestGetTranscription(block: RequestGetTranscriptionKt.Dsl.() -> Unit): RequestGetTranscription =
    RequestGetTranscriptionKt.Dsl(RequestGetTranscription.newBuilder()).apply { block() }._build()
