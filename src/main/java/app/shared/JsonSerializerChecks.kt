/*
 * Checks serializer receivers; the decoder check hands back its receiver narrowed to T8.l_2, or
 * throws IllegalStateException naming the receiver's runtime class.
 */
package app.shared

fun T8.m_2.`requireJsonEncoder`() {
    if (this !is T8.m_2) throw IllegalStateException("This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got ${this::class}")
}

fun Q8.b_2.`requireJsonDecoder`(): T8.l_2 {
    val jsonDecoder = this as? T8.l_2
    if (jsonDecoder == null) {
        throw IllegalStateException(
            "This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${this::class}"
        )
    }
    return jsonDecoder
}
