/*
 * Space selects one radio button, deselects its partner and marks the dialog's choice as not yet
 * made.
 */
package gameclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;

// Space on option one of a ChoiceDialog chooses it and clears option two.
class ChoiceOneKeyListener extends KeyAdapter {
	private final ChoiceDialog dialog;
	private final JRadioButton choice;
	private final JRadioButton other;

	ChoiceOneKeyListener(ChoiceDialog dialog, JRadioButton choice, JRadioButton other) {
		this.dialog = dialog;
		this.choice = choice;
		this.other = other;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_SPACE) {
			choice.setSelected(true);
			other.setSelected(false);
			// Choosing again resets the made flag, so Enter in ChoiceKeyNavigator can confirm once
			// more.
			ChoiceDialog.setChoiceMade(dialog, false);
		}
	}
}
