/*
 * Declares the lazily flagged ReadSettingConf table with one int FontType key whose getter
 * declares 0 as its default.
 */
package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

@Table(name = "ReadSettingConf" , lazy = true)
public interface ReadSettingConf {
    @Set(name = "FontType")
    void setFontType(int fontType);

    @Get(name = "FontType" , defaultInt = 0)
    int getFontType();

}
