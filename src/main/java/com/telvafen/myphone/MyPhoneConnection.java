/*
 * Keeps a client session with a phone server over HTTP. Each request is a protobuf GenericMessage,
 * Base64-encoded and placed in a SOAP envelope that is POSTed to the call URL, and the reply's
 * CallResult text is decoded back into a GenericMessage. Login, logout and async requests run one
 * at a time on a private HandlerThread. Login is a two-step nonce handshake that retries on
 * failure, swapping the primary and fallback URLs. After login, a separate thread reads a
 * long-lived GET stream of length-prefixed pushed messages and dispatches them through
 * MessageUtils to CallbackProxy. CallbackProxy forwards every event through
 * Biz.Instance.enqueueTask, updating MyPhoneState before the outer Callback runs, while
 * m_connectionState decides which requests may be sent.
 */
package com.telvafen.myphone;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Base64;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.telvafen.myphone.proto.ChatStatusType;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.GenericMessage;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.LoginInfo;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.ResponseExtensionsChanged;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.syronor.Biz;
import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor.util.HttpUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.util.FeatureProfiles;
import com.telvafen.vce.Line;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import com.telvafen.myphone.proto.Login;
import com.telvafen.myphone.proto.Logout;
import com.telvafen.myphone.proto.ResponseAcknowledge;

public class MyPhoneConnection {
	/**
	 * Built with no line and no callback, so it uses MyPhoneState.DEFAULT_INSTANCE; the
	 * constructor still starts a worker thread for it.
	 */
	public static final MyPhoneConnection DEFAULT_INSTANCE = new MyPhoneConnection(null, null);
	
	private static final String TAG = Global.tag("MyPhoneConnection");
	/**
	 * Attempts per runRequest call; the count restarts from zero after a successful relogin inside
	 * the loop.
	 */
	private static final int NUM_CONNECTION_ATTEMPTS = 3;
	/**
	 * Milliseconds to wait before retrying a failed login, unless the retry is an immediate switch
	 * from https to the fallback URL.
	 */
	private static final int RELOGIN_DELAY= 10000;
	/**
	 * Connect timeout in milliseconds, applied to every connection this class creates.
	 */
	private static final int CONNECT_TIMEOUT = 5000;
	/**
	 * Read timeout in milliseconds for call, file and upload connections; the download stream sets
	 * none, so its reads wait for server pushes.
	 */
	private static final int READ_TIMEOUT = 15000;
	/**
	 * The %s slot receives the Base64 form of the serialized GenericMessage; NO_WRAP encoding
	 * keeps it on one line inside the XML element.
	 */
	private static final String CALL_QUERY_TEMPLATE = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/" +
            "soap/envelope/\"><s:Body><Call xmlns=\"http://3cx.com/webservices\" xmlns:i=\"http://www.w3.org" +
            "/2001/XMLSchema-instance\"><request>%s</request></Call></s:Body></s:Envelope>";
	/**
	 * Marker searched for in the SOAP reply; its length is used to skip past it to the payload.
	 */
	private static final String CALL_RESULT_TAG = "<CallResult>";
	private static final int CALL_RESULT_TAG_LEN = CALL_RESULT_TAG.length();
	
	/**
	 * Receives the result of runRequestAsync; runRequest always returns a message, either the
	 * server's reply or an error acknowledge.
	 */
	public static interface AsyncRequestCallback {
		public void onRequestResult(GenericMessage msg);
	}
	
	public static interface Callback extends MessageUtils.ExtendedMessageHandler {
		public void onLoggedIn(Line line, LoginInfo loginInfo);
		public void onConnectionState(Line line, ConnectionState state);
	}
	
	/**
	 * Login moves the state to CONNECTING, then to CONNECTED or CONNECTION_FAILED; logout moves it
	 * through DISCONNECTING to DISCONNECTED.
	 */
	public static enum ConnectionState {
		UNINITIALIZED,
		CONNECTING,
		CONNECTION_FAILED,
		CONNECTED,
		DISCONNECTING,
		DISCONNECTED
	}
	
	/**
	 * Call URL cut at its last slash; the download stream URL is built on it.
	 */
	private String m_urlPrefix = null;
	/**
	 * Primary URL for requests; m_url2 is the alternate that login() falls back to, and both are
	 * read under synchronized(this) by the connection helpers.
	 */
	private String m_callUrl = null;
	private String m_url2 = null;
	/**
	 * Cleared at each login, attached to outgoing call, file and upload requests, and refilled
	 * from each response so the session carries across requests.
	 */
	private SimpleCookieManager m_cookies = new SimpleCookieManager();
	private Line m_line = null;
	private Callback m_callback = null;
	private CallbackProxy m_callbackProxy = new CallbackProxy();
    /**
     * Only the most recent stream thread is held; startDownloadStream replaces it and
     * _stopDownloadStream interrupts it and drops the reference.
     */
    private Thread m_downloadThread = null;
    private MyPhoneState m_state;
    private ConnectionState m_connectionState = ConnectionState.UNINITIALIZED;
    /**
     * Stays 0 until a login completes both steps with a server version that parses as a number.
     */
    private BigDecimal m_protocolVersion = new BigDecimal(0);
    /**
     * Requests posted to m_workerHandler run in post order on this single thread, so login, logout
     * and async requests never overlap.
     */
    private HandlerThread m_workerThread;
    private Handler m_workerHandler;
	
