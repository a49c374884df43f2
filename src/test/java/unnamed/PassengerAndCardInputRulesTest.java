/*
 * Pins down two sets of rules. PassengerAgeValidator decides whether a date of birth fits a
 * passenger type on a fixed departure day, and MonthYearVisualTransformation validates card expiry
 * digits, shows them with a slash and maps cursor offsets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ba.mobile.selling.plan.paxselection.PassengerType;
import java.time.LocalDate;
import java.util.Collections;
import org.junit.Test;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;

/** The rules that passenger details and card payment entry rest on. */
public class PassengerAndCardInputRulesTest {

  /**
   * The departure day is fixed, so no result depends on today's date.
   */
  private static final LocalDate DEPARTURE = LocalDate.of(2026, 6, 15);

  private static boolean fits(String dateOfBirth, PassengerType type) {
    return PassengerAgeValidator.INSTANCE.isAgeAppropriate(LocalDate.parse(dateOfBirth), type, DEPARTURE);
  }

  @Test
  public void passengerAgeIsCountedInWholeYearsAtDeparture() {
    // Each date sits on a band's edge at departure: 16 is adult while 15 is not, 15 and 12 are
    // young adult, 11 and 2 are child, and 1 is infant.
    assertTrue(fits("2010-06-15", PassengerType.ADULT));
    assertFalse(fits("2010-06-16", PassengerType.ADULT));
    assertTrue(fits("2010-06-16", PassengerType.YOUNG_ADULT));
    assertTrue(fits("2014-06-15", PassengerType.YOUNG_ADULT));
    assertTrue(fits("2014-06-16", PassengerType.CHILD));
    assertTrue(fits("2024-06-15", PassengerType.CHILD));
    assertTrue(fits("2024-06-16", PassengerType.INFANT));
    assertFalse(fits("1980-01-01", PassengerType.CHILD));
  }

  @Test
  public void cardExpiryInputAcceptsOnlyMonthThenYearDigits() {
    // The first two digits must form a month, so "13" and "00" fail, and a lone "5" passes as a
    // partial entry. A slash or a fifth digit is refused.
    assertTrue(MonthYearVisualTransformation.Companion.isValidInput("1228"));
    assertTrue(MonthYearVisualTransformation.Companion.isValidInput("5"));
    assertFalse(MonthYearVisualTransformation.Companion.isValidInput("13"));
    assertFalse(MonthYearVisualTransformation.Companion.isValidInput("00"));
    assertFalse(MonthYearVisualTransformation.Companion.isValidInput("5228"));
    assertFalse(MonthYearVisualTransformation.Companion.isValidInput("12/2"));
    assertFalse(MonthYearVisualTransformation.Companion.isValidInput("12345"));
  }

  @Test
  public void cardExpiryIsShownAsMonthSlashYear() {
    // A lone digit above 1 becomes a month with its slash at once, while a lone "1" stays as it
    // is. An invalid month makes format throw.
    assertEquals("05/", MonthYearVisualTransformation.Companion.format("5"));
    assertEquals("05/28", MonthYearVisualTransformation.Companion.format("528"));
    assertEquals("1", MonthYearVisualTransformation.Companion.format("1"));
    assertEquals("11/2", MonthYearVisualTransformation.Companion.format("112"));
    assertThrows(IllegalStateException.class, () -> MonthYearVisualTransformation.Companion.format("13"));
  }

  @Test
  public void cardExpiryCursorStaysInsideTheShownText() {
    // "5" is shown as "05/", so input end 1 maps after the slash at 3. "1228" is shown as "12/28",
    // so offsets before the slash are unchanged and input end 4 maps to 5.
    OffsetMapping one = new MonthYearVisualTransformation()
        .filter(new AnnotatedString("5", Collections.emptyList(), Collections.emptyList())).getOffsetMapping();
    assertEquals(0, one.transformedToOriginal(0));
    assertEquals(3, one.originalToTransformed(1));
    OffsetMapping full = new MonthYearVisualTransformation()
        .filter(new AnnotatedString("1228", Collections.emptyList(), Collections.emptyList())).getOffsetMapping();
    assertEquals(1, full.originalToTransformed(1));
    assertEquals(5, full.originalToTransformed(4));
  }
}
