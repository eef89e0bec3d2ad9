/*
 * Adds display settings to a ROI region: its graphic style, text colour, alpha, width, offset,
 * caption, org, hidden and label flags, and a note. The setters store each value as given and fire
 * no events. clone gives a copy whose settings can be changed on their own.
 */
package plot;

import SequenceEditorPanels.ROI;

import java.awt.Color;

/**
 * A feature drawn on the plot: a region of the sequence with its graphic style, colours, label and
 * note. The graphic (back) colour is the region's own colour.
 */
class Feature extends ROI implements Cloneable
{
    /** The graphic style; never null. */
    public FeatureRenderer renderer = FeatureRenderer.drawFeatures[0];
    /**
     * This field is public and also reached through showLabel() and setShowLabel, so direct writes
     * and setter calls change the same flag.
     */
    public boolean showLabel = false;
    public String note = "";

    private Color textColor = Color.black;
    /**
     * The value is stored as given, and nothing keeps it within 0 to 255.
     */
    private int alpha = 255;
    private int width = 1;
    private int offset = 1;
    private String caption = "";
    private int org = 0;
    private boolean hidden = false;

    public void setGraphicStyle(FeatureRenderer renderer)
    {
        // There is no null check here, so callers must keep the renderer's never-null rule
        // themselves.
        this.renderer = renderer;
    }

    public Color getBackColor()
    {
        return getColor();
    }

    public void setBackColor(Color color)
    {
        setColor(color);
    }

    public Color getTextColor()
    {
        return textColor;
    }

    public void setTextColor(Color textColor)
    {
        this.textColor = textColor;
    }

    public int getAlpha()
    {
        return alpha;
    }

    public void setAlpha(int alpha)
    {
        this.alpha = alpha;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getOffset()
    {
        return offset;
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    public String getCaption()
    {
        return caption;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public int getOrg()
    {
        return org;
    }

    public void setOrg(int org)
    {
        this.org = org;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public boolean showLabel()
    {
        return showLabel;
    }

    public void setShowLabel(boolean showLabel)
    {
        this.showLabel = showLabel;
    }

    public String getNote()
    {
        return note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public boolean hasQualifiers()
    {
        // A null array and an empty array both count as having no qualifiers.
        return qualifiers != null && qualifiers.length > 0;
    }

    /**
     * Returns a copy whose edits leave this feature alone; the qualifiers array is copied too.
     */
    @Override
    public Feature clone()
    {
        try
        {
            // super.clone copies every field by reference, including the renderer and colours.
            // Only qualifiers gets a new array, so setting an element in the copy's array leaves
            // this feature's array unchanged, though the elements themselves are still shared.
            Feature copy = (Feature) super.clone();
            if(qualifiers != null)
            {
                copy.qualifiers = qualifiers.clone();
            }
            return copy;
        }
        catch(CloneNotSupportedException e)
        {
            // This cannot happen because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
