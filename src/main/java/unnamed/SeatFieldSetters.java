/*
 * Assigns a CustomerSummaryView's featureFlags and logger fields from outside the class, one
 * static setter per field.
 */
package unnamed;

public final class SeatFieldSetters {
   public static void setDetailValue(CustomerSummaryView customerSummaryView, FeatureFlags detailValue) {
      customerSummaryView.featureFlags = detailValue;
   }

   public static void setDetailLabel(CustomerSummaryView customerSummaryView, Logger3 detailLabel) {
      customerSummaryView.logger = detailLabel;
   }
}
