package unnamed;

import androidx.annotation.NonNull;

/**
 * A list item carrying a heading, fixed at construction.
 */
public class HeadingItem implements SummaryItem {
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
