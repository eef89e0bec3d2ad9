package WelsaNor;

import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;

import plot.ProjectDocument;

/**
 * Example that merges query alignments against one reference, prints the merged alignment and
 * shows it as a table beside the list of queries. Arguments: the reference name, then for each
 * query its name, gapped reference and gapped query.
 */
public class MergeExample
{
    public static void main(String[] args)
    {
        Merger merger = new Merger();
        DefaultListModel<ProjectDocument> projects = new DefaultListModel<>();
        SelectAllProject all = new SelectAllProject();
        all.setName("All queries");
        projects.addElement(all);
        for (int i = 1; i + 2 < args.length; i += 3)
        {
            AlignedSequence seq = new AlignedSequence();
            seq.refName = args[0];
            seq.qryName = args[i];
            seq.aRef = args[i + 1];
            seq.aQry = args[i + 2];
            // The query's first base stands after its leading blanks and gaps.
            seq.aStart = seq.aQry.length() - seq.aQry.replaceFirst("^[ -]+", "").length();
            merger.addAlignedSequence(seq);
            ImportedProjectDocument doc = new ImportedProjectDocument();
            doc.setName(seq.qryName);
            projects.addElement(doc);
        }
        merger.mergeAlignments();
        System.out.println(merger.getAlignment());

        EventQueue.invokeLater(() ->
        {
            JList<ProjectDocument> list = new JList<>(projects);
            list.setCellRenderer(new ProjectRenderer());
            JFrame frame = new JFrame("Queries");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(new JScrollPane(list));
            frame.setBounds(20, 20, 200, 400);
            frame.setVisible(true);
            FrmOutput output = new FrmOutput(frame, false);
            output.setTitle("Merged alignment");
            // A fixed-width font keeps the bases of every row in the same columns.
            output.getEditorPane().setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
            output.setText(merger.getAlignmentAsTable());
            output.setBounds(220, 20, 560, 400);
            output.setVisible(true);
        });
    }
}
