package unnamed;

/**
 * A declaration descriptor which has a visibility
 */
public interface DescriptorWithVisibility extends DataSource {

    /**
     * Every such descriptor is also a DataSource, so it can be passed to OverridabilityFilter.
     */
    Visibility3 getVisibility();
}
