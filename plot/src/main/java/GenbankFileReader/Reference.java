package GenbankFileReader;

/**
 * A literature reference of a GenBank record: the bases it applies to (0 when unknown), its
 * PubMed id, journal, title and authors.
 */
public class Reference
{
    public int start;
    public int stop;
    public String pmid;
    public String journal;
    public String title;
    public String authors;

    public Reference()
    {
    }
}
