/*
 * Declares what a declaration element offers: capability lookup, overridden declarations, source
 * info, type resolution and name matching. Helpers holds shared bodies: accept dispatches to
 * visitor.visitDeclaration, and getOriginal always returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.List;

public interface Declaration extends DataSource {
  <T> T getCapability(Capability<T> capability);

  List<Declaration> getOverridden();

  SourceInfo getSource();

  Type2 resolveTypeOf(FqNamePackage scope);

  boolean overrides(Declaration declaration);

  Collection<FqNamePackage> findMatching(FqNamePackage reference, Function1<? super SimpleName, Boolean> filter);

  /** Default implementations shared by all declarations. */
  final class Helpers {
    public static <R, D> R accept(Declaration _this, ElementVisitor<R, D> visitor, D data) {
      return visitor.visitDeclaration(_this, data);
    }

    public static DataSource getOriginal(Declaration _this) {
      return null;
    }
  }
}
