package Buttons;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Paints the background of a styled button: a rounded body in the given colour and, for the
 * Galaxy style, a glossy highlight over its upper half and a darker outline.
 */
public class ButtonRenderer
{
    /**
     * The looks a button background can be painted in.
     */
    public enum ButtonStyle
    {
        Galaxy
    }

    /**
     * Paints a button background of the given size in the given colour; a null style gives a
     * plain rounded fill.
     */
    public static void paintBackground(Graphics g, ButtonStyle style, Color color, int width, int height)
    {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(color);
        g2.fillRoundRect(0, 0, width - 1, height - 1, 8, 8);
        if (style == ButtonStyle.Galaxy)
        {
            g2.setPaint(new GradientPaint(0, 0, new Color(255, 255, 255, 180), 0, height / 2f, new Color(255, 255, 255, 40)));
            g2.fillRoundRect(1, 1, width - 3, height / 2, 8, 8);
            g2.setColor(color.darker());
            g2.drawRoundRect(0, 0, width - 1, height - 1, 8, 8);
        }
        g2.dispose();
    }
}
