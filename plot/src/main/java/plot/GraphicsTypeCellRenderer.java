package plot;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table renderer for a graphic style cell, showing the style's name. The cell value is either
 * a FeatureRenderer or a FeatureRenderer load index.
 */
class GraphicsTypeCellRenderer extends DefaultTableCellRenderer
{
    @Override
    protected void setValue(Object value)
    {
        if(value instanceof FeatureRenderer)
        {
            setText(((FeatureRenderer) value).getName());
        }
        else if(value instanceof Integer)
        {
            setText(FeatureRenderer.getGraphicNameForLoadIndex((Integer) value));
        }
        else
        {
            super.setValue(value);
        }
    }
}
