/*
 * An abstract frame that collects buttons, labels, an optional scroll pane and an optional table,
 * and places them all on a single panel when build is called. The constructor sets title, size,
 * screen position and close operation, then installs a look and feel by class name, which is why
 * it declares the UIManager exceptions. Callers fill the lists from getButtons and getLabels and
 * call the setters first, then call build, which adds the panel to the frame.
 */
package gameclient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public abstract class MainWindow extends JFrame {

    private static final long serialVersionUID = 1L;

    private JPanel panel;
    private JTable table;
    private JScrollPane scrollPane;
    private List buttons;
    private List labels;

    public static int refreshCount;

    public MainWindow(String title, int width, int height, int exitOp) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException, IOException {
        super();
        this.panel = new JPanel();
        this.buttons = new ArrayList();
        this.labels = new ArrayList();
        // A null title falls back to entry 1 of the string table.
        title = (title != null ? title : strings[1]);
        setTitle(title);
        setSize(width, height);
        // Passing null centres the window on the screen.
        setLocationRelativeTo(null);
        setDefaultCloseOperation(exitOp);
        UIManager.setLookAndFeel(strings[0]);
    }

    /**
     * Adds components in a fixed order: all buttons, then all labels, then the scroll pane and the
     * table if set, both with entry 2 of the string table as the layout constraint. List elements
     * are cast on the way out, so an item of the wrong type throws ClassCastException here.
     */
    public MainWindow build() {
        Iterator iterator = buttons.iterator();
        while (iterator.hasNext()) {
            AbstractButton button = (AbstractButton) iterator.next();
            panel.add(button);
        }
        iterator = labels.iterator();

        while (iterator.hasNext()) {
            JLabel l = (JLabel) iterator.next();
            panel.add(l);
        }
        if (scrollPane != null)
            panel.add(scrollPane, strings[2]);
        if (table != null) {
            panel.add(table, strings[2]);
        }
        add(panel);
        return this;
    }

    /**
     * @return the panel
     */
    public JPanel getPanel() {
        return panel;
    }

    /**
     * @return the table
     */
    public JTable getTable() {
        return table;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * The setters return this so calls can be chained before build.
     */
    public MainWindow setScrollPane(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
        return this;
    }

    /**
     * @param table the table to set
     */
    public MainWindow setTable(JTable table) {
        this.table = table;
        return this;
    }

    /**
     * Returns the live list, so items added to it reach the panel on the next build.
     */
    public List getButtons() {
        return buttons;
    }

    public List getLabels() {
        return labels;
    }

    private static final String[] strings;

    // Decodes the XOR-obfuscated string table.
    static {
        String[] decoded = new String[3];

        for (int index = 0; index < decoded.length; index++) {
            char[] chars = "".toCharArray();

            for (int i = 0, length = chars.length; i < length; i++) {
                switch (i % 5) {
                    case 0:
                        chars[i] ^= 120;
                        break;
                    case 1:
                        chars[i] ^= 98;
                        break;
                    case 2:
                        chars[i] ^= 115;
                        break;
                    case 3:
                        chars[i] ^= 27;
                        break;
                    default:
                        chars[i] ^= 35;
                        break;
                }
            }
            decoded[index] = (new String(chars).intern());
        }
        strings = decoded;
    }
}
