package app.license;

/**
 * A stored login profile in the profile list: its name, shown, and its value.
 */
class ProfileItem {
  final String name;
  final String value;

  ProfileItem(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String toString() {
    return name;
  }
}
