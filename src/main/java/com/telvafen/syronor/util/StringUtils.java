/*
 * Static string helpers for hashing, joining, searching, replacing, formatting durations, cleaning
 * SIP destinations and host strings, and reading text from streams and URIs. HTTP URIs are fetched
 * through HttpUtils, and other URIs are read through the application's content resolver. Box
 * collects lines and logs them as a centred block framed with asterisks.
 */
package com.telvafen.syronor.util;

import android.net.Uri;
import android.util.Patterns;

import com.telvafen.syronor.App;
import com.telvafen.syronor.Log;
import com.telvafen.syronor14.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLDecoder;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * PRIMARY strength makes comparisons ignore case and accent differences.
     */
    public static final Collator COLLATOR = Collator.getInstance(Locale.US);

    static {
        COLLATOR.setStrength(Collator.PRIMARY);
    }

    /**
     * Accepts digits, + * #, parentheses, hyphens and whitespace, and also matches the empty
     * string.
     */
    private static final Pattern m_sNumberValidatePattern = Pattern.compile("[+*#0-9()\\-\\s]*");
    // Allow only [0-9+*#] in cleaned number
    private static final Pattern m_sNumberCleanupPattern = Pattern.compile("[^+*#0-9]");

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. The & 0xFF removes sign
     * extension, so byte -1 gives v = 255 and "FF".
     */
    private static String _toHexString(byte[] buffer) {
        char[] hexChars = new char[buffer.length * 2];
        for ( int j = 0; j < buffer.length; j++ ) {
            int v = buffer[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static Box box() {
        return new Box();
    }

    /*
     * Builds string
     */
    public static String build(char ch, int amount) {
        StringBuffer string = new StringBuffer(amount);
        for(int i = 0; i < amount; i++) {
            string.append(ch);
        }
        return string.toString();
    }

    /**
     * Calculates md5 hex digest of string
     */
    public static String calcMd5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest;
            md.update(s.getBytes("UTF-8"));
            digest = md.digest();
            return _toHexString(digest);
        } catch (Exception e) {
            Log.e("3CXPhone", "calcMd5 failed: ", e);
        }
        return null;
    }

    /**
     * Counts amount of char in string
     */
    public static int charCount(String string, char ch) {
        if(string == null) {
            return 0;
        }
        int count = 0;
        for(int i = 0; i < string.length(); i++) {
            if(string.charAt(i) == ch) {
                count++;
            }
        }
        return count;
    }

    /**
     * Case-insensitive version of String.contains
     */
    public static boolean containsIgnoreCase(String str, String substr) {
        if (str == null || substr == null)
            return false;
        final int len = substr.length();
        final int max = str.length() - len;
        for (int i = 0; i <= max; i++) {
            if (str.regionMatches(true, i, substr, 0, len))
                return true;
        }
        return false;
    }

    /**
     * Returns first valid string among given
     */
    public static String firstValid(String... strings) {
        for(String string : strings) {
            if(isValid(string)) {
                return string;
            }
        }
        return null;
    }

    /** Format a duration represented in seconds to a suitable format for a
     * time duration.
     * The format used depends on whether the duration is longer than one hour.
     */
    public static String formatDuration(long s) {
        String result;
        long hours = s / 3600;
        if (hours == 0) {
            result = String.format("%02d:%02d", s / 60, s % 60);
        } else {
            long minutes = (s - 3600 * hours);
            result = String.format("%d:%02d:%02d", hours, minutes / 60, minutes % 60);
        }
        return result;
    }

    /**
     * Whole minutes are truncated, so 119 seconds shows 1 followed by the time_min text; below 60
     * the seconds are shown.
     */
    public static String formatDurationPretty(int seconds) {
        int minutes = seconds / 60;
        if(minutes == 0) {
            return String.valueOf(seconds) + " " + App.Instance.getString(R.string.time_sec);
        }
        return String.valueOf(minutes) + " " + App.Instance.getString(R.string.time_min);
    }

    /**
     * A negative buffSize means 2048. Zero is passed on, and BufferedReader rejects sizes <= 0.
     */
    public static String getContentFromStream(InputStream in, int buffSize) throws IOException {
        return getContentFromStream(in, buffSize, null);
    }

    /**
     * Each line is rebuilt with "\n", so CRLF becomes LF and a final newline is added even when
     * the input lacks one. Bytes are decoded with the platform default charset. Map keys go to
     * replaceAll, so they are regular expressions, applied in the map's iteration order.
     */
    private static String getContentFromStream(InputStream in, int buffSize, Map<String, String> replaceMap) throws IOException {
        try {
            buffSize = buffSize < 0 ? 2048 : buffSize;
            StringBuilder contents = new StringBuilder(buffSize);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in), buffSize);
            String str;
            while ((str = reader.readLine()) != null) {
                contents.append(str).append("\n");
            }
            reader.close();
            String data = contents.toString();
            if (replaceMap != null) {
                for (String key : replaceMap.keySet()) {
                    data = data.replaceAll(key, replaceMap.get(key));
                }
            }
            return data;
        } catch (Exception e) {
            Log.i("3CXPhone", "getContentFromStream failed: " + e);
            throw e;
        }
    }

    /**
     * Only all-lowercase or all-uppercase http/https prefixes go to HttpUtils; anything else,
     * including mixed case, is opened through the content resolver. Failures are logged and
     * rethrown.
     */
    public static String getContentFromUri(String uri)
            throws IOException, KeyManagementException, NoSuchAlgorithmException {
        try {
            boolean isHttp = uri.startsWith("http://") || uri.startsWith("https://") ||
                    uri.startsWith("HTTP://") || uri.startsWith("HTTPS://");
            if (isHttp) {
                return HttpUtils.getHttpContent(uri, null, 4096);
            }
            InputStream in = App.Instance.getContentResolver().openInputStream(Uri.parse(uri));
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Reads in 64-byte chunks until read returns -1. The collected bytes are then
                // decoded with the platform default charset, and the stream is closed in the
                // finally block.
                byte[] buffer = new byte[64];
                int res;
                do {
                    res = in.read(buffer);
                    if (res > 0)
                        out.write(buffer, 0, res);
                } while (res != -1);
                return out.toString();
            } finally {
                in.close();
            }
        } catch(Exception e) {
            Log.i("3CXPhone", "getContentFromUri failed: " + e);
            throw e;
        }
    }

    public static String getFileExtension(String url) {
        // remove query part
        if (url.indexOf("?") > -1)
            url = url.substring(0, url.indexOf("?"));
        if (url.lastIndexOf(".") == -1)
            return null;
        else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext.indexOf("%") > -1)
                ext = ext.substring(0, ext.indexOf("%"));
            if (ext.indexOf("/") > -1)
                ext = ext.substring(0, ext.indexOf("/"));
            return ext.toLowerCase();

        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Checks that string is useful for some purposes
     * @param string string to check
     * @return true if string is not null and not empty
     */
    public static boolean isValid(String string) {
        return string != null && string.length() > 0;
    }

    /**
     * Checks that string is useful for some purposes
     * @param string string to check
     * @return true if string is not null and contains string length more than given length
     */
    public static boolean isValid(String string, int length) {
        return string != null && string.length() > length;
    }

    public static boolean isValidEmail(String email) {
        if (email == null) return false;
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A null collection gives null; an empty one gives "".
     */
    public static String join(Collection collection, String delimiter) {
        if (collection == null)
            return null;

        Iterator iterator = collection.iterator();
        return join(iterator, delimiter);
    }

    /**
     * A single element goes through toString, so null becomes "". With several elements, null ones
     * add nothing but their delimiter is kept, so [a, null, b] with "," gives "a,,b". A null
     * delimiter concatenates.
     */
    public static String join(Iterator iterator, String delimiter) {
        if (iterator == null) {
            return null;
        } else if (!iterator.hasNext()) {
            return "";
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                return toString(first);
            } else {
                StringBuffer buf = new StringBuffer(256);
                if (first != null)
                    buf.append(first);

                while(iterator.hasNext()) {
                    if (delimiter != null) {
                        buf.append(delimiter);
                    }
                    Object obj = iterator.next();
                    if (obj != null) {
                        buf.append(obj);
                    }
                }
                return buf.toString();
            }
        }
    }

    /**
     * Null and empty input are returned as given.
     */
    public static String lowerCaseFirstChar(String str) {
        String strReturn;
        if (!isValid(str))
            strReturn = str;
        else
            strReturn = str.substring( 0, 1 ).toLowerCase()  + str.substring( 1 );
        return strReturn;
    }

    /**
     * Indexed by a nibble value 0 to 15. It is initialised during class initialisation, before any
     * method can call _toHexString.
     */
    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    public static String removePort( String  sHeaderIPAndPort ) {
        String  sIP = sHeaderIPAndPort;
        int     iPos01 = sIP.indexOf('[');
        int     iPos02 = sIP.lastIndexOf( ']' );

        if ( iPos01 >= 0 && iPos02 > 0 &&
                iPos02 > iPos01 )
        {
            sIP = sIP.substring( iPos01 + 1, iPos02 );
        }
        else    if ( StringUtils.charCount( sIP, ':' ) == 1 )
        {
            iPos01 = sIP.lastIndexOf( ':' );
            sIP = sIP.substring( 0, iPos01 );
        }
        sIP = sIP.replace( "[", "" );
        sIP = sIP.replace( "]", "" );

        return ( sIP );
    }

    /** Replace all occurrences of the key with value */
    public static String replace(String text, String key, String value) {
        return replace(text, key, value, -1);
    }

    /**
     * The key is matched literally, not as a regular expression. A negative maxReplacements means
     * no limit, and zero returns text untouched. Scanning resumes after each match, so inserted
     * values are not rescanned; replace("a-b-c", "-", "+", 1) gives "a+b-c".
     */
    public static String replace(String text, String key, String value, int maxReplacements) {
        if (isEmpty(text) || isEmpty(key) || value == null || maxReplacements == 0) {
            return text;
        }

        int startAt = 0;
        int nextAt = text.indexOf(key, startAt);
        if (nextAt < 0) {
            return text;
        }

        int keyLen = key.length();
        int diffLen = value.length() - keyLen;
        diffLen = diffLen < 0 ? 0 : diffLen;

        // Only sizes the builder: the growth per match times an expected count, 16 when unlimited
        // and capped at 64. It never limits the replacements.
        int expectedReplacements = maxReplacements < 0 ? 16 : maxReplacements;
        expectedReplacements = expectedReplacements > 64 ? 64 : expectedReplacements;
        int buffSize = text.length() + (diffLen * expectedReplacements);
        StringBuilder result = new StringBuilder(buffSize);

        while (nextAt >= 0) {
            result.append(text.substring(startAt, nextAt)).append(value);
            startAt = nextAt + keyLen;
            maxReplacements--;
            if (maxReplacements == 0) {
                break;
            }
            nextAt = text.indexOf(key, startAt);
        }
        result.append(text.substring(startAt));
        return result.toString();
    }

    /**
     * Null, empty or non-numeric input returns defaultValue.
     */
    public static int safeParseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Each "+" becomes "%2B" first, so decoding keeps a literal plus instead of turning it into a
     * space. A malformed escape or null input is caught, and s is returned.
     */
    public static String sipUnescape(String s) {
        try {
            return URLDecoder.decode(replace(s, "+", "%2B"));
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * Two nulls count as a match; exactly one null does not.
     */
    private static boolean startsWith(String str, String prefix, boolean ignoreCase) {
        if (str == null || prefix == null) {
            return (str == null && prefix == null);
        }
        if (prefix.length() > str.length()) {
            return false;
        }
        return str.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean startsWithIgnoreCase(String value, String start) {
        return startsWith(value, start, true);
    }

    public static boolean stringsEqual(String s1, String s2) {
        if (s1 != null) {
            return s1.equals(s2);
        }
        return s2 == null;
    }

    public static String toString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static String upperCaseFirstCharacter(String str) {
        String strReturn;
        if (!StringUtils.isValid(str))
            strReturn = str;
        else
            strReturn = Character.toUpperCase(str.charAt(0)) + str.substring(1);
        return strReturn;
    }

    /**
     * Only destinations that do not start with "sip:" or "<sip:" (case-sensitive) and contain only
     * phone-number characters are cleaned. For example, "(555) 123-4567" becomes "5551234567",
     * while text with letters is returned unchanged.
     */
    public static String validateSipDestination(String destination) {
        if (!isValid(destination)) {
            return destination;
        }

        // Check if destination looks like sip uri
        if (!(destination.startsWith("sip:") || destination.startsWith("<sip:"))) {
            // Check if destination looks like phone number
            if (m_sNumberValidatePattern.matcher(destination).matches()) {
                destination = m_sNumberCleanupPattern.matcher(destination).replaceAll("");
            }
        }

        return destination;
    }

    /**
     * Returns url only when java.net.URL accepts it, which needs a protocol it knows; otherwise,
     * and for null or empty input, it returns null.
     */
    public static String validateUrl(String url) {
        if (!isValid(url)) {
            return null;
        }
        try {
            new URL(url);
            return url;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lines are added with chainable add() calls, and dump logs them as a framed block.
     */
    public static class Box {
        private List<String> lines;
        public Box() {
            lines = new ArrayList<>();
        }

        private String getString(char ch, int count) {
            StringBuffer buffer = new StringBuffer();
            for(int i = 0; i < count; i++) {
                buffer.append(ch);
            }
            return buffer.toString();
        }

        public Box add(String line) {
            lines.add(line);
            return this;
        }

        /**
         * Lines "ab" and "abcd" give maxWidth 4 and fillWidth 6, so the border is 12 asterisks and
         * "ab" is printed as "***  ab  ***". An odd leftover space goes on the right, and an empty
         * box prints two borders of 8 asterisks.
         */
        public void dump(int level, String tag) {
            int maxWidth = 0;
            for(String line : lines) {
                maxWidth = Math.max(maxWidth, line.length());
            }
            int fillWidth = maxWidth + 2;
            int margin = 3;
            Log.println(level, tag, getString('*', maxWidth + margin * 2 + 2));
            for(String line : lines) {
                int leftPadLength = (fillWidth - line.length()) / 2;
                int rightPadLength = fillWidth - line.length() - leftPadLength;
                Log.println(level, tag, "***" + getString(' ', leftPadLength) + line + getString(' ', rightPadLength) + "***");
            }
            Log.println(level, tag, getString('*', maxWidth + margin * 2 + 2));
        }
    }
}
