/*
 * Creates the self-managed call objects that Telecom requests and reports each outcome to the
 * app's business layer. Every request carries the app's own call id in an extra. The service reads
 * that id and builds an incoming Connection in ringing state or an outgoing one in dialing state.
 * It passes the connection and the id to Biz.Instance, or passes null when Telecom reports that
 * creation failed.
 */
package com.telvafen.syronor.callkit;

import android.annotation.TargetApi;
import android.telecom.ConnectionRequest;
import android.telecom.PhoneAccountHandle;

import com.telvafen.syronor.Biz;
import com.telvafen.syronor.Log;

@TargetApi(26)
public class ConnectionService extends android.telecom.ConnectionService
{
    private static final String  TAG                           = "3CXPhone.CallKitConnectionService";

    /**
     * Reads back the id that the app stored in the request extras when it asked Telecom for this
     * call.
     */
    private String extractCallId(ConnectionRequest request)
    {
        return request.getExtras().getString("com.telvafen.syronor.callkit.CALL_KIT_MANAGER_CALL_ID");
    }

    @Override
    public android.telecom.Connection onCreateIncomingConnection(
        final PhoneAccountHandle connectionManagerPhoneAccount,
        final ConnectionRequest request)
    {
        Log.d(TAG, "onCreateIncomingConnection");

        String callId = extractCallId(request);

        Connection conn = new Connection(Connection.Type.Incoming, callId);
        // Ringing state is set before the connection is handed over, so the app receives it
        // already in that state.
        conn.setRinging();

        Biz.Instance.onIncomingCallCreate(callId, conn);

        return conn;
    }

    @Override
    public void onCreateIncomingConnectionFailed(
        final PhoneAccountHandle connectionManagerPhoneAccount,
        final ConnectionRequest request)
    {
        Log.d(TAG, "onCreateIncomingConnectionFailed");
        String callId = extractCallId(request);
        // A null connection tells the business layer that the incoming call could not be set up.
        Biz.Instance.onIncomingCallCreate(callId, null);
    }

    @Override
    public android.telecom.Connection onCreateOutgoingConnection(
        final PhoneAccountHandle connectionManagerPhoneAccount,
        final ConnectionRequest request)
    {
        Log.d(TAG, "onCreateOutgoingConnection");

        String callId = extractCallId(request);

        Connection conn = new Connection(Connection.Type.Outgoing, callId);
        // Outgoing calls start in dialing state rather than ringing.
        conn.setDialing();

        Biz.Instance.onOutgoingCallCreate(callId, conn);

        return conn;
    }

    @Override
    public void onCreateOutgoingConnectionFailed(
         final PhoneAccountHandle connectionManagerPhoneAccount,
         final ConnectionRequest request)
    {
        Log.d(TAG, "onCreateOutgoingConnectionFailed");
        String callId = extractCallId(request);
        Biz.Instance.onOutgoingCallCreate(callId, null);
    }
}
