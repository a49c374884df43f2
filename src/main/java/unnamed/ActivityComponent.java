package unnamed;

/**
 * An activity's component: the object that injects the activity and its fragments and views.
 * The activity injector interfaces are cast from it.
 */
public interface ActivityComponent {
}
