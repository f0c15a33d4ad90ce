/*
 * Discovers a provisioning URL on the local network and turns the data behind it into a Profile
 * for the listener. start() opens a receive socket and launches two threads: one multicasts a SIP
 * SUBSCRIBE naming that socket's port, once per round while the shared m_trial counter stays at or
 * below 2; the other answers each incoming request with a 200 OK and searches its XML body for an
 * ExecuteItem URI. The fetched data is applied in a task on the Biz queue. When the receive thread
 * ends it closes the socket and interrupts the broadcast thread.
 */
package com.telvafen.syronor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.telvafen.syronor.util.HttpUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.channels.ClosedByInterruptException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Provisioning
 *
 * Multicasts a SIP SUBSCRIBE to port 5060 and waits on a local
 * socket for a reply carrying the provisioning URL.
 *
 * The SUBSCRIBE is sent up to 2 times; provisioning terminates
 * once a response is received or the receive thread is stopped.
 *
 */
public class Provisioning2 {
    static final String TAG = Global.tag("Provisioning2");

    /**
     * Receives the Profile built from provisioning data; it is called from inside the task handed
     * to Biz.Instance.enqueueTask.
     */
    public interface Listener {
        void onProvProfile(Profile profile);
    }

    private Context m_context;

    /**
     * SIP lines end in CRLF; used for every header line and for the empty line that ends each
     * message.
     */
    private static final String NL = "\r\n";

    private Thread m_recvThread = null;
    Listener m_listener = null;

    /**
     * One generator shared by all instances, supplying the digits of tags, branches and Call-IDs.
     */
    private static Random m_sRand = new Random();
    /**
     * Number of the current SUBSCRIBE round. The broadcast thread sets it to 1 and increments it,
     * and start() resets it to 0 to get more rounds.
     */
    private AtomicInteger m_trial = new AtomicInteger(0);

    public Provisioning2(Context ctx) {
        m_context = ctx;
    }


    /**
     * Starts discovery once. Calling it again while the receive thread is alive starts no new
     * threads but resets the round counter, so the broadcast loop, which stops once the count
     * passes 2, sends further rounds. The reset matters only while the broadcast thread is still
     * looping.
     */
    public synchronized void start() {
        if(m_listener == null)
            return;
        if(m_recvThread!=null) {
            Log.i(TAG, "reset provisioning counter");
            m_trial.set(0);
            return;
        }
        _startBroadcastThread();
    }


    /**
     * Interrupting the receive thread is enough. Its loop sees the flag once the current receive
     * times out, then closes the socket and interrupts the broadcast thread itself.
     */
    public synchronized void stop() {
        if (m_recvThread != null) {
            m_recvThread.interrupt();
            m_recvThread = null;
        }
    }


    private static final String MCAST_ADDRESS = "224.0.1.75";

    /**
     * Builds the SUBSCRIBE request, or returns null when there is no connected Wi-Fi with a known
     * MAC. fromport is the receive socket's port, written into Via and Contact so the reply
     * reaches that socket rather than the short-lived sending socket.
     */
    private String _makeSubscribeMsg(int fromport) {
        NetInfo netInfo = getNetInfo();
        if (netInfo == null)
            return null;

        // The MAC arrives upper-cased from getNetInfo; stripping the colons turns six hex pairs
        // into twelve characters for the SIP user part.
        String macwithouts = netInfo.mac.replaceAll(":", "");

        StringBuffer buf = new StringBuffer();
        buf.append("SUBSCRIBE sip:MAC%3a" + macwithouts + "@provisioning.vendor.example SIP/2.0").append(NL);
        buf.append("From: <sip:MAC%3a" + macwithouts + "@provisioning.vendor.example>;tag=" + _makeTag()).append(NL);
        buf.append("To: <sip:MAC%3a" + macwithouts + "@provisioning.vendor.example>").append(NL);
        buf.append("Via: SIP/2.0/UDP " + netInfo.ip +":" + fromport + ";branch=" + _makeBranch()).append(NL);
        buf.append("Call-ID: " + _makeCallId() + "@" + netInfo.ip).append(NL);
        buf.append("CSeq: 1 SUBSCRIBE").append(NL);
        // The Event parameters report the Android release, the build increment and the device
        // model.
        buf.append("Event: ua-profile;version=\"android/" + Build.VERSION.RELEASE + "/" + Build.VERSION.INCREMENTAL + "\";model=\"" + Build.MODEL + "\"").append(NL);
        buf.append("User-Agent: " + Global.getUserAgent()).append(NL);
        buf.append("Expires: 0").append(NL);
        buf.append("Accept: application/url").append(NL);
        buf.append("Contact: <sip:" + netInfo.ip + ":" + fromport + ">").append(NL);
        buf.append("Content-Length: 0").append(NL);
        buf.append(NL);

        return buf.toString();
    }

