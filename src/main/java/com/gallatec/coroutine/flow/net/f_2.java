package com.gallatec.coroutine.flow.net;

import com.gallatec.coroutine.flow.Observable;

/**
 * A network flow: delivers the data its builder makes.
 */
public class f_2<B> extends Observable<B> {

    public f_2(g<B> buildData) {
        super(buildData);
    }
}
