package plot;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Option dialogs with the message type given before the option type.
 */
class JOptionPanes
{
    /**
     * Shows a confirm dialog and returns the chosen option, as JOptionPane.showConfirmDialog does.
     */
    static int showConfirmDialog(Component parent, String message, String title, int messageType,
        int optionType)
    {
        return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType);
    }
}
