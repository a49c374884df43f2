/*
 * Contract for items that supply a title string and a subtitle string.
 */
package unnamed;

public interface TitledItem {
    public String getTitle();

    public String getSubtitle();
}
