package Sequences;

/**
 * Amino-acid sequence helpers.
 */
public class Protein
{
    /**
     * Returns the sequence with every character dropped that is not an amino-acid letter: the 20
     * standard one-letter codes, B, Z, X or '*' for stop, in either case. Null gives "".
     */
    public static String filterSequence(String sequence)
    {
        return sequence == null ? "" : sequence.replaceAll("[^ACDEFGHIKLMNPQRSTVWYBZXacdefghiklmnpqrstvwybzx*]", "");
    }
}
