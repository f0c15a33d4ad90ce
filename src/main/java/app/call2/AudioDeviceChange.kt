package app.call2

/** Whether an audio device event (AudioDeviceListener) adds devices to the known set or removes them. */
enum class AudioDeviceChange {
    Add,
    Substract,
}