    /**
     * The z9hG4bK prefix marks a SIP branch as unique per transaction; 10 random digits follow it.
     */
    private String _makeBranch() {
        return "z9hG4bK-"+randString(10);
    }

    private String _makeCallId() {
        return randString(12);
    }

    private String _makeTag() {
        return randString(8);
    }


    /**
     * Opens a socket on a port the system chooses and retries up to 10 times if creation fails.
     * The 3000 ms timeout makes receive return regularly so the receive loop can check for
     * interrupts. After 10 failures it returns null, and then no threads are started.
     */
    private DatagramSocket _createRecvSocket() {
        SocketException lastExcp = null;
        for(int i=0; i<10; ++i) {
            try {
                DatagramSocket recvSock = new DatagramSocket();
                recvSock.setSoTimeout(3000);
                return recvSock;
            } catch (SocketException e) {
                lastExcp = e;
            }
        }

        Log.e(TAG, "Couldn't create provisioning recv socket, last exception: ", lastExcp);
        return null;
    }


    /**
     * The socket must exist first because its port goes into the message. m_recvThread is assigned
     * before that thread starts, so its own clearing of the field at exit cannot be overwritten
     * afterwards.
     */
    private void _startBroadcastThread() {
        final DatagramSocket recvSock = _createRecvSocket();
        if(recvSock == null)
            return;
        final String subscribeMsg = _makeSubscribeMsg(recvSock.getLocalPort());

        Log.i(TAG, "broadcastSubscribe port = "+recvSock.getLocalPort());

        // prov start thread
        final Thread broadcastThread = new Thread("ProvBroadcast") {

            public AtomicBoolean shouldStop = new AtomicBoolean(false);

            private String address = (MCAST_ADDRESS);
            private String msg = subscribeMsg;

            // Sends round 1, sleeps 30 s, increments to 2, sends again, sleeps 30 s and increments
            // to 3, which ends the loop. Without a reset from start() it runs about 60 seconds, or
            // stops at once if interrupted during a sleep. Each round uses a fresh sending socket.
            public void run() {
                m_trial.set(1);
                while(m_trial.get()<=2 && !this.isInterrupted()) {
                    DatagramSocket ds = null;
                    try {
                        Log.i(TAG, "trial " + m_trial.get() + ", send msg to addr " + address +  ", msg: " + msg);
                        ds = new DatagramSocket();
                        final DatagramPacket dp = new DatagramPacket(msg.getBytes(), msg.length(), InetAddress.getByName(address), 5060);
                        ds.send(dp);
                    } catch (Exception e) {
                        Log.i(TAG, "error sending msg: " + e);
                    }
                    try {
                        if (ds != null)
                            ds.close();
                    } catch (Exception e) {
                        Log.i(TAG, "exception in provisioning broadcast thread: " + e);
                        // catch broadcastThread is interrupted
                        if (this.isInterrupted())
                            break;
                    }

                    try {
                        // An interrupt from the receive thread normally lands in this sleep and
                        // ends the loop.
                        Thread.sleep(1000 * 30);
                    } catch (InterruptedException e) {
                        Log.i(TAG, "broadcast thread interrupted");
                        break;
                    }
                    m_trial.incrementAndGet();
                }
                Log.i(TAG, "Finished broadcast thread");
            }
        };
        broadcastThread.start();

        // prov recv thread
        m_recvThread = new Thread("ProvRecv") {
            @Override
            public void run() {
                final byte[] buf = new byte[4096];
                for (;;) {
                    try {
                        if(this.isInterrupted()) {
                            break;
                        }

                        if(!_tryWaitProvResponse(recvSock, buf))
                            continue;
                    } catch(ClosedByInterruptException ie)
                    {
                        break;
                    }
                    catch(Exception e) {
                        Log.i(TAG, "exception in provisioning recv thread: " + e);

                        try {
                            Thread.sleep(1000 * 2);
                        } catch (InterruptedException ie) {
                            Log.i(TAG, "recv thread interrupted");
                            break;
                        }
                        continue;
                    }
                    // Reached only when _tryWaitProvResponse returned true.
                    break;
                }

                // Clearing the field lets a later start() launch a fresh pair of threads.
                m_recvThread = null;
                try {
                    if(recvSock!=null)
                        recvSock.close();
                }
                catch (Throwable t){}

                Log.i(TAG, "Finished recv thread, interrupted externally = "+isInterrupted());

                // Runs whichever way the receive loop ended, so further SUBSCRIBE rounds stop once
                // receiving has stopped.
                broadcastThread.interrupt();
            }
        };
        m_recvThread.start();
    }


