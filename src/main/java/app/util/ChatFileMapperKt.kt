/*
 * Converts a protobuf ChatFile into the app's ChatFile2 model. Name, size and link are copied, the
 * media type goes through FileTypeMapper, and milliseconds become a Duration.
 */
@file:JvmName("ChatFileMapperKt")

package app.util

import android.util.Size
import com.telvafen.myphone.proto.ChatFile
import app.chat2.ChatFile2
import app.chat2.FileStatus
import app.util.FileTypeMapper as ChatFileTypeMapper
import java.util.Optional
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public fun ChatFile.toChatFileModel(): ChatFile2 {
    return ChatFile2(
        name = this.fileName,
        size = this.fileSize,
        link = this.fileLink,
        state = when (this.fileState.ordinal) {
            // File state is mapped by ordinal: 0, 1 and 2 give uploading, available and deleted,
            // and any other ordinal throws.
            0 -> FileStatus.Uploading
            1 -> FileStatus.Available
            2 -> FileStatus.Deleted
            else -> throw NoWhenBranchMatchedException()
        },
        hasPreview = this.hasPreview,
        dimensions = if (this.width > 0 && this.height > 0) Optional.of(
            Size(this.width, this.height)
        ) else Optional.empty(),
        mediaType = ChatFileTypeMapper.toMediaType(this.type),
        duration = this.durationMs.toDuration(DurationUnit.MILLISECONDS)
    )
}
