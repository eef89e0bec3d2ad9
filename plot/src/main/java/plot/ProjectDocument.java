package plot;

import UndoRedo.ChangeEvent;
import UndoRedo.Undoable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

/**
 * One sequence project: its details, its sequence and its features, with the undo history of the
 * edits run on it and the listeners that hear of its changes.
 */
public class ProjectDocument
{
    private String name = "";
    private String source = "";
    private String organism = "";
    private String accession = "";
    private String notes = "";
    private String sequence = "";
    private ArrayList<Feature> features = new ArrayList<>();
    private boolean changed = false;
    private Object selectedItem = null;
    private boolean listenersEnabled = true;
    private final ArrayList<Consumer<ChangeEvent[]>> listeners = new ArrayList<>();
    /** Edits run on this project; those before historyIndex are done, the rest undone. */
    private final ArrayList<Undoable> history = new ArrayList<>();
    private int historyIndex = 0;

    public ProjectDocument()
    {
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public String getOrganism()
    {
        return organism;
    }

    public void setOrganism(String organism)
    {
        this.organism = organism;
    }

    public String getAccession()
    {
        return accession;
    }

    public void setAccession(String accession)
    {
        this.accession = accession;
    }

    public String getNotes()
    {
        return notes;
    }

    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    public String getSequence()
    {
        return sequence;
    }

    public void setSequence(String sequence)
    {
        this.sequence = sequence;
    }

    /** The length of the sequence in bases. */
    public int length()
    {
        return sequence.length();
    }

    public int getFeatureCount()
    {
        return features.size();
    }

    public Feature getFeature(int index)
    {
        return features.get(index);
    }

    /** A copy of the feature list, in order. */
    public Feature[] getFeatures()
    {
        return features.toArray(new Feature[0]);
    }

    /** Replaces the feature list with the given features, in order. */
    public void setFeatures(Feature[] newFeatures)
    {
        features = new ArrayList<>(Arrays.asList(newFeatures));
    }

    public boolean isChanged()
    {
        return changed;
    }

    public void setChanged(boolean changed)
    {
        this.changed = changed;
    }

    public void setSelectedItem(Object item)
    {
        selectedItem = item;
    }

    public void addListener(Consumer<ChangeEvent[]> listener)
    {
        listeners.add(listener);
    }

    public boolean isListenerActive()
    {
        return listenersEnabled;
    }

    public void setListenersEnabled(boolean enabled)
    {
        listenersEnabled = enabled;
    }

    /** Delivers the events to every listener, unless the listeners are disabled. */
    public void fireEvents(ChangeEvent[] events)
    {
        if (!listenersEnabled)
        {
            return;
        }
        for (Consumer<ChangeEvent[]> listener : listeners)
        {
            listener.accept(events);
        }
    }

    /**
     * Performs the edit and keeps it for undo; edits that were undone can no longer be redone.
     */
    public boolean runEdit(Undoable edit)
    {
        while (history.size() > historyIndex)
        {
            history.remove(history.size() - 1);
        }
        history.add(edit);
        historyIndex++;
        return edit.runRedo();
    }

    public boolean canUndo()
    {
        return historyIndex > 0;
    }

    public boolean canRedo()
    {
        return historyIndex < history.size();
    }

    /** Undoes the last edit done; false when there is none. */
    public boolean undo()
    {
        if (!canUndo())
        {
            return false;
        }
        historyIndex--;
        return history.get(historyIndex).runUndo();
    }

    /** Redoes the last edit undone; false when there is none. */
    public boolean redo()
    {
        if (!canRedo())
        {
            return false;
        }
        historyIndex++;
        return history.get(historyIndex - 1).runRedo();
    }
}