    /**
     * Waits once for a packet, answers it with a 200 OK and hands any ExecuteItem URI in its body
     * to the profile loader. Returns false on a timeout, an empty or blank packet, or a body
     * without XML. Otherwise the result is the gotProv flag as it stands after parsing, and only
     * the queued profile task sets it.
     */
    private boolean _tryWaitProvResponse(final DatagramSocket recvSocket, byte buf[]) throws IOException, ParserConfigurationException, SAXException {
        final DatagramPacket rdp = new DatagramPacket(buf, buf.length);

        Log.i(TAG, "waiting for packet on port "+recvSocket.getLocalPort());
        try {
            recvSocket.receive(rdp);
        } catch(SocketTimeoutException ste) {
            return false;
        }
        if (rdp.getLength() == 0)
            return false;
        String msg = new String(rdp.getData(), 0, rdp.getLength());
        msg = msg.trim();
        if (G.D)
            Log.d(TAG, "Received msg from " + rdp.getAddress() + ":" + rdp.getPort() + ": " + msg);

        if (!StringUtils.isValid(msg))
            return false;

        // extract XML from msg
        StringBuffer xmlMsgBdy = new StringBuffer();
        List<String> headers = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new StringReader(msg), 4096);
        for (String readLine; (readLine = reader.readLine()) != null;) {
            readLine = readLine.trim();

            if(readLine.length()==0)
            {
                if(xmlMsgBdy.length()==0)
                    readLine = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
                else
                    continue;
            }
            else {
                if (xmlMsgBdy.length()==0) {
                    headers.add(readLine);
                    continue;
                }
            }

            xmlMsgBdy.append(readLine);
        }

        // msg to send back
        StringBuffer sendmsg = new StringBuffer();
        // The reply keeps Via, From, Contact, Max-Forwards, Call-ID and CSeq as received, matched
        // case-insensitively. It adds a fresh tag to To and drops every other line, including the
        // request line.
        sendmsg.append("SIP/2.0 200 OK").append(NL);
        for(String header: headers)
        {
            final String theHeader = header.toLowerCase();
            final boolean copyAsIs = theHeader.startsWith("contact:")||theHeader.startsWith("max-forwards:")||theHeader.startsWith("from:")||theHeader.startsWith("via:");
            boolean skip = false;

            // To is written without a line end, and the loop variable is then swapped for the tag
            // so that the shared append below finishes the line: To: <sip:x> becomes To:
            // <sip:x>;tag= followed by 8 digits.
            if(theHeader.startsWith("to:"))
            {
                sendmsg.append(header);
                header = ";tag="+_makeTag();
            }
            else
                skip = !copyAsIs&&!theHeader.startsWith("call-id")&&!theHeader.startsWith("cseq");

            if(skip)
                continue;

            sendmsg.append(header).append(NL);
        }
        sendmsg.append("User-Agent: " + Global.getUserAgent()).append(NL); // user agent
        sendmsg.append("Content-Length: 0").append(NL);
        sendmsg.append(NL);

        // send response
        Log.v(TAG, "Sending reply to "+rdp.getAddress()+":"+rdp.getPort()+": "+sendmsg.toString());
        // The reply goes from a separate socket back to the sender's address and port, and is sent
        // even when the body then turns out to hold no XML.
        DatagramSocket sendSocket = new DatagramSocket();
        final DatagramPacket rsp = new DatagramPacket(sendmsg.toString().getBytes(), sendmsg.toString().length(), rdp.getAddress(), rdp.getPort());
        sendSocket.send(rsp);
        sendSocket.close();

