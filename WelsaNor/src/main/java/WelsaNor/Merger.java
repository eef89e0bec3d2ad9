/*
 * Combines several alignments against one reference into a single multiple alignment and renders
 * it as text or as an HTML table. Callers add items with addAlignedSequence and then call
 * mergeAlignments. That call sorts the items by start, rebuilds their working rows from the stored
 * originals, and has matchGaps copy each reference gap into the other rows so that the columns
 * line up. The render methods read the shared mergeItemsArray that the merge fills. Adding an item
 * or calling clear resets that array to null, and the render methods then return an empty string
 * until the merge runs again.
 */
package WelsaNor;

import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.JProgressBar;

class Merger
{
    JProgressBar progressBar = null;
    private int maxOffset = 0;
    /**
     * Longest reference or query row before gap matching; mergeAlignments sets it, and matchGaps
     * uses it as the number of columns to scan.
     */
    private int maxLength = 0;
    private StringBuilder alignedRef;
    
    private int bufferSize = 25;

    /**
     * mergeAlignments sorts this list in place and then copies it to mergeItemsArray, so both
     * collections hold the same objects in the same order.
     */
    private final ArrayList<MergeItem> mergeItems = new ArrayList<>();

    public MergeItem[] getMergeItems()
    {
        return mergeItems.toArray(new MergeItem[0]);
    }

    private int refShift = 0;

    private class MergeItem
    {
        public char[] qry;
        public char[] ref;
        /** Query sequence (copied from sequence) */
        public String sQry;
        /** Reference sequence (copied from sequence) */
        public String sRef;
        public String name = "";
        public String key = "";
        /**
         * mR and mQ are working rows that matchGaps widens by inserting gaps, while sRef and sQry
         * keep the unmerged rows so each merge starts again from them.
         */
        public StringBuilder mR = new StringBuilder();
        public StringBuilder mQ = new StringBuilder();
        /** True if aligned as reverse complement */
        public boolean aSense = false;
        public int aStart = 0;
        public int alignedOffset;
        // query split into display lines
        public String[] lines;
    }

    private int totalEntryCount;

    public Merger()
    {
        clear();
    }

    public void setBufferSize(int newBufferSize)
    {
        bufferSize = newBufferSize;
    }

    /** Number of aligned sequences in the merged alignment */
    public int SequenceCount()
    {
        return mergeItems.size();
    }

    /** The reference, with gap characters */
    public String getAlignedRef()
    {
        // Requires a prior mergeAlignments call, which creates alignedRef; before that the field
        // is null.
        return alignedRef.toString();
    }

    /** Returns one of the merged, aligned sequences, with gap characters. */
    public String getAlignedItemSequence(int Index)
    {
        // After a merge, the index follows the sorted order and the row includes the gaps inserted
        // by matchGaps.
        return mergeItems.get(Index).mQ.toString();
    }

    private String refName = "";

    public void clear()
    {
        refName = "";
        mergeItems.clear();
        mergeItemsArray = null;
    }

    public void addAlignedSequence(AlignedSequence alignedSeqs)
    {
        // The reference name comes from the first added item with a non-empty refName; later items
        // do not change it.
        if (refName.length() == 0)
        {
            refName = alignedSeqs.refName;
        }
        MergeItem newItem = new MergeItem();
        newItem.sQry = alignedSeqs.aQry;
        newItem.sRef = alignedSeqs.aRef;
        newItem.name = alignedSeqs.qryName;
        newItem.key = alignedSeqs.key;
        newItem.aSense = alignedSeqs.aSense;
        newItem.aStart = alignedSeqs.aStart;
        newItem.mR = new StringBuilder(newItem.sRef);
        newItem.mQ = new StringBuilder(newItem.sQry);
        mergeItems.add(newItem);
        // Dropping the merged array keeps the render methods from showing a merge that lacks this
        // item.
        mergeItemsArray = null;
    }

    private MergeItem[] mergeItemsArray;

