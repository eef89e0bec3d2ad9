package plot;

import SequenceEditorPanels.ExtensibleArray;
import SequenceEditorPanels.ROI;

import java.util.ArrayList;

import javax.swing.JDialog;

/**
 * A dialog that offers features for the main window's project. doOK adds the features that the
 * subclass put in addedFeatures to the project as one undoable edit; doCancel adds none.
 */
abstract class TempFeatureDlg extends JDialog
{
    /** The features that doOK adds to the project. */
    final ArrayList<Feature> addedFeatures = new ArrayList<>();

    public TempFeatureDlg(PLOTJ parent, boolean modal)
    {
        super(parent, modal);
    }

    /** The project of the main window that owns this dialog. */
    public ProjectDocument getProject()
    {
        return ((PLOTJ) getParent()).getProject();
    }

    /**
     * Removes from the project any feature that the dialog showed there while it was open.
     * @return true if any was removed
     */
    abstract boolean removeAddedFeatures();

    public void doOK()
    {
        if (!addedFeatures.isEmpty())
        {
            ProjectDocument project = getProject();
            ExtensibleArray<ROI> features = new ExtensibleArray<>(ROI.class);
            for (Feature f : project.getFeatures())
            {
                features.add(f);
            }
            for (Feature f : addedFeatures)
            {
                features.add(f);
            }
            project.runEdit(Undoables.createUndoable_Features(project, features));
            ((PLOTJ) getParent()).resetMap();
        }
        dispose();
    }

    public void doCancel()
    {
        removeAddedFeatures();
        dispose();
    }
}
