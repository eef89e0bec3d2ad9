/*
 * Shows a fixed array as combo box items and keeps the selection apart from them, so the selection
 * need not be one of the items.
 */
package plot;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * A combo box model over a fixed array of items.
 */
class StaticArrayComboModel<T> extends AbstractListModel<T> implements ComboBoxModel<T>
{
    private final T[] items;
    private Object selected;

    StaticArrayComboModel(T[] items)
    {
        this.items = items;
    }

    @Override
    public int getSize()
    {
        return items.length;
    }

    @Override
    public T getElementAt(int index)
    {
        return items[index];
    }

    @Override
    public void setSelectedItem(Object item)
    {
        selected = item;
        // A change event with indexes -1, -1 tells a combo box that the selection changed, so it
        // redraws the shown item.
        fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getSelectedItem()
    {
        return selected;
    }
}
