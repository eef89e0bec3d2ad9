package UserTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * Helpers for text components: setting a document filter and showing a grey hint while the text
 * is empty.
 */
public class TextComponentTools
{
    /**
     * Sets the filter of the component's document; null removes it.
     */
    public static void setDocumentFilter(JTextComponent component, DocumentFilter filter)
    {
        ((AbstractDocument) component.getDocument()).setDocumentFilter(filter);
    }

    /**
     * Shows the hint in grey while the component's text is empty. The hint is painted by a border
     * wrapped around the existing one, so the text itself is never touched; calling this again
     * replaces the hint.
     */
    public static void setBlankText(final JTextComponent component, String text)
    {
        if (component.getBorder() instanceof BlankTextBorder)
        {
            ((BlankTextBorder) component.getBorder()).text = text;
            component.repaint();
            return;
        }
        component.setBorder(new BlankTextBorder(component.getBorder(), text));
        // The hint must disappear and come back as a whole, not only where the text changed.
        component.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void insertUpdate(DocumentEvent e)
            {
                component.repaint();
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                component.repaint();
            }

            @Override
            public void changedUpdate(DocumentEvent e)
            {
            }
        });
    }

    /**
     * Paints the wrapped border and, while the text component is empty, the hint text where the
     * text would start.
     */
    private static class BlankTextBorder implements Border
    {
        private final Border inner;
        private String text;

        BlankTextBorder(Border inner, String text)
        {
            this.inner = inner;
            this.text = text;
        }

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
        {
            if (inner != null)
            {
                inner.paintBorder(c, g, x, y, width, height);
            }
            JTextComponent tc = (JTextComponent) c;
            if (text != null && tc.getDocument().getLength() == 0)
            {
                Graphics hint = g.create();
                hint.setFont(tc.getFont());
                hint.setColor(Color.GRAY);
                FontMetrics fm = hint.getFontMetrics();
                Insets in = tc.getInsets();
                // A text field centres its line vertically; other components start at the top.
                int top = tc instanceof JTextField ? in.top + (height - in.top - in.bottom - fm.getHeight()) / 2 : in.top;
                hint.drawString(text, x + in.left, y + top + fm.getAscent());
                hint.dispose();
            }
        }

        @Override
        public Insets getBorderInsets(Component c)
        {
            return inner == null ? new Insets(0, 0, 0, 0) : inner.getBorderInsets(c);
        }

        @Override
        public boolean isBorderOpaque()
        {
            return inner != null && inner.isBorderOpaque();
        }
    }
}
