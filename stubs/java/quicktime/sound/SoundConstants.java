// Stand-in for QuickTime for Java, which no registry serves: the sound constants; the program uses none.
package quicktime.sound;

public interface SoundConstants {
}
