/*
 * On confirm, disables the button, marks the dialog's choice as made, then disposes the dialog.
 */
package gameclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Confirming marks the choice as made and closes the dialog.
class ConfirmListener implements ActionListener {
	private final ChoiceDialog dialog;
	private final ConfirmButton confirm;

	ConfirmListener(ChoiceDialog dialog, ConfirmButton confirm) {
		this.dialog = dialog;
		this.confirm = confirm;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Disabling first stops a second click from running this again.
		confirm.setEnabled(false);
		ChoiceDialog.setChoiceMade(dialog, true);
		dialog.dispose();
	}
}
