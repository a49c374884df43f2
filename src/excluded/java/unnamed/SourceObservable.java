package unnamed;

public final class SourceObservable<T> extends pg4<T> {

  public final rh4<T> source;

  public SourceObservable(rh4<T> source) {
    this.source = source;
  }

  /**
   * The subscriber goes straight to source, with nothing in between.
   */
  @Override public void I(xh4<? super T> s) {
    source.a(s);
  }
}
