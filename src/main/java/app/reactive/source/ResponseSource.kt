package app.reactive.source

/** A server response as a Completable that ends when the response came (D7.f_2's kind 5 ignores its value). */
typealias ResponseSource = D7.f_2
