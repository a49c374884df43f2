/*
 * Adapts the static ProcessorService.process call to a one-argument function: it holds the context
 * and the service, and casts each argument to Name2.
 */
package unnamed;

public class BoundProcessor implements OneArgFunction {

    public final ProcessingContext context;
    public final ProcessorService processor;

    public BoundProcessor( ProcessingContext processingContext, ProcessorService processorService ) {
        this.context = processingContext;
        this.processor = processorService;
    }

    @Override
    public Object invoke( Object obj ) {
        return ProcessorService.process( this.context, this.processor, ( Name2 ) obj );
    }
}
