/*
 * Static provider building a PlaceholderFiller from a MonthStartProvider via CalendarModule,
 * null-checked by checkNotNullFromProvides.
 */
package unnamed;

public final class StoreFactory implements TypedSource {
    public static PlaceholderFiller createStore(MonthStartProvider provider) {
        return ProviderFactory5.checkNotNullFromProvides(CalendarModule.Companion.createPlaceholderFiller(provider));
    }
}
