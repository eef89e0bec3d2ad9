/*
 * Loads a project with two annotations from a temp file and opens its window. Through Project
 * Properties it renames the project and adds a feature, then checks that the title and the feature
 * list follow the save, the undo and the redo.
 */
package plot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PLOTJTest
{
    static final String BLOCK = "<SequenceBlock name=\"pDemo\" circular=\"true\">"
        + "GAATTCAAAGGATCCTTTCCCGGGAAA"
        + "<Annotation name=\"EcoRI\" start=\"1\" stop=\"6\" antisense=\"false\" gbtype=\"misc_feature\" color=\"-65536\"/>"
        + "<Annotation name=\"BamHI\" start=\"10\" stop=\"15\" antisense=\"true\" gbtype=\"misc_feature\" color=\"-16776961\"/>"
        + "</SequenceBlock>";

    @TempDir
    Path dir;

    /**
     * Writes BLOCK into the temp directory and loads it, so the window starts from a parsed file
     * holding two annotations.
     */
    PLOTJ openWindow() throws Exception
    {
        File file = dir.resolve("demo.xml").toFile();
        Files.writeString(file.toPath(), BLOCK);
        ProjectDocument project = PLOTJ.loadProject(file);
        PLOTJ[] window = new PLOTJ[1];
        Gui.onEdt(() -> { window[0] = new PLOTJ(project); window[0].setVisible(true); });
        return window[0];
    }

    static int listed(PLOTJ window)
    {
        // Counts the rows of the first list in the window's content pane, which the test takes as
        // the number of features shown.
        return Gui.find(window.getContentPane(), JList.class, l -> true).getModel().getSize();
    }

    @Test
    void projectPropertiesSaveThenUndoAndRedo() throws Exception
    {
        PLOTJ window = openWindow();
        assertEquals(2, listed(window));

        Gui.choose(window.getJMenuBar(), "Project Properties...");
        FrmAnnotations dlg = Gui.waitFor(FrmAnnotations.class);
        // The name field is found by its current text, pDemo.
        Gui.onEdt(() -> Gui.find(dlg, JTextField.class, t -> t.getText().equals("pDemo")).setText("pRenamed"));
        Gui.press(dlg, "Add New");
        Gui.press(dlg, "Save");

        // Save is expected to close the dialog.
        assertFalse(dlg.isDisplayable());
        assertEquals("pRenamed", window.getTitle());
        assertEquals(3, listed(window));
        assertEquals(3, window.getProject().getFeatureCount());

        // One Undo brings back both the old name and the two features, so the save is expected to
        // be a single edit.
        Gui.press(window.getJMenuBar(), "Undo");
        assertEquals("pDemo", window.getTitle());
        assertEquals(2, listed(window));

        Gui.press(window.getJMenuBar(), "Redo");
        assertEquals("pRenamed", window.getProject().getName());
        assertEquals(3, listed(window));
        Gui.onEdt(window::dispose);
    }
}
