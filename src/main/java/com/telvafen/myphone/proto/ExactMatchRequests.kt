package com.telvafen.myphone.proto

/** Builds a RequestExactMatch with the Kotlin DSL. */
inline fun requestExactMatch(block: RequestExactMatchKt.Dsl.() -> Unit): RequestExactMatch =
    RequestExactMatchKt.Dsl(RequestExactMatch.newBuilder()).apply { block() }.build()

/** Builds a RequestBatchExactMatch with the Kotlin DSL. */
inline fun requestBatchExactMatch(block: RequestBatchExactMatchKt.Dsl.() -> Unit): RequestBatchExactMatch =
    RequestBatchExactMatchKt.Dsl(RequestBatchExactMatch.newBuilder()).apply { block() }.build()
