package JXTableEditorsAndRenderers;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

/**
 * A table cell editor for Color values: editing a cell opens a colour chooser dialog, and the
 * chosen colour becomes the cell's value; cancelling the dialog keeps the old colour.
 */
public class ColorCellEditor extends AbstractCellEditor implements TableCellEditor
{
    private final JLabel swatch = new JLabel();
    private String title;
    private Color color;

    public ColorCellEditor()
    {
        swatch.setOpaque(true);
    }

    /**
     * Sets the title of the colour chooser dialog.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public Object getCellEditorValue()
    {
        return color;
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, int row, int column)
    {
        color = (Color) value;
        swatch.setBackground(color);
        // The dialog opens once the table has installed this editor and listens to it.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                Color chosen = JColorChooser.showDialog(table, title, color);
                if (chosen == null)
                {
                    cancelCellEditing();
                }
                else
                {
                    color = chosen;
                    stopCellEditing();
                }
            }
        });
        return swatch;
    }
}
