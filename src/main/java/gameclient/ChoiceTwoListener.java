/*
 * Same behaviour as ChoiceOneListener; callers pass option one as other, then option two.
 */
package gameclient;

import javax.swing.JRadioButton;

// Choosing option two of a ChoiceDialog clears option one.
class ChoiceTwoListener extends ChoiceOneListener {
	ChoiceTwoListener(ChoiceDialog dialog, JRadioButton other, JRadioButton choice) {
		super(dialog, other, choice);
	}
}
