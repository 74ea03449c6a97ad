/*
 * JButton whose text, icon, tooltip and absolute bounds are set at construction;
 * ChoiceKeyNavigator clicks it on Enter.
 */
package gameclient;

import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JButton;

// The button that confirms the choice of a ChoiceDialog.
public class ConfirmButton extends JButton {
	private static final long serialVersionUID = 1L;

	public ConfirmButton(String text, String toolTip, Rectangle bounds, Icon icon) {
		super(text, icon);
		setToolTipText(toolTip);
		setBounds(bounds);
	}
}
