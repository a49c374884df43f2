/*
 * A JSON codec that, when constructed, registers its serializers module into a
 * ModuleSetupCollector built from the configuration's class discriminator and array-polymorphism
 * setting.
 */
package unnamed

internal class InitialSetupModule(
    configuration: JsonConfiguration,
    module: SerializersModule
) : JsonCodec(
    configuration = configuration,
    serializersModule = module
) {
    init {
        addSetupStep()
    }

    fun addSetupStep() {
        // Skips registration when the module equals an empty serializers module.
        if (serializersModule == EmptySerializersModule()) {
            return
        }
        val collector = ModuleSetupCollector(configuration.classDiscriminator, configuration.useArrayPolymorphism)
        serializersModule.registerTo(collector)
    }
}
