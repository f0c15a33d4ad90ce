package imaging

/** The image optimizer that the upload worker's provider gives (it compresses and logs resizes). */
typealias ImageProcessorImpl = app.dispatch4.ImageOptimizer
