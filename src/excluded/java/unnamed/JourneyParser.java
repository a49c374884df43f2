/*
 * A contract for turning protocol messages and related entries into values of type A, mostly
 * returned as lists.
 */
package unnamed;

import java.util.List;

public interface JourneyParser<A> {
  /**
   * The list-returning methods differ in the input they take: a container with a proto message and
   * a kind, an entry with a string resolver, a range, an options message, or a nested container.
   */
  List<A> parse(JourneyContainer container, ProtoMessage protoMessage, ParseKind kind);

  List<A> parsePaged(JourneyContainer container, ProtoMessage protoMessage, ParseKind kind, int index, NestedIntMessage nestedIntMessage);

  List<A> parseByKey(TypeProjectionHolder holder, StringResolver2 resolver);

  List<A> parseFiltered(JourneyContainer container, ProtoMessage protoMessage, ParseKind kind);

  List<A> parseCollection(TypeParameterEntry entry, StringResolver2 resolver);

  List<A> parseWithOptions(JourneyContainer container, OptionalIntMessage optionalIntMessage);

  List<A> parseRange(JourneyContainer container, RangeEntry range);

  List<A> parseSimple(JourneyContainer.Nested nested);

  List<A> parseSorted(JourneyContainer container, RangeEntry range);

  /**
   * This is the only method that returns a single value instead of a list.
   */
  A parseSingle(SingleEntry entry, StringResolver2 resolver);
}
