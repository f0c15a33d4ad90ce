/*
 * Builds a sectioned contact list for a header list view from two sources: remote Contact records
 * keyed by id, and a list of AndroidContactInfo entries. Every change (merging, adding, setting,
 * clearing or searching) ends in _update. _update sorts the remote contacts by collated display
 * text and merges them with the android list. It then splits the result into first-letter
 * sections, or into one "Search results" section while a search string is set. It also records
 * where the last remote and last android items fall, and notifies the view. The row and section
 * getters then read the m_items and m_sections lists built there.
 */
package com.telvafen.syronor;

import com.telvafen.myphone.proto.ActionType;
import com.telvafen.myphone.proto.Contact;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.widget.HeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseContactsAdapter extends HeaderListView.SectionAdapter {
    private static final String TAG = Global.tag("BaseContactsAdapter");
    /**
     * Keyed by contact id, so merging a contact whose id is already present replaces the earlier
     * entry instead of adding a second row.
     */
    private final Map<Integer, Contact> m_remoteContacts = new HashMap<Integer, Contact>();
    /**
     * Taken into the merge without sorting, so the merged order is correct only if this list
     * already follows ItemComparator's order. setAndroidContacts stores the caller's list object,
     * so a later addAndroidContacts or clear changes that same list.
     */
    private List<AndroidContactInfo> m_androidContacts = new ArrayList<AndroidContactInfo>();

    /**
     * One row list per section, matched by index to m_sections.
     */
    private final ArrayList<ArrayList<Object>> m_items = new ArrayList<ArrayList<Object>>();
    private final ArrayList<String> m_sections = new ArrayList<String>();
    /**
     * Flat index, across all sections, of the last remote contact after the latest _update, or -1
     * if there is none. mergeRemoteContact uses it with m_lastRemoteContact to decide whether a
     * single update falls inside the loaded range.
     */
    private int m_lastRemoteContactPosition = -1;
    private Object m_lastRemoteContact = null;
    private int m_lastAndroidContactPosition = -1;
    /**
     * When true, remote contacts use displayNameRev instead of displayName for both sorting and
     * section letters. It is set only by mergeRemoteContacts.
     */
    private boolean m_isLastFirst;
    private final ItemComparator m_itemComparator = new ItemComparator();
    /**
     * A string that StringUtils.isValid rejects means no search is active; any other value
     * collapses the list into one headerless section.
     */
    private String m_searchStr = "";

    /**
     * Returns the upper-cased first character as the section key, or "#" for an empty string or a
     * non-letter start. For example, "anna" gives "A" and "3M" gives "#".
     */
    private String _getFirstLetter(String str) {
        if (str.length() == 0) {
            return "#";
        }
        char fch = str.charAt(0);
        if (!Character.isLetter(fch)) {
            return "#";
        }
        fch = Character.toUpperCase(fch);
        return String.valueOf(fch);
    }

    private void _update() {
        Log.v(TAG, "update");
        ArrayList<Object> list = new ArrayList<Object>(m_remoteContacts.size() + m_androidContacts.size());
        Log.v(TAG, "update num contacts = " + m_remoteContacts.size() + ", num android contacts = "
                + m_androidContacts.size());
        // Copies the map values so they can be sorted with the same comparator that drives the
        // merge, which makes the two-pointer merge below produce one ordered list.
        List<Contact> contactsList = new ArrayList<Contact>(m_remoteContacts.values());
        Collections.sort(contactsList, m_itemComparator);
        int cIdx = 0, i = 0;
        // merge the sorted remote contacts with the android contacts
        while (cIdx < contactsList.size() && i < m_androidContacts.size()) {
            // A remote contact is taken only when it is strictly smaller, so on a tie the android
            // entry goes first.
            if (m_itemComparator.compare(contactsList.get(cIdx), m_androidContacts.get(i)) < 0) {
                list.add(contactsList.get(cIdx));
                cIdx++;
            } else {
                list.add(m_androidContacts.get(i));
                i++;
            }
        }
        // Once one side runs out, the rest of the other side is appended in its existing order.
        while (cIdx < contactsList.size()) {
            list.add(contactsList.get(cIdx));
            cIdx++;
        }
        while (i < m_androidContacts.size()) {
            list.add(m_androidContacts.get(i));
            i++;
        }
        Log.v(TAG, "update ready");
        // This debug-only check logs the first adjacent pair that is out of order, which reveals
        // an android list that was not already sorted.
        if (G.D) {
            for (int j = 0; j < list.size() - 1; j++) {
                if (m_itemComparator.compare(list.get(j), list.get(j + 1)) > 0) {
                    Log.e(TAG, "items '" + itemToString(list.get(j), m_isLastFirst) + "' and '"
                            + itemToString(list.get(j + 1), m_isLastFirst) + "' not in order");
                    break;
                }
            }
        }
        ArrayList<Object> cur = null;
        // Reset before the rebuild so the positions describe only the new list; each stays -1 if
        // no item of its type is placed.
        m_lastRemoteContactPosition = -1;
        m_lastRemoteContact = null;
        m_lastAndroidContactPosition = -1;
        m_sections.clear();
        m_items.clear();
        int curPosition = 0;
        if (!StringUtils.isValid(m_searchStr)) {
            String curSection = "";
            for (Object o : list) {
                String s = _getFirstLetter(itemToString(o, m_isLastFirst));
                // Sections are compared with the collator, so letters it treats as equal share a
                // section. Because curSection starts as "", the first item always opens a section,
                // so cur is set before any add. For example, "Anna", "Ben", "Bob" give section "A"
                // with one row and "B" with two, and Bob's flat position is 2.
                if (StringUtils.COLLATOR.compare(s, curSection) != 0) {
                    Log.v(TAG, "new section: '" + s + "', prev section: '" + curSection + "', curPosition: " + curPosition);
                    curSection = s;
                    m_sections.add(s);
                    cur = new ArrayList<Object>();
                    m_items.add(cur);
                }
                cur.add(o);
                if (o instanceof Contact) {
                    m_lastRemoteContactPosition = curPosition;
                    m_lastRemoteContact = o;
                } else if (o instanceof AndroidContactInfo) {
                    m_lastAndroidContactPosition = curPosition;
                }
                curPosition++;
            }
        } else {
            // During a search every item goes into this single section, and hasSectionHeaderView
            // returns false so no header is drawn.
            m_sections.add("Search results");
            cur = new ArrayList<Object>();
            m_items.add(cur);
            for (Object o : list) {
                cur.add(o);
                if (o instanceof Contact) {
                    m_lastRemoteContactPosition = curPosition;
                    m_lastRemoteContact = o;
                } else if (o instanceof AndroidContactInfo) {
                    m_lastAndroidContactPosition = curPosition;
                }
                curPosition++;
            }
        }
        Log.v(TAG, "update finished");
        // Notified only after m_items and m_sections are fully rebuilt, so the view never reads a
        // half-built list.
        notifyDataSetChanged();
        Log.v(TAG, "update notified");
    }

    /**
     * Text used for sorting, section letters and logs. Remote contacts follow the name order
     * chosen by isLastFirst, and any other object falls back to toString.
     */
    protected static String itemToString(Object obj, boolean isLastFirst) {
        if (obj instanceof Contact) {
            return (isLastFirst ? ((Contact) obj).displayNameRev : ((Contact) obj).displayName);
        } else if (obj instanceof AndroidContactInfo) {
            return ((AndroidContactInfo) obj).displayName;
        } else {
            return obj.toString();
        }
    }

    /**
     * Appends without removing duplicates, so an entry added twice shows twice.
     */
    public void addAndroidContacts(List<AndroidContactInfo> androidContacts) {
        m_androidContacts.addAll(androidContacts);
        _update();

    }

    public void clear() {
        clearPreserveSelection();
    }

    /**
     * Empties both sources but keeps m_searchStr and m_isLastFirst, then rebuilds, which leaves no
     * sections while no search is set.
     */
    public void clearPreserveSelection() {
        m_remoteContacts.clear();
        m_androidContacts.clear();
        _update();
    }

    /**
     * The default keeps every item; callers pass the current search string as the constraint.
     */
    protected boolean filter(Object o, CharSequence constraint) {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getLastAndroidContactPosition() {
        return m_lastAndroidContactPosition;
    }

    public int getLastRemoteContactPosition() {
        return m_lastRemoteContactPosition;
    }

    /**
     * Returns null for a section outside m_items or a row past the end of that section's list.
     */
    @Override
    public Object getRowItem(int section, int row) {
        Object item = null;
        if (section >= 0 && section < m_items.size()) {
            List<Object> l = m_items.get(section);
            if (l != null) {
                if (l.size() > row) {
                    item = l.get(row);
                }
            }
        }
        return item;
    }

    protected String getSectionTitle(int section) {
        if (section >= 0 && section < m_sections.size()) {
            return m_sections.get(section);
        } else {
            return "";
        }
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return !StringUtils.isValid(m_searchStr);
    }

    /**
     * Deleted removes the contact by id regardless of range, and NoUpdates does nothing. Any other
     * action stores the contact only if it passes filter, at least one remote contact is already
     * placed, and it does not sort after the last placed one. For example, with "Miller" last,
     * "Zane" compares greater and is skipped without a rebuild.
     */
    public void mergeRemoteContact(ActionType action, Contact contact) {
        if (action == ActionType.Deleted) {
            Log.i(TAG, "removing contact: " + contact.displayName);
            m_remoteContacts.remove(contact.getId());
        } else {
            if (action == ActionType.NoUpdates) {
                return;
            }

            if (!filter(contact, m_searchStr)) {
                return;
            }

            // Nothing is added when no remote contact has been placed yet.
            if (m_lastRemoteContactPosition < 0) {
                // List empty
                return;
            }

            if (m_itemComparator.compare(contact, m_lastRemoteContact) > 0) {
                // After last position
                return;
            }

            Log.i(TAG, "add/update contact: " + contact.displayName);
            m_remoteContacts.put(contact.getId(), contact);
        }

        _update();
    }

    /**
     * Sets the name order before storing, so the following _update sorts and sections by it.
     * Contacts that pass filter replace any entry with the same id.
     */
    public void mergeRemoteContacts(List<Contact> contactsList, boolean isLastFirst) {
        m_isLastFirst = isLastFirst;
        for (Contact contact : contactsList) {
            if (filter(contact, m_searchStr)) {
                m_remoteContacts.put(contact.getId(), contact);
            }
        }
        _update();
    }

    @Override
    public int numberOfRows(int section) {
        int ret = 0;
        if (section >= 0 && section < m_items.size()) {
            List<Object> l = m_items.get(section);
            if (l != null) {
                ret = l.size();
            }
        }
        return ret;
    }

    /**
     * Reports one section during a search, matching the single "Search results" list.
     */
    @Override
    public int numberOfSections() {
        if (StringUtils.isValid(m_searchStr)) {
            return 1;
        } else {
            return m_items.size();
        }
    }

    /**
     * Keeps the given list object itself rather than a copy.
     */
    public void setAndroidContacts(List<AndroidContactInfo> androidContacts) {
        m_androidContacts = androidContacts;
        _update();
    }

    /**
     * Returns false and leaves everything as is when the string is unchanged. Otherwise it drops
     * all contacts, so the caller must load them again under the new search, and then rebuilds the
     * empty list.
     */
    public boolean setSearch(String searchStr) {
        if (m_searchStr.equals(searchStr)) {
            return false;
        }
        clearPreserveSelection();
        m_searchStr = searchStr;
        _update();
        return true;
    }

    /**
     * Orders items of both types together by collated display text, using the current name order.
     */
    private class ItemComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            return StringUtils.COLLATOR.compare(itemToString(o1, m_isLastFirst), itemToString(o2, m_isLastFirst));
        }
    }
}
