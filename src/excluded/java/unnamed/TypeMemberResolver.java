/*
 * Resolves the members of a class node by name: constructors, functions, nested classes and
 * imports. It can also refine a type within a resolve context. The get-names methods list the
 * names that are available. The compute methods add their findings to a collection the caller
 * supplies rather than returning a new one, so one collection can gather results across calls.
 * Companion is a singleton that exposes a shared empty resolver.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface TypeMemberResolver {
   TypeMemberResolver.Companion Companion = TypeMemberResolver.Companion.$$INSTANCE;

   List<SimpleName> getConstructorNames(ClassNode classNode, ResolveContext context);

   /**
    * Adds to result rather than replacing it. The caller owns the collection and any entries
    * already in it.
    */
   void computeConstructors(ClassNode classNode, SimpleName name, Collection<FunctionNode> result, ResolveContext context);

   void computeFunctions(ClassNode classNode, SimpleName name, Collection<FunctionNode> result, ResolveContext context);

   void computeImports(ClassNode classNode, List<ImportNode> result, ResolveContext context);

   void computeNestedClasses(ClassNode classNode, SimpleName name, List<ClassNode> result, ResolveContext context);

   List<SimpleName> getFunctionNames(ClassNode classNode, ResolveContext context);

   List<SimpleName> getNestedClassNames(ClassNode classNode, ResolveContext context);

   TypeNode refineType(ClassNode classNode, TypeNode type, ResolveContext context);

   public static final class Companion {
      public static final TypeMemberResolver.Companion $$INSTANCE;
      public static final CompositeMemberResolver empty;

      static {
         TypeMemberResolver.Companion instance = new TypeMemberResolver.Companion();
         $$INSTANCE = instance;
         // Built once from an empty list of resolvers, and shared by every caller of getEmpty.
         empty = new CompositeMemberResolver(CollectionFactories.emptyList());
      }

      public final CompositeMemberResolver getEmpty() {
         return empty;
      }
   }
}
