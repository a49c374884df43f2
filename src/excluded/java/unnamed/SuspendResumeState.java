package unnamed;

/**
 * Continuation frame that keeps a suspended call's progress and re-enters the delegate when
 * resumed.
 */
public final class SuspendResumeState extends ContinuationFrame {
   public Object result;
   public int label;
   public final SuspendableDelegate delegate;

   public SingleArgFunction block;
   public SuspendableDelegate flowState;

   public SuspendResumeState(SuspendableDelegate delegate, ContinuationHandle completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit and keeps the lower bits, so a label of 2 becomes Integer.MIN_VALUE plus
      // 2 before the delegate sees this frame.
      this.label |= Integer.MIN_VALUE;
      return this.delegate.resume(null, this);
   }
}
