package plot;

import SequenceEditorPanels.ExtensibleArray;
import SequenceEditorPanels.ROI;

import UndoRedo.Undoable;

/**
 * Builds the undoable edits that the dialogs run through a project.
 */
class Undoables
{
    /**
     * An edit whose redo gives the project the features now in the list, and whose undo gives back
     * the features the project has now. Both lists are copied here, so later changes to the list do
     * not reach the edit.
     */
    static Undoable createUndoable_Features(final ProjectDocument project, ExtensibleArray<ROI> list)
    {
        final Feature[] oldFeatures = project.getFeatures();
        final Feature[] newFeatures = new Feature[list.size()];
        for (int x = 0; x < newFeatures.length; x++)
        {
            newFeatures[x] = (Feature) list.get(x);
        }
        return new Undoable()
        {
            @Override
            public boolean undo()
            {
                project.setFeatures(oldFeatures);
                return true;
            }

            @Override
            public boolean redo()
            {
                project.setFeatures(newFeatures);
                return true;
            }
        };
    }
}
