package SequenceEditorPanels;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * A growable array of items of one class, which can hand out its items as a typed array.
 */
public class ExtensibleArray<T>
{
    private final Class<T> itemClass;
    private final ArrayList<T> items = new ArrayList<>();

    public ExtensibleArray(Class<T> itemClass)
    {
        this.itemClass = itemClass;
    }

    public void add(T item)
    {
        items.add(item);
    }

    /**
     * Inserts the item before the one now at index; index size() appends.
     */
    public void insert(T item, int index)
    {
        items.add(index, item);
    }

    public T remove(int index)
    {
        return items.remove(index);
    }

    public T get(int index)
    {
        return items.get(index);
    }

    public int size()
    {
        return items.size();
    }

    public void clear()
    {
        items.clear();
    }

    /**
     * Returns the items, in order, as a new array of the item class.
     */
    @SuppressWarnings("unchecked")
    public T[] toArray()
    {
        return items.toArray((T[]) Array.newInstance(itemClass, items.size()));
    }
}
