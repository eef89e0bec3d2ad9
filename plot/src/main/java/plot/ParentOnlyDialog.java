package plot;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * Every constructor calls init.
 * 
 */
abstract class ParentOnlyDialog extends JDialog
{
    /**
     * Creates a dialog without a parent.
     */
    public ParentOnlyDialog()
    {
        init();
    }
    
    /**
     * Creates a document modal JDialog for the given parent.
     * @param parent the parent window
     */
    public ParentOnlyDialog(final Window parent) 
    {
        // DOCUMENT_MODAL blocks only windows in the same document tree as the parent, not the
        // whole application.
        super(parent,"",Dialog.ModalityType.DOCUMENT_MODAL);
        init();
    }
    
    /**
     * Creates a document modal JDialog for the given parent.
     * @param parent the parent dialog
     */
    public ParentOnlyDialog(final JDialog parent) 
    {
        super(parent,"",Dialog.ModalityType.DOCUMENT_MODAL);
        init();
    }
    
    /**
     * Initialises the dialog; called from every constructor.
     */
    protected abstract void init();
}
