/*
 * Shows HTML text read-only in a resizable dialog. Both constructors run init, which builds a
 * scroll pane around an editor pane and then switches that pane to HTML rendering. setText loads
 * content and moves the caret back to the start. main picks the Nimbus look and feel when it is
 * installed and opens an empty dialog on the event thread.
 */
package WelsaNor;

import java.awt.EventQueue;
import java.awt.Frame;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/** Simple dialog to show help text. */
public class FrmOutput extends JDialog
{
    private JScrollPane jScrollPane1;
    JEditorPane txtEditorPane;

    public void setText(String text)
    {
        txtEditorPane.setText(text);
        // Collapsing the selection to offset 0 puts the caret at the top, so the scroll pane shows
        // the beginning of the text instead of wherever setText left the caret.
        txtEditorPane.select(0, 0);
    }

    public FrmOutput()
    {
        init();
    }

    public JEditorPane getEditorPane()
    {
        return txtEditorPane;
    }

    public FrmOutput(Frame parent, boolean modal)
    {
        // Passes false to JDialog, so the dialog does not block input to its parent window.
        super(parent, false);
        init();
    }

    private void init()
    {
        // Runs first because txtEditorPane is only created inside initComponents, and the
        // configuration below would otherwise dereference null.
        initComponents();

        // Render the viewer HTML.
        txtEditorPane.setContentType("text/html");
        txtEditorPane.setForeground(UIManager.getColor("TextPane.foreground"));
        // With this property set, text without its own style takes the pane's font and the
        // foreground just set, so plain content follows the look and feel.
        txtEditorPane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    }

    private void initComponents()
    {
        jScrollPane1 = new JScrollPane();
        txtEditorPane = new JEditorPane();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Gibson Assembly Plugin Help");
        txtEditorPane.setEditable(false);
        jScrollPane1.setViewportView(txtEditorPane);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane fills the dialog at a preferred 400 by 300, which pack applies, and it
        // can grow without limit in both directions when the dialog is resized.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
        pack();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        try
        {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
            {
                if ("Nimbus".equals(info.getName()))
                {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        }
        catch (ClassNotFoundException ex)
        {
            Logger.getLogger(FrmOutput.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (InstantiationException ex)
        {
            Logger.getLogger(FrmOutput.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (IllegalAccessException ex)
        {
            Logger.getLogger(FrmOutput.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (UnsupportedLookAndFeelException ex)
        {
            Logger.getLogger(FrmOutput.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                new FrmOutput(null, false).setVisible(true);
            }
        });
    }

}
