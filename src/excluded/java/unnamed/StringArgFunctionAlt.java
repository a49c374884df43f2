/*
 * Same shape as StringArgFunction, but it calls Utils.configureBuilderAlt, pairing the stored
 * string with each FunctionBuilder argument it receives.
 */
package unnamed;

public class StringArgFunctionAlt implements Transformer {
    public final String argument;

    public StringArgFunctionAlt(String str) {
        this.argument = str;
    }

    @Override // unnamed.Transformer
    public Object invoke(Object obj) {
        return Utils.configureBuilderAlt(this.argument, (FunctionRegistry.ServiceDefinition.FunctionBuilder) obj);
    }
}
