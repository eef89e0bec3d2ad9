package BinaryTrees;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * A chain of values with unique string keys: the keys are kept sorted and found by binary search,
 * and the values are iterated in insertion order or the order the last sort gave them.
 */
public class BinaryChain<T> implements Iterable<T>
{
    private final ArrayList<String> keys = new ArrayList<>();
    private final ArrayList<T> values = new ArrayList<>();

    /**
     * Adds the value unless an entry with the key already exists; returns whether it was added.
     */
    public boolean addIfAbsent(String key, T value)
    {
        int index = Collections.binarySearch(keys, key);
        if (index >= 0)
        {
            return false;
        }
        keys.add(-index - 1, key);
        values.add(value);
        return true;
    }

    /**
     * Orders the values, and so the iteration, by the comparator.
     */
    public void sort(Comparator<? super T> comparator)
    {
        values.sort(comparator);
    }

    @Override
    public Iterator<T> iterator()
    {
        return values.iterator();
    }
}
