/*
 * Joins and splits dotted chat provider names and locates a profile's chats folder.
 */
@file:JvmName("NamePartsKt")

package app.util

import android.content.Context
import app.chat2.ChatProvider
import app.shared.getProfileDataDir
import java.io.File

public fun ChatProvider.getFullName(): String? {
    return when {
        // With both parts set the result is name.type; a single non-empty part is returned bare;
        // with neither part the result is null.
        name.isNotEmpty() && type.isNotEmpty() -> "${name}.${type}"
        name.isNotEmpty() -> name
        type.isNotEmpty() -> type
        else -> null
    }
}

public fun String.matchesNameSuffix(protocol: String): Boolean {
    // Matching ignores case, so "x.SIP" matches "sip"; the bare protocol itself also matches.
    return endsWith(".$protocol", ignoreCase = true) || this == protocol
}

public fun String?.parseNameParts(): ChatProvider? {
    // Splits on dots: one, two or three pieces build a ChatProvider, for example "a.b" gives ("a",
    // "", "b"). A null string or four or more pieces gives null.
    val parts = this?.split('.') ?: return null
    return when (parts.size) {
        1 -> ChatProvider(parts[0], "", "")
        2 -> ChatProvider(parts[0], "", parts[1])
        3 -> ChatProvider(parts[0], parts[1], parts[2])
        else -> null
    }
}

public fun Context.chatsDirectory(profileGuid: String): File {
    val providerDir = getProfileDataDir(this, profileGuid)
    return File(providerDir, "chats")
}
