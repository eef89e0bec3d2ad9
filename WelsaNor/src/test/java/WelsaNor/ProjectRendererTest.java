/*
 * Renders three kinds of ProjectDocument through one ProjectRenderer and checks the icon each
 * label gets: none for SelectAllProject, iconText for ImportedProjectDocument and iconPLOT for a
 * plain ProjectDocument.
 */
package WelsaNor;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

import plot.ProjectDocument;

/** Tests the icon ProjectRenderer gives each kind of project. */
class ProjectRendererTest
{
    @Test
    void iconFollowsKindOfProject()
    {
        ProjectRenderer renderer = new ProjectRenderer();
        JList<ProjectDocument> list = new JList<>();
        assertNotNull(renderer.iconText);
        assertNotNull(renderer.iconPLOT);
        assertNull(icon(renderer, list, new SelectAllProject()));
        assertSame(renderer.iconText, icon(renderer, list, new ImportedProjectDocument()));
        // Both subclasses are also ProjectDocuments, so this case shows the renderer tells them
        // apart rather than giving every document iconPLOT.
        assertSame(renderer.iconPLOT, icon(renderer, list, new ProjectDocument()));
    }

    private static Object icon(ProjectRenderer renderer, JList<ProjectDocument> list, ProjectDocument value)
    {
        return ((JLabel) renderer.getListCellRendererComponent(list, value, 0, false, false)).getIcon();
    }
}
