package plot;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table cell renderer that centres the cell's text.
 */
class CenterCellRenderer extends DefaultTableCellRenderer
{
    CenterCellRenderer()
    {
        setHorizontalAlignment(CENTER);
    }
}
