/*
 * Merges two query alignments against reference REF before each test and checks the text and table
 * output. q1's extra A after ACG opens a gap in the reference, and that gap must also be inserted
 * into q2's row.
 */
package WelsaNor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Tests merging two query alignments against one reference. */
class MergerTest
{
    private final Merger merger = new Merger();

    /**
     * Start is the column of the query's first base in its gapped row: 2 for q2's two leading
     * blanks.
     */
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
        // Column 3 is starred for q1's A against a reference gap, and column 7 for q2's C against
        // G.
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

    @Test
    void queryShorterThanReferenceGetsEmptyLinesAndMarksItsMismatches()
    {
        // A query added after a merge needs mergeAlignments again. The line length is set
        // afterwards and applies when the text is built, so q3's second ten-column block is empty.
        // The expected text labels q3 as Qry 2 and q2 as Qry 3.
        add("q3", "ACGTACGTACGT", "ACCT", 0);
        merger.mergeAlignments();
        merger.setLineLen(10);
        String text = merger.getAlignment();
        assertTrue(text.contains("\n     Qry 2 ACC-T\n     Qry 3   G-TACCTA\n         1   **   *  "), text);
        assertTrue(text.contains("\n     Qry 2 \n"), text);
        String table = merger.getAlignmentAsTable();
        assertTrue(table.contains(row("q3", "ACC-T")), table);
        assertTrue(table.contains(row("q3", "")), table);
        assertTrue(table.contains(row("Consensus", "  **   *  ")), table);
    }

    @Test
    void cloneKeepsTitleAndStop()
    {
        AlignedSequence seq = new AlignedSequence();
        seq.title = "t";
        seq.aStop = 9;
        AlignedSequence copy = seq.clone();
        assertEquals("t", copy.title);
        assertEquals(9, copy.aStop);
    }

    /**
     * Spaces become &nbsp; so the HTML keeps each row's columns lined up.
     */
    private static String row(String name, String line)
    {
        return "<tr><th align=\"right\">" + name + "</th><th align=\"left\">"
                + line.replace(" ", "&nbsp;") + "</th></tr>";
    }
}
