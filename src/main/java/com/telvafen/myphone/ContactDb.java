/*
 * Keeps in-memory tables that map number strings to Contact objects, one table each for local
 * users by extension, local users by mobile number, the personal phonebook, the company phonebook
 * and remote users. addContact and removeContact route a contact by its type. Local users are
 * keyed by extension and by number. Phonebook contacts are keyed by each valid number field, with
 * the contact's bridge prefix. Lookups search the tables in a fixed order, so a number held in
 * several tables resolves to the first table that has it.
 */
package com.telvafen.myphone;

import com.telvafen.myphone.proto.Contact;
import com.telvafen.myphone.proto.ContactType;
import com.telvafen.myphone.proto.GroupMember;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor.util.StringUtils;

import java.util.HashMap;

public class ContactDb
{
	private static final String TAG = Global.tag("ContactDb");
	
	private ContactMap m_localUsersByExtension;
	private ContactMap m_localUsersByMobile;
	private ContactMap m_personalPhonebook;	
	private ContactMap m_companyPhonebook;
	private ContactMap m_remoteUsers;
	
	
	/**
	 * Only the two phonebook types have a table here; any other contact type yields null.
	 */
	private ContactMap  _getMap(Contact contact)
	{
		ContactMap map = null;
		switch (contact.getContactType())
		{
		case PersonalPhonebook:
			map = m_personalPhonebook;
			break;
		case CompanyPhonebook:
			map = m_companyPhonebook;
			break;
		}
		return map;
	}

	public ContactDb() 
	{
		m_localUsersByExtension = new ContactMap("LocalUsersByExtension");
		m_localUsersByMobile = new ContactMap("LocalUsersByMobile");
		m_personalPhonebook = new ContactMap("PersonalPhonebook");
		m_companyPhonebook = new ContactMap("CompanyPhonebook");
		m_remoteUsers = new ContactMap("RemoteUsers");
	}
	
	public void addContact(Contact contact) 
	{
		if (contact.getContactType()==ContactType.LocalUser)
		{
			// Local users are keyed by their raw extension and mobile number, without a bridge
			// prefix; addNumber skips numbers that fail StringUtils.isValid.
			m_localUsersByExtension.addNumber(contact.getExtensionNumber(), contact);
			m_localUsersByMobile.addNumber(contact.getNumber(), contact);
		}
		else
		{
			ContactMap map = _getMap(contact);
			map.addContact(contact);
		}
	}
	
	/**
	 * Builds a contact from the group member, carrying the group's prefix and bridge number, and
	 * files it under its prefixed numbers. When the group has a valid bridge number, the contact
	 * is also filed under the chat message key computed from the extension and the bridge number,
	 * so a lookup by that key finds the same contact.
	 */
	public void addRemoteExtension(GroupMember ext, Groups group) 
	{
		ContactMap map = m_remoteUsers;
		Contact ct = MessageHelpers.makeContactFromGroupMember(ext, group.getPrefix(), group.getBridgeNumber());
		map.addContact(ct);
		if (StringUtils.isValid(group.getBridgeNumber()))
		{
			map.addNumber(MessageHelpers.calcChatMessageKey(ext.getExtensionNumber(), group.getBridgeNumber()), ct);
		}
	}

	
	public void clear()
	{
		m_localUsersByExtension.clear();
		m_localUsersByMobile.clear();
		m_personalPhonebook.clear();	
		m_companyPhonebook.clear();
		m_remoteUsers.clear();	
	}
	
