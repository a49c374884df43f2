/*
 * Adapts a StatisticsConsumer to a Kotlin Function1: invoke casts its argument to Statistics and
 * hands both to StatisticsConsumer.handleStatistics.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class BoundFunction implements Function1 {
    public final StatisticsConsumer function;

    public BoundFunction(StatisticsConsumer function) {
        this.function = function;
    }

    @Override
    public Object invoke(Object statistics) {
        return StatisticsConsumer.handleStatistics(function, (StatisticsConsumer.Statistics) statistics);
    }
}
