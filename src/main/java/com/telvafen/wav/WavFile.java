package com.telvafen.wav;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Converts a PCM or IMA ADPCM WAV stream into PCM, decoding IMA ADPCM to 16 bits per sample.
 * Each chunk length is written as a placeholder and patched once its body is written, so the
 * output must be seekable.
 */
public class WavFile {
	static final int RIFF_CHUNK_ID = 1179011410; // 'RIFF'
	static final int RIFF_TYPE_ID = 1163280727; // 'WAVE'
	static final int FMT_CHUNK_ID = 544501094; // 'fmt '
	static final int DATA_CHUNK_ID = 1635017060; // 'data'
	static final int WAV_FORMAT_PCM = 0x0001;
	static final int WAV_FORMAT_IMAADPCM = 0x0011;

    public static void convertAdpcmToPcm(RandomFileOutputStream rfos, InputStream is) throws WavFileException, IOException {

        // check initial riff chunk ID
        if (read32(is) != RIFF_CHUNK_ID)
        {
            throw new WavFileException("Invalid Wav Header data, incorrect riff chunk ID");
        }

        // size of the riff chunk, used as the bound for reading sub-chunks
        long fileSize = readChunkLength(is);

        // check riff type ID
        if (read32(is) != RIFF_TYPE_ID)
        {
            throw new WavFileException("Invalid Wav Header data, incorrect riff type ID");
        }

        // the 4 bytes of the riff type ID are already read
        long pos = 4;

        long root_riff = startChunk(rfos, RIFF_CHUNK_ID);

        write32(rfos, RIFF_TYPE_ID);

        int formatCode = 0;
        int blockAlign= 0;
        int channels = 1;

        // pos counts input bytes after the RIFF size field. Each chunk adds its 8-byte header plus
        // its even-padded length.
        while (pos < fileSize) {
            long chunkID = read32(is);
            long chunkLen = readChunkLength(is);
            // A length field cut off by the end of the stream reads negative: no chunk is left, even
            // if the RIFF size counts more.
            if (chunkLen < 0) break;

            pos += 8 + chunkLen;

            // IDs are read little-endian, so they match the constants built from the same four
            // ASCII bytes.
            switch ((int)chunkID) {
            case FMT_CHUNK_ID:
                // The format code must be known before a data chunk. A data chunk seen first
                // leaves it at 0 and throws.
                formatCode = read16(is);

                if (formatCode != WAV_FORMAT_IMAADPCM && formatCode != WAV_FORMAT_PCM)
                {
                    throw new WavFileException("Audio format " + formatCode +" not supported");
                }

                int numChannels = read16(is);

                if (numChannels == 0)
                {
                    throw new WavFileException("Number of channels specified in header is equal to zero");
                }
                channels = numChannels;

                long sampleRate = read32(is);
                // The input byte rate is skipped. The output value is recomputed below.
                read32(is);

                blockAlign = read16(is);

                if (blockAlign == 0)
                {
                    throw new WavFileException("Block Align specified in header is equal to zero");
                }

                int validBits = read16(is);

                if (validBits < 2)
                {
                    throw new WavFileException("Valid Bits specified in header is less than 2");
                }

                if (validBits > 64)
                {
                    throw new WavFileException("Valid Bits specified in header is greater than 64, this is greater than a long can hold");
                }

                int extraSize = chunkLen > 16 ? read16(is) : 0;

                if (formatCode == WAV_FORMAT_IMAADPCM)
                {
                    if (extraSize != 2)
                    {
                        throw new WavFileException("cbSize should be set to 2 for IMA ADPCM");
                    }
                    // Samples per block is read and ignored. The sample count is derived from each
                    // block's byte length.
                    read16(is);
                }
                else if (formatCode == WAV_FORMAT_PCM)
                {
                    if (extraSize > 0)
                    {
                        throw new WavFileException("cbSize should be set to 0 for WAV PCM");
                    }
                }

                // The output fmt is always PCM. IMA ADPCM becomes 16 bits per sample, PCM keeps
                // its own sample size. Byte rate is rate*blockAlign, e.g. 8000 Hz mono 16-bit
                // gives 16000.
                int outAlign = formatCode == WAV_FORMAT_PCM ? blockAlign : numChannels * 2;
                int outBits = formatCode == WAV_FORMAT_PCM ? validBits : 16;
                long fmtChunk = startChunk(rfos, FMT_CHUNK_ID);
                write16(rfos, 1);
                write16(rfos, numChannels);
                write32(rfos, sampleRate);
                write32(rfos, sampleRate * outAlign);
                write16(rfos, outAlign);
                write16(rfos, outBits);
                write16(rfos, 0);
                finalizeChunk(rfos, fmtChunk);
                break;

            case DATA_CHUNK_ID:

                long dataChunk = startChunk(rfos, DATA_CHUNK_ID);

                // PCM data is copied byte for byte, without any change of bit depth.
                if (formatCode == WAV_FORMAT_PCM) {
                    wavProcessPCM(rfos, is, chunkLen);
                } else if (formatCode == WAV_FORMAT_IMAADPCM) {
                    wavProcessIMA_ADPCM(rfos, is, chunkLen, blockAlign, channels);
                } else {
                    throw new WavFileException("Wave format unknown");
                }

                finalizeChunk(rfos, dataChunk);
                break;

            default:
                // skip unknown chunk
                is.skip(chunkLen);
                // The skip result is not checked.
                break;
            }
        }

        // Patches the outer RIFF length last, after every sub-chunk has been written.
        finalizeChunk(rfos, root_riff);
    }

