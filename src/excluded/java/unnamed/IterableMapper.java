/*
 * Casts each incoming event to SourceEntry and passes it, with the held ComponentHolder, to
 * ComponentHolder.iterableOf.
 */
package unnamed;

public class IterableMapper implements Mappings.ToIterable {
   public final ComponentHolder owner;

   public IterableMapper(ComponentHolder owner) {
      this.owner = owner;
   }

   @Override
   public Iterable map(Object event) {
      return ComponentHolder.iterableOf(this.owner, (SourceEntry) event);
   }
}
