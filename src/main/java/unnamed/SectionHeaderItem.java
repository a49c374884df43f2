/*
 * HeadingItem used as a ListItem whose getType always returns 0.
 */
package unnamed;

public class SectionHeaderItem extends HeadingItem implements ListItem {

    public SectionHeaderItem(String heading) {
        super(heading);
    }

    @Override
    public int getType() {
        return 0;
    }
}
