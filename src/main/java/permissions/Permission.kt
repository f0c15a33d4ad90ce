package permissions

import android.Manifest

/**
 * A runtime permission the app asks for, by the manifest name the system knows it under. Camera
 * and CameraQr are the same system permission, asked for the video call and the QR scanner.
 */
enum class Permission(val manifestName: String) {
    CallPhone(Manifest.permission.CALL_PHONE),
    RecordAudio(Manifest.permission.RECORD_AUDIO),
    ReadPhoneState(Manifest.permission.READ_PHONE_STATE),
    ReadPhoneNumbers(Manifest.permission.READ_PHONE_NUMBERS),
    ReadContacts(Manifest.permission.READ_CONTACTS),
    WriteContacts(Manifest.permission.WRITE_CONTACTS),
    Camera(Manifest.permission.CAMERA),
    CameraQr(Manifest.permission.CAMERA),
    BtConnect(Manifest.permission.BLUETOOTH_CONNECT),
    WriteExternalStorage(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    PostNotifications(Manifest.permission.POST_NOTIFICATIONS),
    ;

    /** The string naming this permission when a call is refused for want of it. */
    val titleRes: Int
        get() = if (manifestName == Manifest.permission.CAMERA) com.telvafen.syronor.R.string.needs_permission_camera else com.telvafen.syronor.R.string.permissions
}
