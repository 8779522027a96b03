package pelrirel;

/**
 * The guard that RuntimeSettings.performAction hands the hidden text of its action code to at start.
 * The code shows no more of what it does with the text than that it takes it.
 */
public class ComponentHandler {
  public static void apply(String text) {
  }
}
