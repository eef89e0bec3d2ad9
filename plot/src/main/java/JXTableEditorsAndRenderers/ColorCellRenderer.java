package JXTableEditorsAndRenderers;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A table cell renderer that paints a cell's Color value as a swatch, framed in the table's
 * background or, when selected, its selection colour.
 */
public class ColorCellRenderer extends JLabel implements TableCellRenderer
{
    public ColorCellRenderer()
    {
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        setBackground((Color) value);
        setBorder(BorderFactory.createMatteBorder(2, 4, 2, 4, isSelected ? table.getSelectionBackground() : table.getBackground()));
        return this;
    }
}
