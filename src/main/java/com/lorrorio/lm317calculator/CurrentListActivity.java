/*
 * Binds the saved-list screen to the current calculator's table, so listing, looking up a name and
 * deleting each go to the matching DatabaseHandler query.
 */
package com.lorrorio.lm317calculator;

import android.database.Cursor;

/**
 * The saved results of the current calculator.
 */
public class CurrentListActivity extends SavedListActivity {

    @Override
    Cursor getListContent() {
        return databaseHandler.getListContent();
    }

    @Override
    Cursor getItem(String name) {
        return databaseHandler.getItemIdCurrent(name);
    }

    @Override
    void deleteData(String name) {
        databaseHandler.deleteDataCurrent(name);
    }
}
