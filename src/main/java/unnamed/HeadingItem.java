package unnamed;

import androidx.annotation.NonNull;

/**
 * Base for list items carrying a heading, fixed at construction.
 */
public abstract class HeadingItem {
  public final String heading;

  public HeadingItem(String heading) {
    this.heading = heading;
  }

  public String getHeading() {
    return heading;
  }

  @NonNull
  @Override
  public String toString() {
    return "HeadingItem{" +
        "heading='" + heading + '\'' +
        '}';
  }
}
