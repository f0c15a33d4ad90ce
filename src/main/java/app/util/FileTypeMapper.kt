package app.util

import app.chat2.MediaType
import com.telvafen.myphone.proto.FileType

/** The server's file type as the app's [MediaType]. */
object FileTypeMapper {
    @JvmStatic
    fun map(type: FileType): MediaType = when (type) {
        FileType.FT_Image -> MediaType.Image
        FileType.FT_Audio -> MediaType.Audio
        FileType.FT_Video -> MediaType.Video
        else -> MediaType.Unknown
    }

    /** ChatFileMapperKt's name for [map]. */
    @JvmStatic
    fun toMediaType(type: FileType): MediaType = map(type)
}
