/*
 * Shared stateless transformer that casts its input to SingleEvent and returns
 * DisplayMapper.fromEvent of it.
 */
package unnamed;

public class ResultMapper2 implements Transformer {
    public static final ResultMapper2 INSTANCE = new ResultMapper2();

    @Override
    public Object invoke(Object o) {
        SingleEvent event = (SingleEvent) o;
        return DisplayMapper.fromEvent(event);
    }
}
