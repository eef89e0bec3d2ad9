package WelsaNor;

/**
 * Alignment options can be added here (and read/write methods), as needed.
 */
public class AlignmentOptions
{
    /** True if the sequence is circular. */
    public boolean circular = false;
    /** Permit N gaps at the beginning of a local alignment. */
    public int beginGap = 0;
    /** Permit N gaps at the end of a local alignment. */
    public int endGap = 0;
    /** Gap penalty (the amount in the aligner score each gap counts as a penalty). */
    public int gap = -2;
    /** Match amount. */
    public int match = 2;
    /** Mismatch amount. */
    public int mismatch = -1;

    /**
     * These trimming settings are not read anywhere in this class; clone carries them over
     * unchanged.
     */
    public int trimLen = 0;
    public int trimQScore = 0;
    public boolean trimQ = false;
    public boolean trimN = false;
    public boolean trimV = false;
    public boolean trimNonRef = true;

    /**
     * Size of indexing, for optimal scanning.
     * If set to 0 or 1, there is no indexing, and already-scanned pieces of the genomic sequence are rescanned.
     */
    public int indexSize = 0;

    /**
     * Return a clone of this class.
     * @return a new instance of the same data.
     */
    @Override
    public AlignmentOptions clone()
    {
        // Each field is copied by hand, so a newly added option must also be copied here or clones
        // will silently reset it to its default.
        AlignmentOptions outVal = new AlignmentOptions();
        outVal.circular = circular;
        outVal.beginGap = beginGap;
        outVal.endGap = endGap;
        outVal.gap = gap;
        outVal.match = match;
        outVal.mismatch = mismatch;
        outVal.trimLen = trimLen;
        outVal.trimQScore = trimQScore;
        outVal.trimQ = trimQ;
        outVal.trimN = trimN;
        outVal.trimNonRef = trimNonRef;
        outVal.trimV = trimV;
        outVal.indexSize = indexSize;
        return outVal;
    }
}
