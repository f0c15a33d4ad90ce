/*
 * Bridges a request callback to a TransactionOperation: a failure is forwarded as an error to
 * completionSubject, and a result only signals completion, without passing the RequestResult on.
 * completionFlow refers to the same object as completionSubject.
 */
package app.completion;

import viewmodel.TransactionOperation;

import okhttp3.OkHttpClient;
import app.remote.RequestResult;

import app.lifecycle.HttpRequestHolder;

import app.dialog.ChangeListener;

public final class CompleteRequestHandler extends ChangeListener {
   public final TransactionOperation completionSubject = new TransactionOperation();
   public final TransactionOperation completionFlow;

   public CompleteRequestHandler(OkHttpClient registry, HttpRequestHolder lifecycleHolder) {
	// The fixed label "completeRequest" goes to the superclass together with the client and the
	// holder.
	super(registry, lifecycleHolder, "completeRequest");
	this.completionFlow = this.completionSubject;
   }

   @Override
   public final void onFailure(Throwable error) {
	this.completionSubject.onError(error);
   }

   @Override
   public final void onResult(RequestResult requestExecutor) {
	// The result is ignored, so observers learn only that the request finished and not what it
	// returned.
	this.completionSubject.onComplete();
   }
}
