package unnamed;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Tracks text entry in a JTextField and reports every
 * document change to the owner together with the field.
 */
class FieldDocumentListener implements DocumentListener
{

    JTextField textField;

    /**
     * Where this listener's callback lives.
     */
    private final SettingsPanel owner;

    /**
     * Creates a listener that gets called back from
     * the specified owner using this JTextField.
     */
    FieldDocumentListener(SettingsPanel owner, JTextField field)
    {
        this.owner = owner;
        textField = field;
    }

    /**
     * Called back when text is entered.
     */
    public void insertUpdate(DocumentEvent docEvent)
    {
        owner.onDocumentChanged(docEvent, textField);
    }

    /**
     * Called back when text is removed.
     */
    public void removeUpdate(DocumentEvent docEvent)
    {
        owner.onDocumentChanged(docEvent, textField);
    }

    /**
     * Called back when attributes are changed.
     */
    public void changedUpdate(DocumentEvent docEvent)
    {
        owner.onDocumentChanged(docEvent, textField);
    }

}  // end DocumentListener
