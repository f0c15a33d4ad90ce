package core.phone.codec;

/**
 * The telephony layer's codec settings, as Telephony.getCodecSettings hands them out. The codecs
 * themselves are chosen in the settings (AudioParametersService, VideoCodecSettings) and given to
 * the engine when it starts; nothing reads members of this handle yet.
 */
public interface CodecSettings
{
}
