/*
 * Shows a small window holding two radio buttons and a confirm button, with the first choice
 * selected at start. The constructor gives the session to the GameClient singleton, builds the
 * controls, runs build and makes the window visible. Listener objects receive this dialog and the
 * buttons. The package-level static accessors read and set the private choiceMade flag. All the
 * text comes from the strings table in the static block, which the JVM fills before any
 * constructor can run, so the superclass call can already read strings[6].
 */
package gameclient;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JRadioButton;
import javax.swing.UnsupportedLookAndFeelException;

public class ChoiceDialog extends MainWindow {

	private static final long serialVersionUID = 1L;

	public static int openCount = 0;
	/**
	 * buildControls runs before build, so the three buttons are already in getButtons when build
	 * is called.
	 */
	public ChoiceDialog(Session session) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException, IOException {
		super(strings[6], 250, 100, EXIT_ON_CLOSE);
		GameClient.getInstance().setSession(session);
		this.buildControls();
		this.build();
		this.setVisible(true);
		// openCount grows only while Settings.debug is on.
		if (Settings.debug) {
			openCount += 1;
		}
	}

	private boolean choiceMade;

	private void buildControls() {
		JRadioButton choice1 = new JRadioButton(strings[4]);
		choice1.setToolTipText(strings[0]);
		choice1.setSelected(true);
		JRadioButton choice2 = new JRadioButton(strings[5]);
		choice2.setToolTipText(strings[1]);
		// The listeners take the radio buttons in differing orders: ChoiceOneListener gets choice2
		// first, and the other three get choice1 first. Keep each order when changing them.
		choice1.addActionListener(new ChoiceOneListener(this, choice2, choice1));
		choice1.addKeyListener(new ChoiceOneKeyListener(this, choice1, choice2));
		choice2.addActionListener(new ChoiceTwoListener(this, choice1, choice2));
		choice2.addKeyListener(new ChoiceTwoKeyListener(this, choice1, choice2));
		// Rectangle(100, 50) is a 100 by 50 area at the origin.
		ConfirmButton confirm = new ConfirmButton(strings[2], strings[3], new Rectangle(100, 50), null);
		confirm.addActionListener(new ConfirmListener(this, confirm));
		// x is half the dialog's current width. y is its height plus the button's height plus 10.
		confirm.setLocation((int) (this.getSize().getWidth() / 2), (int) (this.getSize().getHeight() + confirm.getSize().getHeight() + 10));
		// One navigator instance is shared by all three buttons, so it gets key events from
		// whichever of them has focus.
		ChoiceKeyNavigator choiceKeyNavigator = new ChoiceKeyNavigator(this, choice2, choice1, confirm);
		choice1.addKeyListener(choiceKeyNavigator);
		choice2.addKeyListener(choiceKeyNavigator);
		confirm.addKeyListener(choiceKeyNavigator);
		choice1.setMnemonic(KeyEvent.VK_O);
		choice2.setMnemonic(KeyEvent.VK_N);
		confirm.setMnemonic(KeyEvent.VK_P);
		confirm.setMnemonic(KeyEvent.VK_ENTER);
		this.getButtons().add(choice1);
		this.getButtons().add(choice2);
		this.getButtons().add(confirm);

	}

	static boolean isChoiceMade(ChoiceDialog choiceDialog) {
		return choiceDialog.choiceMade;
	}

	/**
	 * Returns the value it stored, so a caller can set and test it in one expression.
	 */
	static boolean setChoiceMade(ChoiceDialog choiceDialog, boolean choiceMade) {
		choiceDialog.choiceMade = choiceMade;
		return choiceMade;
	}

	private static final String[] strings;

	static {
		// State -1 fills slot 0, cases 0 to 4 fill slots 1 to 5, and case 5 fills slot 6 and ends
		// the loop. Each char is XORed with one of five keys, chosen by its position modulo 5.
		String[] decoded = new String[7];
		int slot = 0;
		String encoded = "";
		int step = -1;

		while (true) {
			int current = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;

			for (int pos = 0; length > pos; pos++) {
				char ch = chars[pos];
				int key;
				switch (pos % 5) {
					case 0:
						key = 104;
						break;
					case 1:
						key = 26;
						break;
					case 2:
						key = 66;
						break;
					case 3:
						key = 41;
						break;
					default:
						key = 73;
						break;
				}

				chars[pos] = (char) (ch ^ key);
			}

			String value = new String(chars).intern();
			switch (current) {
				case 0:
					decoded[slot] = value;
					slot = 2;
					encoded = "";
					step = 1;
					continue;
				case 1:
					decoded[slot] = value;
					slot = 3;
					encoded = "";
					step = 2;
					continue;
				case 2:
					decoded[slot] = value;
					slot = 4;
					encoded = "";
					step = 3;
					continue;
				case 3:
					decoded[slot] = value;
					slot = 5;
					encoded = "";
					step = 4;
					continue;
				case 4:
					decoded[slot] = value;
					slot = 6;
					encoded = "";
					step = 5;
					continue;
				case 5:
					decoded[slot] = value;
					break;
				default:
					decoded[slot] = value;
					slot = 1;
					encoded = "";
					step = 0;
					continue;
			}
			break;
		}
		strings = decoded;

	}

}
