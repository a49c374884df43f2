/*
 * Defines a protocol-buffer-style message with a repeated ListItemMessage list (field 1), an
 * optional int value (field 2, default -1) and a builder. PARSER sends input to the streaming
 * constructor, which fills the fields tag by tag and keeps unrecognized data in unknownFields. b()
 * writes items, then the value, then the unknown bytes, and uses the memoized getSerializedSize.
 * ItemListBuilder gathers fields, merges other messages through h() and hands its fields to a new
 * message in buildPartial through the static assign helpers. In the message, bit 0x1 of bits marks
 * value as present; the builder uses its own bit layout.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage
        extends zd2
        implements mx3
{

    /**
     * Shared parser whose d() passes a null marker to the streaming constructor, so every parse
     * runs the same tag loop.
     */
    public static an4<ItemListMessage> PARSER =
            new j2<ItemListMessage>() {
                @Override
                public ItemListMessage d(zo0 input, wt1 extensionRegistry)
                        throws pr2 {
                    return new ItemListMessage(input, extensionRegistry, null);
                }
            };
    public static final ItemListMessage defaultInstance;

    static {
        // Built with the no-parse constructor, so initFields must follow to give it an empty items
        // list and value -1. Its bits stay 0, so hasValue() is false. h() compares against this
        // instance by identity to skip merges.
        defaultInstance = new ItemListMessage(true);
        defaultInstance.initFields();
    }

    /**
     * Only bit 0x1 is used in the message: it is set when value was read from input or copied as
     * present from a builder.
     */
    public int bits;
    public java.util.List<ListItemMessage> items;
    public int value;
    // Various state flags
    public byte memoizedIsInitialized = -1;
    /**
     * Cached result of getSerializedSize, where -1 means not yet computed. Nothing resets it, so
     * the size reflects the fields as they were at the first call.
     */
    public int memoizedSerializedSize = -1;

    public final r80 unknownFields;

    // Constructors
    public ItemListMessage(zo0 input, wt1 extensionRegistry, AccessMarker marker) throws pr2 {
        this(input, extensionRegistry);
    }

    public ItemListMessage(zd2.b builder, AccessMarker marker) {
        this(builder);
    }

    public ItemListMessage(zd2.b builder) {
        super(builder);
        this.unknownFields = builder.g();
    }

    /**
     * Used for the default instance: unknownFields becomes r80.a and the other fields keep their
     * Java defaults until initFields runs.
     */
    public ItemListMessage(boolean noInit) {
        this.unknownFields = r80.a;
    }

    public ItemListMessage(
            final zo0 input,
            final wt1 extensionRegistry)
            throws pr2 {
        // Initialize the message.
        initFields();

        // Various flags as we parse the input steam
        boolean done = false;
        // Until the first item arrives, items is the shared empty list from initFields, so a fresh
        // ArrayList is created once before any add.
        boolean mutable_items = false;
        // The unknownFields is assumed to be mutable.
        final r80.b unknownFieldsBuilder =
                r80.q();
        // Use an output to the unknownFields object
        ap0 output = ap0.J(unknownFieldsBuilder, 1);
        try {
            while (!done) {
                // A tag of 0 stops the loop. Tags follow the wire rule field << 3 | wireType, so
                // 10 is field 1, length-delimited, and 16 is field 2, varint.
                final int tag = input.K();
                switch (tag) {
                    case 0:
                        // Finished
                        done = true;
                        break;
                    default:
                        // Unrecognized tags go to the inherited j() together with the
                        // unknown-field output. A false return stops parsing and keeps the fields
                        // read so far.
                        if (!j(input, output, extensionRegistry, tag)) {
                            // The unknown field ends the message
                            done = true;
                        }
                        break;
                    case 10:
                        // -- items
                        if (!mutable_items) {
                            items = new java.util.ArrayList<ListItemMessage>();
                            mutable_items = true;
                        }
                        // Each occurrence of tag 10 appends one parsed item, so repeated entries
                        // build up in wire order.
                        items.add(input.u(ListItemMessage.PARSER, extensionRegistry));
                        break;
                    case 16:
                        // -- value
                        bits |= 0x00000001;
                        // A later tag 16 overwrites an earlier one, so the last value in the input
                        // wins.
                        value = input.s();
                        break;
                }
            }
        } catch (final pr2 e) {
            throw e.i(this);
        } catch (final IOException e) {
            // Other IO failures are rewrapped as pr2 with the original message text, so callers
            // only ever see pr2 from this constructor.
            throw new pr2(e.getMessage()).i(this);
        } finally {
            // Runs on success and failure alike, so even a partly parsed message gets a read-only
            // items list and a finished unknownFields.
            if (mutable_items) {
                items = Collections.unmodifiableList(items);
            }

            try {
                output.I();
            } catch (IOException e) {
                // Impossible
            } finally {
                // Assigned in the inner finally so that the final field is set even if flushing
                // the output throws.
                this.unknownFields = unknownFieldsBuilder.l();
            }
            g();
        }
    }

    /**
     * These static accessors let ItemListBuilder read and write the message's fields directly.
     * Each setter returns the value it assigned.
     */
    public static List itemsOf(ItemListMessage message) {
        return message.items;
    }

    public static List assignItems(ItemListMessage message, List items) {
        message.items = items;
        return items;
    }

    public static int assignValue(ItemListMessage message, int value) {
        message.value = value;
        return value;
    }

    public static int assignBits(ItemListMessage message, int bits) {
        message.bits = bits;
        return bits;
    }

    public static r80 unknownFieldsOf(ItemListMessage message) {
        return message.unknownFields;
    }

    public static ItemListMessage getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * These defaults are what getItemsList() and getValue() return when the fields are absent: an
     * empty immutable list and -1.
     */
    private void initFields() {
        items = Collections.emptyList();
        value = -1;
    }

    public static ItemListMessage.ItemListBuilder newBuilder() {
        return ItemListMessage.ItemListBuilder.create();
    }

    /**
     * Starts a fresh builder and merges the prototype through h(), which carries over its items,
     * value presence and unknown fields.
     */
    public static ItemListMessage.ItemListBuilder newBuilderFrom(ItemListMessage prototype) {
        return newBuilder().h(prototype);
    }

    @Override
    public ItemListMessage.ItemListBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ItemListMessage.ItemListBuilder toBuilder() {
        return newBuilderFrom(this);
    }

    @Override
    public void b(ap0 output)
            throws IOException {
        // Fills the size cache before writing, so each size is computed once even when this
        // message is written many times.
        getSerializedSize();
        for (int i = 0; i < items.size(); ++i) {
            output.d0(1, items.get(i));
        }
        // value is written only when its presence bit is set, so a default -1 that was never set
        // produces no bytes.
        if (((bits & 0x00000001) == 0x00000001)) {
            output.a0(2, value);
        }
        output.i0(unknownFields);
    }

    @Override
    public an4<ItemListMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        final int memoized = memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Sums each item as field 1, the value as field 2 if it is present, and the unknown bytes,
        // then caches the total.
        int size = 0;
        for (int i = 0; i < items.size(); ++i) {
            size += ap0.s(1, items.get(i));
        }
        if (((bits & 0x00000001) == 0x00000001)) {
            size += ap0.o(2, value);
        }
        memoizedSerializedSize = size + unknownFields.size();
        return memoizedSerializedSize;
    }

    @Override
    public final boolean isInitialized() {
        // memoizedIsInitialized holds three states: -1 unchecked, 0 false, 1 true. The message
        // counts as initialized when every item does, so an empty list gives true.
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        for (int i = 0; i < getItemCount(); ++i) {
            if (!getItem(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public int getValue() {
        return value;
    }

    public ListItemMessage getItem(final int index) {
        return items.get(index);
    }

    public int getItemCount() {
        return items.size();
    }

    public List<ListItemMessage> getItemsList() {
        return items;
    }

    public boolean hasValue() {
        return ((bits & 0x00000001) == 0x00000001);
    }

    // Builders
    //
    public static final class ItemListBuilder
            extends zd2.b<ItemListMessage, ItemListMessage.ItemListBuilder>
            implements mx3
    {

        /**
         * Builder flags: 0x1 means items is this builder's own mutable copy, and 0x2 means a value
         * was set or merged in. buildPartial maps 0x2 to the message's 0x1.
         */
        public int bits;
        // The message this builder is building
        public java.util.List<ListItemMessage> items = Collections.emptyList();
        /**
         * Starts at -1 to match the message default, so an unset builder passes -1 through.
         */
        public int value = -1;

        public ItemListBuilder() {
            initFields();
        }

        public static ItemListMessage.ItemListBuilder create() {
            return newInstance();
        }

        public static ItemListMessage.ItemListBuilder newInstance() {
            return new ItemListMessage.ItemListBuilder();
        }

        /**
         * Copy-on-write guard. The first change to a shared list (the empty default, another
         * message's list, or one frozen by buildPartial) copies it into a new ArrayList. Later
         * calls do nothing until the bit is cleared.
         */
        public final void ensureItemsMutable() {
            // Copy the shared list before the first change
            if ((bits & 0x00000001) != 0x00000001) {
                items = new ArrayList<ListItemMessage>(items);
                bits |= 0x00000001;
            }
        }

        private void initFields() {
        }

        /**
         * Unlike buildPartial, this rejects a result whose items are not all initialized and
         * throws what b2.a.d returns.
         */
        @Override
        public ItemListMessage build() {
            final ItemListMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw b2.a.d(result);
            }
            return result;
        }

        public ItemListMessage buildPartial() {
            final ItemListMessage result = new ItemListMessage(this, null);
            int from_bitfield = bits;
            int to_bitfield = 0;

            // Mutable fields
            if ((from_bitfield & 0x00000001) == 0x00000001) {
                // Freezes the list and clears the ownership bit, so the built message and the
                // builder share a read-only list. For example, after merging two items and
                // building, a second merge copies the list first, so the built message still holds
                // two items.
                items = Collections.unmodifiableList(items);
                bits = (bits & ~0x00000001);
            }

            ItemListMessage.assignItems(result, items);

            // Maps the builder's 0x2 flag to the message's 0x1 presence bit. The value itself is
            // always copied.
            if ((from_bitfield & 0x00000002) == 0x00000002) {
                to_bitfield |= 0x00000001;
            }
            ItemListMessage.assignValue(result, value);

            // write the private bitfield entry and return the result
            ItemListMessage.assignBits(result, to_bitfield);

            return result;
        }

        @Override
        public ItemListBuilder clone() {
            // Copies by building a partial message and merging it into a new builder. Because of
            // this, the current list is frozen and this builder's next merge copies it.
            return newInstance().h(buildPartial());
        }

        @Override
        public ItemListBuilder n(final zo0 input, final wt1 extensionRegistry)
                throws IOException {
            ItemListMessage parsed_msg = null;
            try {
                parsed_msg = ItemListMessage.PARSER.d(input, extensionRegistry);
            } catch (final pr2 e) {
                // On a parse failure, the message from e.a() is cast and merged in the finally
                // block before the exception is rethrown, so fields read before the error are
                // kept.
                parsed_msg = (ItemListMessage) e.a();
                throw e;
            } finally {
                if (parsed_msg != null) {
                    h(parsed_msg);
                }
            }
            return this;
        }

        @Override
        public ItemListBuilder h(ItemListMessage other) {
            // The check is by identity, so an equal but distinct empty message still goes through
            // the steps below.
            if (other == ItemListMessage.getDefaultInstance()) {
                return this;
            }
            if (!ItemListMessage.itemsOf(other).isEmpty()) {
                // With no items of its own, the builder adopts the other message's list without
                // copying and clears 0x1, so a later edit copies it first. Otherwise it appends
                // after its own items.
                if (items.isEmpty()) {
                    items = ItemListMessage.itemsOf(other);
                    bits = (bits & ~0x00000001);
                } else {
                    ensureItemsMutable();
                    items.addAll(ItemListMessage.itemsOf(other));
                }
            }
            // A present value in the other message overwrites this builder's value; an absent one
            // leaves it as it is.
            if (other.hasValue()) {
                setValue(other.getValue());
            }
            i(this.g().c(ItemListMessage.unknownFieldsOf(other)));
            return this;
        }

        /**
         * Setting 0x2 makes buildPartial mark the value as present even when it equals -1.
         */
        public ItemListMessage.ItemListBuilder setValue(final int value) {
            bits |= 0x00000002;
            this.value = value;

            return this;
        }

    }

}
