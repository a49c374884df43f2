/*
 * Contract for a serializable message: it reports its parser and byte size, writes itself to a
 * coded stream, and creates builders that merge input and build.
 */
package unnamed;

import java.io.IOException;

public interface ProtoMessage extends MessageLiteOrBuilder {
   Parser<? extends ProtoMessage> getParserForType();

   void writeTo(CodedOutputStream output) throws IOException;

   int getSerializedSize();

   Builder newBuilderForType();

   Builder toBuilder();

   public interface Builder extends Cloneable, MessageLiteOrBuilder {
      Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException;

      ProtoMessage build();
   }
}
