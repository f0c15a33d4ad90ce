package app.results

/** The outcome of loading a list: the items loaded (empty when none) and the error, if loading failed. */
class LoadResult(
    val items: List<Any?>,
    val error: Throwable?,
)