    /**
     * Scans column by column. At the first item whose reference row has a gap (' ' or '-') in a
     * column, that gap character is inserted into every other reference row that has a base there.
     * Example: references AC-GT and ACGT; at column 2 the second becomes AC-GT, and its query gets
     * a matching character at 2.
     */
    private void matchGaps()
    {
        // Gap matching has work to do only with two or more items; with one or none it returns at
        // once.
        if (mergeItems.size() < 2)
        {
            return;
        }
        int itemCount = mergeItems.size();
        // Make sure gaps in each sequence are represented in all others
        for (int charIndex = 0; charIndex < maxLength; charIndex++) // Check each character in reference
        {
            for (int refIndex = 0; refIndex < itemCount; refIndex++) // Check each aligned sequence
            {
                if (mergeItemsArray[refIndex].mR.length() > charIndex)
                {
                    char testChar = mergeItemsArray[refIndex].mR.charAt(charIndex);
                    // The break below ends the column after one gapped item, because every row
                    // long enough to reach the column then has a gap there.
                    if (testChar == ' ' || testChar == '-')
                    {
                        for (int refIndex2 = 0; refIndex2 < itemCount; refIndex2++)
                        {
                            if (mergeItemsArray[refIndex2].mR.length() > charIndex)
                            {
                                char testChar2 = mergeItemsArray[refIndex2].mR.charAt(charIndex);
                                if (testChar2 != '-' && testChar2 != ' ')
                                {
                                    mergeItemsArray[refIndex2].mR.insert(charIndex, testChar);
                                    if (mergeItemsArray[refIndex2].mQ.length() > charIndex)
                                    {
                                        // A space before the column means the query has not
                                        // started yet or has already ended, so the padding grows
                                        // by a space. Otherwise the gap character is used, unless
                                        // the query already shows a space here.
                                        if (charIndex > 0 && mergeItemsArray[refIndex2].mQ.charAt(charIndex - 1) == ' ')
                                        {
                                            mergeItemsArray[refIndex2].mQ.insert(charIndex, ' ');
                                        }
                                        else
                                        {
                                            if (mergeItemsArray[refIndex2].mQ.charAt(charIndex) != ' ')
                                            {
                                                mergeItemsArray[refIndex2].mQ.insert(charIndex, testChar);
                                            }
                                            else
                                            {
                                                mergeItemsArray[refIndex2].mQ.insert(charIndex, ' ');
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Merges the added alignments, ordered by start position.
     *
     * @return false if there are no alignments to merge.
     */
    public boolean mergeAlignments()
    {
        alignedRef = new StringBuilder();
        if (mergeItems.size() < 1)
        {
            return false;
        }
        
        if (mergeItems.size() > 1)
        {
            // ArrayList.sort is stable, so items with equal aStart keep the order in which they
            // were added.
            mergeItems.sort(new Comparator<MergeItem>()
            {
                @Override
                public int compare(MergeItem o1, MergeItem o2)
                {
                    return Integer.compare(o1.aStart, o2.aStart);
                }
            });
        }
        
        mergeItemsArray = mergeItems.toArray(new MergeItem[0]);
        
        maxLength = 0;
        int itemCount = mergeItemsArray.length;
        for (int index = 0; index < itemCount; index++)
        {
            // Rebuilding from the stored rows means a second mergeAlignments call does not insert
            // the same gaps twice.
            mergeItemsArray[index].mR = new StringBuilder(mergeItemsArray[index].sRef);
            maxLength = Math.max(maxLength, mergeItemsArray[index].mR.length());
            mergeItemsArray[index].mQ = new StringBuilder(mergeItemsArray[index].sQry);
            maxLength = Math.max(maxLength, mergeItemsArray[index].mQ.length());
        }
        matchGaps();
        return true;
    }

    /**
     * Builds one marker per column of the first item's reference row. The marker is '*' where any
     * query with a non-space character differs from the reference, otherwise a space. Example:
     * reference ACGT with queries ACGA and '  GT' gives '   *'. mergeAlignments must have returned
     * true first.
     */
    public String getConsensus()
    {
        StringBuilder sb = new StringBuilder("");
        int itemCount = mergeItemsArray.length;
        int refLen = mergeItemsArray[0].mR.length();

        for (int x = 0; x < refLen; x++)
        {
            char rChar = mergeItemsArray[0].mR.charAt(x);
            char cChar = ' ';
            for (int index = 0; index < itemCount; index++)
            {
                MergeItem item = mergeItemsArray[index];
                // A query shorter than the reference takes part only in the columns it covers.
                if (item == null || item.mQ.length() <= x)
                {
                    continue;
                }
                char qChar = item.mQ.charAt(x);
                // The comparison is case-sensitive, and a '-' in a query against a base counts as
                // a difference.
                if (qChar != ' ' && qChar != rChar)
                {
                    cChar = '*';
                    break;
                }
            }
            sb.append(cChar);
        }
        return sb.toString();
    }

    /**
     * Characters per display line for both render methods; splitString cuts each row at this
     * width.
     */
    private int lineLen = 60;

    public void setLineLen(int len)
    {
        // Lengths under 10 are ignored.
        if (len > 9)
        {
            lineLen = len;
        }
    }

    /**
     * Writes one block per lineLen columns: the reference line, a line per query, then the 1-based
     * start column followed by the consensus. Labels are right-aligned in a width of the reference
     * length's digit count plus 5, with a minimum of 10. A 1234-column reference gives width 10,
     * so 'Ref' follows 7 spaces.
     */
    public String getAlignment()
    {
        if (mergeItemsArray == null)
        {
            return "";
        }
        // Get max length for padding
        int maxLen = Math.max(String.valueOf(mergeItemsArray[0].mR.length()).length() + 5, 10);

        // Header - references and names
        String blank = repeat(maxLen - 3);
        StringBuilder sb = new StringBuilder(blank + "Ref: " + refName);

        for (int x = 0; x < mergeItems.size(); x++)
        {
            MergeItem item = mergeItems.get(x);
            if (item == null)
            {
                continue;
            }
            sb.append("\n").append(blank).append("Qry ").append(x+1).append(": ").append(item.name).append( (item.aSense ? " (complement)" : ""));
            // Each query's lines are stored on its item for the block loop below, so this loop has
            // to run first.
            item.lines = splitString(item.mQ.toString(), lineLen);
        }
        String[] refLines = splitString(mergeItemsArray[0].mR.toString(), lineLen);
        String[] conLines = splitString(getConsensus(), lineLen);
        String ref = pad("Ref", maxLen);
        int pos = 1;
        for (int x = 0; x < refLines.length; x++)
        {
            sb.append("\n\n");
            sb.append(ref).append(refLines[x]);
            int y = 1;
            for (MergeItem qryItem : mergeItems)
            {
                sb.append("\n").append(pad("Qry " + y, maxLen)).append(lineAt(qryItem.lines, x));
                y++;
            }
            // The consensus has the same length as the first reference row, so conLines has one
            // entry for each block.
            sb.append("\n").append(pad(pos, maxLen)).append(conLines[x]);
            pos += lineLen;
        }
        return sb.toString();
    }

    /**
     * Build the alignment as an HTML table. This uses HTMLTableMaker
     * @return the alignment as an HTML table.
     */
    public String getAlignmentAsTable()
    {
        if (mergeItemsArray == null)
        {
            return "";
        }

        // Build a table to show the alignments...
        HTMLTableMaker maker = new HTMLTableMaker();
        // Labels are right-aligned and sequences left-aligned; the cells added below carry no
        // alignment of their own, so they take the column's.
        maker.setColumns("", "");
        maker.getColumn(0).setAlignment(HTMLTableMaker.ALIGN_RIGHT);
        maker.getColumn(1).setAlignment(HTMLTableMaker.ALIGN_LEFT);
        maker.addRow("", "Sample IDs");
        maker.addRow("Ref: ", refName);

        for (int x = 0; x < mergeItemsArray.length; x++)
        {
            MergeItem item = mergeItemsArray[x];
            if (item == null)
            {
                continue;
            }
            maker.addRow("Qry " + (x + 1) + ": ", mergeItemsArray[x].name + (item.aSense ? " (complement)" : ""));
            item.lines = splitString(item.mQ.toString(), lineLen);
        }
        maker.addRow("", "");

        String[] refLines = splitString(mergeItemsArray[0].mR.toString(), lineLen);
        String[] conLines = splitString(getConsensus(), lineLen);
        int pos = 1;
        
        for (int x = 0; x < refLines.length; x++)
        {
            // The nested table puts a block's first column number at the left and its last at the
            // right: a 130-column reference at width 60 gives 1–60, 61–120 and 121–130.
            String numberRow = "<table style=\"width: 100%; height: 100%;\">" +
                    "<th align=\"left\">" + pos +"</th>" +
                    "<th align=\"right\">" + (pos + refLines[x].length() - 1) +"</th>" +
                    "</table>";
            maker.addRow("", numberRow);
            
            // &nbsp; keeps HTML from collapsing the padding and gap spaces that keep the rows
            // aligned.
            maker.addRow(refName, htmlSpace(refLines[x]));
            for (int y = 0; y < mergeItemsArray.length; y++)
            {
                maker.addRow(mergeItemsArray[y].name, htmlSpace(lineAt(mergeItemsArray[y].lines, x)));
            }
            maker.addRow("Consensus", htmlSpace(conLines[x]));
            maker.addRow("", "");
            pos += lineLen;
        }
        return maker.getTable();
    }
    
    private String htmlSpace(String text) { return text.replaceAll(" ", "&nbsp;"); }
    
    /** Pads a single integer value. */
    private String pad(int val, int maxLen)
    {
        // A value longer than maxLen gives a negative count, which repeat treats as zero, so the
        // label is never cut.
        int padLen = maxLen - String.valueOf(val).length();
        return repeat(padLen) + val + " ";
    }

    /** Pads a single string value. */
    private String pad(String val, int maxLen)
    {
        int padLen = maxLen - val.length();
        return repeat(padLen) + val + " ";
    }

    /**
     * Returns the given number of spaces; zero or a negative count gives an empty string.
     */
    private String repeat(int maxLen)
    {
        String outVal = "";
        for (int x = 0; x < maxLen; x++)
        {
            outVal += " ";
        }
        return outVal;
    }

    /** A query that splits into fewer lines than the reference shows an empty line. */
    private static String lineAt(String[] lines, int index)
    {
        return index < lines.length ? lines[index] : "";
    }

    /**
     * Cuts str into pieces of the given length, with the last piece shorter: 130 characters at 60
     * give ceil(130/60) = 3 pieces of 60, 60 and 10. Null or empty input, or a non-positive
     * length, gives an empty array.
     */
    private static String[] splitString(String str, int length)
    {
        if (str == null || str.isEmpty() || length <= 0)
        {
            return new String[0];
        }

        int arraySize = (int) Math.ceil((double) str.length() / length);
        String[] result = new String[arraySize];

        for (int i = 0; i < arraySize; i++)
        {
            int start = i * length;
            int end = Math.min(start + length, str.length());
            result[i] = str.substring(start, end);
        }

        return result;
    }
}
