package plot;

import UserTools.TextComponentTools;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * A table cell renderer that shows text in a wrapping text area, with a grey hint while the cell
 * is empty.
 */
class GhostTextAreaCellRenderer extends JTextArea implements TableCellRenderer
{
    GhostTextAreaCellRenderer()
    {
        setLineWrap(true);
        setWrapStyleWord(true);
    }

    void setBlankText(String text)
    {
        TextComponentTools.setBlankText(this, text);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setFont(table.getFont());
        setText(value == null ? "" : value.toString());
        return this;
    }
}
