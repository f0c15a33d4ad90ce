package com.telvafen.audio;

public enum Route
{
	/**
	 * Earpiece route. A default route
	 */
	EARPIECE,

	/**
	 * Loud speaker route. Is used with AudioManager.setSpeakerphoneOn()
	 */
	LOUDSPEAKER,

	/**
	 * Headset route. Is used with Sco
	 */
	HEADSET;

	/**
	 * Route used at start, after Reset and after the Bluetooth SCO channel drops.
	 */
	public static final Route DEFAULT = EARPIECE;

	public boolean earpiece()
	{
		return this == EARPIECE;
	}

	public boolean headset()
	{
		return this == HEADSET;
	}

	public boolean loudspeaker()
	{
		return this == LOUDSPEAKER;
	}
}
