/*
 * Collects method descriptions in a map keyed by a formatted signature string, kept in insertion
 * order. A ServiceDefinition fixes the owning class name. Its define call creates a
 * FunctionBuilder and lets the supplied block add parameter types, qualifiers and a return type.
 * It then calls build and stores the resulting signature and MethodSignature in the enclosing
 * registry's shared map. Because the inner classes are non-static, each definition and builder
 * writes into exactly one registry instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FunctionRegistry {

    /**
     * functionsOf and getFunctions both return this same mutable map, not a copy, so entries added
     * through define are visible to every holder of that reference.
     */
    public final Map<String, MethodSignature> functions = new LinkedHashMap<>();

    /**
     * Static accessor that ServiceDefinition.define uses to reach the outer registry's map; it
     * returns a raw Map, so type checks on put are lost there.
     */
    public static final Map functionsOf(FunctionRegistry ctx) {
        return ctx.functions;
    }

    public final Map<String, MethodSignature> getFunctions() {
        return this.functions;
    }

    public final class ServiceDefinition {

        /**
         * Passed as the first argument of SignatureFormatter.format for every function built from
         * this definition.
         */
        public final String className;

        public ServiceDefinition(String className) {
            Intrinsics.checkNotNullParameter(className, "className");
            this.className = className;
        }

        public final String getClassName() {
            return this.className;
        }

        // Default-argument bridge: bit 2 of the mask means no description was passed
        public static void defineDefaults$default(ServiceDefinition definition, String name, String description, Transformer block, int mask, Object marker) {
            // Only bit 2 is tested; other mask bits and marker are ignored, and name and block are
            // always forwarded unchanged.
            if ((mask & 2) != 0) {
                description = null;
            }
            definition.define(name, description, block);
        }

        public final void define(String name, String description, Transformer<? super FunctionBuilder, UnitValue> block) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(block, "block");
            // The map is fetched before the block runs, but nothing is written until build
            // returns, so a block or build that throws leaves the registry unchanged.
            Map registered = FunctionRegistry.functionsOf(FunctionRegistry.this);
            FunctionBuilder functionBuilder = new FunctionBuilder(name, description);
            // The block mutates the builder in place; its UnitValue result is discarded.
            block.invoke(functionBuilder);
            Pair2<String, MethodSignature> entry = functionBuilder.build();
            // Keyed by the formatted signature, so overloads that differ in parameter types get
            // separate entries. A repeated signature overwrites the earlier MethodSignature but
            // keeps its original position in the LinkedHashMap.
            registered.put(entry.getFirst(), entry.getSecond());
        }

        public final class FunctionBuilder {

            public final String description;

            public final String functionName;

            /**
             * Each entry pairs a type descriptor with its qualifier map, or with null when
             * addParameter got no qualifiers; list order is parameter order and carries into both
             * the signature and the qualifier list.
             */
            public final List<Pair2<String, QualifierMap>> parameters;

            public Pair2<String, QualifierMap> returnType;

            public FunctionBuilder(String functionName, String description) {
                Intrinsics.checkNotNullParameter(functionName, "functionName");
                this.functionName = functionName;
                this.description = description;
                this.parameters = new ArrayList<>();
                // With no return type set, the function is recorded with the void descriptor V and
                // no qualifiers.
                this.returnType = PairsKt.pairOf("V", null);
            }

            public final void addParameter(String type, Qualifier... qualifiers) {
                QualifierMap qualifierMap;
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(qualifiers, "qualifiers");
                List<Pair2<String, QualifierMap>> list = this.parameters;
                // An empty varargs array yields a null qualifier map rather than an empty one.
                if (qualifiers.length == 0) {
                    qualifierMap = null;
                } else {
                    Iterable indexed = ArrayUtils.withIndex(qualifiers);
                    // Keys are array positions, so qualifiers (a, b) give {0=a, 1=b}; the initial
                    // capacity comes from the element count via mapCapacity and is never below 16.
                    int capacity = RangeUtils.coerceAtLeast(MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(indexed, 10)), 16);
                    Map<Integer, Qualifier> map = new LinkedHashMap<>(capacity);
                    for (IndexedEntry entry : (Iterable<IndexedEntry>) indexed) {
                        map.put(entry.getIndex(), (Qualifier) entry.getValue());
                    }
                    qualifierMap = new QualifierMap(map);
                }
                list.add(PairsKt.pairOf(type, qualifierMap));
            }

            public final void setReturnType(JVMType type) {
                Intrinsics.checkNotNullParameter(type, "type");
                String desc = type.getDesc();
                Intrinsics.checkNotNullExpressionValue(desc, "getDesc(...)");
                // Replaces any earlier return type and drops its qualifiers.
                this.returnType = PairsKt.pairOf(desc, null);
            }

            public final void setReturnTypeWithQualifiers(String type, Qualifier... qualifiers) {
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(qualifiers, "qualifiers");
                // Unlike addParameter there is no empty check here: zero qualifiers still produce
                // a non-null, empty QualifierMap.
                Iterable indexed = ArrayUtils.withIndex(qualifiers);
                int capacity = RangeUtils.coerceAtLeast(MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(indexed, 10)), 16);
                Map<Integer, Qualifier> map = new LinkedHashMap<>(capacity);
                for (IndexedEntry entry : (Iterable<IndexedEntry>) indexed) {
                    map.put(entry.getIndex(), (Qualifier) entry.getValue());
                }
                this.returnType = PairsKt.pairOf(type, new QualifierMap(map));
            }

            public final Pair2<String, MethodSignature> build() {
                SignatureFormatter signatureFormatter = SignatureFormatter.INSTANCE;
                String className = ServiceDefinition.this.getClassName();
                String name = this.functionName;
                Iterable<Pair2<String, QualifierMap>> iterable = this.parameters;
                ArrayList<String> parameterTypes = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                for (Pair2<String, QualifierMap> pair : iterable) {
                    parameterTypes.add(pair.getFirst());
                }
                // Only the type strings reach the signature. For parameters [I,
                // Ljava/lang/String;] and return V, buildSignature gets the name, that list and V,
                // and the result is formatted with the class name.
                String signature = signatureFormatter.format(className, signatureFormatter.buildSignature(name, parameterTypes, this.returnType.getFirst()));
                QualifierMap returnQualifiers = this.returnType.getSecond();
                Iterable<Pair2<String, QualifierMap>> iterable2 = this.parameters;
                // Collected in the same order as the types, so index i here matches parameter i in
                // the signature; null entries stay in place.
                ArrayList<QualifierMap> parameterQualifiers = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable2, 10));
                for (Pair2<String, QualifierMap> pair : iterable2) {
                    parameterQualifiers.add(pair.getSecond());
                }
                String description = this.description;
                return PairsKt.pairOf(signature, new MethodSignature(returnQualifiers, parameterQualifiers, description));
            }
        }
    }
}
