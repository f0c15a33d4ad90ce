/*
 * Iterates one column of an ArrayMap, or the elements of an ArraySet, by index: kind 0 reads keys,
 * 1 values and 2 set elements. size is taken from the collection at construction and is lowered
 * only by this iterator's remove.
 */
package util.arraymap2;

import java.util.Iterator;
import java.util.NoSuchElementException;

final public class ArrayMapIterator
implements Iterator
{
    public Object collection;
    public int kind;
    public int size;
    public int position;
    public boolean canRemove;

    public ArrayMapIterator(int size)
    {
        this.size = size;
    }

    public ArrayMapIterator(ArrayMap2 map, int kind)
    {
        this(map.size);
        this.kind = kind;
        // Kinds 0 and 1 both keep the map, and the kind field alone decides which column next
        // reads.
        int currentKind = this.kind;
        switch(currentKind) {
            case 0:
            default:
                collection = map;
                return;
            case 1:
                collection = map;
                return;
        }
    }

    public ArrayMapIterator(ArraySet set) {
        this(set.size);
        kind = 2;
        collection = set;
    }

    public boolean hasNext() {
        return position < size;
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            int index = position;
            Object item = null;
            int what = kind;
            switch(what) {
                case 0:
                    item = ((ArrayMap)collection).keyAt(index);
                    break;
                case 1:
                    item = ((ArrayMap)collection).valueAt(index);
                    break;
                default:
                    item =  (((ArraySet) collection)).array[index];
            }
            position = position + 1;
            canRemove = true;
            return item;
        }
    }

    public void remove() {
        if (canRemove == true) {
            // Moving position back one lets the next call return the element that shifted into the
            // removed slot. Example: after returning index 2, position is 3; remove deletes index
            // 2 and sets position to 2.
            int index = position - 1;
            position = index;
            int what = kind;
            switch(what) {
                case 0:
                    ((ArrayMap)collection).removeAt(index);
                    break;
                case 1:
                    ((ArrayMap)collection).removeAt(index);
                    break;
                default:
                    ((ArraySet)collection).removeAt(index);
            }
            // canRemove false blocks a second remove until next runs again.
            size = size - 1;
            canRemove = false;
        } else {
            throw new IllegalStateException();
        }
    }
}
