package com.telvafen.syronor.dialer

/**
 * How well a call's audio is heard, rated from its RTP stream statistics: above 0.9 is Good,
 * above 0.66 Average, else Poor; NoAudio when no stream gives a reliable rating.
 */
enum class CallQuality {
    Good,
    Average,
    Poor,
    NoAudio
}
