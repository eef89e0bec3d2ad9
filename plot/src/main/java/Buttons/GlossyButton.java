package Buttons;

import Buttons.ButtonRenderer.ButtonStyle;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * A button that paints its own background in one of three colours, for rest, mouse over and
 * pressed, in a ButtonRenderer style, and can nudge its icon and text while pressed.
 */
public class GlossyButton extends JButton
{
    private ButtonStyle buttonStyle;
    private boolean shiftOnPress;
    private Color colorNormal = new Color(225, 228, 235);
    private Color colorHot = new Color(242, 244, 250);
    private Color colorPressed = new Color(195, 200, 212);

    public GlossyButton()
    {
        setContentAreaFilled(false);
        setRolloverEnabled(true);
        // The icon stands above the text, so that both fit the narrow, tall buttons of the forms.
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setHorizontalTextPosition(SwingConstants.CENTER);
        setMargin(new Insets(2, 2, 2, 2));
    }

    public void setButtonStyle(ButtonStyle buttonStyle)
    {
        this.buttonStyle = buttonStyle;
        repaint();
    }

    public void setShiftOnPress(boolean shiftOnPress)
    {
        this.shiftOnPress = shiftOnPress;
    }

    public void setColorNormal(Color colorNormal)
    {
        this.colorNormal = colorNormal;
        repaint();
    }

    public void setColorHot(Color colorHot)
    {
        this.colorHot = colorHot;
        repaint();
    }

    public void setColorPressed(Color colorPressed)
    {
        this.colorPressed = colorPressed;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        ButtonModel model = getModel();
        boolean pressed = model.isPressed() && model.isArmed();
        Color back = pressed ? colorPressed : (model.isRollover() ? colorHot : colorNormal);
        ButtonRenderer.paintBackground(g, buttonStyle, back, getWidth(), getHeight());
        Graphics content = g.create();
        if (pressed && shiftOnPress)
        {
            content.translate(1, 1);
        }
        super.paintComponent(content);
        content.dispose();
    }
}