    /**
     * chunckStart is the length-field position from startChunk. The length is the bytes written
     * after that field: a field at 4 with the pointer at 44 gives 36. The pointer is restored so
     * writing can continue.
     */
    static void finalizeChunk(RandomFileOutputStream fos, long chunckStart) throws IOException {
        long pos = fos.getFilePointer();
        fos.setFilePointer(chunckStart);
        write32(fos, pos - chunckStart - 4);
        fos.setFilePointer(pos);
    }

    static int read16(InputStream is) throws IOException {
        // Little-endian: the first byte read is the least significant.
        return is.read() + (is.read() << 8);
    }

    static long read32(InputStream is) throws IOException {
        return is.read() + (is.read() << 8) + (is.read() << 16) + (is.read() << 24);
    }

    static long readChunkLength(InputStream is) throws IOException {
        long chunkLength =  read32(is);
        // Chunk bodies are padded to even length, so an odd length is rounded up, e.g. 7 becomes
        // 8.
        return chunkLength % 2 == 1 ? chunkLength + 1 : chunkLength;
    }

    /**
     * Returns the position of the length field, not of the ID, as finalizeChunk expects.
     */
    static long startChunk(RandomFileOutputStream fos, int chunckId) throws IOException {
        write32(fos, chunckId);
        long pos = fos.getFilePointer();
        write32(fos, 0);
        return pos;
    }

    static void wavProcessIMA_ADPCM(RandomFileOutputStream fos, InputStream is, long len, int blockAlign, int channels) throws WavFileException, IOException {

        if (blockAlign < 4)
        {
            throw new WavFileException("Block Align specified in header is too small for IMA ADPCM");
        }

        byte[] input = new byte[blockAlign];
        // Each byte after the 4-byte header gives two samples, plus the header sample, at 2 bytes
        // each. A blockAlign of 256 gives 505 samples, or 1010 bytes.
        final byte[] output = new byte[((blockAlign - 4) * 2 + 1) * 2];

        for (long pos = 0; pos < len; )
        {
            int want = Math.min(input.length, (int)(len - pos));
            int read = is.read(input, 0, want);
            while (read > 0 && read < want)
            {
                int n = is.read(input, read, want - read);
                if (n <= 0)
                {
                    break;
                }
                read += n;
            }

            // A short last block still decodes as long as it holds each channel's full 4-byte header.
            if (read >= 4 * channels)
            {
            	int num = ((read - 4)*2 +1);
            	// With more channels each has its own header, then their data take turns in 4-byte
            	// (8-sample) pieces. Each channel's header and pieces are gathered and decoded, and
            	// its samples interleaved into the output; a last piece not whole for all is dropped.
            	if (channels > 1)
            	{
            		int each = (read - 4 * channels) / (4 * channels) * 4;
            		num = each * 2 + 1;
            		byte[] one = new byte[4 + each];
            		byte[] pcm = new byte[num * 2];
            		for (int c = 0; c < channels; c++)
            		{
            			for (int i = 0; i < one.length; i++)
            				one[i] = input[i < 4 ? 4 * c + i : 4 * channels + ((i - 4) / 4 * channels + c) * 4 + (i - 4) % 4];
            			ADPCMDecoder.decodeBlock(one, 0, num, pcm);
            			for (int s = 0; s < num * 2; s++)
            				output[(s / 2 * channels + c) * 2 + s % 2] = pcm[s];
            		}
            		num *= channels;
            	}
            	else
            	ADPCMDecoder.decodeBlock(input, 0, num, output);
                fos.write(output, 0, (num * 2));
                pos += read;
            }
            else
            {
                throw new WavFileException("Chunk too short");
            }
        }
    }

    static void wavProcessPCM(RandomFileOutputStream wavOutput, InputStream wavInput, long length) throws WavFileException, IOException {
        byte[] block = new byte[1024];

        for (long pos = 0; pos < length; )
        {
            // A read of 0 or -1 before length is reached throws rather than looping.
            int read = wavInput.read(block, 0, Math.min(block.length, (int)(length - pos)));
            if (read > 0) {
                wavOutput.write(block, 0, read);
                pos += read;
            } else {
                throw new WavFileException("Chunk too short");
            }
        }
    }

    /**
     * Writes the low byte first (little-endian), as WAV requires.
     */
    static void write16(OutputStream os, int data) throws IOException {
        for (int i = 0; i < 2; i++)
        {
            os.write(data & 0xFF);
            data >>= 8;
        }
    }

    static void write32(OutputStream os, long data) throws IOException {
        for (int i = 0; i < 4; i++)
        {
            os.write((int)(0xFF & data));
            data >>= 8;
        }
    }
}
