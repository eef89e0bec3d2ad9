package plot;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table cell renderer that aligns the cell's text to the left.
 */
class LeftCellRenderer extends DefaultTableCellRenderer
{
    LeftCellRenderer()
    {
        setHorizontalAlignment(LEFT);
    }
}
