/*
 * Builds a PEM certificate bundle from the device CA store plus one certificate kept in the app's
 * resources, and stores it in an app-private file. checkForUpdatesAsync runs the fetch on
 * AsyncTask's serial executor, and the result comes back on the main thread to handleFetchResult.
 * A changed, non-null result becomes pending data, and the handler's onFetchDone is told whether
 * anything changed. updateFileAsync then writes the pending bytes on the same serial executor, so
 * a check and a write never overlap, and onFileUpdated reports the outcome. Both tasks hold the
 * manager weakly and report nothing if it has been collected.
 */
package com.telvafen.core;

import android.content.Context;
import android.os.AsyncTask;
import androidx.annotation.Nullable;
import android.util.Base64;

import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor14.R;
import com.telvafen.util.Asserts;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;

class TrustedCertificateManager {
    private static final String TAG = Global.tag("TrustedCertificateManager");
    private static final String CERT_FILE_NAME = "trusted_certs.pem";

    /**
     * Last fetch result, which may be null after a failed fetch; it is used only to detect a
     * change between fetches.
     */
    private byte[] prevFetchResult = null;
    /**
     * Pending bytes for the file; non-null means hasUpdatesToWrite. FileUpdater takes them in
     * onPreExecute and puts them back if the write fails.
     */
    private byte[] certificatesToWrite = null;
    /**
     * Non-null only while its task is running; the async starters use these fields to refuse a
     * second start.
     */
    private FileUpdater fileUpdateOperation = null;
    private UpdatesChecker checkUpdatesOperation = null;
    private CertificatesFetchResult handler;

    private final File certFile;

    TrustedCertificateManager(Context context, CertificatesFetchResult handler) {
        this.handler = handler;
        certFile = new File(context.getFilesDir(), CERT_FILE_NAME);
    }

    /**
     * Returns null until the first successful write has created the file.
     */
    @Nullable String getCertificatesPath() {
        if (certFile.exists())
            return certFile.getAbsolutePath();
        return null;
    }

    boolean isFileUpdating() {
        return fileUpdateOperation != null;
    }

    boolean hasUpdatesToWrite() {
        return certificatesToWrite != null;
    }

    void checkForUpdatesAsync() {
        Log.d(TAG, "checkForUpdatesAsync");
        Asserts.checkIfMainThread(TAG);
        // Only one check may run at a time; a second call only reports an error and starts
        // nothing.
        if (checkUpdatesOperation == null) {
            checkUpdatesOperation = new UpdatesChecker(new WeakReference<>(this));
            checkUpdatesOperation.executeOnExecutor(FileUpdater.SERIAL_EXECUTOR);
        } else {
            Asserts.reportUnexpectedError(TAG, "the check updates operation has been already called");
        }
    }

    /**
     * Example: a successful fetch followed by a failed one sets prevFetchResult to null and
     * reports hasDiff true, but it keeps the earlier pending bytes. Two failures in a row compare
     * equal (null to null) and report no diff.
     */
    private void handleFetchResult(byte[] fetchResult, Exception exc) {
        boolean hasDiff = false;
        if (!Arrays.equals(fetchResult, prevFetchResult)) {
            prevFetchResult = fetchResult;
            hasDiff = true;
            if (fetchResult != null)
                certificatesToWrite = fetchResult;
        }

        // Called on every fetch, with the file path even if the file does not exist yet.
        handler.onFetchDone(certFile.getAbsolutePath(), hasDiff, exc);
    }

    void updateFileAsync() {
        Log.d(TAG, "updateFileAsync");
        Asserts.checkIfMainThread(TAG);
        if (fileUpdateOperation == null) {
            fileUpdateOperation = new FileUpdater(new WeakReference<>(this));
            fileUpdateOperation.executeOnExecutor(FileUpdater.SERIAL_EXECUTOR);
        } else {
            Asserts.reportUnexpectedError(TAG, "the update certification file operation has been already called");
        }
    }

    private void writeToFile(byte[] data) throws IOException {
        // Opening the stream truncates the file, so the new bytes replace the old contents instead
        // of being appended.
        try (FileOutputStream fos = new FileOutputStream(certFile)) {
            fos.write(data);
        }
    }