        // extract XML
        String xml = xmlMsgBdy.toString().trim();
        if(!StringUtils.isValid(xml))
            return false;

        final AtomicBoolean gotProv = new AtomicBoolean(false);

        XMLReader xr = _createXmlReader();
        xr.setContentHandler(new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                super.startElement(uri, localName, qName, attributes);

                // Only the URI attribute of ExecuteItem elements is used. Each such element with a
                // valid URI triggers its own fetch and its own queued profile update.
                if ("ExecuteItem".equals(localName)) {
                    String provUri = attributes.getValue("URI");
                    if (!StringUtils.isValid(provUri))
                        return;
                    Log.i(TAG, "Got provisioning url: " + provUri);

                    String provData = null;
                    try {
                        // The content is fetched here on the receive thread; only the profile
                        // lookup and update are queued.
                        provData = StringUtils.getContentFromUri(provUri);

                        final String pdata = provData;
                        // load profile and notify
                        Biz.Instance.enqueueTask(() -> {
                            try {
                                // A profile found by the GUID in the data is updated; if none is
                                // found, a new Profile is created and filled from the same data.
                                Profile profile = Profile.findProfileByGUID(getGUID(pdata));
                                if(profile==null)
                                    profile = new Profile(null);
                                profile.updateProfile(pdata);

                                m_listener.onProvProfile(profile);
                                gotProv.set(true);
                            }
                            catch(Profile.ClientTooOldException ctoe)
                            {
                                // A ClientTooOldException drops this data and leaves gotProv
                                // unchanged.
                                Log.i(TAG, "tryWaitProvResponse: received response from new PBX, ignoring");
                            }
                            catch (Exception e)
                            {
                                Log.e(TAG, "tryWaitProvResponse: error ", e);
                            }
                        });
                    } catch (Exception e) {
                        Log.e(TAG, "tryWaitProvResponse: error ", e);
                    }
                }
            }
        });
        // Parse errors are only logged, so a malformed body returns whatever gotProv held at that
        // point.
        try {
            xr.parse(new InputSource(new ByteArrayInputStream(xml.getBytes())));
        } catch (Exception e) {
            Log.e(TAG, "sax err: "+e);
        }

        Log.i(TAG, "_tryWaitProvResponse: success = "+gotProv.get()+", sent to "+rdp.getAddress()+":"+rdp.getPort()+" message: '"+sendmsg.toString()+"'");
        return gotProv.get();
    }


    public static class InvalidUrl extends Exception {
    }

    /**
     * Holder for the upper-cased MAC and the dotted IPv4 text of the Wi-Fi connection.
     */
    private static class NetInfo {
        String mac;
        String ip;
    }


    /**
     * Returns null unless the active network is connected and the Wi-Fi manager reports a
     * connection with a MAC.
     */
    private NetInfo getNetInfo() {
        NetworkInfo ni = getNetworkInfo();
        if (ni == null || !NetworkInfo.State.CONNECTED.equals(ni.getState()))
            return null;

        WifiManager wm = (WifiManager) m_context.getSystemService(Context.WIFI_SERVICE);
        if (wm == null)
            return null;
        WifiInfo wi = wm.getConnectionInfo();
        if (wi == null || wi.getMacAddress() == null)
            return null;

        NetInfo info = new NetInfo();
        info.mac = wi.getMacAddress().toUpperCase();
        info.ip = intToIp(wi.getIpAddress());
        return info;
    }


    private NetworkInfo getNetworkInfo() {
		ConnectivityManager cm = (ConnectivityManager) m_context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}


    /**
     * The int from WifiInfo holds the first octet in its lowest byte and the last in its highest.
     * Masking with 0xFF after each arithmetic shift drops the sign bits, so a top byte above 127
     * still prints as 128 to 255.
     */
    private String intToIp(int i) {
        return    ( i & 0xFF)+ "." +
                ((i >> 8 ) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                ( i >> 24	 & 0xFF) ;
    }


    /**
     * External general and parameter entities are turned off where the parser supports it; if it
     * rejects these features, the reader keeps its defaults.
     */
    private static XMLReader _createXmlReader() throws ParserConfigurationException, SAXException {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        SAXParser sp = spf.newSAXParser();
        XMLReader xr = sp.getXMLReader();
        try {
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            // parser does not support switching these features
        }
        return xr;
	}


    /**
     * Collects the text of each element since its start. When an element named EXTGUID, in any
     * case, ends right after its own start and text, the handler stores that text and throws
     * SAXException to stop parsing early. For <EXTGUID>abc</EXTGUID>, guid becomes abc.
     */
    private static class GuidHandler extends DefaultHandler {
        private String _key;
        private StringBuilder _value;
        String guid=null;

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
            super.characters(ch, start, length);
            if(_value!=null)
                _value.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            super.endElement(uri, localName, qName);
            // Any other end clears _key, so the end of an enclosing element cannot match on text
            // gathered from a child.
            if (_key != null && "EXTGUID".equals(_key.toUpperCase()) && _value != null) {
                guid = _value.toString();
                throw(new SAXException("Found GUID, stop XML parsing"));
            }else
                _key = null;
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            _key = localName;
            _value = new StringBuilder();
        }

    }


    /**
     * Returns the GUID found in provisioning XML, or null if there is none or parsing fails before
     * it. Throws IOException for invalid input. Every SAXException from parse is swallowed,
     * because GuidHandler uses one to stop.
     */
    public static String getGUID(String provData) throws IOException, ParserConfigurationException, SAXException {
        if(!StringUtils.isValid(provData))
            throw new IOException("No provisioning data");

        XMLReader xr = _createXmlReader();
        GuidHandler dh = new GuidHandler();

        xr.setContentHandler(dh);
        try {
            xr.parse(new InputSource(new ByteArrayInputStream(provData.getBytes())));
        } catch(SAXException ex) {
            // GuidHandler stops parsing this way once the GUID is found
        }
        return dh.guid;
    }


    /**
     * Creates the task but does not execute it. In the background it checks whether url answers as
     * a provisioning link; the check returns null on success or the exception that made it fail.
     * On success a valid url goes to Biz.Instance.reprovision; otherwise a dialog reports the
     * failure.
     */
    public static AsyncTask<Void, Void, Exception> newQrProvisioningTask(final Activity activity, final String url) {
        return new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                // A finishing activity gives a plain exception so that no check runs;
                // onPostExecute then returns early for the same reason.
                if (activity.isFinishing()) {
                    return new Exception();
                }
                if (G.D) {
                    Log.d(TAG, "checking QR link");
                }
                return HttpUtils.checkHttpHeaderIs3CXProv(url);
            }

            @Override
            protected void onPostExecute(Exception ex) {
                if (activity.isFinishing()) {
                    return;
                }
                if (ex == null) {
                    Log.w(TAG, "QR link checked, going to provision");
                    if (StringUtils.isValid(url)) {
                        Biz.Instance.reprovision(url, null, true);
                    } else {
                        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
                    }
                } else if (!isCancelled()) {
                    Log.w(TAG, "QR link check failed");
                    // A timeout selects the pbx_not_reached message, and any other exception
                    // selects fqdn_not_resolved.
                    int msgResId = (ex instanceof SocketTimeoutException) ? R.string.pbx_not_reached : R.string.fqdn_not_resolved;
                    AlertDialog dialog = DialogHelper.showTitledDialog(
                            activity,
                            activity.getString(R.string.provisioning_error_title),
                            activity.getString(msgResId));
                    // The activity may have begun finishing while the dialog was built, so it is
                    // checked again before the dialog is shown.
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                } else {
                    Log.w(TAG, "QR link check was cancelled");
                }
            }
        };
    }


    /**
     * Returns n random decimal digits; each byte is the character '0' plus a value from 0 to 9.
     * For example, n = 3 can give 407.
     */
    private String randString(int n) {
        byte[] bs = new byte[n];
        for(int i=0 ; i<n; ++i)
            bs[i]=(byte)('0'+Math.abs(m_sRand.nextInt(10)));

        return new String(bs);
    }

    /**
     * Must be called before start(), which does nothing while no listener is set.
     */
    public void setListener(Listener listener)
    {
        m_listener = listener;
    }
}
