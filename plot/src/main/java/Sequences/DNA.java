package Sequences;

/**
 * Nucleotide sequence helpers.
 */
public class DNA
{
    /**
     * Returns the sequence with every character dropped that is not a nucleotide letter: A C G T U
     * or an IUPAC ambiguity code, in either case. Null gives "".
     */
    public static String filterSequence(String sequence)
    {
        return sequence == null ? "" : sequence.replaceAll("[^ACGTURYKMSWBDHVNacgturykmswbdhvn]", "");
    }
}
