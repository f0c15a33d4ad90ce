package common

import app.chat.upload.MessageId
import app.chat.upload.UploadingInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The uploads in progress, by message: what the upload handler learnt of each file (size, image
 * dimensions) while the worker sends it.
 */
class UploadsInProgress : ConcurrentHashMap<MessageId, UploadingInfo>()
