/*
 * Queries and builds types expressed as abstract markers, so callers such as TypeCombiner, which
 * receives one through CombineInvoker, work without a concrete type representation. The methods
 * fall into four groups. Some read arguments and parameters of a type or constructor. Some test
 * what kind of type or constructor a marker is. Some convert between marker views: basic, defined,
 * range, captured and wrapped. Others produce adjusted types, such as nullability variants,
 * not-null forms or intersections of several types.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface TypeSystemContext extends BaseTypeContext {
   /**
    * Returns all arguments at once; argumentCount and getArgument give indexed access to the same
    * type.
    */
   List<ArgumentMarker> getArguments(TypeMarker type);

   boolean isLocalConstructor(ConstructorMarker constructor);

   boolean isStubType(DefinedTypeMarker type);

   DefinedTypeMarker originalOf(WrappedTypeMarker type);

   boolean isStubBasicType(BasicTypeMarker type);

   CaptureMarker asCaptured(BasicTypeMarker type);

   /**
    * Count of a constructor's parameters; parameterAt reads one of them by index.
    */
   int parameterCount(ConstructorMarker constructor);

   boolean isAnyConstructor(ConstructorMarker constructor);

   /**
    * Works on any type marker; lowerBound and upperBound take a range marker that has already been
    * converted with asRange.
    */
   BasicTypeMarker lowerBoundOf(TypeMarker type);

   boolean isProjectionNotNull(CaptureMarker type);

   TypeMarker intersect(Collection<? extends TypeMarker> types);

   /**
    * Indexed read from an argument list; size gives that list's length.
    */
   ArgumentMarker argumentAt(ArgumentListMarker arguments, int index);

   /**
    * One of three nullability setters. withMarkedNullability also takes a general type, while
    * withBasicNullability takes and returns a basic type.
    */
   TypeMarker withNullability(TypeMarker type, boolean nullable);

   boolean isErrorType(TypeMarker type);

   boolean isNothing(TypeMarker type);

   boolean isDynamic(TypeMarker type);

   List<DefinedTypeMarker> supertypesFor(BasicTypeMarker type, ConstructorMarker constructor);

   ArgumentMarker asArgument(TypeMarker type);

   ArgumentMarker argumentOf(CaptureSourceMarker source);

   ParameterMarker parameterAt(ConstructorMarker constructor, int index);

   boolean isMarkedNullable(TypeMarker type);

   boolean isSingleClassifier(BasicTypeMarker type);

   TypeMarker withMarkedNullability(TypeMarker type, boolean nullable);

   boolean isDenotable(ConstructorMarker constructor);

   boolean isIntersection(ConstructorMarker constructor);

   ArgumentMarker getArgument(TypeMarker type, int index);

   ArgumentListMarker argumentListOf(BasicTypeMarker type);

   boolean isFlexible(TypeMarker type);

   DefinedTypeMarker asDefinedType(BasicTypeMarker type);

   boolean isDefinitelyNotNull(TypeMarker type);

   boolean dependsOn(ParameterMarker parameter, ConstructorMarker constructor);

   boolean isNullable(BasicTypeMarker type);

   /**
    * Argument count of a general type, the companion to getArgument.
    */
   int argumentCount(TypeMarker type);

   BasicTypeMarker withBasicNullability(BasicTypeMarker type, boolean nullable);

   VarianceKind varianceOf(ArgumentMarker argument);

   /**
    * Converts a general marker to its basic view; asDefinedType and asWrapped refine a basic type
    * further.
    */
   BasicTypeMarker asBasicType(TypeMarker type);

   boolean isNullableType(TypeMarker type);

   BasicTypeMarker lowerBound(RangeTypeMarker type);

   CaptureSourceMarker sourceOf(CaptureMarker type);

   boolean isStarProjection(ArgumentMarker argument);

   List<ParameterMarker> parametersOf(ConstructorMarker constructor);

   ConstructorMarker constructorOf(BasicTypeMarker type);

   /**
    * Returns a basic type with the given capture status; captureStatusOf reads the status back
    * from a captured marker.
    */
   BasicTypeMarker withCaptureStatus(BasicTypeMarker type, CaptureStatus status);

   CaptureMarker asCapturedDefined(DefinedTypeMarker type);

   BasicTypeMarker upperBoundOf(TypeMarker type);

   BasicTypeMarker upperBound(RangeTypeMarker type);

   /**
    * Supertypes of a constructor, unlike supertypesFor, which takes a basic type and a constructor
    * together.
    */
   Collection<TypeMarker> supertypesOf(ConstructorMarker constructor);

   boolean isOldCaptured(CaptureMarker type);

   boolean isNothingConstructor(ConstructorMarker constructor);

   int size(ArgumentListMarker arguments);

   boolean isBasicType(TypeMarker type);

   List<TypeMarker> upperBoundsOf(ParameterMarker parameter);

   boolean isInferenceStub(BasicTypeMarker type);

   boolean isNotNullParameterType(TypeMarker type);

   boolean hasFlexibleNullability(TypeMarker type);

   TypeMarker typeOf(ArgumentMarker argument);

   /**
    * Supplies the type-check policy tied to a given basic type.
    */
   TypeCheckState.Policy policyFor(BasicTypeMarker type);

   boolean isFinalClassConstructor(ConstructorMarker constructor);

   Collection<TypeMarker> possibleTypesOf(BasicTypeMarker type);

   TypeMarker makeNotNull(TypeMarker type);

   boolean isIntegerLiteralConstructor(ConstructorMarker constructor);

   boolean isPrimitive(BasicTypeMarker type);

   RangeKindMarker asRangeKind(RangeTypeMarker type);

   ArgumentMarker getBasicArgument(BasicTypeMarker type, int index);

   WrappedTypeMarker asWrapped(BasicTypeMarker type);

   VarianceKind parameterVariance(ParameterMarker parameter);

   TypeMarker lowerTypeOf(CaptureMarker type);

   CaptureStatus captureStatusOf(CaptureMarker type);

   boolean isTypeVariable(TypeMarker type);

   boolean hasAttributes(TypeMarker type);

   boolean isSameConstructor(ConstructorMarker first, ConstructorMarker second);

   boolean isClassType(BasicTypeMarker type);

   RangeTypeMarker asRange(TypeMarker type);

   ParameterMarker parameterOf(ParameterSourceMarker source);

   /**
    * Constructor of a general type, while constructorOf accepts only a basic type.
    */
   ConstructorMarker constructorOfType(TypeMarker type);

   ParameterMarker classifierParameter(ConstructorMarker constructor);
}
