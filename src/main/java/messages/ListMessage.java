/*
 * Models a message with an optional int type (default 6), a repeated list of ItemMessage and a
 * repeated list of ints, and converts it to and from its encoded form. The parsing constructor
 * reads tagged fields until the input ends. The size method a() and the writer g() cover the same
 * fields in the order 1, 2, 31. The Builder gathers values across merges, and buildPartial freezes
 * them into a message. Lists are shared instead of copied where possible; bit flags record whether
 * a list is privately owned and still open to appends.
 */
package messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessage extends Od.h_2.c_2<ListMessage> {

    /**
     * The shared parser; its a() runs the parsing constructor over the given input.
     */
    public static final Od.b_2 parser = new Od.b_2() {
        @Override
        public final Object a(Od.d_2 input, Od.f_2 extensionRegistry) {
            return new ListMessage(input, extensionRegistry);
        }
    };
    /**
     * Created before the static block below gives it type 6 and empty lists; Builder.mergeFrom
     * compares against it by identity to skip a merge.
     */
    public static final ListMessage defaultInstance = new ListMessage(0);
    /**
     * Cache for b(): -1 not yet checked, 0 known incomplete, 1 known complete.
     */
    public byte memoizedIsInitialized;
    /**
     * Cache for a(); -1 means not yet computed.
     */
    public int memoizedSerializedSize;
    public final Od.c_2 unknownFields;
    /**
     * Bit 1 set means type was present, so a() and g() include it; when it is clear, type is left
     * out even though it holds 6.
     */
    public int bitField0;
    public int type;
    public List<ItemMessage> items;
    public List<Integer> numbers;

    static {
            ListMessage defaultInstance = ListMessage.defaultInstance;

            defaultInstance.type = 6;
            defaultInstance.items = Collections.emptyList();
            defaultInstance.numbers = Collections.emptyList();

    }

    public ListMessage(Builder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.a;
    }

    public ListMessage(int unused) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = Od.c_2.a;
    }

    public ListMessage(Od.d_2 input, Od.f_2 extensionRegistry) {
        try {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            // Fields missing from the input keep these defaults: type 6 and empty lists.
            type = 6;
            items = Collections.emptyList();
            numbers = Collections.emptyList();

            Od.c_2.b_2 unknownFieldsBuilder = new Od.c_2.b_2();
            Od.e_2 output = Od.e_2.j(unknownFieldsBuilder, 1);
            boolean bool = false;
            // Local flags: 2 once items is a fresh ArrayList, 4 likewise for numbers, so each list
            // is allocated once and frozen in finally.
            int bits0 = 0;
            try {
                if (false) {
                    throw (Od.j_2) null;
                }
                while (!bool) {
                    // Each tag packs field number and wire type as field << 3 | type; a tag of 0
                    // ends the loop.
                    int tag = input.n();
                    if (tag != 0) {
                        // 8 = 1 << 3 | 0: field 1 as a single varint.
                        if (tag == 8) {
                            bitField0 |= 1;
                            type = input.k();
                            continue;
                        }
                        // 18 = 2 << 3 | 2: field 2, one length-delimited ItemMessage per tag,
                        // appended in input order.
                        if (tag == 18) {
                            if ((bits0 & 2) != 2) {
                                items = new ArrayList<>();
                                bits0 |= 2;
                            }
                            items.add(input.g(ItemMessage.parser, extensionRegistry));
                            continue;
                        }
                        // 248 = 31 << 3 | 0: one number of field 31.
                        if (tag == 248) {
                            if ((bits0 & 4) != 4) {
                                numbers = new ArrayList<>();
                                bits0 |= 4;
                            }
                            numbers.add(Integer.valueOf(input.k()));
                            continue;
                        }
                        // 250 = 31 << 3 | 2: field 31 in packed form, a length then back-to-back
                        // values; both forms feed the same list.
                        if (tag == 250) {
                            int readInt32 = input.k();
                            int limit = input.d(readInt32);
                            // The list is created only when the packed run holds bytes, so an
                            // empty run leaves numbers untouched.
                            if ((bits0 & 4) != 4 && input.b() > 0) {
                                numbers = new ArrayList();
                                bits0 |= 4;
                            }
                            while (input.b() > 0) {
                                numbers.add(Integer.valueOf(input.k()));
                            }
                            input.c(limit);
                            continue;
                        }
                        // Any other tag goes to o(); a false return ends parsing just as a zero
                        // tag does.
                        boolean parseUnknownField = o(input, output, extensionRegistry, tag);
                        if (parseUnknownField) {
                            continue;
                        }
                    }
                    bool = true;
                }
            } catch (Od.j_2 e) {
                // Attaches the partly filled message; Builder.parseAndMerge reads it back from
                // field a and merges it.
                e.a = this;
                throw e;
            } catch (IOException e2) {
                // Other I/O failures are rewrapped as Od.j_2 with the same message and with the
                // partial message attached.
                Od.j_2 e3 = new Od.j_2(e2.getMessage());
                e3.a = this;
                throw e3;
            } finally {
                // Runs on success and failure alike, so even a partial message holds only
                // unmodifiable lists.
                if ((bits0 & 2) == 2) {
                    items = Collections.unmodifiableList(items);
                }
                if ((bits0 & 4) == 4) {
                    numbers = Collections.unmodifiableList(numbers);
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    output.i();
                } catch (IOException unused) {
                } finally {
                    // Kept in its own finally so unknownFields is assigned even if output.i()
                    // throws.
                    unknownFields = unknownFieldsBuilder.i();
                }
                n();
            }
        } catch (Throwable undeclared) {
            // Rethrows the original throwable unchanged, because the constructor declares no
            // checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    public ListMessage() {
        throw null;
    }

    @Override
    public final int a() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int fieldsSize = 0;
        if ((this.bitField0 & 1) == 1) {
            // type is counted only when bit 1 is set, matching g().
            fieldsSize = Od.e_2.b(1, this.type) + 0;
        }
        for (int i = 0; i < this.items.size(); i++) {
            fieldsSize += Od.e_2.d(2, this.items.get(i));
        }
        int numbersSize = 0;
        for (int j = 0; j < this.numbers.size(); j++) {
            numbersSize += Od.e_2.c((this.numbers.get(j)).intValue());
        }
        // Every number carries its own tag 248, which takes two bytes as a varint (8 bits at 7 per
        // byte), hence size() * 2; for example, three numbers add 6 tag bytes plus what Od.e_2.c
        // returns for each value.
        int size = ((this.numbers.size() * 2) + fieldsSize + numbersSize) + k() + this.unknownFields.size();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean b() {
        // A cached answer is reused; otherwise each item must pass its own b() and then j() must
        // pass, and the outcome is cached.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (!this.items.get(i).b()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        if (!j()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final Od.p_2 c() {
        // c() returns the shared default instance; h() below returns an empty Builder.
        return defaultInstance;
    }

    @Override
    public final Od.p_2.a_2 e() {
        Builder builder = new Builder();
        // The Builder starts empty, so mergeFrom copies type if set and adopts this message's
        // lists without copying them.
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void g(Od.e_2 output) {
        // Fills the size cache before any bytes are written.
        a();

            Od.h_2.c_2.a_2 newExtensionWriter = new Od.h_2.c_2.a_2();
            // Fields go out in number order 1, 2, 31; numbers are written one tag per value, never
            // packed, which is what a() sizes.
            if ((this.bitField0 & 1) == 1) {
                output.m(1, this.type);
            }
            for (int i = 0; i < this.items.size(); i++) {
                output.o(2, this.items.get(i));
            }
            for (int j = 0; j < this.numbers.size(); j++) {
                output.m(31, (this.numbers.get(j)).intValue());
            }
            newExtensionWriter.a(19000, output);
            // Unknown fields collected during parsing are written last.
            output.r(this.unknownFields);

    }

    @Override
    public final Od.p_2.a_2 h() {
        return new Builder();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * bitField0 bit 1 marks type as set; masks 2 and 4 mark items and numbers as builder-owned
     * ArrayLists that may be appended to in place.
     */
    public static final class Builder extends Od.h_2.b_2 {
        public int bitField0;
        public int type = 6;
        public List<ItemMessage> items = Collections.emptyList();
        public List<Integer> numbers = Collections.emptyList();

        @Override
        public final Object clone() {
            Builder builder = new Builder();
            // buildPartial freezes this builder's lists, so the copy and the original share them
            // until one appends and copies first.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Od.p_2 d() {
            ListMessage result = buildPartial();
            if (result.b()) {
                return result;
            }
            // Thrown when the built message fails b(), for example when an item is itself
            // incomplete.
            throw new Od.v_2();
        }

        @Override
        public final Od.a_2.a_3 j_4(Od.d_2 input, Od.f_2 extensionRegistry) throws Od.j_2 {
            // Same as t(): parses the input and merges it into this builder.
            parseAndMerge(input, extensionRegistry);
            return this;
        }

        @Override
        public final Od.h_2.a_2 l_4() {
            // Same as clone().
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final Od.h_2.a_2 m(Od.h_2 other) {
            // other must be a ListMessage, or the cast fails.
            mergeFrom((ListMessage) other);
            return this;
        }

        public final ListMessage buildPartial() {
            ListMessage result = new ListMessage(this);
            // Only the presence bit for type passes to the message; the ownership masks stay with
            // the builder.
            int lastBit = bitField0;
            int builtBits = 0;
            if ((lastBit & 1) == 1) {
                builtBits = 1;
            }
            result.type = type;
            if ((bitField0 & 2) == 2) {
                // Freezes the list and clears mask 2 (-3 has every bit set except the one worth
                // 2), so message and builder share it and the next append copies first; for
                // example, bitField0 7 becomes 5 here and 1 after the numbers step.
                items = Collections.unmodifiableList(items);
                bitField0 &= -3;
            }
            result.items = items;
            if ((bitField0 & 4) == 4) {
                numbers = Collections.unmodifiableList(numbers);
                bitField0 &= -5;
            }
            result.numbers = numbers;
            result.bitField0 = builtBits;
            return result;
        }

        public final void mergeFrom(ListMessage other) {
            // Merging the default instance changes nothing.
            if (other == ListMessage.defaultInstance) {
                return;
            }
            // type is overwritten only when other marks it set; an unset type in other never
            // resets this one.
            if ((other.bitField0 & 1) == 1) {
                int otherType = other.type;
                bitField0 |= 1;
                type = otherType;
            }
            if (!other.items.isEmpty()) {
                // An empty list here adopts other's list and gives up ownership, with no copy;
                // otherwise it is copied once into an ArrayList before appending. For example, [a]
                // merged with [b] copies [a], sets mask 2 and ends as [a, b].
                if (items.isEmpty()) {
                    items = other.items;
                    bitField0 &= -3;
                } else {
                    if ((bitField0 & 2) != 2) {
                        items = new ArrayList<>(items);
                        bitField0 |= 2;
                    }
                    items.addAll(other.items);
                }
            }
            // numbers follow the same adopt-or-copy rule, using mask 4.
            if (!other.numbers.isEmpty()) {
                if (numbers.isEmpty()) {
                    numbers = other.numbers;
                    bitField0 &= -5;
                } else {
                    if ((bitField0 & 4) != 4) {
                        numbers = new ArrayList<>(numbers);
                        bitField0 |= 4;
                    }
                    numbers.addAll(other.numbers);
                }
            }
            n(other);
            // Replaces the builder's unknown-field value a with a.d of other's, the value
            // ListMessage(Builder) later takes.
            a = a.d(other.unknownFields);
        }

        @Override
        public final Od.p_2.a_2 t(Od.d_2 input, Od.f_2 extensionRegistry) throws Od.j_2 {
            parseAndMerge(input, extensionRegistry);
            return this;
        }

        public final void parseAndMerge(Od.d_2 input, Od.f_2 extensionRegistry) throws Od.j_2 {
            // On Od.j_2 the partial message carried by the exception is merged in finally before
            // the exception propagates, so the builder keeps what was read; any other throwable
            // leaves parsedMessage null and merges nothing.
            ListMessage parsedMessage = null;
            try {
                if (false) {
                    throw (Od.j_2) null;
                }
                parsedMessage = new ListMessage(input, extensionRegistry);
            } catch (Od.j_2 invalidMessageException) {
                parsedMessage = (ListMessage) invalidMessageException.a;
                throw invalidMessageException;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
        }
    }
}
