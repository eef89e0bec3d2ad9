/*
 * Drives the user feature library editor through the main window's menu. The first test fills in
 * three entries, reorders them with the move buttons, saves, reloads and checks their order and
 * fields. The second checks that sorting by category puts an entry without one first. The third
 * checks that saving where the folder cannot be made returns false. Each test points the static
 * library at the temp directory and empties it first.
 */
package plot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.table.JTableHeader;

import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FrmFLibEditorTest
{
    @TempDir
    Path dir;

    /**
     * Presses the first button whose icon's description ends in "/<icon>.png", so the move buttons
     * are found by their image file.
     */
    static void pressIcon(FrmFLibEditor dlg, String icon) throws Exception
    {
        AbstractButton button = Gui.find(dlg, AbstractButton.class, b -> b.getIcon() instanceof ImageIcon
            && ((ImageIcon) b.getIcon()).getDescription().endsWith("/" + icon + ".png"));
        Gui.onEdt(button::doClick);
    }

    @Test
    void addedFeaturesAreSavedInTheOrderTheMoveButtonsGive() throws Exception
    {
        // The lib folder does not exist yet, and the reload at the end reads this same file, so
        // the test passes only if the save creates the folder.
        DefaultLibraries.userFeatures.file = dir.resolve("lib/UserFeatures.xml").toFile();
        DefaultLibraries.userFeatures.items.clear();
        PLOTJ[] window = new PLOTJ[1];
        Gui.onEdt(() -> { window[0] = new PLOTJ(new ProjectDocument()); window[0].setVisible(true); });

        Gui.choose(window[0].getJMenuBar(), "User Features Library...");
        FrmFLibEditor dlg = Gui.waitFor(FrmFLibEditor.class);
        JXTable table = Gui.find(dlg, JXTable.class, t -> true);
        Gui.press(dlg, "Add New");
        Gui.press(dlg, "Add New");
        Gui.press(dlg, "Add New");
        Gui.onEdt(() ->
        {
            String[] names = {"alpha", "beta", "gamma"};
            for (int row = 0; row < 3; row++)
            {
                table.setValueAt(names[row], row, 0);
            }
            // Only row 0 gets every column set; the asserts on alpha below check that each column
            // comes back from the file.
            table.setValueAt(1, 0, 1);
            table.setValueAt("MKV", 0, 2);
            table.setValueAt(FeatureRenderer.drawFeatures[1], 0, 3);
            table.setValueAt(Color.blue, 0, 4);
            table.setValueAt("tags", 0, 5);
            table.setValueAt("CDS", 0, 6);
            table.setValueAt("a note", 0, 7);
            // Opening and closing beta's " [None]" category cell leaves it without one.
            table.editCellAt(1, 5);
            table.getCellEditor().stopCellEditing();
            // Selects gamma, in row 2, for the first move.
            table.changeSelection(2, 0, false, false);
        });
        // The asserts fit this trace: MoveFirst puts gamma on top (gamma, alpha, beta) and
        // MoveDown3 moves it one row down (alpha, gamma, beta), with the selection following it to
        // row 1. Alpha is then selected, sent last (gamma, beta, alpha) and moved up, which leaves
        // gamma, alpha, beta to save.
        pressIcon(dlg, "MoveFirst_4");
        pressIcon(dlg, "MoveDown3");
        assertEquals(1, table.getSelectedRow());
        Gui.onEdt(() -> table.changeSelection(0, 0, false, false));
        pressIcon(dlg, "MoveLast_4");
        pressIcon(dlg, "MoveUp");
        Gui.press(dlg, "Save");
        Gui.onEdt(window[0]::dispose);

        // Reloads from the file, so the asserts check what was saved rather than the table.
        DefaultLibraries.userFeatures.load();
        assertEquals(3, DefaultLibraries.userFeatures.items.size());
        LibraryFeature alpha = DefaultLibraries.userFeatures.items.get(1);
        assertEquals("gamma", DefaultLibraries.userFeatures.items.get(0).name);
        assertEquals("alpha", alpha.name);
        assertEquals("beta", DefaultLibraries.userFeatures.items.get(2).name);
        assertEquals("", DefaultLibraries.userFeatures.items.get(2).category);
        assertEquals(1, alpha.type);
        assertEquals("MKV", alpha.seq);
        assertEquals(1, alpha.graphicType);
        assertEquals(Color.blue, alpha.color);
        assertEquals("tags", alpha.category);
        assertEquals("CDS", alpha.gbType);
        assertEquals("a note", alpha.comment);
    }

    @Test
    void categoryHeaderSortsFeaturesWithoutCategory() throws Exception
    {
        DefaultLibraries.userFeatures.file = dir.resolve("UserFeatures.xml").toFile();
        DefaultLibraries.userFeatures.items.clear();
        for (String category : new String[] {"tags", null})
        {
            LibraryFeature feature = new LibraryFeature();
            feature.category = category;
            DefaultLibraries.userFeatures.items.add(feature);
        }
        PLOTJ[] window = new PLOTJ[1];
        Gui.onEdt(() -> { window[0] = new PLOTJ(new ProjectDocument()); window[0].setVisible(true); });
        Gui.choose(window[0].getJMenuBar(), "User Features Library...");
        JXTable table = Gui.find(Gui.waitFor(FrmFLibEditor.class), JXTable.class, t -> true);
        JTableHeader header = table.getTableHeader();
        // Column 5 is the category column; the click lands two pixels inside its header cell to
        // sort by it.
        Rectangle cell = header.getHeaderRect(5);
        Gui.onEdt(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0,
            cell.x + 2, cell.y + 2, 1, false)));
        // The null category shows as " [None]", whose leading space comes before "tags" in string
        // order, so it is listed first.
        assertEquals(" [None]", table.getValueAt(0, 5));
        assertEquals("tags", table.getValueAt(1, 5));
        Gui.onEdt(window[0]::dispose);
    }

    @Test
    void saveToAPlaceThatCannotBeWrittenFails() throws Exception
    {
        // A regular file stands where the library's folder should be, so the folder cannot be
        // created and save must report false.
        File notAFolder = Files.createFile(dir.resolve("file")).toFile();
        DefaultLibraries.FeatureLibrary library = new DefaultLibraries.FeatureLibrary(new File(notAFolder, "lib.xml"));
        library.items.add(new LibraryFeature());
        assertFalse(library.save());
    }
}
