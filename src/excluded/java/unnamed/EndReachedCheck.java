/*
 * Zero-argument callback that returns, as a boxed Boolean, whether the held parse range ends
 * exactly at the end of its text.
 */
package unnamed;

public final class EndReachedCheck extends LambdaBase implements ZeroArgFunction{
    public final ParsedText source;

    public EndReachedCheck(ParsedText source){
        super(0);
        this.source=source;
    }

    @Override
    public final Object invoke(){
        return Boolean.valueOf(source.text.length()==source.range.bounds.getEnd());
    }

}
