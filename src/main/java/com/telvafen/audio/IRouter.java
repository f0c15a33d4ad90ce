package com.telvafen.audio;

public interface IRouter
{
	/** Audio modes, mapped to Android mode states */
	enum Mode
	{
		/**
		 * Order matters only to callers that compare ordinals; Router switches on the value.
		 */
		IDLE, RINGING, SPEAKING;

		public boolean idle()
		{
			return this == IDLE;
		}

		public boolean ringing()
		{
			return this == RINGING;
		}

		public boolean speaking()
		{
			return this == SPEAKING;
		}
	}

	/** @see Router#Switch */
	void Switch(Mode mode);

	/** Current audio mode */
	Mode mode();

	/** @see Router#Switch */
	void Switch(Route route);

	/** Current audio route */
	Route route();

	/**
	 * Switch to the idle mode and drop the current and the backed up audio routes
	 */
	void Reset();

	/**
	 * Router keeps a single subscriber; a second Subscribe call is ignored until the first
	 * unsubscribes.
	 */
	void Subscribe(Subscriber subscriber);

	void Unsubscribe(Subscriber subscriber);

	interface Subscriber
	{
		/** Is called when the audio focus is gained and audio channel might be acquired */
		void OnGain();

		/** Is called when the audio focus is lost and audio channel has to be released */
		void OnLoss(boolean transient_loss);

		/** Is called when the audio route is changed */
		void Update(Route r);
	}
}
