package UndoRedo;

import java.util.ArrayList;

/**
 * One edit that can be undone and redone, with child edits that run along with it and optional
 * actions run before and after each undo and redo.
 */
public abstract class Undoable
{
    private final ArrayList<Undoable> children = new ArrayList<>();
    private UndoableAction beforeRedo;
    private UndoableAction afterRedo;
    private UndoableAction beforeUndo;
    private UndoableAction afterUndo;

    /**
     * Takes this edit itself back; returns whether it succeeded.
     */
    public abstract boolean undo();

    /**
     * Does this edit itself (again); returns whether it succeeded.
     */
    public abstract boolean redo();

    public void addEdit(Undoable child)
    {
        children.add(child);
    }

    public int childCount()
    {
        return children.size();
    }

    public void setBeforeRedoAction(UndoableAction action)
    {
        beforeRedo = action;
    }

    public void setAfterRedoAction(UndoableAction action)
    {
        afterRedo = action;
    }

    public void setBeforeUndoAction(UndoableAction action)
    {
        beforeUndo = action;
    }

    public void setAfterUndoAction(UndoableAction action)
    {
        afterUndo = action;
    }

    /**
     * Runs the before-redo action, this edit's redo, each child's runRedo in order, then the
     * after-redo action. Every step runs; returns true only if all of them succeeded.
     */
    public boolean runRedo()
    {
        boolean ok = run(beforeRedo);
        ok &= redo();
        for (Undoable child : children)
        {
            ok &= child.runRedo();
        }
        return run(afterRedo) && ok;
    }

    /**
     * Runs the before-undo action, each child's runUndo in reverse order, this edit's undo, then
     * the after-undo action. Every step runs; returns true only if all of them succeeded.
     */
    public boolean runUndo()
    {
        boolean ok = run(beforeUndo);
        for (int i = children.size() - 1; i >= 0; i--)
        {
            ok &= children.get(i).runUndo();
        }
        ok &= undo();
        return run(afterUndo) && ok;
    }

    private static boolean run(UndoableAction action)
    {
        return action == null || action.run();
    }
}
