package SequenceEditorPanels;

import GenbankFileReader.Qualifier;

import java.awt.Color;

/**
 * A region of interest on a sequence: a named, 1-based and inclusive start..stop range on one
 * strand, with its GenBank feature type, a colour and its qualifiers.
 */
public class ROI
{
    private String name = "";
    private int start = 1;
    private int stop = 1;
    private boolean antisense = false;
    private String gbType = "misc_feature";
    private Color color = Color.gray;
    /** The region's GenBank qualifiers; null when it has none. */
    public Qualifier[] qualifiers;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getStart()
    {
        return start;
    }

    public void setStart(int start)
    {
        this.start = start;
    }

    public int getStop()
    {
        return stop;
    }

    public void setStop(int stop)
    {
        this.stop = stop;
    }

    public boolean isAntisense()
    {
        return antisense;
    }

    public void setAntisense(boolean antisense)
    {
        this.antisense = antisense;
    }

    public String getGBType()
    {
        return gbType;
    }

    public void setGBType(String gbType)
    {
        this.gbType = gbType;
    }

    public Color getColor()
    {
        return color;
    }

    public void setColor(Color color)
    {
        this.color = color;
    }
}
