package plot;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A centred table renderer for Integer values that index a set of icons and, when given, titles.
 */
class IconCellRenderer extends DefaultTableCellRenderer
{
    private String[] titles;
    private Icon[] icons;

    IconCellRenderer()
    {
        setHorizontalAlignment(CENTER);
    }

    IconCellRenderer(String[] titles, Icon[] icons)
    {
        this();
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

    @Override
    protected void setValue(Object value)
    {
        if(value instanceof Integer)
        {
            int i = (Integer) value;
            setIcon(icons[i]);
            setText(titles == null ? "" : titles[i]);
        }
        else
        {
            setIcon(null);
            setText("");
        }
    }
}
