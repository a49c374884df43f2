package unnamed

/**
 * Texts of the baggage screens. getBagsLabel is the title of the bags-on-this-flight page;
 * BagsLabelProvider reads it from the resources.
 */
interface BaggageTranslationTextService {
    fun getBagsLabel(): String
}
