package plot;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * A list renderer for Integer values that index a set of icons and, when given, titles.
 */
class IconListRenderer extends DefaultListCellRenderer
{
    private String[] titles;
    private Icon[] icons;
    private Color selectionBackColor;

    IconListRenderer()
    {
        this(null, null);
    }

    IconListRenderer(String[] titles, Icon[] icons)
    {
        setValues(titles, icons);
    }

    /**
     * Sets the titles (may be null, for icons alone) and the icons the values index.
     */
    void setValues(String[] titles, Icon[] icons)
    {
        this.titles = titles;
        this.icons = icons;
    }

    /**
     * Sets the background of selected items, in place of the list's selection colour.
     */
    void setSelectionBackColor(Color color)
    {
        selectionBackColor = color;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index,
        boolean isSelected, boolean cellHasFocus)
    {
        super.getListCellRendererComponent(list, "", index, isSelected, cellHasFocus);
        if(value instanceof Integer)
        {
            int i = (Integer) value;
            setIcon(icons[i]);
            setText(titles == null ? "" : titles[i]);
        }
        if(isSelected && selectionBackColor != null)
        {
            setBackground(selectionBackColor);
        }
        return this;
    }
}
