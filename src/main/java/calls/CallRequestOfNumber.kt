package calls

/** A dial target for the number, under the name the queue screen builds it with. */
fun CallRequest(number: String, name: String, voicemail: Boolean): app.desktop2.CallRequest =
    app.desktop2.CallRequest(number, name, voicemail)
