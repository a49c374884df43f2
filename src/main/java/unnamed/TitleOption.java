package unnamed;

/**
 * A title an adult payer can choose.
 */
public class TitleOption {

    private final TitleRepository.CustomerTitle title;

    public TitleOption(TitleRepository.CustomerTitle title) {
        this.title = title;
    }

    public String getDisplayName() {
        return title.getName();
    }
}
