package GenbankFileReader;

/**
 * One GenBank qualifier of a feature or a record, such as /gene="lacZ": a key and its value.
 */
public class Qualifier
{
    public String key;
    public String value;

    public Qualifier(String key, String value)
    {
        this.key = key;
        this.value = value;
    }
}
