/*
 * Keeps a one-byte counter in a record store named storeName and reports when it reaches
 * threshold. load reads the saved value back and falls to 0 when the store or record can't be
 * read. incrementAndSave raises the count and rewrites the store.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordCounter {
    byte threshold;
    byte count;
    String storeName;
    String[] tags;

    public RecordCounter(String storeName, byte threshold, byte valLower, String[] tags) {
        this.tags = tags;
        this.threshold = threshold;
        count = 0;
        this.storeName = storeName;
    }

    // 计数加一并写回记录库
    public final boolean incrementAndSave() {
        // The old store is deleted first so the new one holds a single record; a failed delete, as
        // when no store exists yet, is ignored.
        count += 1;
        try {
            RecordStore.deleteRecordStore(storeName);
        } catch (RecordStoreException e_) {
        }
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(storeName, true);
            byte[] data = new byte[1];
            data[0] = count;
            rs.addRecord(data, 0, data.length);
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            close(rs);
        }
        // The result reflects the in-memory count even when the write above failed.
        if (count >= threshold) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean reachedThreshold() {
        if (count >= threshold) {
            return true;
        } else {
            return false;
        }
    }

    public final void load() {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(storeName, false);
            // Record 1 is the only record incrementAndSave writes, being the first one added to a
            // freshly created store.
            byte[] data0 = rs.getRecord(1);
            count = data0[0];
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            count = 0;
            close(rs);
        }
    }

    // 出错时关闭已打开的记录库，否则之后无法删除它
    private static void close(RecordStore rs) {
        try {
            if (rs != null) {
                rs.closeRecordStore();
            }
        } catch (RecordStoreException e) {
        }
    }
}
