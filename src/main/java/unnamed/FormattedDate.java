package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date with the format it is shown in.
 */
public class FormattedDate {

    private final Date date;
    private final SimpleDateFormat format;

    public FormattedDate(Date date, SimpleDateFormat format) {
        this.date = date;
        this.format = format;
    }

    public String format() {
        return format.format(date);
    }
}
