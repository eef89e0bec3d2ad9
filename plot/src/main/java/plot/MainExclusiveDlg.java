package plot;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * A dialog that works on the main window's project and blocks that window while it is open.
 * Escape cancels it; setCtrlS_DoOK makes Ctrl+S confirm it.
 */
abstract class MainExclusiveDlg extends ParentOnlyDialog
{
    public MainExclusiveDlg(PLOTJ parent)
    {
        super(parent);
    }

    /**
     * Runs from the super constructor, before any subclass field exists, so it only binds keys.
     */
    @Override
    protected void init()
    {
        bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), false);
    }

    /** The project of the main window that owns this dialog. */
    public ProjectDocument getProject()
    {
        return ((PLOTJ) getParent()).getProject();
    }

    public abstract void doOK();

    public abstract void doCancel();

    /** Makes Ctrl+S run doOK from anywhere in the dialog. */
    public void setCtrlS_DoOK()
    {
        bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK), true);
    }

    private void bindKey(KeyStroke key, final boolean ok)
    {
        String name = ok ? "doOK" : "doCancel";
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, name);
        getRootPane().getActionMap().put(name, new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if (ok)
                {
                    doOK();
                }
                else
                {
                    doCancel();
                }
            }
        });
    }
}
