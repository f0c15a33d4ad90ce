/*
 * Declares two parameterless callbacks for implementers to define: onHandsetUp and onHandsetDown.
 */
package com.telvafen.syronor;

public interface IHandsetListener
{
	void onHandsetUp();
	void onHandsetDown();
}
