package plot;

import SequenceEditorPanels.ROI;

import Sequences.DNA;
import Sequences.SequenceExportFormat;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * The main window: shows one project's features and opens the dialogs that edit them. main starts
 * the program on the SequenceBlock file named by its first argument, or on an empty project.
 */
public class PLOTJ extends JFrame
{
    private final ProjectDocument project;
    private final DefaultListModel<String> featureListModel = new DefaultListModel<>();

    public PLOTJ(ProjectDocument project)
    {
        this.project = project;
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setIconImage(Globals.icon.getImage());
        getContentPane().add(new JScrollPane(new JList<>(featureListModel)));

        JMenu mnuProject = new JMenu("Project");
        addMenuItem(mnuProject, "Project Properties...", 0, () -> new FrmAnnotations(this).setVisible(true));
        addMenuItem(mnuProject, "Auto Annotate...", 0, this::autoAnnotate);
        addMenuItem(mnuProject, "User Features Library...", 0, () -> new FrmFLibEditor(this).setVisible(true));
        JMenu mnuEdit = new JMenu("Edit");
        addMenuItem(mnuEdit, "Undo", KeyEvent.VK_Z, () -> { project.undo(); resetMap(); });
        addMenuItem(mnuEdit, "Redo", KeyEvent.VK_Y, () -> { project.redo(); resetMap(); });
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(mnuProject);
        menuBar.add(mnuEdit);
        setJMenuBar(menuBar);

        project.addListener(events -> resetMap());
        resetMap();
        setSize(600, 400);
        setLocationRelativeTo(null);
    }

    private void addMenuItem(JMenu menu, String text, int ctrlKey, Runnable action)
    {
        JMenuItem item = new JMenuItem(text);
        if (ctrlKey != 0)
        {
            item.setAccelerator(KeyStroke.getKeyStroke(ctrlKey, KeyEvent.CTRL_DOWN_MASK));
        }
        item.addActionListener(e -> action.run());
        menu.add(item);
    }

    public ProjectDocument getProject()
    {
        return project;
    }

    /** Shows the project's name in the title and its features in the list. */
    public void resetMap()
    {
        setTitle(project.getName());
        featureListModel.clear();
        for (Feature f : project.getFeatures())
        {
            featureListModel.addElement(f.getName() + "   " + f.getStart() + ".." + f.getStop() + "   "
                + (f.isAntisense() ? "antisense" : "sense") + "   " + f.getGBType());
        }
    }

    /**
     * Lists every DNA feature of the user features library found in the project's sequence in the
     * auto annotation dialog.
     */
    private void autoAnnotate()
    {
        FrmAutoAnnotate dlg = new FrmAutoAnnotate(this, true);
        dlg.loadFeatures(findLibraryFeatures(project.getSequence(), DefaultLibraries.userFeatures.items));
        dlg.setVisible(true);
    }

    /**
     * Finds each DNA library feature in the sequence, ignoring case, as written (sense) and as its
     * reverse complement (antisense). Positions are 1-based and inclusive.
     */
    static ArrayList<Feature> findLibraryFeatures(String sequence, List<LibraryFeature> library)
    {
        ArrayList<Feature> found = new ArrayList<>();
        String seq = sequence.toUpperCase();
        for (LibraryFeature lf : library)
        {
            String target = lf.seq.toUpperCase();
            if (lf.type != 0 || target.isEmpty())
            {
                continue;
            }
            String complement = reverseComplement(target);
            for (int x = 0; x + target.length() <= seq.length(); x++)
            {
                boolean sense = seq.startsWith(target, x);
                if (sense || seq.startsWith(complement, x))
                {
                    Feature f = new Feature();
                    f.setName(lf.name);
                    f.setColor(lf.color);
                    f.setGBType(lf.gbType);
                    f.setGraphicStyle(FeatureRenderer.getFeatureRenderer(
                        FeatureRenderer.getGraphicNameForLoadIndex(lf.graphicType)));
                    f.setNote(lf.comment);
                    f.setStart(x + 1);
                    f.setStop(x + target.length());
                    f.setAntisense(!sense);
                    found.add(f);
                }
            }
        }
        return found;
    }

    private static String reverseComplement(String seq)
    {
        StringBuilder sb = new StringBuilder();
        for (int x = seq.length() - 1; x >= 0; x--)
        {
            int index = "ACGTRYKMBVDHSWN".indexOf(seq.charAt(x));
            sb.append(index < 0 ? seq.charAt(x) : "TGCAYRMKVBHDSWN".charAt(index));
        }
        return sb.toString();
    }

    /**
     * Reads a project from a SequenceBlock file; its annotations become the project's features.
     */
    static ProjectDocument loadProject(File file) throws IOException
    {
        SequenceExportFormat sef = PLOT_XML.xmlToSequenceExportFormat(XMLDocument.load(file).getRoot());
        ProjectDocument project = new ProjectDocument();
        project.setName(sef.name);
        project.setSequence(DNA.filterSequence(sef.sequence));
        if (sef.annotations != null)
        {
            Feature[] features = new Feature[sef.annotations.length];
            for (int x = 0; x < features.length; x++)
            {
                ROI r = sef.annotations[x];
                Feature f = new Feature();
                f.setName(r.getName());
                f.setStart(r.getStart());
                f.setStop(r.getStop());
                f.setAntisense(r.isAntisense());
                f.setGBType(r.getGBType());
                f.setColor(r.getColor());
                f.qualifiers = r.qualifiers;
                features[x] = f;
            }
            project.setFeatures(features);
        }
        return project;
    }

    /**
     * Loads the user features library, then opens the SequenceBlock file named by args[0], or an
     * empty project when there is no argument.
     */
    public static void main(String[] args) throws IOException
    {
        DefaultLibraries.userFeatures.load();
        final ProjectDocument project = args.length > 0 ? loadProject(new File(args[0])) : new ProjectDocument();
        EventQueue.invokeLater(() -> new PLOTJ(project).setVisible(true));
    }
}
