package JXTableEditorsAndRenderers;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * A table cell editor over a combo box: it starts on the cell's value and gives back the selected
 * item. A cell holding an int index into a combo of other items starts on the item at that index.
 */
public class ComboBoxCellEditor extends DefaultCellEditor
{
    public ComboBoxCellEditor(JComboBox<?> comboBox)
    {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        Component editor = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        JComboBox<?> comboBox = (JComboBox<?>) editor;
        if (value instanceof Integer && !contains(comboBox, value))
        {
            comboBox.setSelectedIndex((Integer) value);
        }
        return editor;
    }

    private static boolean contains(JComboBox<?> comboBox, Object value)
    {
        for (int i = 0; i < comboBox.getItemCount(); i++)
        {
            if (value.equals(comboBox.getItemAt(i)))
            {
                return true;
            }
        }
        return false;
    }
}
