package plot;

import Sequences.DNA;

/**
 * A restriction enzyme: name, recognition sequence, sensitivity to CpG, Dam and Dcm methylation
 * (0 insensitive, 1-3 blocked, 4-6 impaired) and whether it is a homing enzyme.
 */
class Enzyme
{
    String sequence = "";
    String name = "";
    int isCpG;
    int isDam;
    int isDcm;
    boolean homing;

    /**
     * Stores the recognition sequence upper-cased, keeping only nucleotide letters.
     */
    void setSequence(String sequence)
    {
        this.sequence = DNA.filterSequence(sequence.toUpperCase());
    }
}
