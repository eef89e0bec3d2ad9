package WelsaNor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Tests merging two query alignments against one reference. */
class MergerTest
{
    private final Merger merger = new Merger();

    private void add(String name, String ref, String qry, int start)
    {
        AlignedSequence seq = new AlignedSequence();
        seq.refName = "REF";
        seq.qryName = name;
        seq.aRef = ref;
        seq.aQry = qry;
        seq.aStart = start;
        merger.addAlignedSequence(seq);
    }

    @BeforeEach
    void merge()
    {
        add("q1", "ACG-TACGTACGT", "ACGATACGTACGT", 0);
        add("q2", "ACGTACGTACGT", "  GTACCTAC  ", 2);
        merger.mergeAlignments();
    }

    @Test
    void textRowsLineUpAndConsensusMarksMismatches()
    {
        assertTrue(merger.getAlignment().contains("\n"
                + "       Ref ACG-TACGTACGT\n"
                + "     Qry 1 ACGATACGTACGT\n"
                + "     Qry 2   G-TACCTAC  \n"
                + "         1    *   *     "), merger.getAlignment());
    }

    @Test
    void tableRowsLineUpAndConsensusMarksMismatches()
    {
        String table = merger.getAlignmentAsTable();
        assertTrue(table.contains(row("REF", "ACG-TACGTACGT")), table);
        assertTrue(table.contains(row("q2", "  G-TACCTAC  ")), table);
        assertTrue(table.contains(row("Consensus", "   *   *     ")), table);
    }

    private static String row(String name, String line)
    {
        return "<tr><th align=\"right\">" + name + "</th><th align=\"left\">"
                + line.replace(" ", "&nbsp;") + "</th></tr>";
    }
}
