/*
 * Immutable message with four int fields and two nested k65 fields, read from and written to the
 * protocol buffer wire format. The parsing constructor, which PARSER uses, fills fields tag by tag
 * and records each field it sees in bitField0. Builder tracks values with the same bits, and
 * buildPartial copies them into a new instance. isInitialized requires secondValue and checks any
 * nested details that are present, and build refuses messages that fail it. Size and the
 * initialized check are memoized, which holds because nothing in this class changes a message's
 * fields once construction returns.
 */
package unnamed;

import java.io.IOException;

public final class NestedIntMessage extends zd2.d<NestedIntMessage>
		implements mx3 {
	// Use NestedIntMessage.newBuilder() to construct.
	private NestedIntMessage(zd2.c_2<NestedIntMessage, ?> builder) {
		super(builder);
		this.unknownFields = builder.g();
	}
	/**
	 * Used only for defaultInstance in the static block; it bypasses the builder and leaves every
	 * presence bit clear.
	 */
	private NestedIntMessage(boolean noInit) { this.unknownFields = r80.a; }

	public static final NestedIntMessage defaultInstance;
	public static NestedIntMessage getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public NestedIntMessage getDefaultInstanceForType() {
		return defaultInstance;
	}

	private final r80 unknownFields;
	/**
	 * Reads tags until tag 0 or until j returns false; a later occurrence of an int field
	 * overrides an earlier one.
	 */
	private NestedIntMessage(
			zo0 input,
			wt1 extensionRegistry)
			throws pr2 {
		// Defaults go in first, so fields absent from the input keep zero or k65.S().
		initFields();
		r80.b _unknownFields =
				r80.q();
		ap0 _output = ap0.J(_unknownFields, 1);
		try {
			boolean done = false;
			while (!done) {
				int tag = input.K();
				// Each tag is field number times 8 plus wire type: 8, 16, 40 and 48 are fields 1,
				// 2, 5 and 6 as varints; 26 and 34 are fields 3 and 4, length-delimited.
				switch (tag) {
					case 0:
						done = true;
						break;
					// Although listed first, Java still sends tags 8 to 48 to their own cases;
					// only other nonzero tags land here.
					default: {
						if (!j(input, _output,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 8: {
						this.bitField0 |= 0x00000001;
						this.firstValue = input.s();
						break;
					}
					case 16: {
						this.bitField0 |= 0x00000002;
						this.secondValue = input.s();
						break;
					}
					// If field 3 was already seen, the earlier detail's builder receives the new
					// value through h, and its q result is stored instead of the new value alone.
					case 26: {
						k65.c_2 subBuilder = null;
						if ((this.bitField0 & 0x00000004) == 0x00000004) {
							subBuilder = this.firstDetail.toBuilder();
						}
						this.firstDetail =
								input.u(k65.v, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.h(this.firstDetail);
							this.firstDetail = subBuilder.q();
						}
						this.bitField0 |= 0x00000004;
						break;
					}
					// Field 4 uses bit 0x10 while field 5 uses 0x08, so bits don't follow field
					// numbers; keep each has/bit pair in step.
					case 34: {
						k65.c_2 subBuilder = null;
						if ((this.bitField0 & 0x00000010) == 0x00000010) {
							subBuilder = this.secondDetail.toBuilder();
						}
						this.secondDetail =
								input.u(k65.v, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.h(this.secondDetail);
							this.secondDetail = subBuilder.q();
						}
						this.bitField0 |= 0x00000010;
						break;
					}
					case 40: {
						this.bitField0 |= 0x00000008;
						this.thirdValue = input.s();
						break;
					}
					case 48: {
						this.bitField0 |= 0x00000020;
						this.fourthValue = input.s();
						break;
					}
				}
			}
		} catch (pr2 e) {
			// Parse errors are rethrown after e.i receives this partly filled message; other I/O
			// errors are wrapped in a pr2 the same way.
			throw e.i(this);
		} catch (java.io.IOException e) {
			throw new pr2(
					e.getMessage()).i(this);
		} finally {
			// Runs on success and failure, so unknownFields is always assigned, even when
			// _output.I() throws, since that exception is swallowed.
			try {
				_output.I();
			} catch (java.io.IOException e) {
			} finally {
				this.unknownFields = _unknownFields.l();
			}
			g();
		}
	}
	public static an4<NestedIntMessage> PARSER =
			new j2<NestedIntMessage>() {
				@Override
				public NestedIntMessage d(
						zo0 input,
						wt1 extensionRegistry)
						throws pr2 {
					return new NestedIntMessage(input, extensionRegistry);
				}
			};

	@Override
	public an4<NestedIntMessage> getParserForType() {
		return PARSER;
	}

	/**
	 * Presence bits: 0x01 firstValue, 0x02 secondValue, 0x04 firstDetail, 0x08 thirdValue, 0x10
	 * secondDetail, 0x20 fourthValue; a getter returns its default when the bit is clear.
	 */
	private int bitField0;
	private int firstValue;
	public boolean hasFirstValue() {
		return ((this.bitField0 & 0x00000001) == 0x00000001);
	}
	public int getFirstValue() {
		return this.firstValue;
	}

	private int secondValue;
	public boolean hasSecondValue() {
		return ((this.bitField0 & 0x00000002) == 0x00000002);
	}
	public int getSecondValue() {
		return this.secondValue;
	}

	private k65 firstDetail;
	public boolean hasFirstDetail() {
		return ((this.bitField0 & 0x00000004) == 0x00000004);
	}
	public k65 getFirstDetail() {
		return this.firstDetail;
	}

	private int thirdValue;
	public boolean hasThirdValue() {
		return ((this.bitField0 & 0x00000008) == 0x00000008);
	}
	public int getThirdValue() {
		return this.thirdValue;
	}

	private k65 secondDetail;
	public boolean hasSecondDetail() {
		return ((this.bitField0 & 0x00000010) == 0x00000010);
	}
	public k65 getSecondDetail() {
		return this.secondDetail;
	}

	private int fourthValue;
	public boolean hasFourthValue() {
		return ((this.bitField0 & 0x00000020) == 0x00000020);
	}
	public int getFourthValue() {
		return this.fourthValue;
	}

	/**
	 * Leaves bitField0 alone; details start as k65.S(), so their getters return a message rather
	 * than null when the field is absent.
	 */
	private void initFields() {
		firstValue = 0;
		secondValue = 0;
		firstDetail = k65.S();
		thirdValue = 0;
		secondDetail = k65.S();
		fourthValue = 0;
	}
	/**
	 * -1 means not yet computed, 0 false, 1 true.
	 */
	private byte memoizedIsInitialized = -1;
	@Override
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized == 1) return true;
		if (isInitialized == 0) return false;

		// secondValue is the only required scalar: a message with just firstValue set is
		// uninitialized.
		if (!hasSecondValue()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (hasFirstDetail()) {
			if (!getFirstDetail().isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasSecondDetail()) {
			if (!getSecondDetail().isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		if (!m()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	// Writes the message to the given output stream.
	@Override
	public void b(ap0 output)
			throws java.io.IOException {
		getSerializedSize();
		zd2.d<NestedIntMessage>.a extensionWriter =
				t();
		// Fields are written in ascending field number, so bit tests run 0x01, 0x02, 0x04, 0x10,
		// 0x08, 0x20.
		if (((bitField0 & 0x00000001) == 0x00000001)) {
			output.a0(1, firstValue);
		}
		if (((bitField0 & 0x00000002) == 0x00000002)) {
			output.a0(2, secondValue);
		}
		if (((bitField0 & 0x00000004) == 0x00000004)) {
			output.d0(3, firstDetail);
		}
		if (((bitField0 & 0x00000010) == 0x00000010)) {
			output.d0(4, secondDetail);
		}
		if (((bitField0 & 0x00000008) == 0x00000008)) {
			output.a0(5, thirdValue);
		}
		if (((bitField0 & 0x00000020) == 0x00000020)) {
			output.a0(6, fourthValue);
		}
		extensionWriter.a(200, output);
		output.i0(this.unknownFields);
	}

	/**
	 * -1 marks a size not yet computed; real sizes are never negative.
	 */
	private int memoizedSerializedSize = -1;
	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1) return size;

		size = 0;
		if (((bitField0 & 0x00000001) == 0x00000001)) {
			size += ap0
					.o(1, firstValue);
		}
		if (((bitField0 & 0x00000002) == 0x00000002)) {
			size += ap0
					.o(2, secondValue);
		}
		if (((bitField0 & 0x00000004) == 0x00000004)) {
			size += ap0
					.s(3, firstDetail);
		}
		if (((bitField0 & 0x00000010) == 0x00000010)) {
			size += ap0
					.s(4, secondDetail);
		}
		if (((bitField0 & 0x00000008) == 0x00000008)) {
			size += ap0
					.o(5, thirdValue);
		}
		if (((bitField0 & 0x00000020) == 0x00000020)) {
			size += ap0
					.o(6, fourthValue);
		}
		size += o();
		size += this.unknownFields.size();
		memoizedSerializedSize = size;
		return size;
	}

	public static NestedIntMessage.Builder newBuilder() { return NestedIntMessage.Builder.newBuilder(); }
	@Override
	public Builder newBuilderForType() { return newBuilder(); }
	/**
	 * Merges the prototype's present fields into an empty builder through Builder.h, so toBuilder
	 * reproduces this message.
	 */
	public static Builder newBuilder(NestedIntMessage prototype) {
		return newBuilder().h(prototype);
	}
	@Override
	public Builder toBuilder() { return newBuilder(this); }

	public static final class Builder extends
			zd2.c_2<NestedIntMessage, Builder>
			implements mx3 {
		// Construct using NestedIntMessage.newBuilder()
		private Builder() {
			maybeForceBuilderInitialization();
		}

		private void maybeForceBuilderInitialization() {
		}
		public static NestedIntMessage.Builder newBuilder() {
			return create();
		}
		public static NestedIntMessage.Builder create() {
			return new NestedIntMessage.Builder();
		}

		@Override
		public Builder clone() {
			return create().h(buildPartial());
		}

		@Override
		public NestedIntMessage build() {
			NestedIntMessage result = buildPartial();
			// Only build enforces isInitialized; buildPartial still returns a message missing
			// secondValue.
			if (!result.isInitialized()) {
				throw b2.a.d(result);
			}
			return result;
		}

		public NestedIntMessage buildPartial() {
			NestedIntMessage result = new NestedIntMessage(this);
			// Values are copied even when their bit is clear, but only set bits carry over: after
			// setSecondValue(7) alone, bitField0 is 0x02, getFirstValue() is 0 and hasFirstValue()
			// is false.
			int from_bitField0_ = bitField0;
			int to_bitField0_ = 0;
			if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
				to_bitField0_ |= 0x00000001;
			}
			result.firstValue = firstValue;
			if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
				to_bitField0_ |= 0x00000002;
			}
			result.secondValue = secondValue;
			if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
				to_bitField0_ |= 0x00000004;
			}
			result.firstDetail = firstDetail;
			if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
				to_bitField0_ |= 0x00000008;
			}
			result.thirdValue = thirdValue;
			if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
				to_bitField0_ |= 0x00000010;
			}
			result.secondDetail = secondDetail;
			if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
				to_bitField0_ |= 0x00000020;
			}
			result.fourthValue = fourthValue;
			result.bitField0 = to_bitField0_;
			return result;
		}

		// Merges the set fields of the given message into this builder.
		@Override
		public Builder h(NestedIntMessage other) {
			// Identity check against the default instance, which has no bits set, so merging it
			// would change nothing.
			if (other == NestedIntMessage.getDefaultInstance()) return this;
			if (other.hasFirstValue()) {
				setFirstValue(other.getFirstValue());
			}
			if (other.hasSecondValue()) {
				setSecondValue(other.getSecondValue());
			}
			if (other.hasFirstDetail()) {
				setFirstDetail(other.getFirstDetail());
			}
			if (other.hasThirdValue()) {
				setThirdValue(other.getThirdValue());
			}
			if (other.hasSecondDetail()) {
				setSecondDetail(other.getSecondDetail());
			}
			if (other.hasFourthValue()) {
				setFourthValue(other.getFourthValue());
			}
			m(other);
			this.i(this.g().c(other.unknownFields));
			return this;
		}

		// Parses a message from the input and merges it into this builder.
		@Override
		public Builder n(
				zo0 input,
				wt1 extensionRegistry)
				throws java.io.IOException {
			NestedIntMessage parsedMessage = null;
			try {
				// Parsing into a separate message first means this builder only gains bits for
				// fields the input actually held.
				parsedMessage = NestedIntMessage.PARSER.d(input, extensionRegistry);
			} catch (pr2 e) {
				// Whatever e.a() returns is still merged by the finally block before the exception
				// propagates.
				parsedMessage = (NestedIntMessage) e.a();
				throw e;
			} finally {
				if (parsedMessage != null) {
					h(parsedMessage);
				}
			}
			return this;
		}
		private int bitField0;

		private int firstValue;
		public Builder setFirstValue(int value) {
			bitField0 |= 0x00000001;
			firstValue = value;
			return this;
		}

		private int secondValue;
		public Builder setSecondValue(int value) {
			bitField0 |= 0x00000002;
			secondValue = value;
			return this;
		}

		private k65 firstDetail = k65.S();
		public Builder setFirstDetail(k65 value) {
			// A stored non-default detail is passed through k65.t0, h with value, then q;
			// otherwise, including when the stored one is k65.S(), value simply replaces it.
			if (((bitField0 & 0x00000004) == 0x00000004) &&
					firstDetail != k65.S()) {
				firstDetail =
						k65.t0(firstDetail).h(value).q();
			} else {
				firstDetail = value;
			}
			bitField0 |= 0x00000004;
			return this;
		}

		private int thirdValue;
		public Builder setThirdValue(int value) {
			bitField0 |= 0x00000008;
			thirdValue = value;
			return this;
		}

		private k65 secondDetail = k65.S();
		public Builder setSecondDetail(k65 value) {
			if (((bitField0 & 0x00000010) == 0x00000010) &&
					secondDetail != k65.S()) {
				secondDetail =
						k65.t0(secondDetail).h(value).q();
			} else {
				secondDetail = value;
			}
			bitField0 |= 0x00000010;
			return this;
		}

		private int fourthValue;
		public Builder setFourthValue(int value) {
			bitField0 |= 0x00000020;
			fourthValue = value;
			return this;
		}
	}

	static{
		// The noInit constructor leaves all bits clear; getDefaultInstance and Builder.h's
		// identity check both rely on this single instance.
		defaultInstance = new NestedIntMessage(true);
		defaultInstance.initFields();
	}
}
