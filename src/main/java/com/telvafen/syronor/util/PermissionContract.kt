package com.telvafen.syronor.util

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.dialog.MultiResultContract

/**
 * The request for several runtime permissions as the fragments register it: the input is the
 * platform permission names, the result the map of each name to whether it was granted. The work
 * is MultiResultContract's several-permissions mode.
 */
class PermissionContract : ActivityResultContract<Array<String>, Any?>() {

    private val contract = MultiResultContract(4)

    override fun createIntent(context: Context, input: Array<String>): Intent =
        contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Array<String>): SynchronousResult<Any?>? =
        contract.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)
}
