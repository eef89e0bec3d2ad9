package plot;

import java.util.ArrayList;

/**
 * A mix of restriction enzymes, kept by name.
 */
class EnzymeMix
{
    ArrayList<String> enzymes = new ArrayList<>();

    void addEnzyme(String name)
    {
        enzymes.add(name);
    }
}
