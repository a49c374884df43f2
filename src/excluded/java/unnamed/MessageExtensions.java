/*
 * Declares protobuf-lite extensions that attach extra fields to a series of host message types,
 * and registers all of them in one call. Ten of the twelve are repeated ExtensionPrototype lists.
 * The other two are singular: an int32 and an ExtensionPrototype.Entry.Item message. Each one is
 * built once during static initialization from its host's default instance. A parser sees these
 * fields as typed values only when registerAllExtensions has filled the ExtensionRegistryLite it
 * is given; otherwise the bytes stay among the host's unknown fields.
 */
package unnamed;

import java.util.List;

public final class MessageExtensions {
    /**
     * Singular int32 extension at field number 151 on IntExtensionHost. It reads back 0 when the
     * field is absent. The two nulls mean there is no message prototype and no enum map, since a
     * plain int needs neither.
     */
    public static final GeneratedMessageLite.GeneratedExtension<IntExtensionHost, Integer>
            intExtension =
            GeneratedMessageLite
                    .newSingularGeneratedExtension(
                            IntExtensionHost.getDefaultInstance(),
                            0,
                            null,
                            null,
                            151,
                            WireFormat.FieldType.INT32,
                            Integer.class);
    /**
     * Repeated message extension at field number 150. The false argument marks it as unpacked,
     * which is the only form the wire format allows for message fields, and the null is the absent
     * enum map.
     */
    public static final GeneratedMessageLite.GeneratedExtension<
            SettingsMessage,
            List<ExtensionPrototype>>
            settingsMessagesExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    SettingsMessage.getDefaultInstance(),
                    ExtensionPrototype.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ExtensionPrototype.class);
    /**
     * Reuses field number 150 on a different host. Extension numbers are scoped to their host
     * type, so this does not clash with the settings extension above.
     */
    public static final GeneratedMessageLite.GeneratedExtension<
            ListExtensionHost,
            List<ExtensionPrototype>>
            listHostMessagesExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ListExtensionHost.getDefaultInstance(),
                    ExtensionPrototype.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ExtensionPrototype.class);
    public static final GeneratedMessageLite.GeneratedExtension<RepeatedExtensionHost, List<ExtensionPrototype>>
            repeatedHostMessagesExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    RepeatedExtensionHost.getDefaultInstance(),
                    ExtensionPrototype.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ExtensionPrototype.class);
    public static final GeneratedMessageLite.GeneratedExtension<MultiExtensionHost, List<ExtensionPrototype>>
            multiHostMessagesExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    MultiExtensionHost.getDefaultInstance(),
                    ExtensionPrototype.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ExtensionPrototype.class);
    /**
     * MultiExtensionHost carries four extensions, at numbers 150, 151, 152 and 153. Another
     * extension with one of these numbers on the same host would collide in the registry, which
     * keys its entries by host type and number.
     */
    public static final GeneratedMessageLite.GeneratedExtension<MultiExtensionHost, List<ExtensionPrototype>>
            multiHostMessagesExtension152 =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    MultiExtensionHost.getDefaultInstance(),
                    ExtensionPrototype.getDefaultInstance(),
                    null,
                    152,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ExtensionPrototype.class);
    public static final GeneratedMessageLite.GeneratedExtension<MultiExtensionHost, List<ExtensionPrototype>>
            multiHostMessagesExtension153 =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    MultiExtensionHost.getDefaultInstance(),
                    ExtensionPrototype.getDefaultInstance(),
                    null,
                    153,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ExtensionPrototype.class);
    /**
     * Singular message extension. The Entry.Item default instance is both the value returned when
     * the field is unset and the prototype used to parse it, so an absent field reads as an empty
     * Item rather than null.
     */
    public static final GeneratedMessageLite.GeneratedExtension<MultiExtensionHost, ExtensionPrototype.Entry.Item>
            multiHostItemExtension =
            GeneratedMessageLite.newSingularGeneratedExtension(
                    MultiExtensionHost.getDefaultInstance(),
                    ExtensionPrototype.Entry.Item.getDefaultInstance(),
                    ExtensionPrototype.Entry.Item.getDefaultInstance(),
                    null,
                    151,
                    WireFormat.FieldType.MESSAGE,
                    ExtensionPrototype.Entry.Item.class);
    /**
     * Same list shape at number 150 again, here on OptionalIntMessage; the three extensions that
     * follow differ only in their host type.
     */
    public static final GeneratedMessageLite.GeneratedExtension<OptionalIntMessage, List<ExtensionPrototype>>
            optionalIntMessagesExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    OptionalIntMessage.getDefaultInstance(),
                    ExtensionPrototype.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ExtensionPrototype.class);
    public static final GeneratedMessageLite.GeneratedExtension<NestedIntMessage, List<ExtensionPrototype>>
            nestedIntMessagesExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    NestedIntMessage.getDefaultInstance(),
                    ExtensionPrototype.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ExtensionPrototype.class);
    public static final GeneratedMessageLite.GeneratedExtension<TypeProjectionHolder, List<ExtensionPrototype>>
            typeProjectionMessagesExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    TypeProjectionHolder.getDefaultInstance(),
                    ExtensionPrototype.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ExtensionPrototype.class);
    public static final GeneratedMessageLite.GeneratedExtension<TypeParameterDescriptor, List<ExtensionPrototype>>
            typeParameterMessagesExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    TypeParameterDescriptor.getDefaultInstance(),
                    ExtensionPrototype.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ExtensionPrototype.class);

    /**
     * Adds every extension declared above. Order does not matter for lookup, but the registry must
     * be filled before parsing starts, because extension data read without a registered entry is
     * kept as unknown fields instead.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(intExtension);
        registry.add(settingsMessagesExtension);
        registry.add(listHostMessagesExtension);
        registry.add(repeatedHostMessagesExtension);
        registry.add(multiHostMessagesExtension);
        registry.add(multiHostMessagesExtension152);
        registry.add(multiHostMessagesExtension153);
        registry.add(multiHostItemExtension);
        registry.add(optionalIntMessagesExtension);
        registry.add(nestedIntMessagesExtension);
        registry.add(typeProjectionMessagesExtension);
        registry.add(typeParameterMessagesExtension);
    }
}
