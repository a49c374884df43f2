package unnamed;

/**
 * The host of an older form section (billing address, passenger name, gender): told when the
 * user edits one of the section's fields, so it knows the form holds unsaved changes.
 */
public interface FormChangeListener {

    void setFormChanged(boolean changed);
}
