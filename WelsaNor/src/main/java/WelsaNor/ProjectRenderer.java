/*
 * Draws each ProjectDocument in a JList as one reused opaque label showing the document's name,
 * with the list's selection or normal colours and an icon chosen by subtype.
 */
package WelsaNor;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import plot.ProjectDocument;

class ProjectRenderer extends JLabel implements ListCellRenderer<ProjectDocument> {
    Icon iconText;
    Icon iconPLOT;

    public ProjectRenderer()
    {
        setOpaque(true);
        // The icons are loaded once from the classpath and shared by every cell.
        iconText = new ImageIcon(ProjectRenderer.class.getResource("/align_tools_icons/textseq.png"));
        iconPLOT = new ImageIcon(ProjectRenderer.class.getResource("/align_tools_icons/plot.png"));
    }

    @Override
    public Component getListCellRendererComponent(JList<? extends ProjectDocument> list, ProjectDocument value, int index, boolean isSelected, boolean cellHasFocus)
    {
        setText(value != null ? value.getName() : "Null project");
        if (isSelected)
        {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else
        {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }
        // Each branch sets the icon because the same label is returned for every row:
        // SelectAllProject gets none, ImportedProjectDocument the text icon, and other documents
        // the plot icon.
        if (value instanceof SelectAllProject)
        {
            setIcon(null);
        } else
        {
            if (value instanceof ImportedProjectDocument)
            {
                setIcon(iconText);
            } else
            {
                setIcon(iconPLOT);
            }
        }
        return this;
    }
}
