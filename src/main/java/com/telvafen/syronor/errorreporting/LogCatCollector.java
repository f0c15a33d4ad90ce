/*
 * Runs the logcat command for the last 10000 lines of the system, events and main buffers and
 * collects its standard output as text, while a background thread drains standard error. When
 * Global.isRootAvailable() is true, logcat is also given log.txt in the log directory as its
 * output file. That file is then zipped to log.txt.zip and the text file deleted. The result names
 * the zip, or the plain file if compression failed. Any Throwable along the way is logged and
 * turned into a null result.
 */
package com.telvafen.syronor.errorreporting;

import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class LogCatCollector {
    private static final String TAG = Global.tag("LogCatCollector");

    private static SimpleDateFormat m_timeFormat;

    private static final String LINE_SEPARATOR = "\n";
    /**
     * Count of most recent lines requested from logcat through the -t option.
     */
    private static final int DEFAULT_TAIL_COUNT = 10000;
    /**
     * Used for the reader buffer and the stderr buffer; the StringBuilder starts at eight times
     * this, 8192 * 8 = 65536 chars.
     */
    private static final int DEFAULT_BUFFER_SIZE_IN_BYTES = 1024 * 8;

    /**
     * Pairs the on-disk log path with the captured text; logFileName is null when no file was
     * written.
     */
    public static class LogCatResult {
        public final String logFileName;
        public final String content;

        public LogCatResult(String logFileName, String content) {
            this.logFileName = logFileName;
            this.content = content;
        }
    }
    
    static {
        m_timeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    }

    /**
     * Returns null on any failure instead of throwing, so callers must check the result before
     * use.
     */
    public static LogCatResult collectLogCat()
    {
        try {
            android.os.Process.myPid();
            File targetFile = null;
            String targetFileName = null;
            // A file target is only set up when root is available; otherwise only the captured
            // stdout text is returned.
            if(Global.isRootAvailable()) {
                targetFile = new File(Global.getLogDir(), "log.txt");
                targetFileName = targetFile.getPath();
                Log.v(TAG, "Writing logcat output to " + targetFileName);
            }
            
            // Without a file this builds "logcat -v threadtime -b system -b events -b main -t
            // 10000"; with one, "-f <path>" is appended.
            List<String> commandLine = new ArrayList<String>(Arrays.asList("logcat", "-v", "threadtime", 
                    "-b", "system", "-b", "events", "-b", "main", "-t", String.valueOf(DEFAULT_TAIL_COUNT)));
            if(targetFileName != null) {
                commandLine.add("-f"); commandLine.add(targetFileName);
            }
            
            String[] cmd = commandLine.toArray(new String[0]);
            StringBuilder logBuilder = new StringBuilder(DEFAULT_BUFFER_SIZE_IN_BYTES * 8);
            final Process process = Runtime.getRuntime().exec(cmd);
            final BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), DEFAULT_BUFFER_SIZE_IN_BYTES);

            // We need to read from both std err and std I/O, otherwise one might block the other
            Log.v(TAG, "Retrieving logcat output...");
            // The drained stderr bytes are discarded; the thread ends at end of stream or on an
            // IOException.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        InputStream errStream = process.getErrorStream();
                        byte[] tmpBuffer = new byte[DEFAULT_BUFFER_SIZE_IN_BYTES];
                        for(;;)
                        {
                            int r = errStream.read(tmpBuffer);
                            if(r < 0) {break;}
                        }
                    } catch (IOException err) {
                        // intentionally ignored
                    }
                }
            }).start();
                        
            String line = null;
            try {
                // readLine strips line terminators, so each line is re-terminated with "\n" to
                // keep the text line-oriented.
                while ((line = bufferedReader.readLine()) != null){
                    logBuilder.append(line);
                    logBuilder.append(LINE_SEPARATOR);
                }
            } finally {
                // Runs even if reading throws, so the reader is closed and the child process is
                // killed on every path.
                bufferedReader.close();
                process.destroy();
            }

            String targetFileNameZipped = null;
            if(targetFileName != null)
            {
                ZipOutputStream zos = null;
                FileOutputStream fos = null;
                FileInputStream in = null;
                try
                {
                    // The zip path is the text path plus ".zip", e.g. ".../log.txt.zip", and its
                    // single entry is named "log.txt".
                    targetFileNameZipped = targetFileName + ".zip";
                    fos = new FileOutputStream(targetFileNameZipped);
                    zos = new ZipOutputStream(new BufferedOutputStream(fos));
                    byte[] buffer = new byte[1024];

                    in = new FileInputStream(targetFileName);
                    ZipEntry entry = new ZipEntry(targetFile.getName());
                    zos.putNextEntry(entry);
                    int read;
                    // Copies in 1024-byte chunks until read reports end of stream.
                    while ((read = in.read(buffer)) > 0)
                    {
                        zos.write(buffer, 0, read);
                    }
                    in.close();
                    zos.closeEntry();
                }
                catch(Exception ex)
                {
                    Log.eSafe(TAG, "LogCatCollector couldn't compress log file, sending as text", ex);
                    // Clearing the zip name makes the result fall back to the uncompressed text
                    // file path.
                    targetFileNameZipped = null;
                }
                finally
                {
                    if(in!=null) { in.close(); }
                    // Closing the ZipOutputStream finishes the archive, so the zip is only
                    // complete once this runs.
                    if(zos!=null) { zos.close(); }
                    if(fos!=null) { fos.close(); }
                }
                
                // The text file is only removed after a successful zip, so a failed compression
                // still leaves a usable log on disk.
                if(targetFileNameZipped != null)
                {
                    try
                    {
                        targetFile.delete();
                    }
                    catch(Exception ex)
                    {
                        Log.eSafe(TAG, "LogCatCollector couldn't delete uncompressed log file", ex);
                    }
                }
            }
            // Picks the zip path, else the text path, which is null when root was unavailable.
            return new LogCatResult(targetFileNameZipped != null ? targetFileNameZipped : targetFileName, 
                    logBuilder.toString());
        }
        catch(Throwable err)
        {
            Log.eSafe(TAG, "LogCatCollector.collectLogCat could not retrieve data.", err);
        }
        return null;
    }
}
