/*
 * Closes the owning ProgressDialog once its bar's value equals the bar's maximum, or on any change
 * while RuntimeSettings.bypass is set.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ProgressCompleteListener implements ChangeListener {

    private final ProgressDialog owner;

    ProgressCompleteListener(ProgressDialog owner) {

        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {

        if (RuntimeSettings.bypass || owner.progressBar.getValue() == owner.progressBar
                .getMaximum())
            owner.close();
    }


}
