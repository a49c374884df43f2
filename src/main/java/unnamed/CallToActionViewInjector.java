package unnamed;

/** Component entry point that injects CallToActionView's fields (called from BaseInjectConstraintLayout). */
public interface CallToActionViewInjector {
    void injectCallToActionView(CallToActionView view);
}
