package plot;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * A list renderer for graphic styles: shows each FeatureRenderer by its name.
 */
class GraphicsListRenderer extends DefaultListCellRenderer
{
    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index,
        boolean isSelected, boolean cellHasFocus)
    {
        Object shown = value instanceof FeatureRenderer ? ((FeatureRenderer) value).getName() : value;
        return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
    }
}
