/*
 * Action listener for a radio button: it selects that button, deselects the partner and clears the
 * dialog's made flag until confirm runs.
 */
package gameclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

// Choosing option one of a ChoiceDialog clears the other one.
class ChoiceOneListener implements ActionListener {
	private final ChoiceDialog dialog;
	private final JRadioButton other;
	private final JRadioButton choice;

	ChoiceOneListener(ChoiceDialog dialog, JRadioButton other, JRadioButton choice) {
		this.dialog = dialog;
		this.other = other;
		this.choice = choice;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The constructor takes the other button first and the chosen one second, unlike
		// ChoiceOneKeyListener.
		choice.setSelected(true);
		other.setSelected(false);
		ChoiceDialog.setChoiceMade(dialog, false);
	}
}
