/*
 * Defines the telephony engine. It exposes observable streams for connection, availability and
 * registration, the current list of calls, and call events. Lines are configured and removed by
 * id. Calls are placed, dialed and answered asynchronously as Singles yielding CallInterface, or
 * found synchronously by id. start and stop bracket the engine's run, and stop may throw
 * IOException.
 */
package com.telvafen.telephony;

import android.os.Bundle;

import core.phone.call.CallEvent;
import core.phone.call.TelephonyEventHandler;
import core.phone.codec.CodecSettings;

import com.telvafen.vce.LineCfg;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;

import io.reactivex.Single;

public interface Telephony
{
    Observable<Boolean> observeConnected();

    Observable<Boolean> observeAvailable();

    Observable<Boolean> observeRegistered();

    Observable<List<CallInterface>> observeCalls();

    Observable<CallEvent> observeEvents();

    CodecSettings getCodecSettings();

    void setEventHandler(TelephonyEventHandler events);

    void configureLine(LineCfg line);

    void removeLine(String lineId);


    Single<CallInterface> makeCall(String lineId, String userId, String inviteExtra, String refer, Bundle headers);

    Single<CallInterface> dialWithNumber(String lineId, String number);

    Single<CallInterface> answerCall(String callId);

    CallInterface findCall(String callId);

    boolean isReady();

    boolean isRegistered();

    void start();

    void stop() throws IOException;

}
