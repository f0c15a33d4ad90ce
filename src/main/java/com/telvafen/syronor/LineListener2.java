/*
 * Adapts engine line events to Biz: each ILineListener callback wraps a call to the same-named Biz
 * method, with the same arguments, in a Runnable and passes it to Biz.Instance.enqueueTask.
 * Arguments are declared final so the anonymous Runnables can capture them, and when each Biz
 * method actually runs is decided by Biz's task queue.
 */
package com.telvafen.syronor;

import com.telvafen.vce.ICall;
import com.telvafen.vce.ILineListener;
import com.telvafen.vce.Line;

public class LineListener2 implements ILineListener
{
	/**
	 * Only the call reference is captured, so any state Biz reads from it is read when the task
	 * runs, not when Activate fires.
	 */
	@Override public void Activate(final ICall call)
	{
		Biz.Instance.enqueueTask(new Runnable()
		{
			@Override public void run()
			{
				Biz.Instance.Activate(call);
			}
		});
	}

	@Override public void Answer(final ICall call, final boolean withVideo)
	{
		Biz.Instance.enqueueTask(new Runnable()
		{
			@Override public void run()
			{
				Biz.Instance.Answer(call, withVideo);
			}
		});
	}

	@Override public void Divert(final ICall call, final String voicemailBoxNumber)
	{
		Biz.Instance.enqueueTask(new Runnable()
		{
			@Override public void run()
			{
				Biz.Instance.Divert(call, voicemailBoxNumber);
			}
		});
	}

	@Override public void Drop(final ICall call)
	{
		Biz.Instance.enqueueTask(new Runnable()
		{
			@Override public void run()
			{
				Biz.Instance.Drop(call);
			}
		});
	}

	@Override public void MakeCall(final String myLocalDisplayName, final String number, final String subject, final boolean withVideo)
	{
		Biz.Instance.enqueueTask(new Runnable()
		{
			@Override public void run()
			{
				Biz.Instance.MakeCall(myLocalDisplayName, number, subject, withVideo);
			}
		});
	}

	@Override public void messageWaiting(final Line line, final int newMessages, final int oldMessages)
	{
		Biz.Instance.enqueueTask(new Runnable()
		{
			@Override public void run()
			{
				Biz.Instance.messageWaiting(line, newMessages, oldMessages);
			}
		});
	}

	@Override public void needReprovision(final Line line)
	{
		Biz.Instance.enqueueTask(new Runnable()
		{
			@Override public void run()
			{
				Biz.Instance.needReprovision(line);
			}
		});
	}

	/**
	 * The line and call are forwarded as received; Biz.newCall sees them only when the queued task
	 * runs.
	 */
	@Override public void newCall(final Line line, final ICall call)
	{
		Biz.Instance.enqueueTask(new Runnable()
		{
			@Override public void run()
			{
				Biz.Instance.newCall(line, call);
			}
		});
	}

	@Override public void registered(final Line line, final int lineIndex, final String serverString)
	{
		Biz.Instance.enqueueTask(new Runnable()
		{
			@Override public void run()
			{
				Biz.Instance.registered(line, lineIndex, serverString);
			}
		});
	}

	@Override public void unregistered(final Line line, final int statusCode)
	{
		Biz.Instance.enqueueTask(new Runnable()
		{
			@Override public void run()
			{
				Biz.Instance.unregistered(line, statusCode);
			}
		});
	}
}
