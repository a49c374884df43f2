/*
 * Transformer that calls Utils.configureBuilder with the stored string and each FunctionBuilder
 * argument, returning the result.
 */
package unnamed;

public class StringArgFunction implements Transformer {
    public final String argument;

    public StringArgFunction(String str) {
        this.argument = str;
    }

    @Override // unnamed.Transformer
    public Object invoke(Object obj) {
        return Utils.configureBuilder(this.argument, (FunctionRegistry.ServiceDefinition.FunctionBuilder) obj);
    }
}
