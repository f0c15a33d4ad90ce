/*
 * Checked exception that the WAV converter throws for malformed, unsupported or truncated input
 * headers and chunks.
 */
package com.telvafen.wav;

public class WavFileException extends Exception
{
    public WavFileException()
    {
    }

    public WavFileException(String message)
    {
        super(message);
    }

    public WavFileException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public WavFileException(Throwable cause)
    {
        super(cause);
    }
}
