package UndoRedo;

/**
 * Tells listeners that part of a document changed: the kind of change and, where it has them, the
 * value before and after.
 */
public class ChangeEvent
{
    public final int type;
    public final Object oldValue;
    public final Object newValue;

    public ChangeEvent(int type)
    {
        this(type, null, null);
    }

    public ChangeEvent(int type, Object oldValue, Object newValue)
    {
        this.type = type;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}
