package common

import app.desktop.UiStateConsumer

/**
 * The check a picked provisioning file passes before its content is read (BranchingLambda kind
 * 24): [UiStateConsumer.rejectInvalidFile], which refuses a file over 5 KB or of another type.
 */
class ResultMappers private constructor() {
    companion object {
        @JvmField
        val INSTANCE = UiStateConsumer.rejectInvalidFile
    }
}
