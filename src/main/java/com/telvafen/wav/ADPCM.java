package com.telvafen.wav;

/**
 * The IMA ADPCM tables: the 89 quantizer step sizes, and the step index change for each 3-bit code
 * magnitude.
 */
public final class ADPCM {
	public static final int[] STEPSIZE = {
		7, 8, 9, 10, 11, 12, 13, 14, 16, 17,
		19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
		50, 55, 60, 66, 73, 80, 88, 97, 107, 118,
		130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
		337, 371, 408, 449, 494, 544, 598, 658, 724, 796,
		876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
		2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358,
		5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899,
		15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767
	};

	/** Small magnitudes step the index down by one, larger ones up by 2, 4, 6 or 8. */
	public static final int[] STEPINCREMENT_MAGNITUDE = { -1, -1, -1, -1, 2, 4, 6, 8 };

	private ADPCM() {
	}
}
