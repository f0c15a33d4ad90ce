package helpers

import android.content.Context
import app.shared.createFromGroup
import com.telvafen.myphone.proto.Group

/** Turns a phone-system group into the contacts' group, under the name ActionLambda (case 14) calls. */
object GroupMapper {
    fun toContactGroup(context: Context, group: Group, source: String, remotePbx: String) =
        createFromGroup(context, group, source, remotePbx)
}
