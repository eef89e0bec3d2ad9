package WelsaNor;

/** Storage class for aligned sequences */
public class AlignedSequence
{
    /** Offset into the reference sequence */
    public int refOffset = 0;
    /** Aligned portion of query sequence (with gaps, ready for display) */
    public String aQry = "";
    /** Aligned portion of original reference sequence (with gaps, ready for display) */
    public String aRef = "";
    /** Aligned consensus bar */
    public String aCon = "";
    /** key for document - equal to ID */
    public String key = "";
    /** Key for attached parent document */
    public String parentKey = "";
    /** Sequence title */
    public String title = "";
    /** Query sequence name */
    public String qryName = "";
    /** Reference sequence name */
    public String refName = "";
    /** True if the query sequence is reverse complement */
    public boolean aSense = false;
    /** True if the query sequence aligned in reference+query plot */
    public boolean isAligned = false;
    /** True if the reference is a circular sequence. */
    public boolean circular = false;
    /** 0-based position start of aligned query sequence */
    public int aStart = 0;
    /** 0-based position stop of aligned query sequence */
    public int aStop = 0;

    /**
     * Clears only the alignment strings, the reference offset and the aligned flag; the names,
     * keys, sense, circular flag and start/stop positions keep their values.
     */
    public void reset()
    {
        aQry = "";
        aRef = "";
        aCon = "";
        refOffset = 0;
        isAligned = false;
    }

    /** Duplicates this class */
    @Override
    public AlignedSequence clone()
    {
        // The copy is made field by field, so a newly added field must also be copied in pClone.
        return pClone(this);
    }

    /** Duplicates this class */
    private static AlignedSequence pClone(AlignedSequence SrcNode)
    {
        // Strings are immutable, so sharing them between the source and the copy is enough to keep
        // the two independent.
        AlignedSequence OutNode = new AlignedSequence();
        OutNode.aSense = SrcNode.aSense;
        OutNode.aQry = SrcNode.aQry;
        OutNode.aRef = SrcNode.aRef;
        OutNode.aCon = SrcNode.aCon;
        OutNode.key = SrcNode.key;
        OutNode.parentKey = SrcNode.parentKey;
        OutNode.qryName = SrcNode.qryName;
        OutNode.refName = SrcNode.refName;
        OutNode.isAligned = SrcNode.isAligned;
        OutNode.aStart = SrcNode.aStart;
        OutNode.aStop = SrcNode.aStop;
        OutNode.title = SrcNode.title;
        OutNode.refOffset = SrcNode.refOffset;
        OutNode.circular = SrcNode.circular;
        return OutNode;
    }
}
