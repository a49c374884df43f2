package unnamed;

/** Component entry point that injects SalesHubTileCarousel's fields (called from BaseInjectedLinearLayout). */
public interface SalesHubTileCarouselInjector {
    void inject(SalesHubTileCarousel carousel);
}
