package zenriria;

import javax.swing.JTextField;

import app.media.ValidationException;

/**
 * A value of the settings that is refused; it shows its message on the field.
 */
public class CaptureException extends ValidationException {
    public CaptureException(String message, JTextField field) {
        super(message, field);
    }
}
