/*
 * A protocol-buffer-style message with an int32 mode as field 1 (default 6), a repeated nested
 * message as field 2 and a repeated int32 as field 31. Extensions and unknown fields are kept as
 * raw bytes. The stream constructor reads tags until 0 and replaces the empty default lists only
 * when values arrive. On both the normal and the failure path it freezes the lists and captures
 * the unknown bytes. The Builder holds its own copies of the fields and copies a list before its
 * first edit, and buildPartial hands frozen lists to a new message through the static setters.
 * Size and initialization are memoized, with -1 meaning not yet computed.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SettingsMessage extends LiteMessage.Extendable<SettingsMessage> implements LiteMessageOrBuilder {
    /**
     * Each parse runs the stream constructor below, so a failure arrives with the partly read
     * message attached.
     */
    public static MessageParser<SettingsMessage> PARSER = new AbstractMessageParser<SettingsMessage>() {
        @Override
        public SettingsMessage parsePartialFrom(WireInput input, ExtensionLookup extensionLookup) throws InvalidMessageException {
            return new SettingsMessage(input, extensionLookup, null);
        }
    };
    public static final SettingsMessage DEFAULT_INSTANCE;
    /**
     * The message uses only mask 1 of this field: it is set when mode was read or set, and hasMode
     * tests it.
     */
    public int bitField;
    /**
     * -1 means not yet checked, 0 means false and 1 means true; isInitialized fills it on its
     * first call.
     */
    public byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs, then holds the cached byte count.
     */
    public int memoizedSerializedSize;
    public int mode_;
    public List<NestedIntMessage> items_;
    /**
     * Raw bytes of fields this class does not parse; writeTo writes them back unchanged.
     */
    public final ByteSequence unknownFields;
    public List<Integer> packedIds_;

    /**
     * Sets the defaults: mode 6 and the shared empty lists. Parsing replaces a list with a fresh
     * ArrayList only when a value for it arrives.
     */
    private void initFields() {
        this.mode_ = 6;
        this.packedIds_ = Collections.emptyList();
        this.items_ = Collections.emptyList();
    }

    public static Builder newBuilder() {
        return Builder.newInstance();
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder(SettingsMessage params) {
        return newBuilder().mergeFrom(params);
    }

    @Override
    public Builder toBuilder() {
        return newBuilder(this);
    }

    public SettingsMessage(WireInput input, ExtensionLookup extensionLookup, SettingsMessageAccess access) throws InvalidMessageException {
        this(input, extensionLookup);
    }

    public SettingsMessage(LiteMessage.ExtendableBuilder builder, SettingsMessageAccess access) {
        this(builder);
    }

    /**
     * Used by Builder.buildPartial; the field values are filled in afterwards through the static
     * setters.
     */
    public SettingsMessage(LiteMessage.ExtendableBuilder<SettingsMessage, ?> builder) {
        super(builder);
        this.memoizedSerializedSize = -1;
        this.memoizedIsInitialized = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used by the static block for the default instance, which then takes its defaults from
     * initFields.
     */
    public SettingsMessage(boolean z) {
        this.memoizedSerializedSize = -1;
        this.memoizedIsInitialized = -1;
        this.unknownFields = ByteSequence.EMPTY;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public SettingsMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public SettingsMessage(WireInput input, ExtensionLookup extensionLookup) throws InvalidMessageException {
        this.memoizedSerializedSize = -1;
        this.memoizedIsInitialized = -1;
        initFields();
        ByteSequence.Output unknownFieldsBytes = ByteSequence.newOutput();
        // parseUnknownField re-encodes unrecognised fields into this buffer, which later becomes
        // unknownFields.
        WireOutput output = WireOutput.newInstance(unknownFieldsBytes, 1);
        boolean done = false;
        // i records which lists this parse replaced with fresh ArrayLists: mask 2 for items and
        // mask 4 for the field 31 list.
        int i = 0;
        while (!done) {
            try {
                try {
                    // A tag is the field number shifted left three bits plus the wire type. So 8
                    // is field 1 as a varint, 18 is field 2 length-delimited, 248 (31 times 8) is
                    // field 31 as a varint, and 250 is field 31 packed.
                    int tag = input.readTag();
                    if (tag == 0) {
                        // Tag 0 marks the end of the input.
                        done = true;
                    } else if (tag == 8) {
                        this.bitField |= 1;
                        this.mode_ = input.readInt32();
                    } else if (tag == 18) {
                        // The first element swaps the shared empty list for a fresh ArrayList, and
                        // later elements append to it.
                        if ((i & 2) != 2) {
                            this.items_ = new ArrayList();
                            i |= 2;
                        }
                        this.items_.add(input.readMessage(NestedIntMessage.PARSER, extensionLookup));
                    } else if (tag == 248) {
                        if ((i & 4) != 4) {
                            this.packedIds_ = new ArrayList();
                            i |= 4;
                        }
                        this.packedIds_.add(Integer.valueOf(input.readInt32()));
                    } else if (tag == 250) {
                        // field 31 in packed form
                        int j = input.pushLimit(input.readRawVarint32());
                        // An empty block leaves the list untouched. Otherwise a fresh list is made
                        // first if none exists yet, so adding never reaches the shared empty list.
                        if ((i & 4) == 4 || input.getBytesUntilLimit() <= 0) {
                            while (input.getBytesUntilLimit() > 0) {
                                this.packedIds_.add(Integer.valueOf(input.readInt32()));
                            }
                            // popLimit restores the outer limit, so the following tags are read
                            // from the rest of the message.
                            input.popLimit(j);
                        } else {
                            this.packedIds_ = new ArrayList();
                            i |= 4;
                            while (input.getBytesUntilLimit() > 0) {
                                this.packedIds_.add(Integer.valueOf(input.readInt32()));
                            }
                            input.popLimit(j);
                        }
                    } else if (!parseUnknownField(input, output, extensionLookup, tag)) {
                        done = true;
                    }
                } catch (InvalidMessageException e) {
                    // The partly built message travels with the error, so a builder can merge what
                    // was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidMessageException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable t) {
                // Even on failure, the lists and unknown bytes are frozen before rethrowing. That
                // leaves the unfinished message attached to the error in the same state as a
                // finished one.
                if ((i & 2) == 2) {
                    this.items_ = Collections.unmodifiableList(this.items_);
                }
                if ((i & 4) == 4) {
                    this.packedIds_ = Collections.unmodifiableList(this.packedIds_);
                }
                try {
                    // Flush errors are dropped here, and the bytes already written still become
                    // the unknown fields.
                    output.flush();
                } catch (IOException ignored) {
                } finally {
                    this.unknownFields = unknownFieldsBytes.toByteSequence();
                }
                makeExtensionsImmutable();
                throw t;
            }
        }
        // Lists are frozen only when this parse created them; otherwise they are still the empty
        // defaults.
        if ((i & 2) == 2) {
            this.items_ = Collections.unmodifiableList(this.items_);
        }
        if ((i & 4) == 4) {
            this.packedIds_ = Collections.unmodifiableList(this.packedIds_);
        }
        try {
            output.flush();
        } catch (IOException ignored) {
        } finally {
            this.unknownFields = unknownFieldsBytes.toByteSequence();
        }
        makeExtensionsImmutable();
    }

    public boolean hasMode() {
        // Tells an explicit mode apart from the default 6, which getMode also returns when nothing
        // was set.
        return (this.bitField & 1) == 1;
    }

    public int getMode() {
        return this.mode_;
    }

    public List<NestedIntMessage> getItemList() {
        return this.items_;
    }

    public int getItemCount() {
        return this.items_.size();
    }

    public NestedIntMessage getItem(int i) {
        return this.items_.get(i);
    }

    public List<Integer> getPackedIdList() {
        return this.packedIds_;
    }

    @Override
    public final boolean isInitialized() {
        // Memoized: the first call checks each item and the extensions and stores 1 or 0, and
        // later calls return the stored answer.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (!getItem(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        if (!extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(WireOutput codedOutputStream) throws IOException {
        // Runs first so that the size is cached before writing; its return value is not needed
        // here.
        getSerializedSize();
        LiteMessage.Extendable<SettingsMessage>.ExtensionWriter newExtensionWriter = newExtensionWriter();
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeInt32(1, this.mode_);
        }
        for (int i = 0; i < this.items_.size(); i++) {
            codedOutputStream.writeMessage(2, this.items_.get(i));
        }
        for (int i2 = 0; i2 < this.packedIds_.size(); i2++) {
            // Field 31 goes out with one tag per element even when it arrived packed, which
            // matches the size that getSerializedSize counts.
            codedOutputStream.writeInt32(31, this.packedIds_.get(i2).intValue());
        }
        // Extensions follow the regular fields and are passed through the writer with 19000 as its
        // bound; the unknown bytes kept from parsing come last.
        newExtensionWriter.writeUntil(19000, codedOutputStream);
        codedOutputStream.writeRawBytes(this.unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int o = (this.bitField & 1) == 1 ? WireOutput.computeInt32Size(1, this.mode_) : 0;
        for (int i3 = 0; i3 < this.items_.size(); i3++) {
            o += WireOutput.computeMessageSize(2, this.items_.get(i3));
        }
        // i4 counts only the value bytes of field 31. For ids 1 and 300 these are 1 and 2 bytes,
        // so i4 is 3, and with two tag bytes per element the field adds 7.
        int i4 = 0;
        for (int i5 = 0; i5 < this.packedIds_.size(); i5++) {
            i4 += WireOutput.computeInt32SizeNoTag(this.packedIds_.get(i5).intValue());
        }
        // field 31 is written unpacked, with a two-byte tag per element
        int size = o + i4 + (getPackedIdList().size() * 2) + extensionsSerializedSize() + this.unknownFields.size();
        // Cached for later calls. Nothing here resets it, so it reflects the fields as they were
        // at the first call.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public MessageParser<SettingsMessage> getParserForType() {
        return PARSER;
    }

    static {
        // The default instance is built here rather than from a builder, and initFields gives it
        // its defaults.
        SettingsMessage settingsMessage = new SettingsMessage(true);
        DEFAULT_INSTANCE = settingsMessage;
        settingsMessage.initFields();
    }

    /**
     * Static setters used by Builder.buildPartial to fill a fresh message. They write the fields
     * directly and leave the memoized values alone.
     */
    public static int setBitField(SettingsMessage settingsMessage, int i) {
        settingsMessage.bitField = i;
        return i;
    }

    public static ByteSequence unknownFieldsOf(SettingsMessage settingsMessage) {
        return settingsMessage.unknownFields;
    }

    public static int setMode(SettingsMessage settingsMessage, int i) {
        settingsMessage.mode_ = i;
        return i;
    }

    public static List itemsOf(SettingsMessage settingsMessage) {
        return settingsMessage.items_;
    }

    public static List setItems(SettingsMessage settingsMessage, List list) {
        settingsMessage.items_ = list;
        return list;
    }

    public static List packedIdsOf(SettingsMessage settingsMessage) {
        return settingsMessage.packedIds_;
    }

    public static List setPackedIds(SettingsMessage settingsMessage, List list) {
        settingsMessage.packedIds_ = list;
        return list;
    }

    /**
     * Keeps its own field values. Mask 1 of bitField marks an explicit mode. Masks 2 and 4 mark
     * that items_ and packedIds_ are private ArrayLists this builder may change, rather than lists
     * shared with a message or the empty default.
     */
    public static final class Builder extends LiteMessage.ExtendableBuilder<SettingsMessage, Builder> implements LiteMessageOrBuilder {
        public int bitField;
        public int mode_ = 6;
        public List<NestedIntMessage> items_ = Collections.emptyList();
        public List<Integer> packedIds_ = Collections.emptyList();

        public Builder() {
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
        }

        public static Builder newInstance() {
            return create();
        }

        public static Builder create() {
            return new Builder();
        }

        @Override
        public Builder clone() {
            // buildPartial freezes this builder's lists and the new builder takes them by
            // reference, so each builder copies a list before its next edit to it.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public SettingsMessage build() {
            SettingsMessage buildPartial = buildPartial();
            // Unlike buildPartial, this refuses a message whose items or extensions are not
            // initialized.
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractLiteMessage.Builder.uninitializedMessageException(buildPartial);
        }

        public SettingsMessage buildPartial() {
            SettingsMessage settingsMessage = new SettingsMessage(this, (SettingsMessageAccess) null);
            int i = this.bitField;
            // Only the mode bit carries over to the message; the list bits belong to the builder.
            int i2 = 1;
            if ((i & 1) != 1) {
                i2 = 0;
            }
            // mode_ is copied even when unset, so the message holds the builder default 6 while
            // hasMode is false.
            int unused = SettingsMessage.setMode(settingsMessage, this.mode_);
            // Freezing the list and clearing its bit means a later edit in this builder copies the
            // list first instead of changing the built message. For example, bitField 7 drops to 1
            // once both lists are handed over.
            if ((this.bitField & 2) == 2) {
                this.items_ = Collections.unmodifiableList(this.items_);
                this.bitField &= -3;
            }
            List unused2 = SettingsMessage.setItems(settingsMessage, this.items_);
            if ((this.bitField & 4) == 4) {
                this.packedIds_ = Collections.unmodifiableList(this.packedIds_);
                this.bitField &= -5;
            }
            List unused3 = SettingsMessage.setPackedIds(settingsMessage, this.packedIds_);
            int unused4 = SettingsMessage.setBitField(settingsMessage, i2);
            return settingsMessage;
        }

        @Override
        public Builder mergeFrom(SettingsMessage settingsMessage) {
            // The default instance carries nothing to merge, so it is skipped.
            if (settingsMessage == SettingsMessage.getDefaultInstance()) {
                return this;
            }
            if (settingsMessage.hasMode()) {
                setMode(settingsMessage.getMode());
            }
            if (!SettingsMessage.itemsOf(settingsMessage).isEmpty()) {
                // An empty list here just takes the source list by reference, and clearing mask 2
                // makes the next edit copy it, so the source is never changed. A non-empty list is
                // copied if needed and then extended.
                if (this.items_.isEmpty()) {
                    this.items_ = SettingsMessage.itemsOf(settingsMessage);
                    this.bitField &= -3;
                } else {
                    ensureItemsIsMutable();
                    this.items_.addAll(SettingsMessage.itemsOf(settingsMessage));
                }
            }
            if (!SettingsMessage.packedIdsOf(settingsMessage).isEmpty()) {
                if (this.packedIds_.isEmpty()) {
                    this.packedIds_ = SettingsMessage.packedIdsOf(settingsMessage);
                    this.bitField &= -5;
                } else {
                    ensurePackedIdsIsMutable();
                    this.packedIds_.addAll(SettingsMessage.packedIdsOf(settingsMessage));
                }
            }
            mergeExtensionFields(settingsMessage);
            // The source's extension and unknown fields are merged after the regular fields.
            mergeUnknownFields(SettingsMessage.unknownFieldsOf(settingsMessage));
            return this;
        }

        @Override
        public Builder mergeFrom(WireInput input, ExtensionLookup extensionLookup) throws IOException {
            SettingsMessage settingsMessage = null;
            SettingsMessage settingsMessage2;
            try {
                try {
                    settingsMessage2 = SettingsMessage.PARSER.parsePartialFrom(input, extensionLookup);
                } catch (InvalidMessageException e) {
                    // keep what was read before the failure
                    settingsMessage = (SettingsMessage) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable t) {
                // Only a parse error sets settingsMessage, so any other throwable skips the merge.
                if (settingsMessage != null) {
                    mergeFrom(settingsMessage);
                }
                throw t;
            }
            if (settingsMessage2 != null) {
                mergeFrom(settingsMessage2);
            }
            return this;
        }

        public Builder setMode(int i) {
            // Mask 1 makes built messages report hasMode as true.
            this.bitField |= 1;
            this.mode_ = i;
            return this;
        }

        public final void ensureItemsIsMutable() {
            // Copies the list into a private ArrayList once; the set mask then stops later calls
            // from copying again.
            if ((this.bitField & 2) != 2) {
                this.items_ = new ArrayList(this.items_);
                this.bitField |= 2;
            }
        }

        private void ensurePackedIdsIsMutable() {
            // The field 31 list follows the same copy-once rule, tracked by mask 4.
            if ((this.bitField & 4) != 4) {
                this.packedIds_ = new ArrayList(this.packedIds_);
                this.bitField |= 4;
            }
        }
    }
}
