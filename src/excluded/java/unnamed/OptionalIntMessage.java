/*
 * Protocol-buffer-style message with one optional int32 field (field 1), plus extensions and
 * preserved unknown fields. Parsing runs through PARSER into the stream constructor, which fills
 * value and the presence bit in bitField0; the nested builder assembles instances via buildPartial
 * and merges others into itself. Serialization writes value only when its presence bit is set,
 * then extensions, then the raw unknown bytes, and caches both the size and the initialization
 * result. DEFAULT_INSTANCE has no presence bit and value 0.
 */
package unnamed;

import java.io.IOException;

public final class OptionalIntMessage extends ExtendableMessageBase.ExtendableMessage<OptionalIntMessage> implements OptionalIntMessageOrBuilder  {
    // Static fields
    public static final OptionalIntMessage DEFAULT_INSTANCE;
    public static Parser<OptionalIntMessage> PARSER = new AbstractParser<OptionalIntMessage>() {
        @Override
        public OptionalIntMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new OptionalIntMessage(input, extensionRegistry);
        }
    };

    static {
        // The noInit constructor skips parsing, so value is zeroed here afterwards; bitField0
        // stays 0, so hasValue is false for the default.
        OptionalIntMessage defaultInstance = new OptionalIntMessage(true);
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.resetFields();
    }

    /**
     * Bit 0x1 records whether value was explicitly set or parsed; getValue alone cannot tell 0
     * from absent.
     */
    public int bitField0;
    public final ByteString unknownFields;

    /**
     * -1 means not yet computed; isInitialized then stores 1 for true or 0 for false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs, after which the cached size is returned without
     * recomputing.
     */
    public int memoizedSerializedSize = -1;

    // Instance fields
    public int value;

    // Constructors

    public OptionalIntMessage(boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    public OptionalIntMessage(ExtendableBuilder<OptionalIntMessage, ?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public OptionalIntMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        resetFields();
        ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput, 1);
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at end of input, ending the loop; tag 8 is (1 << 3) | 0, which
                // is field 1 with the varint wire type.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    bitField0 |= 0x00000001;
                    value = input.readInt32();
                } else if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                    // Other tags go to parseUnknownField along with the unknown-field buffer; a
                    // false return ends the loop.
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets the builder's mergeFrom recover the fields
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException e) {
                // The unknown fields collected so far are kept.
            } finally {
                // Runs even on failure, so unknown fields read before an error are kept on the
                // partial message.
                unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    private void resetFields() {
        this.value = 0;
    }

    // Builder methods

    public static OptionalIntMessageBuilder newBuilder() {
        return OptionalIntMessageBuilder.create();
    }

    @Override
    public OptionalIntMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public static OptionalIntMessageBuilder newBuilderFrom(OptionalIntMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public OptionalIntMessageBuilder toBuilder() {
        return newBuilderFrom(this);
    }

    // Field accessors used by the builder
    public static int setValue(OptionalIntMessage message, int value) {
        message.value = value;
        return value;
    }

    public static int setBitField(OptionalIntMessage message, int bitField0) {
        message.bitField0 = bitField0;
        return bitField0;
    }

    public static ByteString getUnknownFields(OptionalIntMessage message) {
        return message.unknownFields;
    }

    // Public interface methods

    public static OptionalIntMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public OptionalIntMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public int getValue() {
        return value;
    }

    public boolean hasValue() {
        return (bitField0 & 0x00000001) == 0x00000001;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called first so memoizedSerializedSize is filled before any bytes are written.
        getSerializedSize();
        ExtensionWriter extensionsWriter = newExtensionWriter();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, value);
        }
        // Extensions go after field 1, then the preserved unknown bytes, which are the same parts
        // getSerializedSize adds up.
        extensionsWriter.writeUntil(200, output);
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: value 5 with its bit set and no extensions or unknown bytes gives 1 tag byte
        // plus 1 varint byte, so 2, which is then cached.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt32Size(1, value);
        }
        size += extensionsSerializedSize();
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Parser<OptionalIntMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        }
        // Only extensions decide initialization here, since the single field is optional; the
        // result is cached after the first check.
        if (!extensionsAreInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * The builder keeps its own value and presence bit; nothing reaches a message until
     * buildPartial runs.
     */
    public static final class OptionalIntMessageBuilder extends ExtendableMessageBase.ExtendableBuilder<OptionalIntMessage, OptionalIntMessageBuilder>
            implements OptionalIntMessageOrBuilder {
        public int bitField0;
        public int value;

        public OptionalIntMessageBuilder() {
            initFields();
        }

        public static OptionalIntMessageBuilder create() {
            return newInstance();
        }

        public static OptionalIntMessageBuilder newInstance() {
            return new OptionalIntMessageBuilder();
        }

        private void initFields() {
        }

        @Override
        public OptionalIntMessageBuilder clone() {
            // Cloning goes through a built message, so mergeFrom carries value over only when its
            // presence bit is set.
            return newInstance().mergeFrom(buildPartial());
        }

        @Override
        public OptionalIntMessage build() {
            OptionalIntMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public OptionalIntMessage buildPartial() {
            OptionalIntMessage result = new OptionalIntMessage(this);
            // Only the presence bit is copied across, while value is copied even when unset, so an
            // unset builder yields value 0 with hasValue false.
            int from_bitField0_ = bitField0;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            OptionalIntMessage.setValue(result, value);
            OptionalIntMessage.setBitField(result, to_bitField0_);
            return result;
        }

        @Override
        public OptionalIntMessageBuilder mergeFrom(OptionalIntMessage other) {
            if (other == OptionalIntMessage.getDefaultInstance()) return this;
            if (other.hasValue()) {
                setValue(other.getValue());
            }
            this.mergeExtensions(other);
            // Unknown bytes are appended, this builder's first and then the other message's, so
            // repeated merges accumulate them.
            setUnknownFields(getUnknownFields().concat(OptionalIntMessage.getUnknownFields(other)));
            return this;
        }

        @Override
        public OptionalIntMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            OptionalIntMessage parsedMessage = null;
            try {
                parsedMessage = OptionalIntMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (OptionalIntMessage) e.getUnfinishedMessage();
                throw e;
            } finally {
                // The finally merges whatever was parsed, so fields read before a parse error
                // still reach this builder before the exception propagates; for example, a stream
                // holding field 1 = 7 and then cut short leaves value 7 here.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Sets the presence bit so that serialization and mergeFrom treat the field as present,
         * even when the value is 0.
         */
        public OptionalIntMessageBuilder setValue(int value) {
            bitField0 |= 0x00000001;
            this.value = value;
            return this;
        }
    }
}
