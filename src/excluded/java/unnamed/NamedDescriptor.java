package unnamed;

public interface NamedDescriptor extends BaseDescriptor {
    /**
     * @return given name
     */
    String getName();
}
