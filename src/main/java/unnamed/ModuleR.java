package unnamed;

/**
 * Holds styleables resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class ModuleR {

    public static final class styleable {
        public static int[] DlButtonWithIcon = R.styleable.DlButtonWithIcon;
        public static int[] DlTagTextView = ResourceStyleables.DlTagTextView;
        public static int[] DlTextView = ResourceStyleables.DlTextView;

        private styleable() {
        }
    }

    private ModuleR() {
    }
}
