/*
 * Holds a dialog's settings and shows them through JOptionPane on demand; showDialog blocks until
 * the user chooses or closes.
 */
package gameclient;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

// A modal choice between a few options.
public final class OptionDialog {
    private final Component parent;
    private final String title;
    private final String message;
    private final String[] options;
    private final int initialOption;
    private final int messageType;
    private final Icon icon;

    public OptionDialog(Component parent, String title, String message, String[] options, int initialOption,
            int messageType, Icon icon) {
        this.parent = parent;
        this.title = title;
        this.message = message;
        this.options = options;
        this.initialOption = initialOption;
        this.messageType = messageType;
        this.icon = icon;
    }

    // The chosen option's index, or -1 when the dialog was closed.
    public int showDialog() {
        // With DEFAULT_OPTION and a custom options array, the buttons show the given labels.
        // initialOption must index into options, or the call throws before anything is shown.
        return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, messageType, icon,
                options, options[initialOption]);
    }
}
