/*
 * Protobuf-lite message with one repeated string field, number 1, kept as a LazyStringList of byte
 * strings next to unknown fields that pass through unchanged. The stream constructor parses into a
 * fresh mutable list and freezes it as an unmodifiable view, and writeTo and getSerializedSize
 * read it back. The Builder shares lists with built messages on a copy-on-write basis. Bit 0x1 of
 * bitField0_ records whether the builder owns a private mutable copy, and
 * ensureByteStringsIsMutable makes one before any in-place change.
 */
package unnamed;

import java.io.IOException;

public final class StringListMessage extends GeneratedMessageLite implements
        MessageLiteOrBuilder {

    public static Parser<StringListMessage> PARSER
            = new AbstractParser<StringListMessage>() {
        @Override
        public StringListMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new StringListMessage(input, extensionRegistry);
        }
    };

    public static final StringListMessage DEFAULT_INSTANCE;
    public LazyStringList byteStrings;

    public final ByteString unknownFields;
    public byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed. Caching is valid because a
     * built message exposes its list only as an unmodifiable view.
     */
    public int memoizedSerializedSize = -1;

    public StringListMessage(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing. The loop then writes each element as field 1 with
        // wire type 2 and appends the unknown bytes unchanged.
        getSerializedSize();
        for (int i = 0; i < byteStrings.size(); i++) {
            output.writeBytes(1, byteStrings.getByteString(i));
        }
        output.writeRawBytes(unknownFields);
    }

    @Override
    public Parser<StringListMessage> getParserForType() {
        return PARSER;
    }

    public StringListMessage(boolean noInit) {
        this.unknownFields = ByteString.EMPTY;;
    }

    public static StringListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks the cache as empty; an empty message computes 0, which is cached like any other
        // size.
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < byteStrings.size(); i++) {
                dataSize += CodedOutputStream
                        .computeBytesSizeNoTag(byteStrings.getByteString(i));
            }
            size += dataSize;
            // Adds the one-byte tag per element: field 1 with wire type 2 encodes as 10, which
            // fits in one byte. For "ab" and "", dataSize is (1+2)+(1+0) = 4 and this line adds 2,
            // giving 6 before unknown fields.
            size += 1 * getStringList().size();
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public StringListMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        ByteString.Output unknownFieldsOutput =
                ByteString
                        .newOutput();
        CodedOutputStream unknownFieldsCodedOutput =
                CodedOutputStream.newInstance(
                        unknownFieldsOutput, 1);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unrecognized tags are kept as unknown fields. parseUnknownField returns
                    // false on an end-group tag, and that also ends this message.
                    default: {
                        if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited. The first one replaces the shared empty
                    // list with a fresh list, and the bit keeps later entries appending to that
                    // same list.
                    case 10: {
                        ByteString bs = input.readBytes();
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            byteStrings = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        byteStrings.add(bs);
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the half-built message lets Builder.mergeFrom recover whatever was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message exposes its list
            // only through an unmodifiable view.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                byteStrings = byteStrings.getUnmodifiableView();
            }
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException e) {
                // ignored
            } finally {
                unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    private void initFields() {
        byteStrings = LazyStringArrayList.EMPTY;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // There are no required fields, so the first call settles on 1 and every later call
        // returns the cached true.
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    public ProtocolStringList getStringList() {
        return byteStrings;
    }

    public String getString(int index) {
        return byteStrings.get(index);
    }

    public static StringListMessage.Builder newBuilder() {
        return StringListMessage.Builder.newBuilder();
    }

    @Override
    public StringListMessage.Builder newBuilderForType() {
        return newBuilder();
    }

    public static StringListMessage.Builder newBuilder(
            StringListMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public StringListMessage.Builder toBuilder() {
        return newBuilder(this);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    StringListMessage, StringListMessage.Builder>
            implements
            MessageLiteOrBuilder {
        // Construct using newBuilder.
        public Builder() {
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
        }

        public static StringListMessage.Builder create() {
            return new StringListMessage.Builder();
        }

        @Override
        public StringListMessage.Builder clone() {
            return create().mergeFrom(buildPartial());
        }

        @Override
        public StringListMessage build() {
            StringListMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public StringListMessage buildPartial() {
            // Builds the message with this builder's unknown fields and then hands over the list.
            // Clearing the bit means the builder's next add copies the list first, so the returned
            // message's list never changes under it.
            StringListMessage result = new StringListMessage(this);
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                byteStrings = byteStrings.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.byteStrings = byteStrings;
            return result;
        }

        @Override
        public StringListMessage.Builder mergeFrom(StringListMessage other) {
            if (other == StringListMessage.getDefaultInstance()) return this;
            if (!other.byteStrings.isEmpty()) {
                // When this side is empty, other's list is shared rather than copied and the bit
                // is cleared, so a later add copies it. Otherwise the elements are appended after
                // this builder's own, and duplicates are kept.
                if (byteStrings.isEmpty()) {
                    byteStrings = other.byteStrings;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureByteStringsIsMutable();
                    byteStrings.addAll(other.byteStrings);
                }

            }
            this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
            return this;
        }

        @Override
        public StringListMessage.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            StringListMessage parsedMessage = null;
            try {
                parsedMessage = StringListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partial message from the failed parse is merged in the finally block before
                // the exception propagates, so the builder keeps what was read.
                parsedMessage = (StringListMessage) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public int bitField0_;

        public LazyStringList byteStrings = LazyStringArrayList.EMPTY;

        /**
         * Copies the list only when the builder does not already own a mutable one, then sets the
         * bit.
         */
        public final void ensureByteStringsIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                byteStrings = new LazyStringArrayList(byteStrings);
                bitField0_ |= 0x00000001;
            }
        }

        public static StringListMessage.Builder newBuilder() {
            return StringListMessage.Builder.create();
        }
    }

    static {
        // The default instance gets the shared empty list and no unknown fields; mergeFrom
        // compares against it by identity.
        DEFAULT_INSTANCE = new StringListMessage(true);
        DEFAULT_INSTANCE.initFields();
    }
}
