package app.completion

/**
 * A download call together with the service that runs it (ProvidersLambda kind 15); app.util's
 * create() turns it into the flow of the call's progress.
 */
class ApiCallFlow(val service: Any?, val call: ApiCall)