	/**
	 * Same as clear, except that remote users are kept, so contacts added through
	 * addRemoteExtension survive.
	 */
	public void clearLocalData()
	{
		m_localUsersByExtension.clear();
		m_localUsersByMobile.clear();
		m_personalPhonebook.clear();	
		m_companyPhonebook.clear();
	}
	
	
	/**
	 * The search order is personal phonebook, company phonebook, local extensions, local mobiles,
	 * then remote users. For example, if "201" is both a company phonebook number and a local
	 * extension, the company entry is returned. Each table probe writes a verbose log line.
	 */
	public Contact lookupContact(String number)
	{
		Contact ct = m_personalPhonebook.get(number);
		if (ct==null)
		{
			ct = m_companyPhonebook.get(number);
			if (ct==null)
			{
				ct = m_localUsersByExtension.get(number);
				if (ct==null)
				{
					ct = m_localUsersByMobile.get(number);
					if (ct==null)
					{
						ct = m_remoteUsers.get(number);
					}
				}
			}
		}
		return ct;
	}

	/**
	 * Searches only local extensions and then remote users, skipping the phonebooks and mobile
	 * numbers.
	 */
	public Contact lookupExtension(String number)
	{
		Contact ct = m_localUsersByExtension.get(number);
		if (ct==null)
		{
			ct = m_remoteUsers.get(number);
		}
		return ct;
	}

	public Contact lookupLocalExtension(String number)
	{
		Contact ct = m_localUsersByExtension.get(number);
		return ct;
	}

	
	/**
	 * Mirrors addContact, but removal goes by key, not by value: a key that another contact has
	 * since overwritten is removed as well.
	 */
	public void removeContact(Contact contact) 
	{
		if (contact.getContactType()==ContactType.LocalUser)
		{
			m_localUsersByExtension.removeNumber(contact.getExtensionNumber());
			m_localUsersByMobile.removeNumber(contact.getNumber());
		}
		else
		{
			ContactMap map = _getMap(contact);
			map.removeContact(contact);
		}
	}
	
	
	/**
	 * Maps a number string to a contact; a later put on the same key replaces the earlier contact.
	 * The name only labels log lines.
	 */
	private static class ContactMap extends HashMap<String, Contact>
	{
		private String m_name;
		
		public ContactMap(String name)
		{
			super();
			m_name = name;
		}
		
		/**
		 * With prefix "8" and number "201" the key is "8201"; if either fails StringUtils.isValid,
		 * the number is returned unchanged.
		 */
		private static String _addPrefix(String prefix, String number)
		{
			return (StringUtils.isValid(prefix) && StringUtils.isValid(number)) ? prefix + number : number;
		}
		
		/**
		 * Every listed number field is registered under the same prefix, so any of them later
		 * finds this contact.
		 */
		public void addContact(Contact contact)
		{
			addNumber(_addPrefix(contact.bridgePrefix,contact.getExtensionNumber()), contact);
			addNumber(_addPrefix(contact.bridgePrefix,contact.getNumber()), contact);
			addNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData0()), contact);
			addNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData1()), contact);
			addNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData2()), contact);
			addNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData3()), contact);
			addNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData4()), contact);
			
			addNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData6()), contact);
			addNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData7()), contact);
			addNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData8()), contact);
			addNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData9()), contact);
		}
		public void addNumber(String number, Contact contact)
		{
			if (StringUtils.isValid(number))
			{
				put(number, contact);
			}
		}
		
		@Override
		public Contact get(Object key) 
		{
			Contact ct = super.get(key);
			Log.v(TAG, m_name+": lookup " + key + ", got " + MessageHelpers.getContactDisplayName(ct, false));
			return ct;
		}
		
		
		public void removeContact(Contact contact)
		{
			removeNumber(_addPrefix(contact.bridgePrefix,contact.getExtensionNumber()));
			removeNumber(_addPrefix(contact.bridgePrefix,contact.getNumber()));
			removeNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData0()));
			removeNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData1()));
			removeNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData2()));
			removeNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData3()));
			removeNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData4()));
			
			removeNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData6()));
			removeNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData7()));
			removeNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData8()));
			removeNumber(_addPrefix(contact.bridgePrefix,contact.getAddressNumberOrData9()));
		}
		public void removeNumber(String number)
		{
			if (StringUtils.isValid(number))
				remove(number);
		}
	}


}
