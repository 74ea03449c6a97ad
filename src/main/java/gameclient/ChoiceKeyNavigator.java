/*
 * Key listener for a two-option dialog: the arrow keys move focus around a fixed ring, and Enter
 * clicks the confirm button.
 */
package gameclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JRadioButton;

// Up and down move between the options and the confirm button of a ChoiceDialog; Enter confirms.
class ChoiceKeyNavigator extends KeyAdapter {
	private final ChoiceDialog dialog;
	private final JComponent[] order;
	private final ConfirmButton confirm;

	ChoiceKeyNavigator(ChoiceDialog dialog, JRadioButton choice2, JRadioButton choice1, ConfirmButton confirm) {
		this.dialog = dialog;
		// The ring order is option one, option two, confirm, whatever order the constructor
		// receives the options in.
		this.order = new JComponent[] { choice1, choice2, confirm };
		this.confirm = confirm;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		int step = event.getKeyCode() == KeyEvent.VK_DOWN ? 1 : event.getKeyCode() == KeyEvent.VK_UP ? -1 : 0;
		// Enter does nothing once the dialog reports the choice as made.
		if (event.getKeyCode() == KeyEvent.VK_ENTER && !ChoiceDialog.isChoiceMade(dialog)) {
			confirm.doClick();
		} else if (step != 0) {
			for (int index = 0; index < order.length; index++) {
				if (order[index] == event.getComponent()) {
					// Adding the length keeps the index non-negative: Up on option one gives (0 -
					// 1 + 3) % 3 = 2, the confirm button.
					order[(index + step + order.length) % order.length].requestFocusInWindow();
					return;
				}
			}
		}
	}
}
