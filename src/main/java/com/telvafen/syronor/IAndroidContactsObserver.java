/*
 * Declares one callback taking a boolean flag about self-caused phone book changes.
 */
package com.telvafen.syronor;

public interface IAndroidContactsObserver
{
	void onAndroidPhoneBookChange(boolean bSelfChange);
}
