package app.reactive.source

import app.reactive.completable.CompletableFrom

/** A server response as a Completable that ends when the response came (CompletableFrom's kind 5 ignores its value). */
typealias ResponseSource = CompletableFrom
