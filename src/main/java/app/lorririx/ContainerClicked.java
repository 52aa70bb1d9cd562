/*
 * Data-less screen event: every ContainerClicked equals every other, hashes to one constant and
 * prints a fixed text, and instance is the shared copy.
 */
package app.lorririx;

public final class ContainerClicked implements ScreenEvent {

  public static final ContainerClicked instance = new ContainerClicked();

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ContainerClicked)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 1375513707;
  }

  @Override
  public final String toString() {
    return "ThisIsContainerClicked";
  }
}
