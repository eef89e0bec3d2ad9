package WelsaNor;

import plot.ProjectDocument;

/**
 * This marks the list entry that stands for all projects; the renderer shows it with no icon.
 */
public class SelectAllProject extends ProjectDocument // Selects all projects...
{
}
