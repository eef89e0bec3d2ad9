package plot;

import UserTools.TextComponentTools;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellEditor;

/**
 * A table cell editor that edits text in a wrapping text area, showing a grey hint while it is
 * empty. Like the text field editor, a mouse edit starts on a double click.
 */
class GhostTextAreaCellEditor extends AbstractCellEditor implements TableCellEditor
{
    private final JTextArea textArea = new JTextArea();

    GhostTextAreaCellEditor()
    {
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
    }

    void setBlankText(String text)
    {
        TextComponentTools.setBlankText(textArea, text);
    }

    @Override
    public boolean isCellEditable(EventObject e)
    {
        return !(e instanceof MouseEvent) || ((MouseEvent) e).getClickCount() >= 2;
    }

    @Override
    public Object getCellEditorValue()
    {
        return textArea.getText();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
        int row, int column)
    {
        textArea.setText(value == null ? "" : value.toString());
        textArea.setFont(table.getFont());
        return textArea;
    }
}
