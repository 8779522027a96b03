package zenriria;

/**
 * The settings of a capture, as its settings panel holds them.
 */
public interface CaptureSettings extends FrameParams {
}
