/*
 * Load listener that is also handed insert containers through attachInsert.
 */
package com.evveza.sea.ad.insert;

import com.evveza.sea.ad.core.response.ResponseListener;

public interface InsertLoader extends ResponseListener {

    void attachInsert(InsertBindable insert);

}
