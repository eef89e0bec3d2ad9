/*
 * Opens a window on a 25-base sequence with three user library features and runs Auto Annotate. It
 * checks the hit table, then that adding only the ticked row puts one feature in the project and
 * that one Undo removes it.
 */
package plot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.Test;

class AutoAnnotateTest
{
    static LibraryFeature dna(String name, String seq)
    {
        LibraryFeature f = new LibraryFeature();
        f.name = name;
        f.seq = seq;
        return f;
    }

    @Test
    void listsSenseAndAntisenseHitsAndAddsOnlyTheTickedOnes() throws Exception
    {
        // The user library is static and shared with other tests, so it is emptied first; "absent"
        // matches neither strand, so the table should list two rows.
        DefaultLibraries.userFeatures.items.clear();
        DefaultLibraries.userFeatures.items.add(dna("fwd", "gaattcaa"));
        DefaultLibraries.userFeatures.items.add(dna("rev", "CCCGGGAAAG"));
        DefaultLibraries.userFeatures.items.add(dna("absent", "TTTTTTTT"));
        ProjectDocument project = new ProjectDocument();
        project.setSequence("ACGAATTCAAAGCTTTCCCGGGCCA");
        // One-element array so the lambda run on the event thread can hand the window back.
        PLOTJ[] window = new PLOTJ[1];
        Gui.onEdt(() -> { window[0] = new PLOTJ(project); window[0].setVisible(true); });

        Gui.choose(window[0].getJMenuBar(), "Auto Annotate...");
        FrmAutoAnnotate dlg = Gui.waitFor(FrmAutoAnnotate.class);
        JXTable table = Gui.find(dlg, JXTable.class, t -> true);
        assertEquals(2, table.getRowCount());
        assertEquals("fwd", table.getValueAt(0, 1));
        // "gaattcaa" matches, ignoring case, bases 3 to 10 of ACGAATTCAA..., on the sense strand
        // (column 10 is 0).
        assertEquals(3, table.getValueAt(0, 3));
        assertEquals(10, table.getValueAt(0, 4));
        assertEquals(0, table.getValueAt(0, 10));
        assertEquals("rev", table.getValueAt(1, 1));
        // The reverse complement of "CCCGGGAAAG" is CTTTCCCGGG, which sits at bases 13 to 22, so
        // the hit is antisense (1).
        assertEquals(13, table.getValueAt(1, 3));
        assertEquals(22, table.getValueAt(1, 4));
        assertEquals(1, table.getValueAt(1, 10));

        // Clears fwd's tick in column 0, so only rev should be added.
        Gui.onEdt(() -> table.setValueAt(false, 0, 0));
        Gui.press(dlg, "Add Selected");
        assertEquals(1, project.getFeatureCount());
        assertEquals("rev", project.getFeature(0).getName());

        Gui.press(window[0].getJMenuBar(), "Undo");
        assertEquals(0, project.getFeatureCount());
        Gui.onEdt(window[0]::dispose);
    }
}
