package com.telvafen.wav;

/**
 * Decodes one block of 4-bit IMA ADPCM codes into 16-bit little-endian PCM samples.
 */
public class ADPCMDecoder {

	/**
	 * Given a block of ADPCM data, and some information about the data, this will write the PCM
	 * data to a new buffer.
	 * 
	 * @param block The block of bytes to decode.
	 * @param offset The byte offset in 'block' to start decoding from.
	 * @param numSamples The number of samples to decode.
	 * @param pcm The buffer to write to.
	 */
	public static byte[] decodeBlock(byte[] block, int offset, int numSamples, byte[] pcm) {
		// Read in the first four bytes as a header
		int curByte = offset;
		// Put the header sample at the start of the PCM data
		pcm[0] = block[curByte++];
		pcm[1] = block[curByte++];
		// The header sample is little-endian. The high byte is left signed, so the value keeps its
		// 16-bit sign.
		int value = ((pcm[0] & 0xff) | (pcm[1] << 8)); // & 0xff is to avoid java being silly with negative numbers
		// The third header byte is the starting step index, clamped into the table range.
		int index = block[curByte++];
		if (index < 0) index = 0;
		else if (index >= ADPCM.STEPSIZE.length) index = ADPCM.STEPSIZE.length - 1;
		curByte++; // reserved header byte
		int nibble = 0;
		int pcm_offset = 2;

		// The header sample is output sample 0 and counts toward numSamples. A 36-byte block gives
		// (36-4)*2+1 = 65 samples, so pcm needs 130 bytes.
		for (int i = 1; i < numSamples; i++) {
			// Get the next nibble
			int E;

			// The low nibble of each byte is decoded first, then the high nibble.
			if(nibble != 0) {
				// The left then arithmetic right shift sign-extends the 4-bit code. Bit 8 set
				// gives a negative E.
				E = ((block[curByte] & 0xf0) << 24) >> 28;
				curByte++;
				nibble = 0;
			}
			else {
				E = ((block[curByte] & 0x0f) << 28) >> 28;
				nibble = 1;
			}

			// Decode the sample
			int step = ADPCM.STEPSIZE[index];

			// Adds step, step/2 and step/4 for the three magnitude bits, plus step/8 always. With
			// step 16 and magnitude 5: 16+4+2 = 22.
			int diff = 0;
			if((E & 4) != 0) diff += step;
			step >>= 1;
			if((E & 2) != 0) diff += step;
			step >>= 1;
			if((E & 1) != 0) diff += step;
			step >>= 1;
			diff += step;

			// True only when the sign bit of the code is set.
			if(E != (E & 7)) {
				value -= diff;
				if(value < -32768) value = -32768;
			}
			else {
				value += diff;
				if(value > 32767) value = 32767;
			}

			// Get the next index, the index is clamped, not the input to the lookup table
			index += ADPCM.STEPINCREMENT_MAGNITUDE[E & 7];
			if(index < 0) index = 0;
			else if(index >= ADPCM.STEPSIZE.length) index = ADPCM.STEPSIZE.length - 1;

			// Write out this sample
			pcm[pcm_offset++] = (byte) (value & 0x000000ff);
			pcm[pcm_offset++] = (byte) ((value >> 8) & 0x000000ff);
		}

		return pcm;
	}


}
