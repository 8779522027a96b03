package app.media;

// Saves each grabbed frame under the dialog's output path and the frame's index
class PlayerCallback implements ImageListener {
    private final ExtractDialog dialog;

    PlayerCallback(ExtractDialog dialog) {
        this.dialog = dialog;
    }

    public void imageReady(final FrameEvent fe) {
        dialog.saveImage(fe.getImage(), dialog.outputPath + fe.getIndex());
    }
}
