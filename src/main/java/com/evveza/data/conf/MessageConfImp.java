/*
 * Stores the id of the last message as one integer in the shared store under "message_conf". The
 * setter writes it at once, loadMulti reads it back defaulting to the current value, and saveMulti
 * writes it again.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.StoreHolder;
import com.gallatec.multi.JsonHolder;

public final class MessageConfImp implements IMultiData,MessageConf {
    public int lastMsgId;

    public MessageConfImp() {
        super();
        // Zero stays in place when loadMulti finds no lastMsgId key.
        lastMsgId = 0;
    }

    @Override
    public int getLastMsgId() {
        return lastMsgId;
    }

    @Override
    public void setLastMsgId(int newLastMsgId) {
        lastMsgId = newLastMsgId;
        StoreHolder.INSTANCE.getStore().put("message_conf","lastMsgId",newLastMsgId);
    }

    @Override
    public void loadMulti(boolean isRead) {
        lastMsgId = StoreHolder.INSTANCE.getStore().get("message_conf","lastMsgId",lastMsgId).intValue();
    }

    @Override
    public void saveMulti() {
        StoreHolder.INSTANCE.getStore().put("message_conf","lastMsgId", lastMsgId);
    }

    @Override
    public String toString() {
        return JsonHolder.GSON.toJson(MessageConfImp.this);
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    /**
     * Must match the first argument of the store calls above, "message_conf".
     */
    @Override
    public String tableName() {
        return "message_conf";
    }
}
