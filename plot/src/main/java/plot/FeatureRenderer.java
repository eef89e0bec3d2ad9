package plot;

/**
 * A named graphic style for drawing a feature. The styles are the fixed set in drawFeatures; a
 * style's load index and its sortIndex are both its position in that array.
 */
class FeatureRenderer
{
    /** Every graphic style, in load-index order; the first is the default. */
    static final FeatureRenderer[] drawFeatures =
    {
        new FeatureRenderer("tickmark", 0),
        new FeatureRenderer("arrow", 1),
        new FeatureRenderer("box", 2),
        new FeatureRenderer("bar", 3)
    };

    private final String name;
    /** The index of this style in drawFeatures. */
    public final int sortIndex;

    private FeatureRenderer(String name, int sortIndex)
    {
        this.name = name;
        this.sortIndex = sortIndex;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns the style with the given name, or the default style (the first) for an unknown name.
     */
    static FeatureRenderer getFeatureRenderer(String name)
    {
        for(FeatureRenderer r : drawFeatures)
        {
            if(r.name.equals(name))
            {
                return r;
            }
        }
        return drawFeatures[0];
    }

    /**
     * Returns the load index of the named style; an unknown name gives the default's index, 0.
     */
    static int getFeatureLoadIndex(String name)
    {
        return getFeatureRenderer(name).sortIndex;
    }

    static String getGraphicNameForLoadIndex(int index)
    {
        return drawFeatures[index].name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
