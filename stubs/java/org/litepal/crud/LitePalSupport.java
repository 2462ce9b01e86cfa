package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stands in for LitePal's model base (LitePal is not served): save() inserts the model as a new row
 * and sets its id.
 */
public class LitePalSupport {

    public boolean save() {
        return LitePal.insert(this);
    }
}
