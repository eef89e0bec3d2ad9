package plot;

import java.awt.Color;

/**
 * An entry of a feature library: a named DNA or protein sequence with the category, GenBank type,
 * graphic style (a FeatureRenderer load index) and colour given to features found from it.
 */
class LibraryFeature implements Cloneable
{
    String name = "New Feature";
    /** 0 for DNA, 1 for protein. */
    int type = 0;
    Color color = Color.gray;
    String category = "";
    String gbType = "misc_feature";
    int graphicType = 0;
    String version = "";
    String seq = "";
    String comment = "";

    @Override
    public LibraryFeature clone()
    {
        try
        {
            return (LibraryFeature) super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }
}
