package UndoRedo;

/**
 * An action run before or after an Undoable is undone or redone.
 */
public abstract class UndoableAction
{
    /**
     * Runs the action; returns whether it succeeded.
     */
    public abstract boolean run();
}
