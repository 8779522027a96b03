/*
 * Forwards each action event to the wrapped label's onMenuItem method, so the label handles its
 * own actions.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener {

	private final ResizableLabel button;

	ButtonActionListener(ResizableLabel button) { this.button = button; }

	@Override
	public void actionPerformed(ActionEvent event) { button.onMenuItem(event); }

}
