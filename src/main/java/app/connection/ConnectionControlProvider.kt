package app.connection

/** Hands the search screens the MyPhone session control when their search starts. */
fun interface ConnectionControlProvider {
    fun provide(): MFConnectionControl
}
