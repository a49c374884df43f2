package unnamed;

/** Component entry point that injects the older booking flow's passenger pages (called from PassengerListFragmentBase). */
public interface PassengerPagesInjector {
    void injectPassengerPage(PassengerListFragmentBase page);
}
