package com.telvafen.wav;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Class to interface the Java RandomAccessFile class with OutputStream object.
 */
public class RandomFileOutputStream extends OutputStream {
	
	protected RandomAccessFile randomFile;
	/**
	 * When true, every write and flush forces the file to the device. This slows many small
	 * writes.
	 */
	protected boolean sync;
	
	/**
	 * Construct a RandomFileOutputStream.
	 * Data written will not be sync'd by default.
	 * @param file The file to write to.
	 */
	public RandomFileOutputStream(File file) throws FileNotFoundException {
		this(file, false);
	}
	/**
	 * Construct a RandomFileOutputStream.
	 * Data written will not be sync'd by default.
	 * @param fileName The name of the file to create or open.
	 */
	public RandomFileOutputStream(String fileName) throws FileNotFoundException {
		this(fileName, false);
	}
	/**
	 * Construct a RandomFileOutputStream.
	 * @param file The file to write to.
	 * @param sync Whether to perform sync() operations.
	 */
	public RandomFileOutputStream(File file, boolean sync) throws FileNotFoundException {
		// Mode "rw" creates the file if it is missing and keeps existing content. Writes start at
		// offset 0 and overwrite in place.
		randomFile = new RandomAccessFile(file, "rw");
		this.sync = sync;
	}
	/**
	 * Construct a RandomFileOutputStream.
	 * @param fileName The name of the file to create or open.
	 * @param shouldSync Whether to perform sync() operations.
	 */
	public RandomFileOutputStream(String fileName, boolean shouldSync) throws FileNotFoundException {
		this(new File(fileName), shouldSync);
	}
	
	/**
	 * Close the file.
	 */
	@Override
	public void close() throws IOException {
		randomFile.close();
	}
	/**
	 * Flush data, if sync is enabled.
	 */
	@Override
	public void flush() throws IOException {
		// Without sync this does nothing, since RandomAccessFile keeps no buffer of its own.
		if (sync) randomFile.getFD().sync();
	}
	/**
	 * Get the file's file descriptor.
	 */
	public FileDescriptor getFD() throws IOException {
		return randomFile.getFD();
	}
	/**
	 * Get the current file pointer.
	 */
	public long getFilePointer() throws IOException {
		return randomFile.getFilePointer();
	}
	/**
	 * Get the file size.
	 */
	public long getFileSize() throws IOException {
		return randomFile.length();
	}
	/**
	 * Seek to the passed file location.
	 * @param pos The file position to go to.
	 */
	public void setFilePointer(long pos) throws IOException {
		// Seeking past the end is allowed. The file only grows when bytes are written there.
		randomFile.seek(pos);
	}
	/**
	 * Set the file size.
	 */
	public void setFileSize(long size) throws IOException {
		// Shrinking truncates the file. A pointer past the new length moves back to the new end.
		randomFile.setLength(size);
	}
	/**
	 * Write one byte at the current file pointer.
	 * Will sync() it to the disk, if sync=true.
	 * @param b The byte to write.
	 */
	@Override
	public void write(int b) throws IOException {
		// Only the low 8 bits of b are written.
		randomFile.write(b);
		if (sync) randomFile.getFD().sync();
	}
	/**
	 * Write bytes, syncing to disk if sync=true.
	 * @param b The bytes to write.
	 */
	@Override
	public void write(byte[] b) throws IOException {
		randomFile.write(b);
		if (sync) randomFile.getFD().sync();
	}
	/**
	 * Write a range of bytes, syncing to disk if sync=true.
	 * @param b The bytes to write.
	 * @param off The byte offset in b to start from.
	 * @param len The number of bytes to write from b, starting from off.
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		randomFile.write(b, off, len);
		if (sync) randomFile.getFD().sync();
	}
	
}
