/*
 * Decodes one address-book entry into a Contactor. The message holds two length bytes, then a
 * phone number and a name of those lengths, then a trailing two-byte index. The factory's
 * updateExtraSize turns the two header length bytes into a tail size stored in the static
 * extraSize. The constructor's length check reads that value, so updateExtraSize must run on the
 * header before create.
 */
package app.ble.message;

import app.codec.ByteConverter;
import app.ble.parse.ModelFactory;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import kotlin.collections.CollectionsKt;
import model.StringFormatter;

/**
 * 通讯录消息
 */
public final class ContactorModel extends StringFormatter {

    public final static ContactorModelFactory factory = new ContactorModelFactory();

    public final Contactor contactor;


    public ContactorModel(List<Byte> messageBound) {
        super(null);
        // Requires the two length bytes plus the size set by the last updateExtraSize call.
        if (messageBound.size() < factory.minSize() + extraSize) {
            throw new IndexOutOfBoundsException("ContactorModel need " + (factory.minSize() + extraSize) + " Byte");
        }


        // The phone number starts at offset 2 and has the length in byte 0; the name follows it
        // with the length in byte 1. With lengths 11 and 4, the phone is bytes 2–12 and the name
        // bytes 13–16.
        String phoneNumber = ByteConverter.bytesToString(messageBound.subList(2, (messageBound.get(0) & 0xff) + 2));
        String name = ByteConverter.bytesToString(messageBound.subList((messageBound.get(0) & 0xff) + 2, (messageBound.get(0) & 0xff) + 2 + (messageBound.get(1) & 0xff)));

        //本地需要的是int型数据，高字节向后移，转换为int
        int index = 0;
        // 取最后两个字节
        int size = messageBound.size();
        List<Byte> lastBytes;
        // The index comes from the last two bytes of the list whatever its length; a list of
        // exactly two bytes yields its own two length bytes.
        if (2 >= size) {
            lastBytes = CollectionsKt.toList(messageBound);
        } else {
            lastBytes = new ArrayList<>(2);
            // Random-access lists are read by position; other lists are walked with a list
            // iterator from size - 2, so no element is fetched by repeated indexed get.
            if (messageBound instanceof RandomAccess) {
                for (int i = size - 2; i < size; i++) {
                    lastBytes.add(messageBound.get(i));
                }
            } else {
                Iterator<Byte> iterator = messageBound.listIterator(size - 2);
                while (iterator.hasNext()) {
                    lastBytes.add(iterator.next());
                }
            }
        }
        byte[] bytes = CollectionsKt.toByteArray(lastBytes);
        // Combines at most two bytes big-endian with the last byte lowest, so 0x01, 0x2C gives
        // 1*256 + 44 = 300.
        if (bytes.length <= 4) {
            int position = bytes.length;
            while (--position >= 0) {
                index |= (bytes[position] & 0xff) << ((bytes.length - 1 - position) * 8);
            }
        }


        contactor = new Contactor(phoneNumber, name, index);
    }

    @Override
    public String toString() {
        return "phoneNumber=" + (contactor == null ? null : contactor.getPhoneNumber()) +
                ", name=" + (contactor == null ? null : contactor.getName()) +
                ", index=" + (contactor == null ? null : contactor.getIndex());
    }

    public static int extraSize = 0;

    public final static class ContactorModelFactory extends ModelFactory {

        @Override
        public int maxSize() {
            return 2 + extraSize;
        }

        @Override
        public int minSize() {
            return 2;
        }

        @Override
        public void updateExtraSize(List<Byte> header) {
            extraSize = 0;
            if (header.size() == 2) {
                // Adds both string lengths plus 2 for the index; header [11, 4] gives 17, so 19
                // bytes are needed in all.
                extraSize += header.get(0) & 0xff;
                extraSize += header.get(1) & 0xff;
                extraSize += 2;
            }

        }

        @Override
        public int headerSize() {
            return 2;
        }

        @Override
        public StringFormatter create(List<Byte> messageBuilder) {
            return new ContactorModel(messageBuilder);
        }
    }
}
