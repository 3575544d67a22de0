/*
 * Binds the saved-list screen to the volt calculator's results, so listing, looking up a name and
 * deleting each go to DatabaseHandler's Volt queries.
 */
package com.lorrorio.lm317calculator;

import android.database.Cursor;

/**
 * The saved results of the volt calculator.
 */
public class VoltListActivity extends SavedListActivity {

    @Override
    Cursor getListContent() {
        return databaseHandler.getListContentVolt();
    }

    @Override
    Cursor getItem(String name) {
        return databaseHandler.getItemIdVolt(name);
    }

    @Override
    void deleteData(String name) {
        databaseHandler.deleteDataVolt(name);
    }
}
