package app.dispatch4

/** Makes files smaller before they are uploaded (see ImageOptimizer, which the upload worker gets). */
interface Optimizer
