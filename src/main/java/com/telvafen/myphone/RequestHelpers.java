package com.telvafen.myphone;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.google.protobuf.AbstractMessageLite;
import com.telvafen.myphone.proto.GenericMessage;
import com.telvafen.myphone.proto.ResponseAcknowledge;
import com.telvafen.syronor.Biz;

/**
 * Runs one request on the current line's connection while a progress dialog shows, then hands the
 * answer to a listener: a negative acknowledge goes to onRequestFailed, anything else to
 * onRequestSuccess.
 */
public final class RequestHelpers {
    private RequestHelpers() {
    }

    /** What a screen does with the answer; by default a failure shows the server's message. */
    public abstract static class RequestListener {
        public abstract void onRequestSuccess(GenericMessage response);

        public void onRequestFailed(Context context, ResponseAcknowledge acknowledge) {
            String message = acknowledge.getMessage();
            if (context != null && message != null && !message.isEmpty()) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void runRequestWithProgressDialog(Context context, AbstractMessageLite request, int messageResId) {
        runRequestWithProgressDialog(context, request, messageResId, null);
    }

    /** A message id of -1 sends the request without a progress dialog. */
    public static void runRequestWithProgressDialog(final Context context, AbstractMessageLite request, int messageResId,
                                                    final RequestListener listener) {
        final ProgressDialog progress = messageResId != -1 && context != null
                ? ProgressDialog.show(context, null, context.getString(messageResId), true, false) : null;
        MessageHelpers.getMyPhoneConn(Biz.Instance.getCurLine()).runRequestAsync(request, new MyPhoneConnection.AsyncRequestCallback() {
            @Override
            public void onRequestResult(GenericMessage response) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                boolean failed = response == null || (response.hasAcknowledge() && !response.getAcknowledge().getSuccess());
                if (failed) {
                    RequestListener onFailure = listener != null ? listener : new RequestListener() {
                        @Override
                        public void onRequestSuccess(GenericMessage ignored) {
                        }
                    };
                    onFailure.onRequestFailed(context, response != null ? response.getAcknowledge() : ResponseAcknowledge.getDefaultInstance());
                } else if (listener != null) {
                    listener.onRequestSuccess(response);
                }
            }
        });
    }
}
