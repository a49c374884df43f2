package unnamed;

/**
 * Visitor object that can be invoked upon each {@link ClassDescriptor}.
 */
public interface ClassDescriptorVisitor {

  /**
   * Callback that allows access to the {@link ClassDescriptor} object.
   *
   * @param classDescriptor the visited object.
   */
  void visit(ClassDescriptor classDescriptor);

  /** A {@link ClassDescriptorVisitor} that doesn't do anything. */
  final class NoOpVisitor implements ClassDescriptorVisitor {
    /**
     * Shared stateless instance; reuse it rather than creating new no-op visitors.
     */
    public static final NoOpVisitor INSTANCE = new NoOpVisitor();

    @Override
    public void visit(ClassDescriptor classDescriptor) {
    }
  }
}
