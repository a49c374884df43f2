package unnamed;

/**
 * The host of the older payment form's sections: told when a field changes (so it re-checks
 * whether the form may go on) and when a card scheme is chosen; it opens the modals the sections
 * link to.
 */
public interface PaymentFormListener extends ModalListener {

    void onFormChanged(boolean changed);

    void onCardSelected();
}
