package plot;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * A column header renderer drawn with the header's font and colours and the look and feel's header
 * border; its text alignment is set with setHorizontalAlignment.
 */
class PLOTDefaultTableHeaderCellRenderer extends DefaultTableCellRenderer
{
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        JTableHeader header = table.getTableHeader();
        setForeground(header.getForeground());
        setBackground(header.getBackground());
        setFont(header.getFont());
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        return this;
    }
}
