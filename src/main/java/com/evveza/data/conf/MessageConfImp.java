package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.c_2;
import com.gallatec.multi.d_2;

/**
 * Holds one int, lastMsgId, persisted under "message_conf" on every set.
 */
public final class MessageConfImp implements IMultiData,MessageConf {
    public int lastMsgId;

    public MessageConfImp() {
        super();
        lastMsgId = 0;
    }

    @Override
    public int getLastMsgId() {
        return lastMsgId;
    }

    @Override
    public void setLastMsgId(int newLastMsgId) {
        lastMsgId = newLastMsgId;
        c_2.a.b().c("message_conf","lastMsgId",newLastMsgId);
    }

    /**
     * isRead is ignored; the stored value replaces the field, falling back to the current value.
     */
    @Override
    public void loadMulti(boolean isRead) {
        c_2 multiStore = c_2.a;
        lastMsgId = multiStore.b().a("message_conf","lastMsgId",lastMsgId).intValue();
    }

    @Override
    public void saveMulti() {
        c_2 multiStore = c_2.a;
        multiStore.b().c("message_conf","lastMsgId", lastMsgId);
    }

    @Override
    public String toString() {
        return d_2.b.toJson(MessageConfImp.this);
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public String tableName() {
        return "message_conf";
    }
}