    /**
     * Each CA store alias becomes one PEM block: a begin marker, the DER encoding in
     * Base64.DEFAULT form (wrapped lines with a trailing newline, so the end marker starts its own
     * line), and an end marker. The resource certificate is appended last, so the count is the
     * number of aliases plus one.
     */
    private static byte[] fetchCertificatesFromStorage() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        Log.i(TAG, "Fetching certificates from AndroidCAStore");

        try (ByteArrayOutputStream outStream = new ByteArrayOutputStream()) {
            int certCount = 0;

            byte[] separatorBegin = "-----BEGIN CERTIFICATE-----\n".getBytes();
            byte[] separatorEnd = "-----END CERTIFICATE-----\n".getBytes();

            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            if (keyStore != null) {
                // The CA store needs no input stream or password to load.
                keyStore.load(null, null);

                for (Enumeration<String> entries = keyStore.aliases(); entries.hasMoreElements(); ) {
                    certCount += 1;
                    final String alias = entries.nextElement();
                    final X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);
                    outStream.write(separatorBegin);
                    outStream.write(Base64.encode(cert.getEncoded(), Base64.DEFAULT));
                    outStream.write(separatorEnd);
                }
            }
            // The resource string is written between the markers as stored, without the Base64
            // step used for store entries.
            outStream.write(separatorBegin);
            outStream.write(ResourceUtils.getString(R.string.certificate_identrust).getBytes());
            outStream.write(separatorEnd);
            certCount += 1;

            Log.i(TAG, "Fetched " + certCount + " certificates");
            return outStream.toByteArray();
        }
    }

    /**
     * Fetches in the background and keeps any exception, returning a null result in that case.
     * onPostExecute then passes both to handleFetchResult.
     */
    private static class UpdatesChecker extends AsyncTask<Void, Void, byte[]> {
        Exception caughtException = null;
        private final WeakReference<TrustedCertificateManager> ref;

        UpdatesChecker(WeakReference<TrustedCertificateManager> holderRef) {
            ref = holderRef;
        }

        @Override
        protected byte[] doInBackground(Void... u) {
            if (ref.get() == null)
                return null;

            byte[] res = null;
            try {
                res = fetchCertificatesFromStorage();
            } catch (Exception e) {
                caughtException = e;
            }
            return res;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            TrustedCertificateManager holder = ref.get();
            if (holder != null) {
                // Cleared before the handler runs, so onFetchDone may start a new check straight
                // away.
                holder.checkUpdatesOperation = null;
                holder.handleFetchResult(result, caughtException);
            }
        }
    }

    /**
     * Writes the pending bytes in the background and returns the exception from a failed write, or
     * null.
     */
    private static class FileUpdater extends AsyncTask<Void, Void, Exception> {
        private final WeakReference<TrustedCertificateManager> ref;
        private byte[] dataToWrite;

        FileUpdater(WeakReference<TrustedCertificateManager> holderRef) {
            ref = holderRef;
        }

        @Override
        protected Exception doInBackground(Void... u) {
            TrustedCertificateManager holder = ref.get();
            if (holder == null)
                return null;

            Exception exc = null;
            try {
                holder.writeToFile(dataToWrite);
            } catch (Exception e) {
                Log.e(TAG, "Cannot update certificates file", e);
                exc = e;
            }
            return exc;
        }

        @Override
        protected void onPreExecute() {
            TrustedCertificateManager holder = ref.get();
            if (holder == null)
                return;
            // The pending bytes are taken and cleared on the main thread, so a fetch that finishes
            // during the write can store newer data without losing it.
            dataToWrite = holder.certificatesToWrite;
            holder.certificatesToWrite = null;
        }

        @Override
        protected void onPostExecute(Exception result) {
            TrustedCertificateManager holder = ref.get();
            if (holder != null) {
                // Example: if a write fails and no fetch finished meanwhile, the bytes become
                // pending again and hasUpdatesToWrite returns true. If newer bytes arrived in the
                // meantime, those are kept instead.
                if (result != null && holder.certificatesToWrite == null)
                    holder.certificatesToWrite = dataToWrite;

                // Cleared before the callback, so onFileUpdated may start another write.
                holder.fileUpdateOperation = null;
                holder.handler.onFileUpdated(result);
            }
        }
    }

    /**
     * Both callbacks are called from onPostExecute, so they run on the main thread.
     */
    public interface CertificatesFetchResult {
        void onFetchDone(String filePath, boolean hasDiff, Exception fetchException);
        void onFileUpdated(Exception writeException);
    }
}