	/**
	 * Adapts events from the download thread and from login into tasks queued on Biz.Instance. For
	 * queues, conferences and system parameters it merges the message into m_state first, so the
	 * outer callback already sees the updated state.
	 */
	private class CallbackProxy implements MessageUtils.ExtendedMessageHandler {
		@Override
		public void onQueuesInfo(final Line line, final Queues msg) {
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					// The merge runs before the callback so that state read by the callback
					// includes this message.
					m_state.merge(msg);
					m_callback.onQueuesInfo(line, msg);
				}
			});
		}

		@Override
		public void onMyInfo(final Line line, final MyExtensionInfo msg) {
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					m_callback.onMyInfo(line, msg);
				}
			});
		}

		@Override
		public void onActiveConferences(final Line line, final Conferences msg) {
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					m_state.merge(msg);
					m_callback.onActiveConferences(line, msg);
				}
			});
		}

		@Override
		public void onGroupsInfo(final Line line, final Groups groups) {
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					m_callback.onGroupsInfo(line, groups);
				}
			});
		}

		@Override
		public void onExtensionsChanged(final Line line, final ResponseExtensionsChanged msg) {
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					m_callback.onExtensionsChanged(line, msg);
				}
			});
		}

		@Override
		public void onFileProgress(final Line line, final NotificationChatFileProgress msg) {
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					m_callback.onFileProgress(line, msg);
				}
			});
		}

		@Override
		public void onSystemParameters(final Line line, final ResponseSystemParameters msg) {
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					m_state.merge(msg);
					m_callback.onSystemParameters(line, msg);
				}
			});
		}

		@Override
		public void onPhonebookChanged(final Line line, final ResponseContactChanged msg) {
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					m_callback.onPhonebookChanged(line, msg);
				}
			});
		}

		@Override
		public void onChatTyping(final Line line, final ChatTyping msg) {
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					m_callback.onChatTyping(line, msg);
				}
			});
		}

		@Override
		public void onUnreadChatParties(final Line line, final ResponseUnreadMessagesCount msg) {
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					// Unread counts are dropped while the user's own chat status is Offline.
					if (m_state.getMyInfo().getChatStatus() != ChatStatusType.Offline) {
						m_callback.onUnreadChatParties(line, msg);
					}
				}
			});
		}
		
		/**
		 * Called when the push stream breaks. It relogs in with the current URL order unless a
		 * logout has already moved the state to DISCONNECTING or DISCONNECTED. The check reads
		 * m_state, which is updated by queued tasks, not m_connectionState.
		 */
		public void onDownloadStreamFailed() {
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					ConnectionState connState = m_state.getConnectionState();
					if (connState != ConnectionState.DISCONNECTING && connState != ConnectionState.DISCONNECTED) {
						Log.i(TAG, "download stream failed, relogin");
						login(m_callUrl, m_url2);
					}
				}
			});
		}

		/**
		 * m_state is updated before the outer callback, inside the same queued task, so the
		 * callback reads a matching state.
		 */
		public void onConnectionState(final ConnectionState connState) {
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					m_state.onConnectionState(connState);
					m_callback.onConnectionState(m_line, connState);
				}
			});
		}
		
		/**
		 * m_connectionState is set at once on the calling thread, so runRequest there sees
		 * CONNECTED straight away. m_state and the outer callback are updated later by the queued
		 * task, which reports onLoggedIn before onConnectionState.
		 */
		public void onLoggedIn(final LoginInfo loginInfo) {
			ConnectionState connState;
			if (loginInfo.getIsAuthenticated()){
				connState = ConnectionState.CONNECTED;
			} else {
				connState = ConnectionState.CONNECTION_FAILED;
			}
			if (G.D) {
				Log.d(TAG, "onLoggedIn: connectionState = " + connState);
			}
			m_connectionState = connState;
			final ConnectionState finalConnState = connState;
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					m_state.setLoginInfo(loginInfo);
					m_state.onConnectionState(finalConnState);
					m_callback.onLoggedIn(m_line, loginInfo);
					m_callback.onConnectionState(m_line, finalConnState);
				}
			});
		}

		@Override
		public void onMyChatMessages(final Line line, final ResponseMyMessages msg, final boolean isHistory) {
			Biz.Instance.enqueueTask(new Runnable() {
				@Override
				public void run() {
					// As with unread counts, chat messages are dropped while the user's chat
					// status is Offline.
					if (m_state.getMyInfo().getChatStatus() != ChatStatusType.Offline) {
						m_callback.onMyChatMessages(line, msg, isHistory);
					}
				}
			});
		}
	}
	
	/**
	 * Returns false before the first login, while m_callUrl is still null.
	 */
	public boolean isUsingHttps() {
		return m_callUrl != null && m_callUrl.startsWith("https://");
	}

	/**
	 * With a null line the shared default state is used; otherwise each connection gets its own
	 * MyPhoneState. The worker thread starts here and is stopped only by release().
	 */
	public MyPhoneConnection(Line line, Callback callback) {
		if (G.D) {
			Log.d(TAG, "memdebug create connection " + this + ", line = " + line);
		}
		
		m_state = line != null ? new MyPhoneState() : MyPhoneState.DEFAULT_INSTANCE;
		m_line = line;
		m_callback = callback;
		m_workerThread = new HandlerThread("MyPhone connection worker");
		m_workerThread.start();
		m_workerHandler = new Handler(m_workerThread.getLooper());
	}
	
	public MyPhoneState getState() {
		return m_state;
	}
    
    /**
     * Returns 0 until a login finishes both steps.
     */
    public BigDecimal getProtocolVersion() {
        return m_protocolVersion;
    }

    public String getUrl() {
        return m_callUrl;
    }
	
	/**
	 * Logs the first payload type found, in the order checked; for MyInfo it also logs each
	 * optional field that is present.
	 */
	private static void _analyzeMessage(GenericMessage msg)
	{
		if (msg.hasLoginRequest()) {
			Login loginMsg = msg.getLoginRequest();
			Log.vv(TAG, "parsed login: ", loginMsg);
			Log.vv(TAG, "parsed login: ", loginMsg.getUser(), ", ", loginMsg.getPassword());
		} else if (msg.hasLoginResponse()) {
			Log.v(TAG, "LoginResponse");
		} else if (msg.hasMyInfo()) {
			Log.v(TAG, "MyExtensionInfo");
			MyExtensionInfo info = msg.getMyInfo();
			Log.vv(TAG, "Action: ", info.getAction(), ", Id: ", info.getId());
			if (info.hasNumber()) { Log.vv(TAG, "Number changed: ", info.getNumber()); }
			if (info.hasMobileNumber()) { Log.vv(TAG, "MobileNumber changed: ", info.getMobileNumber()); }
			if (info.hasEmail()) { Log.vv(TAG, "Email changed: ", info.getEmail()); }
			if (info.hasQueueStatus()) { Log.vv(TAG, "QueueStatus changed: ", info.getQueueStatus()); }
			if (info.hasFirstName()) { Log.vv(TAG, "FirstName changed: ", info.getFirstName()); }
			if (info.hasLastName()) { Log.vv(TAG, "LastName changed: ", info.getLastName()); }
			if (info.hasActiveDevices()) { Log.vv(TAG, "ActiveDevices changed: ", info.getActiveDevices()); }
			if (info.hasCurrentProfile()) { Log.vv(TAG, "CurrentProfile changed: ", info.getCurrentProfile()); }
			if (info.hasVoiceMailBox()) { Log.vv(TAG, "VoiceMailBox changed: ", info.getVoiceMailBox()); }
			if (info.hasMyGroups()) { Log.vv(TAG, "MyGroups changed: ", info.getMyGroups()); }
			if (info.hasMyProfiles()) { Log.vv(TAG, "MyProfiles changed: ", info.getMyProfiles()); }
			if (info.hasDND()) { Log.vv(TAG, "DND changed: ", info.getDND()); }
			if (info.hasMyCalls()) { Log.vv(TAG, "MyCalls changed: ", info.getMyCalls()); }
			if (info.hasOfficeHours()) { Log.vv(TAG, "OfficeHours changed: ", info.getOfficeHours()); }
			if (info.hasChatStatus()) { Log.vv(TAG, "ChatStatus changed: ", info.getChatStatus()); }
			if (info.hasConnections()) { Log.vv(TAG, "Connections changed: ", info.getConnections()); }
		} else if (msg.hasLookupResult()) {
			Log.v(TAG, "LookupResult");
		} else if (msg.hasFileResult()) {
			Log.v(TAG, "FileResult");
		} else if (msg.hasCallHistory()) {
			Log.v(TAG, "CallHistory");
		} else if (msg.hasCallHistoryCount()) {
			Log.v(TAG, "CallHistoryCount");
		} else if (msg.hasExtensions()) {
			Log.v(TAG, "Extensions");
		} else if (msg.hasAcknowledge()) {
			Log.v(TAG, "Acknowledge");
		} else if (msg.hasGroupsInfo()) {
			Log.vv(TAG, "GroupsInfo: ", msg.getGroupsInfo());
		} else if (msg.hasMyChatMessages()) {
			Log.v(TAG, "MyChatMessages");
		}
	}
	
	/**
	 * Decoding and parse errors are logged and not thrown.
	 */
	private static void _analyzeMessageB64(String base64String)
	{
		try {
			Log.vv(TAG, "_analyzeMessageB64 '", base64String, '"');
			_analyzeMsgBytes(Base64.decode(base64String, Base64.DEFAULT));
		} catch (Exception e) {
			Log.e(TAG, "msg parse error: ", e);
		}
	}
	
	private static void _analyzeMessageB64(char[] charArray, int len)
	{
		try {
			Log.vv(TAG, "_analyzeMessageB64 array '", new String(charArray, 0, len), '"');
			// Encodes the first len chars as UTF-8 so the Base64 decoder gets bytes.
			byte[] temp = CHARSET.encode(CharBuffer.wrap(charArray, 0, len)).array();
			_analyzeMsgBytes(Base64.decode(temp, Base64.DEFAULT));
		} catch (Exception e) {
			Log.e(TAG, "msg parse error: ", e);
		}
	}
	
	private static void _analyzeMsgBytes(byte[] decoded) throws InvalidProtocolBufferException {
		Log.vv(TAG, "bytes len = ", decoded.length);
		GenericMessage msg = GenericMessage.parseFrom(new ByteArrayInputStream(decoded));
		_analyzeMessage(msg);
	}

	/**
	 * m_callUrl is copied under the lock so that a concurrent login() changing the URL cannot
	 * affect this connection midway. contentLength must be the body's byte count; runRequest
	 * passes query.length(), which matches because the template and the Base64 text are both
	 * ASCII.
	 */
	private HttpURLConnection _createCallConnection(int contentLength) throws IOException, KeyManagementException, NoSuchAlgorithmException {
		String callUrl;
		synchronized (this) {
			callUrl = m_callUrl;
		}
		
        if (G.D) {
        	Log.dv(TAG, "creating connection, url = ", callUrl);
        }
        HttpURLConnection connection = HttpUtils.createConnection(callUrl);

        connection.setRequestMethod("POST");
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setRequestProperty("Content-Length", String.valueOf(contentLength));
        connection.setRequestProperty("Content-Type",  "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction","\"http://3cx.com/webservices/Call\"");
        connection.setRequestProperty("Accept-Encoding", "identity");
        connection.setRequestProperty("User-Agent", "");
        connection.setRequestProperty("Expect", "100-continue");
        // Sends back the cookies stored from earlier responses, which carry the server session.
        if (m_cookies != null) {
        	m_cookies.setCookies(connection);
        }
        return connection;
	}
	
	/**
	 * Opens the GET push stream for a session. The session id and password hash are URL-encoded
	 * into the query, and no cookies or read timeout are set. m_urlPrefix is read under the lock,
	 * as login() rewrites it.
	 */
	private HttpURLConnection _createDownloadConnection(String sessionId, String passwordHash) throws IOException, KeyManagementException, NoSuchAlgorithmException {
		String encodedSess = Uri.encode(sessionId);
		String encodedPass = Uri.encode(passwordHash);
        String downloadUrl;
        synchronized (this) {
            downloadUrl = m_urlPrefix + "/a.MyPhoneAsyncHandler?sessionId=" + encodedSess + "&pass=" + encodedPass;
        }
        HttpURLConnection connection = HttpUtils.createConnection(downloadUrl);
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        connection.setDoOutput(false);
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setRequestProperty("Accept-Encoding", "identity");
        connection.setRequestProperty("User-Agent", "");
        return connection;
	}
	
	/**
	 * Wraps a failed ResponseAcknowledge in a GenericMessage, so callers always receive a message
	 * even when no reply was parsed.
	 */
	private static GenericMessage _createErrorAck(String resultMsg) {
		return MessageUtils.makeGeneric(ResponseAcknowledge.newBuilder().setSuccess(false).setMessage(resultMsg).build());
	}
	
	/**
	 * Builds a cookie-carrying GET for a file URL given in full by the caller, unlike call
	 * connections, which use m_callUrl.
	 */
	private HttpURLConnection _createFileConnection(String url) throws IOException, KeyManagementException, NoSuchAlgorithmException {
		synchronized (this) {
		}
		
        if (G.D) {
        	Log.dv(TAG, "creating connection, url = ", url);
        }
        HttpURLConnection connection = HttpUtils.createConnection(url);

        connection.setRequestMethod("GET");
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setRequestProperty("User-Agent", "");
        if (m_cookies != null) {
        	m_cookies.setCookies(connection);
        }
        return connection;
	}
	
	/**
	 * Takes the text between the first "<CallResult>" and the next "</". For example, a reply
	 * containing "<CallResult>XYZ=</CallResult>" yields "XYZ=", which is Base64-decoded and
	 * parsed. A missing tag or close tag yields a "Couldn't parse request result" acknowledge, and
	 * a decode or parse failure yields "Couldn't parse message".
	 */
	private static GenericMessage _extractCallResult(String result) {
		GenericMessage ret = null;
		
		int crStart = result.indexOf(CALL_RESULT_TAG);
		if (crStart >= 0) {
			int crEnd = result.indexOf("</", crStart + CALL_RESULT_TAG_LEN);
			if (crEnd >= 0) {
				String messageStr = result.substring(crStart + CALL_RESULT_TAG_LEN, crEnd);
				Log.vv(TAG, "call result str: '", messageStr, "'");
				
				try {
					byte[] decoded = Base64.decode(messageStr, Base64.DEFAULT);
					Log.vv(TAG, "bytes len = ", decoded.length);
					GenericMessage msg = GenericMessage.parseFrom(new ByteArrayInputStream(decoded));
					Log.v2(TAG, "_extractCallResult: msg = " + msg);
					ret = msg;
				} catch (Exception e) {
					Log.e(TAG, "msg parse error: ", e);
					String errMsg = "Couldn't parse message";
					ret = _createErrorAck(errMsg);
				}
			} else {
				ret = _createErrorAck("Couldn't parse request result");
			}
		} else {
			ret = _createErrorAck("Couldn't parse request result");
		}
		
		return ret;
	}
	
	/**
	 * These buffers are shared between calls. Every caller of _getContent runs on the worker
	 * thread, so calls never overlap.
	 */
	private char[] m_readResponseBuf = new char[16384];
	private static final Charset CHARSET = Charset.forName("UTF-8");
	private StringBuilder m_getContentBuffer = new StringBuilder(2048);
	
	/**
	 * Reads the whole stream to its end into the shared builder. contentLen only sizes the
	 * BufferedReader: a negative value gives 2048, and runRequest always passes 2048. The stream
	 * is closed through the reader on success.
	 */
	private String _getContent(InputStream stream, int contentLen) throws IOException {
		m_getContentBuffer.setLength(0); // reset the string
		int defaultLen = contentLen < 0 ? 2048 : contentLen; // 2K default
		try {
		    BufferedReader reader = new BufferedReader(new InputStreamReader(stream), defaultLen);
		    int numRead = 0;
		    while ((numRead = reader.read(m_readResponseBuf)) > 0) {
		    	m_getContentBuffer.append(m_readResponseBuf, 0, numRead);
		    }
		    if (G.D) {
			    Log.dv(TAG, "read content with buf, len = " + m_getContentBuffer.length(), ", capacity = ", m_getContentBuffer.capacity());
		    }
		    reader.close();
		    return m_getContentBuffer.toString();
		} catch (Exception e)
		{
			Log.e(TAG, "getContent failed: ", e);
			throw e;
		}
	}
	
	/**
	 * Two-step login. The first request, without a password, returns a nonce; the second sends
	 * MD5(authPassword + nonce). It is synchronized and returns false without sending anything
	 * once logout has begun. It returns true after the second reply even when that reply is not
	 * authenticated; onLoggedIn then sets CONNECTION_FAILED, and no retry is scheduled.
	 */
	private synchronized boolean _loginSync() {
		if (m_connectionState == ConnectionState.DISCONNECTING || m_connectionState == ConnectionState.DISCONNECTED) {
			if (G.D) {
				Log.d(TAG, "cancel login because logout was called");
			}
			return false;
		}
		
		// Clearing the cookies keeps the previous session's cookie off both login requests.
		m_cookies.clear();
		Login login = Login.newBuilder()
				.setUser(m_line.getConfiguration().user)
				.setClientVersion("1.5")
				.setClientInfo(Global.getUserAgent())
				.setProtocolVersion("1.8")
				.build();
		
		// CONNECTING keeps runRequest retrying the login requests; it stops retrying them once the
		// state changes.
		_setConnectionState(ConnectionState.CONNECTING);
		GenericMessage result = runRequest(login, true);
		Log.vv(TAG, "login: result msg = ", result);
		
		if (result != null && result.hasLoginResponse()) {
			LoginInfo li = result.getLoginResponse();
			String nonce = li.getNonce();
			Log.vv(TAG, "nonce: '", nonce, "', has isAuth = ", li.hasIsAuthenticated(),
					", isAuth: ", li.getIsAuthenticated(),
					", update available: ", li.getUpdateAvailable(), ", validation message: '", li.getValidationMessage(), "'");
			
			// For example, authPassword "p" with nonce "n" hashes the string "pn".
			String pwHash = StringUtils.calcMd5(m_line.getConfiguration().authPassword + nonce);
			Log.vv(TAG, "hash = '", pwHash, "', len = ", pwHash.length());
					
			Login pwLogin = Login.newBuilder().setUser(m_line.getConfiguration().user)
					.setPassword(pwHash)
					.setClientVersion("1.5")
					.setClientInfo(Global.getUserAgent())
					.setProtocolVersion("1.8")
					.build();

            // try to check and parse protocol version
            BigDecimal parsedProtocolVersion;
            // A version such as "15.0" parses to 15.0; text that is not numeric fails the login
            // before the password hash is sent.
            try {
                parsedProtocolVersion = new BigDecimal(result.getLoginResponse().getServerVersion());
            } catch (Exception e) {
                _setConnectionState(ConnectionState.CONNECTION_FAILED);
                return false;
            }
        	
        	result = runRequest(pwLogin, true);
        	
        	if (result != null && result.hasLoginResponse()) {
        		LoginInfo loginResp = result.getLoginResponse();
                String nonce2 = loginResp.getNonce();
                Log.vv(TAG, "nonce2: '", nonce2, "', has isAuth = ", loginResp.hasIsAuthenticated(), ", validation msg: ", loginResp.getValidationMessage()
                        + ", sessionId: " + loginResp.getSessionId() + ", ext " + loginResp.getExtensionId());
                // The parsed version is kept only once the second step succeeds.
                m_protocolVersion = parsedProtocolVersion;
                m_callbackProxy.onLoggedIn(loginResp);
                return true;
        	} else {
                _setConnectionState(ConnectionState.CONNECTION_FAILED);
                return false;
        	}
		}
		
        _setConnectionState(ConnectionState.CONNECTION_FAILED);
        return false;
	}
	
	public void login(final String url, final String url2) {
		synchronized (this) {
			m_callUrl = url;
			m_url2 = url2;
			if (!StringUtils.isValid(m_callUrl)) {
				m_callUrl = m_url2;
			}
			if (!StringUtils.isValid(m_url2)) {
				m_url2 = m_callUrl;
			}

			int lastSlash = m_callUrl.lastIndexOf('/');
			m_urlPrefix = (lastSlash >= 0) ? m_callUrl.substring(0, lastSlash) : m_callUrl;
		}
		
		final boolean willToggleToHttpIfUnsuccessful = m_callUrl != null && 
				m_callUrl.startsWith("https://") && !m_url2.startsWith("https://"); 
		
		if (G.D) {
			Log.dv(TAG, "login: url = ", m_callUrl, ", urlPrefix = ", m_urlPrefix, ", url2 = ", m_url2, ", will toggle to http is unsuccessful: ", willToggleToHttpIfUnsuccessful);
		}
		
		m_workerHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!_loginSync()) {
					// Only CONNECTION_FAILED schedules a retry; a login cancelled by logout leaves
					// the state at DISCONNECTING or DISCONNECTED and stops there.
					if (m_connectionState == ConnectionState.CONNECTION_FAILED) {
						if (G.D) {
							Log.d(TAG, "login failed, scheduling relogin after " + (willToggleToHttpIfUnsuccessful ? 0 : RELOGIN_DELAY) + " ms");
						}
						
						Biz.Instance.enqueueTaskDelayed(new Runnable() {
							@Override
							public void run() {
								login(m_url2, m_callUrl);
							}
						}, willToggleToHttpIfUnsuccessful ? 0 : RELOGIN_DELAY);
					}
				}
			}
		});
	}
	
	/**
	 * Stops the push stream at once on the caller's thread. On the worker thread it then sets
	 * DISCONNECTING, which also cancels any later queued login, and sends Logout with
	 * okIfNotConnected set so the request goes out whatever the state. release() runs right after
	 * posting; quitSafely still runs messages already due, including this logout.
	 */
	public void logout() {
		_stopDownloadStream();
		m_workerHandler.post(new Runnable() {
			@Override
			public void run() {
				boolean wasConnected = m_connectionState == ConnectionState.CONNECTED;
				_setConnectionState(ConnectionState.DISCONNECTING);
	
				if (G.D) {
					Log.dv(TAG, "sending logout request, conn state = ", m_connectionState, ", was connected: ", wasConnected);
				}
				runRequest(Logout.newBuilder().build(), true);
				if (G.D) {
					Log.d(TAG, "logout request finished");
				}
	
				_setConnectionState(ConnectionState.DISCONNECTED);
			}
		});
		release();
	}
	
	/**
	 * quitSafely needs API 18, so the thread is quit only when the feature check passes; otherwise
	 * it keeps running.
	 */
	@TargetApi(18)
	public void release() {
		if (Biz.Instance.isFeatureAvailable(FeatureProfiles.Feature.ThreadHandlerSafeStop)) {
			m_workerThread.quitSafely();
		}
	}
	
	/**
	 * Runs synchronously on the caller's thread and only while CONNECTED; otherwise, or on any
	 * failure, it returns null. The returned stream belongs to the caller to read and close.
	 */
	public InputStream runGetRequest(String url) {
		if (G.D) {
			Log.dv(TAG, "runRequest: = ", url, "conn state = ", m_connectionState);
		}

		if (m_connectionState == ConnectionState.CONNECTED) {
			try {
				HttpURLConnection connection = _createFileConnection(url);
				InputStream ret = connection.getInputStream();
				if (m_cookies != null) {
					m_cookies.storeCookies(connection);
					Log.vv(TAG, "cookies: ", m_cookies);
				}
				
				return ret;
			} catch (Exception e) {
				Log.e(TAG, "runRequest failed: url = " + url + ", exception: " + e.getClass().getName() + " " + e.getMessage());
			}
		}
		
		return null;
	}
	
	/**
	 * Runs the request on the worker thread and needs CONNECTED, otherwise the result is a
	 * "Connection not established" acknowledge. The result reaches cb through
	 * Biz.Instance.enqueueTask; a null cb drops it.
	 */
	public void runRequestAsync(final AbstractMessageLite request, final AsyncRequestCallback cb) {
		Log.vv(TAG, "runRequestAsync: ", request);
		
		m_workerHandler.post(new Runnable() {
			@Override
			public void run() {
				final GenericMessage result = runRequest(request, false);
				if (cb != null) {
					Biz.Instance.enqueueTask(new Runnable() {
						@Override
						public void run() {
							cb.onRequestResult(result);
						}
					});
				}
			}
		});
	}
	
	/**
	 * Sends one request with up to NUM_CONNECTION_ATTEMPTS tries. okIfNotConnected is true for
	 * login and logout, letting them through in any state. A non-login request answered with a
	 * LoginResponse triggers a relogin and a resend. When no reply is parsed, an acknowledge is
	 * built from the last exception.
	 */
	private GenericMessage runRequest(AbstractMessageLite request, boolean okIfNotConnected)
	{
		if (G.D) {
			Log.dv(TAG, "runRequest: forLogin = ", okIfNotConnected, ", req class: ", request.getClass(), ", conn state = ", m_connectionState, ", request: ", request);
		}

		String errMsg = "Connection not established";
		if (okIfNotConnected || m_connectionState == ConnectionState.CONNECTED) {
			GenericMessage genMsg = MessageUtils.makeGeneric(request);
			byte[] bytes = genMsg.toByteArray();
			String base64 = Base64.encodeToString(bytes, 0, bytes.length, Base64.NO_WRAP);
			String query = String.format(CALL_QUERY_TEMPLATE, base64);
			Log.vv(TAG, "runRequest: sending query: ", query);
			
			errMsg = null;
			Exception exception = null;
			for (int i = 0; i < NUM_CONNECTION_ATTEMPTS; ++i) {
				exception = null;
				HttpURLConnection connection = null;
				try {
					Log.vv(TAG, "runRequest attempt ", i, ": ", request);
					// query.length() is used as the byte count, which holds because the query is
					// pure ASCII and writeBytes writes one byte per char.
					connection = _createCallConnection(query.length());
				    DataOutputStream printout = new DataOutputStream(connection.getOutputStream());
			        printout.writeBytes(query);
				    InputStream ris = connection.getInputStream();
				    String result = _getContent(ris, 2048);
				    if (m_cookies != null) {
				    	m_cookies.storeCookies(connection);
				    	Log.vv(TAG, "cookies: ", m_cookies);
				    }
					ris.close();
					printout.close();
					Log.vv(TAG, "result: ", result);
					GenericMessage ret = _extractCallResult(result);
					
					// If the relogin fails, the LoginResponse itself is returned to the caller.
					if (!okIfNotConnected && ret.hasLoginResponse()) {
						if (G.D) {
							Log.d(TAG, "starting relogin");
						}
			        	if (_loginSync()) {
			        		if (G.D) {
			        			Log.d(TAG, "relogin succesful, run request again");
			        		}
			        		// ++i in the loop header turns -1 into 0, giving the resent request a
			        		// full set of attempts.
			        		i = -1; // starts counting from 0 again
			        		continue;
			        	} else {
							if (G.D) {
								Log.d(TAG, "relogin failed");
							}
			        	}
					}
					return ret;
				} catch (Exception e) {
					exception = e;
					if (connection != null) {
						connection.disconnect();
					}
					Log.e(TAG, "runRequest attempt " + i + " failed: req = " + request + ", exception: " + e.getClass().getName() + " " + e.getMessage());
					// Login requests stop retrying once the state has left CONNECTING. Other
					// requests stop once it leaves CONNECTED, except Logout, which uses all its
					// attempts.
					if (okIfNotConnected) {
						if (m_connectionState != ConnectionState.CONNECTING) {
							Log.e(TAG, "stopping attempts to send login request " + request + " because login is failed elsewhere");
							break;
						}
					} else {
						if (!(request instanceof Logout) && m_connectionState != ConnectionState.CONNECTED) {
							Log.e(TAG, "stopping attempts to send request " + request + " because logout is in progress");
							break;
						}
					}
				}
			}

			// Reaching here means no reply was returned, so the last attempt threw and exception
			// is set. A timeout is reported as "Connection timeout", anything else by its
			// toString().
			if (errMsg == null) {
				if (exception instanceof SocketTimeoutException) {
					errMsg = "Connection timeout";
				} else {
					errMsg = exception.toString();
				}
			}
		}

		return _createErrorAck(errMsg);
	}
	
	/**
	 * Returns an unopened POST carrying the session cookies; the caller writes the body, which
	 * must be exactly contentLen bytes.
	 */
	public HttpURLConnection createUploadConnection(String url, long contentLen, String contentType) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        if (G.D) {
        	Log.dv(TAG, "creating upload connection, url = ", url);
        }
        HttpURLConnection connection = HttpUtils.createConnection(url);

        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setRequestProperty("Content-Length", String.valueOf(contentLen));
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        connection.setRequestProperty("User-Agent", "");
        
        if (m_cookies != null) {
        	m_cookies.setCookies(connection);
        }
        return connection;
	}
	
	/**
	 * The field changes at once on the calling thread, while m_state and the outer callback follow
	 * through the queued proxy task.
	 */
	private void _setConnectionState(ConnectionState connState) {
		if (G.D) {
			Log.d(TAG, "_setConnectionState " + connState);
		}
		m_connectionState = connState;
		m_callbackProxy.onConnectionState(connState);
	}

	/**
	 * Interrupting only sets the thread's flag; the stream loop checks it between reads and exits
	 * without reporting a failure.
	 */
	private void _stopDownloadStream() {
        if (m_downloadThread != null) {
            m_downloadThread.interrupt();
            m_downloadThread = null;
        }
	}
	
	/**
	 * Starts a thread that reads pushed messages, replacing any running stream; an unauthenticated
	 * loginInfo is refused. Each frame is an ASCII line ending in "\r\n", then that many bytes of
	 * a serialized GenericMessage; for example "42\r\n" is followed by 42 bytes. Any read, format
	 * or length error reports onDownloadStreamFailed, which triggers a relogin.
	 */
	public void startDownloadStream(final LoginInfo loginInfo) {
		if (G.D) {
			Log.d(TAG, "startDownloadStream");
		}
		if (!loginInfo.getIsAuthenticated()) {
			Log.e(TAG, "startDownloadStream: not authenticated");
			return;
		}
		_stopDownloadStream();
        m_downloadThread = new Thread("MyPhoneDownload") {
            @Override
			public void run() {
				HttpURLConnection connection = null;
        		try {
					String pwHash = StringUtils.calcMd5(m_line.getConfiguration().authPassword + loginInfo.getNonce());
					connection = _createDownloadConnection(loginInfo.getSessionId(), pwHash);
					InputStream ris = connection.getInputStream();

					byte[] buf = new byte[16384];
					while (true) {
						if (isInterrupted()) {
							break;
						}
						int lastByteRead = -1;
						int bufPos = 0;
						// The '\r' test uses the byte read in the previous pass, so the '\r'
						// itself is stored: "12\r" leaves three bytes in buf and bufPos at 3.
						while (true) {
							if (isInterrupted()) {
								break;
							}
							if (lastByteRead == (int)'\r') {
								break;
							}
							
							lastByteRead = ris.read();
							if (lastByteRead < 0) {
								throw new EOFException("download stream: end of stream");
							}
							if (bufPos >= buf.length) {
								throw new IOException("download stream: line too long");
							}
							buf[bufPos] = (byte)lastByteRead;
							++bufPos;
						}

						if (isInterrupted()) {
							break;
						}
						// Dropping the stored '\r' brings bufPos from 3 to 2, leaving just the
						// digits.
						--bufPos; // skip \r
						// The byte after '\r' is taken as '\n' and discarded unchecked.
						ris.read(); // skip \n
						
						String line = CHARSET.decode(ByteBuffer.wrap(buf, 0, bufPos)).toString();
						Log.vv(TAG, "download stream: got line: ", line);
						
						// Blank lines are skipped without waiting for a frame.
						if (line.length() == 0) {
							continue;
						}
						
						char firstChar = line.charAt(0);
						// Only the first character is tested: "START" and "ADDP" lines are
						// skipped, and a line such as "12a" gets past this check but fails in
						// parseInt, which ends the stream through the outer catch.
						if (!Character.isDigit(firstChar)) {
							if (line.equals("START") || line.equals("ADDP")) {
								continue;
							} else {
								Log.e(TAG, "download stream failed: invalid line, got status string '" + line.substring(0, Math.min(100, line.length()))
										+ "', connState = " + m_state.getConnectionState());
								m_callbackProxy.onDownloadStreamFailed();
								return;
							}
						}
						
						try {
							int msgLen = Integer.parseInt(line);
							Log.vv(TAG, "download stream: got message, len = ", msgLen);
							
							int totalRead = 0;
							while (true) {
								if (isInterrupted()) {
									break;
								}
								if (totalRead < msgLen) {
									if (totalRead >= buf.length) {
										// Grows buf by doubling, capped at msgLen. For example,
										// msgLen 40000 with a 16384-byte buf reads 16384 bytes,
										// grows to 32768, then to min(40000, 65536) = 40000.
										buf = Arrays.copyOf(buf, (int)Math.min((long)msgLen, (long)buf.length * 2));
									}
									// The limit keeps each read within both the message length and
									// the current buffer.
									int read = ris.read(buf, totalRead, Math.min(msgLen, buf.length) - totalRead);
									if (read < 0) {
										throw new EOFException("download stream: end of stream");
									}
									totalRead += read;
									Log.vv(TAG, "download stream: read ", read, " bytes of message, total ", totalRead);
								} else {
									break;
								}
							}
							
							if (isInterrupted()) {
								break;
							}
							
							// An unparsable message is skipped, and handler exceptions are logged,
							// so neither ends the stream.
							GenericMessage msg = _parseMessage(buf, msgLen);
							Log.v2(TAG, "download stream: got message: " + msg);
							if (msg != null) {
								try {
									MessageUtils.callGenericHandler(m_line, msg, m_callbackProxy);
								} catch (Exception e) {
									Log.e(TAG, "download stream: call message handler failed: ", e);
								}
							}
						} catch (Exception e) {
							throw e;
						}
					}
        		} catch (Exception e) {
        			Log.e(TAG, "error in download stream: " + e.getClass().getName() + " " + e.getMessage());
					// EOF, I/O and length-parse errors all land here; an interrupt leaves through
					// the break paths instead and skips this report.
					m_callbackProxy.onDownloadStreamFailed();
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
        		if (G.D) {
        			Log.d(TAG, "download stream finished");
        		}
            }
            
        };
        m_downloadThread.start();
	}
	
	/**
	 * Parses the first msgLen bytes of buf; returns null on failure so the stream can skip the
	 * message.
	 */
	private GenericMessage _parseMessage(byte[] buf, int msgLen) {
		try {
		    return GenericMessage.parseFrom(new ByteArrayInputStream(buf, 0, msgLen));
		} catch (Exception e) {
			Log.e(TAG, "msg parse error: ", e);
			return null;
		}
	}
	
	/**
	 * Only logs the finalization before deferring to Object.finalize.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			if (G.D) {
				Log.d(TAG, "memdebug finalize connection " + this);
			}
		} finally {
			super.finalize();
		}
	}
}
