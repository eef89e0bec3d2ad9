package plot;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows from a test as a user would: finds components and presses buttons
 * on the event thread.
 */
class Gui
{
    /** Runs the code on the event thread and waits for it. */
    static void onEdt(Runnable code) throws Exception
    {
        SwingUtilities.invokeAndWait(code);
    }

    /** The first component of the type under the container (menus included) that passes the test. */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test)
    {
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
        for (Component c : children)
        {
            if (type.isInstance(c) && test.test(type.cast(c)))
            {
                return type.cast(c);
            }
            if (c instanceof Container)
            {
                T found = find((Container) c, type, test);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the first button or menu item under the container with that text. */
    static void press(Container root, String text) throws Exception
    {
        AbstractButton button = find(root, AbstractButton.class, b -> text.equals(b.getText()));
        onEdt(button::doClick);
    }

    /** Chooses a menu item of the frame without waiting, since it may open a modal dialog. */
    static void choose(Container root, String text)
    {
        AbstractButton item = find(root, AbstractButton.class, b -> text.equals(b.getText()));
        SwingUtilities.invokeLater(item::doClick);
    }

    /** Waits for a showing window of the type and returns it. */
    static <T extends Window> T waitFor(Class<T> type) throws InterruptedException
    {
        for (int tries = 0; tries < 100; tries++)
        {
            for (Window w : Window.getWindows())
            {
                if (type.isInstance(w) && w.isShowing())
                {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }
}
