package com.telvafen.vce

enum class CallState {
	NO_CALL,
	UNKNOWN,
	RINGING,
	DIALING,
	ESTABLISHED,
	HELD,
	HOLD,
	RETRIEVEREQUESTED,	//hold/retrieve in progress
	HOLDREQUESTED,	//hold/retrieve in progress
	PEERENDED,	//other party ended the call
	ENDED,
	TRANSFER_SUCCEED,	//attendant transfer completed successfully
	DEST_NOT_FOUND,
	DEST_BUSY,
	DEST_NO_ANSWER,
	DEST_FORBIDDEN,
	DEST_UNSUPPORTED_MEDIA,
	DEST_NOT_AVAILABLE,
	DEST_NOT_IMPLEMENTED,
	DEST_TERMINATED,
	DEST_SERVER_FAILURE,
	RTP_SETUP_FAILED;

	companion object {
		// Negative values map to NO_CALL; the rest are shifted past NO_CALL
		fun valueOf(n: Int): CallState {
			if (n < 0) return NO_CALL
			return entries[n + 1]
		}
	}
}
