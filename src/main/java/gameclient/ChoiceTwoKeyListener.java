/*
 * Reuses ChoiceOneKeyListener with the two buttons swapped, so Space acts on option two.
 */
package gameclient;

import javax.swing.JRadioButton;

// Space on option two of a ChoiceDialog chooses it and clears option one.
class ChoiceTwoKeyListener extends ChoiceOneKeyListener {
	ChoiceTwoKeyListener(ChoiceDialog dialog, JRadioButton choice1, JRadioButton choice2) {
		super(dialog, choice2, choice1);
	}
}
